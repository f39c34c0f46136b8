/*
 * Static helpers for files and directories: saving a bitmap as JPEG, existence checks, recursive
 * deletion, and creating files, directories and temp files. Most methods report through LogUtil
 * and return false or null instead of throwing. Deletion and image saving send a media-scanner
 * broadcast through the application context so the gallery sees the change. createDir is the
 * shared building block for saveBitmap, createTempFile and the update download directory.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.belberel.b2b.lcz.MainApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 操作文件或目录的实用类
 */
public class FileUtils {
    //图片本地存储路径
    public static final String imgPath = Environment.getExternalStorageDirectory() + "/yck_img/";

    /**
     * 存储图片到本地 .JPG结尾
     *
     * @param filePath 文件路径
     * @param fileName 文件名称
     * @return 图片文件
     */
    public static File saveBitmap(Bitmap bitmap, String filePath, String fileName) {
        File file = null;
        try {
            // createDir's false result, meaning the directory is already there, is not checked;
            // opening the stream below decides success.
            createDir(filePath);
            file = new File(filePath, fileName + ".jpg");
            // An existing image of the same name is removed first, so the new JPEG always replaces
            // it. ".jpg" is appended to fileName, e.g. ("/x/", "a") gives /x/a.jpg.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            // Compressed as JPEG at quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
            // The broadcast sits in finally, so it runs whether or not the save succeeded; on
            // failure the method then returns null.
            MainApplication.getContext().sendBroadcast(scannerIntent);
        }
        return null;
    }

    /**
     * 判断文件是否存在
     *
     * @param filePath 文件全路径
     * @return
     */
    public static boolean isFileExist(String filePath) {
        try {
            // Any exception thrown while building or checking the path is turned into false.
            return new File(filePath).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 递归删除目录；
     *
     * @param dirPath
     */
    public static void deleteDir(String dirPath) {
        File deleteDir = new File(dirPath);
        // A missing path or a plain file is left untouched. A directory is emptied children first,
        // because File.delete fails on a non-empty directory.
        if (!deleteDir.exists() || !deleteDir.isDirectory())
            return;
        for (File f : deleteDir.listFiles()) {
            //（如果是文件）后利用delete方法删除，递归循环调用
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteDir(f.getAbsolutePath());
            }
        }
        // Delete results are ignored, so if any child survives, this final delete also fails
        // without notice.
        deleteDir.delete();
    }

    /**
     * 删除文件，或删除目录（文件夹）以及目录下的文件
     */
    public static void deleteFile(File f) {
        // A null or missing argument does nothing.
        if (f != null && f.exists()) {
            boolean isDeleted = false;
            if (f.isFile()) {
                isDeleted = f.delete();
            } else {
                File[] files = f.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        deleteFile(file);
                    }
                }
                // The directory is deleted after its contents, and the delete succeeds only if
                // every child was removed.
                isDeleted = f.delete();
            }
            // The scan broadcast goes out only for entries actually removed, once for each file
            // and directory along the recursion.
            if (isDeleted) {
                //通知图库更新
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f));
                MainApplication.getContext().sendBroadcast(scannerIntent);
            }
            return;
        }
    }

    /**
     * 创建单个文件,java只能创建路径下一层的文件,故创建文件前要创父目录
     *
     * @param filePath 要创建的文件的路径，你也可以使用绝对路径或相对路径
     * @return 创建文件成功返回true，失败返回false
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);
        // Returns false without changes when the path already exists as either a file or a
        // directory. A path ending in the separator is refused as a directory name.
        if (file.exists()) {
            LogUtil.logI("创建单个文件" + filePath + "失败，目标文件已存在！");
            return false;
        }
        if (filePath.endsWith(File.separator)) {
            LogUtil.logI("创建单个文件" + filePath + "失败，目标文件不能为目录！");
            return false;
        }
        //判断目标文件所在的文件夹是否存在，如果不存在，则创建它
        if (!file.getParentFile().exists()) {
            LogUtil.logI("目标文件所在目录不存在，准备创建它！");
                if (!file.getParentFile().mkdirs()) {
                LogUtil.logI("创建目标文件所在目录失败！");
                return false;
                }
            }
        //创建目标文件
        try {
            // createNewFile returns false if the file appeared in the meantime, and that is
            // reported as a failure.
            if (file.createNewFile()) {
                LogUtil.logI("创建单个文件" + filePath + "成功！");
                return true;
            } else {
                LogUtil.logI("创建单个文件" + filePath + "失败！");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.logI("创建单个文件" + filePath + "失败！" + e.getMessage());
            return false;
        }
    }

    /**
     * 根据路径创建文件夹
     */
    public static boolean createDir(String dirPath) {
        File dir1 = new File(dirPath);
        // 判断目录是否存在
        if (dir1.exists()) {
            LogUtil.logI("创建目录" + dirPath + "失败，目标目录已经存在");
            return false;
        }
        //当dirPath路径后不是'/'时，补上
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        //创建目录，不论有多层都生成目录
        if (dir1.mkdirs()) {
            LogUtil.logI("创建目录" + dirPath + "成功！");
            return true;
        } else {
            LogUtil.logI("创建目录" + dirPath + "失败！");
            return false;
        }
    }

    /**
     * 创建临时文件,不用的时候需使用 delete()方法删除临时文件
     *
     * @param prefix 临时文件名的前缀，prefix必须至少三个字符长；
     * @param suffix 临时文件名的后缀，如果suffix为null，就使用默认的后缀 ".tmp" 。
     * @param dirPath 临时文件夹路径，如果为null则使用默认路径
     * @return 创建的临时文件路径
     */
    public static String createTempFile(String prefix, String suffix, String dirPath) {
        File file;
        try {
            // With no directory given, File.createTempFile uses the system temp directory. A
            // prefix shorter than three characters makes it throw IllegalArgumentException, which
            // propagates to the caller.
            if (dirPath == null) {
                file = File.createTempFile(prefix, suffix);
                // Returns the canonical path, or null when an IOException occurs.
                return file.getCanonicalPath();
            } else {
                File dir = new File(dirPath);
                //如果临时文件所在目录不存在，首先创建
                if (!dir.exists()) {
                    if (!FileUtils.createDir(dirPath)) {
                        LogUtil.logI("创建临时文件失败，不能创建临时文件所在的目录！");
                        return null;
                    }
                }
                file = File.createTempFile(prefix, suffix, dir);
                return file.getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.logI("创建临时文件失败！" + e.getMessage());
            return null;
        }
    }

    /**
     * 递归删除目录
     */
    public static boolean deleteDir(File dir) {
        // Unlike deleteDir(String), this stops at the first child that cannot be deleted and
        // returns false. A plain file passed in is simply deleted.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) return false;
            }
        }
        return dir.delete();
    }

    public static boolean getFile(String pathStr, String name) {
        // The name is concatenated without a separator, so pathStr must end with one, as imgPath
        // does: imgPath + "a" checks .../yck_img/a.jpg.
        File file = new File(pathStr + name + ".jpg");
        return file.exists();
    }
}
