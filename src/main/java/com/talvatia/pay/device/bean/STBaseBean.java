/*
 * Serializable envelope that pairs an int type code with a generic payload, with getters, setters
 * and a toString for logging. Subclasses fix the code for their payload: STByteBean passes 200 and
 * STTicketStateBean passes 202.
 */
package com.talvatia.pay.device.bean;

import java.io.Serializable;

/**
 * @实体类封装
 */
public class STBaseBean<T> implements Serializable {
    /**
     * 实体类数据类型
     */
    private int type;
    /**
     * 实体类泛型封装
     */
    private T t;

    public STBaseBean() {
    }

    public STBaseBean(int type) {
        this.type = type;
    }

    public STBaseBean(int type, T t) {
        this.type = type;
        this.t = t;
    }

    @Override
    public String toString() {
        return "STBaseBean{" +
                "type=" + type +
                ", t=" + t +
                '}';
    }

    public T getT() {
        return t;
    }

    public int getType() {
        return type;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setType(int type) {
        this.type = type;
    }
}
