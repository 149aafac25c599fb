/*
 * Carries one monochrome image across processes as a Parcelable, in one of four forms picked by
 * the constructor: raw data without grayscale (type 1), image data with a grayscale factor (type
 * 2), a bmp path with a factor (type 3), or a bmp path without one (type 4). Each constructor sets
 * the offset, the fields its form uses, and the matching type, and leaves the rest null.
 * writeToParcel and the Parcel constructor, reached through CREATOR, move all six fields in one
 * fixed order whether they are set or not.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

public class MonochromeBmp implements Parcelable {

    /**
     * 放图片数据，不需要灰度
     */
    public static final int MONOCHROME_BMP_TYPE_1 = 1;
    /**
     * 放图片数据，需要灰度
     */
    public static final int MONOCHROME_BMP_TYPE_2 = 2;
    /**
     * 放bmp图片路径，需要灰度
     */
    public static final int MONOCHROME_BMP_TYPE_3 = 3;
    /**
     * 放bmp图片路径，不需要灰度
     */
    public static final int MONOCHROME_BMP_TYPE_4 = 4;

    /**
     * 图片的填充位置偏移
     */
    private int offset;
    /**
     * 图片数据
     */
    private byte[] bmpData;
    /**
     * 灰度因子
     */
    private Factor factor;
    /**
     * 图片数据，未加任何灰度信息、位置偏移等
     */
    private byte[] imageData;
    /**
     * bmp图片路径
     */
    private String bmpPath;
    /**
     * 数据类型
     */
    private int type;

    /**
     * @param offset  填充位置的偏移
     * @param bmpData 图片的裸数据
     */
    public MonochromeBmp(int offset, byte[] bmpData) {
        this.offset = offset;
        this.bmpData = bmpData;
        this.type = MONOCHROME_BMP_TYPE_1;
    }

    /**
     * @param offset   填充位置的偏移
     * @param factor 灰度因子
     * @param imageData 图片数据，未加任何灰度信息、位置偏移等
     */
    public MonochromeBmp(int offset, Factor factor, byte[] imageData) {
        this.offset = offset;
        this.factor = factor;
        this.imageData = imageData;
        this.type = MONOCHROME_BMP_TYPE_2;
    }

    /**
     * @param offset    填充位置的偏移
     * @param factor  灰度因子
     * @param bmpPath bmp图片路径
     */
    public MonochromeBmp(int offset, Factor factor, String bmpPath) {
        this.offset = offset;
        this.factor = factor;
        this.bmpPath = bmpPath;
        this.type = MONOCHROME_BMP_TYPE_3;
    }

    /**
     * @param offset    填充位置的偏移
     * @param bmpPath bmp图片路径
     */
    public MonochromeBmp(int offset, String bmpPath) {
        this.offset = offset;
        this.bmpPath = bmpPath;
        this.type = MONOCHROME_BMP_TYPE_4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor exactly; adding or
        // reordering a field means changing both sides, or every later field is read from the
        // wrong bytes.
        dest.writeInt(this.offset);
        // A null array or a null factor is written as a marker that reads back as null, so each
        // form's unused fields round-trip as null.
        dest.writeByteArray(this.bmpData);
        dest.writeParcelable(this.factor, flags);
        dest.writeByteArray(this.imageData);
        dest.writeString(this.bmpPath);
        dest.writeInt(this.type);
    }

    /**
     * Reads in the same order writeToParcel wrote; the Factor class loader lets readParcelable
     * rebuild the nested factor object.
     */
    protected MonochromeBmp(Parcel in) {
        this.offset = in.readInt();
        this.bmpData = in.createByteArray();
        this.factor = in.readParcelable(Factor.class.getClassLoader());
        this.imageData = in.createByteArray();
        this.bmpPath = in.readString();
        this.type = in.readInt();
    }

    /**
     * Parcel uses this to rebuild instances on the receiving side; it only delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<MonochromeBmp> CREATOR = new Parcelable.Creator<MonochromeBmp>() {
        @Override
        public MonochromeBmp createFromParcel(Parcel source) {
            return new MonochromeBmp(source);
        }

        @Override
        public MonochromeBmp[] newArray(int size) {
            return new MonochromeBmp[size];
        }
    };

    public byte[] getBmpData() {
        return bmpData;
    }

    public String getBmpPath() {
        return bmpPath;
    }

    public Factor getFactor() {
        return factor;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getOffset() {
        return offset;
    }

    public int getType() {
        return type;
    }

    public void setBmpData(byte[] bmpData) {
        this.bmpData = bmpData;
    }

    public void setBmpPath(String bmpPath) {
        this.bmpPath = bmpPath;
    }

    public void setFactor(Factor factor) {
        this.factor = factor;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * The setters change fields independently and setType checks nothing, so a caller who switches
     * forms must keep type and data in step.
     */
    public void setType(int type) {
        this.type = type;
    }
}
