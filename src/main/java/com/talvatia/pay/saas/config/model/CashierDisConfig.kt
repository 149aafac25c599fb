/*
 * Holds cashier discount rules: an overall pair and a single pair of maximum amount and minimum
 * ratio. Each has its own state string, and the matching boolean getter reports whether that rule
 * is on.
 */
package com.talvatia.pay.saas.config.model

class CashierDisConfig:BaseConfig() {
    //	收银台优惠最大金额，单位分
    private var limitDis: Long = 0

    //收银台优惠最小顾客金额比例，单位万分比
    private var lowestDis = 0.0
    var singleLimitDis: Long = 0
    var singleLowestDis = 0.0
    var singleLowestState:String = "00"
    var singleLimitState:String = "00"
    var lowestState:String = "00"
    var limitState:String = "00"

    /**
     * A state counts as on only when it equals "01"; the default "00" and any other value mean
     * off.
     */
    val isLimitState: Boolean
        get() = "01" == limitState

    val isLowestState: Boolean
        get() = "01" == lowestState

    val isSingleLowestState: Boolean
        get() = "01" == singleLowestState

    val isSingleLimitState: Boolean
        get() = "01" == singleLimitState
    fun getLimitDis(): Long {
        return limitDis
    }


    fun setLimitDis(limitDis: Long) {
        this.limitDis = limitDis
    }

    fun getLowestDis(): Double {
        return lowestDis
    }


    fun setLowestDis(lowestDis: Double) {
        this.lowestDis = lowestDis
    }

    /**
     * Copies all eight values from newData one field at a time, so holders of this instance see
     * the new rules without replacing their reference.
     */
    fun setData(newData:CashierDisConfig){
        singleLowestState = newData.singleLowestState
        singleLimitState = newData.singleLimitState
        singleLimitDis = newData.singleLimitDis
        singleLowestDis = newData.singleLowestDis
        lowestState = newData.lowestState
        limitState = newData.limitState
        limitDis = newData.limitDis
        lowestDis = newData.lowestDis
    }
}
