/*
 * Serializable account entry whose string codes drive display and role checks: chainFlag selects
 * the naming rule in getShowName, shopId decides isBindShop, and roleType feeds the role
 * predicates.
 */
package com.talvatia.pay.saas.model

import android.text.TextUtils
import java.io.Serializable

class WxUserInfo : Serializable {
    var mchntCd: String = ""
    var account: String = ""
    var nickName: String = ""
    var nickNameEncode: String = ""
    var headImg: String = ""
    var mchntImg: String = ""
    var mchntName: String = ""
    var chainFlag: String = ""
    var shopId: String = ""
    var shopName: String = ""
    var openId: String = ""
    var roleType: String = ""

    var shopInfoList: List<ShopInfoModel> = arrayListOf()

    fun isSingleShop(): Boolean {
        return "02" == chainFlag
    }

    /**
     * With chainFlag "02", mchntName "M" and a first shop named "S" give "M(S)"; otherwise a bound
     * shop shows only the first shop name and an unbound one shows mchntName.
     */
    fun getShowName(): String {
        StringBuilder().apply {
            if (isSingleShop()) {//单体
                append(mchntName)
                if (shopInfoList.isNotEmpty() && !TextUtils.isEmpty(shopInfoList.first().shopName)) {
                    append("(")
                    append(shopInfoList.first().shopName)
                    append(")")
                }
            } else {
                if (isBindShop()) {
                    if (shopInfoList.isNotEmpty()) {
                        // A non-empty list whose first shop name is empty leaves the builder
                        // empty, so the result is "" rather than mchntName.
                        if (!TextUtils.isEmpty(shopInfoList.first().shopName)) {
                            append(shopInfoList.first().shopName)
                        }
                    } else {
                        append(mchntName)
                    }
                } else {
                    append(mchntName)
                }
            }

            return this.toString()
        }
    }

    fun isBindShop(): Boolean {
        // shopId "0" and "" both count as not bound.
        return !TextUtils.equals(shopId, "0") && !TextUtils.isEmpty(shopId)
    }

    fun isCashierRole(): Boolean {
        return "1" == roleType
    }

    fun isMchntLevelRole(): Boolean {
        return "0" == roleType || "4" == roleType;
    }

    fun isAreaRole(): Boolean {
        return "5" == roleType
    }

    fun isBossRoleType(): Boolean {
        return "0" == roleType
    }

    /**
     * Covers roleType "1" and "2".
     */
    fun isShopRole(): Boolean {
        return isCashierRole() || "2" == roleType
    }

}
