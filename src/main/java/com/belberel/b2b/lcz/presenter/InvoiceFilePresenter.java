package com.belberel.b2b.lcz.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.belberel.b2b.lcz.service.HttpUrl;
import com.belberel.b2b.lcz.utils.FileUtils;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.view.view_inter.InvoiceFileView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Presenter that fetches invoice files by their server path, reusing an earlier download when a
 * file with the same name is already on local storage.
 */
public class InvoiceFilePresenter extends HttpUrl {
    private InvoiceFileView mView;
    public InvoiceFilePresenter(InvoiceFileView view){
        mView = view;
    }

    public void getPdf(String filePath){
        String SERVER_URL3 = LoadImageUtil.imagePathConfig + filePath;
        String loadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/yck_pdf/";
        File localFile;
        // The local file name is the last path segment, e.g. "a/b/inv.pdf" gives "inv.pdf"; two
        // server paths ending in the same name share one local file.
        String loadName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        localFile = new File(loadPath, loadName);
        // An existing file is handed straight to the view with no download, so an outdated file is
        // reused as it stands. A download is written under a temporary name and moved into place
        // only once it is complete.
        if(localFile.exists()){
            mView.downloadPdf(localFile);
            return;
        }
        OkHttpUtils.get().url(SERVER_URL3).build().execute(new FileCallBack(loadPath, loadName + ".tmp") {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.errorConnect(e);
            }

            @Override
            public void onResponse(File file, int id) {
                // A null file is dropped silently, so the view gets neither a file nor an error.
                if (file != null) {
                    mView.downloadPdf(file.renameTo(localFile) ? localFile : file);
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {

            }
        });
    }

    public void getImage(final Context act, String filePath){
        String SERVER_URL3 = LoadImageUtil.imagePathConfig + filePath;
        String loadPath = FileUtils.imgPath;
        File localFile;
        String loadName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
        localFile = new File(loadPath, loadName);
        // The cached image case calls downloadImage without a broadcast, because the file was
        // already announced when it was first saved. As with the PDF, a download is moved into
        // place only once it is complete.
        if(localFile.exists()){
            mView.downloadImage();
            return;
        }
        OkHttpUtils.get().url(SERVER_URL3).build().execute(new FileCallBack(loadPath, loadName + ".tmp") {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.errorConnect(e);
            }

            @Override
            public void onResponse(File file, int id) {
                if (file != null) {
                    // Asks the media scanner to index the new file so the image shows up in the
                    // gallery.
                    act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(file.renameTo(localFile) ? localFile : file)));
                    mView.downloadImage();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {

            }
        });
    }
}
