package com.talvatia.pay.saas.listener;

import java.util.List;
import java.util.Map;

/**
 * Products or product groups picked: their ids, id -> name, and whether the ids are product ids.
 */
public interface SelectProductOrTypeListener {
    void selectedCallback(List<Long> list, Map<Long, String> map, boolean isGoodsId);
}
