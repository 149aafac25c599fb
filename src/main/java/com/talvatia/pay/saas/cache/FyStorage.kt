/*
 * Holds key/value pairs in a process-wide HashMap and mirrors Serializable values into MMKV as
 * Base64 text of Java serialization. A read checks memory first, then decodes from MMKV and puts
 * the result back into memory, so after a restart the first getCache fills the map again. Every
 * method that reads or changes the cache synchronizes on the object. Values that are not
 * Serializable last only as long as the process.
 */
package com.talvatia.pay.saas.cache

import android.util.Base64
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Cache of loaded data (user info, shop lists, login info...) kept in memory and, for values that
 * can be serialized, in its own MMKV store, so it outlives a restart until cleared.
 */
object FyStorage {

    private const val STORE_ID = "fy_storage"
    private val memory = HashMap<String, Any>()

    /**
     * Any exception while opening the store, such as MMKV not being initialised, becomes null, and
     * each caller then works from memory alone.
     */
    private fun store(): MMKV? = try {
        MMKV.mmkvWithID(STORE_ID)
    } catch (e: Exception) {
        null
    }

    @Synchronized
    fun saveCache(key: String, value: Any?) {
        // Saving null is the same as deleteCache: the key leaves both memory and the store.
        if (value == null) {
            deleteCache(key)
            return
        }
        memory[key] = value
        if (value is Serializable) {
            try {
                val bytes = ByteArrayOutputStream()
                ObjectOutputStream(bytes).use { it.writeObject(value) }
                store()?.encode(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
            } catch (e: Exception) {
                // Kept in memory only.
                store()?.removeValueForKey(key)
            }
        }
    }

    @Synchronized
    fun getCache(key: String): Any? {
        memory[key]?.let { return it }
        val text = store()?.decodeString(key, null)
        // A key absent from both memory and the store, or stored as empty text, gives null.
        if (text.isNullOrEmpty()) return null
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
                ?.also { memory[key] = it }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Both getCache overloads erase to the same JVM signature, so this one needs its own JVM name.
     * A wrong T is not caught here and only fails where the caller uses the value.
     */
    @JvmName("getCacheOf")
    @Suppress("UNCHECKED_CAST")
    fun <T> getCache(key: String): T? = getCache(key) as T?

    @Synchronized
    fun deleteCache(key: String) {
        memory.remove(key)
        store()?.removeValueForKey(key)
    }

    @Synchronized
    fun clearAllCache() {
        memory.clear()
        store()?.clearAll()
    }
}
