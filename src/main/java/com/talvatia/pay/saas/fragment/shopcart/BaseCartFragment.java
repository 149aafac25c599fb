/*
 * Drives a shopping-cart screen whose contents live in the ShopCartManager singleton, while
 * subclasses supply the scene code through getCartType and handle row taps. initView registers for
 * EventBus messages, tells the manager the scene, builds the adapter and fills it. From then on
 * each cart-change message re-reads the product list and total count through updateShopCart. Row
 * clicks, adapter clicks and delete callbacks all index into cartProductList, so that list must
 * stay the one the adapter shows. The stock and sold-out hooks do nothing here and are meant to be
 * overridden. Registration is paired with unregistration in onDestroyView.
 */
package com.talvatia.pay.saas.fragment.shopcart;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.baselibrary.Messaage.BaseMessage;
import com.talvatia.pay.baselibrary.util.EventBusHelp;
import com.talvatia.pay.dialog.CommomDialog;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.ShopCartAdapter;
import com.talvatia.pay.saas.cart.ShopCartManager;
import com.talvatia.pay.saas.fragment.BaseFragment;
import com.talvatia.pay.saas.listener.OnItemClickListener;
import com.talvatia.pay.saas.message.ModelMessage;
import com.talvatia.pay.saas.message.ShopCartMessage;
import com.talvatia.pay.saas.model.CartProductModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.utils.StringHelp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCartFragment extends BaseFragment implements OnItemClickListener {
    protected Button clearBtn;
    protected ListView cartListView;
    protected ShopCartAdapter adapter;
    protected List<CartProductModel> cartProductList;
    /**
     * Total quantity reported by the manager and shown in the clear button label; it is a double
     * so fractional quantities can be formatted by StringHelp.
     */
    protected double rowCount;
    // 确认标识
    protected boolean isVerify = false;
    /**
     * Last row tapped in the ListView, returned by getSelectCartModel; null until the first tap.
     */
    protected CartProductModel cartProductModel;

    @Override
    protected void initView() {
        // Must be balanced by the unregister call in onDestroyView.
        EventBusHelp.register(this);
        clearBtn = (Button) findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(this);

        cartListView = (ListView) findViewById(R.id.cartListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new ShopCartAdapter(requireContext(), getCartType());
        adapter.setDeleteListener(deleteCartItemListener);
        // The scene is handed to the manager before the first updateShopCart reads its list.
        ShopCartManager.getInstance().setSceneType(getCartType());
        // updateShopCart touches clearBtn and adapter, so it can only run after both exist.
        updateShopCart();
        cartListView.setAdapter(adapter);
        cartListView.setOnItemClickListener(listener);
    }

    /**
     * Scene code that sets the adapter mode, the confirmation text for clearing and, for 16, how a
     * row is deleted.
     */
    public abstract int getCartType();

    @Override
    public void onResumeCommon() {
        super.onResumeCommon();
    }

    protected CartProductModel getSelectCartModel() {
        return cartProductModel;
    }

    /**
     * Stores the tapped row as the current selection before delegating to the abstract
     * onItemClick.
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long l) {
            cartProductModel = cartProductList.get(position);
            BaseCartFragment.this.onItemClick(position, cartProductModel);
        }
    };

    /**
     * For example, with 3 rows totalling 4.5, the button shows the formatted 4.5 and becomes
     * visible; with an empty list it is hidden. The adapter receives the same list reference kept
     * here.
     */
    public void updateShopCart() {
        cartProductList = ShopCartManager.getInstance().getProductList();
        rowCount = ShopCartManager.getInstance().getTotalCount();
        if (cartProductList.size() > 0) {
            clearBtn.setText(getString(R.string.btn_clear_list_with_account, StringHelp.formatDoubleCount(rowCount)));
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.GONE);
        }
        adapter.setDataList(cartProductList);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseMessage message) {
        // Codes not listed are ignored.
        switch (message.what) {
            case 6://购物车变化
                ShopCartMessage shopCartMessage = (ShopCartMessage) message;
                updateShopCart();
                break;
            case 27://确认标识
                isVerify = true;
                break;
            case 16://加库存
                // The model carried by the ModelMessage is cast to the type each hook expects, so
                // a mismatched model raises ClassCastException.
                addProductStock((CartProductModel) ((ModelMessage) message).model);
                break;
            case 17://减库存
                deleteProductStock((CartProductModel) ((ModelMessage) message).model);
                break;
            case 32://加已售罄商品
                addSellOutProduct((ProductModel) ((ModelMessage) message).model);
                break;
        }
    }

    /**
     * 增加库存
     *
     * @param model
     */
    protected void addProductStock(CartProductModel model) {

    }

    /**
     * 减库存
     *
     * @param model
     */
    protected void deleteProductStock(CartProductModel model) {

    }

    /**
     * 增加已售罄商品
     *
     * @param model
     */
    protected void addSellOutProduct(ProductModel model) {

    }

    /**
     * 删除已售罄商品
     *
     * @param model
     */
    protected void removeSellOutProduct(ProductModel model) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.clearBtn) {
            int resId = 0;
            // Picks the confirmation text that fits the current scene.
            switch (getCartType()) {
                case 9://入库
                    resId = R.string.clear_cart_stock_shops;
                    break;
                case 6://盘库
                    resId = R.string.clear_cart_check_shops;
                    break;
                case 1:
                    resId = R.string.clear_cart_shops;
                    break;
                case 13://调拨出
                    resId = R.string.clear_cart_shfit_product;
                    break;
                case 14://退货
                    resId = R.string.clear_cart_return_product;
                    break;
                case 15://预定商品
                    resId = R.string.clear_cart_order_product;
                    break;
                case 16://已售罄
                    resId = R.string.clear_cart_sell_out_product;
                    break;
                case 11:
                    resId = R.string.clear_cart_produce_shops;
                    break;
                case 12://损耗
                    resId = R.string.clear_cart_loss_shops;
                    break;
                case 7://标签
                    resId = R.string.clear_cart_label_shops;
                    break;
            }
            CommomDialog commomDialog = new CommomDialog(requireActivity(), getResources().getString(resId));
            commomDialog.setPositiveButton(getString(R.string.que_ding)).setListener(new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // Only a confirm dismisses and clears; clearData empties the manager, and this
                    // screen refreshes on the next updateShopCart.
                    if (confirm) {
                        dialog.dismiss();
                        clearData();
                    }
                }
            });
            commomDialog.show();
        }
    }

    /**
     * Overridable, so a scene can change what clearing means.
     */
    protected void clearData() {
        ShopCartManager.getInstance().clearProducts();
    }

    @Override
    public void onItemClick(int position, RecyclerView.Adapter adapter) {
        try {
            onItemClick(position, cartProductList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public abstract void onItemClick(int position, CartProductModel cartModel);
    /**
     * 删除操作
     */
    ShopCartAdapter.DeleteCartItemListener deleteCartItemListener = new ShopCartAdapter.DeleteCartItemListener() {
        // In the sold-out scene (16) the row's product goes to the removeSellOutProduct hook; in
        // every other scene the manager drops the row by position.
        @Override
        public void deleteItem(int position) {
            if (16 == getCartType()) {
                removeSellOutProduct(cartProductList.get(position).getProductModel());
            } else {
                ShopCartManager.getInstance().removeIndexProduct(position);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, so no message reaches views that are being
        // destroyed.
        EventBusHelp.unregister(this);
        super.onDestroyView();
    }
}
