/*
 * Dismisses the shared dialog and, on success, parses the payload into a MchntInfoModel. It caches
 * the raw JSON string under save_store_info and swaps the payload for the parsed model before
 * calling the listener.
 */
package com.talvatia.pay.saas.data

import android.text.TextUtils
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.login.LoginCtrl
import com.talvatia.pay.saas.model.MchntInfoModel

/**
 * 功能描述： 门店信息
 */
class StoreInfoCallback(private val onDataListener: OnDataListener<MchntInfoModel?>?) :
    HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        ActivityManager.getInstance().dismissDialog()
        if (status.success) {
            val model = ObjectJsonMapper.parseJsonObject(
                status.obj.toString(),
                MchntInfoModel::class.java
            )
            // The cache holds the JSON text rather than the parsed model.
            FyStorage.saveCache("save_store_info", status.obj.toString())
            status.obj = model
            val userModel = LoginCtrl.getInstance().userModel
            // The store's time zone is copied into the logged-in user, then persisted, only when
            // that user can select merchant-level roles and has no shopId.
            if (userModel != null && userModel.canSelectMchntLevelRole()
                && TextUtils.isEmpty(userModel.shopId)
            ) {
                userModel.timeZoneVal = model?.timeZoneVal
                LoginCtrl.getInstance().saveUserInfo()
            }
        }
        onDataListener?.callBack(status as HttpStatus<MchntInfoModel?>)
    }
}
