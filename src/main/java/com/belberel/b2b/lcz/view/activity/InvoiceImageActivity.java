/*
 * Shows an invoice file, whose URL comes from the "invoiceImage" extra, as a zoomable image or,
 * when the URL ends in "pdf", as a PDF paged through a ViewPager. The presenter fetches the file
 * and answers through the InvoiceFileView callbacks. downloadPdf opens the file with PdfRenderer
 * and installs MyAdapter, which renders one page per pager item into a bitmap, while downloadImage
 * marks the image as saved. The descriptor, renderer and current page are shared state released in
 * onDestroy. The save button either starts a download or, for a PDF already saved, offers to share
 * it.
 */
package com.belberel.b2b.lcz.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.presenter.InvoiceFilePresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.view.view_inter.InvoiceFileView;
import com.belberel.b2b.lcz.widget.scaleimage.PhotoView;

import java.io.File;
import java.io.IOException;

public class InvoiceImageActivity extends BaseTitleActivity implements InvoiceFileView {

    @BindView(R.id.vp_pdf)
    ViewPager vpPdf;
    @BindView(R.id.iv_image)
    PhotoView ivImage;
    @BindView(R.id.tv_save)
    TextView tvSave;

    InvoiceFilePresenter mPresenter;

    /**
     * getData sets isPdf from the URL suffix, and it picks the branch of the save click; imgSaved
     * and pdfSaved are set only by the download callbacks.
     */
    private boolean isPdf;
    private boolean imgSaved;
    private boolean pdfSaved;
    private File savedPdf;

    /**
     * The descriptor and renderer are opened together in downloadPdf on API 21 and above and
     * closed in closeRenderer; mCurrentPage is the one page the renderer currently has open.
     */
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;
    private PdfRenderer.Page mCurrentPage;
    private LayoutInflater mInflater;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_image;
    }

    @Override
    protected void initView() {
        setTitleName("开票信息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivImage.enable();
        mPresenter = new InvoiceFilePresenter(this);
        getData();
    }

    @Override
    protected void retryClick() {
        // A retry repeats the whole load, including a fresh PDF request.
        getData();
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        String invoiceUrl = bundle.getString("invoiceImage", "");
        // The suffix test is case-sensitive, so ".../a.pdf" takes the PDF branch but ".../a.PDF"
        // is treated as an image, as is an empty extra.
        if (invoiceUrl.endsWith("pdf")) {
            vpPdf.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            tvSave.setText("保存PDF");
            mInflater = LayoutInflater.from(this);
            // The progress dialog stays up until downloadPdf or errorConnect dismisses it.
            progressDialog.show();
            mPresenter.getPdf(invoiceUrl);
            isPdf = true;
        } else {
            vpPdf.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            tvSave.setText("保存图片");
            LoadImageUtil.getInstance().displayImagePathConfig(invoiceUrl, ivImage);
            isPdf = false;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void closeRenderer() throws IOException {
        // The guard is the same API level that guards creation of the renderer, so below it
        // nothing was opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The page is closed first because PdfRenderer will not close while a page is open,
            // and the descriptor goes last because the renderer reads from it.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            if (null != mRenderer) {
                mRenderer.close();
            }
            if (null != mDescriptor) {
                mDescriptor.close();
            }
        }
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_save:
                Bundle bundle = getIntent().getExtras();
                String invoiceUrl = bundle.getString("invoiceImage", "");
                if (isPdf) {
                    // pdfSaved becomes true as soon as downloadPdf runs, so once the preview has
                    // loaded, a save click goes straight to the share dialog.
                    if (pdfSaved) {
                        handlePdf();
                    } else {
                        mPresenter.getPdf(invoiceUrl);
                    }
                } else {
                    if (imgSaved) {
                        showToast("图片已经成功保存到本地");
                    } else {
                        mPresenter.getImage(this, invoiceUrl);
                    }
                }
                break;
        }
    }

    private void handlePdf() {
        // Nothing is shown until a file has been delivered to downloadPdf.
        if (savedPdf != null) {
            DialogUtil.showDialog(this, true, null,
                    "PDF文件已经成功保存到本地,您可以通过分享功能导出该文件", null, new Runnable() {
                        @Override
                        public void run() {
                            sharePdf();
                        }
                    });
        }
    }

    private void sharePdf() {
        Intent it = new Intent(Intent.ACTION_SEND);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, Constant.PROVIDER_AUTHORITY, savedPdf);
            //添加临时读取权限
            it.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(savedPdf);
        }
        it.putExtra(Intent.EXTRA_STREAM, uri);
        it.setType("application/pdf");
        startActivity(Intent.createChooser(it, "分享PDF文件"));
    }

    @Override
    public void updateProgress(float progress) {

    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void downloadImage() {
        showToast("图片保存成功");
        imgSaved = true;
        dismissDialog();
    }

    @Override
    public void downloadPdf(File file) {
        // The file is recorded as saved before rendering is tried, so a file that fails to open
        // can still be shared.
        pdfSaved = true;
        savedPdf = file;
        dismissDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                mRenderer = new PdfRenderer(mDescriptor);
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here leaves the pager without an adapter, so nothing is previewed.
                return;
            }
            MyAdapter adapter = new MyAdapter();
            vpPdf.setAdapter(adapter);
        }else {
            showToast("您的手机系统版本不支持PDF在线预览,请到文件管理查看");
        }
    }
    /**
     * The adapter relies on mRenderer and mInflater being set before it is attached: getData sets
     * the inflater and downloadPdf sets the renderer just before creating the adapter.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mRenderer.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View pageView = mInflater.inflate(R.layout.viewpager_pdf, null);
            PhotoView pageImageView = (PhotoView) pageView.findViewById(R.id.iv_pdf);
            pageImageView.enable();
            // A position at or beyond the page count gets an empty page view that is returned
            // without being added to the container.
            if (getCount() <= position) {
                return pageView;
            }
            // PdfRenderer allows only one open page at a time, so the page rendered last must be
            // closed before openPage.
            if (null != mCurrentPage) {
                mCurrentPage.close();
            }
            mCurrentPage = mRenderer.openPage(position);
            // The bitmap takes the pager's measured width and a height that keeps the page ratio,
            // e.g. a 1080-wide pager gives a 1080x1527 bitmap for an A4 page.
            int bitmapWidth = vpPdf.getMeasuredWidth();
            // The product is taken in long so that width times page height cannot overflow int
            // before the division.
            int bitmapHeight = (int) ((long) bitmapWidth * mCurrentPage.getHeight() / mCurrentPage.getWidth());
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // A new ARGB bitmap starts transparent, and painting it white first gives the page a
            // solid background under what render draws.
            bitmap.eraseColor(getResources().getColor(R.color.white));
            mCurrentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            //将位图显示在ImageView中
            pageImageView.setImageBitmap(bitmap);
            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the page view itself as the item object, so the object can
            // be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view is the item key, so identity comparison is enough.
            return view == object;
        }
    }
}
