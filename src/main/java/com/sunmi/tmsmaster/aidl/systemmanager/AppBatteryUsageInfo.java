/*
 * Carries one app's battery consumption figures across a Binder boundary as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the eight fields in the same order and with
 * the same types, because a Parcel stores no field names and values are read back purely by
 * position. CREATOR is what the receiving side uses to rebuild instances.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AppBatteryUsageInfo implements Parcelable {

    private int uid;                //应用id
    private String appType;       //应用类型
    private String packageName;     //应用包名
    private String appName;         //应用名称
    private int usagePercent;       //电量使用百分比
    private double totalPowerMah;   //消耗电量(mAh)
    private int shouldHide;         //是否隐藏
    private long usageTimeMs;       //使用时间(ms)

    public AppBatteryUsageInfo() {

    }

    /**
     * Reads in the sequence writeToParcel writes: int, three strings, int, double, int, long.
     * Reordering or retyping one side without the other shifts every later value.
     */
    protected AppBatteryUsageInfo(Parcel in) {
        uid = in.readInt();
        appType = in.readString();
        packageName = in.readString();
        appName = in.readString();
        usagePercent = in.readInt();
        totalPowerMah = in.readDouble();
        shouldHide = in.readInt();
        usageTimeMs = in.readLong();
    }

    public static final Creator<AppBatteryUsageInfo> CREATOR = new Creator<AppBatteryUsageInfo>() {
        @Override
        public AppBatteryUsageInfo createFromParcel(Parcel in) {
            return new AppBatteryUsageInfo(in);
        }

        @Override
        public AppBatteryUsageInfo[] newArray(int size) {
            return new AppBatteryUsageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be appended here and in the Parcel constructor at the same position, or
        // older readers will misread the data that follows.
        dest.writeInt(uid);
        dest.writeString(appType);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeInt(usagePercent);
        dest.writeDouble(totalPowerMah);
        dest.writeInt(shouldHide);
        dest.writeLong(usageTimeMs);
    }
}
