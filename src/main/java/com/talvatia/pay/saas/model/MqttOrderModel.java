/*
 * Carries one order event from MQTT: the order number used for server requests, status fields, the
 * related MQTT biz ids and the order returned by a query. Flags such as saveData, saveNoCheck and
 * updateTableCartList are public fields set by callers to steer how the order is handled.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.jarmodel.OrderModel;

import java.util.ArrayList;
import java.util.List;

public class MqttOrderModel extends BaseModel{

    public String orderNo;//订单号(向服务器请求时用这个)
    public String orderStatus = "";
    public String isMealOrder = "";
    public String channelType = "01";//支付类型
    public String termId = "";//终端号
    /**
     * Starts empty with capacity 5; constructors only append to it.
     */
    public List<String> mqttIdList = new ArrayList<>(5);//MQTT的ID(biz_id)
    public OrderModel queryOrderModel = null;//查询结果数据
    /**
     * Defaults to 2 unless the int constructor sets it.
     */
    public int fromType = 2; //数据来源
    public boolean saveData = true;//处理数据时是否要存数据库?
    public boolean saveNoCheck= false;
    public boolean updateTableCartList = false;

    public MqttOrderModel() {
    }

    public MqttOrderModel(int fromType) {
        this.fromType = fromType;
    }

    public MqttOrderModel(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A null list leaves mqttIdList empty; entries are copied into this object's own list.
     */
    public MqttOrderModel(String orderNo,List<String> bizIdList) {
        this.orderNo = orderNo;
        if (bizIdList != null) {
            mqttIdList.addAll(bizIdList);
        }
    }

    public MqttOrderModel(String orderNo, String bizId) {
        this.orderNo = orderNo;
        // A null or empty biz id is skipped, so the list stays empty.
        if (!TextUtils.isEmpty(bizId)) {
            mqttIdList.add(bizId);
        }
    }

    /**
     * Prints only the identifying fields; queryOrderModel, fromType and the boolean flags are left
     * out.
     */
    @Override
    public String toString() {
        return "MqttOrderModel{" +
                "orderNo='" + orderNo + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", isMealOrder='" + isMealOrder + '\'' +
                ", channelType='" + channelType + '\'' +
                ", termId='" + termId + '\'' +
                ", mqttIdList=" + mqttIdList +
                '}';
    }

    public void setSaveNoCheck(boolean saveNoCheck) {
        this.saveNoCheck = saveNoCheck;
    }
}
