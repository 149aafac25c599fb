/*
 * Wraps MMKV's default instance as a key-value store. Primitives and strings go in directly,
 * setJson and getJson pass strings through DESUtils, objects are Java-serialized to Base64 text,
 * and lists are spread over one key per element plus a size key. init must run first, since every
 * other method reaches storage through MMKV.defaultMMKV(). Reads fall back to the caller's
 * default, or null, when a key is absent.
 */
package com.talvatia.pay.baselibrary.util

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object SPUtil {
    private const val CACHE_FILE = "mmkv-z2"

    fun init(context: Context) {
        // The root path is filesDir's path with "mmkv-z2" appended directly, e.g. ".../files"
        // becomes ".../filesmmkv-z2".
        MMKV.initialize(context, context.filesDir.absolutePath + CACHE_FILE)
    }

    fun delete(key: String) {
        val mmkv = getMMKV()
        mmkv?.remove(key)
    }

    fun getString(key: String, defaultValue: String?): String? {
        val mmkv = getMMKV()
        return if (mmkv != null) {
            // The elvis makes a null result from decodeString fall back to defaultValue as well.
            mmkv.decodeString(key, defaultValue) ?: defaultValue
        } else {
            defaultValue
        }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val mmkv = getMMKV()
        return mmkv?.decodeBool(key, defaultValue) ?: defaultValue
    }
    fun clear(){
        val mmkv = getMMKV()
        mmkv?.clearAll()
    }
    fun getInt(key: String, defaultValue: Int): Int {
        val mmkv = getMMKV()
        return mmkv?.decodeInt(key, defaultValue) ?: defaultValue
    }

    fun getLong(key: String, defaultValue: Long): Long {
        val mmkv = getMMKV()
        return mmkv?.decodeLong(key, defaultValue) ?: defaultValue
    }

    fun setJson(key: String?, value: String?) {
        val mmkv = getMMKV()
        mmkv?.encode(key,DESUtils.encryptDB(value))
    }

    fun getJson(key: String): String? {
        val res = getString(key, null)
        // A value that decryptDB throws on is returned as stored; an absent or empty key returns
        // res unchanged, null or "".
        if (!TextUtils.isEmpty(res)) {
            return try {
                DESUtils.decryptDB(res)
            } catch (e: Exception) {
                e.printStackTrace()
                res
            }
        }
        return res
    }


    /**
     * 支持String、Int、Boolean、Float、Long、Double、ByteArray，其他类型按toString()保存
     */
    fun put(key: String, obj: Any?) {
        // A null value is ignored rather than deleting the key; delete does that.
        if (obj == null) {
            return
        }
        val mmkv = getMMKV()
        if (mmkv != null) {
            when (obj) {
                is String -> {
                    mmkv.encode(key, obj)
                }

                is Int -> {
                    mmkv.encode(key, obj)
                }

                is Boolean -> {
                    mmkv.encode(key, obj)
                }

                is Float -> {
                    mmkv.encode(key, obj)
                }

                is Long -> {
                    mmkv.encode(key, obj)
                }

                is Double -> {
                    mmkv.encode(key, obj)
                }

                is ByteArray -> {
                    mmkv.encode(key, obj)
                }

                else -> {
                    // Any other type, Short and Byte included, is stored as its toString text and
                    // must be read back with getString.
                    mmkv.encode(key, obj.toString())
                }
            }
        }
    }


    /**
     * 存储 Object
     */
    private fun Object2String(obj: Any?): String? {
        // Uses Java serialization, so obj must be Serializable; otherwise the IOException is
        // printed and null is returned.
        val baos = ByteArrayOutputStream()
        try {
            //创建ObjectOutputStream对象输出流。baos是内存字节输出流
            val oos = ObjectOutputStream(baos)
            //writeObject(Object Obj)方法将Object类型的参数Obj写入输出流。
            oos.writeObject(obj)
            //Base64.encode(byte[],encodingFlags)encode(要编码的字节，编码选项)
            val base64 = Base64.encode(baos.toByteArray(), Base64.DEFAULT)
            val objectString = String(base64)
            oos.close()
            return objectString
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 读取 Object
     *
     * @param objectString
     * @return 反序列化的 Object
     */
    private fun String2Object(objectString: String): Any? {
        //convert to byte array
        val data = objectString.toByteArray()
        // Base64 decoding runs before the try, so only stream and class errors below are turned
        // into null.
        val dataInput = Base64.decode(data, Base64.DEFAULT)
        val bis = ByteArrayInputStream(dataInput)
        try {
            val ois = ObjectInputStream(bis)
            val `object` = ois.readObject()
            ois.close()
            return `object`
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 保存Object
     * <p>
     * 一个存放对象的类
     */
    fun saveObject(key: String, saveObject: Any?) {
        val mmkv = getMMKV()
        if (mmkv != null) {
            mmkv.encode(key, Object2String(saveObject))
        }
    }

    /**
     * 读取object
     */
    fun getObject(key: String?): Any? {
        val mmkv = getMMKV()
        val objectString: String? = mmkv?.decodeString(key)
        if (objectString != null) {
            return String2Object(objectString)
        }
        return null
    }


    /**
     * 保存List集合，目的是规定大小
     */
    fun <T> setArray(list: MutableList<T>?, name: String): Boolean {
        // Element i is stored as Gson JSON under name+i and the count under name+"size", the same
        // keys getArray reads.
        val mmkv = getMMKV() ?: return false
        if (list == null || list.size == 0) {
            mmkv.putInt(name + "size", 0)
            var size = mmkv.getInt(name + "size", 0)
            for (i in 0 until size) {
                val string = mmkv.getString(name + i, null)
                if (string != null) {
                    mmkv.remove(name + i)
                }
            }
        } else {
            mmkv.putInt(name + "size", list.size)
            // Lists over 20 items lose their first element, removed from the caller's list after
            // the size key is written; e.g. 21 items store size 21 and write keys name0 to name19.
            if (list.size > 20) {
                list.removeAt(0)
            }

            var size1 = list.size
            for (i in 0 until size1) {
                mmkv.remove(name + i)
                mmkv.remove(Gson().toJson(list[i]))
                mmkv.putString(name + i, Gson().toJson(list[i]))
            }
        }
        return mmkv.commit()
    }


    /**
     * 读取List集合
     */
    fun <T> getArray(name: String, clazz: Class<T>): ArrayList<T> {
        // Entries that are missing or fail to parse are skipped, so the result can hold fewer
        // items than the stored size.
        val mmkv = MMKV.defaultMMKV()
        val list = ArrayList<T>()
        val size = mmkv.getInt(name + "size", 0)
        for (i in 0 until size) {
            val string: String? = mmkv.getString(name + i, null)
            if (string != null) {
                try {
                    list.add(Gson().fromJson(mmkv.getString(name + i, null), clazz))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return list
    }

    private fun getMMKV(): MMKV? {
        return MMKV.defaultMMKV()
    }
}
