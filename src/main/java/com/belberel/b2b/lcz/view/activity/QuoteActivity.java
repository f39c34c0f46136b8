/*
 * Shows the photos picked for a price quote in a two-column grid, uploads each one with a live
 * progress display, and submits the uploaded server paths together with a chosen city. The
 * adapter's list holds PhotoPriceBean entries and can end in a null entry, which is drawn as an
 * add-photo tile. Binding an INIT bean switches it to UPLOADING and calls uploadImage, whose
 * callbacks go to updateProgress, uploadSuccess or uploadError. Before submitting, the SUCCESS
 * count in the grid is compared with the size of ImageContainer's shared bean list. Photos from
 * the camera screen come in through onNewIntent, and the presenter reports city lists and submit
 * results back through the PhotoPriceView callbacks.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.container.ImageContainer;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.PhotoPriceBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.model.Status;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.presenter.PhotoPricePresenter;
import com.belberel.b2b.lcz.service.FileCallback;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.BitmapUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;
import com.belberel.b2b.lcz.view.view_inter.PhotoPriceView;
import com.belberel.b2b.lcz.widget.RoundImageView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 拍照报价
 */

public class QuoteActivity extends BaseEasyActivity implements PhotoPriceView {

    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rl_title_back;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.click_map)
    TextView clickMap;
    @BindView(R.id.click_upload)
    TextView clickUpload;

    /**
     * City id chosen in the picker. 0 means no city is chosen yet, which blocks submitting. Any
     * upload started before a choice sends 0 as its areaId.
     */
    private int areaId = 0;
    private static final String TAG = "QuoteActivity";
    PhotoPriceAdapter mAdapter;
    PhotoPricePresenter mPresenter;
    /**
     * Province and city picker, refilled each time queryCity receives a list.
     */
    OptionsPickerView pvOptions;
    //上传失败的图片
    ArrayList<PhotoPriceBean> errorList = new ArrayList<>();
    //请求成功后的图片路径
    List<String> httpPathList = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quote;
    }

    @Override
    protected void initView() {
        super.setTitleName("拍照报价");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new PhotoPricePresenter(this);
        pvOptions = new OptionsPickerView(this);
        mAdapter = new PhotoPriceAdapter(this);
        rvImages.setLayoutManager(new GridLayoutManager(this, 2));
        rvImages.setAdapter(mAdapter);
        // On a fresh start the list is built from the camera paths, then the gallery paths, all
        // marked INIT so binding starts their upload; after recreation the saved list is reused so
        // finished uploads are not repeated, each photo as the live bean in ImageContainer that
        // its running upload updates.
        if (savedInstanceState == null) {
            ArrayList<PhotoPriceBean> list = new ArrayList<>();
            for (int i = 0; i < ImageContainer.getCameraImgPaths().size(); i++) {
                String path = ImageContainer.getCameraImgPaths().get(i);
                PhotoPriceBean bean = new PhotoPriceBean();
                bean.setPath(path);
                bean.setStatus(Status.INIT);
                ImageContainer.getPhotoPriceBeanList().add(bean);
            }
            for (int i = 0; i < ImageContainer.getPhotoImgPaths().size(); i++) {
                String path = ImageContainer.getPhotoImgPaths().get(i);
                PhotoPriceBean bean = new PhotoPriceBean();
                bean.setPath(path);
                bean.setStatus(Status.INIT);
                ImageContainer.getPhotoPriceBeanList().add(bean);
            }
            list.addAll(ImageContainer.getPhotoPriceBeanList());
            // The null entry becomes the add tile in onBindViewHolder. It is left out once six
            // photos are loaded; for example, 4 camera paths and 2 gallery paths give six beans
            // and no tile.
            if (ImageContainer.getPhotoPriceBeanList().size() < 6)
                list.add(null);
            mAdapter.setData(list);
        } else {
            ArrayList<PhotoPriceBean> beans = savedInstanceState.getParcelableArrayList(
                    "saveData");
            if (beans != null) {
                for (int i = 0; i < beans.size(); i++) {
                    // Matching is by path, and the inner loop checks every live bean, so the last
                    // live bean with that path wins. The null add tile is left in place by the
                    // null check.
                    for (PhotoPriceBean live : ImageContainer.getPhotoPriceBeanList()) {
                        if (beans.get(i) != null && live.getPath().equals(beans.get(i).getPath())) {
                            beans.set(i, live);
                        }
                    }
                }
                mAdapter.setData(beans);
            }
            // Restores earlier failures so that the submit step still offers the
            // skip-failed-photos dialog.
            errorList = savedInstanceState.getParcelableArrayList("errorList");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved list includes the null add tile, so the restored grid keeps it in place.
        outState.putParcelableArrayList("saveData", (ArrayList<PhotoPriceBean>) mAdapter.getData());
        outState.putParcelableArrayList("errorList", errorList);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New photos arrive here when this activity is brought back by an intent; with no extras
        // nothing changes.
        Bundle b = intent.getExtras();
        if (null == b) return;
        Log.i(TAG, "onNewIntent: " + mAdapter.getData().size());
        // isList chooses between a list of paths and a single path string, both stored under the
        // key "path".
        boolean isList = b.getBoolean("isList");
        if (isList) {
            ArrayList<String> path = b.getStringArrayList("path");
            if (path == null || path.isEmpty())
                return;
            ArrayList<PhotoPriceBean> list = new ArrayList<>();
            for (int i = 0; i < path.size(); i++) {
                String s = path.get(i);
                PhotoPriceBean bean = new PhotoPriceBean();
                bean.setPath(s);
                bean.setStatus(Status.INIT);
                ImageContainer.getPhotoPriceBeanList().add(bean);
                list.add(bean);
            }
            // New beans go in just before the last entry, which is the add tile when one is
            // present. If the grid then holds more than six entries, the last entry is removed;
            // for example, 5 photos plus the tile plus 1 new photo gives 7 entries, so the tile
            // goes.
            mAdapter.insertItems(mAdapter.getData().size() - 1, list);
            if (mAdapter.getData().size() > 6)
                mAdapter.remove(mAdapter.getData().size() - 1);
        } else {
            String path = b.getString("path");
            PhotoPriceBean bean = new PhotoPriceBean();
            bean.setPath(path);
            bean.setStatus(Status.INIT);
            ImageContainer.getPhotoPriceBeanList().add(bean);
            // Same placement as the list case: the bean goes before the last entry, then one
            // trailing entry is dropped when more than six remain.
            mAdapter.insert(mAdapter.getData().size() - 1, bean);
            if (mAdapter.getData().size() > 6)
                mAdapter.remove(mAdapter.getData().size() - 1);
        }
    }

    @OnClick({R.id.btn_top_left, R.id.click_map, R.id.click_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                exit();
                break;
            case R.id.click_map:
                mPresenter.queryCityList();
                break;
            case R.id.click_upload:
                // Submitting requires a chosen city first.
                if (areaId != 0) {
                    // httpPathList is rebuilt from every non-null bean in grid order. Each bean
                    // adds whatever http path it holds at that moment.
                    httpPathList.clear();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        PhotoPriceBean p = mAdapter.getData().get(i);
                        if (p != null) {
                            httpPathList.add(p.getHttpPath());
                        }
                    }
                    // List.toString gives "[a, b]". Stripping the brackets and all spaces yields
                    // "a,b", the comma-separated form sent to the presenter.
                    String arrStr = httpPathList.toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replaceAll(" +", "");
                    int successCount = 0;
                    for (PhotoPriceBean p : mAdapter.getData()) {
                        if (p != null) {
                            if (Status.SUCCESS.equals(p.getStatus()))
                                successCount++;
                        }
                    }
                    // The request goes out directly only when the grid's SUCCESS count equals the
                    // size of ImageContainer's list; for example, 3 photos with 3 successes.
                    // Otherwise the user is asked to wait.
                    if (ImageContainer.getPhotoPriceBeanList().size() == successCount) {
                        // The progress dialog stays up until resultOrder, showError or
                        // errorConnect dismisses it.
                        progressDialog.show();
                        mPresenter.submitImgUrl(
                                areaId,
                                arrStr);
                    } else {
                        showToast("我们正在上传照片，请再等等");
                        // The confirm dialog appears only when at least one upload has failed.
                        // Uploads that are merely pending just show the toast.
                        if (errorList.size() != 0) {
                            DialogUtil.showAskingDialog(this, "您有照片上传失败，现在获取报价将跳过该照片，是否继续？",
                                    getResources().getColor(R.color.red),
                                    getResources().getColor(R.color.main_color),
                                    R.drawable.asking_icon, null, new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.show();
                                            mPresenter.submitImgUrl(
                                                    areaId,
                                                    arrStr);
                                        }
                                    });
                        }
                    }
                } else {
                    showToast("请选择所在城市");
                }
                break;
        }
    }

    /**
     * With photos present, the user must confirm before ImageContainer is cleared; both paths post
     * ClearEvent and then finish.
     */
    private void exit() {
        if (ImageContainer.getPhotoPriceBeanList().size() != 0) {
            DialogUtil.showAskingDialog(this, "退出后当前照片不会保存，是否继续？",
                    getResources().getColor(R.color.red),
                    getResources().getColor(R.color.main_color),
                    R.drawable.asking_icon, null, new Runnable() {
                        @Override
                        public void run() {
                            ImageContainer.clearAll();
                            EventBus.getDefault().post(new ClearEvent());
                            finish();
                        }
                    });
        } else {
            EventBus.getDefault().post(new ClearEvent());
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through exit, so the discard prompt appears instead of a direct finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void queryCity(List list) {
        // Groups the flat store list into provinces in first-seen order, each with its own cities.
        // For example, stores in A/x, B/y and A/z give provinces [A, B] with cities [[x, z], [y]].
        // A city listed twice in one province is kept as two entries.
        ArrayList<StoreBean> data = new ArrayList<>();
        data.addAll(list);
        final ArrayList<String> provinceNames = new ArrayList<>();
        for (StoreBean bean : data) {
            if (!provinceNames.contains(bean.getProvinceName())) {
                provinceNames.add(bean.getProvinceName());
            }
        }
        final ArrayList<ArrayList<ProvinceBean.AreaBean>> cityOptions = new ArrayList<>();
        for (int i = 0; i < provinceNames.size(); i++) {
            ArrayList<ProvinceBean.AreaBean> cityArrs = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                if (data.get(j).getProvinceName().equals(provinceNames.get(i))) {
                    ProvinceBean.AreaBean areaBean = new ProvinceBean.AreaBean();
                    areaBean.setAreaName(data.get(j).getCityName());
                    areaBean.setCityId(data.get(j).getCityId());
                    cityArrs.add(areaBean);
                }
            }
            cityOptions.add(cityArrs);
        }
        pvOptions.setPicker(provinceNames, cityOptions, true);
        pvOptions.setCyclic(false);
        pvOptions.show();
        pvOptions.setSelectOptions(0, 0);
        // Choosing a city sets areaId, which later uploads and the submit step read, and shows the
        // province and city separated by a tab.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String province = provinceNames.get(options1);
                String city = cityOptions.get(options1).get(option2).getPickerViewText();
                areaId = cityOptions.get(options1).get(option2).getCityId();
                String address = province + "\t" + city;
                clickMap.setText(address);
            }
        });
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
        dismissDialog();
    }

    @Override
    public void resultOrder(HttpResultBean bean) {
        dismissDialog();
        showToast(bean.getReturnMsg());

        // The shared bean list is emptied so the next quote starts with no photos, then the quote
        // list screen opens.
        ImageContainer.getPhotoPriceBeanList().clear();
        openActivity(QuoteListActivity.class);
        finish();
    }

    @Override
    public void showError(String msg) {
        dismissDialog();
        showToast(msg);
    }

    // <editor-fold desc="初始化上传图片">
    public class PhotoPriceAdapter extends BaseRecylerAdapter<PhotoPriceBean> {

        private PhotoPriceAdapter(Context context) {
            super(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_photoprice, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The item is read at the holder's current adapter position, which follows inserts and
            // removals, rather than at the position argument.
            final PhotoPriceBean photoPriceBean = getItem(viewHolder.getAdapterPosition());
            // A null entry is the add tile. It hides the overlays, shows the add icon, and on tap
            // opens the camera screen, passing the current photo count.
            if (photoPriceBean == null) {
                viewHolder.ivDelete.setVisibility(View.GONE);
                viewHolder.pbLoad.setVisibility(View.GONE);
                viewHolder.tvUpload.setVisibility(View.GONE);
                viewHolder.photoImg.setImageResource(R.drawable.newocr_add);
                viewHolder.photoImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("count", ImageContainer.getPhotoPriceBeanList().size());
                        openActivity(CameraQuoteActivity.class, bundle);
                    }
                });
            }
            if (photoPriceBean != null) {
                final String path = photoPriceBean.getPath();
                viewHolder.ivDelete.setVisibility(View.VISIBLE);
                viewHolder.photoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decodes the image scaled toward 172x134 dp, converted to pixels for this screen.
                // The bitmap is kept for the delete handler, which recycles it.
                final Bitmap bitmap = BitmapUtils.getSmallBitmap(path, ScreenUtil.dip2px(QuoteActivity.this, 172),
                        ScreenUtil.dip2px(QuoteActivity.this, 134));
                viewHolder.photoImg.setImageBitmap(bitmap);
                // Binding is what starts uploads. The bean is set to UPLOADING before the call, so
                // a later rebind of the same bean does not start a second upload.
                if (Status.INIT.equals(photoPriceBean.getStatus())) {
                    viewHolder.tvUpload.setVisibility(View.VISIBLE);
                    viewHolder.tvUpload.setTextColor(Color.WHITE);
                    viewHolder.pbLoad.setVisibility(View.VISIBLE);
                    photoPriceBean.setStatus(Status.UPLOADING);
                    uploadImage(viewHolder.tvUpload, viewHolder.pbLoad, photoPriceBean, viewHolder.getAdapterPosition());
                } else if (Status.ERROR.equals(photoPriceBean.getStatus())) {
                    viewHolder.tvUpload.setVisibility(View.VISIBLE);
                    viewHolder.tvUpload.setTextColor(Color.RED);
                    viewHolder.tvUpload.setText("上传失败\n点击重试");
                    viewHolder.pbLoad.setVisibility(View.GONE);
                } else {
                    viewHolder.tvUpload.setVisibility(View.GONE);
                    viewHolder.pbLoad.setVisibility(View.GONE);
                    clickUpload.setEnabled(true);
                    clickUpload.setBackgroundResource(R.drawable.btn_circler_blue);
                }
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a failed photo retries its upload; tapping any other photo opens
                        // the full-size image view.
                        if (Status.ERROR.equals(photoPriceBean.getStatus())) {
                            viewHolder.tvUpload.setVisibility(View.VISIBLE);
                            viewHolder.pbLoad.setVisibility(View.VISIBLE);
                            photoPriceBean.setStatus(Status.UPLOADING);
                            uploadImage(viewHolder.tvUpload, viewHolder.pbLoad, photoPriceBean, viewHolder.getAdapterPosition());
                        } else {
                            Intent intent = new Intent(QuoteActivity.this, BigImageActivity.class);
                            intent.putExtra("imgurl", photoPriceBean.getPath());
                            startActivity(intent);
                        }
                    }
                });

                viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.showAskingDialog(QuoteActivity.this, "您确定要删除这张图片吗？",
                                getResources().getColor(R.color.red),
                                getResources().getColor(R.color.main_color),
                                R.drawable.asking_icon, null, new Runnable() {
                                    @Override
                                    public void run() {
                                        // The position is read again when the user confirms,
                                        // because the grid may have shifted since binding.
                                        int position = viewHolder.getAdapterPosition();
                                        viewHolder.photoImg.setImageBitmap(null);
                                        remove(position);
                                        // The bitmap is recycled only after the image view has
                                        // stopped showing it and the item has been removed.
                                        bitmap.recycle();
                                        // The photo leaves the camera paths and ImageContainer's
                                        // bean list, so the submit check no longer counts it.
                                        ImageContainer.getCameraImgPaths().remove(photoPriceBean.getPath());
                                        ImageContainer.getPhotoPriceBeanList().remove(photoPriceBean);
                                        // If the last entry is a photo, no add tile is present, so
                                        // a null tile is inserted. For example, deleting one of
                                        // six photos leaves five and brings the tile back.
                                        if (mData.get(mData.size() - 1) != null)
                                            insert(null);
                                        // With no entries left, the submit button is disabled and
                                        // restyled.
                                        if (mData.size() == 0) {
                                            clickUpload.setEnabled(false);
                                            clickUpload.setBackgroundResource(R.drawable.btn_circler_border);
                                        }
                                    }
                                });
                    }
                });
            }
        }

        /**
         * Holds the thumbnail, delete icon, progress bar and status text, which the upload
         * callbacks update directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            RoundImageView photoImg;
            ImageView ivDelete;
            ProgressBar pbLoad;
            TextView tvUpload;

            public ViewHolder(View itemView) {
                super(itemView);
                photoImg = itemView.findViewById(R.id.photo_img);
                ivDelete = itemView.findViewById(R.id.iv_delete);
                pbLoad = itemView.findViewById(R.id.pb_load);
                tvUpload = itemView.findViewById(R.id.tv_upload);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the null add tile when one is present.
            return mData.size();
        }
    }

    /**
     * Hides the overlays, enables submit and clears the bean from errorList in case this was a
     * retry. The bean is taken out of ImageContainer's list, marked SUCCESS with its server path,
     * and added back at the end.
     */
    public void uploadSuccess(final String path, TextView tvUpload, ProgressBar pbLoad, PhotoPriceBean photoPriceBean) {
        tvUpload.setVisibility(View.GONE);
        pbLoad.setVisibility(View.GONE);

        clickUpload.setEnabled(true);
        clickUpload.setBackgroundResource(R.drawable.btn_circler_blue);
        errorList.remove(photoPriceBean);
        ImageContainer.getPhotoPriceBeanList().remove(photoPriceBean);
        photoPriceBean.setStatus(Status.SUCCESS);
        photoPriceBean.setHttpPath(path);
        ImageContainer.getPhotoPriceBeanList().add(photoPriceBean);
    }

    /**
     * Shows the retry prompt, marks the bean ERROR and records it in errorList, which the submit
     * step checks.
     */
    public void uploadError(TextView tvUpload, ProgressBar pbLoad, PhotoPriceBean photoPriceBean) {
        tvUpload.setVisibility(View.VISIBLE);
        tvUpload.setTextColor(Color.RED);
        tvUpload.setText("上传失败\n点击重试");
        pbLoad.setVisibility(View.GONE);
        photoPriceBean.setStatus(Status.ERROR);
        errorList.add(photoPriceBean);
    }

    /**
     * The progress fraction is shown as a whole percent; for example, 0.456 becomes 45. At exactly
     * 1.0 the overlays hide even before the server reply is handled.
     */
    public void updateProgress(TextView tvUpload, ProgressBar pbLoad, float progress, int position) {
        int pro = (int) (progress * 100);
        pbLoad.setProgress(pro);
        tvUpload.setText(pro + "%\n" + "正在上传");
        Log.i(TAG, "位置" + position + ": progress= " + progress);
        if (progress == 1.0) {
            pbLoad.setVisibility(View.GONE);
            tvUpload.setVisibility(View.GONE);
        }
    }

    /**
     * The user token and the current areaId go in the query string. If the file no longer exists,
     * nothing is sent and the bean stays UPLOADING.
     */
    private void uploadImage(final TextView tvUpload, final ProgressBar pbLoad, final PhotoPriceBean photoPriceBean,
                             final int position) {
        File file = new File(photoPriceBean.getPath());
        if (file.exists()) {
            String uploadUrl = "quote/uploadImg?token=" + UserInfoSaver.getToken() + "&areaId=" + areaId;
            new HttpServiceImpl().uploadFileProgress(uploadUrl, file, new FileCallback() {
                @Override
                public void resultData(HttpResultBean httpResultBean) {
                    Map<String, Object> map = JsonParseUtil.getMapForJson(httpResultBean.getBodyData());
                    // A body that does not parse to a map leaves the tile unchanged.
                    if (map == null) return;
                    // The server path is read from the "path" key of the response body.
                    String path = map.get("path").toString();
                    uploadSuccess(path, tvUpload, pbLoad, photoPriceBean);
                }

                @Override
                public void errorData(Exception e) {
                    uploadError(tvUpload, pbLoad, photoPriceBean);
                }

                @Override
                public void inProgress(float progress, long total) {
                    updateProgress(tvUpload, pbLoad, progress, position);
                }
            });
        }
    }
    // </editor-fold>

    public static class ClearEvent {
    }
}
