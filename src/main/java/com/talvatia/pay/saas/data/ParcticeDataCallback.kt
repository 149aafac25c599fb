/*
 * Splits a practice info response into two flat lists, specs and their detail items, and passes
 * both with the status to the callback lambda. A dialog is requested on start and dismissed first
 * thing in onResponse. Custom practice entries come first in both lists, then template specs. Each
 * spec's details follow in the same order, flagged by whether they came from the custom list.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper
import com.talvatia.pay.http.HttpCallback
import com.talvatia.pay.http.HttpStatus
import com.talvatia.pay.saas.ActivityManager
import com.talvatia.pay.saas.model.ParcticeInfoModel
import com.talvatia.pay.saas.model.ShopSpecItemModel
import com.talvatia.pay.saas.model.ShopSpecModel

class ParcticeDataCallback(private val callBack: ((HttpStatus<*>, List<ShopSpecModel>, List<ShopSpecItemModel>) -> Unit)) :
    HttpCallback() {

    override fun onHttpStart() {
        super.onHttpStart()
        ActivityManager.getInstance().showDialog()
    }

    override fun onResponse(status: HttpStatus<Any?>) {
        ActivityManager.getInstance().dismissDialog()
        val specList = ArrayList<ShopSpecModel>()
        val itemList = ArrayList<ShopSpecItemModel>()
        // If the request failed or parsing returns null, both lists are passed empty.
        if (status.success) {
            val practiceModel: ParcticeInfoModel? = ObjectJsonMapper.parseJsonObject(
                status.obj.toString(),
                ParcticeInfoModel::class.java
            )
            if (practiceModel != null) {
                practiceModel.tScteCustomPracticeInfoList.forEach {
                    it.setSpecType("03") //设置为备注的类型
                    it.tmDefinePracticeType = true //是商家自定义的
                    specList.add(it)
                    it.getDetailList().forEach { detail ->
                        detail.isDefineParctice = true //设置是否为自定义的
                        itemList.add(detail)
                    }
                }

                // Tagging is the same as above except that both flags are false, so these flags
                // are the only way consumers can tell the two sources apart.
                practiceModel.tScteGoodsSpecTempList.forEach {
                    it.setSpecType("03") //设置为备注的类型
                    it.tmDefinePracticeType = false //非商家自定义的
                    specList.add(it)
                    it.getDetailList().forEach { detail ->
                        detail.isDefineParctice = false //设置是否为自定义的
                        itemList.add(detail)
                    }
                }
            }
        }

        callBack.invoke(status, specList, itemList)
    }

}
