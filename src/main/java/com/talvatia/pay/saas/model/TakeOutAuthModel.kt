/*
 * Serializable set of authorization status strings for third-party platforms, with two display
 * checks that read the logged-in user from LoginCtrl.
 */
package com.talvatia.pay.saas.model

import com.talvatia.pay.saas.login.LoginCtrl
import java.io.Serializable

class TakeOutAuthModel : Serializable {
    var thirdEleAuth = ""           //饿了么外卖
    var thirdMtuanAuth = ""         //美团外卖
    var thirdMtuanTuangouAuth = ""  //美团团购
    var douyinCouponAuth = ""       //抖音团购
    var douyinOneBuyAuth = ""
    var douyinTakeoutAuth = ""      //抖音外卖
    var payOpenAuth = ""     //支付开通情况
    var appletAuth = ""      //小程序
    var jdTakeOutAuth = ""   //京东外卖
    var jdAuthStatus = ""    //京东授权状态
    var weChatAuth = "0"     //公众号授权状态
    var dgtStatus = ""
    var isBindCandao = ""   //是否绑定Candao

    fun showDgt():Boolean{
        val userModel = LoginCtrl.getInstance().userModel
        // Role type 5 hides the entry whatever dgtStatus is. A null user skips this check.
        if("5" == userModel?.roleType){
            //收银员不显示
            return false
        }

        // Only dgtStatus 1 or 2 shows the entry, so empty or other values hide it.
        return "1" == dgtStatus  || "2" == dgtStatus
    }

    //商户级别角色或单店时显示
    fun showSyj(): Boolean {
        val user = LoginCtrl.getInstance().userModel
        // A null user returns false.
        return user != null && (user.isMchntLevelRole() || user.isSingleShop())
    }
}
