/*
 * Holds one image's raw bytes with its width, height, stride, id, serial number and creation time,
 * and carries it between processes through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in one order: sn, id, width, height, stride, then data as a
 * blob. CREATOR sends unparcelling to that constructor. getFormatName joins the fields and the
 * timestamp into one name string.
 */
package com.tools;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 一张图像的数据及其信息，可通过Parcel在进程间传递
 */
public class XCImage implements Parcelable{

	public int     width;
	public int     height;
	public int     stride;
	public byte[]	data;
	public Date    timeStamp;  // 创建时间戳
	public String  sn;         // 序列号
	public int     id;

	public XCImage(final byte[] data, final int width, final int height,
	               final int stride, final int id, final String sn) {
		this.width  = width;
		this.height = height;
		this.stride = stride;
		this.sn     = sn;
		this.id     = id;
		this.timeStamp = new Date();
		// The caller's array is kept as is, not copied, so later writes to it show up in this
		// image.
		this.data = data;
	}

	public String getFormatName() {
		// HH is the 24-hour clock, so 13:05 and 01:05 format their hour as 13 and 01.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// For sn A1, id 3, width 640, height 480 and stride 640, this returns A1_ followed by the
		// 17-digit time, then _3_640_480_640.
		return sn + "_" + sdf.format(this.timeStamp) + "_" + id + "_" + width + "_"+ height + "_" + stride;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// timeStamp is not written, so an image read back from a Parcel gets the time it was read.
		dest.writeString(this.sn);
		dest.writeInt(this.id);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeInt(this.stride);
		// Must stay last, because the constructor reads it last with readBlob.
		dest.writeBlob(this.data);
	}

	public static final Parcelable.Creator<XCImage> CREATOR = new Parcelable.Creator<XCImage>() {

		@Override
		public XCImage createFromParcel(Parcel in) {
			return new XCImage(in);
		}

		@Override
		public XCImage[] newArray(int size) {
			return new XCImage[size];
		}
	};

	public XCImage(Parcel in) {
		// 注意：反序列化顺序与上面writeToParcel的变量存入顺序保持一致
		this.sn   = in.readString();
		this.id   = in.readInt();
		this.width = in.readInt();
		this.height = in.readInt();
		this.stride = in.readInt();
		this.data = in.readBlob();
		this.timeStamp = new Date();
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public int getStride() { return stride; }

	public String getSn() {
		return sn;
	}

	public int getId() {
		return id;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public byte[] getData() {
		return data;
	}
}
