/*
 * Carries the inputs for creating tables numbered startNum through endNum, sharing a prefix,
 * suffix, area and seat count.
 */
package com.talvatia.pay.saas.params

class BacthCreateTableParams : BaseParams() {

    /**
     * 开始桌号
     */
    var startNum: Int = 0
    /**
     * 结束桌号
     */
    var endNum: Int = 0
    /**
     * 桌号前缀字母
     */
    var initialLetter: String = ""

    /**
     * 桌号后缀字母
     */
    var suffixLetter: String = ""

    /**
     * Nullable, but it starts as an empty string rather than null.
     */
    var unluckyNumList: String? = ""

    /**
     * 桌台区域ID
     */
    var areaId: Long = 0
    /**
     * 座位数量
     */
    var seatNum: Int = 0
}
