/*
 * Drives an in-app APK update through a chain of dialogs. showUpdateDialog offers the new version,
 * and accepting starts downloadFile. downloadFile shows a progress dialog and fetches the APK with
 * OkHttpUtils into the shared cache directory, then either installs it or opens showErrorDialog,
 * whose retry button calls downloadFile again with the same arguments. isApkExist, getLocalApk and
 * showInstallDialog handle an APK already on disk, found by the same "Release" + version + ".apk"
 * name. A force flag equal to "1" is passed through every step: it hides the dismiss buttons,
 * swallows key presses, and requests an app exit around the installer launch.
 */
package com.belberel.b2b.lcz.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.sophix.SophixManager;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.PictureProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class DownloadUtil {
    //获取应用缓存目录
    public static final String dirName = MainApplication.getContext().getExternalCacheDir() + File.separator + "yckUpdateApk";
    private static final String updateDir = "yckUpdateApk";

    /**
     * 显示版本更新对话框
     *
     * @param context
     * @param appVersion  新版本号
     * @param downUrl     apk下载地址
     * @param forceUpdate "1"为强制更新
     * @param content     更新内容
     */
    public static Dialog showUpdateDialog(final Context context, final String appVersion, final String downUrl, final String forceUpdate, String content) {
        final Dialog dialog = new Dialog(context, R.style.dialog_version_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version_update, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Returning true consumes every key event, so in forced mode the back key cannot close the
        // dialog; returning false keeps normal handling, including back to dismiss.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ("1".equals(forceUpdate)) {
                    return true;
                }
                return false;
            }
        });
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvUpdate = (TextView) view.findViewById(R.id.tv_update);

        // With the cancel view gone and keys swallowed, a forced update leaves the update button
        // as the only way forward.
        if ("1".equals(forceUpdate)) {
            tvCancel.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This name must match the one isApkExist and getLocalApk build, e.g. version
                // "2.1.0" gives Release2.1.0.apk.
                final String fileName = "Release" + appVersion + ".apk";
                // Makes sure the cache directory exists before downloading; createDir returns
                // false when it is already there, which is expected here and ignored.
                FileUtils.createDir(dirName);
                File saveFile = new File(dirName, fileName);
                // The File only splits the target into its directory and name for downloadFile;
                // nothing is created on disk at this point.
                downloadFile(context, downUrl, saveFile.getParentFile().getAbsolutePath(), saveFile.getName(), forceUpdate);
            }
        });
        dialog.show();

        return dialog;
    }

    public static void downloadFile(final Context context, final String url, final String fileDir, final String fileName, final String isForce) {
        // Progress dialog whose key listener returns true for every key, so the user cannot
        // dismiss it; it closes only from the success or failure callback.
        final Dialog dialog = new Dialog(context, R.style.dialog_version_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_downloading, null);
        dialog.setContentView(view);
        final PictureProgressBar pb = (PictureProgressBar) view.findViewById(R.id.progress);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        dialog.show();
        // Written under a temporary name and moved to the name isApkExist looks for only once
        // complete, so a cut-off download is not taken for the new version.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(fileDir, fileName + ".tmp") {
            @Override
            public void inProgress(float progress, long total, int id) {
                // The progress value is scaled by 100 and truncated to an int, so 0.537 shows as
                // 53.
                pb.setProgress((int) (100 * progress));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The error dialog opens before this progress dialog is dismissed; its retry
                // builds a fresh progress dialog rather than reusing this one.
                showErrorDialog(context, url, fileDir, fileName, isForce);
                dialog.dismiss();
            }

            @Override
            public void onResponse(File response, int id) {
                //强制更新，apk下载完成则退出app
                if ("1".equals(isForce)) {
                    // In forced mode the app exit is requested before the installer is launched
                    // below.
                    MainApplication.getInstance().exit();
                }
                // If the rename from the .tmp name fails, the installer still gets the downloaded
                // .tmp file, but isApkExist will not find it on a later check.
                File apk = new File(fileDir, fileName);
                installApk(context, response.renameTo(apk) ? apk : response);
                dialog.dismiss();
            }
        });
    }

    public static void showErrorDialog(final Context context, final String url, final String fileDir, final String fileName, final String isForce) {
        final Dialog dialog = new Dialog(context, R.style.dialog_version_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancle, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

        btnLeft.setText("重新下载");
        btnRight.setTextColor(context.getResources().getColor(R.color.title_color));
        tvTitle.setText("下载失败");
        tvContent.setText("非常抱歉,下载出现异常,\n请重新下载");

        //强制更新隐藏暂不更新buton，用户只能重新下载，不能退出app
        if ("1".equals(isForce)) {
            btnRight.setVisibility(View.GONE);
        }

        // Retry reuses the same url, directory, name and force flag, so repeated failures
        // alternate between this dialog and a new progress dialog for as long as the user keeps
        // retrying.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile(context, url, fileDir, fileName, isForce);
                dialog.dismiss();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ("1".equals(isForce)) {//强制更新
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Also creates the cache directory if it is missing. Only a completed download counts, since a
     * download in progress is written under the .tmp name.
     */
    public static boolean isApkExist(String version) {
        final String fileName = "Release" + version + ".apk";
        FileUtils.createDir(dirName);
        final File f = new File(dirName, fileName);
        return f.exists();
    }

    public static File getLocalApk(String appVersion) {
        // Returns null when no finished APK exists for that version, so callers must check before
        // passing the result to showInstallDialog.
        if (isApkExist(appVersion)) {
            final String fileName = "Release" + appVersion + ".apk";
            return new File(dirName, fileName);
        }
        return null;
    }

    public static Dialog showInstallDialog(final Context context, final String isForce, final File file) {
        final Dialog dialog = new Dialog(context, R.style.dialog_version_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancle, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);

        btnLeft.setText("立即安装");
        btnRight.setTextColor(context.getResources().getColor(R.color.title_color));
        tvTitle.setText("新版本下载成功");
        tvContent.setText("新版本已下载完成，现在就\n来体验吧");

        //强制更新不显示暂不更新
        if ("1".equals(isForce)) {
            btnRight.setVisibility(View.GONE);
        }

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Here the installer is started first and the forced exit follows, the reverse of
                // the order in downloadFile's success callback.
                installApk(context, file);
                //强制更新，启动安装后退出app
                if ("1".equals(isForce)) {
                    MainApplication.getInstance().exit();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ("1".equals(isForce)) {//强制更新
                    return true;
                }
                return false;
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 安装apk
     *
     * @param context
     * @param file    apk文件
     */
    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, Constant.PROVIDER_AUTHORITY, file);
            // setFlags replaces any previous flags, so this branch sets only the read grant, while
            // the older branch sets only FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The package-archive MIME type is what routes this intent to the system package
        // installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        //安装apk后，清除补丁
        SophixManager.getInstance().cleanPatches();
    }


}
