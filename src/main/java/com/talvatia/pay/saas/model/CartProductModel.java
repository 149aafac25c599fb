/*
 * Represents one cart line. The line is backed either by a locally chosen ProductModel (a new
 * item) or by an OrderProductModel from an existing order. Most getters choose between the two:
 * some try productModel first and others try orderProductModel first. A CalcProductModel is
 * created lazily and handed both backing models by updateCalcProductModel, which setCount and
 * setProductModel re-run so the settlement data from getItemDisData follows the current sources.
 * Package sub-items are stored as child CartProductModel lines built from the selected spec items.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.extandModel.ExtandCartModel;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.itemDis.ItemDisDetailData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 进入详情购物车商品
 */

public class CartProductModel extends ExtandCartModel implements Serializable {
    /**
     * setCount also refreshes the product's practice total and the calc model;
     * updateProductDisData overwrites this value directly from the returned settlement data.
     */
    private double count = 0;// 点菜数量 必须是double 防止称重商品
    @Deprecated
    public boolean newOrder = true;
    public boolean checked = false;// 是否选中
    public int showIndex;// 显示顺序标记
    public double tranferCount = 0; //转台商品数
    public Object extModel;
    public boolean showPckProduct = LMAppConfig.isZZSYProject();
    /**
     * 商品员工提成
     */
    private String goodsEmployeeCommission;
    /**
     * 商品对应的服务人员id
     */
    private String dishCashierId;
    /**
     * Filled by setPckProductListBySelectSpec, where each child's count is its package number
     * times its selected count, or replaced wholesale through setPckProductList.
     */
    private List<CartProductModel> pckProductList;
    public GoodsBatchModel batchModel;
    private OrderProductModel orderProductModel;
    /**
     * Stays null for lines built from an order. That makes isNewOrder false and sends getters such
     * as getTotalAmt to orderProductModel.
     */
    private ProductModel productModel;// 有ProductModel即为新菜品，见isNewOrder()
    /**
     * Created at most once and never cleared; later updateCalcProductModel calls only re-point it
     * at the current productModel and orderProductModel.
     */
    private CalcProductModel calcProductModel;
    public double befourCount;
    /**
     * The local constructor fills this from productModel.getGoodsCount(), so it keeps the quantity
     * the product had when the line was first made.
     */
    public double oldProductCount;//原始商品数量
    public int addIndex;//添加顺序
    public int jarSort;
    public int cartSort;//购物车排序
    public boolean isPromptionLine;
    private long currentGoodsPayAmt;// 当前商品支付金额（页面显示)
    public GasTermModel gasTermModel;//商品对应的加油机
    /**
     * 菜品分账
     */
    private List<SplitFormulaModel> SplitFormulaModelList = null;
    /**
     * 该实体是否由"默认菜品"转换而来
     */
    private boolean isFromDefaultProduct = false;
    /**
     * 商品免税id存储
     */
    private List<Long> freeTaxIdList = null;

    private CartProductModel() {
    }

    //历史菜单
    public CartProductModel(OrderProductModel model) {
        // Order-backed line: the count comes from the stored goods number, productModel stays
        // null, and the calc model is bound at once. freeTaxIdList is parsed only when the tax
        // string is non-empty; otherwise it stays null and isFreeTax returns false.
        this.orderProductModel = model;
        this.count = model.getGoodsNumber();
        this.newOrder = false;
        updateCalcProductModel();
        if (!TextUtils.isEmpty(model.getFreeTaxRateStr())) {
            this.freeTaxIdList = ArrayUtils.stringToArray(model.getFreeTaxRateStr());
        }
    }

    /**
     * 该商品是否免税
     *
     * @param taxId
     * @return
     */
    public boolean isFreeTax(long taxId) {
        // A null list means no tax is waived. The taxId is boxed to Long so contains compares it
        // against the stored Long ids.
        return freeTaxIdList != null && freeTaxIdList.contains(taxId);
    }

    // 本地菜单
    public CartProductModel(double count, ProductModel productModel) {
        // This constructor does not create calcProductModel. It appears on the first setCount,
        // setProductModel or lazily initialising call such as getItemDisData.
        this.count = count;
        this.productModel = productModel;
        this.oldProductCount = productModel.getGoodsCount();// 快照第一次进入数量

    }

    public void setCount(double count) {
        // The count is stored first so the practice-total update and the calc model rebind below
        // both see the new quantity.
        this.count = count;
        if (productModel != null) {
            productModel.updatePracticeTotalAmt(count);
        }
        updateCalcProductModel();
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
        updateCalcProductModel();
    }

    /**
     * 商品入库金额计算公式
     *
     * @return
     */
    public long calculateInStockAmt(double inStockCount) {
        // Only local products have a stock price, so order-backed lines return 0.
        if (productModel == null) return 0;
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        // When no user is logged in, the storehouse flag is passed as false.
        double stockPrice = productModel.getTmpStockPrice(userModel != null ? userModel.isStoreHouse() : false,
                9L);
        return AmtHelps.goodsStockTotalAmt(stockPrice, inStockCount);
    }

    /**
     * 标签打印数 称重商品打印1张，其余按数量向上取整
     *
     * @return 无商品时为0
     */
    public int getLabelCount() {
        if (productModel == null) return 0;
        // Weighed goods print a single label whatever their weight. Otherwise the count is rounded
        // up, e.g. 2.3 gives 3 labels and 0 gives 0.
        if (productModel.isWeighGoods()) {
            return 1; //称重只能打印1张
        }
        return (int) Math.ceil(count);
    }

    /**
     * 更新  计算，会员。。等model
     */
    public void updateCalcProductModel() {
        // The model is created on the first call only; both setters run on every call so a
        // replaced productModel is picked up.
        if (calcProductModel == null) {
            calcProductModel = new CalcProductModel();
        }
        calcProductModel.setProductModel(productModel);
        calcProductModel.setOrderProductModel(orderProductModel);
    }

    /**
     * 获取 结算所需 数据
     *
     * @return
     */
    public ItemDisDetailData getItemDisData() {
        // If the calc model is missing or has no detail data yet, the models are rebound before
        // the data is read again.
        if (calcProductModel == null || calcProductModel.getItemDisDetailData() == null) {
            updateCalcProductModel();
        }
        return calcProductModel.getItemDisDetailData();
    }

    /**
     * 加载 结算所需 数据
     */
    public void loadItemDisData() {
        if (calcProductModel == null) {
            updateCalcProductModel();
        }
        calcProductModel.loadItemDisData();
    }


    /**
     * 更新  结算所需 数据
     */
    public void updateProductDisData(ItemDisDetailData disDetailData) {
        // This does not call productModel.updatePracticeTotalAmt, unlike setCount.
        // calcProductModel must already exist here: a line made with the local constructor only
        // has one after setCount, setProductModel or a lazily initialising method.
        this.count = disDetailData.getGoodsNumber();// 以服务返回的为准
        this.calcProductModel.updateProductDisData(disDetailData);
    }

    /**
     * 设置拼盘商品集合
     *
     * @param productModel
     * @param needCheckInventory
     */
    public void setPckProductListBySelectSpec(ProductModel productModel, boolean needCheckInventory) {
        // With nothing selected, the method returns and the existing pckProductList is left
        // untouched.
        if (productModel == null || productModel.getSelectSpecItems() == null || productModel.getSelectSpecItems().isEmpty())
            return;
        List<CartProductModel> cartPckProductList = new ArrayList<>();
        Set<Long> keyIds = productModel.getSelectSpecItems().keySet();
        for (long specId : keyIds) {
            if (needCheckInventory) {
                ProductSpecModel specModel = productModel.findSpecModel(specId);
                // The first spec group with count checking on and fewer picks than required shows
                // a toast and returns. Children built for earlier groups are dropped and the old
                // list is kept.
                if (specModel.pckVerityCount && specModel.currentCount < specModel.getSelectCount()) {
                    //开启数量校验且当前数量小于应选数量时提示
                    AppInfoUtils.toast(I18nUtils.getString(R.string.tao_can_shu_liang_xuan_ze_you_wu_dqing_jian_cha));
                    return;
                }
            }
            List<SpecItemModel> arrayList = productModel.getSelectSpecItems().get(specId);
            // Spec groups with no picked items add no children.
            if (arrayList == null || arrayList.isEmpty()) continue;
            for (SpecItemModel itemModel : arrayList) {
                // The child quantity is package number × picked count, e.g. 2 per package and 3
                // picked gives a child line of 6.
                cartPckProductList.add(new CartProductModel(AmtHelps.multiply(itemModel.getPackageNumber(), itemModel.count), itemModel.productModel));
            }
        }
        // The list is replaced only after every spec group has passed the inventory check.
        pckProductList = cartPckProductList;
    }


    public String getThirdDetailNo() {
        // Order-backed lines turn the numeric detail number into a string; local lines use the
        // product's third-party detail number.
        return orderProductModel != null ? orderProductModel.getDetailNo() + "" : productModel.getThirdDetailNo();
    }

    /**
     * 收银员折扣
     *
     * @return
     */
    public long getCashierDisPrice() {
        if (productModel != null) {
            return productModel.getCashierDisAmt();
        }
        if (orderProductModel != null) {
            return orderProductModel.getCashierDisPrice();
        }
        return 0;
    }

    /**
     * 原总金额
     *
     * @return
     */
    public long getTotalAmt() {
        // The spec amount is scaled by count, but the extra price is added once per line rather
        // than per unit.
        if (productModel != null)
            return AmtHelps.goodsTotalAmt(productModel.getGoodsSpecsAmt(), count) + productModel.getGoodsExtraPrice();
        if (orderProductModel != null) {
            return orderProductModel.getTotalAmt();
        }
        return 0;
    }

    /**
     * 原总折扣金额
     *
     * @return
     */
    public long getTotalDisAmt() {
        if (productModel != null)
            return AmtHelps.goodsTotalAmt(productModel.getCashierDisAmt(), count) + productModel.getGoodsExtraDisPrice();
        if (orderProductModel != null) {
            return orderProductModel.getTotalDisAmt();
        }
        return 0;
    }

    public long getGoodsPrice() {
        if (productModel != null) {
            return productModel.getGoodsSpecsPrice();
        }
        if (orderProductModel != null) {
            return orderProductModel.getGoodsPrice();
        }
        return 0;
    }

    public long getGoodsExtraPrice() {
        if (productModel != null) {
            return productModel.getGoodsExtraPrice();
        }
        if (orderProductModel != null) {
            return orderProductModel.getGoodsExtraPrice();
        }
        return 0;
    }

    public long getGoodsId() {
        return orderProductModel != null ? orderProductModel.getGoodsId() : productModel.cartGoodsId();
    }

    public String getGoodsName() {
        return orderProductModel != null ? orderProductModel.getGoodsName() : productModel.getGoodsName();
    }


    public String getDetailType() {
        return orderProductModel != null ? orderProductModel.getDetailType() : productModel.getDetailType();
    }

    public String getStockZhUnitMainLanguage() {
        return orderProductModel != null ? orderProductModel.getStockZhUnitMainLanguage() : productModel.getStockUnitMainLanguage();
    }

    public String getGoodsNameMainLanguage() {
        return orderProductModel != null ? orderProductModel.getGoodsNameMainLanguage() : productModel.getGoodsNameMainLanguage();
    }

    /**
     * 商品唯一标识，历史菜品取明细号
     *
     * @return
     */
    public String getUuid() {
        return orderProductModel != null ? "" + orderProductModel.getDetailNo() : productModel.getUuid();
    }

    // 券码金额
    public long getCouponFaceValue() {
        // Here the order takes priority; getDiscountPrice checks productModel first and reads a
        // different order field.
        return orderProductModel != null ? orderProductModel.getCouponFaceValue() : productModel.getDiscountPrice();
    }

    public long getDiscountPrice() {
        // Falls back to the order's goods discount price, then to 0 when neither model is set.
        return productModel != null ? productModel.getDiscountPrice() : orderProductModel != null ? orderProductModel.getGoodsDisPrice() : 0;
    }

    public void updateCouponData() {
        if (calcProductModel == null) {
            updateCalcProductModel();
        }
        calcProductModel.updateCouponData();
    }

    public String getProductSpecName() {
        if (productModel != null) {
            return productModel.getProductSpecName();
        } else if (orderProductModel != null) {
            return orderProductModel.getProductSpecName();
        }
        return "";
    }

    public long getGoodsSpecsPrice() {
        if (productModel != null) {
            return productModel.getGoodsSpecsPrice();
        }

        if (orderProductModel != null) {
            return orderProductModel.getGoodsPrice();
        }
        return 0;
    }

    public long getCashierDisAmt() {
        if (productModel != null) {
            return productModel.getCashierDisAmt();
        }
        if (orderProductModel != null) {
            return orderProductModel.getCashierDisPrice();
        }
        return 0;
    }

    public long getGoodsExtraDisPrice() {
        if (productModel != null) {
            return productModel.getGoodsExtraDisPrice();
        }
        if (orderProductModel != null) {
            return orderProductModel.getGoodsExtraDisPrice();
        }
        return 0;
    }

    public String getDishCashierMemo() {
        if (productModel != null) {
            return productModel.getDishCashierMemo();
        }
        if (orderProductModel != null) {
            return orderProductModel.getDishCashierMemo();
        }
        return "";
    }

    /**
     * Prefers the order's memo; when there is no order, productModel is read directly.
     */
    public String getPackageDishMemo() {
        if (orderProductModel != null) {
            return orderProductModel.getPackageDishMemo();
        }
        return productModel.getPackageDishMemo();
    }

    public boolean isPackage() {
        if (productModel != null) {
            return productModel.isPackage();
        }
        if (orderProductModel != null) {
            return orderProductModel.isPackage();
        }
        return false;
    }


    public double getCount() {
        return count;
    }

    public OrderProductModel getOrderProductModel() {
        return orderProductModel;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public boolean isNewOrder() {
        // Depends only on productModel; the deprecated newOrder field and setNewOrder do not
        // affect it.
        return productModel != null;
    }

    public double getOldProductCount() {
        return oldProductCount;
    }

    public void setOldProductCount(double oldProductCount) {
        this.oldProductCount = oldProductCount;
    }

    public List<CartProductModel> getPckProductList() {
        return pckProductList;
    }

    public void setPckProductList(List<CartProductModel> pckProductList) {
        this.pckProductList = pckProductList;
    }

    public long getCurrentGoodsPayAmt() {
        return currentGoodsPayAmt;
    }

    public void setCurrentGoodsPayAmt(long currentGoodsPayAmt) {
        this.currentGoodsPayAmt = currentGoodsPayAmt;
    }

    public String getDishCashierId() {
        return dishCashierId;
    }

    public void setDishCashierId(String dishCashierId) {
        this.dishCashierId = dishCashierId;
    }

    public List<SplitFormulaModel> getSplitFormulaModelList() {
        return SplitFormulaModelList;
    }

    public void setSplitFormulaModelList(List<SplitFormulaModel> splitFormulaModelList) {
        SplitFormulaModelList = splitFormulaModelList;
    }

    public boolean isFromDefaultProduct() {
        return isFromDefaultProduct;
    }

    public void setFromDefaultProduct(boolean fromDefaultProduct) {
        isFromDefaultProduct = fromDefaultProduct;
    }

    public void setFreeTaxIdList(List<Long> freeTaxIdList) {
        this.freeTaxIdList = freeTaxIdList;
    }

    public List<Long> getFreeTaxIdList() {
        return freeTaxIdList;
    }

    public String getGoodsEmployeeCommission() {
        return goodsEmployeeCommission;
    }

    public void setGoodsEmployeeCommission(String goodsEmployeeCommission) {
        this.goodsEmployeeCommission = goodsEmployeeCommission;
    }

    public void setNewOrder(boolean newOrder) {
        this.newOrder = newOrder;
    }
}
