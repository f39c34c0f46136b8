/*
 * Shows one message in one of two ways, chosen by the "type" extra. For type "0" it fetches the
 * message through MessagePresenter and fills the title, time and body views from the first item
 * returned. For any other type it loads a web page; once the page finishes, it fetches the notice
 * through NoticePresenter and passes the result into the page's script. Both presenters report
 * back through updateUI, showError and errorConnect, each of which closes the progress dialog
 * opened in initData.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.MsgBean;
import com.belberel.b2b.lcz.presenter.MessagePresenter;
import com.belberel.b2b.lcz.presenter.NoticePresenter;
import com.belberel.b2b.lcz.view.view_inter.MessageView;
import com.belberel.b2b.lcz.view.view_inter.NoticeView;

import java.util.List;

public class MsgDetailActivity extends BaseTitleActivity implements MessageView, NoticeView {
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    MessagePresenter mPresenter;
    /**
     * "0" selects the MessagePresenter path; any other value selects the NoticePresenter and
     * WebView path. It defaults to "1" when the extra is absent and is read in initView before
     * initData and retryClick use it.
     */
    private String type;
    @BindView(R.id.webview)
    WebView mWebView;
    /**
     * Id taken from the "message" extra, or 0 when absent. It is sent as a string to
     * MessagePresenter and as an int to NoticePresenter.
     */
    private int msgId;
    NoticePresenter mNoticePresenter;


    @Override
    public void load(List data) {

    }

    @Override
    public void refresh(List data) {


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void retryClick() {
        // initData creates only the presenter that matches type, and the other one stays null. The
        // retry must therefore branch the same way.
        if (type.equals("0")) {
            mPresenter.getDetail(msgId +"");
        }else{
            mNoticePresenter.getNoticeDetail(msgId);
        }
    }

    @Override
    protected void initView() {
        msgId = getIntent().getExtras().getInt("message", 0);
         type = getIntent().getExtras().getString("type", "1");
        if (type.equals("0")) {
            setTitleName("系统通知");
        } else {
            setTitleName("平台公告");
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog stays up until one of the presenter callbacks calls dismissDialog.
        progressDialog.show();
        if (type.equals("0")) {
            mPresenter = new MessagePresenter(this);
            mPresenter.getDetail(msgId +"");
        } else {
            // NoticePresenter is attached here and detached in onDestroy, while MessagePresenter
            // receives the view through its constructor.
            mNoticePresenter = new NoticePresenter();
            mNoticePresenter.attachView(this);
            mWebView.setVisibility(View.VISIBLE);
            // JavaScript is enabled because updateUI later calls a function defined by the loaded
            // page.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.loadUrl("https://notice.example/contract/Html/announcement/index.html");
            mWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    return super.onConsoleMessage(consoleMessage);
                }
            });

            // the notice content is requested once the page is ready to receive it
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mNoticePresenter.getNoticeDetail(msgId);
                }
            });
        }


    }

    @OnClick({R.id.btn_top_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    @Override
    public void updateUI(Object object) {
        dismissDialog();
        if (type.equals("0")) {
            // For type "0" the result is treated as a list of MsgListBean, and only its first
            // entry is shown. A null or empty list leaves the content hidden.
            List<MsgBean.MsgListBean> msgListBeanList = (List<MsgBean.MsgListBean>) object;
            if (msgListBeanList != null && msgListBeanList.size() > 0) {
                showContent();
                MsgBean.MsgListBean msgListBean = msgListBeanList.get(0);
                tvTitle.setText(msgListBean.getTitle());
                tvCreatetime.setText(msgListBean.getCreateTime());
                tvMessage.setText(msgListBean.getMessage());
            }

        } else {
            // The result's string form is pasted in as the argument of getDatafromApp, so it must
            // already be valid JavaScript, such as a JSON object literal. For example, a result
            // that prints as {"id":5} produces javascript:getDatafromApp({"id":5}).
            String JsStr = "javascript:getDatafromApp(" + object.toString() + ")";
            mWebView.loadUrl(JsStr);
            showContent();
        }


    }

    /**
     * This class has two showError overloads because MessageView and NoticeView each declare one.
     * Both close the dialog and show the text.
     */
    @Override
    public void showError(Object object) {
        dismissDialog();
        showToast(object.toString());
    }

    @Override
    public void errorConnect(Exception error) {
        dismissDialog();
        showToast(getString(R.string.error_connect));
    }

    @Override
    public void showError(String error) {
        dismissDialog();
        showToast(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the notice path creates mNoticePresenter, so it is null for type "0".
        if (mNoticePresenter != null) {
            mNoticePresenter.detachView();
        }
    }
}
