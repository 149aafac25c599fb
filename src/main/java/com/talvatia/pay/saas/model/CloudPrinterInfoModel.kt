/*
 * Describes a cloud printer bound to a merchant, adding binding, type and model fields to the
 * inherited printer info. BindDetialModel describes the items a printer is bound to. String codes
 * drive the helpers: tmReserve1 "0" means a ticket printer, and bindType "00" to "03" selects a
 * product, group, stall or preparation-method binding, each mapped to a localized label.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

class CloudPrinterInfoModel:BasePrintInfoModel() {

    var oldUserCd: String? = null//为新增权限的商户号
    var bindType ="00"
    class BindDetialModel{
        var id = 0L
        var parentId=0L
        var name = ""
        var type  = "0"// 0 表示分组 ；1 表示菜品，2表示档口
        var parentName = "0"

        var isSpecGoods ="0"//是否是活动礼包0-否，1-是

        /**
         * These are child items; their ids and trimmed names feed getSpecGoodsIds and specSubName.
         */
        var localSpecModels = mutableListOf<BindDetialModel>()

        fun isDefineParctice() = "0" == type

        fun getSpecGoodsIds():MutableList<Long>{
            var list = mutableListOf<Long>()
            localSpecModels.forEach {
                list.add(it.id)
            }
            return list
        }

        /**
         * Joins the child names with commas after removing this item's name from each. For
         * example, parent "Latte" with children "Latte Large" and "Latte Small" gives " Large,
         * Small".
         */
        fun specSubName():String{
            var sp = StringBuilder()
            localSpecModels.forEach {
                if(!TextUtils.isEmpty(sp.toString())){
                    sp.append(",")
                }
                sp.append(it.name.replace(name,""))
            }
            return sp.toString()
        }
        fun isSpecProduct():Boolean{
            return "1" == isSpecGoods
        }

        /**
         * Equality and hashCode depend on id alone, so list lookups and sets treat entries with
         * the same id as one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BindDetialModel

            if (id != other.id) return false

            return true
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

    }

    var userCd: String? = null//商户号
    var tmReserve1 ="" // 是否为小票打印机  0 小票 ，1标签
    var psamIssuer ="" // 车贴打印机  如果是车贴打印机，则是logo 000,001,002
    var tmBatchNo ="0" // 自动出票，打印机数量
    var tmTypeStr:String ?=null// 打印机类型，分前台 ，后厨
    var status: String? = null
    var tmReserve2: String? = null//机型


    fun isTicketPrinterType() : Boolean{
        return "0" == this.tmReserve1
    }

    /**
     * Matches a '0' or '2' anywhere in the tmTmsParam string.
     */
    fun isBackPrint() : Boolean{
        return tmTmsParam.contains("0") || tmTmsParam.contains("2")
    }

    fun getPrinterTypeStr(): String {
        return if ("0" == this.tmReserve1) I18nUtils.getString(R.string.piao_ju) else I18nUtils.getString(R.string.biao_qian)
    }

    fun isBindParcticeType():Boolean{
        return "03" == bindType
    }

    fun getBindTypeName():String?{
        return when(bindType){
            "00" -> I18nUtils.getString(R.string.product)
            "01" -> I18nUtils.getString(R.string.fen_zu)
            "02" -> I18nUtils.getString(R.string.dang_kou)
            "03" -> I18nUtils.getString(R.string.product_add_make_way)
            else -> ""
        }
    }

    fun getShowName(): String? {
        return if (TextUtils.isEmpty(this.tmNameCn)) "--" else this.tmNameCn
    }
    /**
     * Returns "" when tmReserve2 is null or empty.
     */
    fun getDeviceModel():String{
        return if(TextUtils.isEmpty(this.tmReserve2)) "" else this.tmReserve2!!
    }

    /**
     * Copies only the listed fields. bindType, tmReserve1, tmBatchNo, tmTypeStr and status keep
     * their defaults in the copy.
     */
    override fun clone(): CloudPrinterInfoModel {
        var model = CloudPrinterInfoModel()

        model.tmSerialNo =this.tmSerialNo
        model.tmModel = tmModel
        model.tmNameCn =this.tmNameCn
        model.tmReserve2 =this.tmReserve2
        model.userCd =this.userCd
        model.tmTmsParam =this.tmTmsParam
        model.psamIssuer =this.psamIssuer
        model.tmType =this.tmType
        model.oldUserCd =this.oldUserCd
        model.tmTalvatiaId = this.tmTalvatiaId

        return model
    }

}
