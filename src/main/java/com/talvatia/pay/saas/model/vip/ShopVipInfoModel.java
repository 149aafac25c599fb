package com.talvatia.pay.saas.model.vip;

import com.talvatia.pay.saas.jarmodel.member.MemberLabelInfo;
import com.talvatia.pay.saas.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's member settings (DataManager.loadShopMemberInfo): the member labels a new member
 * can be given.
 */
public class ShopVipInfoModel extends BaseModel {
    private List<MemberLabelInfo> queryLabelInfo;

    /** Never null: no labels is an empty list. */
    public List<MemberLabelInfo> getQueryLabelInfo() {
        if (queryLabelInfo == null) {
            queryLabelInfo = new ArrayList<>();
        }
        return queryLabelInfo;
    }
}
