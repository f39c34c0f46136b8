/*
 * Displays one image, whose address arrives in the "imgurl" intent extra, in a PhotoView. The
 * view's enable is called before the URL is handed to the shared LoadImageUtil.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.widget.scaleimage.PhotoView;

//查看大图
public class BigImageActivity extends BaseEasyActivity{

    @BindView(R.id.image)
    PhotoView image;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        image.enable();

        // A missing extra yields null, which is passed to the loader as is.
        String url = getIntent().getStringExtra("imgurl");

        LoadImageUtil.getInstance().displayImagePathConfig(url, image);
    }
}
