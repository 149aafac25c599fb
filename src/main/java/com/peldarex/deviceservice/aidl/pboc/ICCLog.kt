/*
 * Carries one transaction log entry as a Parcelable: amounts, date, time, country and currency
 * codes, counter, merchant name and a TLV block. In the parcel, each fixed-size field is followed
 * by its flag byte, and the parcel constructor must read fields in the same order writeToParcel
 * writes them. Fixed fields are filled in place, so they keep their declared sizes. The TLV block
 * is rebuilt with a length capped by tlvLen.
 */
package com.peldarex.deviceservice.aidl.pboc

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

class ICCLog : Parcelable {

    var amount: ByteArray = ByteArray(6)//交易金额
    var amountOth: ByteArray = ByteArray(6)//其他金额
    var date: ByteArray = ByteArray(3)//交易日期
    var time: ByteArray = ByteArray(3)//交易时间
    var cntCode: ByteArray = ByteArray(2)//国家代码
    var curCode: ByteArray = ByteArray(2)//货币代码
    var atc: ByteArray = ByteArray(2)//应用交易计数器
    var mchName: ByteArray = ByteArray(30)//商户名

    /**
     * The initializer bypasses the setter, so tlvLen stays 0 until tlv is assigned.
     */
    var tlv:ByteArray? = ByteArray(50)
        set(value) {
            field = value
            tlvLen = value?.size ?: 0
        }

    /**
     * Written as an Int just before tlv, and used on read as the upper bound on the TLV bytes
     * kept.
     */
    private var tlvLen:Int = 0
    var amtFlg: Byte = 0//交易金额标志
    var amtOthFlg: Byte = 0//其他金额标志
    var dateFlg: Byte = 0//交易日期标志
    var timeFlg: Byte = 0//交易时间标志
    var cntCodeCFlg: Byte = 0//国家代码标志
    var curCodeFlg: Byte = 0//货币代码标志
    var atcFlg: Byte = 0//应用交易计数器标志
    var serveType: Byte = 0//交易类型
    var serveTypeFlg: Byte = 0//交易类型标志
    var mchFlg: Byte = 0//商户名字标志

    constructor()

    constructor(source: Parcel){
        readByteArray(source.createByteArray(), amount)
        amtFlg = source.readByte()
        readByteArray(source.createByteArray(), amountOth)
        amtOthFlg = source.readByte()
        readByteArray(source.createByteArray(), date)
        dateFlg = source.readByte()
        readByteArray(source.createByteArray(), time)
        timeFlg = source.readByte()
        readByteArray(source.createByteArray(), cntCode)
        cntCodeCFlg = source.readByte()
        readByteArray(source.createByteArray(), curCode)
        curCodeFlg = source.readByte()
        readByteArray(source.createByteArray(), atc)
        atcFlg = source.readByte()
        // The transaction type and its flag sit between atcFlg and mchName both here and in
        // writeToParcel; moving them on one side only misaligns every later field.
        serveType = source.readByte()
        serveTypeFlg = source.readByte()
        readByteArray(source.createByteArray(), mchName)
        mchFlg = source.readByte()
        tlvLen = source.readInt()
        val tlvLength = tlvLen
        tlv = readByteArray(source.createByteArray(), tlvLen)
        // the setter recomputes the length; keep the one read from the parcel
        tlvLen = tlvLength
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByteArray(amount)
        dest.writeByte(amtFlg)
        dest.writeByteArray(amountOth)
        dest.writeByte(amtOthFlg)
        dest.writeByteArray(date)
        dest.writeByte(dateFlg)
        dest.writeByteArray(time)
        dest.writeByte(timeFlg)
        dest.writeByteArray(cntCode)
        dest.writeByte(cntCodeCFlg)
        dest.writeByteArray(curCode)
        dest.writeByte(curCodeFlg)
        dest.writeByteArray(atc)
        dest.writeByte(atcFlg)
        dest.writeByte(serveType)
        dest.writeByte(serveTypeFlg)
        dest.writeByteArray(mchName)
        dest.writeByte(mchFlg)
        dest.writeInt(tlvLen)
        dest.writeByteArray(tlv)
    }

    /**
     * Copies the smaller of the two sizes into the existing array and leaves the rest untouched. A
     * 4-byte amount fills the first 4 of 6 bytes, and an 8-byte one keeps only its first 6. A null
     * source or dest changes nothing.
     */
    private fun readByteArray(source: ByteArray?, dest: ByteArray?){
        source?.let {
            dest?.run {
                System.arraycopy(it, 0, this, 0,
                    Math.min(it.size, size)
                )
            }
        }
    }

    /**
     * Returns an empty array for a null source, which is how a null tlv comes back from the
     * parcel.
     */
    private fun readByteArray(source: ByteArray?, len: Int): ByteArray{
        source?.let {
            return Arrays.copyOf(it, Math.min(it.size, len))
        }?: return ByteArray(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICCLog> = object : Parcelable.Creator<ICCLog> {
            override fun createFromParcel(source: Parcel): ICCLog {
                return ICCLog(source)
            }

            override fun newArray(size: Int): Array<ICCLog?> {
                return arrayOfNulls(size)
            }

        }
    }
}
