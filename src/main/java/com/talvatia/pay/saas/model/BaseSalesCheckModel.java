/*
 * Base class for selectable specifications in sales statistics. Each holds a name, a checked flag
 * and a greyed flag. Subclasses decide how checking one specification greys out or restores others
 * in a SalesGoodsStatisModel. The abstract hooks are package-private, so subclasses must be in
 * this package.
 */
package com.talvatia.pay.saas.model;

public abstract class BaseSalesCheckModel {
    protected String specName;
    protected boolean isCheck;//是否 被选中
    protected boolean isGray;//是否 置灰

    /**
     * @param salesGoodsStatisModel
     * @param isCheck               当前点击的 状态
     */
    public void setCheck(SalesGoodsStatisModel salesGoodsStatisModel, boolean isCheck) {
        // The flag is stored before the hook runs. Checking greys specifications, passing this
        // object's specName as the parent and true as isNeedNotGray; unchecking restores them
        // through setSpecListNotGray.
        this.isCheck = isCheck;
        if (isCheck) {
            setSpecListGray(salesGoodsStatisModel,specName ,true);
        } else {
            setSpecListNotGray(salesGoodsStatisModel);
        }
    }

    public String getSpecName() {
        return specName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isGray() {
        return isGray;
    }

    /**
     * Changes only this flag; unlike the two-argument setCheck, it does not grey or restore any
     * other specification.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setGray(boolean gray) {
        isGray = gray;
    }

    /**
     * 取消 规格置灰
     */
    abstract void setSpecListNotGray(SalesGoodsStatisModel salesGoodsStatisModel);

    /**
     * 置灰 对应规格
     *
     * @param parentSpecName 该规格 的父级
     */
    abstract void setSpecListGray(SalesGoodsStatisModel salesGoodsStatisModel,String parentSpecName,boolean isNeedNotGray);


    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
