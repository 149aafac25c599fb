/*
 * ObjectBox entity that binds one product id to one type id, with its own @Id key on top of
 * DBBaseModel.
 */
package com.talvatia.pay.saas.model;

import io.objectbox.annotation.Id;

public class TypeBindProductModel extends DBBaseModel {

    @Id
    private long id;

    private long productId;
    private long typeId;

    public TypeBindProductModel() {
    }

    /**
     * The boxed productId is unboxed on assignment, so passing null throws NullPointerException.
     */
    public TypeBindProductModel(Long productId, long typeId) {
        super();
        this.productId = productId;
        this.typeId = typeId;
    }

    /**
     * All three setters take boxed Longs and unbox them, so null throws NullPointerException.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    @Override
    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public long getTypeId() {
        return typeId;
    }
}
