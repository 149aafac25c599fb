/*
 * Dismisses the shared dialog and parses a successful payload into StallModel entries, setting
 * each entry's key and value from its stall name and number. It caches the list under
 * save_stall_info and gives the status, with the list as payload, to the listener.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.cache.FyStorage
import com.talvatia.pay.saas.model.StallModel

/**
 * 功能描述： 档口
 */
class StallListLoadCallback(private val onDataListener: OnDataListener<List<StallModel>?>?) :
    HttpCallback() {
    override fun onResponse(status: HttpStatus<Any>) {
        ActivityManager.getInstance().dismissDialog()
        val list: MutableList<StallModel> = ArrayList()
        if (status.success) {
            list.addAll(
                ObjectJsonMapper.parseJsonList(
                    status.obj.toString(),
                    StallListLoadTypeToken()
                )
            )
            for (stallModel in list) {
                stallModel.setKeyAndValue(stallModel.stallName, stallModel.stallNo)
            }
            // Only a successful response is cached; on failure the listener gets an empty list and
            // the cache is left as it was.
            FyStorage.saveCache("save_stall_info", list)
        }
        status.obj = list
        onDataListener?.callBack(status as HttpStatus<List<StallModel>?>)
    }
}
