/*
 * Paged goods query by menu, type id, a query string and a list of channel types.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.params.PageParams
import java.io.Serializable

class QueryGoodsParams : PageParams() ,Serializable{

    var menuId : Long? = null
    var queryParam : String? = null
    var typeId : Long? = null

    var channelTypeList : List<String>? = null
}
