/*
 * Describes one card candidate application and moves it across a Parcel. Each variable byte array
 * has a private length byte, and its setter keeps that byte equal to the array size masked with
 * 0xFF. writeToParcel sends all length bytes first, then the arrays mixed with the flag bytes. The
 * Parcel constructor reads them in the same order and trims each array to its recorded length
 * through readByteArray. Adding or reordering a field therefore means changing both methods the
 * same way.
 */
package com.peldarex.deviceservice.aidl.pboc

import android.os.Parcel
import android.os.Parcelable

/**
 * card candidate app info
 */
class CandidateAppInfo : Parcelable {

    /**
     * Starts as 16 zero bytes while aidLen starts at 0. An instance never passed through setAid
     * therefore sends all 16 bytes with a length of 0, and the receiver rebuilds an empty aid.
     */
    private var aid: ByteArray? = ByteArray(16)

    fun getAid(): ByteArray? {
        return aid
    }

    fun setAid(aid: ByteArray?) {
        this.aid = aid
        // The length byte is the size masked with 0xFF. For example, a 300-byte array records 300
        // and 0xFF = 44, so the receiver keeps only its first 44 bytes.
        aidLen = (if (aid == null) 0 else aid.size and 0xFF).toByte()
    }

    private var appLabel: ByteArray? = ByteArray(16)

    fun getAppLabel(): ByteArray? {
        return appLabel
    }

    fun setAppLabel(appLabel: ByteArray?) {
        this.appLabel = appLabel
        appLabelLen = (if (appLabel == null) 0 else appLabel.size and 0xFF).toByte()
    }

    private var apn: ByteArray? = ByteArray(16)

    fun getAPN(): ByteArray? {
        return apn
    }

    fun setAPN(apn: ByteArray?) {
        this.apn = apn
        apnLen = (if (apn == null) 0 else apn.size and 0xFF).toByte()
    }

    private var langPref: ByteArray? = ByteArray(8)

    fun getLangPref(): ByteArray? {
        return langPref
    }

    fun setLangPref(langPref: ByteArray?) {
        this.langPref = langPref
        langPrefLen = (if (langPref == null) 0 else langPref.size and 0xFF).toByte()
    }

    private var kernelID: ByteArray? = ByteArray(8)

    fun getKernelID(): ByteArray? {
        return kernelID
    }

    fun setKernelID(kernelID: ByteArray?) {
        this.kernelID = kernelID
        kernelIDLen = (if (kernelID == null) 0 else kernelID.size and 0xFF).toByte()
    }
    /**
     * Application priority indication
     */
    var apidFlag: Byte = 0
    var apid: Byte = 0
    /**
     * Issuer Code Table Index Matching Flag
     */
    var issCTIndexFlag: Byte = 0
    var issCTIndex: Byte = 0
    private var aidLen: Byte = 0
    private var appLabelLen: Byte = 0
    private var apnLen: Byte = 0
    private var kernelIDLen: Byte = 0
    private var langPrefLen: Byte = 0

    constructor() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them. The length bytes come first, so
     * each array can be cut to its length as soon as it is read.
     */
    constructor(`in`: Parcel) {
        aidLen = `in`.readByte()
        appLabelLen = `in`.readByte()
        apnLen = `in`.readByte()
        kernelIDLen = `in`.readByte()
        langPrefLen = `in`.readByte()
        aid = readByteArray(`in`.createByteArray(), aidLen)
        appLabel = readByteArray(`in`.createByteArray(), appLabelLen)
        apn = readByteArray(`in`.createByteArray(), apnLen)
        apidFlag = `in`.readByte()
        apid = `in`.readByte()
        langPref = readByteArray(`in`.createByteArray(), langPrefLen)
        issCTIndexFlag = `in`.readByte()
        issCTIndex = `in`.readByte()
        kernelID = readByteArray(`in`.createByteArray(), kernelIDLen)
    }

    /**
     * Arrays are written in full here. Trimming to the length bytes written ahead of them happens
     * only on the reading side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(aidLen)
        dest.writeByte(appLabelLen)
        dest.writeByte(apnLen)
        dest.writeByte(kernelIDLen)
        dest.writeByte(langPrefLen)
        dest.writeByteArray(aid)
        dest.writeByteArray(appLabel)
        dest.writeByteArray(apn)
        dest.writeByte(apidFlag)
        dest.writeByte(apid)
        dest.writeByteArray(langPref)
        dest.writeByte(issCTIndexFlag)
        dest.writeByte(issCTIndex)
        dest.writeByteArray(kernelID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns a copy of src cut to len bytes, or an empty array when src is null. A shorter src is
     * copied whole and not padded: 10 bytes with len 16 gives 10 bytes.
     */
    private fun readByteArray(src: ByteArray?, len: Byte): ByteArray {
        return if (src != null) {
            val ret = src.copyOf(Math.min(src.size, len.toInt()))
            ret ?: ByteArray(0)
        } else {
            ByteArray(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CandidateAppInfo> = object : Parcelable.Creator<CandidateAppInfo> {
            override fun createFromParcel(source: Parcel): CandidateAppInfo {
                return CandidateAppInfo(source)
            }

            override fun newArray(size: Int): Array<CandidateAppInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
