/*
 * Holds three string fields of a terminal record, each defaulting to empty.
 */
package com.talvatia.pay.saas.config.model

class AppSnInfoListConfig:BaseConfig() {
    var tmTalvatiaId:String =  ""
    var tmSerialNo:String =  ""
    var tmNameCn:String =  ""
}
