/*
 * Saves and restores per-order cart, member and discount state in local SQLite through
 * SqliteProductManager. refreshCacheModel packages discounts and member info into a
 * TableCacheModel row, either for a desk business or for a light order's pending row.
 * getCacheModel and getLightCacheModel read that row back through parseCacheModel. It rebuilds
 * member info, drops the cache when the data differs, and feeds the discounts back to
 * AppCalcManager. saveLightCache writes the light cart as a pending DBOrderModel and then its
 * price cache, and loadLightCache refills ShopCartManager from it. The clearLightCache overloads
 * resolve a desk, id, order number or row to the pending rows, then delete both the cache and the
 * pending order.
 */
package com.talvatia.pay.saas.manager;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.calc.AppCalcManager;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.jarmodel.DBMemberModel;
import com.talvatia.pay.saas.jarmodel.DBOrderModel;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.TableCacheModel;
import com.talvatia.pay.saas.jarmodel.TableDiscountInfoModel;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

public class TableCacheManager {

    private static final String TAG = "TableDataManager";

    private TableCacheManager() {
    }

    /**
     * A null member is ignored. When no JSON is given, the member is serialized here. The row is
     * keyed by openId and order number.
     */
    public void saveMemberInfo(MemberInfoModel memberInfo, long orderNo, String memberJson) {
        if (memberInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(memberJson)) {
            memberJson = ObjectJsonMapper.toJson(memberInfo);
        }
        DBMemberModel dbMemberModel = new DBMemberModel(memberInfo.getOpenId(), memberJson, orderNo);
        SqliteProductManager.getInstance().saveOrUpdateMemberModel(dbMemberModel);
    }

    public MemberInfoModel getMemberInfoModel(String openId, long orderNo) {
        MemberInfoModel memberInfoModel = SqliteProductManager.getInstance().findMemberInfo(openId, orderNo);
        return memberInfoModel;
    }

    /**
     * 查询缓存信息
     *
     * @param deskInfo  桌号信息
     * @param orderInfo 订单信息
     */
    public TableDiscountInfoModel getCacheModel(DeskInfoModel deskInfo, OrderModel orderInfo) {
        // The order's numbers are tried first. The desk's term id and order numbers are used only
        // when no row matched, or when no order was given.
        if (deskInfo == null && orderInfo == null) {
            return null;
        }
        TableCacheModel dataModel = null;
        if (orderInfo != null) {//选择根据订单信息查询
            dataModel = SqliteProductManager.getInstance().findTableCacheModel(null, orderInfo.getOrderNo(), orderInfo.getThirdOrderNo());
        }
        if (dataModel == null && deskInfo != null) {//没有取到数据取桌台信息查询
            dataModel = SqliteProductManager.getInstance().findTableCacheModel(deskInfo.getTermId(), deskInfo.getOrderNo(), deskInfo.getThirdOrderNo());
        }

        return parseCacheModel(dataModel, orderInfo);
    }

    /**
     * 查询轻餐缓存数据
     */
    public TableDiscountInfoModel getLightCacheModel(DBOrderModel dbOrderModel, boolean isLoading) {
        XLog.d(TAG + " 加载缓存的信息 dbOrderModel=" + dbOrderModel + " isLoading=" + isLoading);
        // All discounts are cleared first, so an empty or unreadable cache leaves no discounts
        // from a previous order behind.
        AppCalcManager.getInstance().clearAllDiscount();
        TableDiscountInfoModel tableDiscountInfoModel = null;
        if (dbOrderModel != null) {
            // The pending row's id serves as the order number of the cache row, matching what
            // refreshCacheModel stores for light orders.
            TableCacheModel tableCacheModel = SqliteProductManager.getInstance().findTableCacheModel(null, dbOrderModel.getId(), null);
            // 读取后即删除该订单的缓存
            SqliteProductManager.getInstance().deleteTableCacheByOrderNo(dbOrderModel.getId());
            // The row is deleted before it is parsed, so a light cache is read at most once.
            tableDiscountInfoModel = parseCacheModel(tableCacheModel, null);
        }
        //加载购物车的所有信息
        loadLightCache(dbOrderModel);

        return tableDiscountInfoModel;
    }

    public TableDiscountInfoModel parseCacheModel(TableCacheModel tableCacheModel, OrderModel orderInfo) {
        XLog.d(TAG + " getCacheModel =" + tableCacheModel);
        if (tableCacheModel == null) {
            return null;
        }
        TableDiscountInfoModel tableDiscountInfo = new TableDiscountInfoModel();
        // Without an order, the member lookup uses order number 0.
        long orderNo = 0;
        if (orderInfo != null) {
            orderNo = orderInfo.getOrderNo();
        }
        MemberInfoModel memberInfoModel = getMemberInfoModel(tableCacheModel.getOpenId(), orderNo);
        XLog.i(TAG + "parseCacheModel 订单缓存 orderNo：" + orderNo + "   会员信息 ： " + memberInfoModel);
        tableDiscountInfo.setMemberInfoModel(memberInfoModel);

        // A parse failure is printed and nothing is restored.
        try {
            tableDiscountInfo.parseData(tableCacheModel, orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // When the cached data no longer matches, the whole table's heavy cache is cleared and
        // null is returned, so nothing from it is restored.
        if (tableDiscountInfo.isDiff()) {//数据对比
            clearHeavyCache(tableCacheModel.getTableTalvatiaId());
            return null;
        }
        // 解析后的优惠信息存入缓存模型
        tableCacheModel.setJsonObject(tableDiscountInfo.getJsonObject());

        // Light orders (no orderInfo) and non-heavy orders pass true here. Heavy orders pass
        // false.
        boolean isHeavyOrder = orderInfo != null && orderInfo.isHeavyOrder();
        AppCalcManager.getInstance().parseDiscount(tableCacheModel, !isHeavyOrder);

        return tableDiscountInfo;
    }

    /**
     * 更新缓存信息
     */
    public void refreshCacheModel(DeskInfoModel deskInfoModel, OrderModel orderModel, MemberInfoModel memberInfo, DBOrderModel dbOrderModel) {
        TableCacheModel tableCacheModel = null;
        TableDiscountInfoModel tableDiscountInfoModel = new TableDiscountInfoModel();
        try {
            // Desk businesses build the row from the desk and the order. Otherwise a pending row
            // is required, and the cache is marked non-heavy and keyed by that row's id. Without a
            // pending row, nothing is saved.
            if (LoginCtrl.getInstance().getUserModel().isDeskBusi()) {
                tableCacheModel = tableDiscountInfoModel.packageData(deskInfoModel, orderModel);
            } else {
                if (dbOrderModel != null) {
                    tableCacheModel = new TableCacheModel();
                    tableCacheModel.setHeavy(false);
                    tableCacheModel.setOrderNo(dbOrderModel.getId());
                } else {
                    return;
                }
            }
            tableDiscountInfoModel.packageMemberInfo(tableCacheModel, memberInfo);
            AppCalcManager.getInstance().packageDiscount(tableCacheModel);
        } catch (Exception e) {
            XLog.d(TAG + " refreshCacheModel 失败", e);
            return;
        }

        if (tableCacheModel != null) {
            // The JSON is rebuilt from the packaged fields before the row is written.
            tableCacheModel.updateJson();
            XLog.d(TAG + " 更新收银台优惠信息=" + tableCacheModel);
        }

        SqliteProductManager.getInstance().saveOrUpdateTableCacheModel(tableCacheModel);
    }

    /**
     * 清除订单的会员信息
     */

    public void clearMember(String openId, long orderNo) {
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        XLog.d(TAG + " 清除订单的会员信息：openId=" + openId + " orderNo" + orderNo);
        SqliteProductManager.getInstance().deleteMemberInfo(openId, orderNo);

    }

    /**
     * 缓存轻餐信息
     *
     * @param lightPeeding 是否是挂单
     */
    public void saveLightCache(boolean lightPeeding, DBOrderModel dbOrderModel, DeskInfoModel deskInfo, OrderModel orderModel, DeskInfoModel tableDesk, MemberInfoModel memberInfo) {
        DBOrderModel orderModel1 = CartHelps.cartListToDBModel(dbOrderModel, true);
        // A held cart is named as a cashier-held order, with type 0, an empty table term id and
        // the current mechanic if one exists. An unpaid light order gets type 1 and the light
        // table id.
        if (lightPeeding) {
            orderModel1.setName(I18nUtils.getString(R.string.shou_yin_yuan_gua_dan));
            orderModel1.setType(0);
            orderModel1.setTableTermId("");
            if (DeskActionWorkManager.getInstance().getMechanicModel() != null) {
                orderModel1.setMechanicId(DeskActionWorkManager.getInstance().getMechanicModel().getMechanicId());
            }
        } else {
            orderModel1.setName(I18nUtils.getString(R.string.qing_can_wei_zhi_fu));
            orderModel1.setTableTermId(CartHelps.getLightTableId(deskInfo));
            orderModel1.setType(1);
        }

        if (orderModel != null) {
            orderModel1.setOrderNo(orderModel.getOrderNo());
        } else {
            // 0 means there is no server order. loadLightCache only reattaches an order when this
            // value is above 0.
            orderModel1.setOrderNo(0L);
        }
        // 指定的堂食桌号
        if (tableDesk != null) {
            orderModel1.setLightTableName(tableDesk.getTableNm());
            orderModel1.setLightTableId(tableDesk.getTermId());
        } else {
            orderModel1.setLightTableName("");
            orderModel1.setLightTableId("");
        }
        //购物车数据持久化
        SqliteProductManager.getInstance().saveOrUpdatePendingOrder(orderModel1);
        //持久化价格数据
        refreshCacheModel(deskInfo, orderModel, memberInfo, orderModel1);
        // With calculation logging on, the full row is dumped. Otherwise only its short form is
        // logged.
        if (AppCalcManager.getInstance().isEnableLog()) {
            XLog.d(TAG + " isPeeding=" + lightPeeding + " 缓存轻餐信息 deskInfoModel=" + deskInfo + " orderModel=" + orderModel + " dbOrderModel=" + orderModel1);
        } else {
            XLog.d(TAG + " isPeeding=" + lightPeeding + " 缓存轻餐信息 deskInfoModel=" + deskInfo + " orderModel=" + orderModel + " dbOrderModel=" + orderModel1.getSimpleString());
        }
    }

    /**
     * 加载轻餐缓存的购物车数据
     */
    public void loadLightCache(DBOrderModel dbOrderModel) {
        // The cart is cleared before the null check, so a null row still leaves an empty cart.
        ShopCartManager.getInstance().clearLightOrderModel();
        //清空购物车
        ShopCartManager.getInstance().clearProducts(false);
        //恢复轻餐无购买前信息
        ShopCartManager.getInstance().setShowBuyActivity(false);
        if (dbOrderModel == null) {
            return;
        }
        //加载缓存数据
        List<CartProductModel> productList = CartHelps.getPeedingOrder(dbOrderModel, true);
        if (productList != null && productList.size() > 0) {
            for (CartProductModel productModel : productList) {
                ShopCartManager.getInstance().addProduct(productModel);
            }
        }

        if (dbOrderModel.getOrderNo() > 0) {
            OrderModel orderInfo = SqliteProductManager.getInstance().findOrder("" + dbOrderModel.getOrderNo());
            // The stored order is reattached only if it exists locally and can still be paid.
            if (orderInfo != null && orderInfo.isCanPay()) {
                ShopCartManager.getInstance().setLightOrderModel(orderInfo);
            }
        }
    }

    /**
     * 清除轻餐本地数据
     */
    public void clearLightCart(DeskInfoModel deskInfoModel) {
        // Only the pending order is removed here. Its table cache row stays.
        SqliteProductManager.getInstance().removePendingOrder(CartHelps.getLightTableId(deskInfoModel));
    }


    public void clearLightCache(DeskInfoModel deskInfoModel) {
        clearLightCache(CartHelps.getLightTableId(deskInfoModel));
    }

    public void clearLightCache(String deskTalvatiaId) {
        // The shared "lightTable" id can hold several pending rows, and each is cleared. Any other
        // id resolves to a single row.
        if ("lightTable".equals(deskTalvatiaId)) {
            List<DBOrderModel> pendingOrderModelList = SqliteProductManager.getInstance().getPendingOrderModelList(deskTalvatiaId);
            if (pendingOrderModelList != null) {
                for (DBOrderModel dbOrderModel : pendingOrderModelList) {
                    clearLightCache(dbOrderModel);
                }
            }
        } else {
            DBOrderModel dbOrderModel = SqliteProductManager.getInstance().getPendingOrderModel(deskTalvatiaId);
            clearLightCache(dbOrderModel);
        }

    }

    public void clearLightCache(long orderNo) {
        // The order number is passed as the string id of the pending row.
        DBOrderModel dbOrderModel = SqliteProductManager.getInstance().getPendingOrderModel("" + orderNo);
        clearLightCache(dbOrderModel);
    }

    /**
     * 清除轻餐缓存及挂单
     */
    public void clearLightCache(DBOrderModel dbOrderModel) {
        // A null row is ignored. Otherwise the cache row and then the pending order are both
        // deleted by the row's id.
        if (dbOrderModel != null) {
            XLog.d(TAG + " 清除轻餐缓存信息：" + "dbOrderModel=" + dbOrderModel.getSimpleString());
            SqliteProductManager.getInstance().deleteTableCacheByOrderNo(dbOrderModel.getId());
            SqliteProductManager.getInstance().removePendingOrder(dbOrderModel.getId());
        }
    }

    /**
     * 清除重餐对应桌台缓存
     */
    public void clearHeavyCache(String tableTalvatiaId) {
        XLog.d(TAG + " 清除重餐桌台优惠：tableTalvatiaId=" + tableTalvatiaId);
        SqliteProductManager.getInstance().deleteTableCacheByTableId(tableTalvatiaId, true);
    }

    //单例模式
    private static TableCacheManager instance = new TableCacheManager();


    public static TableCacheManager getInstance() {
        return instance;
    }


}
