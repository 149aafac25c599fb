/*
 * Carries one int order count on top of BaseModel fields.
 */
package com.talvatia.pay.saas.model;

public class QueueCountModel extends BaseModel{

    public int orderCount; //订单总数量
}
