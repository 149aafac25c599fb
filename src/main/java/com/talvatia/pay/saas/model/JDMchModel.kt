/*
 * Plain holder of merchant fields that also inherits KeyValueModel's transient key-value state.
 */
package com.talvatia.pay.saas.model

class JDMchModel : KeyValueModel() {
    var id = 0
    var mchntCd = ""
    var authStatusStr = ""
    var appKey = ""
    var venderId = ""
    var applyStatusStr = ""
    var userNick = ""
    var applyStatus: String = ""
}
