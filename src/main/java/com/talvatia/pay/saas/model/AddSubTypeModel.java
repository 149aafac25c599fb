/*
 * Parameter object for adding a sub type, holding a type name and a reserve1 value, with the
 * example pair shown in the comment below. It extends BaseParams even though it sits in the model
 * package.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.params.BaseParams;

public class AddSubTypeModel extends BaseParams {

    /**
     * typeName : 凉菜
     * reserve1 : T1
     */

    public String typeName;
    public String reserve1;
    /**
     * Boxed Long that the constructor does not set, so it is null until setTypeId is called.
     */
    public Long typeId;

    public AddSubTypeModel(String typeName, String reserve1) {
        this.typeName = typeName;
        this.reserve1 = reserve1;
    }

    public String getReserve1() {
        return reserve1;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
