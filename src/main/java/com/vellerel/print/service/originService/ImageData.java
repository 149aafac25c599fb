/*
 * Holds one image to print in one of five forms. Each form has its own constructor, which also
 * stores a type code telling which fields hold the image. Raw bytes come with width and height, a
 * file path stays a path, and an InputStream is read fully into imageData and closed at
 * construction time. Position is given either as a dot offset or as an Alignment. The object
 * crosses processes as a Parcelable, and writeToParcel and the Parcel constructor handle the
 * fields in one fixed order.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ImageData:打印图像类，通过不同构造函数来指定图片打印的方式
 */
public class ImageData implements Parcelable {

    // Type: 不同type对应不同的构造函数
    public static final int IMAGE_DATA_TYPE_1 = 0x01; // byte array, 4 args constructor
    public static final int IMAGE_DATA_TYPE_2 = 0x02; // offset + file path
    public static final int IMAGE_DATA_TYPE_3 = 0x03; // alignment + file path
    public static final int IMAGE_DATA_TYPE_4 = 0x04; // offset + stream
    public static final int IMAGE_DATA_TYPE_5 = 0x05; // alignment + stream

    private int width;                   // 图片宽度：单位点数
    private int height;                  // 图片高度：单位点数
    private String imagePath     = null; // 图像文件路径
    private int offset           = 0;    // 打印点位偏移量
    private Alignment align      = null; // 图片相对于打印纸的对齐方式
    private byte[] imageData     = null; // 图像字节数据
    private InputStream stream   = null; // 图像流
    /**
     * Tells which constructor built the object and so which fields carry the image; see the
     * IMAGE_DATA_TYPE constants.
     */
    private int type;                    // 打印方式的类型标志

    /**
     * ImageData(offset,stream)
     * 指定图片的打印位置，图片流对象
     * @param offset 位置偏移量
     * @param stream 打印图片的流对象
     */
    public ImageData(int offset, InputStream stream) {
        // The stream is read at once into imageData and then closed, so the bytes survive
        // parceling; width and height stay 0 here.
        this.offset = offset;
        this.stream = stream;
        this.imageData = getByteArrayOutputStream(this.stream);
        this.type = IMAGE_DATA_TYPE_4;
    }

    /**
     * 读取图片流的全部字节，读取后关闭流
     * @param stream 图片流对象
     * @return 如果图片流为null，则返回空的 byte[]对象。
     */
    private byte[] getByteArrayOutputStream(InputStream stream) {
        // A null stream gives an empty array, never null, so imageData is non-null after either
        // stream constructor.
        if (stream == null) return new byte[0];
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        try {
            // Reads 4 KiB chunks until read returns -1 at end of stream, copying only the n bytes
            // each read filled.
            while (-1 != (n = stream.read(buffer))) {
                outputStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a read error, the bytes read so far are dropped, so an empty array is returned.
            e.printStackTrace();
            outputStream.reset();
        }
        // Taken before closing, so the returned bytes do not depend on close succeeding.
        byte[] data = outputStream.toByteArray();
        try {
            stream.close();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * ImageData(offset, width, height, imageData)
     * 指定图片在页面的实际位置[offset]，图片的宽度、高度、以及图像字节数据。
     * @param offset    位置偏移量
     * @param width     图片宽度，单位：点数
     * @param height    图片高度，单位：点数
     * @param imageData 图像字节数据
     */
    public ImageData(int offset, int width, int height, byte[] imageData) {
        // The array is stored by reference, so later changes to the caller's array show up in this
        // object.
        this.offset = offset;
        this.width = width;
        this.height = height;
        this.imageData = imageData;
        this.type = IMAGE_DATA_TYPE_1;
    }

    /**
     * ImageData(offset, imagePath)
     * 指定图片在页面的实际位置[offset]， 以及图片路径[imagePath]
     * @param offset    位置偏移量
     * @param imagePath 图片路径
     */
    public ImageData(int offset, String imagePath) {
        // Only the path is kept; the file is not opened here, and imageData stays null.
        this.offset = offset;
        this.imagePath = imagePath;
        this.type = IMAGE_DATA_TYPE_2;
    }

    /**
     * ImageData(Alignment, InputStream)
     * 指定图片在页面的对齐方式[align]，以及图片对应的流对象
     * @param align  页面的对齐方式
     * @param stream 图片对应的流对象
     */
    public ImageData(Alignment align, InputStream stream) {
        this.align = align;
        this.stream = stream;
        this.imageData = getByteArrayOutputStream(this.stream);
        this.type = IMAGE_DATA_TYPE_5;
    }

    /**
     * ImageData(Alignment, imagePath)
     * 指定图片在页面的对齐方式[align]，以及图片路径[imagePath]
     * @param align     页面的对齐方式
     * @param imagePath 图片路径
     */
    public ImageData(Alignment align, String imagePath) {
        // Like the offset and path constructor, but positioned by alignment; offset stays 0.
        this.align = align;
        this.imagePath = imagePath;
        this.type = IMAGE_DATA_TYPE_3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor: width, height, path, offset, align,
        // bytes, stream, type.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.imagePath);
        dest.writeInt(this.offset);
        dest.writeParcelable(this.align, flags);
        // A null array is written as a null marker and comes back as null from createByteArray, as
        // happens for the path constructors.
        dest.writeByteArray(this.imageData);
        // 流内容已读入imageData；不可序列化的流写为null
        dest.writeParcelable(this.stream instanceof Parcelable ? (Parcelable) this.stream : null, flags);
        dest.writeInt(this.type);
    }

    public static final Parcelable.Creator<ImageData> CREATOR
            = new Parcelable.Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel in) {
            return new ImageData(in);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };

    protected ImageData(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.imagePath = in.readString();
        this.offset = in.readInt();
        // Alignment's class loader is needed to rebuild it as a Parcelable; a null written above
        // is read back as null.
        this.align = in.readParcelable(Alignment.class.getClassLoader());
        this.imageData = in.createByteArray();
        this.stream = in.readParcelable(InputStream.class.getClassLoader());
        // Type is last on the wire, so it is read last.
        this.type = in.readInt();
    }

    public Alignment getAlign() {
        return align;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public byte[] getImageData() {
        return imageData;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getOffset() {
        return offset;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public void setAlign(Alignment align) {
        this.align = align;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Only the tag changes; the image fields are not adjusted to match the new type.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
