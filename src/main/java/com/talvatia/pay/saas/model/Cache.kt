/*
 * Database record storing raw bytes under a string key; getId returns mId.
 */
package com.talvatia.pay.saas.model

class Cache : DBBaseModel() {
    var mId = 0L
    var key = ""
    var data: ByteArray? = null
    override fun getId(): Long {
        return mId
    }
}
