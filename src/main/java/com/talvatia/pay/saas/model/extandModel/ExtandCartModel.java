package com.talvatia.pay.saas.model.extandModel;

import java.io.Serializable;

/**
 * 购物车商品扩展字段基类
 */
public class ExtandCartModel implements Serializable {
}
