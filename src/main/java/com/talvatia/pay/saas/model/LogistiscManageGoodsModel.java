package com.talvatia.pay.saas.model;

/**
 * One goods line of a logistics (stock) order: what was ordered, issued and confirmed, and its
 * purchase price.
 */
public class LogistiscManageGoodsModel extends BaseModel {
    public long goodsId;// 商品编号
    public String goodsName;// 商品名称
    public String stockUnit;// 库存单位
    /** "02": bought in the purchase unit, the price is per goodsConvertScale stock units */
    public String goodPurchaseType;
    public double goodsConvertScale;// 采购单位换算比例
    public long incomePrice;// 进货单价 (分)
    public double incomeCount;// 入库数量
    public double issueGoodsCount;// 发货数量
    public double cfmOrderGoodsCount;// 确认数量
    public double tmpCfmOrderGoodsCount;// 本次确认数量 (未提交)
}
