/*
 * Holds the app's shared constant tables as nested interfaces whose companion objects carry the
 * values, so callers reach them as AppConst.X.NAME with no instance. Most entries are Int or
 * String codes declared const and inlined at compile time. A few lists group business-mode codes,
 * and SHOP_BUSI ties mode codes 12, 14 and 15 to the secondary-mode lists in SecBusiModel.
 * EnvType, BusiModel and SecBusiModel add small lookups over these values. Shared state is limited
 * to BusiModel's private mutable select list and SecBusiModel's reassignable selectSelectList.
 */
package com.talvatia.pay.saas.constants

import com.talvatia.pay.saas.db.R
import com.talvatia.pay.translate.I18nUtils
import java.util.Arrays

interface AppConst {
    /**
     * Field codes for a printed label run from 1 to 9; 0 is left unassigned, so a zero value
     * matches no field.
     */
    interface LabelPrintProperty {
        companion object {
            const val SHOP_NAME: Int = 1
            const val PRODUCT_NAME: Int = 2
            const val PRICE: Int = 3
            const val BARCODE_VAL: Int = 4
            const val BARCODE: Int = 5
            const val UNIT: Int = 6
            const val PRINT_DATE: Int = 7
            const val DATE_VAILD: Int = 8
            const val REMARK: Int = 9
        }
    }

    /**
     * Scene codes that tell a shared product cart screen which mode it runs in; NONE is 0 and
     * every scene from 1 to 31 is taken.
     */
    interface ShopCartScenes {
        companion object {
            const val NONE: Int = 0
            const val ORDER_PRODUCT_SCENES: Int = 1
            const val ORDER_RETAIL_PRODUCT_SCENES: Int = 2
            const val ORDER_PACKAGE_PRODUCT_SCENES: Int = 3
            const val PRESENTATION_PRODUCT_SCENES: Int = 4
            const val PRESENTATION_PRODUCT_SIMPLE_SCENES: Int = 5
            const val CHECK_PRODUCT_SCENES: Int = 6
            const val LABEL_PRINT_SCENES: Int = 7
            const val ORDER_PAY_SCENES: Int = 8
            const val STOCK_SCENES: Int = 9
            const val LOGISTISC_MANAGE_SCENES: Int = 10
            const val MAKE_PRODUCT: Int = 11
            const val REPORTED_LOSS_OF_GOODS: Int = 12
            const val SHIFT_PRODUCT: Int = 13
            const val RETURN_PRODUCT: Int = 14
            const val BOOK_PRODUCT: Int = 15 //预订商品
            const val SELL_OUT: Int = 16 //售罄
            const val SPLIT_PRODUCT: Int = 17 // 可拆分的拆分部分商品
            const val SPLIT_SUB_PRODUCT: Int = 18 // 可拆分的拆分部分商品
            const val PRE_PACKAGE_PRODUCT: Int = 19 //预包装商品
            const val SYNC_BARCODE_PRODUCTS: Int = 20 //同步条码商品
            const val STORE_WINE: Int = 21 //台酒
            const val PRODUCT_MANAGER: Int = 22 //单品管理
            const val PRODUCT_SORT: Int = 23 //排序
            const val PRODUCT_BATCH_PRINTER_SETTING: Int = 24 //批量设置打印机列表
            const val SHIPMENT_PRODUCT: Int = 25 //批量出货
            const val VAILD_DATE_PRODUCT_SCENES: Int = 26 //有保质期的产品
            const val PACKAGE_CHANGE_PRODUCT_FIND_PRODUCT: Int = 27 //套餐转单品标记商品
            const val PRODUCT_TQ_COACH: Int = 28 //天浅教练商品
            const val PRODUCT_TQ_GOODS: Int = 29 //天浅商品
            const val ZZSY_CASHIER_PRODUCT: Int = 30 //自在生意收银台
            const val ZZSY_CASHIER_PRODUCT_RETAIL: Int = 31 //自在生意零售收银台
            /**
             * One past the last scene (31), so codes 0 to MAX - 1 cover every scene; a new scene
             * would take 32 and MAX would then need to become 33.
             */
            const val MAX: Int = 32
        }
    }

    /**
     * Each entry pairs a numeric code with a display name; the code values 0, 1 and 2 match
     * REPEASE, UAT and TEST in FyUrlDataType.
     */
    enum class EnvType(val type: Int, val envName: String) {
        /**
         * The localized name is read once, when the enum class is initialized, and stored in
         * envName, so it keeps the language that was active at that moment.
         */
        PRO(0, I18nUtils.getString(R.string.sheng_chan_huan_jing)),
        UAT(1, I18nUtils.getString(R.string.uathuan_jing)),
        TEST(2, I18nUtils.getString(R.string.ce_shi_huan_jing));

        /**
         * Returns the localized envName, not the built-in enum name such as "PRO"; the two differ,
         * so use name when a stable identifier is needed.
         */
        fun getName(): String {
            return envName
        }

        companion object {
            // Falls back to PRO when no entry matches
            @JvmStatic
            fun getType(type: Int): EnvType {
                // values() builds a fresh array on each call and is scanned in declaration order,
                // so the first matching entry wins; getType(2) yields TEST.
                return values().firstOrNull { it.type == type } ?: PRO
            }

            // Falls back to PRO when no entry matches
            @JvmStatic
            fun getName(name: String): EnvType {
                // The match is an exact, case-sensitive comparison with the stored localized text,
                // so a name produced under another language will not match.
                return values().firstOrNull { it.envName == name } ?: PRO
            }
        }
    }

    /**
     * Uppercase two-letter region codes; String comparison is case-sensitive, so "hk" does not
     * equal HK.
     */
    interface CountryType {
        companion object {
            const val HK: String = "HK"
            const val MO: String = "MO"
            const val VN: String = "VN"
            const val ID: String = "ID"
        }
    }

    /**
     * Values are matched as exact strings; most are lowercase, but APP_ZZTQ holds an uppercase
     * value that differs from its constant's name.
     */
    interface AppTypeStr {
        companion object {
            const val APP_DCB: String = "dcb"
            const val APP_DCB_QSB: String = "dcb-qsb"
            const val APP_ZZB: String = "zzb"
            const val APP_ZZB_QSB: String = "zzb-qsb"
            const val APP_ZZB_RETAIL: String = "retail"
            const val APP_ZZB_KM: String = "zzb-km"
            const val APP_OIL: String = "oil"
            const val APP_ZZTQ: String = "ZZDP"
            const val APP_SUPPLY: String = "supply"
        }
    }

    interface PKG_NAME {
        companion object {
            /**
             * This name is ZZB_PKG_NAME plus ".qsb", so a startsWith check against ZZB_PKG_NAME
             * also matches it; compare whole names to tell them apart.
             */
            const val QS_PKG_NAME: String = "com.talvatia.pay.order.phone.pos.qsb"
            const val RETAIL_PKG_NAME: String = "com.talvatia.pay.order.phone.retail"
            const val ZZB_PKG_NAME: String = "com.talvatia.pay.order.phone.pos"
            const val OEM_KM_PKG_NAME: String = "com.km.pay.xdm"
        }
    }

    interface BusiModel {
        companion object {
            /**
             * Mode codes are decimal strings from "1" to "14", with "14" declared further down as
             * NEW_ORDER_RETAIL; compare them as strings, not numbers.
             */
            const val ORDER_PAY_AFTER_SERVICE: String = "1" //先付款后点单
            const val ORDER_SERVICE_AFTER_PAY: String = "2" // 点单后付款
            const val ORDER_SERVICE_AFTER_PAY_BAR: String = "3" // 点单后付款（酒吧模式）
            const val ORDER_CANTEEN_MODEL: String = "4" // 简单模式
            const val ORDER_RETAIL: String = "5" // 零售模式
            const val ORDER_GAS: String = "6" // 加油模式
            const val ORDER_SCHOOL: String = "7" // 学校模式
            const val ORDER_MEIYE: String = "8" // 美业模式
            const val ORDER_SHENGXIAN: String = "9" // 生鲜模式
            const val ORDER_CHAYIN: String = "10" // 茶饮模式
            const val ORDER_NEW_GAS: String = "11" //新加油模式
            const val QI_PAI: String = "12" //棋牌、游戏模式
            const val ORDER_CUSTOM_MODEL: String = "13"
            /**
             * Arrays.asList gives a fixed-size list. ORDER_CANTEEN_MODEL and ORDER_CHAYIN appear
             * here and also in cateringBusiList, so one mode can belong to both groups.
             */
            val OTHERLIGHT_BUSI_LIST: List<String> =
                Arrays.asList(ORDER_SHENGXIAN, ORDER_MEIYE, ORDER_SCHOOL, ORDER_CANTEEN_MODEL, ORDER_CHAYIN)
            val cateringBusiList: List<String> =
                Arrays.asList(ORDER_PAY_AFTER_SERVICE, ORDER_SERVICE_AFTER_PAY, ORDER_SERVICE_AFTER_PAY_BAR, ORDER_CANTEEN_MODEL, ORDER_CHAYIN)
            /**
             * Private and mutable; getSelectList hands out this same instance to every non-qs
             * caller.
             */
            private var canSelectList: MutableList<String> =
                mutableListOf(ORDER_PAY_AFTER_SERVICE, ORDER_SERVICE_AFTER_PAY, ORDER_RETAIL, ORDER_CANTEEN_MODEL, ORDER_NEW_GAS, QI_PAI, ORDER_SERVICE_AFTER_PAY_BAR)
            val NEED_SELECT_SEC_CATEGORY: List<String> =
                Arrays.asList(ORDER_PAY_AFTER_SERVICE, ORDER_SERVICE_AFTER_PAY, ORDER_SERVICE_AFTER_PAY_BAR, ORDER_RETAIL, QI_PAI)
            const val NEW_ORDER_RETAIL: String =
                "14" // 零售模式(订货)

            /**
             * For isQs it builds a new three-entry list on each call. Otherwise it returns
             * canSelectList itself, so any change to that list is seen by every later caller.
             */
            fun getSelectList(isQs: Boolean): List<String> {
                if (isQs) {
                    return mutableListOf(ORDER_PAY_AFTER_SERVICE, ORDER_SERVICE_AFTER_PAY, ORDER_RETAIL)
                }
                return canSelectList
            }
        }
    }

    interface SecBusiModel {
        companion object {
            const val B0001: String = "B0001" // 麻将
            const val B0002: String = "B0002" // 水果捞
            const val B0003: String = "B0003" // 阿拉伯水果捞
            const val B0004: String = "B0004" // 阿拉伯麻将
            const val B0005: String = "B0005" // 阿拉伯单机
            const val B0006: String = "B0006" // 阿拉伯体感设备
            const val B0007: String = "B0007" // 沙巴街机
            const val B0199_huo_guo: String =
                "B0199" //火锅
            const val B0008: String = "B0008" // 沙巴麻将
            const val B0009: String = "B0009" // 沙巴捕鱼
            const val B0010: String = "B0010" // 百家乐
            const val B0011: String = "B0011" // KENO
            const val B0012: String = "B0012" // 缅甸麻将
            const val B0117: String = "B0117" // 迷你机

            const val B0200: String = "B0200" // 游戏型点单后付款

            const val L0001: String = "L0001" // 棋牌室后台
            const val L0002: String = "L0002" // 台球
            const val MA_JIANG_GUANG: String = "L0005" // 麻将馆
            const val CAI_LOU: String = "L0003" // 游戏型先付后付
            /**
             * Lists the fifteen B codes followed by six L codes, 21 in all. TAI_QIU and QI_PAI_SHI
             * are declared below, but as const values they are inlined, so declaration order does
             * not matter here.
             */
            var selectSelectList: List<String> =
                listOf(B0001,
                    B0002,
                    B0003,
                    B0004,
                    B0005,
                    B0006,
                    B0007,
                    B0199_huo_guo,
                    B0008,
                    B0009,
                    B0010,
                    B0011,
                    B0012,
                    B0117,
                    B0200,
                    L0001,
                    L0002,
                    SecBusiModel.TAI_QIU,
                    CAI_LOU,
                    SecBusiModel.QI_PAI_SHI,
                    MA_JIANG_GUANG)
            const val TAI_QIU: String = "L0004" // 台球
            const val QI_PAI_SHI: String = "L0006" // 棋牌室
            /**
             * Holds the L codes except L0001 and L0002; SHOP_BUSI.Entamnent, mode "12", is the
             * mode it pairs with.
             */
            val busiModel_12_SendBusi_list: List<String> =
                listOf(TAI_QIU, CAI_LOU, QI_PAI_SHI, MA_JIANG_GUANG)

            /** Device and game types (the B codes) a new shop of SHOP_BUSI.Data picks from */
            val busiModel_15_busiCategory_list: List<String> =
                listOf(B0001, B0002, B0003, B0004, B0005, B0006, B0007, B0199_huo_guo, B0008, B0009, B0010, B0011, B0012, B0117, B0200)

            /** Secondary modes of the ordering retail mode: none is known to the app yet */
            val busiModel_14_retailBusi_list: List<String> = listOf()

            /**
             * The selectSelectList property already has a JVM getter named getSelectSelectList, so
             * this function is renamed to avoid a clashing signature; Java callers use
             * selectSelectListOf().
             */
            @JvmName("selectSelectListOf")
            fun getSelectSelectList(): List<String> = selectSelectList

            /**
             * Renamed for the same reason as above, since the property's own getter takes the name
             * getBusiModel_12_SendBusi_list on the JVM.
             */
            @JvmName("busiModel12SendBusiListOf")
            fun getBusiModel_12_SendBusi_list(): List<String> = busiModel_12_SendBusi_list
        }
    }

    /**
     * Modes whose new shops pick a secondary mode when created.
     */
    interface SHOP_BUSI {
        companion object {
            /**
             * "15" is not among BusiModel's constants; it pairs with
             * busiModel_15_busiCategory_list in SecBusiModel.
             */
            const val Data: String = "15"
            /**
             * Aliases mode "12", the key for busiModel_12_SendBusi_list; a const may refer to
             * another const, so the value is fixed at compile time.
             */
            const val Entamnent: String = BusiModel.QI_PAI
            /**
             * Aliases mode "14", the key for busiModel_14_retailBusi_list, which is empty.
             */
            const val Retail: String = BusiModel.NEW_ORDER_RETAIL
        }
    }

    /**
     * Server result codes kept as strings; several have leading zeros ("000000", "030010"), so
     * converting them to numbers would change what they match.
     */
    interface FyHttpCode {
        companion object {
            const val SUCCESS: String = "000000" //成功
            const val FY_CODE_ERROR: String = "-1" //接口错误
            const val FY_CODE_RECHARGE_OVER: String = "100099" //充值关闭
            const val FY_CODE_SHOP_BIND_DEVICE: String = "SAAS100001" //未绑定商户
            const val FY_CODE_DEVICE_BIND_MCHNT: String = "SAAS100002" //未绑定收银机
            const val FY_CODE_HAS_MCHNT_CAN_BIND: String = "SAAS100003" //未绑定收银机（可用）
            const val FY_CODE_RELOGIN: String = "SAAS100004" //需重新登录
            const val FY_CODE_HAS_MCHNT_NOT_BIND: String = "SAAS100006" //用户存在，未绑定收银机
            const val FY_CODE_RECHARGE: String = "000001" //充值
            const val SP_CODE_NO_PERMISSION: String = "100036" //子服务未开通 或 没配置URL 或 子服务状态异常 或 子服务已批量冻结
            const val FY_CODE_MEMBER_NOT_EXISTS: String = "100004"
            const val FY_CODE_KEY_ERROR: String = "100001" //需重新登录
            const val FY_CODE_COUPON_NOT_BIND_ORDER: String = "500004" //优惠券未绑定订单
            const val FY_CODE_DESK_ERROR: String = "600002" //桌台信息错误

            const val FY_CODE_NOT_EXISTS_ORDER: String = "300006" //未查到订单
            const val FY_CODE_ORDER_PAY_DONE: String = "120005" //订单已支付
            const val FY_CODE_ORDER_PAY_ERROR: String = "300009" //订单支付金额异常
            const val FY_CODE_ORDER_DEPOSIT_ERROR: String = "120003" //获取押金列表失败，因 订单已支付或订单已删除
            const val FY_CODE_QUERY_OVER_TIME: String = "100036" //支付查询间隔过长
            const val TOKE_TIME_OUT: String = "TK04" //token失效
            const val TOKE_06_TIME_OUT: String = "TK06" //token失效
            const val FY_CODE_ORDER_WAIT_PAY: String = "030010"
            const val FY_CODE_RE_REFUND_AMT: String = "300001" //非可退货金额
            const val FY_CODE_UNBIND_SHANGHU: String = "400001" //散客未绑定商户
            const val FY_LOCAL_ORDER_UPDATE: String = "99999"
            const val FY_CODE_CHANGE_ENV: String = "900002" //端口被占用，切换环境端口
            const val FY_DCB_NO_BIND_CASHER: String = "NO_DEVICE" //点吧宝未绑定收银设备
            const val FY_RETAIL_AUTO_PAY_ERROR: String = "100029" //零售下单失败自动付款

            const val FY_CODE_ALIYUN_VERITY: String = "100165" //阿里云人脸识别
            const val FY_CODE_ALIYUN_VERITY_REFRESH_PAGE: String = "100166" //刷新后再访问

            const val STOCK_CHECK_ERROR: String = "500025" //后台库存不足
        }
    }

    /**
     * Action codes fall into bands: 0 to 16 for app and device actions, 500 for a generic click,
     * 1000 to 1013 for order steps, 1500 to 1502 for cashier printing and 2000 to 2004 for table
     * actions.
     */
    interface AppActionType {
        companion object {
            const val NONE: Int = 0
            const val APP_START: Int = 1
            const val LOGIN: Int = 2
            const val PRODUCT_SYNC: Int = 3
            const val PRODUCT_COUNT_SYNC: Int = 4
            const val APP_CALC_UPDATE: Int = 5
            const val CHANGE_OFFLINE_HOST: Int = 6
            const val CHANGE_OFFLINE_SERVER: Int = 7
            const val APP_DEVICE_INPUT: Int = 8
            const val PRINT_TEMPLATE_ALL: Int = 9
            const val PRINT_TEMPLATE_ID: Int = 10
            const val PRINT_TEMPLATE_SAVE: Int = 11
            const val PRINT_DEVICE: Int = 12
            const val PRODUCT_ADD: Int = 13
            const val PRODUCT_EDIT_COUNT: Int = 14
            const val PRODUCT_DELETE: Int = 15
            const val PRODUCT_LIST_CLEAR: Int = 16

            const val ORDER_LIGHT_CREATE: Int = 1000 // 商品下单
            const val ORDER_HEAVY_PRE: Int = 1001 //预结算
            const val ORDER_HEAVY_CONFRM: Int = 1002 // 确定结算
            const val ORDER_HEAVY_PRODUCT_ADD: Int = 1003 //商品下单修改
            const val ORDER_HEAVY_PRODUCT_REMOVE: Int = 1004 //商品下单修改
            const val ORDER_HEAVY_PRODUCT_MOVE: Int = 1005 //商品放入打包盒
            const val ORDER_HEAVY_PRODUCT_DISCOUNT: Int = 1006 //下单设置折扣
            const val ORDER_HEAVY_PRODUCT_DISCOUNT_RESET: Int = 1007 //下单清除折扣
            const val ORDER_HEAVY_PRODUCT_SPLIT: Int = 1008 //拆分商品
            const val ORDER_HEAVY_PRODUCT_MAKE_DONE: Int = 1009 //出品
            const val ORDER_REFUND_AMT: Int = 1010 // 下单退款
            const val ORDER_PAY: Int = 1011
            const val ORDER_FINISH: Int = 1012 // 订单结尾
            const val ORDER_HEAVY_DEPOSIT: Int = 1013 //缴纳押金

            const val TABLE_OPEN: Int = 2000 // 开台
            const val TABLE_OPEN_LIST: Int = 2001 //开台多桌台
            const val TABLE_CLEAR: Int = 2002 // 清台
            const val TABLE_CANCEL: Int = 2003 // 退台
            const val TABLE_CHANGE: Int = 2004 // 换台

            const val ORDER_CASHIER_PRINT_CUSTOMER: Int = 1500 //用户回传在小二端打印客户小票
            const val ORDER_CASHIER_PRINT_PRE_ORDER: Int = 1501 //预结算打印
            const val ORDER_CASHIER_PRINT_BACK_TICKET: Int = 1502 //点击打印后厨小票

            const val CLICK: Int = 500 // 通用点击
        }
    }

    /**
     * The goods menu is "1" and the coach menu is "0", so the lower code belongs to coaching.
     */
    interface TQMenuType {
        companion object {
            const val GOODS_MENU: String = "1" //商品菜单
            const val COACH_MENU: String = "0" //代练菜单
        }
    }

    /**
     * Two-digit string codes from "01" to "15", with "10" unassigned; the leading zero is part of
     * each value.
     */
    interface ConfigUrlType {
        companion object {
            const val CONFIG_URL_SAAS: String = "01"
            const val CONFIG_URL_SAAS_GS: String = "02"
            const val CONFIG_URL_SCTE: String = "03"
            const val CONFIG_URL_DECCA: String = "04"
            const val CONFIG_URL_SP_FRONT: String = "05"
            const val CONFIG_URL_SP_BACK: String = "06"
            const val CONFIG_URL_SP_CRM: String = "07"
            const val CONFIG_URL_SP_TPAY: String = "08"
            const val CONFIG_URL_APP_REGISTER: String = "09"
            const val CONFIG_URL_AI_HELP: String = "11"
            const val CONFIG_URL_INCOME: String = "12"
            const val CONFIG_URL_H5: String = "13"
            const val CONFIG_URL_H5_NEW: String = "14"
            const val CONFIG_URL_SUPPLY_CHAIN: String = "15"
        }
    }

    /**
     * Same numbers as the EnvType codes, so an EnvType.type can be compared with these directly.
     */
    interface FyUrlDataType {
        companion object {
            const val REPEASE: Int = 0
            const val UAT: Int = 1
            const val TEST: Int = 2
        }
    }

    /**
     * Codes run from 0 to 8 with 5 unassigned.
     */
    interface AppType {
        companion object {
            const val NONE: Int = 0
            const val ORDER_TYPE: Int = 1 //点餐app
            const val SERVICE_TYPE: Int = 2 // 小二app
            const val PHONE_POS: Int = 3 // 数据交换app
            const val PHONE_POS_SJ: Int = 4 // 超市模式 数据交换app
            const val OIL_APP: Int = 6 // 加油
            const val ZZTQ_APP: Int = 7 // 自在天浅
            const val ZZSY_APP: Int = 8 // 自在收银
        }
    }

    /**
     * MAX holds the smallest value (-19) and MIN the largest (19), so a lower number sits on the
     * MAX side; HTTP_TIME at 7 falls between DATA and MIN.
     */
    interface ThreadPriority {
        companion object {
            const val MAX: Int = -19
            const val DEFAULT: Int = 0 // 全局默认
            const val PRINT: Int = 2 // 打印业务高
            const val DATA: Int = 4 // 数据处理业务高

            const val MIN: Int = 19 // 打印业务低
            const val HTTP_TIME: Int = 7 // http短连接，处理耗时任务
        }
    }

    /**
     * String codes from "0" to "8" with "5" and "7" unassigned.
     */
    interface NoticeType {
        companion object {
            const val PUBLISH_NOTICE: String = "0"
            const val SYSTEM_NOTICE: String = "1"
            const val DUN_AMT: String = "2"
            const val STOCK_WARM: String = "3"
            const val OPTATER: String = "4"
            const val SUPPLY_PUSH: String = "6"
            const val RESERVATION_PUSH: String = "8"
        }
    }

    /**
     * Display-depth codes from 0 to 2, read as ints.
     */
    interface ProductTypeLayer { //商品分类展示层级
        companion object {
            const val ONE_LAYER: Int = 0 //一级分类
            //双层展示 左分类 右商品列表
            const val DOUBLE_DISPLAY_LAYER: Int = 1 //双层
            const val DOUBLE_DISPLAY_MORE: Int = 2 //多层
        }
    }

    interface ApkMarketFrom {
        companion object { //00-联迪 01-商米 02-天智合 03-金盾 99-其他
            const val HCD: String = "04"
            const val LIANDI: String = "00"
            const val SUNMI: String = "01"
            const val TIANZHIHE: String = "02"
            const val JD: String = "03"
            const val OTHER: String = "99"

            /**
             * Arrays.asList gives a fixed-size list. Its one entry is the same code as OTHER but
             * written as a literal, so changing OTHER would not update it.
             */
            val APK_DOWNLOAD_INSTALL: List<String> = Arrays.asList("99")
        }
    }

    /**
     * Folder names with no path separators, meant to be joined under a parent directory.
     */
    interface AppFileFolder {
        companion object {
            const val PRODUCT_PIC: String = "productPic"
            const val CACHE_PIC: String = "cache_pic"
            const val SHOP_PIC: String = "shop_pic" //商户图片
        }
    }

    companion object {
        const val MINI_APP_YZK: String = "YOUR_MINI_APP_ID"

        const val SERAIL_RT: String = "RT"

        const val LIGHT_TBALE_ID: String = "lightTable" //轻量级餐饮默认值
        const val APP_CUSTOM_REMARK: String = "自定义"
        const val IS_OIL_APP: String = "is_oil_app" // 新加油app
        const val APP_BOX_TAG: Long = -3692 //app 打包盒商品
        const val PRODUCT_WEIGHT_TAG: Int = -3691 //标品称重标记
        const val MX_PAY_PREFIX: String = "MXP" //姆指支付前缀
        const val MX_MXB_PREFIX: String = "MXB" //姆指piao票前缀

        const val UPDATE_OFFLINE_ORDER: String = "-99" //更新离线订单动作
        const val OFFINE_SERVER_PORT: Int = 16868 //离线服务端口

        const val SHOP_ID_KEY: String = "lastShopId"
        const val TEST_DEFAULT_RECOMMOND_CODE_FOR_CREATE_SHOP: String = "WYIRBR"
        const val DEFAULT_RECOMMOND_CODE_FOR_CREATE_SHOP: String = "363540"
        const val KEY_LOGIN_ACCOUNT: String = "lastLoginAct"

        const val KEY_PRODUCT_PROCTICE_JSON: String = "productProcticeJson"

        const val SH_SIGN_KEY: String = "signKey"
        const val SH_GET_TERM_KEY_TERM_ID: String = "term_id"
        const val TOPWISETUSN: String = "TOPWISETUSN"

        const val TICKET_BILL_SIZE: Int = 320

        /**
         * A single space rather than an empty string, so isBlank() treats it as no code while
         * isEmpty() does not.
         */
        const val MEAL_CODE_NONE: String = " " //免密，数据库不能为空
        const val MEAL_CODE_GROUP_CREDIT_CANCEL: String = "PLXZ" //点单批量撤销  付款
        const val MEAL_CODE_DEPOSIT_AMT_NO_USE: String = "9999" //优惠券支付不允使用押金进行抵扣
        const val MEAL_CODE_DEPOSIT_AMT_USE: String = "8888" //优惠券支付允许使用押金进行抵扣
        const val MEAL_CODE_BAR_PRINT: String = "0000" //条码打印

        const val KEY_DESK_CHANGE: String = "363540desk_change_"
        const val PAY_SHOW_TIME: Int = 500 //点击按钮后停留时间

        const val DOWNLOAD_ID_APP_APK: String = "download_app" // 下载apk的id

        const val ZZB_APP: String = "azzb" // 自在宝
        const val QSB_APP: String = "qsb"

        /**
         * Long and Double twins of the same -1 marker. Kotlin rejects == between a Long and a
         * Double, so compare each field with the constant of its own type.
         */
        const val SELL_OUT_NOT_COUNT: Long = -1 //无限
        const val SELL_OUT_NOT_COUNT_NUM: Double = -1.0 //无限

        const val NEED_AI_HINT: String = "need_ai_hint"

        const val HOME_DATA_QUERY_TYPE: String = "cache_home_data_query" //首页数据统计时间类型 日周月
        const val HOME_DATA_SIMPLE_DISPLAY: String = "cache_home_simple_display" //首页数据展示方式 折线 柱状
        const val HOME_DATA_DEFAUL: Double = 99999999.0

        const val APP_CAST_ORDER_REMARK: String = "订单快速收银" //快速收银的订单

        const val HOME_DATA_MOM: String = "cache_home_data_mom" //首页数据同比环比

        /**
         * Both values are negative hours, so adding one to a time moves it back: 12:00 plus -36
         * hours gives 00:00 on the previous day.
         */
        const val MEMBER_HOUR_TIME_OUT: Int = -36 //小时
        const val ORDER_DIS_TIME_OUT: Int = -20 //小时

        const val ORDER_NO_LENGTH_MAX: Int = 12

        /**
         * An HH:mm text for the last minute of a day.
         */
        const val DEFAUT_TIME: String = "23:59"
        const val RETAIL_APP_HOME_PAGE_DATA_TYPE: String = "retail_app_data_type"

        /**
         * Held as Long. Taking the note's unit as cents, the cap is 9,999,999.99 in whole units.
         */
        const val MAX_AMT: Long = 999999999 //最大金额999999999分

        const val TQ_BIND_TABLE: String = "TQ_BIND_TABLE"
        const val TQ_ENABLE_CUS_OPEN: String = "TQ_ENABLE_CUS_OPEN"

        const val ACCOUNT_MEMO_SPCE: String = "-"
        const val ACCOUNT_SAVE: String = "savePwdNew"
        const val DCB_PRINT_ORDER: String = "dcb_print_order"
        const val DCB_PRINT_CUSTONMER_TICKET: String = "print_customer_ticket"

        /**
         * Preference keys, looked up as exact strings.
         */
        const val DECORATION_TIME: String = "decoration_time" //马克笔更新界面时间间隔
        const val MENU_TIME: String = "menu_time" //点餐页面更新界面时间间隔
    }
}
