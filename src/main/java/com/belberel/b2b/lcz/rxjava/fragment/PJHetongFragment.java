/*
 * Shows a contract page in a WebView. It loads a bundled HTML page, asks the presenter for
 * contract data chosen by the status argument, and fills the page by calling the page's JavaScript
 * getData function with the result. initData starts both the page load and the request. Whichever
 * of the two finishes later triggers the fill, tracked through the pageFinished flag and through
 * the WebViewClient that updateUI installs. The back button closes the hosting activity, and a
 * retry repeats the contract request.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.ContractBean;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;
import com.belberel.b2b.lcz.utils.Constant;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

public class PJHetongFragment
  extends RxWorkFragment<CommonShowPresenter>
  implements CommonShowView
{
  /**
   * Taken from the inflated layout in initData and null before that, so updateUI depends on
   * initData having run.
   */
  WebView mWebView;
  /**
   * Contract key from the arguments; when it is null or empty, initData makes no request.
   */
  private String param;
  /**
   * Order status from the arguments, defaulting to Constant.ORDER_NORMAL. It picks both the
   * request in initData and the getData arguments in updateUI, so the two switches must agree.
   */
  private String status;
  /**
   * Set by the first WebViewClient once the asset page has loaded; updateUI reads it to decide
   * whether getData can run at once.
   */
  private boolean pageFinished;
  
  @Override
  protected int getContentLayoutId()
  {
    return R.layout.fragment_base_webview;
  }
  
  @Override
  protected void initData()
  {
    ((SwipeRefreshLayout)mView.findViewById(R.id.swr)).setEnabled(false);
    mWebView = ((WebView)mView.findViewById(R.id.loading_view));
    setTitleName("票据业务合同");
    param = getArguments().getString("param");
    status = getArguments().getString("status", Constant.ORDER_NORMAL);
    // Orders still waiting for receipt load their contract data through a separate request
    switch (status)
    {
    case Constant.ORDER_WAITREC:
      if (!TextUtils.isEmpty(param)) {
        mPresenter.getWaitContractInfo(param);
      }
      break;
    case Constant.ORDER_NORMAL:
    case Constant.ORDER_SUCCESS:
      if (!TextUtils.isEmpty(param)) {
        mPresenter.getContractInfo(param);
      }
      break;
    default:
      break;
    }
    // JavaScript must be on for the later javascript: URLs to run getData.
    mWebView.getSettings().setJavaScriptEnabled(true);
    // Installed before loadUrl so the flag cannot miss the first finish; once updateUI replaces
    // this client, the flag stops changing.
    mWebView.setWebViewClient(new WebViewClient()
    {
      @Override
      public void onPageFinished(WebView view, String url)
      {
        pageFinished = true;
      }
    });
    mWebView.loadUrl("file:///android_asset/pjywhetong.html");
    mWebView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public boolean onConsoleMessage(ConsoleMessage message)
      {
        return super.onConsoleMessage(message);
      }
    });
  }
  
  @Override
  protected void initInject()
  {
    // Dagger fills mPresenter from the fragment component.
    getFragmentComponent().inject(this);
  }
  
  @Override
  public void showError(String message)
  {
    showToast(message);
  }
  
  /**
   * Connection errors are ignored, so no toast is shown for them.
   */
  @Override
  public void errorConnect(Exception e) {}
  
  // Quotes a value as a JavaScript string literal so it cannot break out of the getData(...) call
  private static String jsString(Object value)
  {
    // String.valueOf turns a null field into the text null. quote wraps the text in double quotes
    // and escapes it, so a name containing a double quote arrives with that quote preceded by a
    // backslash.
    return JSONObject.quote(String.valueOf(value));
  }
  
  @Override
  public void updateUI(Object data)
  {
    ContractBean bean = (ContractBean)data;
    // new Date reads bean.getTime() as milliseconds since the epoch, and the fields come out in
    // the device's default time zone; only the ORDER_SUCCESS branch reads them.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(bean.getTime()));
    // Each branch fills the contract page via its getData(...) function once the page has loaded
    switch (status)
    {
    case Constant.ORDER_NORMAL:
    {
      // Where ORDER_SUCCESS passes the contract number and the year, month and day, this branch
      // passes fixed placeholder text and three empty strings.
      final String params = "getData(\"PJYWHT-&nbsp&nbsp&nbsp&nbsp&nbsp\"," + jsString(bean.getPartA()) + "," + jsString(bean.getPartB()) + "," + jsString(bean.getPartC()) + ",\"\",\"\",\"\")";
      // getData exists only after the asset page has loaded, so the call waits for onPageFinished,
      // or runs at once when the page has loaded already.
      mWebView.setWebViewClient(new WebViewClient()
      {
        @Override
        public void onPageFinished(WebView view, String url)
        {
          PJHetongFragment.this.mWebView.loadUrl("javascript:" + params);
        }
      });
      if (pageFinished) {
        mWebView.loadUrl("javascript:" + params);
      }
      break;
    }
    case Constant.ORDER_SUCCESS:
    {
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from 0, so a
      // contract time in March passes 2 as the month.
      final String params = "getData(" + jsString(bean.getContractNo()) + "," + jsString(bean.getPartA()) + "," + jsString(bean.getPartB()) + "," + jsString(bean.getPartC()) + "," + calendar.get(1) + "," + calendar.get(2) + "," + calendar.get(5) + ")";
      mWebView.setWebViewClient(new WebViewClient()
      {
        @Override
        public void onPageFinished(WebView view, String url)
        {
          PJHetongFragment.this.mWebView.loadUrl("javascript:" + params);
        }
      });
      if (pageFinished) {
        mWebView.loadUrl("javascript:" + params);
      }
      break;
    }
    case Constant.ORDER_WAITREC:
    {
      // Uses the receive, pay and third names in the same argument positions where ORDER_NORMAL
      // uses parties A, B and C.
      final String params = "getData(\"PJYWHT-&nbsp&nbsp&nbsp&nbsp&nbsp\"," + jsString(bean.getReceiveName()) + "," + jsString(bean.getPayName()) + "," + jsString(bean.getThirdName()) + ",\"\",\"\",\"\")";
      mWebView.setWebViewClient(new WebViewClient()
      {
        @Override
        public void onPageFinished(WebView view, String url)
        {
          PJHetongFragment.this.mWebView.loadUrl("javascript:" + params);
        }
      });
      if (pageFinished) {
        mWebView.loadUrl("javascript:" + params);
      }
      break;
    }
    // Any other status leaves the page unfilled.
    default:
      break;
    }
  }
  
  @OnClick({R.id.btn_top_left})
  public void onViewClicked()
  {
    // Bound to btn_top_left through the view binder; it closes the whole activity, not just this
    // fragment.
    getActivity().finish();
  }
  
  @Override
  protected void retryClick()
  {
    // Repeats the contract request with the param read in initData.
    mPresenter.getContractInfo(param);
  }
}
