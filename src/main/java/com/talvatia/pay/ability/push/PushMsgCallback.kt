package com.talvatia.pay.ability.push

/**
 * Receives what the push channel delivers: messages and tapped notifications, as JSON text.
 */
interface PushMsgCallback {
    fun handleMsg(jsonMsg: String)

    fun handleNotification(jsonNotification: String)
}
