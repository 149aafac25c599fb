/*
 * Holds a Wi-Fi network's SSID and BSSID, with equality over both strings.
 */
package com.talvatia.pay.saas.model

data class FyWifiInfo(
    val ssid: String,
    val bssid: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FyWifiInfo) return false
        if (ssid != other.ssid) return false
        if (bssid != other.bssid) return false
        return true
    }

    /**
     * Combines both fields with the usual 31 multiplier, matching equals.
     */
    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + bssid.hashCode()
        return result
    }

    override fun toString(): String {
        return "FyWifiInfo(ssid=$ssid, bssid=$bssid)"
    }
}
