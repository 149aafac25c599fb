package com.talvatia.pay.saas.jarmodel.member

import com.talvatia.pay.saas.model.BaseModel

/**
 * A recharge rule of the shop, as the member query returns it.
 */
class MchntRechargeRule : BaseModel()
