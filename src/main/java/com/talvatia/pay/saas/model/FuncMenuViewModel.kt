/*
 * Starts a menu permission load through DataManager and signals completion by bumping a counter in
 * data. An AtomicBoolean makes overlapping calls return early.
 */
package com.talvatia.pay.saas.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.utils.MmkvUtil

import java.util.concurrent.atomic.AtomicBoolean

class FuncMenuViewModel : ViewModel() {
    var data: MutableLiveData<Int> = MutableLiveData()
    private var loadingData: AtomicBoolean = AtomicBoolean(false)

    fun loadFuncMenuDatas(isFromCache: Boolean = true) {
        // Only the caller that flips false to true continues, and the flag is cleared again in the
        // callback or on an exception.
        if (loadingData.compareAndSet(false, true)) {

        } else {
            XLog.i(" 正在处理订单数据   return ")
            return
        }
        val _this = this
        try {
            // The cache is used only when requested and the stored menu_time is above 0.
            DataManager.getInstance().loadSpPermission(isFromCache && MmkvUtil.get("menu_time", 0) > 0) {
                // postValue works from any thread, and the counter goes 0, 1, 2, and so on, so
                // every finished load is a new value.
                data.postValue((data.value ?: 0) + 1)
                _this.loadingData.set(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XLog.i("  拉取菜单数据异常 ${e.message} ")
            loadingData.set(false)
        }
    }
}
