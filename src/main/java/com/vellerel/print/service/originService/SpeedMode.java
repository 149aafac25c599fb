/*
 * Holds an optional speed mode, slow or fast, and sends it through a Parcel as one int: the enum
 * ordinal, or -1 when unset.
 */
package com.vellerel.print.service.originService;

import android.os.Parcel;
import android.os.Parcelable;

public final class SpeedMode implements Parcelable {

   public static final Creator<SpeedMode> CREATOR = new Creator<SpeedMode>() {
      @Override
      public SpeedMode createFromParcel(Parcel in) {
         return new SpeedMode(in);
      }

      @Override
      public SpeedMode[] newArray(int size) {
         return new SpeedMode[size];
      }
   };
   private SpeedModeValue speedModeValue;

   public SpeedMode() {
   }

   protected SpeedMode(Parcel in) {
      int tmpSpeedModeValue = in.readInt();
      // -1 restores null; any other value indexes values(), so 1 gives FASTMODE and an int outside
      // the range throws.
      this.speedModeValue = tmpSpeedModeValue == -1 ? null : SpeedModeValue.values()[tmpSpeedModeValue];
   }

   public SpeedModeValue getSpeedModeValue() {
      return speedModeValue;
   }

   public void setSpeedModeValue(SpeedModeValue speedModeValue) {
      this.speedModeValue = speedModeValue;
   }

   /**
    * Constant order is part of the parcel format because ordinals are what travel, so new
    * constants belong at the end.
    */
   public enum SpeedModeValue {
      // 慢速模式
      SLOWMODE,
      // 快速模式
      FASTMODE;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.speedModeValue == null ? -1 : this.speedModeValue.ordinal());
   }
}
