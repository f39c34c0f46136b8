/*
 * Supports a photo-quote flow: it supplies the list of selectable areas, submits an uploaded bill
 * image URL as a quote order, and uploads an image file. The area list is read from CacheUtil
 * under the key store_list when present. Otherwise it is fetched from query/chooseArea and written
 * back to that cache, so later calls within the cache period read from the cache. submitImgUrl
 * goes through HttpService.post, while uploadImage posts a multipart form directly through
 * OkHttpUtils to HttpUrl.CK_URL.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpResultDataCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.CacheUtil;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.PhotoPriceView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PhotoPricePresenter {
    private PhotoPriceView mView;
    private HttpService mService;

    public static final String TAG="PhotoPricePresenter";

    public PhotoPricePresenter(PhotoPriceView view){
        this.mView=view;
        this.mService=new HttpServiceImpl();
    }

    public void queryCityList(){
        // An empty or absent cache entry triggers the network fetch. A non-empty cached string is
        // parsed as a StoreBean list without any further check.
        String stroeList= CacheUtil.get(MainApplication.getContext()).getAsString("store_list");
        if(TextUtils.isEmpty(stroeList)){
            mService.get("query/chooseArea", new HttpResultCallback() {
                @Override
                public void resultData(HttpResultBean bean) {
                    // The body must contain the text storeList somewhere; this substring test
                    // comes before the JSON is parsed into a map. Failed or non-matching responses
                    // produce no view call at all.
                    if(HttpCode.SUCCESS.equals(bean.getReturnCode()) && bean
                            .getBodyData().indexOf("storeList")!=-1){
                        // The storeList value is taken from the parsed map and turned back into a
                        // string. That string is both cached and converted into StoreBean objects.
                        String storeList= JsonParseUtil.getMapForJson(bean.getBodyData()).get
                                ("storeList").toString();
                        // cache the store list for 10 days
                        CacheUtil.get(MainApplication.getContext()).put("store_list",storeList,864000);
                        List<StoreBean> stores= JsonUtils.get().toList(storeList,StoreBean.class);
                        mView.queryCity(stores);
                    }
                }

                @Override
                public void errorData(Exception e) {
                    mView.errorConnect(e);
                }
            });
        }else{
            List<StoreBean> stores= JsonUtils.get().toList(stroeList,StoreBean.class);
            mView.queryCity(stores);
        }
    }

    public void submitImgUrl(int cityId,String url){
        // The values are sent as request parameters. cityId becomes areaId as decimal text, so 12
        // becomes "12".
        Map<String,String> params=new HashMap<>();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token",UserInfoSaver.getToken());
        params.put("areaId",cityId+"");
        params.put("billImage",url);

        // A success passes the whole result bean to resultOrder rather than a parsed body.
        mService.post("quote/addOrder", params,new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if(HttpCode.SUCCESS.equals(bean.getReturnCode())){
                    mView.resultOrder(bean);
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void uploadImage(int cityId,final File file) {
        // token and areaId go in the query string, while the file goes in the multipart body under
        // the field name upload, with its own file name.
        String path="quote/uploadImg?token="+ UserInfoSaver.getToken()+"&areaId="+cityId;
        String url= HttpUrl.CK_URL+path;

        OkHttpUtils
                .post()
                .url(url)
                .addFile("upload", file.getName(), file)
                .build()
                .execute(new HttpResultDataCallback() {
                    // The outcome of this upload is only logged under TAG; no view method is
                    // called for errors, responses or progress.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i(TAG, "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(HttpResultBean response, int id) {
                        Log.i(TAG, "onResponse: "+response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The superclass progress handling runs first, then the progress value is
                        // logged.
                        super.inProgress(progress, total, id);
                        Log.i(TAG, "inProgress: "+progress);
                    }
                });
    }
}
