package com.talvatia.pay.ability.push

import android.app.Application

/**
 * Push setup values. The vendor channel pairs default to null, and applicationCtx is also handed
 * to BaseInitPushParams.
 */
data class AliPushInitParams(
    override var applicationCtx: Application,
    //阿里云推送的主要参数 appKey and appSecret
    var appkey: String,
    var appSecret: String,
    //阿里云推送通知参数 notification to show  lagreIcon
    var lagreIcon: Int,
    //阿里云推送通知参数 notification to show  smallIcon
    var smallIcon: Int,
    //默认启用阿里云推送的 注册延迟的策略
    var delayRegister: Boolean = true,
    //小米 推送 id key
    var miIdAndKey: Pair<String, String>? = null,
    //oppo 推送 key secret
    var oppoKeyAndSercet: Pair<String, String>? = null,
    //魅族 推送 id key
    var meizuIdAndKey: Pair<String, String>? = null,
    var isDebug: Boolean = false
) : BaseInitPushParams(applicationCtx)
