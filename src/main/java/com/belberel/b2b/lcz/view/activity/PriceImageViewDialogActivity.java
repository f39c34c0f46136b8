package com.belberel.b2b.lcz.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.widget.scaleimage.PhotoView;

/**
 * 查看报价照片: shows a photo taken for a quote full screen and zoomable. It is the local-file
 * counterpart of BigImageActivity (same layout); the extra "imgurl" is a path on the device, not a
 * server path. A tap closes it.
 */
public class PriceImageViewDialogActivity extends BaseEasyActivity {

    @BindView(R.id.image)
    PhotoView image;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {
        image.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        // PhotoView turns a single tap into a click; a tap anywhere on the photo closes the screen.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        image.enable();
        // Decoded no larger than the screen, so a full camera photo does not run out of memory.
        Bitmap bitmap = BitmapUtils.getBitmap(getIntent().getStringExtra("imgurl"));
        if (bitmap == null) {
            showToast("图片加载失败");
            finish();
            return;
        }
        image.setImageBitmap(bitmap);
    }
}
