/*
 * Checks whether terminal termId can be bound. It must belong to the logged-in user's shop and
 * must not already be bound to a table, and the checks run in that order. The first check to fail
 * sets a localized msg and makes success false, and only when both pass is tmSerialNo returned as
 * obj. A failed request passes obj as null.
 */
package com.talvatia.pay.saas.data

import android.text.TextUtils
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.translate.I18nUtils
import org.json.JSONObject

class TableByTermIdCallback(private val termId: String, private val listener: OnDataListener<String>?) : HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        var isOk = true
        var strTmSnTwo = ""
        if (status.success) {
            val jsonObject = JSONObject(status.obj.toString())
            if (jsonObject.has("shopId")) {
                val shopId = jsonObject.optLong("shopId", 0)
                if (shopId > 0) {
                    val cacheUser = LoginCtrl.getInstance().userModel
                    if (cacheUser != null) {
                        val lastShopId = cacheUser.shopId
                        if (lastShopId != null) {
                            // For example, a response shopId of 12 against a cached shopId of "34"
                            // fails, while "12" passes. An empty or missing cached shopId, or a
                            // response shopId of 0, skips the check.
                            if (!TextUtils.isEmpty(lastShopId) && shopId.toString() != lastShopId) {
                                isOk = false
                                status.msg = I18nUtils.getString(R.string.yisma_bu_zai_dang_qian_men_dian_xia, termId)
                            }
                        }
                    }
                }
            }
            // The isOk guard keeps the shop mismatch message from being overwritten by the table
            // message.
            if (jsonObject.has("tableNm") && isOk) {
                val htablename = jsonObject.optString("tableNm")
                if (!TextUtils.isEmpty(htablename)) {
                    isOk = false
                    status.msg = I18nUtils.getString(R.string.yisma_yi_he_ersbang_ding, termId, htablename)
                }
            }
            if (jsonObject.has("tmSerialNo") && isOk) {
                strTmSnTwo = jsonObject.optString("tmSerialNo")
            }
            status.obj = strTmSnTwo
            status.success = isOk
        } else {
            status.obj = null
        }
        listener?.callBack(status as HttpStatus<String>)
    }
}
