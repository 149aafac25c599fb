/*
 * Holds an optional scale mode, either normal or 16x8, and sends it through a Parcel as a single
 * int.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

public class ScaleMode implements Parcelable {

    public static final Creator<ScaleMode> CREATOR = new Creator<ScaleMode>() {
        @Override
        public ScaleMode createFromParcel(Parcel in) {
            return new ScaleMode(in);
        }

        @Override
        public ScaleMode[] newArray(int size) {
            return new ScaleMode[size];
        }
    };

    ScaleModeValue scaleModeValue;

    public enum ScaleModeValue{
        // 正常缩放
        NORMAL,
        // 16x8
        BASE16X8
    }
    public ScaleModeValue getScaleModeValue() {
        return scaleModeValue;
    }

    public void setScaleModeValue(ScaleModeValue scaleModeValue) {
        this.scaleModeValue = scaleModeValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum ordinal, or -1 for null; for example BASE16X8 goes out as 1 and NORMAL
        // as 0.
        dest.writeInt(this.scaleModeValue == null ? -1 : this.scaleModeValue.ordinal());
    }

    public ScaleMode() {
    }

    protected ScaleMode(Parcel in) {
        int tmpScaleModeValue = in.readInt();
        // The int is mapped back by its position in values(), so both sides need the same constant
        // order, and reordering the enum changes what existing parcels mean.
        this.scaleModeValue = tmpScaleModeValue == -1 ? null : ScaleModeValue.values()[tmpScaleModeValue];
    }

}
