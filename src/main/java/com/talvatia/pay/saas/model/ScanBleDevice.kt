/*
 * Wraps either a Bluetooth scan result or a section heading as one list row, and type tells the
 * two apart. getTitleInstance builds a TITLE row from plain text, and getDeviceInstance builds a
 * DEVICE row from a BluetoothDevice.
 */
package com.talvatia.pay.saas.model

import android.bluetooth.BluetoothDevice
import android.text.TextUtils

class ScanBleDevice : BaseModel() {

    interface DeviceType {
        companion object {
            const val TITLE = 1 // 标题
            const val DEVICE = 2 // 设备
        }
    }

    /**
     * 1为title
     */
    var type = DeviceType.TITLE
    var name = ""

    /**
     * 获取展示名称.
     */
    val showName: String
        get() {
            // Reading showName overwrites name with the device's current name, or with "" when
            // that name is null or empty. Title rows have no device, so they keep their text.
            if (device != null) {
                name = if (TextUtils.isEmpty(device?.name)) "" else device!!.name
            }
            return name
        }
    var device: BluetoothDevice? = null

    companion object {
        fun getTitleInstance(name: String): ScanBleDevice {
            val scanBleDevice = ScanBleDevice()
            scanBleDevice.type = DeviceType.TITLE
            scanBleDevice.name = name
            return scanBleDevice
        }

        fun getDeviceInstance(bleDevice: BluetoothDevice?): ScanBleDevice? {
            // A null device gives no row, so callers must handle a null return.
            if (bleDevice == null) {
                return null
            }
            val scanBleDevice = ScanBleDevice()
            scanBleDevice.type = DeviceType.DEVICE
            scanBleDevice.name = if (bleDevice.name == null) "" else bleDevice.name
            scanBleDevice.device = bleDevice
            return scanBleDevice
        }
    }
}
