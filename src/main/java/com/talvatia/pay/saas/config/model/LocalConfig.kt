package com.talvatia.pay.saas.config.model

import android.os.Build
import android.text.TextUtils
import com.talvatia.pay.saas.config.SettingConst

/**
 * Every on/off flag here is held as a string, and every is* check compares it exactly with "1".
 * Any other value reads as off, including "", "true" or " 1". Numeric settings such as
 * cashierPayShowTime and vellerelPosScanSet are also strings, parsed or compared where they are used.
 */
class LocalConfig : BaseConfig() {
    /**
     * 大打包盒价格
     */
    var bigPackBoxPrice = 0.0

    /**
     * 库存提醒 （0提醒所有商品，1提醒规格商品）
     */
    var stockCheckProductType = "0"
    /**
     * 库存加单开关
     * 0：不允许继续加单提醒
     * 1：允许继续加单提醒
     */
    var stockAddSwitch: String = "0"
    /**
     * 库存加单数量
     */
    var stockAddNum: Int = 1

    /**
     * 库存在云端计算（1）还是本地计算
     */
    var stockDataByCould: String = "1"

    /**
     * 是否显示库存
     */
    var showStockCount: String = "1"

    /**
     * 开台输入人数开关
     */
    var openDeskInputNum = "1"

    /**
     * 语音播报
     */
    var orderVoicePlay = "1"

    /**
     * 语音播报的收款金额
     */
    var moneyVoicePlay = "1"

    /**
     * 付款成功，提示语播报
     */
    var payPromptVoicePlay = "1"

    /**
     * 添加购物车,提示语播报
     */
    var addCartPromptVoicePlay = "1"

    /**
     * 语音播报订单
     */
    var orderVoicePlayDetail = "1"

    /**
     * 小程序呼叫服务
     */
    var miniAppCallServer = "1"

    /**
     * 自助机-呼叫服务本地打印标签
     */
    var dcbLocalPrintCustomeTicket = "1"

    /**
     * 自助机本地打印小票
     */
    var dcbLocalPrintOrderTicket = "1"

    /**
     * 设置landi pos的扫码平台
     */
    var vellerelPosScanSet = "2"

    /**
     * 购物车是否可以切换用户
     */
    var cartCanLoginMember = "1"

    /**
     * 购物车支付显示会员信息
     */
    var payMemberNeedShowInfo = "1"

    /**
     * 购物车清除时是否清除会员
     */
    var cartClearNeedClearMember = "1"

    /**
     * 设置默认会员价格
     */
    var defaultMemberDisPrice = "1"

    /**
     * 收银台支付后是否返回商品列表
     */
    var cashierBackToProductList = "0"
    /**
     * 订单是否需要输入就餐人数
     */
    var orderInputPeopleNumber = "1"

    /**
     * 搜索商品后，继续搜索/继续点单
     */
    var searchProductCanContine = "1"

    /**
     * 分类商品数量是否显示
     */
    var typeProductCount = "1"

    /**
     * 称重时是否需要确定重量
     */
    var weightGoodsNeedConfirmWeight = "1"

    /**
     * 组合商品选择配料和数量
     */
    var mustPackageAutoAddToCart = "0"

    /**
     * 购物车中显示取餐号
     */
    var orderCartShowMealCode = "0"

    /**
     * 轻餐饮券是否需要校验完成后才可输入金额
     */
    var lightCouponVerifyDone = "1"

    /**
     * 购物车页是否自动切换到下一个分类
     */
    var cartPageAutoGoNextType = "1"

    /**
     * 规格商品是否自动选中第一个
     */
    var enableSpecAutoSelected = "1"

    /**
     * 套餐是否需要校验子商品是否有规格
     */
    var checkPackageSubProductSpecCount = "0"

    /**
     * 套餐标识是否显示
     */
    var showPackageTag = "1"

    /**
     * 开启餐桌打印二维码
     */
    var openTablePrintQrCodeEnble = "0"

    /**
     * 商品显示的列数
     */
    var productShowColumn: Int = 3

    /**
     * 隐藏首页顶部信息
     */
    var hideHomeTopInfo = "0"

    //首页商品是否固定
    var fixedHomeProducts = "0"

    /**
     * 固定的商品列数
     */
    var fixedHomeProductColumns: Int = 1

    /**
     * 首页固定商品的id
     */
    var fixedHomeProductIds: String = ""

    /**
     * 首页顶部是否显示排队单数
     */
    var showQueueCount: String = "1"

    /**
     * 开启会员注册和升级功能
     */
    var showPurchaseGuide: String = "1"

    /**
     * 开启会员入口固定显示在首页
     */
    var fixedHomeMemberGuide: String = "0"

    /**
     * 打包盒开关
     */
    var packBoxSwitch = "1"

    /**
     * 是否自动添加打包盒
     */
    var autoAddPackingBox = "1"

    /**
     * 是否允许输入打包盒数量
     */
    var enablePackingBoxNum: String = "0"
    /**
     * 是否允许输入打包盒价格
     *  */
    var enablePackingBoxPrice: String = "0"

    /**
     * 打包盒价格
     */
    var packBoxPrice = 1.0

    /**
     * 是否开启可以 "刷脸"支付"
     */
    var canFacePay = "1"

    /**
     * 是否开启可以 "会员码"支付"
     */
    var canVipPay = "1"

    /**
     * 是否开启可以 "收银台"支付"
     */
    var canCashierPay = "0"

    /**
     * 是否开启可以隐藏 "银行卡"支付"
     */
    var hidePosPay = "0"

    /**
     * 是否开启可以扫码支付默认到付款码
     */
    var scanPayDefaultShowPayCode = "0"


    /**
     * "收银台"支付 多久后显示付款码(秒)
     * 0：没有，5：5秒
     */
    var cashierPayShowTime = "5"

    /**
     * pos设备
     */
    var posDevice = ""

    /**
     * 章鱼云盒子wifi设置
     */
    var octopusWifiSetting = ""
    /**
     * 章鱼云盒子自动结算时间
     */
    var octopusAutoSettleTime = "0"
    /**
     * 章鱼云盒子手动结算
     */
    var octopusManualSettle = ""
    /**
     * 手动输入取餐号
     */
    var zzsyManualMealCode = "0"
    /**
     * 取餐号可以跳过
     */
    var zzsyManualMealCodeCanSkip = "0"
    /**
     * 所有类型取餐号前缀
     */
    var zzsyAllMealCodePrefix = ""
    /**
     * 使用收银机的取餐号
     */
    var zzsyUseCashierMealCode = "1"

    /**
     * 取餐号前缀
     */
    var zzsyMealCodePrefix = ""

    /**
     * 自动选取餐号类型
     */
    var zzsySelectMealType = "0"

    /**
     * 打印机-当未启用收银机联动时，统一使用打印机设置中的最后一套打印模版进行小票打印
     */
    var useLastPrintTemplateWhenNoCashier = "0"

    /**
     * 打印机-小票打印是否显示货币符号 默认显示
     */
    var printShowMoneySymbol: String = "1"

    /**
     * 餐桌模式 订单直接推送到收银机开关 默认0：关闭；1-开启
     */
    var orderPushToCashier = "0"


    /**
     * The default is "1", so the cashier's meal code is used unless this flag is explicitly set
     * otherwise.
     */
    fun isUseCashierMealCode(): Boolean {
        return "1" == zzsyUseCashierMealCode
    }

    fun isShowQueueCount() = "1" == showQueueCount

    /**
     * Both flags must be "1" for this to return true. With fixedHomeMemberGuide "1" but
     * fixedHomeProducts "0", the member entry is not treated as fixed.
     */
    fun isFixedHomeMemberGuide() = isFixedHomeProducts() && ("1" == fixedHomeMemberGuide)

    fun isShowPurchaseGuide() = "1" == showPurchaseGuide

    fun isFixedHomeProducts() = "1" == this.fixedHomeProducts

    fun isAutoAddPackingBox() = "1" == autoAddPackingBox

    fun isEnablePackingBoxNum() =
        "1" == enablePackingBoxNum


    fun isEnablePackingBoxPrice() =
        "1" == enablePackingBoxPrice

    /**
     * 是否开启可以 "收银台"支付"
     */
    fun canCashierPay() = canCashierPay == "1"

    /**
     * 是否开启可以隐藏 "银行卡"支付"
     */
    fun hidePosPay() = hidePosPay == "1"

    /**
     * 是否可以开启扫码支付默认显示付款码
     */
    fun isScanPayDefaultShowPayCode() =
        scanPayDefaultShowPayCode == "1"

    /**
     * 是否设置了付款码显示时间
     */
    fun canShowCashierPayInfo() =
            "0" != cashierPayShowTime

    /**
     * 是否开启可以 "会员码"支付"
     */
    fun canVipPay() = canVipPay == "1"

    /**
     * 是否开启可以 "刷脸"支付"
     */
    fun canFacePay() = canFacePay == "1"

    /**
     * 是否开启打包盒
     */
    fun isOpenPackBox() = packBoxSwitch == "1"

    /**
     * 是否开启餐桌打印二维码
     */
    fun isPrintTableCode() =
            openTablePrintQrCodeEnble == "1"

    /**
     * 是否允许继续加单
     */
    fun isStockAddSwitch(): Boolean {
        // Only "1" allows adding to an order past the stock limit. The amount added is
        // stockAddNum, which defaults to 1.
        return "1" == stockAddSwitch
    }

    /**
     * 库存提醒 （true为提醒规格商品，false提醒所有商品）
     */
    fun isStockCheckProductModel(): Boolean {
        // True ("1") means only spec products are reminded. Any other value, "0" included, means
        // all products.
        return "1" == stockCheckProductType
    }

    /**
     * 库存操作 true在云端完成 false在本地完成
     */
    fun isStockDataByCould(): Boolean {
        // Only "1" means stock is calculated in the cloud. Any other value, including "", falls
        // back to local calculation.
        return "1" == stockDataByCould
    }

    /**
     * This getter has no backing field. Each read returns the current SettingConst.moneySymbol, so
     * setting it per config instance is not possible.
     */
    val moneySymbol: String get() = SettingConst.moneySymbol

    // 是否设置了小程序呼叫服务
    fun isSmallCallServer() = "1" == miniAppCallServer

    /**
     * 订单是否需要输入就餐人数
     */
    fun isOrderInputPeopleNumber() = "1" == orderInputPeopleNumber
    /**
     * 分类商品数量是否显示
     */
    fun isTypeProductCount() = "1" == typeProductCount


    /**
     * Whether stock counts are shown. The default is "1".
     */
    fun isShowStockCount() = "1" == showStockCount

    /**
     * 称重时是否需要确定重量
     */
    fun isWeightGoodsNeedConfirmWeight() = "1" == weightGoodsNeedConfirmWeight

    /**
     * 组合商品选择配料和数量后自动加入购物车
     */
    fun isMustPackageAutoAddToCart() = "1" == mustPackageAutoAddToCart

    /**
     * 购物车中是否显示取餐号
     */
    fun isOrderCartShowMealCode() = "1" == orderCartShowMealCode

    /**
     * 轻餐饮券是否可输入金额
     */
    fun isLightCouponVerifyDone() = "1" == lightCouponVerifyDone

    /**
     * 收银台支付后是否返回商品列表
     */
    fun isCashierBackToProductList() = "1" == cashierBackToProductList

    /**
     * 购物车页是否自动切换到下一个分类
     */
    fun isCartPageAutoGoNextType() = "1" == cartPageAutoGoNextType

    /**
     * 规格商品是否自动选中第一个
     */
    fun isEnableSpecAutoSelected() = "1" == enableSpecAutoSelected

    /**
     * 套餐是否需要校验子商品是否有规格
     */
    fun isCheckPackageSubProductSpecCount() = "1" == checkPackageSubProductSpecCount

    /**
     * 设置landi设备扫码平台
     */
    fun getPosScanSetting(): Int {
        // The stored platform is used only when the device maker is VELLEREL (case-insensitive) and
        // the value is non-empty. Every other device gets 2, which matches the field default.
        // toInt() throws NumberFormatException on a non-numeric value such as " 2" or "2a". So
        // this setting must only ever hold plain digits.
        return if (Build.MANUFACTURER.equals("VELLEREL", true) && !TextUtils.isEmpty(vellerelPosScanSet)) {
            vellerelPosScanSet.toInt()
        } else {
            "2".toInt()
        }
    }

    //购物车是否可以切换用户
    fun isCartCanLoginMember() = "1" == cartCanLoginMember

    /**
     * Reads dcbLocalPrintCustomeTicket, the self-service machine flag for printing call-service
     * labels locally.
     */
    fun isDcbLocalPrintCustomTicket() = "1" == dcbLocalPrintCustomeTicket
    /**
     * Reads dcbLocalPrintOrderTicket, the self-service machine flag for printing order receipts
     * locally.
     */
    fun isDcbLocalPrintOrdericket() = "1" == dcbLocalPrintOrderTicket

    //购物车支付是否显示会员码信息
    fun isPayMemberNeedShowInfo() = "1" == payMemberNeedShowInfo

    //购物车清除是否清除会员
    fun isCartClearNeedClearMember() = "1" == cartClearNeedClearMember

    //是否设置了默认会员价格
    fun isDefaultMemberDisPrice() = "1" == defaultMemberDisPrice

    //是否开启语音播报 门店里的
    fun isOrderVoicePlayDetail() = "1" == orderVoicePlayDetail

    // 是否开启语音播报  本地的
    fun isOrderVoicePlay() = "1" == orderVoicePlay

    /**
     * Voice playback of the received amount. It is independent of orderVoicePlay; each flag is
     * checked separately.
     */
    fun isMoneyVoicePlay() = "1" == moneyVoicePlay

    /**
     * Voice prompt after a successful payment. The default is "1", so it is on unless disabled.
     */
    fun isPayPromptVoicePlay() = "1" == payPromptVoicePlay

    //添加购物车提示语播报
    fun isAddCartPromptVoicePlay() = "1" == addCartPromptVoicePlay

    //开台是否输入人数
    fun isOpenDeskInputNum() = "1" == openDeskInputNum

    //搜索商品后，是否需要继续搜索/继续点单
    fun isSearchProductCanContine() = "1" == searchProductCanContine

    /**
     * Whether the package tag is shown. The default is "1".
     */
    fun isShowPackageTag() = "1" == showPackageTag

    /**
     * 是否启用手动输入取餐号
     */
    fun isZzsyManualMealCode() = "1" == zzsyManualMealCode

    /**
     * 手动输入取餐号是否可以跳过
     */
    fun isZzsyManualMealCodeCanSkip() = "1" == zzsyManualMealCodeCanSkip

    /**
     * 是否启用自动选择取餐号类型
     */
    fun isZzsySelectMealType() = "1" == zzsySelectMealType

    /**
     * 打印机-当未启用收银机联动时，统一使用打印机设置中的最后一套打印模版进行小票打印
     */
    fun isUseLastPrintTemplateWhenNoCashier() = "1" == useLastPrintTemplateWhenNoCashier

    /**
     * 是否打印显示货币符号
     */
    fun isPrintShowMoneySymbol() = "1" == printShowMoneySymbol
    /**
     * 餐桌模式，是否直接推送到收银机
     */
    fun isOrderPushToCashier() = "1" == orderPushToCashier

    /**
     * 结账时自动打印预结单
     */
    var autoPrintPreTicket = "0"
    val isAutoPrintPreTicket: Boolean
        get() = "1" == autoPrintPreTicket
}
