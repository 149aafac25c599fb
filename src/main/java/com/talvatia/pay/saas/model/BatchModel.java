/*
 * Holds a goods id together with its list of GoodsBatchModel batches.
 */
package com.talvatia.pay.saas.model;

import java.util.ArrayList;
import java.util.List;

public class BatchModel extends BaseModel {
    List<GoodsBatchModel> list;
    private long goodsId;

    public List<GoodsBatchModel> getList() {
        // Created lazily, so getList never returns null; after setList(null) the next call returns
        // a new empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setList(List<GoodsBatchModel> list) {
        this.list = list;
    }
}
