/*
 * Holds one tax bucket of an order: its tax type, rate, the amounts before tax, of tax, after tax
 * and wiped off, and an optional list of per-goods TaxDetailInfoModel lines. parseWithJSON fills
 * the fields from a JSONObject and builds each detail line through that line's own parseWithJSON.
 * toJSONObject writes the same keys back and serializes the detail lines in list order. isTaxOut
 * and getTaxTypeStr derive a display label from taxType. The nested class repeats the same
 * parse-and-serialize pair for each goods line.
 */
package com.talvatia.pay.saas.model;

import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单的税费信息
 */
public class OrderTaxInfoModel extends BaseModel {

    private long taxTypeId;//税种ID
    private String taxType;//税种类型 02=外税
    private String taxTypeName;//税种名称
    private String taxRateCode;
    private double taxRate = 0D;//税率
    private long preTaxAmt = 0L;//不含税金额
    private long taxAmount = 0L;//税额
    private long afterTaxAmt = 0L;//含税金额
    private long wipeZeroAmt = 0L;//抹零金额
    /**
     * Starts as "0", but parseWithJSON replaces it with an empty string when the key is absent,
     * because optString falls back to "".
     */
    private String isCollTax = "0";
    /**
     * Stays null until parsing finds a non-empty array or the setter is called, so callers must
     * check for null.
     */
    private List<TaxDetailInfoModel> taxDetailInfoList = null;


    /**
     * Missing or non-numeric keys read as 0 for the long fields and the rate, and as "" for the
     * string fields. No field except the detail list keeps a value from before the call.
     */
    public void parseWithJSON(JSONObject jsonObject) {
        taxTypeId = jsonObject.optLong("taxTypeId");
        taxType = jsonObject.optString("taxType");
        taxTypeName = jsonObject.optString("taxTypeName");
        taxRateCode = jsonObject.optString("taxRateCode");
        taxRate = jsonObject.optDouble("taxRate", 0D);
        preTaxAmt = jsonObject.optLong("preTaxAmt");
        taxAmount = jsonObject.optLong("taxAmount");
        afterTaxAmt = jsonObject.optLong("afterTaxAmt");
        wipeZeroAmt = jsonObject.optLong("wipeZeroAmt");
        isCollTax = jsonObject.optString("isCollTax");
        JSONArray array = jsonObject.optJSONArray("taxDetailInfoList");
        // An absent or empty array leaves taxDetailInfoList as it was, so a model parsed a second
        // time keeps the earlier detail list when the new input has none.
        if (array != null && array.length() > 0) {
            List<TaxDetailInfoModel> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                // Elements that are not JSON objects, such as a number or null, are skipped, so
                // the list can be shorter than the array.
                if(object != null){
                    TaxDetailInfoModel model = new TaxDetailInfoModel();
                    model.parseWithJSON(object);
                    list.add(model);
                }
            }
            this.taxDetailInfoList = list;
        }
    }

    /**
     * The puts run in order inside one try. org.json drops a key whose value is null, so a null
     * taxType, taxTypeName, taxRateCode or isCollTax is left out rather than written as null. If a
     * put throws, for example on a NaN or infinite taxRate, the exception is printed and the
     * object is returned holding only the keys put before it.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taxTypeId", taxTypeId);
            jsonObject.put("taxType", taxType);
            jsonObject.put("taxTypeName", taxTypeName);
            jsonObject.put("taxRateCode", taxRateCode);
            jsonObject.put("taxRate", taxRate);
            jsonObject.put("preTaxAmt", preTaxAmt);
            jsonObject.put("taxAmount", taxAmount);
            jsonObject.put("afterTaxAmt", afterTaxAmt);
            jsonObject.put("wipeZeroAmt", wipeZeroAmt);
            jsonObject.put("isCollTax", isCollTax);
            // For a null or empty list the key is left out entirely, so parsing this output again
            // takes the branch that keeps the existing list.
            if (taxDetailInfoList != null && !taxDetailInfoList.isEmpty()) {
                JSONArray array = new JSONArray();
                for (TaxDetailInfoModel model : taxDetailInfoList) {
                    array.put(model.toJSONObject());
                }
                jsonObject.put("taxDetailInfoList", array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public boolean isTaxOut() {
        // Comparing from the constant lets a null taxType give false instead of throwing. Any
        // value other than "02", null included, is treated as not out.
        return "02".equals(this.taxType);
    }

    public String getTaxTypeStr() {
        // Picks R.string.wai when isTaxOut is true and R.string.nei otherwise, and resolves it
        // through I18nUtils.
        return I18nUtils.getString(isTaxOut() ? R.string.wai : R.string.nei);
    }

    public long getAfterTaxAmt() {
        return afterTaxAmt;
    }

    public String getIsCollTax() {
        return isCollTax;
    }

    public long getPreTaxAmt() {
        return preTaxAmt;
    }

    public long getTaxAmount() {
        return taxAmount;
    }

    public List<TaxDetailInfoModel> getTaxDetailInfoList() {
        return taxDetailInfoList;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public String getTaxRateCode() {
        return taxRateCode;
    }

    public String getTaxType() {
        return taxType;
    }

    public long getTaxTypeId() {
        return taxTypeId;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public long getWipeZeroAmt() {
        return wipeZeroAmt;
    }

    public void setAfterTaxAmt(long afterTaxAmt) {
        this.afterTaxAmt = afterTaxAmt;
    }

    public void setIsCollTax(String isCollTax) {
        this.isCollTax = isCollTax;
    }

    public void setPreTaxAmt(long preTaxAmt) {
        this.preTaxAmt = preTaxAmt;
    }

    public void setTaxAmount(long taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxDetailInfoList(List<TaxDetailInfoModel> taxDetailInfoList) {
        this.taxDetailInfoList = taxDetailInfoList;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTaxRateCode(String taxRateCode) {
        this.taxRateCode = taxRateCode;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTaxTypeId(long taxTypeId) {
        this.taxTypeId = taxTypeId;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    public void setWipeZeroAmt(long wipeZeroAmt) {
        this.wipeZeroAmt = wipeZeroAmt;
    }

    /**
     * One goods line within the tax bucket, read and written with the same org.json pair as the
     * outer class. The outer parse creates one of these for each object element of
     * taxDetailInfoList.
     */
    public static class TaxDetailInfoModel extends BaseModel{

        private long detailNo;
        private String thirdDetailNo;//第三方明细标识
        private String lightThirdDetailNo;//轻量级第三方商品货号
        private long goodsId;
        private String goodsName;
        private long preTaxAmt;//不含税金额(分)
        private double goodsNumber;
        /**
         * Boxed so that setTaxTypeId can store null, although parseWithJSON always stores a
         * number, 0 when the key is missing.
         */
        private Long taxTypeId ;//税种ID
        private long taxAmount; //税额(分)
        private long freeTaxAmount; //免税金额(分)

        public void parseWithJSON(JSONObject jsonObject) {
            detailNo = jsonObject.optLong("detailNo");
            thirdDetailNo = jsonObject.optString("thirdDetailNo");
            lightThirdDetailNo = jsonObject.optString("lightThirdDetailNo");
            goodsId = jsonObject.optLong("goodsId");
            goodsName = jsonObject.optString("goodsName");
            preTaxAmt = jsonObject.optLong("preTaxAmt", 0L);
            goodsNumber = jsonObject.optDouble("goodsNumber", 0D);
            taxTypeId = jsonObject.optLong("taxTypeId", 0L);
            taxAmount = jsonObject.optLong("taxAmount", 0L);
            freeTaxAmount = jsonObject.optLong("freeTaxAmount", 0L);
        }

        /**
         * taxTypeId is written as a string, so 15 becomes "15", while the other numbers keep JSON
         * number form. A null taxTypeId or null string field is dropped by org.json. A NaN or
         * infinite goodsNumber throws, and the keys after it are lost.
         */
        public JSONObject toJSONObject() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("detailNo", detailNo);
                jsonObject.put("thirdDetailNo", thirdDetailNo);
                jsonObject.put("lightThirdDetailNo", lightThirdDetailNo);
                jsonObject.put("goodsId", goodsId);
                jsonObject.put("goodsName", goodsName);
                jsonObject.put("preTaxAmt", preTaxAmt);
                jsonObject.put("goodsNumber", goodsNumber);
                jsonObject.put("taxAmount", taxAmount);
                jsonObject.put("freeTaxAmount", freeTaxAmount);
                jsonObject.put("taxTypeId", taxTypeId == null ? null : String.valueOf(taxTypeId));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public long getDetailNo() {
            return detailNo;
        }

        public long getFreeTaxAmount() {
            return freeTaxAmount;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getGoodsNumber() {
            return goodsNumber;
        }

        public String getLightThirdDetailNo() {
            return lightThirdDetailNo;
        }

        public long getPreTaxAmt() {
            return preTaxAmt;
        }

        public long getTaxAmount() {
            return taxAmount;
        }

        public Long getTaxTypeId() {
            return taxTypeId;
        }

        public String getThirdDetailNo() {
            return thirdDetailNo;
        }

        public void setDetailNo(long detailNo) {
            this.detailNo = detailNo;
        }

        public void setFreeTaxAmount(long freeTaxAmount) {
            this.freeTaxAmount = freeTaxAmount;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsNumber(double goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public void setLightThirdDetailNo(String lightThirdDetailNo) {
            this.lightThirdDetailNo = lightThirdDetailNo;
        }

        public void setPreTaxAmt(long preTaxAmt) {
            this.preTaxAmt = preTaxAmt;
        }

        public void setTaxAmount(long taxAmount) {
            this.taxAmount = taxAmount;
        }

        public void setTaxTypeId(Long taxTypeId) {
            this.taxTypeId = taxTypeId;
        }

        public void setThirdDetailNo(String thirdDetailNo) {
            this.thirdDetailNo = thirdDetailNo;
        }
    }

}
