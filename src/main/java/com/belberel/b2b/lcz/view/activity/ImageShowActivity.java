/*
 * Shows a captured image full screen from the path in the "imagePath" extra, and lets the user
 * discard it, keep it, or take it on to QuoteActivity. Keeping or forwarding adds the path to
 * ImageContainer's shared camera path list. The "type" extra switches modes: with 1 both button
 * panels stay hidden and a tap on the image closes the screen. An orientation listener, enabled
 * only when system auto-rotate is on, shows the bottom panel in portrait and the right panel in
 * landscape, and requests the matching orientation. onDestroy disables that listener.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.container.ImageContainer;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ImageShowActivity extends BaseEasyActivity{


    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.ocr_sale)
    RelativeLayout ocrSale;
    @BindView(R.id.right_view)
    LinearLayout rightView;
    @BindView(R.id.ocr_sale02)
    RelativeLayout ocrSale02;
    @BindView(R.id.bottom_view)
    LinearLayout bottomView;

    /**
     * Created in initData, so it is non-null by the time onDestroy runs.
     */
    MyOrientoinListener myOrientoinListener;


    /**
     * File for the shown path; the cancel buttons delete it.
     */
    File Imagefile;
    int count = 0;
    /**
     * Image path from the extras; it is also the value added to the shared path list.
     */
    String result;
    /**
     * Count passed in by the caller; the save buttons increment it and return it.
     */
    int resultCount = 0;





    /**
     * Result code the save buttons pass to setResult along with the "count" extra.
     */
    final static public int SAVED = 16;
    /**
     * Read with getInt, so it is 0 when the extra is absent; 1 means view-only mode.
     */
    int type = 0;

    @OnClick({R.id.ocr_cancel02,R.id.ocr_cancel, R.id.ocr_save02, R.id.ocr_save, R.id.ocr_sale02, R.id.ocr_sale, R.id.imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ocr_cancel02:
            case R.id.ocr_cancel:
                // Deletes the discarded capture from disk before closing.
                FileUtils.deleteFile(Imagefile);
                finish();
                break;
            case R.id.ocr_save02:
            case R.id.ocr_save:
                ImageContainer.getCameraImgPaths().add(result);
                // For example, a caller that passes count 2 receives 3 back in the "count" extra.
                resultCount++;
                Intent intent = new Intent();
                intent.putExtra("count", resultCount);
                ImageShowActivity.this.setResult(SAVED, intent);
                finish();
                break;
            case R.id.ocr_sale02:
            case R.id.ocr_sale:
                ImageContainer.getCameraImgPaths().add(result);
                Bundle bundle = new Bundle();
                bundle.putString("path", result);
                // FinishEvent is posted on the default EventBus before QuoteActivity is opened
                // with the path under "path".
                EventBus.getDefault().post(new FinishEvent());
                openActivity(QuoteActivity.class,bundle);
                this.finish();
                break;
            case R.id.imageview:
                // Only view-only mode closes on a tap; in mode 0 the tap does nothing.
                if (type == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        // Full-screen flag is set on the window, which hides the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        result = bundle.getString("imagePath");
        resultCount = bundle.getInt("count");
        type = bundle.getInt("type");
        if (type == 1) {
            rightView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }

        Imagefile = new File(result);
        Bitmap bitmap = BitmapUtils.getBitmap(result);
        imageview.setImageBitmap(bitmap);
        myOrientoinListener = new MyOrientoinListener(this);
        // The setting is read with default 0, so the listener only runs when it equals 1.
        boolean autoRotateOn = (Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
        if (autoRotateOn) {
            myOrientoinListener.enable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In mode 0, any key press deletes the image file before finishing; view-only mode keeps
        // the file.
        if (type==0){
            FileUtils.deleteFile(new File(result));
        }
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myOrientoinListener.disable();
    }

    class MyOrientoinListener extends OrientationEventListener {

        public MyOrientoinListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            //action1是竖屏标识    action2是横屏标识
            int action1 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            int action2 = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            // Current configuration orientation, compared against the configuration constants to
            // avoid re-requesting the same orientation.
            int action3 = getResources().getConfiguration().orientation;
            // Degrees run 0 to 359; readings below 45 or above 315 count as portrait, for example
            // 20 or 330. Readings from 45 to 225, exactly 225 or 315, and -1 (device flat) match
            // neither branch and change nothing.
            if ((orientation >= 0 && orientation < 45) || orientation > 315) {
                if (type==1){
                    rightView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                }else {
                    rightView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.VISIBLE);
                }
                // Portrait is only requested when the configuration is not already portrait.
                if (action3 != Configuration.ORIENTATION_PORTRAIT && orientation != 9) {
                    setRequestedOrientation(action1);
                }
            } else if (orientation > 225 && orientation < 315) {
                if (type==1){
                    rightView.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                }else {
                    bottomView.setVisibility(View.GONE);
                    rightView.setVisibility(View.VISIBLE);
                }
                if (action3 != action2) {
                    setRequestedOrientation(action2);
                }
            }
        }
    }
    /**
     * Empty marker class, posted on EventBus when the image is forwarded to QuoteActivity.
     */
    public static class FinishEvent { }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_imageshow;
    }
}
