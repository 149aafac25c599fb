/*
 * Handles password login, fetching the terminal key for an already logged-in device, and starting
 * the product download after login. login builds its form and passes it to doLoginSp. doLoginSp
 * and getKeyNoCheck both post through HttpUtils.asyncWithUriForSP and save the returned termKey in
 * MMKV under HttpUtils.KEY_TERM_KEY. They also reshape status.obj for their listener and wrap the
 * call in the shared progress dialog when asked to.
 */
package com.talvatia.pay.saas.manager

import android.app.Activity
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpParams
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.LMAppConfig
import com.talvatia.pay.saas.data.OnDataListener
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.http.HttpUri
import com.talvatia.pay.saas.http.HttpUtils
import com.talvatia.pay.saas.listener.Callback
import com.talvatia.pay.saas.model.UserModel
import com.talvatia.pay.saas.utils.MmkvUtil
import org.json.JSONObject

/**
 * 账号登录: 密码登录, 微信登录, 已登录设备取终端密钥, 登录后同步商品
 */
object UserLoginManager {

    /**
     * 账号密码登录, pwd 为 MD5.
     * isKickOut: 账号在其他设备登录时仍登录 (SAAS100001 后重试); isCloseUnderOrder: 关闭未完成订单后登录 (SAAS100002 后重试)
     */
    fun login(account: String, pwd: String, isKickOut: Boolean, isCloseUnderOrder: Boolean, listener: OnDataListener<Any>?) {
        val map = HttpUtils.getHttpParams()
        map["account"] = account
        map["loginPwd"] = pwd
        // Both flags are sent as the string "1" or "0". login always passes true to doLoginSp, so
        // a password login always shows the dialog.
        map["isKickOut"] = if (isKickOut) "1" else "0"
        map["isCloseUnderOrder"] = if (isCloseUnderOrder) "1" else "0"
        doLoginSp(true, HttpUri.SP_LOGIN, map, listener)
    }

    /**
     * 登录请求: 成功与 NO_DEVICE 时 obj 为 UserModel
     */
    fun doLoginSp(showDialog: Boolean, uri: String, map: HttpParams, listener: OnDataListener<Any>?) {
        HttpUtils.asyncWithUriForSP(uri, map, object : HttpCallback() {
            override fun onHttpStart() {
                super.onHttpStart()
                if (showDialog) {
                    ActivityManager.getInstance().showDialog()
                }
            }

            override fun onParseRspData(status: HttpStatus<Any>) {
                super.onParseRspData(status)
                val obj = status.obj
                // This branch runs for any JSON object reply, whatever status.success is. The
                // termKey is saved first, then status.obj is replaced by a UserModel parsed from
                // the same JSON text.
                if (obj is JSONObject) {
                    MmkvUtil.put(HttpUtils.KEY_TERM_KEY, obj.optString("termKey"))
                    status.obj = ObjectJsonMapper.parseJsonObject(obj.toString(), UserModel::class.java)
                }
            }

            override fun onResponse(status: HttpStatus<Any>) {
                // The dialog closes before status reaches the listener. With a null listener the
                // reply is simply dropped after that.
                if (showDialog) {
                    ActivityManager.getInstance().dismissDialog()
                }
                listener?.callBack(status)
            }
        })
    }

    /**
     * 已登录的设备取终端密钥 (不校验登录页): 成功时 obj 为密钥, 失败时 obj 为服务器的提示
     */
    fun getKeyNoCheck(listener: OnDataListener<String>?) {
        getKeyNoCheck(false, listener)
    }

    fun getKeyNoCheck(showDialog: Boolean, listener: OnDataListener<String>?) {
        val map = HttpUtils.getSPHttpParams()
        map["appSn"] = LMAppConfig.appSn
        HttpUtils.asyncWithUriForSP(HttpUri.SP_GET_KEY_NO_CHECK, map, object : HttpCallback() {
            override fun onHttpStart() {
                if (showDialog) {
                    ActivityManager.getInstance().showDialog()
                }
            }

            override fun onParseRspData(status: HttpStatus<Any>) {
                super.onParseRspData(status)
                val obj = status.obj
                // Unlike doLoginSp, this saves the key only when the call succeeded. On failure,
                // or when the body is not a JSON object, obj becomes status.msg, so the listener
                // gets the server's message in obj.
                if (status.success && obj is JSONObject) {
                    val key = obj.optString("termKey")
                    MmkvUtil.put(HttpUtils.KEY_TERM_KEY, key)
                    status.obj = key
                } else {
                    status.obj = status.msg
                }
            }

            override fun onResponse(status: HttpStatus<Any>) {
                if (showDialog) {
                    ActivityManager.getInstance().dismissDialog()
                }
                // The cast checks no type argument at run time. It holds because onParseRspData
                // left either the key or status.msg in obj.
                @Suppress("UNCHECKED_CAST")
                listener?.callBack(status as HttpStatus<String>)
            }
        })
    }

    /**
     * 登录成功后把门店商品下载到本地库, 完成后回调
     */
    fun loginSuccessUpdateProduct(activity: Activity, callback: Callback<String?>?) {
        // The dialog is not dismissed here. Print settings and product types are requested with a
        // null listener, so only syncProducts reports back, through callback.
        ActivityManager.getInstance().showDialog()
        DataManager.getInstance().loadNetPrintAndPdTypes(null)
        DataManager.getInstance().syncProducts(callback)
    }
}
