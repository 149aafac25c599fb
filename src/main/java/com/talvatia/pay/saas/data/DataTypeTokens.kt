/*
 * Gives each response list type its own TypeToken subclass. Because the generic type sits in the
 * superclass declaration, an instance passed to a Gson-based parser carries the full element type
 * despite erasure. Several names share one type, such as the three DecorationModel lists and the
 * two ShopSpecModel lists.
 */
package com.talvatia.pay.saas.data

import com.talvatia.pay.saas.model.BannerModel
import com.talvatia.pay.saas.model.CenterDialogModel
import com.talvatia.pay.saas.model.CloudPrinterInfoModel
import com.talvatia.pay.saas.model.DecorationModel
import com.talvatia.pay.saas.model.JDShopModel
import com.talvatia.pay.saas.model.MsgNoticeModel
import com.talvatia.pay.saas.model.PrintDeviceModel
import com.talvatia.pay.saas.model.ProductCodeModel
import com.talvatia.pay.saas.model.ShopSpecModel
import com.talvatia.pay.saas.model.StallModel
import com.google.gson.reflect.TypeToken

/*
 * Keep the generic list types of the callbacks' responses at runtime so Gson can build the elements.
 */

class HomePageCommonFuncType : TypeToken<List<DecorationModel>>()

class HomePageCommonReportType : TypeToken<List<DecorationModel>>()

class DefaultDecorationType : TypeToken<List<DecorationModel>>()

class BannerInfoType : TypeToken<List<BannerModel>>()

class CenterDialogInfoType : TypeToken<List<CenterDialogModel>>()

/**
 * Unlike the plain List tokens, this one asks for a mutable list whose elements may be null.
 */
class DecorationTypeToken : TypeToken<MutableList<DecorationModel?>>()

class GoodsAttrCashierSpecTypeToken : TypeToken<List<ShopSpecModel>>()

class GoodsAttrSpecTypeToken : TypeToken<List<ShopSpecModel>>()

class JDShopListType : TypeToken<List<JDShopModel>>()

class PrintBindDetailTypeToken : TypeToken<List<CloudPrinterInfoModel.BindDetialModel>>()

class PrinterDeviceListType : TypeToken<List<PrintDeviceModel>>()

class ProductCodeListType : TypeToken<List<ProductCodeModel>>()

class ShopMsgTypeToken : TypeToken<List<MsgNoticeModel?>>()

/**
 * Elements are string maps rather than a model, so each JSON object's fields arrive as map
 * entries.
 */
class StallGoodsTypeToken : TypeToken<MutableList<Map<String?, String?>?>>()

class StallListTypeToken : TypeToken<MutableList<StallModel?>>()
