/*
 * Holds three strings for a stored file (a name, an id and a cover) and makes them Parcelable, so
 * they can be written to a Parcel and rebuilt from one. writeToParcel writes the fields in one
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.zenvitor.template.demo.util.oss;

import android.os.Parcel;
import android.os.Parcelable;

public class OssFile implements Parcelable {
    /**
     * 文件名称
     */
    private String fileName;
    /**
     * fileId
     */
    private String fileId;
    /**
     * 封面
     */
    private String cover;

    public OssFile() {

    }

    /**
     * Reads in the order writeToParcel wrote: name, id, cover. Changing the order on only one side
     * swaps values between fields.
     */
    protected OssFile(Parcel in) {
        fileName = in.readString();
        fileId = in.readString();
        cover = in.readString();
    }

    public String getCover() {
        return cover;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileId);
        dest.writeString(cover);
    }

    /**
     * Android looks up this public static field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<OssFile> CREATOR = new Creator<OssFile>() {
        @Override
        public OssFile createFromParcel(Parcel in) {
            return new OssFile(in);
        }

        @Override
        public OssFile[] newArray(int size) {
            return new OssFile[size];
        }
    };
}
