/*
 * Wraps a card record from TimesCardInfo with checkout state (selection flags, a local list of
 * product relations, a cached print model) and builds display and print text from its fields.
 * newData copies the base fields into a fresh instance. getLocalCardRelateList builds its list
 * from cardRelateList on first use, and getProductUseTimes, getSelectProductAmt and allSelect all
 * read or change that same list. Card type "00" marks a times card, any other value the other
 * kind, and an empty type is read as "00". Equality and hashing use only timesCardId and
 * userCardId.
 */
package com.talvatia.pay.saas.jarmodel.member

import android.text.TextUtils
import com.elvishew.xlog.XLog
import com.talvatia.pay.saas.db.R
import com.talvatia.pay.translate.I18nUtils
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo
import java.util.Objects

class LocalTimesCardInfo:TimesCardInfo() {

    var isCheck = false
    var isSelect = false

    /**
     * True only when overLimit is exactly "1"; null or any other value means the card is usable.
     */
    fun isNoUse(): Boolean {
       return  "1" == overLimit
    }


    fun isGasCard(): Boolean {
        return "00" != cardType
    }

    fun isTimesCard(): Boolean {
        return  "00" == cardType
    }



    /**
     * 长度为 13 时即周日至周六全部可用，不算限制
     */
    protected fun hasUseDays(): Boolean {
        // weekLimit holds comma-separated day digits, so a full week "0,1,2,3,4,5,6" is 13
        // characters long and counts as unrestricted.
        return !TextUtils.isEmpty(weekLimit) && weekLimit.length != 13;
    }

    /**
     * Indexed by the day digit in weekLimit, 0 to 6, in that order.
     */
    var days= kotlin.arrayOf<String>(I18nUtils.getString(R.string.label_print_activity_date_split_day),I18nUtils.getString(R.string.yi),I18nUtils.getString(R.string.er), I18nUtils.getString(R.string.san),I18nUtils.getString(R.string.si), I18nUtils.getString(R.string.wu_1),I18nUtils.getString(R.string.liu))

    /**
     * 打印内容，非空时直接用于打印
     */
    var printModel: PrintTmCardModel? = null

    /**
     * A permanent-validity expTimeStr is shown alone, and any other value gets a prefix. The
     * allowed-days line is added only when hasUseDays reports a restriction.
     */
    fun  showUseUntilTime(): String {
        val sb = StringBuilder()
        if (I18nUtils.getString(R.string.yong_jiu_you_xiao) == expTimeStr) {
            sb.append(expTimeStr)
        } else {
            sb.append(I18nUtils.getString(R.string.you_xiao_qi_zhi))
            sb.append(expTimeStr)
        }
        if (hasUseDays()) {
            sb.append("\n")
            sb.append(I18nUtils.getString(R.string.jin_xian_1))
            sb.append(showLimitDayTxt())
            sb.append(I18nUtils.getString(R.string.shi_yong))
        }
        return sb.toString()
    }



    /**
     * Seven entries return the empty-string resource. Otherwise each digit inside weekLimit is
     * replaced by its days entry and the commas are kept, so "1,3" becomes days[1] + "," +
     * days[3]. Every entry must parse as an integer from 0 to 6 for the lookup.
     */
    fun showLimitDayTxt():String{
        var sb=StringBuilder().append(I18nUtils.getString(R.string.week))

        weekLimit.split(",").dropLastWhile { it.isEmpty() }.let {
            if (it.size ==7){
                return I18nUtils.getString(R.string.empty)
            }else{
                var temp=weekLimit
                it.forEach { s->
                    temp=temp.replace(s,days.get((s.toInt())))
                }

                sb.append(temp).append(" ")
            }
        }

        return sb.toString()
    }


    /**
     * Sums selectNum over the selected relations only: with selections of 2 and 3 and one
     * unselected 4, the result is 5.
     */
    fun getProductUseTimes(): Long {
        var productCount: Long = 0

        getLocalCardRelateList().forEach {

            val count =  it.selectNum

            if (it.select) {
                productCount += count
            }
        }

        return productCount
    }


    /**
     * For cards that are not times cards, this first marks every relation selected with selectNum
     * set to defaultTimes, which changes the shared list. It then sums getTotalAmt(cardType) over
     * the selected relations.
     */
    fun getSelectProductAmt():Long{
        var total4Print:Long=0
        getLocalCardRelateList().forEach {

            if (!isTimesCard()) {
                it.select = true
                it.selectNum = it.defaultTimes
            }
            if (it.select) {
                XLog.i("  " +
                        "次卡名称 ："+"  "+ cardName+" 商品名称  ："+"  " + it.goodsName + "  defaultTimes： "+it.defaultTimes+"  realPrice "+it.realPrice+" 是否使用 ： "+it.select)
            }
            total4Print+=if (it.select)  it.getTotalAmt(cardType) else 0L


        }



        return total4Print
    }


    /**
     * A non-null printModel is returned as is, and countOrAmt is ignored. A newly built model is
     * not stored. Times card: totalUsableTimes 10 and countOrAmt 3 give "7" plus the times unit,
     * and totalUsableTimes of 0 or less shows the unlimited text. Otherwise the remainder is
     * clamped at 0, so 5 - 8 gives "0".
     */
    fun getTmCardPrintContent(countOrAmt: Long): PrintTmCardModel {
        if (printModel != null) {
            return printModel!!
        }

        val model = PrintTmCardModel()

        val sb = StringBuilder()
        if (isTimesCard()) {

            model.cardNm=I18nUtils.getString(R.string.ci_ka_yis,super.cardName)
            sb.append(if (totalUsableTimes <= 0) I18nUtils.getString(R.string.bu_xian) else totalUsableTimes-countOrAmt).append(I18nUtils.getString(R.string.ci))
            model.content=sb.toString()
        } else {
            var count = totalUsableTimes-countOrAmt
            if (count < 0) count = 0

            model.cardNm=I18nUtils.getString(R.string.you_ka_yis,super.cardName)
            sb.append(count)
            model.content=sb.toString()
        }

        return model

    }


    /**
     * Filled only while empty, so later changes to cardRelateList are not picked up once it holds
     * entries.
     */
    private val localCardRelateList = mutableListOf<TMRelateCardModel>()

    /**
     * Reading the type writes "00" back into the base field when it is empty, so the first read
     * changes state.
     */
    override fun getCardType(): String {

        if (TextUtils.isEmpty(super.cardType)){
            super.cardType="00"
        }

        return super.cardType!!
    }


    /**
     * Accepts any TimesCardInfo and compares only the two ids, while equals also requires the
     * exact same class.
     */
    fun equal(model: TimesCardInfo?): Boolean {
        if (model == null) {
            return false
        }
        return model.timesCardId == timesCardId && model.userCardId == userCardId
    }

    fun getLocalCardRelateList(): MutableList<TMRelateCardModel> {
        if (localCardRelateList.isEmpty()){
            cardRelateList.forEach {
                localCardRelateList.add(TMRelateCardModel.newData(it))
            }
        }
        return localCardRelateList
    }

    /**
     * Relations with defaultTimes of 0 or less keep their current select state.
     */
    fun allSelect(select: Boolean) {
        getLocalCardRelateList().forEach {
            if (it.defaultTimes>0){
                it.select=select
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as LocalTimesCardInfo
        return timesCardId == other.timesCardId && userCardId == other.userCardId
    }

    override fun hashCode(): Int {
        return Objects.hash(timesCardId, userCardId)
    }

    /**
     * Order matters: a positive expDays wins, then a non-empty expTimeStr, and otherwise the
     * unlimited text is returned.
     */
    fun getCanUseTxt(): String {
        if (expDays != null && expDays > 0) {
            return I18nUtils.getString(R.string.gou_ka_qi_yistian_nei_you_xiao, expDays)
        }
        if (!TextUtils.isEmpty(expTimeStr)) {
            return expTimeStr
        }
        return I18nUtils.getString(R.string.vip_vip_unlimited)
    }

    /**
     * A null or unknown stats value gives an empty string.
     */
    fun getStatsTxt(): String {
        return when (stats) {
            "0" -> I18nUtils.getString(R.string.wu_xiao)
            "1" -> I18nUtils.getString(R.string.normal)
            "2" -> I18nUtils.getString(R.string.wine_out_time)
            else -> ""
        }
    }


    companion object{
        /**
         * Only the base fields are copied. isCheck, isSelect, printModel, tmpPrice and the local
         * relation list start at their defaults.
         */
        fun newData(timesCardInfo: TimesCardInfo): LocalTimesCardInfo {
            val bean = LocalTimesCardInfo()
            bean.cardType=timesCardInfo.cardType
            bean.timesCardId=timesCardInfo.timesCardId
            bean.userCardId=timesCardInfo.userCardId
            bean.mchntCd=timesCardInfo.mchntCd
            bean.openId=timesCardInfo.openId
            bean.cardName=timesCardInfo.cardName
            bean.price=timesCardInfo.price
            bean.oldPrice=timesCardInfo.oldPrice
            bean.expType=timesCardInfo.expType
            bean.expDays=timesCardInfo.expDays
            bean.expTimeStr=timesCardInfo.expTimeStr
            bean.weekLimit=timesCardInfo.weekLimit
            bean.stats=timesCardInfo.stats
            bean.shopName=timesCardInfo.shopName
            bean.goodsName=timesCardInfo.goodsName
            bean.totalUsableTimes=timesCardInfo.totalUsableTimes
            bean.usableBalance=timesCardInfo.usableBalance
            bean.timesLimitFlag=timesCardInfo.timesLimitFlag
            bean.cardRelateList=timesCardInfo.cardRelateList
            bean.free=timesCardInfo.free
            bean.userBal=timesCardInfo.userBal
            bean.userCardStats=timesCardInfo.userCardStats
            bean.termId=timesCardInfo.termId
            bean.totalTimes=timesCardInfo.totalTimes
            bean.editPriceFlag=timesCardInfo.editPriceFlag
            bean.disLimitCycle=timesCardInfo.disLimitCycle
            bean.limitTimes=timesCardInfo.limitTimes
            bean.overLimit=timesCardInfo.overLimit
            bean.usedTimesByCycle=timesCardInfo.usedTimesByCycle
            bean.usableTimes=timesCardInfo.usableTimes
            bean.totalSumFlag=timesCardInfo.totalSumFlag
            bean.totalSum=timesCardInfo.totalSum
            bean.buyLimitFlag=timesCardInfo.buyLimitFlag
            bean.buyLimitNum=timesCardInfo.buyLimitNum
            bean.pendingCount=timesCardInfo.pendingCount
            bean.validType=timesCardInfo.validType
            bean.isNeedCaculator=timesCardInfo.isNeedCaculator
            bean.requireTimes=timesCardInfo.requireTimes
            bean.requireGoodsDisList=timesCardInfo.requireGoodsDisList
            return bean
        }
    }



    var tmpPrice:Long=0
}
