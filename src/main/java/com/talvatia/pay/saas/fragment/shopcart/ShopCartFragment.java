package com.talvatia.pay.saas.fragment.shopcart;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.manager.CartActionManager;
import com.talvatia.pay.saas.model.CartProductModel;

/**
 * The order's cart beside the order menu (scene 1, the order menu's scene): its lines with their
 * count keys and actions (a tap on a line opens them: edit, discount, give away, remark...) and
 * the clear button. A line picked from the list opens its edit (ProductInfoActivity, or the
 * time-price / temp-product dialog).
 */
public class ShopCartFragment extends BaseCartFragment {

    @Override
    protected Object contentViewId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public int getCartType() {
        return 1;
    }

    @Override
    public void onItemClick(int position, CartProductModel cartModel) {
        if (cartModel.getOrderProductModel() == null) {
            CartActionManager.INSTANCE.onNewProductEditAction(position, cartModel);
        }
    }
}
