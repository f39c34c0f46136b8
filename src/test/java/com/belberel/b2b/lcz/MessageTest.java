/*
 * Drives the message centre of user 10002 against a backend that each test restarts. openMessages
 * waits for the home page's unread badge and taps it to open the centre. tab picks one of the two
 * tab fragments by its isActive argument and waits for its first page. scrollTo pages through the
 * list until a given title appears. shows and visibleDots search the view tree for a title or for
 * the unread dots, and unread counts the user's unread messages on the backend. Together they
 * compare the screen with the backend before and after reading.
 */
package com.belberel.b2b.lcz;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.MsgDetailActivity;
import com.belberel.b2b.lcz.view.activity.MsgListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's system notifications and the platform announcements, each in
 * pages and one in detail, and marking every message read.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
    }

    /** The message centre, opened from the home page's message button as user 10002. */
    private static MsgListActivity openMessages() {
        // The login must come before the home activity is built, so that home asks for this user's
        // unread state.
        Screens.loginAs("10002");
        Main2Activity home = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The button hands on whether there are unread messages, as the backend's answer told it.
        final ImageView button = (ImageView) Screens.homeTab(home).findViewById(R.id.iv_back_left);
        // The badge is set from an answer, so the tap waits until the button's drawable was
        // created from the new-message icon.
        Screens.waitFor("the unread badge", 5000,
                () -> shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.icon_new_message);
        Screens.tap(button);
        // Builds the message centre from the intent the button started.
        return Screens.open(Screens.nextStarted());
    }

    /** The list of the tab at this position, once its first page has come. */
    private static RecyclerView tab(MsgListActivity messages, int position) {
        ((TabLayout) messages.findViewById(R.id.tablayout)).getTabAt(position).select();
        // The idle pass lets the selected tab's fragment attach and send its first request.
        Screens.idle(100);
        RecyclerView list = null;
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            // Fragments are told apart by their isActive argument: true for position 1, the
            // notifications, and false for position 0. A fragment without arguments would throw
            // here; if several match, the last one wins.
            if (fragment.getArguments().getBoolean("isActive") == (position == 1)) {
                list = (RecyclerView) fragment.getView().findViewById(R.id.rv_msg);
            }
        }
        // Copied into a final local so that the anonymous Callable can capture it.
        final RecyclerView found = list;
        Screens.waitFor("the first page", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than one item means that messages have come in addition to the paging row.
                return found.getAdapter().getItemCount() > 1;
            }
        });
        // Ten rows and the paging row.
        assertEquals(11, found.getAdapter().getItemCount());
        return found;
    }

    /** Scrolls the list to its end until the row with this title has come. */
    private static void scrollTo(final RecyclerView list, final String title) {
        Screens.waitFor(title, 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll scrolls far past the content so that the list reaches its end and asks
                // for the next page. shows then searches the rows that are laid out.
                list.scrollBy(0, 100000);
                return shows(list, title);
            }
        });
        // Returns to the top, so that later checks find the first rows laid out again.
        list.scrollBy(0, -100000);
        Screens.idle(100);
    }

    /**
     * A depth-first search for a TextView whose whole text equals the given text; a partial match
     * does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The messages of user 10002 as the backend holds them. */
    private static int unread() {
        int n = 0;
        // A readFlag of the string "0" marks a message as unread, so the result is the number of
        // unread messages, not of all messages.
        for (JsonElement e : Backend.start().state.getAsJsonObject("messages").getAsJsonArray("10002")) {
            n += "0".equals(e.getAsJsonObject().get("readFlag").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static int visibleDots(View view) {
        // An iv_readflag view counts 1 when VISIBLE and its children are not searched; any other
        // view adds up its children.
        if (view.getId() == R.id.iv_readflag) {
            return view.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += visibleDots(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    @Test
    public void notificationsComeInPagesAndOneOpensAndIsRead() {
        MsgListActivity messages = openMessages();
        RecyclerView list = tab(messages, 1);
        scrollTo(list, "注册成功");
        // After scrolling back to the top, three unread dots show among the laid-out rows.
        assertEquals(3, visibleDots(list));

        Screens.tapText(list, "订单支付成功");
        Intent intent = Screens.nextStarted();
        // Type "0" marks a notification and the "message" extra carries its id, 12.
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals(12, intent.getIntExtra("message", 0));
        // The tapped row's dot is gone at once, before the detail has even opened.
        assertEquals(2, visibleDots(list));
        MsgDetailActivity detail = Screens.open(intent);
        Screens.waitFor("the message", 5000, () -> Screens.texts(detail).contains("订单支付成功"));
        assertTrue(Screens.texts(detail).contains("您的电票订单 DP2025051201 已支付成功，请留意签收。"));
        assertTrue(Screens.texts(detail).contains("系统通知"));
        // Opening the detail marks the message read on the backend, leaving 2 of the 3 unread.
        assertEquals(2, unread());
    }

    @Test
    public void announcementsComeInPagesAndOneOpensInItsPage() {
        MsgListActivity messages = openMessages();
        RecyclerView list = tab(messages, 0);
        scrollTo(list, "示例平台正式上线");

        Screens.tapText(list, "平台系统升级公告");
        Intent intent = Screens.nextStarted();
        // Type "1" marks an announcement, which the detail shows in a WebView.
        assertEquals("1", intent.getStringExtra("type"));
        MsgDetailActivity detail = Screens.open(intent);
        final WebView page = (WebView) detail.findViewById(R.id.webview);
        // Once its page has loaded, the announcement is handed to it.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        Screens.waitFor("the announcement", 5000,
                () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:getDatafromApp({"));
        // Recovers the JSON argument by stripping the javascript call's prefix and its closing
        // parenthesis, then parses it with Gson.
        JsonObject shown = com.google.gson.JsonParser.parseString(shadowOf(page).getLastLoadedUrl()
                .replaceFirst("^javascript:getDatafromApp\\(", "").replaceFirst("\\)$", "")).getAsJsonObject();
        assertEquals("<p>平台系统升级公告：详情请见平台公告，感谢您的支持。</p>", shown.get("content").getAsString());
        assertTrue(Screens.texts(detail).contains("平台公告"));
    }

    @Test
    public void markAllReadClearsTheUnreadOnesHereAndOnTheBackend() {
        MsgListActivity messages = openMessages();
        final RecyclerView list = tab(messages, 1);
        // right_view_text is the mark-all-read action; it shows on the notifications tab.
        assertEquals(View.VISIBLE, messages.findViewById(R.id.right_view_text).getVisibility());
        // The tab strip holds one visible dot, the unread marker of the notifications tab.
        assertEquals(1, visibleDots(messages.findViewById(R.id.tablayout)));

        Screens.tap(messages, R.id.right_view_text);
        Screens.waitForToast("标记成功", 5000);
        assertEquals(0, unread());
        // The rows lose their dots only after the answer, so the check polls.
        Screens.waitFor("the rows read", 5000, () -> visibleDots(list) == 0);
        assertEquals(0, visibleDots(messages.findViewById(R.id.tablayout)));
    }

    @Test
    public void aMessageTheBackendDoesNotHaveShowsItsAnswer() {
        Screens.loginAs("10002");
        Bundle extras = new Bundle();
        // Message 99 doesn't exist on the backend. The detail screen shows the backend's error
        // text as a toast rather than a message.
        extras.putInt("message", 99);
        extras.putString("type", "0");
        Robolectric.buildActivity(MsgDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtras(extras)).setup();
        Screens.waitForToast("消息不存在", 5000);
    }
}
