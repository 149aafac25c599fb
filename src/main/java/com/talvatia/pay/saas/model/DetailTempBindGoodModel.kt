/*
 * Carries one goods-to-menu binding (ids and names) between Android components as a Parcelable and
 * through Java serialization as a Serializable. The nested Creator rebuilds an instance by reading
 * the four constructor fields in the same order writeToParcel writes them.
 */
package com.talvatia.pay.saas.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class DetailTempBindGoodModel(
    var goodsId: Long,
    var goodsName: String,
    var menuName: String,
    var menuId: Long
) : Parcelable, Serializable {

    /**
     * Skipped by Java serialization and by writeToParcel, so a copy made from a parcel gets -1
     * again from this initializer.
     */
    @Transient
    var tmpNm = -1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(goodsId)
        parcel.writeString(goodsName)
        parcel.writeString(menuName)
        parcel.writeLong(menuId)
    }

    companion object {
        const val MENU_TYPE = -8888L

        @JvmField
        val CREATOR: Parcelable.Creator<DetailTempBindGoodModel> = Creator()
    }

    class Creator : Parcelable.Creator<DetailTempBindGoodModel> {
        override fun createFromParcel(parcel: Parcel): DetailTempBindGoodModel {
            return DetailTempBindGoodModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DetailTempBindGoodModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This overloads equals and does not override equals(Any?): it returns true when the goodsIds
     * match and otherwise falls back to Any's identity check.
     */
    fun equals(other: DetailTempBindGoodModel?): Boolean {
        if (other == null) return false
        if (other.goodsId == goodsId && other.goodsId == goodsId) {
            return true
        }
        return super.equals(other)
    }

}
