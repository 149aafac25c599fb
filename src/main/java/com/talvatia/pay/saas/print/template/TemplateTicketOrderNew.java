/*
 * An order ticket template whose type is the code given to its constructor, so one class serves
 * several registered types ("07", "400", "500"). Its `init` replaces the inherited column layout
 * for retail-business users and otherwise keeps the base one.
 */
package com.talvatia.pay.saas.print.template;

import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.UserModel;

import java.util.Arrays;

public class TemplateTicketOrderNew extends BaseTemplateNew {

    private String type;

    public TemplateTicketOrderNew(String type) {
        this.type = type;
    }

    @Override
    protected void init() {
        //零售业务的商品列增加产品分类字段
        // Built at app start too, before anyone is logged in: no user keeps the base columns.
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        if (userModel != null && userModel.isRetailBusi()) {
            // `clear` removes every existing entry, so afterwards the map holds only the
            // `goodsName` column defined just below.
            columnMap.clear();
            // The list gives, in order, the field keys printed within the goods-name column for
            // retail tickets.
            columnMap.put(FieldKeyNew.goodsName, Arrays.asList(FieldKeyNew.isMergeSameGoods, FieldKeyNew.basketName,
                    FieldKeyNew.productType,FieldKeyNew.productTypeAmt,FieldKeyNew.productTypeCount, FieldKeyNew.goodsBreak, FieldKeyNew.dishIndex, FieldKeyNew.goodsDisPercentage, FieldKeyNew.goodsName, FieldKeyNew.goodsBarNum, FieldKeyNew.goodsNumPrefix, FieldKeyNew.goodsNumber,
                            FieldKeyNew.unit, FieldKeyNew.goodsBeforeUnitPrice, FieldKeyNew.goodsUnitPrice, FieldKeyNew.goodsMemberUnitPrice, FieldKeyNew.goodsBeforePrice, FieldKeyNew.goodsAmt, FieldKeyNew.goodsNumPrefix));
        } else {
            super.init();
        }
    }

    @Override
    public String getType() {
        // Returns the stored constructor code, e.g. "400" for the retail instance registered by
        // the manager.
        return type;
    }

}
