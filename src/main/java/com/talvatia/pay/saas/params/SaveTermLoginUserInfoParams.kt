package com.talvatia.pay.saas.params

/**
 * Every field is nullable but starts as an empty string rather than null.
 */
class SaveTermLoginUserInfoParams : BaseParams() {

    /**
     * mchntCd    否    String(10)    机构号
     * loginId    否    String(36)    登录用户ID
     * shopId    否    String(18)    门店编号
     * token    否    String(1000)    登录token(只有子产品登录时必填)
     * version    是    String(14)    应用版本号，示例：1.0.0.17
     * systemType    是    String(20)    操作系统，示例：Android
     * appSn    是    String(22)    APP标识，Android：快果-收银台，Android_IF快果平板端，Android_IP保留
     * deviceId    是    String(22)    设备ID，安卓手机的IMEI，并去掉其中的：等特殊符号
     * deviceModel    否    String(22)    设备型号，示例：华为 P10
     * deviceVer    否    String(22)    设备版本，示例：7.6.2
     * openBeginTime    否    String(22)    开业时间，示例：09:00
     * openEndTime    否    String(22)    打烊时间，示例：23:00
     * roleType    否    String(22)    角色类型，示例：销售员
     * chainFlag
     */
    var mchntCd: String? = ""
    var loginId: String? = ""
    var shopId: String? = ""
    var token: String? = ""
    var version: String? = ""
    /**
     * Both systemType and appSn default to Android; the table marks both as required, so appSn
     * must be overridden for any other app identifier.
     */
    var systemType: String? = "Android"
    var appSn: String? = "Android"
    var deviceId: String? = ""
    var deviceModel: String? = ""
    var deviceVer: String? = ""
    var openBeginTime: String? = ""
    var openEndTime: String? = ""
    var roleType: String? = ""
    //    是否是小不点
    var chainFlag: String? = ""
    var singleShopId: String? = ""
    var groupId: String? = "" //群编号
    var mftId:String?=""

}
