/*
 * Tracks one picked bill photo from its local file to its uploaded path, with setters called as
 * the upload proceeds. In the Parcel, Status is stored by its ordinal. Reordering the Status
 * constants would therefore make an earlier parcel read back as a different status.
 */
package com.belberel.b2b.lcz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bill photo picked for a quote request: local file path, upload state and, once uploaded, the
 * server path. Client-side only. Parcelable so the quote screen can keep its list across
 * recreation; the Parcel constructor must read what writeToParcel writes, in the same order.
 */
public class PhotoPriceBean implements Parcelable {

    /**
     * Local file path of the photo.
     */
    private String path;
    /**
     * Path returned by the upload; null until the upload succeeds.
     */
    private String httpPath;
    private Status status;

    /**
     * Builds a bean before any value is known; every field starts null and is set through the
     * setters.
     */
    public PhotoPriceBean() {
    }

    protected PhotoPriceBean(Parcel in) {
        path = in.readString();
        httpPath = in.readString();
        // -1 stands for a null status.
        int ordinal = in.readInt();
        status = ordinal < 0 ? null : Status.values()[ordinal];
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object from a
     * Parcel; newArray returns an array of nulls of the requested size.
     */
    public static final Creator<PhotoPriceBean> CREATOR = new Creator<PhotoPriceBean>() {
        @Override
        public PhotoPriceBean createFromParcel(Parcel in) {
            return new PhotoPriceBean(in);
        }

        @Override
        public PhotoPriceBean[] newArray(int size) {
            return new PhotoPriceBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(httpPath);
        // Worked case: a null status writes -1 and reads back as null; a status with ordinal 2
        // writes 2 and reads back as values()[2].
        dest.writeInt(status == null ? -1 : status.ordinal());
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHttpPath() {
        return httpPath;
    }

    public void setHttpPath(String httpPath) {
        this.httpPath = httpPath;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
