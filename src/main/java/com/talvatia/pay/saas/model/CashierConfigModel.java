/*
 * Holds one cashier configuration record (shop, type, name, content and sync metadata) and turns
 * part of it into request parameters through toHttpParams. The nested ConfigQueryRequest carries
 * the three fields used to look up configurations. shouldSendConfig is declared transient, so Java
 * serialization and JSON mappers that honour the modifier leave it out; it serves as a runtime
 * flag only. forceUpdate has no such modifier and goes with the record.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.http.HttpParams;

public class CashierConfigModel {
    /**
     * 商户编号
     */
    private String mchntCd;
    /**
     * 门店编号
     */
    private String shopId;
    /**
     * 门店名称
     */
    private String shopName;
    /**
     * 系统类型
     */
    private String systemType;
    /**
     * 配置类型
     */

    private String configType;
    /**
     * 配置名称
     */
    private String configName;
    /**
     * 配置id
     */
    private String configId;
    /**
     * 配置内容，通常是json
     */
    private String configContent;
    /**
     * 关联原配置id
     */
    private String relateConfigId;
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 同步来源，为空时 syncModel 传1，否则传2
     */
    private String source;

    /**
     * 非入库字段，是否需要发送最新配置
     */
    private transient boolean shouldSendConfig;

    /**
     * 是否强制同步
     */
    private boolean forceUpdate;

    /**
     * Only four parameters are written: type, name, content and the derived syncModel. configId,
     * shop and merchant fields, relateConfigId and forceUpdate are not added, so a request that
     * needs them must put them on params separately. A null or empty source gives "1", and any
     * other value gives "2".
     */
    public void toHttpParams(HttpParams params) {
        params.put("configType", configType);
        params.put("configName", configName);
        params.put("configContent", configContent);
        params.put("syncModel", TextUtils.isEmpty(source) ? "1" : "2");
    }


    public String getConfigContent() {
        return configContent;
    }

    public String getConfigId() {
        return configId;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigType() {
        return configType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMchntCd() {
        return mchntCd;
    }

    public String getRelateConfigId() {
        return relateConfigId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSource() {
        return source;
    }

    public String getSystemType() {
        return systemType;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isShouldSendConfig() {
        return shouldSendConfig;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }

    public void setRelateConfigId(String relateConfigId) {
        this.relateConfigId = relateConfigId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShouldSendConfig(boolean shouldSendConfig) {
        this.shouldSendConfig = shouldSendConfig;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    /**
     * A plain holder for the query serial number, config type and config id. It has no parameter
     * conversion, so callers read the fields through the getters.
     */
    public static class ConfigQueryRequest {
        /**
         * 查询流水号
         */
        private String queryAppSn;
        /**
         * 配置类型
         */
        private String configType;
        /**
         * 配置ID
         */
        private String configId;

        public String getConfigId() {
            return configId;
        }

        public String getConfigType() {
            return configType;
        }

        public String getQueryAppSn() {
            return queryAppSn;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public void setConfigType(String configType) {
            this.configType = configType;
        }

        public void setQueryAppSn(String queryAppSn) {
            this.queryAppSn = queryAppSn;
        }
    }
}
