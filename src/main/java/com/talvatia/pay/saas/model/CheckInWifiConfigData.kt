package com.talvatia.pay.saas.model

/**
 * 打卡的wifi配置
 */
data class CheckInWifiConfigData(val wifiId:Long,val ssid:String,val bssid:String) {
}
