/*
 * Stand-in for the vendor print service's Factor parcel (com.vellerel print service SDK, not
 * served): the width and height magnification of a monochrome bitmap, sent by MonochromeBmp.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

public class Factor implements Parcelable {

    public static final Creator<Factor> CREATOR = new Creator<Factor>() {
        @Override
        public Factor createFromParcel(Parcel in) {
            return new Factor(in);
        }

        @Override
        public Factor[] newArray(int size) {
            return new Factor[size];
        }
    };

    private int width = 1;
    private int height = 1;

    public Factor() {
    }

    public Factor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected Factor(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
