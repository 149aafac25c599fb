/*
 * Stand-in for the vendor print service's Alignment parcel (com.vellerel print service SDK, not
 * served): where an image sits on the paper, sent across the service binder by ImageData.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

public class Alignment implements Parcelable {

    public static final Creator<Alignment> CREATOR = new Creator<Alignment>() {
        @Override
        public Alignment createFromParcel(Parcel in) {
            return new Alignment(in);
        }

        @Override
        public Alignment[] newArray(int size) {
            return new Alignment[size];
        }
    };

    public enum AlignmentValue {
        LEFT,
        CENTER,
        RIGHT
    }

    AlignmentValue alignmentValue;

    public Alignment() {
    }

    public Alignment(AlignmentValue alignmentValue) {
        this.alignmentValue = alignmentValue;
    }

    protected Alignment(Parcel in) {
        int value = in.readInt();
        this.alignmentValue = value == -1 ? null : AlignmentValue.values()[value];
    }

    public AlignmentValue getAlignmentValue() {
        return alignmentValue;
    }

    public void setAlignmentValue(AlignmentValue alignmentValue) {
        this.alignmentValue = alignmentValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.alignmentValue == null ? -1 : this.alignmentValue.ordinal());
    }
}
