/*
 * Stores in ObjectBox, keyed by table id, the last goods-list JSON, the action id and the order
 * version for a table. The nested OrderProductPrintModel holds one dish line's print and order
 * state. It can be built from an OrderProductModel or from JSON, and it writes the same four keys
 * back with packageJSON.
 */
package com.talvatia.pay.saas.model;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;

import org.json.JSONObject;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class OrderPrintModel extends DBBaseModel {

    /**
     * The id is assignable, and the three-argument constructor leaves it at 0, so the caller sets
     * the table id through setTableId.
     */
    @Id(assignable = true)
    private long tableId;   //桌台id
    private String actionId;
    private long orderVersion;
    private String lastGoodsListJson = "";

    public OrderPrintModel(){}

    /**
     * Exposes the table id as the record id to the base class.
     */
    @Override
    public long getId() {
        return tableId;
    }

    public OrderPrintModel(String actionId,String lastGoodsListJson,long orderVersion) {
        this.actionId = actionId;
        this.lastGoodsListJson = lastGoodsListJson;
        this.orderVersion = orderVersion;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * A null value is replaced by an empty string and stored back, so callers always get a
     * non-null string.
     */
    public String getLastGoodsListJson() {
        if (lastGoodsListJson == null){
            lastGoodsListJson = "";
        }
        return lastGoodsListJson;
    }

    public long getOrderVersion() {
        return orderVersion;
    }

    public long getTableId() {
        return tableId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setLastGoodsListJson(String lastGoodsListJson) {
        this.lastGoodsListJson = lastGoodsListJson;
    }

    public void setOrderVersion(long orderVersion) {
        this.orderVersion = orderVersion;
    }

    public void setTableId(long tableId) {
        this.tableId = tableId;
    }

    /**
     * Uses the same four JSON keys in parseJSON and packageJSON, so a packed object can be read
     * back unchanged.
     */
    public static class OrderProductPrintModel{

        /**
         * @desc 订单流水id
         */
        public long detailNo;

        /**
         * @desc B端中的detailId
         */
        public String thirdDetailNo;
        /**
         * @desc 打印状态  1  未打印   0  已打印
         */
        public String dishPrintState;

        /**
         * @desc 菜品状态  1  已经下过单 0  删除
         */
        public String dishState;



        public OrderProductPrintModel(){
            detailNo = 0;
            thirdDetailNo = "";
            dishPrintState = "";
            dishState = "";
        }

        public OrderProductPrintModel(JSONObject jsonObject){
            parseJSON(jsonObject);
        }

        public OrderProductPrintModel(OrderProductModel mOrderProductModel){
            detailNo = mOrderProductModel.getDetailNo();
            thirdDetailNo = mOrderProductModel.getThirdDetailNo();
            dishPrintState = mOrderProductModel.getDishPrintState();
            dishState = mOrderProductModel.getDishState();
        }

        /**
         * With org.json opt methods, a missing detailNo reads as 0 and a missing string reads as
         * an empty string.
         */
        public void parseJSON(JSONObject jsonObject){
            detailNo = jsonObject.optLong("detailNo");
            thirdDetailNo = jsonObject.optString("thirdDetailNo");
            dishPrintState = jsonObject.optString("dishPrintState");
            dishState = jsonObject.optString("dishState");
        }

        /**
         * Returns null when building fails, after logging the error, so callers must check for
         * null.
         */
        public JSONObject packageJSON(){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("detailNo",detailNo);
                jsonObject.put("thirdDetailNo",thirdDetailNo);
                jsonObject.put("dishPrintState",dishPrintState);
                jsonObject.put("dishState",dishState);
            } catch (Exception e){
                XLog.e("打印packageJSON异常",e);
                jsonObject = null;
            }
            return jsonObject;
        }

        /**
         * True only when dishState is exactly "0"; the empty value set by the default constructor
         * counts as not deleted.
         */
        public boolean isDelete (){
            return "0".equals(dishState);
        }

        /**
         * True only for "1", which the field doc marks as not yet printed, despite the method
         * name.
         */
        public boolean isDishPrintState(){
            return "1".equals(dishPrintState);
        }

        public long getDetailNo() {
            return detailNo;
        }

        public String getDishPrintState() {
            return dishPrintState;
        }

        public String getDishState() {
            return dishState;
        }

        public String getThirdDetailNo() {
            return thirdDetailNo;
        }

        public void setDetailNo(long detailNo) {
            this.detailNo = detailNo;
        }

        public void setDishPrintState(String dishPrintState) {
            this.dishPrintState = dishPrintState;
        }

        public void setDishState(String dishState) {
            this.dishState = dishState;
        }

        public void setThirdDetailNo(String thirdDetailNo) {
            this.thirdDetailNo = thirdDetailNo;
        }
    }

}
