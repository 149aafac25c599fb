/*
 * Describes the format of one print row: character size and magnification for ASCII and for
 * Chinese characters, horizontal and vertical spacing in dots, and picture magnification. Each
 * size or scale enum carries a fixed number, read through its package-private getValue, and the
 * public constants only alias the enum members. Each static factory fills just one group of fields
 * and leaves the rest unset (null, or -1 for spacing), so a factory-made Format sets a single
 * aspect. A Format crosses process boundaries as a Parcelable, written as enum ordinals plus -1
 * for unset fields, in one fixed order.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单行格式描述类
 * 描述单行格式(字符大小、字符格式-放大倍数、叠加打印间距、图片放大倍数)
 */
public class Format implements Parcelable {
    // 打印字符尺寸
    /*single row format*//*ASC字符大小: 5x7; 7x7; 16x8; 24x12; 24x8; 32x12*/
    public static final AscSize ASC_DOT5x7    = AscSize.DOT5x7;
    public static final AscSize ASC_DOT7x7    = AscSize.DOT7x7;
    public static final AscSize ASC_DOT16x8   = AscSize.DOT16x8;
    public static final AscSize ASC_DOT24x12  = AscSize.DOT24x12;
    public static final AscSize ASC_DOT24x8   = AscSize.DOT24x8;
    public static final AscSize ASC_DOT32x12  = AscSize.DOT32x12;

    /*single row format*//*汉字字符大小: 16x16; 24x24; 24x16; 32x24*/
    public static final HzSize HZ_DOT16x16    = HzSize.DOT16x16;
    public static final HzSize HZ_DOT24x24    = HzSize.DOT24x24;
    public static final HzSize HZ_DOT24x16    = HzSize.DOT24x16;
    public static final HzSize HZ_DOT32x24    = HzSize.DOT32x24;

    /*single row format*//*图片放大倍数：1x1; 2x2; 3x3*/
    public static final PicScale PIC_SC1x1    = PicScale.SC1x1; // 值：1
    public static final PicScale PIC_SC2x2    = PicScale.SC2x2; // 值：2
    public static final PicScale PIC_SC3x3    = PicScale.SC3x3; // 值：3
    // 打印字符放大倍数
    public enum AscScale {
        /*single row format*//*放大倍数：横1纵1; 横2纵1; 横2纵1(空一格); 横1纵 2; 横2纵2; 横1纵3; 横2纵3; 横3纵1; 横3纵2; 横3纵3*/
        SC1x1(1),  SC2x1(2), SC2x1SP(3), SC1x2(4),  SC2x2(5),
        /**
         * Numbers run from 1 to 10 in declared order, so for this enum getValue is always ordinal
         * + 1; for example SC1x2 has ordinal 3 and value 4.
         */
        SC1x3(6),  SC2x3(7),    SC3x1(8), SC3x2(9), SC3x3(10);

        /**
         * Set once by the constructor; getValue exposes this number, while Parcel transfer uses
         * the ordinal instead.
         */
        private int mValue;

        AscScale(int value) {
            this.mValue = value;
        }

        /**
         * 取枚举值
         * @return 枚举值
         */
        int getValue() {
            return this.mValue;
        }
    }

    /**
     * Uses the same number as AscScale for each shared name but has no SP member, so 3 is skipped
     * and from SC1x2 on the value is ordinal + 2 (SC1x2: ordinal 2, value 4).
     */
    public enum HzScale {
        /*single row format*//*放大倍数：横1纵1; 横2纵1; 横1纵 2; 横2纵2; 横1纵3; 横2纵3; 横3纵1; 横3纵2; 横3纵3*/
        SC1x1(1),  SC2x1(2),  SC1x2(4), SC2x2(5),
        SC1x3(6),  SC2x3(7),  SC3x1(8), SC3x2(9), SC3x3(10);

        private int mValue;

        HzScale(int value) {
            this.mValue = value;
        }

        /**
         * 取枚举值
         * @return 枚举值
         */
        int getValue() {
            return this.mValue;
        }
    }

    // 单行打印字符高宽倍数
    public static final AscScale ASC_SC1x1    = AscScale.SC1x1;    // 值：1
    public static final AscScale ASC_SC1x2    = AscScale.SC1x2;    // 值：4
    public static final AscScale ASC_SC1x3    = AscScale.SC1x3;    // 值：6
    public static final AscScale ASC_SC2x1    = AscScale.SC2x1;    // 值：2
    public static final AscScale ASC_SC2x2    = AscScale.SC2x2;    // 值：5
    public static final AscScale ASC_SC2x3    = AscScale.SC2x3;    // 值：7
    public static final AscScale ASC_SC3x1    = AscScale.SC3x1;    // 值：8
    public static final AscScale ASC_SC3x2    = AscScale.SC3x2;    // 值：9
    public static final AscScale ASC_SC3x3    = AscScale.SC3x3;    // 值：10
    public static final AscScale ASC_SC2x1SP  = AscScale.SC2x1SP;  // 值：3

    // 单行打印字符高宽倍数
    public static final HzScale HZ_SC1x1  = HzScale.SC1x1;    // 值：1
    public static final HzScale HZ_SC1x2  = HzScale.SC1x2;    // 值：4
    public static final HzScale HZ_SC1x3  = HzScale.SC1x3;    // 值：6
    public static final HzScale HZ_SC2x1  = HzScale.SC2x1;    // 值：2
    public static final HzScale HZ_SC2x2  = HzScale.SC2x2;    // 值：5
    public static final HzScale HZ_SC2x3  = HzScale.SC2x3;    // 值：7
    public static final HzScale HZ_SC3x1  = HzScale.SC3x1;    // 值：8
    public static final HzScale HZ_SC3x2  = HzScale.SC3x2;    // 值：9
    public static final HzScale HZ_SC3x3  = HzScale.SC3x3;    // 值：10

    // 打印字符尺寸
    public enum AscSize {
        /**
         * Values 1 to 6 follow declared order; inserting or reordering members changes both these
         * numbers and the ordinals written to a Parcel.
         */
        DOT5x7(1),  DOT7x7(2),  DOT16x8(3),
        DOT24x12(4), DOT24x8(5), DOT32x12(6);

        private int mValue;

        AscSize(int value) {
            this.mValue = value;
        }

        /**
         * 取枚举值
         * @return 枚举值
         */
        int getValue() {
            return this.mValue;
        }
    }

    // 打印字符尺寸
    public enum HzSize {
        /**
         * Values 1 to 4 in declared order, each one more than the member's ordinal.
         */
        DOT16x16(1),  DOT24x24(2),  DOT24x16(3),  DOT32x24(4);

        private int mValue;

        HzSize(int value) {
            this.mValue = value;
        }

        /**
         * 取枚举值
         * @return 枚举值
         */
        int getValue() {
            return this.mValue;
        }
    }

    // 单行打印图形放大倍数
    public enum PicScale {
        /**
         * The value equals the magnification itself: SC2x2 has value 2.
         */
        SC1x1(1),  SC2x2(2),  SC3x3(3);

        private int mValue;

        PicScale(int value) {
            this.mValue = value;
        }

        /**
         * 取枚举值
         * @return 枚举值
         */
        int getValue() {
            return this.mValue;
        }
    }

    /**
     * A null enum field means that aspect is not set; every field starts unset.
     */
    private AscScale mAscScale         = null;
    private HzScale mHzScale           = null;
    private AscSize mAscSize           = null;
    private HzSize mHzSize             = null;
    /**
     * -1 is the unset marker for spacing, both in memory and on the Parcel.
     */
    private int mXSpace                = -1;    // 点数
    private int mYSpace                 = -1;  // 点数
    private PicScale mPicScale          = null;

    /**
     * 创建指定ASC字符大小及放大倍数的格式
     * @param ascSize 字符大小
     * @param asciScale 字符放大倍数
     * @return 格式对象
     */
    public static Format asc(AscSize ascSize, AscScale asciScale) {
        // Both arguments may be null; a null just leaves that field unset, and the one-argument
        // overloads below rely on this.
        Format format = new Format();
        format.setAscSize(ascSize);
        format.setAscScale(asciScale);
        return format;
    }
    public static Format asc(AscSize ascSize) {
        return asc(ascSize, null);
    }
    public static Format asc(AscScale asciScale) {
        return asc(null, asciScale);
    }

    /**
     * 创建指定汉字大小及放大倍数的格式
     * @param hzSize 汉字大小
     * @param hzScale 汉字放大倍数
     * @return 格式对象
     */
    public static Format hz(HzSize hzSize, HzScale hzScale) {
        // Same pattern as asc: only the Chinese-character fields are set, and a null argument
        // stays unset.
        Format format = new Format();
        format.setHzSize(hzSize);
        format.setHzScale(hzScale);
        return format;
    }
    public static Format hz(HzSize hzSize) {
        return hz(hzSize, null);
    }
    public static Format hz(HzScale hzScale) {
        return hz(null, hzScale);
    }

    /**
     * 创建指定横向、纵向间距的格式
     * @param x 横向间距
     * @param y 纵向间距
     * @return 格式对象
     */
    public static Format space(int x, int y) {
        // Both values are stored as given with no range check; a value of -1 cannot be told apart
        // from unset.
        Format format = new Format();
        format.setXSpace(x);
        format.setYSpace(y);
        return format;
    }

    /**
     * 创建指定图片放大倍数的格式
     * @param picScale 图片放大倍数
     * @return 格式对象
     */
    public static Format pic(PicScale picScale) {
        // Only mPicScale is set; a null argument gives a Format with nothing set.
        Format format = new Format();
        format.setPicScale(picScale);
        return format;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out in a fixed order (ASCII scale, Chinese scale, ASCII size, Chinese size, X
     * space, Y space, picture scale) that Format(Parcel) reads in exactly the same order, so any
     * change must be made on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums travel as ordinals, not getValue numbers, with -1 for null; for example an
        // AscScale of SC1x2 is written as 3 and read back as values()[3], which is SC1x2 again.
        dest.writeInt(mAscScale == null ? -1 : mAscScale.ordinal());
        dest.writeInt(mHzScale == null ? -1 : mHzScale.ordinal());
        dest.writeInt(mAscSize == null ? -1 : mAscSize.ordinal());
        dest.writeInt(mHzSize == null ? -1 : mHzSize.ordinal());
        dest.writeInt(mXSpace);
        dest.writeInt(mYSpace);
        dest.writeInt(mPicScale == null ? -1 : mPicScale.ordinal());
    }

    /**
     * Android uses this creator to rebuild a Format from a Parcel, delegating to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Format> CREATOR
            = new Parcelable.Creator<Format>() {
        @Override
        public Format createFromParcel(Parcel in) {
            return new Format(in);
        }

        @Override
        public Format[] newArray(int size) {
            return new Format[size];
        }
    };

    /**
     * Leaves every field unset; the setters can then fill any combination of fields on one Format.
     */
    public Format() {

    }

    protected Format(Parcel in) {
        int ascScale = in.readInt();
        // -1 maps back to null; any other number is used as an index into values(), so a number
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        mAscScale = ascScale == -1 ? null : AscScale.values()[ascScale];
        int hzScale = in.readInt();
        mHzScale = hzScale == -1 ? null : HzScale.values()[hzScale];
        int ascSize = in.readInt();
        mAscSize = ascSize == -1 ? null : AscSize.values()[ascSize];
        int hzSize = in.readInt();
        mHzSize = hzSize == -1 ? null : HzSize.values()[hzSize];
        // Spacing is copied without mapping, so an unset -1 stays -1.
        mXSpace = in.readInt();
        mYSpace = in.readInt();
        int picScale = in.readInt();
        mPicScale = picScale == -1 ? null : PicScale.values()[picScale];
    }

    /**
     * Getters return the stored value as is, so an aspect that was never set comes back as null,
     * or -1 for spacing.
     */
    public AscScale getAscScale() {
        return mAscScale;
    }

    public AscSize getAscSize() {
        return mAscSize;
    }

    public HzScale getHzScale() {
        return mHzScale;
    }

    public HzSize getHzSize() {
        return mHzSize;
    }

    public PicScale getPicScale() {
        return mPicScale;
    }

    public int getXSpace() {
        return mXSpace;
    }

    public int getYSpace() {
        return mYSpace;
    }

    /**
     * Setters store the value as given; passing null to an enum setter marks that aspect unset
     * again, and the spacing setters accept any int.
     */
    public void setAscScale(AscScale ascScale) {
        mAscScale = ascScale;
    }

    public void setAscSize(AscSize ascSize) {
        mAscSize = ascSize;
    }

    public void setHzScale(HzScale hzScale) {
        mHzScale = hzScale;
    }

    public void setHzSize(HzSize hzSize) {
        mHzSize = hzSize;
    }

    public void setPicScale(PicScale picScale) {
        mPicScale = picScale;
    }

    public void setXSpace(int XSpace) {
        mXSpace = XSpace;
    }

    public void setYSpace(int YSpace) {
        mYSpace = YSpace;
    }
}
