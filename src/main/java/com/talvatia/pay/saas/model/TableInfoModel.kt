/*
 * Serializable table record. canEdit decides editability from id, state and quick-open data, and
 * equals matches tables by tableId and areaId only.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import java.io.Serializable

class TableInfoModel(var tableId:Long,//台桌Id
                     var tableNm:String)   //台桌名称
    : Serializable{

    //是否来自网络的快速开台提交的数据
    var isQuickCodeFromNet = false

    //本地暂存json
    var quickCodeJson:String? = null

    var qrCodeUrl:String?=null

    var seatNum = 0 //座位数量
    var picIsExist = false   //用餐背景是否存在
    var termId = ""
    var areaId:Long?=null     //区域ID
    var tableSn:Long? = null   //台桌号
    var takeOutUrl = ""
    var tableState = "00"    //00空闲

    //子台桌信息
    var subTableInfoList:List<ChildTableModel>?=null

    /**
     * With a positive tableId, the table is editable only in state 00. Otherwise it is editable
     * only when it came from network quick-open and has a non-empty quickCodeJson.
     */
    fun canEdit():Boolean{
        //线上已有数据，仅空闲时可编辑
        if(tableId > 0){
            return "00" == tableState
        }
        //从网络开台数据
        return isQuickCodeFromNet && !TextUtils.isEmpty(quickCodeJson)
    }

    override fun equals(other: Any?): Boolean {
        if(other !is TableInfoModel){
            return false
        }
        // Two null areaIds count as equal.
        if(other.tableId == tableId && other.areaId == areaId){
            return true
        }
        return false
    }
}
