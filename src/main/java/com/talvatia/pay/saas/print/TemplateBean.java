/*
 * Holds one print template, which is either a thermal-ticket or a label template, as a model
 * object with string fields. A non-empty local path marks it as local and also becomes its id.
 * setSyncModel sets the notice switch to match the sync mode. getParams builds the request
 * parameter map from a subset of the fields, plus the shop name of the logged-in user.
 */
package com.talvatia.pay.saas.print;

import android.text.TextUtils;

import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.model.BaseModel;

import java.util.HashMap;

public class TemplateBean extends BaseModel {
    //模板类型，0为热敏纸模板，1为标签模板
    private String templateType = "";
    //模板名称
    private String templateName = "";
    //模板内容
    private String content = "";
    //模板id,为接口返回的模板id 参数名-templateId
    private String templateId = "";
    //关联模版ID 参数名-relateTemplateId
    private String relateTemplateId = "";
    //标签来源 参数名-source
    private String source = "";
    //创建时间
    private String createTime = "";
    //商户名称 参数名-shopName
    private String shopName = "";
    //商户id
    private String shopId = "";
    //强制更新：0否，1是，参数名为forceUpdate
    private String forceUpdate = "0";
    //同步模式，参数名为syncModel
    private String syncModel = "1";
    //数据提示开关，参数名为noticeSwitch
    private String noticeSwitch = "1";

    private String localPath = ""; //本地路径

    /**
     * Any non-empty localPath counts as local, whatever templateId holds.
     */
    public boolean isLocalTemplate(){
        return !TextUtils.isEmpty(localPath);
    }

    /**
     * The notice switch is derived from the sync mode: "1" gives "1", "2" gives "0", and "0" gives
     * "2". Any other value leaves noticeSwitch as it was. A null argument throws
     * NullPointerException in the string switch. Calling setNoticeSwitch afterwards overrides the
     * derived value.
     */
    public void setSyncModel(String syncModel){
        this.syncModel = syncModel;
        switch (syncModel){
            case "1":
                noticeSwitch = "1";
                break;
            case "2":
                noticeSwitch = "0";
                break;
            case "0":
                noticeSwitch = "2";
                break;
        }
    }

    /**
     * The shop name comes from the logged-in user model, not from this bean's shopName field.
     * createTime, shopId, source and localPath are not sent.
     */
    public HashMap<String, String> getParams(){
        HashMap<String, String> map = new HashMap<>();
        map.put("templateType",templateType);
        map.put("templateName",templateName);
        map.put("templateId",templateId);
        map.put("relateTemplateId",relateTemplateId);
        map.put("syncModel",syncModel);
        map.put("forceUpdate",forceUpdate);
        map.put("noticeSwitch",noticeSwitch);
        map.put("content",content);
        map.put("shopName", LoginCtrl.getInstance().getUserModel().getShopName());
        return map;
    }

    @Override
    public String toString() {
        // Only the name, local path, type and id are printed, and the content is left out.
        return "TemplateBean{" +
                "templateName='" + templateName + '\'' +
                ", localPath='" + localPath + '\'' +
                ", templateType='" + templateType + '\'' +
                ", templateId='" + templateId + '\'' +
                '}';
    }

    /**
     * The local path takes priority over the server id. For example, localPath "" with templateId
     * "T1" returns "T1", while localPath "a/b" returns "a/b".
     */
    public String getId() {
        if(!TextUtils.isEmpty(localPath)){
            return localPath;
        }
        return templateId;
    }

    /**
     * The constant is on the left of equals, so a null source gives false.
     */
    public boolean isMainSource(){
        return "0".equals(this.source);
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getNoticeSwitch() {
        return noticeSwitch;
    }

    public String getRelateTemplateId() {
        return relateTemplateId;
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

    public String getSyncModel() {
        return syncModel;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setNoticeSwitch(String noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public void setRelateTemplateId(String relateTemplateId) {
        this.relateTemplateId = relateTemplateId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }
}
