/*
 * Drives the camera-based quote flow under Robolectric with a faked back camera, a restarted
 * in-process backend, an emptied ImageContainer and a logged-in user. The camera field holds the
 * CameraQuoteActivity that openCamera builds, and shootAndSave taps its shutter, so openCamera has
 * to run first in any test that shoots. Photos go from the camera's preview screen into
 * ImageContainer's lists, which the quote screen reads and uploads. Screens the app would start
 * are built by hand from the intents it hands to Robolectric, and results go back through
 * Screens.returnResult. Tests check files on disk, the container, the texts shown and the
 * backend's quoteOrders and quoteUploads records.
 */
package com.belberel.b2b.lcz;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import com.belberel.b2b.lcz.container.ImageContainer;
import com.belberel.b2b.lcz.model.PhotoPriceBean;
import com.belberel.b2b.lcz.model.Status;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.BigImageActivity;
import com.belberel.b2b.lcz.view.activity.BillInfoActivity;
import com.belberel.b2b.lcz.view.activity.CameraQuoteActivity;
import com.belberel.b2b.lcz.view.activity.CameraQuoteMask;
import com.belberel.b2b.lcz.view.activity.CameraZhinengQuoteActivity;
import com.belberel.b2b.lcz.view.activity.ImageShowActivity;
import com.belberel.b2b.lcz.view.activity.QuoteActivity;
import com.belberel.b2b.lcz.view.activity.QuoteListActivity;
import com.belberel.b2b.lcz.view.activity.ViewPageImageShowActivity;

import static com.belberel.b2b.lcz.SmartQuoteTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The photo quote: shooting and picking bill photos, browsing and deleting them,
 * uploading them for a quote request, and the list of one's quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoQuoteTest {
    /**
     * The camera screen opened last; shootAndSave and the tests tap it and read its photo counter.
     */
    private CameraQuoteActivity camera;

    @Before
    public void setUp() {
        Backend.stop();
        Backend.start();
        // ImageContainer holds the photo lists across screens, so it is emptied to keep photos
        // from an earlier test out of the counts.
        ImageContainer.clearAll();
        // Logs in as the user whose quote orders orders("10002") counts.
        Screens.loginAs("10002");
        // The device's camera: one back camera with a high-quality profile.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // The profile is registered for camera 0, the camera added on the line above.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_HIGH, 2, 2, 12000000, 30,
                        1920, 1080, 3, 96000, 44100, 2));
    }

    /** The camera screen with its preview running, as MainActivity opens it. */
    private void openCamera() {
        openCamera(new Intent(RuntimeEnvironment.getApplication(), CameraQuoteActivity.class));
    }

    private void openCamera(Intent intent) {
        // setup runs the activity through create, start and resume.
        camera = Robolectric.buildActivity(CameraQuoteActivity.class, intent).setup().get();
        TextureView preview = (TextureView) camera.findViewById(R.id.textureview);
        // Robolectric creates no real surface, so the listener is called by hand with a dummy
        // texture and a size to start the preview.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        // A dialog here would mean the camera screen failed to open its camera; the message names
        // that case.
        assertNull("no camera", Screens.dialog());
    }

    /** Takes a photo and keeps it on the preview screen that follows. */
    private String shootAndSave() {
        // The shutter starts the preview screen and passes the photo's file path in the imagePath
        // extra.
        Screens.tap(camera, R.id.ocr_camera);
        Intent shown = Screens.nextStarted();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        ImageShowActivity show = Screens.open(shown);
        Screens.tap(show, R.id.ocr_save);
        // The camera screen receives the preview's result this way and updates its counter.
        Screens.returnResult(camera, show);
        return shown.getStringExtra("imagePath");
    }

    /**
     * Writes the decoded bytes to album_bill.png in the cache dir and returns its file Uri, so the
     * album pick has a real file to read and upload.
     */
    private static Uri albumPhoto() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album_bill.png");
        FileOutputStream out = new FileOutputStream(file);
        out.write(java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        out.close();
        return Uri.fromFile(file);
    }

    /**
     * Keeps the backend's order of quoteOrders while filtering by userId; every record is expected
     * to carry a userId.
     */
    private static List<JsonObject> orders(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : Backend.start().state.getAsJsonArray("quoteOrders")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    @Test
    public void shootBrowseAndDeletePhotos() throws Exception {
        openCamera();
        String first = shootAndSave();
        // The counter shows photos taken against a limit of six.
        assertEquals("1/6", text(camera.getWindow().getDecorView(), R.id.image_count));
        assertTrue(new File(first).isFile());
        // The shutter takes one photo every three seconds.
        Thread.sleep(3100);
        String second = shootAndSave();
        assertEquals("2/6", text(camera.getWindow().getDecorView(), R.id.image_count));

        Screens.tap(camera, R.id.ocr_show);
        ViewPageImageShowActivity browse = Screens.open(Screens.nextStarted());
        View screen = browse.getWindow().getDecorView();
        assertEquals("1/2", text(screen, R.id.back_tv));
        // Deleting asks for confirmation; once confirmed, the pager count drops from 1/2 to 1/1
        // and the first photo's file is removed.
        Screens.tap(browse, R.id.orcr_delete_img);
        assertEquals("确定要删除这张照片吗？", text(Screens.dialog().getWindow().getDecorView(), R.id.tv_content));
        Screens.tap(Screens.dialog(), R.id.btn_right);
        assertEquals("1/1", text(screen, R.id.back_tv));
        assertFalse(new File(first).exists());
        // After the first photo is deleted, the container's first path is the second photo.
        assertEquals(second, ImageContainer.getCameraImgPaths().get(0));
        Screens.tap(browse, R.id.back_lly);
        // The browse screen's result makes the camera recount its photos, back to 1/6.
        Screens.returnResult(camera, browse);
        assertEquals("1/6", text(camera.getWindow().getDecorView(), R.id.image_count));
    }

    @Test
    public void aPhotoDiscardedOnItsPreviewIsNotKept() {
        openCamera();
        Screens.tap(camera, R.id.ocr_camera);
        ImageShowActivity show = Screens.open(Screens.nextStarted());
        // The path is read from the intent before the file is discarded.
        String path = show.getIntent().getStringExtra("imagePath");
        Screens.tap(show, R.id.ocr_cancel);
        assertTrue(show.isFinishing());
        assertFalse(new File(path).exists());
        // Cancelling removes both the file and any container entry.
        assertTrue(ImageContainer.getCameraImgPaths().isEmpty());

        // Without photos there is nothing to quote.
        Screens.tap(camera, R.id.ocr_sale);
        assertEquals("请先拍摄票据照片", text(Screens.dialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void theSingleShotCameraHandsBackItsPhotoAndTheFirstUseMaskIsRemembered() {
        // The single-shot camera is built without extras and also needs its preview started by
        // hand.
        CameraZhinengQuoteActivity single = Robolectric.buildActivity(CameraZhinengQuoteActivity.class).setup().get();
        ((TextureView) single.findViewById(R.id.textureview)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 1280, 720);
        Screens.tap(single, R.id.ocr_camera);
        assertEquals(View.VISIBLE, single.findViewById(R.id.after_take_photo).getVisibility());
        Screens.tap(single, R.id.ocr_save);
        // It hands the photo back in its own result, code 1 with the path in imagePath, instead of
        // through the container.
        assertEquals(1, shadowOf(single).getResultCode());
        assertTrue(new File(shadowOf(single).getResultIntent().getStringExtra("imagePath")).isFile());

        CameraQuoteMask mask = Robolectric.buildActivity(CameraQuoteMask.class).setup().get();
        // Creating the mask already records, under "camera_quote" in the "app" preferences, that
        // it has been shown once.
        assertEquals(1, SharedPrefsUtil.getValue("app", "camera_quote", 0));
        Screens.tap(mask, R.id.btn_ok);
        assertTrue(mask.isFinishing());
    }

    @Test
    public void uploadAShotAndAnAlbumPhotoAndRequestAQuote() throws Exception {
        openCamera();
        String shot = shootAndSave();
        Screens.tap(camera, R.id.ocr_native_up);
        // The album picker is the next activity started for a result; the test answers it with the
        // file just written.
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(albumPhoto()));
        // The quote screen is built from the intent the camera starts after the album result.
        ActivityController<QuoteActivity> quoteScreen = Robolectric.buildActivity(QuoteActivity.class,
                Screens.nextStarted()).setup();
        final QuoteActivity quote = quoteScreen.get();

        // Both photos upload as soon as they show; then the request can go.
        Screens.waitFor("the uploads", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the submit button enabled and two uploads recorded in
                // the backend.
                return quote.findViewById(R.id.click_upload).isEnabled()
                        && Backend.start().state.getAsJsonArray("quoteUploads").size() == 2;
            }
        });
        Screens.tap(quote, R.id.click_upload);
        // Without a city the request is refused at once.
        assertEquals("请选择所在城市", Screens.toast());
        Screens.tap(quote, R.id.click_map);
        Screens.waitFor("the city picker", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Screens.dialog() != null;
            }
        });
        // Confirming the picker's default fills in both levels of the city, separated by a tab.
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市\t北京市", text(quote.getWindow().getDecorView(), R.id.click_map));

        // A photo opens large, from its file on the device.
        ViewGroup photos = (ViewGroup) quote.findViewById(R.id.rv_images);
        Screens.tap(photos.getChildAt(0));
        Intent large = Screens.nextStarted();
        assertEquals(BigImageActivity.class.getName(), large.getComponent().getClassName());
        // The large view gets the local path of the shot, not an uploaded address.
        assertEquals(shot, large.getStringExtra("imgurl"));
        final BigImageActivity big = Screens.open(large);
        Screens.waitFor("the photo", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) big.findViewById(R.id.image)).getDrawable() != null;
            }
        });

        // One more from the add tile: the camera opens with the count so far, and the photo it
        // quotes joins this request on the quote screen already open.
        Screens.tap(photos.getChildAt(2));
        // With two photos shown, child 2 is the add tile, and the camera it opens is told two
        // photos exist already.
        Intent more = Screens.nextStarted();
        assertEquals(2, more.getIntExtra("count", 0));
        openCamera(more);
        Screens.tap(camera, R.id.ocr_camera);
        ImageShowActivity show = Screens.open(Screens.nextStarted());
        // Quoting from the preview sends the photo on to the quote screen instead of keeping it in
        // the camera.
        Screens.tap(show, R.id.ocr_sale);
        Intent back = Screens.nextStarted();
        // singleTask means the system would deliver this intent to the quote screen already open;
        // Robolectric does not route it, so newIntent is called by hand.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, quote.getPackageManager()
                .getActivityInfo(back.getComponent(), 0).launchMode);
        quoteScreen.newIntent(back);
        Screens.waitFor("the third upload", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int uploaded = 0;
                // Counts the beans that have an http path: the two earlier uploads plus the new
                // photo make three.
                for (PhotoPriceBean photo : ImageContainer.getPhotoPriceBeanList()) {
                    uploaded += photo.getHttpPath() != null ? 1 : 0;
                }
                return uploaded == 3;
            }
        });

        Screens.tap(quote, R.id.click_upload);
        Screens.waitForToast("提交成功，请耐心等待报价", 5000);
        assertEquals(QuoteListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        List<JsonObject> mine = orders("10002");
        // The user had two quote orders before; subList(2, 5) holds the three just made, one per
        // photo, all with the chosen city's area.
        assertEquals(5, mine.size());
        for (JsonObject order : mine.subList(2, 5)) {
            assertEquals(0, order.get("orderStatus").getAsInt());
            assertEquals("101", order.get("areaId").getAsString());
        }
        // A submitted request empties the container's beans for the next one.
        assertTrue(ImageContainer.getPhotoPriceBeanList().isEmpty());
    }

    @Test
    public void aPhotoStillUploadingWhenTheScreenTurnsCountsOnceItArrives() throws Exception {
        openCamera();
        Screens.tap(camera, R.id.ocr_native_up);
        Intent picker = shadowOf(camera).getNextStartedActivityForResult().intent;
        QuoteActivity quote;
        // The upload's answer waits until the screen has been recreated from its saved state, which
        // the system keeps parcelled.
        synchronized (Backend.start()) {
            // The album result is delivered inside the lock, so the upload it starts is still in
            // flight when the screen is torn down.
            shadowOf(camera).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(albumPhoto()));
            Intent intent = Screens.nextStarted();
            ActivityController<QuoteActivity> turning = Robolectric.buildActivity(QuoteActivity.class, intent).setup();
            // Waits for the bean's UPLOADING status, so the saved state holds a photo still
            // uploading.
            Screens.waitFor("the upload", 5000, () -> Status.UPLOADING.equals(ImageContainer.getPhotoPriceBeanList().get(0).getStatus()));
            Bundle saved = new Bundle();
            // Walks the lifecycle down as a rotation does, saving state before the screen is
            // destroyed.
            turning.pause().saveInstanceState(saved).stop().destroy();
            // The round trip through a Parcel makes the beans come back rebuilt from their
            // parcelled form, as after a real recreation, rather than as the same objects.
            Parcel parcel = Parcel.obtain();
            saved.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle kept = Bundle.CREATOR.createFromParcel(parcel);
            // The class loader lets the bundle unparcel PhotoPriceBean values.
            kept.setClassLoader(PhotoPriceBean.class.getClassLoader());
            // setup(kept) passes the saved state to the new screen's creation and restore.
            quote = Robolectric.buildActivity(QuoteActivity.class, intent).setup(kept).get();
        }
        // Once the lock is released the upload answers, and the container's bean gets its http
        // path, so the request can be submitted.
        Screens.waitFor("the upload", 5000, () -> ImageContainer.getPhotoPriceBeanList().get(0).getHttpPath() != null);
        Screens.tap(quote, R.id.click_map);
        Screens.waitFor("the city picker", 5000, () -> Screens.dialog() != null);
        Screens.tapText(Screens.dialog().getWindow().getDecorView(), "确定");
        Screens.tap(quote, R.id.click_upload);
        Screens.waitForToast("提交成功，请耐心等待报价", 5000);
    }

    @Test
    public void myQuotesListViewAndDelete() {
        openCamera();
        Screens.tap(camera, R.id.ocr_list);
        final QuoteListActivity list = Screens.open(Screens.nextStarted());
        final ViewGroup rows = (ViewGroup) list.findViewById(R.id.rv_query);
        Screens.waitFor("the quotes", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the user's two quote orders to be shown as rows.
                return rows.getChildCount() == 2;
            }
        });
        View priced = rows.getChildAt(0);
        assertEquals("票据金额：￥500,000.00", text(priced, R.id.tv_bill_money));
        // The due date is the one the backend made at its start; interest runs from the day quoted
        // to it, and on to the Monday when it falls on a weekend.
        String due = orders("10002").get(0).get("endDate").getAsString();
        LocalDate end = LocalDate.parse(due);
        // For example, if the due date is 30 days after the quote day and falls on a Saturday, 30
        // + 2 = 32 days are expected; a Sunday adds 1 and a weekday adds nothing.
        long days = ChronoUnit.DAYS.between(LocalDate.parse("2026-11-20"), end)
                + (end.getDayOfWeek() == DayOfWeek.SATURDAY ? 2 : end.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0);
        assertEquals("计息天数：" + days, text(priced, R.id.tv_rate_days));
        // The second quote is shown as invalid, with its own delete button.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.rl_invalid).getVisibility());

        Screens.tap(priced);
        final BillInfoActivity info = Screens.open(Screens.nextStarted());
        final View screen = info.getWindow().getDecorView();
        // The details and the photo arrive separately, so the wait covers both.
        Screens.waitFor("the bill and its photo", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tv_bill_number).length() > 0
                        && ((ImageView) info.findViewById(R.id.image)).getDrawable() != null;
            }
        });
        assertEquals("中国建设银行股份有限公司上海分行", text(screen, R.id.tv_bank_type));
        assertEquals(due, text(screen, R.id.tv_end_days));
        // The detail price equals the list's discount amount with its first character replaced by
        // the yuan sign.
        assertEquals("￥" + text(priced, R.id.tv_discount_money).substring(1), text(screen, R.id.tv_bill_price));

        // Deleting the invalid quote asks for confirmation before it is sent to the backend.
        Screens.tap(rows.getChildAt(1).findViewById(R.id.tv_delete_invalid));
        Screens.tap(Screens.dialog(), R.id.btn_right);
        Screens.waitFor("the deletion", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() == 1;
            }
        });
        // Only the priced quote, id 1, remains for the user in the backend.
        assertEquals(1, orders("10002").size());
        assertEquals(1, orders("10002").get(0).get("id").getAsInt());
    }
}
