/*
 * Wraps a model of type T with a transient key, value and content used to compare entries.
 */
package com.talvatia.pay.saas.model

open class KeyValueSortModel<T>(var model: T) {

    @JvmField
    @Transient
    var key: String? = null

    @JvmField
    @Transient
    var value: Any? = null


    @JvmField
    @Transient
    var content: String? = ""

    fun setKeyAndValue(key: String?, value: Any?) {
        this.key = key
        this.value = value
    }

    fun equals(model: KeyValueSortModel<T>?): Boolean {
        if (model == null) {
            return false
        }
        // Stricter than KeyValueModel: the value must also be non-null, so two entries with the
        // same key and null values are unequal.
        return (model.key != null && model.key == key
                && model.value != null && model.value == this.value)
    }

}
