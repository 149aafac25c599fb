/*
 * Refreshes a table's member discount info: it looks up the member off the main thread and hands
 * the result to a listener. The lookup tries the remote DataManager first and falls back to the
 * local SQLite cache when the request fails.
 */
package com.talvatia.pay.saas.delegate

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elvishew.xlog.XLog
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.data.DataManager
import com.talvatia.pay.saas.jarmodel.OrderModel
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel
import com.talvatia.pay.saas.manager.SqliteProductManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 桌位操作 管理
 */
class DeskActionDelegate : ViewModel() {
    val TAG = "DeskActionDelegate"


    /**
     * 备注:刷新桌子缓存
     */
    fun refreshLocalDeskCache(
        requestOrderModel: OrderModel,
        vipModel: MemberInfoModel?,
        listener: OrderDisChangeListener
    ) {
        // Runs in viewModelScope, so clearing the ViewModel cancels the work and the listener is
        // never called.
        viewModelScope.launch {
            var vipInfoModel: MemberInfoModel? = null
            // The lookup runs on the IO dispatcher, and its result is carried out through the
            // captured variable.
            withContext(Dispatchers.IO) {
                //桌位信息变更 查询一下优惠信息
                vipInfoModel = this@DeskActionDelegate.queryMemberInfo(requestOrderModel.orderNo, vipModel?.openId)
            }
            XLog.d("$TAG  保存 获取订单详情的优惠信息 callback 线程名称 ${Thread.currentThread().name}")
            // Back on viewModelScope's main dispatcher, the listener gets null when there is no
            // openId or nothing is found.
            listener.callback(vipInfoModel)
        }
    }

    /**
     * 备注:查询当前会员的基本信息
     * @param: memberOpenId 当前openId
     */
    fun queryMemberInfo(orderNo: Long, memberOpenId: String?): MemberInfoModel? {
        // A null or empty openId returns null without any request.
        if (TextUtils.isEmpty(memberOpenId)) {
            return null
        }
        val status: HttpStatus<*> = DataManager.getInstance().queryMemberInfo(orderNo, memberOpenId, "")
        return if (!status.success) {
            //查询优惠信息错误
            SqliteProductManager.getInstance().findMemberInfo(memberOpenId, orderNo)
        } else {
            // A successful status with a null obj yields null.
            status.obj as MemberInfoModel?
        }
    }

    interface OrderDisChangeListener {
        /**
         * 备注:订单优惠改变的callback
         * @param:newVipInfoModel 改变之后的会员信息
         */
        fun callback(newVipInfoModel: MemberInfoModel?)
    }
}
