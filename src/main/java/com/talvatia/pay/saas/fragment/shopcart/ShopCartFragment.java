package com.talvatia.pay.saas.fragment.shopcart;

import android.view.View;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.ShopCartAdapter;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.fragment.heavyMeal.TranferSingleDishFragment;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.manager.CartActionManager;
import com.talvatia.pay.saas.model.CartAction;
import com.talvatia.pay.saas.model.CartActionModel;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.views.CartProductActionPopWindow;

import kotlin.Unit;
import com.talvatia.pay.saas.constants.AppConst;

/**
 * The order's cart beside the order menu (scene 1, the order menu's scene): its lines with their
 * count keys and actions (a tap on a line opens them: edit, discount, give away, remark...) and
 * the clear button. A line picked from the list opens its edit (ProductInfoActivity, or the
 * time-price / temp-product dialog). A line already ordered at the desk (deskModel) gets the
 * ordered dishes' actions; 转菜 moves it to another open desk's order (TranferSingleDishFragment),
 * after which the desk's order is loaded again.
 */
public class ShopCartFragment extends BaseCartFragment {

    private DeskInfoModel deskModel;

    public void setDeskModel(DeskInfoModel deskModel) {
        this.deskModel = deskModel;
    }

    @Override
    protected Object contentViewId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter.setOnActionItemListener(new ShopCartAdapter.OnActionItemListener() {
            @Override
            public void onActionMoreFunc(int index) {
            }

            @Override
            public void onActionMoreFuncNew(int index, CartProductModel model, View anchorV) {
                new CartProductActionPopWindow(anchorV, index, model, deskModel, action -> {
                    onOrderAction(action, model);
                    return Unit.INSTANCE;
                }).show();
            }

            @Override
            public void onActionUpdateCount(CartProductModel model) {
            }
        });
    }

    private void onOrderAction(CartActionModel action, CartProductModel model) {
        if (CartAction.ORDER_PRODUCT_CHANGE_TABLE.equals(action.actionId) && deskModel != null) {
            TranferSingleDishFragment fragment = TranferSingleDishFragment.Companion.newInstance(deskModel, null, false,
                    model.getOrderProductModel().getActionId(), null);
            fragment.setCompleteListener(() -> {
                DataManager.getInstance().getOrderInfoSaveNoCheck(deskModel.getOrderNo(), status -> {
                    if (status.success && isAlive()) {
                        ShopCartManager.getInstance().buyHeavyOrderProduct((OrderModel) status.obj);
                    }
                });
                return Unit.INSTANCE;
            });
            fragment.show(getChildFragmentManager(), "tranferSingleDishFragment");
        }
    }

    @Override
    public int getCartType() {
        return AppConst.ShopCartScenes.ORDER_PRODUCT_SCENES;
    }

    @Override
    public void onItemClick(int position, CartProductModel cartModel) {
        if (cartModel.getOrderProductModel() == null) {
            CartActionManager.INSTANCE.onNewProductEditAction(position, cartModel);
        }
    }
}
