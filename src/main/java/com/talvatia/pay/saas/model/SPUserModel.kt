/*
 * Holds the logged-in user's session and permission data, and turns the string codes in roleType
 * and chainFlag into yes/no answers the app can check. Each role check puts the literal first in
 * the comparison, so a null roleType makes every check false instead of throwing. A chainFlag of
 * "02" overrides the shop-scope checks.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.R
import com.talvatia.pay.translate.I18nUtils

open class SPUserModel : BaseModel() {
    var token: String? = null
    open var loginId: String? = null

    var chainFlag: String? = null
    /**
     * True for roleType "1", or when isCashierRoleForLoacl was set locally, so a user can be
     * treated as a cashier without changing roleType.
     */
    fun isRealCashierRole(): Boolean {
        if (isCashierRole())
            return true
        return isCashierRoleForLoacl
    }

    open fun isSingleShop(): Boolean {
        return "02" == chainFlag
    }

    open var username: String? = null
    var groupId: String? = null
    var mftId: String? = null
    open var isCloud: String? = null
    var shopType: String? = null
    open var isRefundAudit: String? = null
    var isCashierRoleForLoacl = false

    open var currencySign: String? = "CNY"

    open var localCurrencySign: String? = "￥"//货币标识：￥ 日元 $
    /**
     * This is resolved once, when the object is built, so the text keeps the language that was
     * active at that moment.
     */
    open var localCurrencyUnit: String? = I18nUtils.getString(R.string.yuan)

    open var currency: CurrencyModel? = null



    fun isCashierRole(): Boolean {
        return "1" == roleType
    }

    /**
     * 库存管理者类型
     */
    fun isStockRole(): Boolean {
        return "6" == roleType
    }

    /**
     * Accepts "0" and "4". "0" is also the only code isBossRoleType accepts.
     */
    fun isMchntLevelRole(): Boolean {
        return "0" == roleType || "4" == roleType
    }

    fun isAreaRole(): Boolean {
        return "5" == roleType
    }

    fun isBossRoleType(): Boolean {
        return "0" == roleType
    }

    fun onlyOnShopRole(): Boolean {
        // Checks the same codes as isShopRole ("1" and "2"), but chainFlag "02" makes it true for
        // any role.
        if (isSingleShop()) {
            return true
        }
        return isCashierRole() || "2" == roleType
    }

    fun isShopRole(): Boolean {
        return isCashierRole() || "2" == roleType
    }

    fun isShopeManger(): Boolean {
        return "2" == roleType
    }

    /**
     * 收银员 不能选择角色
     */
    fun canSelectMchntLevelRole(): Boolean {
        // With chainFlag "02", no one may pick a merchant-level role. Otherwise roleType "0", "4"
        // or "5" may, and "1", "2" or null may not.
        if (isSingleShop()) {
            return false
        }
        return isBossRoleType() || isMchntLevelRole() || isAreaRole()
    }

    open var dataLimit = 0
    var openBeginTime: String? = null
    var openEndTime: String? = null

    var isMoblieLogin = false

    open var createTime: String? = ""
    open var mobile: String? = ""

    open var alipaySecCategory: String? = null

    open var isMemberMobileFuzzy: String? = null

    var loginShopId: String? = ""

    var versionType: String? = null
    open var secBusiModel: String? = null

    open var updateGoodsStock: String? = null

    open var cashierShiftIn = false

    var timestamp: String? = null
    open var roleType: String? = null

    var saasRoleId: String? = null


}
