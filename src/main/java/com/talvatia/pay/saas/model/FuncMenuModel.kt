/*
 * Menu entry model holding the server menu fields plus a cached display name and icon used as
 * fallbacks. funcName picks the label to show, falling back to cacheName. Equality and hashing use
 * only pid and menuId, so entries with different names but the same pair count as the same menu.
 * isAuth and isOpen are marked transient, so they are not part of Java serialization.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils

import com.talvatia.pay.saas.R

class FuncMenuModel(
    var menuName: String
) : BaseModel() {
    var roleId: Int = 0
    var menuId: Long = 0
    var pid: Long = 0
    var menuType: String = ""
    var menuUrl: String = ""
    var sort: Int = 0
    var displayOrder: Long = 0
    var menuLevel: String = ""
    var menuIcon: String = ""
    var menuDesc: String = ""
    var relateMenuId: Long = 0
    var actionName: String = "GO"
    var action: String = ""
    var routeFlag: Int = 0
    var goHTML5: Boolean = false
    var cacheIconResID: Int = R.mipmap.icon_main_credit_order
    var cacheName: String = "xx"

    @Transient
    var isAuth = false

    @Transient
    var isOpen = false

    /**
     * TextUtils.isEmpty is true for both null and "", and with the defaults a blank menuName
     * yields "xx".
     */
    val funcName: String get() {
        if (TextUtils.isEmpty(menuName)) {
            return cacheName
        }
        // this menu always shows its cached name
        if (menuId == 700401040000L) {
            return cacheName
        }
        return menuName
    }

    override fun toString(): String {
        return "FuncMenuModel(menuName='$menuName', roleId=$roleId, menuId=$menuId, pid=$pid, menuType='$menuType', menuUrl='$menuUrl', displayOrder=$displayOrder, menuLevel='$menuLevel', menuIcon='$menuIcon', menuDesc='$menuDesc', action='$action', goHTML5=$goHTML5, cacheIconResID=$cacheIconResID, cacheName='$cacheName')"
    }

    /**
     * Only pid and menuId are compared; fields such as menuName, menuUrl and roleId are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is FuncMenuModel) {
            return other.pid == this.pid && other.menuId == this.menuId
        }
        return false
    }

    override fun hashCode(): Int {
        // Consistent with equals, because it mixes the same two fields; for example, pid 1 and
        // menuId 2 give 31 * 1 + 2 = 33.
        return 31 * pid.hashCode() + menuId.hashCode()
    }
}
