/*
 * Models one print-template field: its identity, localized title and demo text, layout and style
 * settings, child column fields and team grouping. setFieldId fills identity and text from a
 * FieldKeyNew entry and two locales. parseJSONObject then overlays settings from a template JSON
 * object and keeps that object, so packageJSONObject writes changes back into the same instance.
 * childList and childMap must be kept in step through updateColumnMap, since column building,
 * child visibility checks and goods-type demo text all read childMap. Team state lives in
 * teamChildList, teamKey and teamType, which removeTeamField, clearTeamInfo and setTeamType change
 * together.
 */
package com.talvatia.pay.saas.print.template;

import android.text.TextUtils;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.constants.FieldExtraKey;
import com.talvatia.pay.saas.constants.FieldKey;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.manager.DownloadManager;
import com.talvatia.pay.saas.print.PrintUtils;
import com.talvatia.pay.saas.print.TemplateUtils;
import com.talvatia.pay.saas.utils.FileUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintFieldNew {

    /**
     * Set from fieldId.key by setFieldId, or to the given name by the String constructor.
     * packageJSONObject writes it out as "fieldId", and the goods-name checks compare against it.
     */
    public String key = "";         //字段KEY         对应 fieldId
    public FieldKeyNew fieldId;
    public FieldKeyNew parentId;
    public List<PrintFieldNew> childList = new ArrayList<>(6);
    /**
     * Lookup of children by id over childList, filled only by updateColumnMap, so it is stale
     * after childList changes until that runs again. When two children share an id, the later one
     * wins.
     */
    private HashMap<FieldKeyNew, PrintFieldNew> childMap = new HashMap<>(6);
    public List<PrintFieldNew> teamChildList = new ArrayList<>(5);

    public List<PrintFieldExtra> fieldExtraList = new ArrayList<>(5);

    public boolean showColumnTitle = true;   //是否显示
    /**
     * Read from "fieldSize". An empty value marks the field hidden on parse, and packageJSONObject
     * writes an empty value back when show is false.
     */
    public String textSize = "01";          //文字大小
    public int textStyleSize = 20;        //文字大小
    public String titleTextSize = "01";              //合并明细 标题 文本大小
    public String childTextSize = "01";              //合并明细 子项 文本大小
    public String pkgTitleTextSize = "01";              //套餐 标题 文本大小
    public String pkgTextSize = "01";              //套餐 文本大小
    public String pkgChildTitleTextSize = "01";              //套餐子项 标题 文本大小
    public String pkgChildTextSize = "01";              //套餐子项 文本大小
    /**
     * Derived from this whole field by PrintUtils.getTextSize and refreshed only by setTextSize
     * and parseJSONObject, so assigning textSize directly leaves it stale.
     */
    public TicketTextSize printTextSize;
    public float pointX = 0;               //X 坐标
    public float pointY = 0;               //Y 坐标
    public PrintFieldParam printFieldParam = new PrintFieldParam();        //打印字段参数
    public int titleAlign = 0;               //标题对齐方式
    public int[] percentage;
    /**
     * After parsing, this is true exactly when textSize is non-empty.
     */
    public boolean show = true;               //是否显示
    public String titleEN = "";           //英文标题
    public String title = "";           //标题
    public String remark = "";           //备注名称
    public String demoTextEn = "";      //示例内容 对应 demoTextId
    public String demoText = "";      //示例内容 对应 demoTextId
    public String picUrl;
    public TicketAlign align = TicketAlign.CENTER;  //文字对齐方式
    public int rowLineCount = 0;  //行前空行
    /**
     * packageJSONObject clamps this to at most 1, both in the field and in the output.
     */
    public int emptyLineCount = 0;  //前空格
    public int rowBottomLineCount = 0;  //行末空行
    public int emptyBottomLineCount = 0;  //后空格

    public boolean isBold = false;  //字段自定义 是否加粗

    public boolean isBoldMax = false;  //字段自定义 是否超大加粗

    public boolean isHignColor;  //字段自定义 是否高亮颜色

    public int fieldSn = 0;

    public boolean hasEdit = false;  //是否有编辑

    /*     *0=默认字段类型
             *  1=手机号字段类型 客户信息 */
    public int filedType = 0;

    /**
     * isPhoneMask treats 1 as masked. Parsing also defaults to 1 when the key is missing.
     */
    public int typeValue = 1;

    public boolean isTeamKey = false;               //是否组有团客KEY

    public boolean isTeamChild = false;

    public String teamKey = "";                     //团客字段KEY

    public float lineWidth = 1;           //分割线 宽度 可以小于1

    /**
     * Only 1 counts as vertical in isVerticalTeam. A value of 0 is left out of the packaged JSON.
     * It is private so that changes go through setTeamType, which copies it to team members.
     */
    private int teamType = 0;                     //水平团 或竖着团 默认水平团

    /**
     * 3 is the default. packageJSONObject drops the key when the value equals 3, and clearTeamInfo
     * restores 3.
     */
    public int teamPrefixes = 3;                     //团客 客户名称 长度

    /**
     * Parsed from a string. Zero or NaN is left out when packaging.
     */
    public float widthRange = 0;               //宽度范围

    public int heightRange = 0;               //高度范围
    /**
     * Recomputed by the owner's applyList each time columns are built.
     */
    public boolean canEdit = false;

    public PrintFieldNew() {

    }

    /**
     * Builds a field with no fieldId that uses the name as both key and demo text. getFiledName
     * then returns remark.
     */
    public PrintFieldNew(String name) {
        this.demoText = name;
        this.key = name;
    }

    /**
     * fieldKey must be non-null, because setFieldId reads its members.
     */
    public PrintFieldNew(FieldKeyNew fieldKey, Locale local, Locale localEn) {
        setFieldId(fieldKey, local, localEn);
    }

    /**
     * Re-applies the current fieldId so that new locales take effect. This overwrites key,
     * titleAlign, both titles and both demo texts. remark and layout settings are untouched.
     */
    public void reset(Locale local, Locale localEn) {
        setFieldId(fieldId, local, localEn);
    }

    /**
     * Both titles come from one titleId looked up in each locale. The local demo text falls back
     * to fieldId.demoText when the lookup is empty. demoTextEn has no fallback.
     */
    public void setFieldId(FieldKeyNew fieldId, Locale local, Locale localEn) {
        this.fieldId = fieldId;
        this.key = fieldId.key;
        this.titleAlign = fieldId.titleAlign;
        this.title = I18nUtils.getUniString(fieldId.titleId, local);
        this.titleEN = I18nUtils.getUniString(fieldId.titleId, localEn);
        this.demoTextEn = I18nUtils.getUniString(fieldId.demoTextId, localEn);
        String demoText = I18nUtils.getUniString(fieldId.demoTextId, local);
        if (!TextUtils.isEmpty(demoText)) {
            this.demoText = demoText;
        } else {
            this.demoText = fieldId.demoText;
        }
    }

    public void setTextSize(String size) {
        // textSize is assigned first because PrintUtils.getTextSize reads it from this field.
        this.textSize = size;
        this.printTextSize = PrintUtils.getTextSize(this);
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        String fieldId1 = "";
        if (this.fieldId != null) {
            fieldId1 = this.fieldId.toString();
        }
        String parentId1 = "null";
        if (this.parentId != null) {
            parentId1 = this.parentId.toString();
        }
        buffer.append("PrintField{");
        buffer.append("fieldId=").append(key);
        buffer.append(", parentId=").append(parentId1);
        buffer.append(", childList=").append(childList.size());
        buffer.append(", titleAlign=").append(titleAlign);
        // goodsTypeDemoTxt reads childMap, so this part of the output depends on updateColumnMap
        // having run.
        buffer.append(", goodsTypeDemoTxt=").append(goodsTypeDemoTxt());
        buffer.append(", showColumnTitle=").append(showColumnTitle);
        buffer.append(", textSize='").append(textSize).append('\'');
        buffer.append(", textStyleSize=").append(textStyleSize);
        buffer.append(", widthRange=").append(widthRange);
        buffer.append(", heightRange=").append(heightRange);
        buffer.append(", pointX=").append(pointX);
        buffer.append(", pointY=").append(pointY);
        buffer.append(", show=").append(show);
        buffer.append(", remark='").append(remark).append('\'');
        buffer.append(", demoText='").append(demoText).append('\'');
        buffer.append(", demoTextEn='").append(demoTextEn).append('\'');
        buffer.append(", title='").append(title).append('\'');
        buffer.append(", titleEN='").append(titleEN).append('\'');
        buffer.append(", fieldSn=").append(fieldSn);
        buffer.append(", picUrl='").append(picUrl).append('\'');
        buffer.append(", align=").append(align);
        buffer.append(", typeValue=").append(typeValue);
        buffer.append(", rowLineCount=").append(rowLineCount);
        buffer.append(", emptyLineCount=").append(emptyLineCount);
        buffer.append(", jsonObject=").append(jsonObject);
        buffer.append(", isTeamKey=").append(isTeamKey);
        buffer.append(", TeamKey=").append(teamKey);
        buffer.append(", isTeamChild=").append(isTeamChild);
        buffer.append(", teamChildListSize=").append(teamChildList.size());
        buffer.append(", extraListSize=").append(fieldExtraList.size());
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Only fields with children produce column entries; getColumnList returns an empty list
     * otherwise.
     */
    public boolean isColumn() {
        return childList.size() > 0;
    }

    /**
     * 简单列表名称
     */
    public String getFiledName() {
        // Without a fieldId the remark is the name. A leading "*" marks a parent with column or
        // team children; for example, a title of "Total" with two children gives "*Total".
        if (fieldId == null) {
            return remark;
        }

        if (childList.isEmpty() && teamChildList.isEmpty()) {
            return title;
        }
        return "*" + title;
    }

    /**
     * A non-empty remark wins. Otherwise the title is used, replaced by the current-locale string
     * when titleId is positive, with the same "*" rule as getFiledName.
     */
    public String getShowName() {
        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        String showName = title;
        if (fieldId.titleId > 0) {
            showName = I18nUtils.getString(fieldId.titleId);
        }

        if (childList.isEmpty() && teamChildList.isEmpty()) {
            return showName;
        }
        return "*" + showName;
    }

    /**
     * The object given to parseJSONObject. packageJSONObject updates it in place, so keys this
     * class does not handle survive a parse and package round trip.
     */
    private JSONObject jsonObject;

    public void parseJSONObject(JSONObject obj) {
        // Fills an empty demo text from the enum before the JSON "demoText" is applied, so a
        // non-empty JSON value still overrides it.
        if (TextUtils.isEmpty(this.demoText) && this.fieldId != null) {
            if (!TextUtils.isEmpty(this.fieldId.demoText)) {
                this.demoText = this.fieldId.demoText;
            }
        }
        this.jsonObject = obj;
        // optString returns "" for a missing key, so a template without "fieldSize" yields a
        // hidden field.
        this.textSize = obj.optString("fieldSize");
        this.textStyleSize = obj.optInt("textStyleSize", 20);
        this.remark = obj.optString("remark");
        this.filedType = obj.optInt("filedType");
        this.typeValue = obj.optInt("typeValue", 1);
        this.rowLineCount = obj.optInt("rowLineCount");
        this.emptyLineCount = obj.optInt("emptyLineCount");
        // A missing "title" keeps the current, already localized title.
        this.title = obj.optString("title", title);
        this.teamPrefixes = obj.optInt("teamPrefixes", teamPrefixes);
        this.teamType = obj.optInt("teamType", teamType);
        this.rowBottomLineCount = obj.optInt("rowBottomLineCount");
        this.emptyBottomLineCount = obj.optInt("emptyBottomLineCount");
        this.fieldSn = obj.optInt("fieldSn");
        //加粗属性
        this.isBold = obj.optBoolean("isBold", false);
        this.isBoldMax = obj.optBoolean("isBoldMax", false);
        this.picUrl = obj.optString("picUrl");
        // optDouble without a fallback returns NaN when the key is missing, so both coordinates
        // can become NaN.
        this.pointX = (float) obj.optDouble("pointX");
        this.pointY = (float) obj.optDouble("pointY");
        this.lineWidth = (float) obj.optDouble("lineWidth", 1);
        String widthRangeStr = obj.optString("widthRange", "");
        if (!TextUtils.isEmpty(widthRangeStr)) {
            // A non-numeric string makes Float.parseFloat throw, and the exception leaves this
            // method before the remaining settings are read.
            this.widthRange = Float.parseFloat(widthRangeStr);
        }
        this.heightRange = obj.optInt("heightRange", 0);

        String showColumnTitle = obj.optString("showColumnTitle");
        // Only "1" means true, so a missing key turns column titles off, even though the field's
        // default is true.
        this.showColumnTitle = "1".equals(showColumnTitle);
        String dt = obj.optString("demoText");
        if (!TextUtils.isEmpty(dt)) {
            this.demoText = dt;
        }
        this.show = !"".equals(textSize);

        // 图片下载处理
        if (!TextUtils.isEmpty(this.picUrl)) {
            // Queues the picture for download under the field id's key into the shop picture
            // folder.
            DownloadManager.getInstance().addDownloadBean(picUrl, fieldId.key, FileUtils.shopPicParent);
        }

        String alignmentMode = obj.optString("alignmentMode");
        // "01" maps to left and "03" to right. Anything else, including "02" or a missing key,
        // maps to center, which packageJSONObject writes back as "02".
        if ("01".equals(alignmentMode)) {
            align = TicketAlign.LEFT;
        } else if ("03".equals(alignmentMode)) {
            align = TicketAlign.RIGHT;
        } else {
            align = TicketAlign.CENTER;
        }

        // Computed after textSize and the other settings are read, since PrintUtils.getTextSize
        // takes the whole field.
        this.printTextSize = PrintUtils.getTextSize(this);

        // Only the goods name field carries sizes for merged-detail and package sub-parts.
        if (FieldKeyNew.goodsName.key.equals(key)) {
            this.childTextSize = obj.optString("childTextSize", "01");
            this.titleTextSize = obj.optString("titleTextSize", "01");
            this.pkgTitleTextSize = obj.optString("pkgTitleTextSize", "01");
            this.pkgTextSize = obj.optString("pkgTextSize", "01");
            this.pkgChildTitleTextSize = obj.optString("pkgChildTitleTextSize", "01");
            this.pkgChildTextSize = obj.optString("pkgChildTextSize", "01");
        }
        JSONArray extraJsArr = obj.optJSONArray("extraConfig");
        // With no extras, a phone-number field gets a default hideNumCode extra that is true when
        // typeValue is 1. The early return skips the extras loop.
        if (extraJsArr == null || extraJsArr.length() == 0) {
            if (TemplateUtils.isPhoneNum(this)) {
                PrintFieldExtra phoneMask = new PrintFieldExtra(FieldExtraKey.hideNumCode);
                phoneMask.parentKey = key;
                phoneMask.value = isPhoneMask();
                fieldExtraList.add(phoneMask);
            }
            return;
        }
        if (extraJsArr.length() > 0) {
            for (int i = 0; i < extraJsArr.length(); i++) {
                JSONObject itemObj = extraJsArr.optJSONObject(i);
                String extraKey = itemObj.optString("extraKey");
                if (TextUtils.isEmpty(extraKey)) {
                    continue;
                }
                // Matches extraKey against FieldExtraKey keys and takes the first match. Unknown
                // keys add nothing.
                for (FieldExtraKey fieldKey : FieldExtraKey.values()) {
                    if (fieldKey.key.equals(extraKey)) {
                        PrintFieldExtra pfe = new PrintFieldExtra(fieldKey);
                        pfe.parentKey = key;
                        parseValue(pfe, itemObj, fieldKey);
                        break;
                    }
                }
            }
        }
    }

    /**
     * valueType 0 reads a boolean, 1 an int and 2 a string, with false, 0 and "" as fallbacks. Any
     * other valueType still adds the extra with its value untouched. If an exception occurs, the
     * extra is only logged and not added.
     */
    private void parseValue(PrintFieldExtra extra, JSONObject jsonObject, FieldExtraKey fieldKey) {
        try {
            switch (fieldKey.valueType) {
                case 0:
                    extra.value = jsonObject.optBoolean("extraValue", false);
                    break;
                case 1:
                    extra.value = jsonObject.optInt("extraValue", 0);
                    break;
                case 2:
                    extra.value = jsonObject.optString("extraValue", "");
                    break;
            }
            fieldExtraList.add(extra);
        } catch (Exception cnf) {
            Log.d("parseValue", "解析额外属性值类型失败：" + fieldKey.key);
        }
    }

    /**
     * Writes into the kept object, or a new one, and also changes this field: a hidden field's
     * textSize becomes "" and emptyLineCount is clamped. On an exception the trace is printed and
     * the partly filled object is returned.
     */
    public JSONObject packageJSONObject() {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            if (!show) {
                // Hiding is stored through the size, so parseJSONObject reads it back as show
                // false.
                textSize = "";
            }
            jsonObject.put("fieldId", key);
            jsonObject.put("fieldSize", textSize);
            jsonObject.put("textStyleSize", textStyleSize);
            jsonObject.put("remark", remark);
            jsonObject.put("rowLineCount", rowLineCount);

            // For example, an emptyLineCount of 3 becomes 1 here and is written as 1.
            if (emptyLineCount > 1) {
                emptyLineCount = 1;
            }

            // org.json removes a key when it is given a null value, so an unedited title is
            // dropped and parsing keeps the localized title.
            jsonObject.put("title", hasEdit ? title : null);

            if (teamPrefixes != 3) {
                jsonObject.put("teamPrefixes", teamPrefixes);
            } else {
                jsonObject.remove("teamPrefixes");
            }

            if (teamType != 0) {
                jsonObject.put("teamType", teamType);
            } else {
                jsonObject.remove("teamType");
            }

            jsonObject.put("filedType", filedType);
            jsonObject.put("typeValue", typeValue);
            jsonObject.put("emptyLineCount", emptyLineCount);
            jsonObject.put("rowBottomLineCount", rowBottomLineCount);
            jsonObject.put("emptyBottomLineCount", emptyBottomLineCount);
            jsonObject.put("showColumnTitle", showColumnTitle ? "1" : "0");
            // Stored as a string to match parseJSONObject, which reads a string; for example,
            // 12.5f is written as "12.5".
            if (!Float.isNaN(widthRange) && widthRange != 0f) {
                jsonObject.put("widthRange", widthRange + "");
            } else {
                jsonObject.remove("widthRange");
            }
            if (heightRange > 0) {
                jsonObject.put("heightRange", heightRange);
            } else {
                jsonObject.remove("heightRange");
            }

            // The reverse of the parse mapping. LEFT, and any other value that is neither CENTER
            // nor RIGHT, gives "01".
            String alignment = "01";
            if (align == TicketAlign.CENTER) {
                alignment = "02";
            } else if (align == TicketAlign.RIGHT) {
                alignment = "03";
            }
            jsonObject.put("alignmentMode", alignment);
            jsonObject.put("isBold", isBold);
            if (this.isBoldMax) {
                jsonObject.put("isBoldMax", isBoldMax);
            } else {
                jsonObject.remove("isBoldMax");
            }
            if (FieldKeyNew.goodsName.key.equals(key)) {
                jsonObject.put("titleTextSize", titleTextSize);
                jsonObject.put("childTextSize", childTextSize);
                jsonObject.put("pkgTitleTextSize", pkgTitleTextSize);
                jsonObject.put("pkgTextSize", pkgTextSize);
                jsonObject.put("pkgChildTitleTextSize", pkgChildTitleTextSize);
                jsonObject.put("pkgChildTextSize", pkgChildTextSize);
            }
            // When the list is empty, any "extraConfig" already in the kept object stays as it
            // was.
            if (!fieldExtraList.isEmpty()) {
                JSONArray exJsArr = new JSONArray();
                for (PrintFieldExtra extra : fieldExtraList) {
                    JSONObject extraObj = new JSONObject();
                    extraObj.put("extraKey", extra.getKey());
                    extraObj.put("extraValue", extra.getValue());
                    exJsArr.put(extraObj);
                }
                jsonObject.put("extraConfig", exJsArr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * When min is true, the English titles are used.
     */
    public List<String> columTitleList(boolean min) {
        return getColumnList(true, null, min);
    }

    public List<String> columTitleList() {
        return getColumnList(true, null);
    }

    /**
     * Returns demo entries rather than titles.
     */
    public List<String> columDemoList() {
        return getColumnList(false, null);
    }

    public List<String> getColumnList(boolean isTitle, HashMap<FieldKey, String> menoMap) {
        return getColumnList(isTitle, menoMap, false);
    }

    /**
     * Returns one string per visible child column. Only listed owners produce entries, children
     * with excluded ids add nothing, and in demo mode the goods name merges the dish index and
     * discount percentage into its entry. menoMap applies only to the goods name title.
     */
    public List<String> getColumnList(boolean isTitle, HashMap<FieldKey, String> menoMap, boolean isMin) {
        List<String> list = new ArrayList<>(6);
        if (!isColumn()) {
            return list;
        }
        // 只有以下列字段生成列内容
        switch (fieldId.ordinal()) {
            // Only these ordinals go on; any other fieldId returns the empty list. Matching by
            // ordinal ties this list to the declaration order of FieldKeyNew's constants.
            case 42:
            case 76:
            case 77:
            case 80:
            case 84:
            case 87:
            case 92:
            case 93:
            case 98:
            case 126:
            case 128:
            case 132:
            case 136:
            case 137:
            case 142:
            case 146:
            case 150:
            case 153:
            case 227:
            case 233:
            case 236:
            case 251:
            case 253:
                break;
            default:
                return list;
        }
        for (PrintFieldNew pfn : childList) {
            // These children give no column of their own. dishIndex and goodsDisPercentage still
            // appear inside the goods name entry in demo mode.
            switch (pfn.fieldId) {
                case goodsBreak:
                case isDeleteSortEnd:
                case goodsNumPrefix:
                case dishIndex:
                case goodsDisPercentage:
                case productType:
                case isMergeSameGoods:
                case basketName:
                case productTypeAmt:
                case productTypeCount:
                case kdsUnit:
                case unit:
                case attrs:
                case attrGroupLine:
                case attrGroupSimpleLine:
                case dishCashierMemo:
                case dishCancelReason:
                case discountReason:
                case couponDetail:
                    break;
                case goodsName:
                    if (isTitle) {
                        // In title mode the goods name stands alone and honours menoMap and isMin.
                        applyList(isTitle, list, menoMap, isMin, pfn);
                    } else {
                        // In demo mode the goods name column concatenates the dish index, the
                        // discount percentage and the name into a single entry.
                        applyList(isTitle, list, menoMap, childMap.get(FieldKeyNew.dishIndex), childMap.get(FieldKeyNew.goodsDisPercentage), pfn);
                    }
                    break;
                default:
                    // menoMap is not passed on, so other children always use their own title or
                    // demo text.
                    applyList(isTitle, list, null, isMin, pfn);
                    break;
            }
        }
        return list;
    }

    /**
     * 子项是否显示
     *
     * @param key 子项key
     */
    public boolean showChildKey(FieldKeyNew key) {
        // Returns false when the map is empty or has no child for the key; otherwise it returns
        // that child's show flag.
        if (childMap == null || childMap.size() == 0) {
            return false;
        }
        PrintFieldNew childField = childMap.get(key);
        if (childField == null) {
            return false;
        }
        return childField.show;
    }

    /**
     * 根据具体情况组装
     * 商品类型
     */
    public String goodsTypeDemoTxt() {
        // Builds basket title, then type title, then " " plus the count demo, then " " plus the
        // amount demo, each only when present and shown. For example, basket "Bag" with count "2"
        // gives "Bag 2".
        PrintFieldNew type = childMap.get(FieldKeyNew.productType);
        PrintFieldNew basket = childMap.get(FieldKeyNew.basketName);
        PrintFieldNew basketAmt = childMap.get(FieldKeyNew.productTypeAmt);
        PrintFieldNew amt = childMap.get(FieldKeyNew.productTypeCount);


        StringBuffer buffer = new StringBuffer();
        if (basket != null && basket.show) {
            buffer.append(basket.title);
        }
        if (type != null && type.show) {
            buffer.append(type.title);
        }
        if (amt != null && amt.show) {
            buffer.append(" " + amt.demoText);
        }
        if (basketAmt != null && basketAmt.show) {
            buffer.append(" " + basketAmt.demoText);
        }
        return buffer.toString();
    }

    /**
     * 将字段加入到列表中
     *
     * @param list
     * @param fields
     */
    private void applyList(boolean isTitle, List<String> list, HashMap<FieldKey, String> menoMap, PrintFieldNew... fields) {
        applyList(isTitle, list, menoMap, false, fields);
    }

    /**
     * Concatenates every non-null, visible field into one entry, added only when non-empty. The
     * unit and number-symbol rules apply only when the owner is the goods name, and a missing unit
     * or prefix child counts as shown.
     */
    private void applyList(boolean isTitle, List<String> list, HashMap<FieldKey, String> menoMap, boolean isMin, PrintFieldNew... fields) {
        if (fields == null || fields.length == 0) {
            return;
        }
        boolean hasUnit = false;
        boolean hasGoodsNumSymbol = true;   // 数字符号 数量*数量
        if (fieldId == FieldKeyNew.goodsName) {
            PrintFieldNew unitField = childMap.get(FieldKeyNew.unit);
            hasUnit = unitField == null || unitField.show;
            PrintFieldNew numField = childMap.get(FieldKeyNew.goodsNumPrefix);
            hasGoodsNumSymbol = numField == null || numField.show;
        }

        StringBuffer buffer = new StringBuffer();
        for (PrintFieldNew pfn : fields) {
            if (pfn != null) {
                // Set for hidden fields too. dishIndex and goodsDisPercentage are never editable.
                pfn.canEdit = !FieldKeyNew.dishIndex.key.equals(pfn.key) &&
                        !FieldKeyNew.goodsDisPercentage.key.equals(pfn.key);
                if (pfn.show) {
                    // A mapped title replaces both title and demo text; an empty mapping adds
                    // nothing for that field.
                    if (menoMap != null) {
                        String title = (menoMap.get(pfn.fieldId));
                        if (!TextUtils.isEmpty(title)) {
                            buffer.append(title);
                        }
                    } else if (isTitle) {
                        buffer.append(isMin ? pfn.titleEN : pfn.title);
                    } else {
                        String demoText = pfn.demoText;
                        // When the unit is hidden, the number demo becomes "1". When the number
                        // prefix is shown, its demo text goes in front, so both rules together
                        // give the prefix demo followed by "1".
                        if (!hasUnit && FieldKeyNew.goodsNumber == pfn.fieldId) {
                            demoText = "1";
                        }
                        if (hasGoodsNumSymbol && FieldKeyNew.goodsNumber == pfn.fieldId) {
                            demoText = FieldKeyNew.goodsNumPrefix.demoText + demoText;
                        }
                        buffer.append(demoText);
                    }
                }
            }

        }

        if (!TextUtils.isEmpty(buffer.toString())) {
            list.add(buffer.toString());
        }
    }

    /**
     * Rebuilds the lookup from childList. Call it after any change to childList.
     */
    public void updateColumnMap() {
        childMap.clear();
        for (PrintFieldNew pfn : childList) {
            childMap.put(pfn.fieldId, pfn);
        }
    }

    /**
     * 移除团关联的字段
     *
     * @param teamField
     */
    public void removeTeamField(PrintFieldNew teamField) {
        // With two members, removing one dissolves the team: the member at index 1 is cleared,
        // whichever field was passed, and so is this field, which also empties its list when it is
        // the team key. Otherwise only teamField is removed from the list, and its own team data
        // stays.
        if (teamChildList.isEmpty()) {
            return;
        }
        if (teamChildList.size() == 2) {// 只剩一个 父子关联
            PrintFieldNew lastField = teamChildList.get(1);// 清除剩余的一个
            lastField.clearTeamInfo();
            clearTeamInfo();
        } else {
            teamChildList.remove(teamField);// 移除指定字段
        }
    }

    /**
     * The list is cleared only when this field owns the team. The prefix length and type return to
     * their defaults of 3 and 0.
     */
    public void clearTeamInfo() {
        this.teamKey = "";
        this.isTeamChild = false;
        if (isTeamKey && !teamChildList.isEmpty()) {
            teamChildList.clear();
        }
        this.isTeamKey = false;
        this.teamPrefixes = 3;
        this.teamType = 0;
    }

    /**
     * Only the team key copies the type to its members; on a member, just its own value changes.
     */
    public void setTeamType(int teamType) {
        this.teamType = teamType;
        if (!isTeamKey) {
            return;
        }
        // 同步修改团内所有字段
        for (PrintFieldNew field : teamChildList) {
            field.teamType = teamType;
        }
    }

    public boolean isPrint() {
        return printFieldParam.isPrint;
    }

    public boolean isParent() {
        return !childList.isEmpty() || !teamChildList.isEmpty();
    }

    public boolean hasEnTitle() {
        return !TextUtils.isEmpty(titleEN);
    }

    public boolean hasEnDemo() {
        return !TextUtils.isEmpty(demoTextEn);
    }

    /**
     * A null locale returns the stored demo text. Otherwise the text is looked up again from
     * demoTextId, ignoring any JSON override or enum fallback.
     */
    public String getDemoText(Locale locale) {
        if (locale == null) {
            return demoText;
        }
        return I18nUtils.getString(fieldId.demoTextId, locale);
    }

    public int getTeamType() {
        return teamType;
    }

    /**
     * True only when parentId is the same constant as fieldId.
     */
    public boolean isParentColumn() {
        return parentId != null && parentId == fieldId;
    }

    /**
     * 手机号是否隐藏
     */
    public boolean isPhoneMask() {
        return typeValue == 1;
    }

    public boolean isPhoneType() {
        return filedType == 1;
    }

    /**
     * 是否竖直团
     */
    public boolean isVerticalTeam() {
        return 1 == teamType;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
