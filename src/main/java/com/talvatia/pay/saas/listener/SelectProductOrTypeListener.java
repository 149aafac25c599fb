package com.talvatia.pay.saas.listener;

import java.util.List;
import java.util.Map;

/**
 * Goods or goods types picked in a select screen.
 */
public interface SelectProductOrTypeListener {
    /**
     * @param list      picked ids
     * @param map       picked id to its name
     * @param isGoodsId true: ids of goods, false: ids of goods types
     */
    void selectedCallback(List<Long> list, Map<Long, String> map, boolean isGoodsId);
}
