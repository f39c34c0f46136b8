/*
 * Holds three process-wide lists in static fields: photo image paths, camera image paths and
 * PhotoPriceBean entries. Callers change the lists through the getters, and clearAll empties all
 * three at once.
 */
package com.belberel.b2b.lcz.container;

import com.belberel.b2b.lcz.model.PhotoPriceBean;

import java.util.LinkedList;

public class ImageContainer {
    /**
     * 相册资源
     */
    private static LinkedList<String> photoImgPaths = new LinkedList<>();

    /**
     * 拍照资源路径
     */
    private static LinkedList<String> cameraImgPaths = new LinkedList<>();

    /**
     * 相册信息,用于构造相册
     */
    private static LinkedList<PhotoPriceBean> photoPriceBeanList = new LinkedList<>();

    /**
     * Returns the live list, not a copy, so an item one caller adds is seen by every other caller.
     */
    public static LinkedList<String> getPhotoImgPaths() {
        return photoImgPaths;
    }

    public static LinkedList<String> getCameraImgPaths() {
        return cameraImgPaths;
    }

    public static LinkedList<PhotoPriceBean> getPhotoPriceBeanList() {
        return photoPriceBeanList;
    }

    public static void clearAll() {
        photoImgPaths.clear();
        cameraImgPaths.clear();
        photoPriceBeanList.clear();
    }
}
