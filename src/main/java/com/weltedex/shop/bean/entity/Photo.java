package com.weltedex.shop.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on the device: its media id (-1 when only the path is known) and file path, and
 * whether it is picked. Parcelable so a list can travel in an Intent.
 */
public class Photo implements Parcelable {

    public int id;
    public String path;
    public boolean isSelected;

    public Photo(int id, String path, boolean isSelected) {
        this.id = id;
        this.path = path;
        this.isSelected = isSelected;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in.readInt(), in.readString(), in.readByte() != 0);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
