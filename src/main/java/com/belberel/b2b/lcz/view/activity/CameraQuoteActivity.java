/*
 * Runs a full-screen landscape camera screen for photographing documents to be quoted, capped at
 * six photos per batch. The TextureView listener opens the camera when the surface appears and
 * releases it when the surface goes away. Each shot is saved by onPictureTaken and then shown in
 * ImageShowActivity, whose result updates the counter, the path list and the rounded thumbnail.
 * count, cameraPaths and the static lists in ImageContainer form the shared state that the buttons
 * read to choose between quoting, the album, the gallery viewer and the quote list. The activity
 * is registered with EventBus from onCreate to onDestroy so that other screens can close it or
 * reset it.
 */
package com.belberel.b2b.lcz.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mercury.gallery.Album;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.container.ImageContainer;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.FileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * OCR界面
 */

public class CameraQuoteActivity extends BaseEasyActivity implements android.hardware.Camera.PictureCallback, TextureView.SurfaceTextureListener {

    @BindView(R.id.textureview)
    TextureView mTextureView;
    @BindView(R.id.image_count)
    TextView imageCount;
    @BindView(R.id.ocr_show_img)
    ImageView ocrShowImg;
    @BindView(R.id.toast_msg)
    TextView toastMsg;
    /**
     * Set in onSurfaceTextureAvailable and nulled in onSurfaceTextureDestroyed, so it is null
     * whenever no surface exists; the shutter button checks this before calling takePicture.
     */
    private Camera mCamera;
    /**
     * Photos counted toward the six-photo limit. It comes from the "count" extra or the photo
     * price list, is reset by ClearEvent, and is replaced by the "count" extra of result data.
     */
    private int count = 0;
    /**
     * Camera photo paths collected in onActivityResult and passed to QuoteActivity under the
     * "path" key.
     */
    private ArrayList<String> cameraPaths = new ArrayList<>();
    /**
     * Time of the last accepted shutter click. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;
    /**
     * Shutter clicks must be more than 3000 ms apart: after an accepted click at 10000, a click at
     * 12500 gives a gap of 2500 and is ignored, while a click at 13001 is accepted.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    public static final String TAG = "CameraQuoteActivity";
    /**
     * True when the activity was started with any extras; exit() then finishes without the discard
     * prompt.
     */
    private boolean isFromQuote;
    /**
     * Request code for the album picker. onActivityResult branches on the result code, not on this
     * value.
     */
    public static final int REQUEST_SELECT = 0x65;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_camera;
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向拍摄
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: ");
        // Registration lets the FinishEvent and ClearEvent subscribers below receive events until
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe//FinishEvent
    public void receiveEvent(ImageShowActivity.FinishEvent event) {
        finish();
    }

    /**
     * Resets the batch: zero photos, empty path list, no thumbnail, and the label reads "0/6".
     */
    @Subscribe//ClearEvent
    public void clearEvent(QuoteActivity.ClearEvent event) {
        count = 0;
        cameraPaths.clear();
        ocrShowImg.setImageBitmap(null);
        imageCount.setText(count + "/6");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextureView.setSurfaceTextureListener(this);
        // The hint text hides itself 3 seconds after data is initialised.
        toastMsg.postDelayed(new Runnable() {
            @Override
            public void run() {
                toastMsg.setVisibility(View.GONE);
            }
        }, 3000);
        Intent intent = getIntent();
        // Any extras, even without a "count" key, mark a launch from the quote flow; a missing key
        // gives 0.
        if (intent.getExtras() != null) {
            isFromQuote = true;
            count = intent.getExtras().getInt("count");
        } else {
            isFromQuote = false;
            count = ImageContainer.getPhotoPriceBeanList().size();
        }
        //判断预览图片
        if (ImageContainer.getCameraImgPaths().size() != 0) {
            // The thumbnail shows the most recent camera image. A null bitmap leaves the image
            // view unchanged.
            Bitmap bitmap = BitmapUtils.getBitmap(ImageContainer.getCameraImgPaths().get(ImageContainer.getCameraImgPaths().size() - 1));
            if (bitmap != null)
                ocrShowImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
        } else {
            ocrShowImg.setImageBitmap(null);
        }
        // Clamps a negative starting count so the label never shows a value below zero.
        if (count < 0) {
            count = 0;
        }
        imageCount.setText(count + "/6");
    }

    @OnClick({R.id.orc_back, R.id.ocr_show, R.id.ocr_camera, R.id.ocr_sale, R.id.ocr_list, R.id.ocr_native_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.orc_back:
                exit();
                break;
            case R.id.ocr_show:
                if (ImageContainer.getCameraImgPaths().size() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", count);
                    openActivityResult(ViewPageImageShowActivity.class, bundle);
                }
                break;
            case R.id.ocr_camera:
                // 每次点击间隔为3秒
                long currentClickTime = Calendar.getInstance().getTimeInMillis();
                if ((currentClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                    //防止多次点击
                    lastClickTime = currentClickTime;
                    // At six photos the shutter shows the limit dialog instead. The third
                    // takePicture argument is this activity, so the JPEG arrives in
                    // onPictureTaken; the raw callback is null, and the shutter callback plays a
                    // beep through a new ToneGenerator on each shot.
                    if (count < 6) {
                        if (mCamera != null) {
                            mCamera.takePicture(new Camera.ShutterCallback() {
                                // 快门声音
                                @Override
                                public void onShutter() {
                                    ToneGenerator tg = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                                    tg.startTone(ToneGenerator.TONE_PROP_BEEP2);
                                }
                            }, null, this);
                        }
                    } else {
                        DialogUtil.showDialog(this, false, null, "每次最多对6张照片进行报价", "我知道了", null, null);
                    }
                }
                break;
            case R.id.ocr_sale:
                // Quoting needs at least one counted photo and sends only the paths in
                // cameraPaths.
                if (count != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isList", true);
                    bundle.putStringArrayList("path", cameraPaths);
                    openActivity(QuoteActivity.class, bundle);
                } else {
                    DialogUtil.showDialog(this, false, null, "请先拍摄票据照片", "我知道了", null, null);
                }
                break;
            case R.id.ocr_list:
                // Pending camera photos are warned about before unquoted photos; in both cases the
                // dialog's Runnable opens the quote list, and with nothing pending the list opens
                // directly.
                if (ImageContainer.getCameraImgPaths().size() != 0) {
                    DialogUtil.showDialog(this, true, null, "还有照片未上传，前往报价列表照片不会保存，是否继续？", "否", "是", null, new Runnable() {
                        @Override
                        public void run() {
                            openActivity(QuoteListActivity.class);
                        }
                    });
                } else if (ImageContainer.getPhotoPriceBeanList().size() != 0) {
                    DialogUtil.showDialog(this, true, null, "还有照片未报价，前往报价列表照片不会保存，是否继续？", "否", "是", null, new Runnable() {
                        @Override
                        public void run() {
                            openActivity(QuoteListActivity.class);
                        }
                    });
                } else {
                    openActivity(QuoteListActivity.class);
                }
                break;
            case R.id.ocr_native_up:
                if (count < 6) {
                    // The album may return only the remaining slots, for example 6 - 4 = 2 when
                    // four photos are counted; its result arrives in onActivityResult.
                    new Album.Builder().with(this).maxCount(6 - count).requestCode(REQUEST_SELECT).build().startAlbum();
                } else {
                    DialogUtil.showDialog(this, false, null, "每次最多对6张照片进行报价", "我知道了", null, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Camera photos are discarded only on a launch without extras, when camera paths exist and the
     * user confirms; the confirm action clears every ImageContainer list before finishing. From
     * the quote flow the screen closes and the paths are kept.
     */
    private void exit() {
        if (ImageContainer.getCameraImgPaths().size() != 0) {
            if (!isFromQuote) {
                DialogUtil.showDialog(this, true, "提示", "退出后当前拍摄照片将失效，是否退出？",
                        ContextCompat.getColor(this, R.color.main_color), ContextCompat.getColor(this, R.color.warn_color),
                        "坚决退出", "手滑点错", new Runnable() {
                            @Override
                            public void run() {
                                count = 0;
                                ImageContainer.clearAll();
                                finish();
                            }
                        }, null);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed after exit(), so the default back handling does not run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            // Any failure while opening or configuring the camera, such as a denied permission,
            // falls into the catch, which offers to open this app's system settings page.
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            // The preview size is matched against the TextureView's own size, not the width and
            // height arguments.
            Camera.Size optimalPreviewSize = getOptimalPreviewSize(parameters.getSupportedPreviewSizes(), mTextureView.getWidth(), mTextureView.getHeight());
            parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
            parameters.setPictureFormat(ImageFormat.JPEG); // 图片质量
            parameters.setJpegQuality(100);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            CamcorderProfile profile;
            // The picture size comes from a camcorder profile. With several cameras it is the
            // profile of the first back-facing camera, the one Camera.open() uses.
            if (Camera.getNumberOfCameras() > 1) {
                profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            } else {
                profile = CamcorderProfile.get(0, CamcorderProfile.QUALITY_HIGH);
            }
            // The still picture size is taken from the video frame size of the high-quality
            // camcorder profile.
            parameters.setPictureSize(profile.videoFrameWidth, profile.videoFrameHeight);
            mCamera.setParameters(parameters);
            mCamera.enableShutterSound(true);
            // cancelAutoFocus is called after the continuous-picture focus mode is applied.
            mCamera.cancelAutoFocus();
            // The preview texture must be attached before startPreview for frames to appear in the
            // view.
            mCamera.setPreviewTexture(surface);
            mCamera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showDialog(this, true, null, "没有开启拍照权限，您可以在系统设置中开启", null, new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri contentUri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(contentUri);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true tells TextureView the surface may be released. The camera reference is
        // nulled, so it is not used after this.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Returns the first size in list order that covers w by h, not the smallest one that does. For
     * example, with [640x480, 1920x1080, 1280x720] and a 1200x700 view it returns 1920x1080. If no
     * size covers it, the first entry is returned, and an empty list throws.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        for (Camera.Size size : sizes) {
            if (size.width >= w && size.height >= h) {
                return size;
            }
        }
        return sizes.get(0);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The current time in milliseconds names the file. The path passed on adds ".jpg", so it
        // must match the name that saveBitmap writes.
        String fileName = String.valueOf(System.currentTimeMillis());
        FileUtils.saveBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), FileUtils.imgPath, fileName);
        // Preview stops after a picture is taken, so it is restarted to keep the view live while
        // ImageShowActivity is open.
        camera.startPreview();
        Bundle bundle = new Bundle();
        bundle.putString("imagePath", FileUtils.imgPath + fileName + ".jpg");
        bundle.putInt("count", count);
        openActivityResult(ImageShowActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is parsed as an album result. The picked paths are added to the photo
        // list, the camera paths are appended after them, and the combined list opens
        // QuoteActivity.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> images = Album.parseResult(data);
            ImageContainer.getPhotoImgPaths().addAll(images);
            images.addAll(cameraPaths);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isList", true);
            bundle.putStringArrayList("path", images);
            openActivity(QuoteActivity.class, bundle);
        }
        // These result codes must carry data holding the new "count". The last camera path is
        // appended to cameraPaths and drawn as the thumbnail, and the label is refreshed.
        if (resultCode == 0x10 || resultCode == 0x12) {
            count = data.getIntExtra("count", 0);
            if (ImageContainer.getCameraImgPaths().size() != 0) {
                String path = ImageContainer.getCameraImgPaths().get(ImageContainer.getCameraImgPaths().size() - 1);
                Bitmap bitmap = BitmapUtils.getBitmap(path);
                cameraPaths.add(path);
                if (bitmap != null)
                    ocrShowImg.setImageBitmap(BitmapUtils.toRoundBitmap(bitmap));
            } else {
                ocrShowImg.setImageBitmap(null);
            }
            imageCount.setText(count + "/6");
        }
    }
}
