/*
 * Named shop group: a group ID and name plus the ShopInfoModel entries it contains.
 */
package com.talvatia.pay.saas.model

class ShopGroupModel : BaseModel() {
    /**
     * 集团门店分组ID
     */
    var groupId: Long = 0

    /**
     * 分组名称
     */
    var groupName: String = ""

    var reserve1: String = ""

    /**
     * 分组包含的门店列表
     */
    var groupItemInfoList: List<ShopInfoModel> = ArrayList()
}
