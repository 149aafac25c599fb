/*
 * Groups the order products that belong to one product type and carries count and amount totals
 * for that group. removeSomeProductList deduplicates the list by action id, keeping a single entry
 * per id and logging what it dropped.
 */
package com.talvatia.pay.saas.model;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TypeProductListModel {

    public ProductTypeModel typeModel;
    public List<OrderProductModel> list;
    /**
     * Totals start at 0 and are not updated by this class.
     */
    public double totalCount = 0;
    public long totalAmt = 0L;

    public TypeProductListModel(ProductTypeModel typeModel) {
        super();
        this.typeModel = typeModel;
    }

    public TypeProductListModel(ProductTypeModel typeModel, List<OrderProductModel> list) {
        this.typeModel = typeModel;
        this.list = list;
    }

    /**
     * Rebuilt on each deduplicating call and kept in the field afterwards.
     */
    private LinkedHashMap<String, OrderProductModel> hashMap;

    /**
     * 按 actionId 去除 list 中重复的商品
     */
    public void removeSomeProductList() {
        // A null list, or one with 0 or 1 items, cannot hold duplicates and is left untouched.
        if (list != null && list.size() > 1) {
            hashMap = new LinkedHashMap<String, OrderProductModel>(list.size());
            for (OrderProductModel model : list) {
                // A repeated actionId overwrites the earlier value but keeps the key's first
                // position: [A(x), B(y), C(x)] gives x→C, y→B, so the new list is [C, B].
                hashMap.put(model.getActionId(), model);
            }
            // Equal sizes mean every actionId was distinct, so the list is kept as is.
            if (hashMap.size() == list.size()) return;
            // removeList holds only the items that equal none of the kept values and is built just
            // for the log line.
            List<OrderProductModel> removeList = new ArrayList<>(list);
            removeList.removeAll(hashMap.values());
            XLog.d("productListToTypeMap removeSomeProductList typeName="+typeModel.getTypeName()+" list.size="+list.size()+" hashMap.size="+hashMap.size()+" removeList="+removeList);
            list = new ArrayList<>(hashMap.values());
        }
    }
}
