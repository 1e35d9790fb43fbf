/*
 * One selectable child of a RegionBean: a name plus an isSel flag, with chained setters and
 * Parcelable support.
 */
package com.daltevel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionChildBean implements Parcelable {
    private String name;
    private boolean isSel;

    public boolean isSel() {
        return isSel;
    }

    public RegionChildBean setSel(boolean sel) {
        isSel = sel;
        return this;
    }

    public String getName() {
        return name;
    }

    public RegionChildBean setName(String name) {
        this.name = name;
        return this;
    }

    public RegionChildBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The flag goes into the parcel as one byte, 1 for true and 0 for false. The constructor
        // below reads the name first and then the flag, treating any nonzero byte as true.
        dest.writeByte(this.isSel ? (byte) 1 : (byte) 0);
    }

    protected RegionChildBean(Parcel in) {
        this.name = in.readString();
        this.isSel = in.readByte() != 0;
    }

    public static final Creator<RegionChildBean> CREATOR = new Creator<RegionChildBean>() {
        @Override
        public RegionChildBean createFromParcel(Parcel source) {
            return new RegionChildBean(source);
        }

        @Override
        public RegionChildBean[] newArray(int size) {
            return new RegionChildBean[size];
        }
    };
}
