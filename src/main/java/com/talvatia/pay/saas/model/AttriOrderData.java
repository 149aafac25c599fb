/*
 * One group of product specifications: a group name, a spec template id, whether more than one
 * option may be chosen, and the options as ShopSpecItemModel items. The sample in the comment
 * below shows the JSON shape with two options in one group.
 */
package com.talvatia.pay.saas.model;

import java.util.List;

public class AttriOrderData {

    /**
     * specModelList : [{"name":"热饮","attributeNum":"A","attributePrice":"3","checked":false},{"name":"热饮2","attributeNum":"A","attributePrice":"3","checked":false}]
     * name : 是否热饮1
     * specTempId : 24
     */

    private String name;
    private long specTempId;
    /**
     * The getter is isSupportMulChoice and the setter is setSupportMulChoice, not
     * setIsSupportMulChoice.
     */
    private boolean isSupportMulChoice;//是否支持多选
    /**
     * Has no default; it is null until set.
     */
    private List<ShopSpecItemModel> specModelList;

    public String getName() {
        return name;
    }

    public List<ShopSpecItemModel> getSpecModelList() {
        return specModelList;
    }

    public long getSpecTempId() {
        return specTempId;
    }

    public boolean isSupportMulChoice() {
        return isSupportMulChoice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecModelList(List<ShopSpecItemModel> specModelList) {
        this.specModelList = specModelList;
    }

    public void setSpecTempId(long specTempId) {
        this.specTempId = specTempId;
    }

    public void setSupportMulChoice(boolean supportMulChoice) {
        isSupportMulChoice = supportMulChoice;
    }
}
