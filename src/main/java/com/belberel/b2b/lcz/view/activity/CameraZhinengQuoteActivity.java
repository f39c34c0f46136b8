/*
 * Runs a full-screen landscape camera screen that takes one photo, saves it as a JPEG and returns
 * its path to the calling screen. The camera is opened and configured when the TextureView's
 * surface becomes available and released when that surface is destroyed, so mCamera is null
 * outside that window and every use checks it first. A shutter tap calls takePicture, and
 * onPictureTaken saves the image, records imagePath and swaps the capture controls for the
 * save/cancel panel. Save hands the path back as the result; cancel deletes the file and resumes
 * the preview; back asks for confirmation before deleting the file and closing.
 */
package com.belberel.b2b.lcz.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.FileUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class CameraZhinengQuoteActivity extends BaseEasyActivity implements Camera.PictureCallback, TextureView.SurfaceTextureListener {

    @BindView(R.id.textureview)
    TextureView mTextureView;
    @BindView(R.id.orc_back)
    ImageView ocr_back;
    @BindView(R.id.ocr_camera)
    LinearLayout ocr_camera;
    @BindView(R.id.after_take_photo)
    RelativeLayout after_take_photo;
    /**
     * Valid only between onSurfaceTextureAvailable and onSurfaceTextureDestroyed; it is null
     * before and after, and also when opening the camera failed.
     */
    private Camera mCamera;
    /**
     * Path of the photo saved by the last capture. It is null before any capture and "" after
     * cancel, so a non-empty value means a saved file exists that exit or cancel must delete.
     */
    private String imagePath;
    /**
     * Minimum gap in milliseconds between accepted shutter taps; lastClickTime starts at 0, so the
     * first tap is always accepted.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime = 0;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_camera_quote;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The camera is not opened here; that waits for onSurfaceTextureAvailable, because the
        // preview needs the texture's surface.
        mTextureView.setSurfaceTextureListener(this);
    }

    @OnClick({R.id.orc_back, R.id.ocr_camera, R.id.ocr_save, R.id.ocr_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orc_back:
                exit();
                break;
            case R.id.ocr_camera:
                // Debounce example: a tap at 10000 ms is accepted and stored, a tap at 12000 ms
                // (gap 2000) is ignored, and a tap at 13001 ms (gap 3001) is accepted.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if (mCamera != null) {
                        // The raw-image callback is null and the JPEG callback is this activity,
                        // so the encoded bytes arrive in onPictureTaken. A new ToneGenerator is
                        // created for every shutter event.
                        mCamera.takePicture(new Camera.ShutterCallback() {
                            @Override
                            public void onShutter() {
                                ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                                tone.startTone(ToneGenerator.TONE_PROP_BEEP2);
                            }
                        }, null, this);//每次定格都播放提示音
                    }
                }
                break;
            case R.id.ocr_save:
                Intent intent = new Intent();
                intent.putExtra("imagePath", imagePath);
                // Result code 1 with the saved path under the "imagePath" extra. The caller reads
                // the photo from that extra.
                setResult(0x000001, intent);
                finish();
                break;
            case R.id.ocr_cancel:
                // Restores the capture controls that onPictureTaken hid.
                ocr_camera.setVisibility(View.VISIBLE);
                ocr_back.setVisibility(View.VISIBLE);
                after_take_photo.setVisibility(View.GONE);
                //废弃照片
                FileUtils.deleteFile(new File(imagePath));
                // Reset to "" so a later back press closes the screen without the discard dialog.
                imagePath = "";
                if (mCamera != null) {
                    // The Camera API stops the preview once takePicture runs, so it must be
                    // restarted before another shot can be taken.
                    mCamera.startPreview();
                }
                break;
            default:
                break;
        }
    }

    private void exit() {
        // TextUtils.isEmpty treats both null and "" as empty, so the dialog appears only after a
        // capture that has not been cancelled.
        if (!TextUtils.isEmpty(imagePath)) {
            DialogUtil.showDialog(this, true, "提示",
                    "退出后当前拍摄照片将失效，是否退出？", ContextCompat.getColor(this, R.color.title_color), ContextCompat.getColor(this, R.color.title_color),
                    "手滑点错", "坚决退出", null, new Runnable() {
                        @Override
                        public void run() {
                            // Runs only for the confirming choice; it removes the saved photo so
                            // nothing is left on disk once the screen closes.
                            FileUtils.deleteFile(new File(imagePath));
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exit(), which decides whether to close; other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Any failure from here to startPreview, including a refused camera permission, goes
            // to the catch block below. In that case no preview starts.
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            // Uses the view's current size rather than the width and height passed to this
            // callback.
            Camera.Size mPreviewSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), mTextureView.getWidth(), mTextureView.getHeight());
            parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setJpegQuality(100);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//自动连续对焦
            int count = Camera.getNumberOfCameras();//获得摄像头个数
            CamcorderProfile camcorderProfile = null;
            // The picture size is taken from the high-quality video profile of the back camera,
            // which is the one that was opened.
            if (count > 1) {
                camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            } else {
                camcorderProfile = CamcorderProfile.get(Camera.CameraInfo.CAMERA_FACING_BACK, CamcorderProfile.QUALITY_HIGH);
            }
            // The picture size is set to the chosen profile's video frame size, not to one of the
            // camera's listed picture sizes.
            parameters.setPictureSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            mCamera.setParameters(parameters);

            mCamera.enableShutterSound(true);//开启提示音
            mCamera.cancelAutoFocus();//开启连续对焦
            // The preview texture must be attached before startPreview, or the preview would have
            // nowhere to draw.
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // The Runnable opens this app's system details page, where the user can grant the
            // camera permission.
            DialogUtil.showDialog(this, true, null,
                    "没有开启拍照权限，您可以在系统设置中开启", null,
                    new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    });
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Stopping and releasing frees the camera for other apps. Nulling the field makes the
        // shutter and cancel handlers skip the camera afterwards.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Returning true tells TextureView that it may release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Example: for a 1920x1080 view and sizes [1280x720, 1920x1080, 3840x2160], the first two fail
     * or pass in order and 1920x1080 is returned. The scan follows list order, so the result is
     * the first fit in that order, not the closest one.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        //取第一个不小于界面宽高的预览尺寸，没有则取第一个
        for (Camera.Size size : sizes) {
            if (size.width >= w && size.height >= h) {
                return size;
            }
        }
        // Used when no size covers the view; it requires the list to be non-empty.
        return sizes.get(0);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        //显示结果界面
        ocr_camera.setVisibility(View.GONE);
        ocr_back.setVisibility(View.GONE);
        after_take_photo.setVisibility(View.VISIBLE);
        //保存图片
        String fileName = String.valueOf(System.currentTimeMillis());
        FileUtils.saveBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), FileUtils.imgPath, fileName);
        // Built here by appending ".jpg" to the name passed to saveBitmap; exit and cancel delete
        // whatever file this path names.
        imagePath = FileUtils.imgPath + fileName + ".jpg";
    }
}
