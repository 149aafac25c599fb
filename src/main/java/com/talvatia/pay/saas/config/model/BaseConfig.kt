package com.talvatia.pay.saas.config.model

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType

/**
 * A section of the settings (shopInfo, termInfo, localInfo...). Its own declared fields are the
 * setting keys; setData writes one of them from a JSON value.
 */
open class BaseConfig : Serializable {

    /**
     * Sets the field named [key] of this section from [value], converted to the field's type. A key
     * this section doesn't declare, or a value that doesn't convert, changes nothing.
     */
    fun setData(key: String, value: Any?) {
        val field = try {
            javaClass.getDeclaredField(key)
        } catch (e: NoSuchFieldException) {
            return
        }
        if (java.lang.reflect.Modifier.isStatic(field.modifiers)) {
            return
        }
        field.isAccessible = true
        val v = if (value == JSONObject.NULL) null else value
        if (v == null) {
            if (!field.type.isPrimitive) field.set(this, null)
            return
        }
        val converted = convert(field, v) ?: return
        field.set(this, converted)
    }

    private fun convert(field: Field, v: Any): Any? {
        val type = field.type
        val text = v.toString()
        return when (type) {
            String::class.java -> text
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> (v as? Number)?.toInt() ?: text.toDoubleOrNull()?.toInt()
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> (v as? Number)?.toLong() ?: text.toDoubleOrNull()?.toLong()
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> (v as? Number)?.toDouble() ?: text.toDoubleOrNull()
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> v as? Boolean ?: text.toBooleanStrictOrNull()
            else -> when {
                v is JSONArray && List::class.java.isAssignableFrom(type) -> toList(field, v)
                type.isInstance(v) -> v
                else -> null
            }
        }
    }

    /** A JSON array as the list the field holds: Long/Integer/String elements, or sections. */
    private fun toList(field: Field, array: JSONArray): List<Any?> {
        val elementType = (field.genericType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        val list = ArrayList<Any?>()
        for (i in 0 until array.length()) {
            val item = array.opt(i)
            list.add(
                when {
                    elementType == java.lang.Long::class.java -> (item as? Number)?.toLong() ?: item.toString().toLongOrNull()
                    elementType == java.lang.Integer::class.java -> (item as? Number)?.toInt() ?: item.toString().toIntOrNull()
                    elementType == String::class.java -> item?.toString()
                    item is JSONObject && elementType is Class<*> && BaseConfig::class.java.isAssignableFrom(elementType) ->
                        (elementType.getDeclaredConstructor().newInstance() as BaseConfig).also { config ->
                            item.keys().forEach { k -> config.setData(k, item.opt(k)) }
                        }
                    else -> item
                }
            )
        }
        return list
    }
}
