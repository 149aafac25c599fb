/*
 * Holds usage statistics for one package over a time window and moves them between processes as a
 * Parcelable. Three paths share one field layout: writeToParcel produces it, while the Parcel
 * constructor (reached through CREATOR) and readFromParcel consume it. All three must stay in
 * step, since each value is recovered only by its position and type. toString formats every field
 * for logs.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AppUsageState implements Parcelable {

    private String packageName;             //应用包名
    private long beginTimeStamp;            //应用事件的起始时间戳，单位为毫秒
    private long endTimeStamp;              //统计的终止时间戳，单位为毫秒
    private long lastTimeUsed;              //上次使用时间
    private long totalTimeInForeground;     //前台总时间(单位毫秒)
    private int launchCount;                //启动次数
    private int lastEvent;                  //UsageEvents.Event.MOVE_TO_BACKGROUND等

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeLong(this.beginTimeStamp);
        dest.writeLong(this.endTimeStamp);
        dest.writeLong(this.lastTimeUsed);
        dest.writeLong(this.totalTimeInForeground);
        dest.writeInt(this.launchCount);
        dest.writeInt(this.lastEvent);
    }

    /**
     * Overwrites every field of this existing instance instead of creating a new one, reading the
     * same sequence as the Parcel constructor. Any change to the layout has to be made here, in
     * writeToParcel and in that constructor together.
     */
    public void readFromParcel(Parcel source) {
        this.packageName = source.readString();
        this.beginTimeStamp = source.readLong();
        this.endTimeStamp = source.readLong();
        this.lastTimeUsed = source.readLong();
        this.totalTimeInForeground = source.readLong();
        this.launchCount = source.readInt();
        this.lastEvent = source.readInt();
    }

    public AppUsageState() {
    }

    /**
     * Called by CREATOR.createFromParcel. It reads from the Parcel's current position, so the
     * caller must have positioned it at the start of this object's data.
     */
    protected AppUsageState(Parcel in) {
        this.packageName = in.readString();
        this.beginTimeStamp = in.readLong();
        this.endTimeStamp = in.readLong();
        this.lastTimeUsed = in.readLong();
        this.totalTimeInForeground = in.readLong();
        this.launchCount = in.readInt();
        this.lastEvent = in.readInt();
    }

    public static final Parcelable.Creator<AppUsageState> CREATOR = new Parcelable.Creator<AppUsageState>() {
        @Override
        public AppUsageState createFromParcel(Parcel source) {
            return new AppUsageState(source);
        }

        @Override
        public AppUsageState[] newArray(int size) {
            return new AppUsageState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Quotes packageName, so an empty name prints as '' while a null one prints as 'null'.
        return "AppUsageState{" +
                "packageName='" + packageName + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", lastTimeUsed=" + lastTimeUsed +
                ", totalTimeInForeground=" + totalTimeInForeground +
                ", launchCount=" + launchCount +
                ", lastEvent=" + lastEvent +
                '}';
    }
}
