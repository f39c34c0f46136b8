/*
 * Shows a bill's front-side information in a WebView. A bundled HTML page loads first, and once it
 * finishes the presenter fetches the bill by its code. updateUI then passes the result to the
 * page's parse function. A progress dialog stays up from load start until data or an error
 * arrives.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;

import org.json.JSONObject;

public class ElecInfoFragment extends RxWorkFragment<CommonShowPresenter> implements CommonShowView{

	@Override
	protected void retryClick() {
		// Retry repeats only the fetch, relying on the page and billCode already set up by
		// initData.
		mPresenter.getBillFrontInfo(billCode);
	}

	WebView mWebView;
	private String billCode;

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_base_webview;
	}

	@Override
	protected void initData() {

		mWebView = (WebView) mView.findViewById(R.id.loading_view);
		SwipeRefreshLayout swr = (SwipeRefreshLayout) mView.findViewById(R.id.swr);
		// Pull-to-refresh is disabled, so the layout's refresh wrapper never triggers a reload.
		swr.setEnabled(false);

		setTitleName("票据正面信息");
		billCode = getArguments().getString("billCode");

		mWebView.getSettings().setJavaScriptEnabled(true);  // 设置支持使用js
		mWebView.getSettings().setSupportZoom(true);
		mWebView.loadUrl("file:///android_asset/billfront_info.html");
		progressDialog.show();

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
				return super.onConsoleMessage(consoleMessage);
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {     // 页面加载完成
				super.onPageFinished(view, url);
				// The fetch waits until the page has loaded, so the page's script is in place
				// before updateUI calls parse.
				mPresenter.getBillFrontInfo(billCode);
			}
		});
	}

	@Override
	protected void initInject() {
		getFragmentComponent().inject(this);
	}

	@Override
	public void errorConnect(Exception e) {
		// The connection error is not shown to the user; only the dialog is closed.
		dismissDialog();
	}

	@Override
	public void updateUI(Object object) {
		dismissDialog();
		// The bill's JSON text goes to the page as a quoted string literal, escaped as such.
		String jsCode = "javascript:parse(" + JSONObject.quote(object.toString()) + ")";
		mWebView.loadUrl(jsCode);
	}

	@Override
	public void showError(String msg) {
		dismissDialog();
		showToast(msg);
	}

	@OnClick(R.id.btn_top_left)
	public void onViewClicked() {
		getActivity().finish();
	}
}
