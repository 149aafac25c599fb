package com.talvatia.pay.saas.model

/**
 * 收款柜台
 *
 * @property counterId Int 收款柜台id
 * @property counterName String 收款柜台名称
 * @property mchntCd String 商户
 */
data class CounterModel(
    val counterId: Int,
    val counterName: String,
    val mchntCd: String,
    val reserve1:String,
    val reserve2:String,
    val updUser: String,
) :
        BaseModel() {
}
