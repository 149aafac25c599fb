package com.talvatia.pay.saas.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvatia.pay.saas.adapter.ShopCartAdapter;
import com.talvatia.pay.saas.cart.ShopCartManager;

import java.util.ArrayList;

/**
 * The cart's goods over the bottom bar of the kiosk's product screen, opened from the cart
 * button; a tap outside closes it. The cart shown is the current one (ShopCartManager), which
 * holds the goods of the desk (deskId) being ordered for.
 */
public class ProductListBottomDialog extends PopupWindow {

    private final ShopCartAdapter adapter;

    public ProductListBottomDialog(Activity activity, int scenesType, long deskId) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ShopCartAdapter(activity, scenesType);
        updateData();
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the cart's goods as they are now (a copy of the list). */
    public void updateData() {
        adapter.setDataList(new ArrayList<>(ShopCartManager.getInstance().getNewProductList()));
    }
}
