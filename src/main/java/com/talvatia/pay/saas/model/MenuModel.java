/*
 * Defines the fixed set of main-menu entries, each with a translated title, a numeric permission
 * key and an icon resource, and builds the cached list of entries for the logged-in user. getList
 * reads the app flavour from LMAppConfig and the business type from the current UserModel to pick
 * which entries appear and in what order. Titles are looked up once, when the enum class is first
 * initialized, so they stay in the language active at that moment unless setName replaces them.
 * Each constant is a single shared instance, so setName, spIconUrl and funcMenuModel changes are
 * seen by every holder of the list.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

public enum MenuModel {

    /**
     * Each title is resolved through I18nUtils when the enum is initialized, not on each getName
     * call.
     */
    ORDER_LIST(I18nUtils.getString(R.string.od_order_list), 700403010000L, R.mipmap.icon_order_list),
    DATA_HTML(I18nUtils.getString(R.string.shu_ju_kan_ban), 700200000000L, R.mipmap.icon_data_html),
    SHFIT_CHANGE(I18nUtils.getString(R.string.jiao_jie_ban), 700403020000L, R.mipmap.icon_shfit_work),
    STORE_WINE(I18nUtils.getString(R.string.shift_wine_cupboard), 700403030000L, R.mipmap.icon_wine),
    ADD_MEMBER(I18nUtils.getString(R.string.cha_xun_hui_yuan), 700403040000L, R.mipmap.icon_func_query_vip),
    VIP_CHARGE(I18nUtils.getString(R.string.hui_yuan_chong_zhi), 700403050100L, R.mipmap.icon_func_vip_charge),
    ADD_PRODUCT(I18nUtils.getString(R.string.shang_pin_guan_li), 700402010000L, R.mipmap.ic_menu_product_manager),
    PKG_MANAGER(I18nUtils.getString(R.string.tao_can_guan_li), 700402050000L, R.mipmap.icon_pkg_product_menu),
    CREDIT_ORDER(I18nUtils.getString(R.string.shift_charge_account), 700403080000L, R.mipmap.icon_main_credit_order),
    SHOP_MANGER(I18nUtils.getString(R.string.dian_pu_guan_li), 700401010000L, R.mipmap.icon_shop_manager),
    DESK_BAR_CODE(I18nUtils.getString(R.string.dian_dan_ma), 700401020000L, R.mipmap.icon_menu_table_qr_code),
    PAY_TYPE_MANAGER(I18nUtils.getString(R.string.zhi_fu_fang_shi), 700401030000L, R.mipmap.icon_menu_pay_type),
    PRODUCT_SHOW_SETTING(I18nUtils.getString(R.string.shang_pin_zhan_shi), 700402020000L, R.mipmap.icon_product_show_setting),
    TAKE_ORDER_SETTING(I18nUtils.getString(R.string.ji_chu_shou_yin_she_zhi), 700401040000L, R.mipmap.icon_func_get_order_setting),
    DEVICE_MANAGER(I18nUtils.getString(R.string.she_bei_guan_li), 700401060000L, R.mipmap.icon_func_device_manager),
    RESEVER_MANAGER(I18nUtils.getString(R.string.yu_ding_guan_li_1), 700403090000L, R.mipmap.icon_reserve_manager),
    VIP_CREATE(I18nUtils.getString(R.string.zhu_ce_hui_yuan), 700406090000L, R.mipmap.icon_func_vip_create),
    VIP_POINT_MODIFY(I18nUtils.getString(R.string.ji_fen_diao_zheng), 700406091000L, R.mipmap.icon_vip_manager),
    TICKET_SETTING(I18nUtils.getString(R.string.xiao_piao_xin_xi_she_zhi), 700401050000L, R.mipmap.icon_tickets_info_setting);

    private String name;
    private long permissionKey;
    private int imgResId=0;
    /**
     * Public and mutable on a shared enum constant, so any assignment is visible wherever this
     * entry is used.
     */
    public String spIconUrl="";
    public FuncMenuModel funcMenuModel=null;

    MenuModel(String name, long permissionKey, int imgResId) {
        this.name = name;
        this.permissionKey=permissionKey;
        this.imgResId = imgResId;
    }

    public String getName() {
        return name;
    }

    public long getPermissionKey() {
        return permissionKey;
    }

    public int getImgResId() {
        return imgResId;
    }
    /**
     * Built on the first getList() call with a logged-in user and then returned unchanged on every
     * later call. A list built with no user is empty and is built again on the next call.
     */
    private static List<MenuModel> list = null;

    /**
     * Returns the cached list when it already has entries, so a later change of user or login
     * state does not reorder or filter it again.
     */
    public static List<MenuModel> getList() {
        // An empty list counts as not built, so a call made before login is retried on the next
        // call.
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            // The app flavour is read before the login check, so it is taken even on the early
            // return.
            boolean isOilApp = LMAppConfig.isOilApp();
            UserModel userModel = LoginCtrl.getInstance().getUserModel();
            // With no user or no login the list stays empty and is returned as is.
            if (userModel == null || !LoginCtrl.getInstance().isLogin()) {
                return list;
            }
            list.add(ORDER_LIST);
            list.add(SHFIT_CHANGE);
            // Oil apps skip the wine-cupboard entry and, below, the whole product, shop,
            // table-code, reservation and payment-type group.
            if (!isOilApp) {
                list.add(STORE_WINE);
            }
            list.add(ADD_MEMBER);
            list.add(VIP_CHARGE);
            list.add(VIP_POINT_MODIFY);
            list.add(VIP_CREATE);
            list.add(CREDIT_ORDER);

            if (!isOilApp) {
                list.add(ADD_PRODUCT);

                // The package manager entry needs the mobile POS build and is never added in the
                // OEM KM build.
                if (LMAppConfig.isPosProjectForMoblie() && !LMAppConfig.isOEMKMApp()) {
                    list.add(PKG_MANAGER);
                }

                list.add(SHOP_MANGER);

                // In the OEM KM build the table code is shown to every business except retail; in
                // other builds only retail, desk and light businesses get it.
                if (LMAppConfig.isOEMKMApp()) {
                    //排除新零售
                    if (!userModel.isRetailBusi()) {
                        list.add(DESK_BAR_CODE);
                    }
                } else if (userModel.isRetailBusi() || userModel.isDeskBusi() || userModel.isLightBusi()) {
                    //能使用桌面码的只有: 零售版,轻餐版,点餐版
                    list.add(DESK_BAR_CODE);
                }
                if (LMAppConfig.isPosProjectForMoblie()) {
                    list.add(RESEVER_MANAGER);
                }

                list.add(PAY_TYPE_MANAGER);
            }
            // Worked example: a non-oil, non-OEM, non-mobile-POS retail user who is not a new gas
            // business gets 16 entries, from ORDER_LIST through DEVICE_MANAGER, including
            // STORE_WINE and DESK_BAR_CODE but not PKG_MANAGER or RESEVER_MANAGER.
            if (!userModel.isBusiNewGas()) {
                //排除加油
                list.add(PRODUCT_SHOW_SETTING);
            }
            // These last three entries are added for every logged-in user regardless of flavour.
            list.add(TAKE_ORDER_SETTING);
            list.add(TICKET_SETTING);
            list.add(DEVICE_MANAGER);
        }
        return list;
    }

    /**
     * Overwrites the title on the shared constant, replacing the one looked up at class
     * initialization.
     */
    public void setName(String name) {
        this.name = name;
    }
}
