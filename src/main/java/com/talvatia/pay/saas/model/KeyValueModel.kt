/*
 * Pairs a key with any value, plus a content string and an isHandle flag, and defines equality
 * over the key and value alone; subclasses such as JDMchModel inherit all of it.
 */
package com.talvatia.pay.saas.model

open class KeyValueModel {
    @JvmField
    @Transient
    var key: String? = null

    @JvmField
    @Transient
    var value: Any? = null

    @JvmField
    @Transient
    var content: String? = ""

    @JvmField
    @Transient
    var isHandle: Boolean = false

    constructor()

    constructor(key: String?, value: Any?) {
        this.key = key
        this.value = value
    }

    constructor(key: String, value: Any?, hande: Boolean) {
        this.key = key
        this.value = value
        this.isHandle = hande
    }

    fun setKeyAndValue(key: String?, value: Any?) {
        this.key = key
        this.value = value
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other is KeyValueModel) {
            // Equal only when the keys are equal and non-null and the values are equal by ==; two
            // models whose keys are both null never compare equal.
            return (other.key != null && other.key == key
                    && other.value == this.value)
        }
        return false
    }

}
