package com.talvatia.pay.saas.listener;

import com.talvatia.pay.saas.model.ShopSpecModel;

import java.util.List;

/**
 * The product attributes edited, and whether picking one is required.
 */
public interface ProertiesListener {
    void proertiesCallBack(List<ShopSpecModel> list, boolean mustB);
}
