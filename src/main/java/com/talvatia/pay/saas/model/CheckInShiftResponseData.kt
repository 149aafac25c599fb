/*
 * Matches the current Wi-Fi against any configured entry by SSID and BSSID, ignoring case. A null
 * wifis list yields false.
 */
package com.talvatia.pay.saas.model

data class CheckInShiftResponseData(
    val shifts: List<CheckInShiftData>?,
    val wifis: List<CheckInWifiConfigData>?,
){
    fun isCanCheckIn(wifiInfo: FyWifiInfo): Boolean {
        return wifis?.find { it.ssid.lowercase()== wifiInfo.ssid.lowercase()&&it.bssid.lowercase()== wifiInfo.bssid.lowercase() }!=null
    }
}
