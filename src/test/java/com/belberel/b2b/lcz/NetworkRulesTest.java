/*
 * Calls the app's three HTTP clients directly against the test backend and records, in order, what
 * each callback receives. The CK client answers with an HttpResultBean or an exception. The
 * Retrofit path answers through CommonSubscriber with a value, an ErrorBean followed by its status
 * code, or a failure. The micro-service client answers with a body and status, an ErrorBean and
 * status, or a failure. Stopping the backend partway through a test turns the next call into an
 * IOException.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.view.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules every job rests on: the CK envelope and its token expiry, the Retrofit subscriber's
 * error status and I/O failure, and the micro-service client's three outcomes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /** What a callback was handed, in order. */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /**
     * Returns as soon as anything has arrived. Callbacks that add two entries add both in the same
     * call, so both are there by then.
     */
    private void waitForAnswer() {
        Screens.waitFor("an answer", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got.isEmpty();
            }
        });
    }

    private HttpResultCallback ckCallback() {
        return new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                got.add(bean);
            }

            @Override
            public void errorData(Exception exception) {
                got.add(exception);
            }
        };
    }

    @Test
    public void ckSuccessCarriesTheBeanAsText() {
        new HttpServiceImpl().get("homePage/active", ckCallback());
        waitForAnswer();
        HttpResultBean bean = (HttpResultBean) got.get(0);
        // "100000" is the CK success code, and the payload arrives as JSON text in bodyData.
        assertEquals("100000", bean.getReturnCode());
        assertTrue(bean.getBodyData(), bean.getBodyData().startsWith("{\"bannerId\":1"));
    }

    @Test
    public void aDeviceNamedInChineseStillReachesTheServer() {
        // A model name with non-ASCII characters must not keep the request from reaching the
        // server.
        ShadowBuild.setModel("红米 Note 8");
        new HttpServiceImpl().get("homePage/active", ckCallback());
        waitForAnswer();
        assertEquals("100000", ((HttpResultBean) got.get(0)).getReturnCode());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        Screens.loginAs("10002");
        // The same account has logged in elsewhere since.
        Screens.backendUser("userId", "10002").addProperty("token", "newer-token");
        new HttpServiceImpl().get("account/ownercash?userId=10002&token=" + UserInfoSaver.getToken(), ckCallback());
        waitForAnswer();
        // The backend answers a stale token with err992000, and the client then logs the user out.
        assertEquals("err992000", ((HttpResultBean) got.get(0)).getReturnCode());
        assertFalse(UserInfoSaver.isLogin());
        Intent login = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertNotEquals(0, login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void unauthorisedStatusLogsOutAndOpensLogin() {
        Screens.loginAs("10002");
        Screens.backendUser("userId", "10002").addProperty("token", "newer-token");
        // subscribeOn moves the call onto an I/O thread, and observeOn brings the callbacks back
        // to the main thread.
        RequestManager.getPayInstance().create(HttpApi.class).getUserInfo(UserInfoSaver.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber());
        waitForAnswer();
        assertFalse(UserInfoSaver.isLogin());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /**
     * errorData adds two entries, the ErrorBean and then the HTTP status code, which is why tests
     * read indexes 0 and 1.
     */
    private <T> CommonSubscriber<T> subscriber() {
        return new CommonSubscriber<T>() {
            @Override
            public void onNext(T t) {
                got.add(t);
            }

            @Override
            public void onFailure(Exception e) {
                got.add(e);
            }

            @Override
            public void errorData(ErrorBean errorBean, int code, String errorMsg) {
                got.add(errorBean);
                got.add(code);
            }
        };
    }

    @Test
    public void retrofitErrorStatusAndFailure() {
        HttpApi oms = RequestManager.getOmsInstance().create(HttpApi.class);
        // Activity 999 doesn't exist, so the backend answers 404 with a message, and that reaches
        // errorData.
        oms.welcomeStatic(999).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(this.<ResultBean>subscriber());
        waitForAnswer();
        assertEquals("活动不存在", ((ErrorBean) got.get(0)).getMsg());
        assertEquals(404, got.get(1));

        got.clear();
        // With the backend stopped, the next call cannot connect, and onFailure receives an
        // IOException.
        Backend.stop();
        oms.welcomeStatic(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(this.<ResultBean>subscriber());
        waitForAnswer();
        assertTrue(String.valueOf(got.get(0)), got.get(0) instanceof java.io.IOException);
    }

    private HttpMicroCallback microCallback() {
        return new HttpMicroCallback() {
            @Override
            public void resultData(String str, int type) {
                got.add(str);
                got.add(type);
            }

            @Override
            public void errorData(ErrorBean str, String url, int type) {
                got.add(str);
                got.add(type);
            }

            @Override
            public void failure(Exception e) {
                got.add(e);
            }
        };
    }

    @Test
    public void microClientSuccessErrorStatusAndFailure() {
        // A page that exists arrives as body text with status 200.
        new HttpMicroServiceImpl().webget("secret.html", microCallback());
        waitForAnswer();
        assertTrue(String.valueOf(got.get(0)), String.valueOf(got.get(0)).contains("隐私权政策"));
        assertEquals(200, got.get(1));

        got.clear();
        // A missing page arrives as an ErrorBean with status 404 instead of a body.
        new HttpMicroServiceImpl().webget("missing.html", microCallback());
        waitForAnswer();
        assertEquals("页面不存在", ((ErrorBean) got.get(0)).getMsg());
        assertEquals(404, got.get(1));

        got.clear();
        Backend.stop();
        new HttpMicroServiceImpl().webget("secret.html", microCallback());
        waitForAnswer();
        assertTrue(String.valueOf(got.get(0)), got.get(0) instanceof java.io.IOException);
    }
}
