/*
 * Checks two widgets inside a host activity built by Robolectric. The password pad reports a
 * password only when its sixth digit is entered, and can report again after a delete and a new
 * digit. The carousel is built over three images, then checked for its adapter count and starting
 * item.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.widget.CarouselDiagramViewPager;
import com.belberel.b2b.lcz.widget.paykeyboard.OnPasswordInputFinish;
import com.belberel.b2b.lcz.widget.paykeyboard.PopEnterPassword;

import static org.junit.Assert.assertEquals;

/**
 * The rules the payment screens and the banners rest on: the trade password pad
 * hands over the password once, at the sixth digit; a banner carousel shows its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    @Test
    public void payPadFinishesOnceAtTheSixthDigit() {
        // The activity only serves as a window to show the pad and host the carousel.
        Activity screen = Robolectric.buildActivity(CertifyingActivity.class).setup().get();
        PopEnterPassword pad = new PopEnterPassword(screen);
        // Collects each password the pad reports, so both the number and the order of callbacks
        // can be checked.
        final List<String> entered = new ArrayList<>();
        pad.getPwdView().setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(String password) {
                entered.add(password);
            }
        });
        // The pad's keys are tapped by their text, so it is shown on the screen's decor view
        // first.
        pad.showAtLocation(screen.getWindow().getDecorView(), 0, 0, 0);
        for (char digit : "135790".toCharArray()) {
            // Before each tap, nothing has been reported yet, so no digit before the sixth fires
            // the callback.
            assertEquals(0, entered.size());
            Screens.tapText(pad.getPwdView(), String.valueOf(digit));
        }
        assertEquals("[135790]", entered.toString());
        Screens.tapText(pad.getPwdView(), "1");
        Screens.tapText(pad.getPwdView(), "删除");
        Screens.tapText(pad.getPwdView(), "2");
        // A seventh digit on a full pad reports nothing. After a delete, the new sixth digit
        // reports 135792 as a second password.
        assertEquals("[135790, 135792]", entered.toString());
    }

    @Test
    public void aCarouselSizedByWeightRollsItsPages() {
        Activity screen = Robolectric.buildActivity(CertifyingActivity.class).setup().get();
        CarouselDiagramViewPager carousel = new CarouselDiagramViewPager(screen, Arrays.asList("a.png", "b.png", "c.png"), null);
        carousel.getViewByWeight(1, 4);
        assertEquals(6000, carousel.getAdapter().getCount());
        // The start item is half the count, and 3000 % 3 == 0 for the three images.
        assertEquals(3000, carousel.getCurrentItem());
    }
}
