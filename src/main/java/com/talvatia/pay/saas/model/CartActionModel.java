/*
 * Keeps one shared registry of cart action buttons, each with an icon, localized text and action
 * id, keyed by that id. The map is built on the first call to getAllCartActions and reused
 * afterwards. Labels and the phone-POS check are therefore fixed at that first call. Callers
 * receive the same instances, so changes to selected or enable are seen by every later lookup.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.HashMap;

public class CartActionModel extends BaseModel {
    /**
     * Stays null until the first getAllCartActions call; after that every lookup reads this same
     * map.
     */
    private static HashMap<String, CartActionModel> allCartActions;
    public int icon;
    public String text;
    public String actionId;
    /**
     * New actions start unselected and enabled; callers change these flags directly on the shared
     * instance.
     */
    public boolean selected = false;
    public boolean enable = true;

    public CartActionModel(int icon, String text, String actionId) {
        this.icon = icon;
        this.text = text;
        this.actionId = actionId;
    }

    public static HashMap<String, CartActionModel> getAllCartActions() {
        if (allCartActions == null) {
            // The initial capacity is 15, but more entries are added, so the map grows while it is
            // filled.
            allCartActions = new HashMap<>(15);
            add(new CartActionModel(R.mipmap.order_action_product_notify, I18nUtils.getString(R.string.cui_cai), CartAction.PRODUCT_EXPEDTED));
            add(new CartActionModel(R.mipmap.order_action_product_notify, I18nUtils.getString(R.string.jiao_qi), "ca_23"));
            add(new CartActionModel(R.mipmap.order_action_product_notify, I18nUtils.getString(R.string.pi_liang_cui_cai), CartAction.PRODUCT_BATCH_EXPEDTED));
            add(new CartActionModel(R.mipmap.order_action_product_notify, I18nUtils.getString(R.string.pi_liang_jiao_qi), "ca_22"));

            // On phone POS projects the ORDER_PRODUCT_CHANGE_TABLE and BATCH_TRANGER_DISH entries
            // are never registered, so looking up their ids returns null.
            if (!LMAppConfig.isPhonePosProject()) {
                add(new CartActionModel(R.mipmap.order_action_dish_change_table, I18nUtils.getString(R.string.zhuan_cai), CartAction.ORDER_PRODUCT_CHANGE_TABLE));
                add(new CartActionModel(R.mipmap.order_action_product_notify, I18nUtils.getString(R.string.pi_liang_zhuan_cai), CartAction.BATCH_TRANGER_DISH));
            }

            add(new CartActionModel(R.mipmap.order_action_product_cancel, I18nUtils.getString(R.string.tui_cai), CartAction.PRODUCT_CANCEL));
            add(new CartActionModel(R.mipmap.order_action_discount, I18nUtils.getString(R.string.da_zhe), CartAction.PRODUCT_DISCOUNT));
            add(new CartActionModel(R.mipmap.order_action_discount, I18nUtils.getString(R.string.product_free), CartAction.PRODUCT_FREE));
            add(new CartActionModel(R.mipmap.order_action_cancel_discount, I18nUtils.getString(R.string.action_cai_dish), "ca_12"));
            add(new CartActionModel(R.mipmap.order_action_cancel_discount, I18nUtils.getString(R.string.action_cancel_offer), CartAction.PRODUCT_CANCEL_DISCOUNT));
            add(new CartActionModel(R.mipmap.order_action_print, I18nUtils.getString(R.string.da_yin_yu_jie_dan), CartAction.ORDER_PRINT));
            add(new CartActionModel(R.mipmap.order_action_more, FyRes.INSTANCE.getString(R.string.more), "ca_15"));
            add(new CartActionModel(R.mipmap.order_action_print_customer, I18nUtils.getString(R.string.action_print_customer_order), "ca_3"));
            add(new CartActionModel(R.mipmap.order_action_change, I18nUtils.getString(R.string.action_change_desk), "ca_6"));
            add(new CartActionModel(R.mipmap.order_action_change, I18nUtils.getString(R.string.pin_zhuo), "ca_25"));
            add(new CartActionModel(R.mipmap.order_action_merge, I18nUtils.getString(R.string.zheng_dan_bei_zhu), "ca_11"));
            add(new CartActionModel(R.mipmap.order_action_change, I18nUtils.getString(R.string.action_served_dish), "ca_13"));
            add(new CartActionModel(R.mipmap.order_action_merge, FyRes.INSTANCE.getString(R.string.action_merge_order), "ca_7"));
            add(new CartActionModel(R.mipmap.order_action_cancel, I18nUtils.getString(R.string.che_dan), CartAction.ORDER_CANCEL));
            add(new CartActionModel(R.mipmap.order_action_cancel, I18nUtils.getString(R.string.che_tai), CartAction.ORDER_CANCEL_DESK));
            add(new CartActionModel(R.mipmap.order_action_product_add_noprint, I18nUtils.getString(R.string.action_add_dish_no_print), "ca_10"));
            add(new CartActionModel(R.mipmap.order_action_print, I18nUtils.getString(R.string.da_hou_chu_dan), "ca_4"));
            add(new CartActionModel(R.mipmap.order_action_merge, I18nUtils.getString(R.string.tuan_gou_quan_he_xiao), "ca_24"));
            add(new CartActionModel(R.mipmap.ic_order_action_light, I18nUtils.getString(R.string.lin_shi_kai_deng), "501161"));
            add(new CartActionModel(R.mipmap.ic_order_action_rush, I18nUtils.getString(R.string.hou_chu_tong_zhi), "ca_28"));
        }
        return allCartActions;
    }

    /**
     * Entries are keyed by actionId, so a repeated id replaces the earlier entry and the later one
     * wins.
     */
    private static void add(CartActionModel actionModel) {
        allCartActions.put(actionModel.actionId, actionModel);
    }

    /**
     * Builds the registry on demand; an id that was never registered returns null.
     */
    public static CartActionModel getCartActionModel(String action) {
        return getAllCartActions().get(action);
    }
}
