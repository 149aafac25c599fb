/*
 * Bundles the per-app battery entries so that a whole list of AppBatteryUsageInfo can cross a
 * Binder call as one object. The list is written with writeTypedList and rebuilt with
 * createTypedArrayList through AppBatteryUsageInfo.CREATOR, so each element's layout is defined by
 * that class.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BatteryUsageInfo implements Parcelable {

    private List<AppBatteryUsageInfo> appBatteryUsageInfos;
    private double totalUsagePercent;
    private double totalUsagePower;

    public BatteryUsageInfo(){

    }

    protected BatteryUsageInfo(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        appBatteryUsageInfos = in.createTypedArrayList(AppBatteryUsageInfo.CREATOR);
    }

    public static final Creator<BatteryUsageInfo> CREATOR = new Creator<BatteryUsageInfo>() {
        @Override
        public BatteryUsageInfo createFromParcel(Parcel in) {
            return new BatteryUsageInfo(in);
        }

        @Override
        public BatteryUsageInfo[] newArray(int size) {
            return new BatteryUsageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(appBatteryUsageInfos);
    }
}
