package com.talvatia.pay.saas.constants

/**
 * Groups of the function menus as the server sends them: ids of the groups under the shopkeeper
 * page and under the workplace page, and each group's title.
 */
object MenuId {
    val shopKeeperGroupSet: MutableSet<Long> = LinkedHashSet()
    val workPlaceGroupSet: MutableSet<Long> = LinkedHashSet()
    val menuTitleMap: MutableMap<Long, String> = LinkedHashMap()
}
