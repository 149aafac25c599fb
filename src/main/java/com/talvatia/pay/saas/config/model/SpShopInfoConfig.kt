package com.talvatia.pay.saas.config.model

/**
 * Store-level settings. Switches are kept as code strings, and each is-property below is true only
 * for one exact code, so any other value, such as "01" where "1" is expected, reads as off.
 */
class SpShopInfoConfig : BaseConfig() {
    var menuIds: List<Long>? = null

    /**餐柜叫取快餐柜子  快餐取餐柜子会自动连接  */
    var miniProgramRealTime = 0

    /**餐柜出餐时间(分钟) */
    var mealDeliveryTime = 0

    /**餐柜出餐号起 */
    var mealCodeStart = 1

    /**餐柜出餐号止 */
    var mealCodeEnd = 99

    /**餐柜绑定(整单)  */
    var appSnList: List<AppSnInfoListConfig>? = null

    var refundableTimeValues = 0

    /** 抹零方式 00 手动 01 四舍五入 02 自动取整 03 不抹零  */
    var zeroWipingMethod = "00"

    /** 是否自动抹零 0 不抹零 1支付时抹零 2收银结账抹零  */
    var isAutoZeroWiping = "0"

    /** 税控抹零 1 抹零 默认1  */
    var taxWipeType = "1"

    /**支付页手动退款 00关闭 01 开启 默认00  */
    var orderRefundMark = "00"

    /** 【收银结账】是否自动完成 默认0  */
    var cashierAutoComplete = "0"

    /* 【收银结账】配置多久以后在结账/完成桌码：0 为客人前往收银台 订单完成以后清台；其他 为超过时间没结账会去结账、完成桌码清台  */
    var cashierMinuteCost = 30

    /** 即时/打包 文本名称 0:预定/点餐 1：即时/打包 默认：即时  */
    var immediate = "1"

    /**开关配送自动接单 "1"开启 "0" 关闭 默认关闭  */
    var autoOrder = "0"

    /** 开关是否自动完成 "1"开启 "0" 关闭 默认关闭  */
    var autoComplete = "0"

    /** 开关即时配送    "1" 订单 "0" 预订单 默认：预订单  */
    var immediateReal = "0"

    /**美团自动接单 1开启 0 关闭 默认关闭 0  */
    var thirdMtuanAutoOrder = "0"

    /**饿了么自动接单 1开启 0 关闭 默认关闭 0  */
    var thirdEleAutoOrder = "0"

    /**京东自动接单 1开启 0 关闭 默认关闭 0  */
    var thirdJdAutoOrder = "0"

    /**抖音自动接单 1开启 0 关闭 默认关闭 0  */
    var thirdDouYinAutoOrder = "0"

    /**抖音小时达自动接单 1开启 0 关闭 默认关闭 0  */
    var thirdDouYinHourAutoOrder = "0"

    /**奥米自动接单 1开启 0 关闭 默认关闭 0  */
    var thirdAomiAutoOrder = "0"

    /**服务员管理 是否需要输入密码（服务员切换/开管台）? 00 不需要输入密码 "01" 需要输入密码 默认不需要输入密码 00  */
    var switchAcntNeedPwd = "00"

    /**预定是否显示取餐时间 默认否 0, 是 1  */
    var pickedUpTimeShow = "0"

    /**预定取餐时间展示规则 默认 "01"  */
    var pickedUpTimeType = "01"

    /** 预定点餐时最短时间（分钟） 默认：1  */
    var pickedUpTimeValues = 1

    /** 预定点餐当日可预订餐时间段 默认为 00:00 - 24:00  */
    var pickedUpTimeLimit = "24:00"

    /** 预定点餐当日可预订天数 默认：2天  */
    var maxOrderedValues = 2

    /** 自定义取餐时间列表  */
    var pickedUpCustomTimeList: List<String> = ArrayList()

    /** 设置中是否需要审核 0：不需要；1：需要 默认0  */
    var isShipmentReview = "0"

    /** 是否启动库存管理 1 是 0 否 默认：1  */
    var isManageStock = "1"

    /** 是否启动超卖下单, 0 否 1 是 默认0  */
    var isOverOrdering = "0"

    /** talvatiaPos 配置平板是否开启的刷脸 00：否 01：是 默认否  */
    var accessNeedAuthCode = "00"

    /** 取餐号生成规则 01 小票  00 排队码  */
    var mealCodeGenerateMethod = "01"

    /** 排序 默认：00  */
    var dishTicketSort = "00"

    /**退款次数上限 默认10  */
    var refundCntLimit = 10

    /**开台就清台配置， 0-开台就清台；1-结账才清台 默认1  */
    var clearTableModel = "1"

    /**未结账是否清台, 0:不清台，其他：清台 默认0  */
    var unsettleClearTable = "0"

    /**自动取消台码配置 00-不启用(手动取消)；01-3小时；02-3小时15分钟；18-30分钟  */
    var autoCancelTable = "00"

    var couponValuesType = "00"

    /**票据模板文字大小 默认12  */
    var fontConfigureSize = 12

    /** 字体加粗配置 默认00  */
    var fontBoldSwitch = "00"

    var termId = ""

    var appSn = ""

    var takTermId = ""

    var takAppSn = ""
    //1自动标记
    var thirdMarkPrint = "0"

    var showOriGoodsName = "0"

    /** 是否显示原商品单位 0 否 1 是  */
    var showOriGoodsUnit = "0"

    /** 是否同步沽清外卖平台对应菜品 "0"不同步 "1"同步  */
    var syncSellStatus = "0"

    /**外卖单是否留餐(美团全部留餐) "0" 关 "1" 开  */
    var noteMtGoodsNum = "0"

    /** 提前提醒时间  */
    var reserveRemindTime = "0"

    /**
     * 中台品牌餐商户类型 默认03
     */
    var zzsyMealType = "03"

    /**是否需要输入密码 默认 不需要 0，需要：1  */
    var shopPwdOpen = "0"
        get() = if (shopPwd.isEmpty()) "0" else "1"

    /**门店密码，非空时 shopPwdOpen 为 1  */
    var shopPwd = ""
        set(value) {
            field = value
            // shopPwdOpen's getter recomputes from shopPwd on every read, so a non-empty password
            // always reports "1" and an empty one "0", whatever was stored.
            shopPwdOpen = if (shopPwd.isEmpty()) "0" else "1"
        }

    /**
     * true 为支付时抹零
     */
    val isPayZeroWiping: Boolean
        get() = "1" == isAutoZeroWiping
    /**
     * Tax wiping is on only for "1", which is also the field's default.
     */
    val isTaxZeroWiping: Boolean
        get() = "1" == taxWipeType
    /**
     * Reads the same field as isPayZeroWiping. "2" wipes at cashier checkout and "1" at payment,
     * so at most one of the two is true.
     */
    val isCashZeroWiping: Boolean
        get() = "2" == isAutoZeroWiping
    /**
     * True only when a password is required ("01") for switching waiters or opening tables. "00"
     * or anything else means no password.
     */
    val isChooseCashier: Boolean
        get() = "01" == switchAcntNeedPwd
    val isAccessNeedAuthCode: Boolean
        get() = "01" == accessNeedAuthCode
    val isAutoComplete: Boolean
        get() = "1" == autoComplete
    /**
     * Mini-program delivery auto-accept comes from autoOrder. The platform flags below each read
     * their own field.
     */
    val isAutoOrderWXMiNi: Boolean
        get() = "1" == autoOrder
    val isAutoOrderMT: Boolean
        get() = "1" == thirdMtuanAutoOrder
    val isAutoOrderELM: Boolean
        get() = "1" == thirdEleAutoOrder
    val isAutoOrderDouyin: Boolean
        get() = "1" == thirdDouYinAutoOrder
    val isAutoOrderDouyinHour: Boolean
        get() = "1" == thirdDouYinHourAutoOrder
    val isAutoOrderJd: Boolean
        get() = "1" == thirdJdAutoOrder
    val isAutoOrderAomi: Boolean
        get() = "1" == thirdAomiAutoOrder

}
