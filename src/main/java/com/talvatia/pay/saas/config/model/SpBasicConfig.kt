/*
 * Groups shop and terminal configuration, both null until assigned.
 */
package com.talvatia.pay.saas.config.model

import java.io.Serializable

class SpBasicConfig : Serializable {
    var shopInfo: SpShopInfoConfig? = null
    var termInfo: TermInfoConfig? = null
}
