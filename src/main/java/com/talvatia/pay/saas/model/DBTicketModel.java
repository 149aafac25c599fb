/*
 * Stores one print ticket in ObjectBox: the ESC command text, the target device kind, the copy
 * count, the ids linking it to other tickets, and the device and record it came from. A ticket
 * moves through the state codes described in the field comments, and needPrint treats any code
 * below 3 as still waiting to print. The creation time and the source serial are filled in when
 * the object is constructed.
 */
package com.talvatia.pay.saas.model;

import android.os.Build;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class DBTicketModel extends DBBaseModel {
    /**
     * assignable lets callers set the id themselves through setId instead of ObjectBox assigning
     * every id. DBTicketModel_ reads this field as the primary key.
     */
    @Id(assignable = true)
    private long id = 0;
    private int dbType = 0;
    //打印小票格式数据
    private String escCmd = "";
    //打印设备类型 0 收营机打印小票，1：客位打印切客小票，2：客位打印标签，3：门店尚修仪型打印
    private int deviceType = 2;
    //小票 唯一标识 uuid
    private String ticketUuid = "";
    //小票类型
    private String ticketType = "";
    //打印联数
    private int printCount = 1;
    //小票 打印时间
    private long systemTime = System.currentTimeMillis();
    //横向关系字段（id1,id2,id3,id4..,idN）
    private String actionId = "";
    //纵向关系字段 （id1=>id2=>id3=>id4..=>idN）
    private String infoIds = "";
    //标记下来自的设备 deviceId
    private String fromAppSn = Build.SERIAL;
    //标记下来自的来源
    private long fromId = 0;

    //0:默认状态 1:客位小票数据被抓取，2:餐位小票打印中 3:餐位小票已打印 4:客位小票已打印
    private int state = 0;
    //0: 默认值 1: 标签打印失败，标签字段  2:标签打印成功
    private int rspState = 0;


    /**
     * escCmd, printCount and rspState are left out of this text.
     */
    @Override
    public String toString() {
        return "DBTicketModel{" +
                "id=" + id +

                ", fromAppSn=" + fromAppSn +
                ", fromId=" + fromId +
                ", dbType=" + dbType +
                ", state=" + state +
                ", deviceType=" + deviceType +

                ", actionId=" + actionId +
                ", infoIds=" + infoIds +

                ", ticketUuid='" + ticketUuid + '\'' +
                ", ticketType='" + ticketType + '\'' +
                ", systemTime=" + systemTime +

                '}';
    }

    public String getActionId() {
        return actionId;
    }

    public int getDbType() {
        return dbType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getEscCmd() {
        // A null command is replaced with "" and stored back, so callers can send or append the
        // result without a null check.
        if (escCmd == null) {
            escCmd = "";
        }
        return escCmd;
    }

    public String getFromAppSn() {
        return fromAppSn;
    }

    public long getFromId() {
        return fromId;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getInfoIds() {
        return infoIds;
    }

    public int getPrintCount() {
        return printCount;
    }

    public int getRspState() {
        return rspState;
    }

    public int getState() {
        return state;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTicketUuid() {
        return ticketUuid;
    }

    /**
     * States 0, 1 and 2 still need printing; 3 and above, including state 4, do not. Any new state
     * code has to keep this ordering.
     */
    public boolean needPrint() {
        return state < 3;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEscCmd(String escCmd) {
        this.escCmd = escCmd;
    }

    public void setFromAppSn(String fromAppSn) {
        this.fromAppSn = fromAppSn;
    }

    public void setFromId(long fromId) {
        this.fromId = fromId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfoIds(String infoIds) {
        this.infoIds = infoIds;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setRspState(int rspState) {
        this.rspState = rspState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public void setTicketUuid(String ticketUuid) {
        this.ticketUuid = ticketUuid;
    }
}
