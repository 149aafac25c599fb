/*
 * Holds an editable print template for receipts or labels. loadTemplate parses template JSON into
 * PrintFieldNew objects. It moves fields that belong to a parent column into that parent's
 * childList and links team children to their team field. getJSON flattens the same structure back
 * into the stored JSONObject. Width percentages per column count are kept in a map keyed
 * "ticket_column_N". Lookups such as getField, isShow and getTextSize search top-level fields and
 * then the children of parent columns. copyTemplate rebuilds from the stored JSONObject, so it
 * only sees field edits once getJSON has written them back.
 */
package com.talvatia.pay.saas.print.template;

import android.text.TextUtils;

import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DBConstHelps;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.print.PrintUtils;
import com.talvatia.pay.saas.print.TemplateUtils;
import com.talvatia.pay.saas.template.TemplateType;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.DateFormatCacher;
import com.talvatia.pay.saas.utils.StringHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 小票、标签模板的基类
 */
public abstract class BaseTemplateNew {
    /**
     * The last loaded template JSON. getJSON writes into this same object, so any key it does not
     * set stays as loaded, and copyTemplate rebuilds from it.
     */
    private JSONObject jsonObject;

    /**
     * Top-level fields in display order. After loadTemplate, fields grouped under a parent column
     * live only in that parent's childList, and the parent also appears in its own childList.
     */
    protected LinkedList<PrintFieldNew> templateFields = new LinkedList<>();
    private String name;


    //列对应属性集合Map
    protected HashMap<FieldKeyNew, List<FieldKeyNew>> columnMap = new HashMap<>();

    /**
     * 多列的比例
     * key ticket_column_列数
     * value 比例
     */
    private HashMap<String, int[]> columnPercentageMap = new HashMap<>(4);
    /**
     * Zero until loadTemplate runs; it defaults width to 40 and height to 30 when the JSON lacks
     * them.
     */
    private int labelWidth = 0;
    private int labelHeight = 0;
    /**
     * Read from the JSON, but getJSON writes labelDpi from AppInfoUtils.trueDpi, not from this
     * field.
     */
    private int labelDpi = 160;
    /**
     * 小票宽度
     */
    private int ticketWidth = 58;

    /**
     * Both locales start at the system default; checkLanguageConfig replaces them with the
     * configured ones and can re-label every field.
     */
    private Locale mainLocale = Locale.getDefault();  //主字体
    private Locale secondLocale = Locale.getDefault();//副字体
    /**
     * 只打印桌号、取餐号
     */
    private boolean isTableOrMealCodeOnly = false;

    /**
     * init runs from this constructor, so an init overridden in a subclass executes before that
     * subclass's own field initializers.
     */
    public BaseTemplateNew() {
        init();
    }

    protected void init() {
        // getParnetKey groups every key in this list under goodsName; goodsName lists itself, so
        // it maps to goodsName too.
        columnMap.put(FieldKeyNew.goodsName, Arrays.asList(
                FieldKeyNew.isMergeSameGoods, // 是否合并菜品展示
                FieldKeyNew.basketName,///餐位名称
                FieldKeyNew.productType, // 商品类型分组名称
                FieldKeyNew.productTypeAmt,// 商品类型分组总金额
                FieldKeyNew.productTypeCount, // 商品类型分组总数量
                FieldKeyNew.goodsBreak, //菜品之间换行
                FieldKeyNew.isDeleteSortEnd,
                FieldKeyNew.dishIndex, //序号
                FieldKeyNew.goodsDisPercentage,// 折扣百分比
                FieldKeyNew.goodsName,// 菜品/商品名称
                FieldKeyNew.goodsNumPrefix,// 数量前缀
                FieldKeyNew.goodsNumber,// 数量
                FieldKeyNew.unit,// 单位
                FieldKeyNew.goodsBeforeUnitPrice,// 原单价
                FieldKeyNew.goodsUnitPrice,// 单价
                FieldKeyNew.goodsMemberUnitPrice,// 会员价
                FieldKeyNew.goodsBeforePrice,// 原总价
                FieldKeyNew.goodsAmt,// 总价
                FieldKeyNew.subtotalAmt,//小计（优惠后价格）
                FieldKeyNew.discountReason,// 菜品折扣原因
                FieldKeyNew.attrs,
                FieldKeyNew.attrGroupLine,
                FieldKeyNew.attrGroupSimpleLine,
                FieldKeyNew.dishCashierMemo,//单菜备注
                FieldKeyNew.dishCancelReason,  //单品退单原因
                FieldKeyNew.goodsBreak,//菜品之间换行
                FieldKeyNew.goodsNumPrefix// 数量前缀
        ));
    }


    /**
     * Returns a separate list, so adding or removing items does not change the template, unlike
     * getTemplateFields.
     */
    public List<PrintFieldNew> getNewTemplateFields() {
        return new ArrayList<>(templateFields);
    }


    public int getTicketWidth() {
        // Overwrites the loaded width with the configured ticket width on each call, so a later
        // getJSON writes the configured value.
        ticketWidth = SSAppConfig.getTicketConfig().getWidth();
        return ticketWidth;
    }


    /**
     * Returns the stored JSON as is, without packing the current fields or sizes into it; gives an
     * empty object when nothing was loaded.
     */
    public String getJsonNoPack() {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        return jsonObject.toString();
    }

    public String getJSON() {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String json = "";
        try {
            // Labels store their size and device DPI, receipts only their width; the other keys
            // keep whatever the loaded JSON had.
            if (isLabel()) {
                jsonObject.put("labelWidth", labelWidth);
                jsonObject.put("labelHeight", labelHeight);
                jsonObject.put("labelDpi", AppInfoUtils.trueDpi);
            } else {
                jsonObject.put("ticketWidth", ticketWidth);
            }
            JSONArray invoiceDetailList = new JSONArray();
            JSONArray teamList = new JSONArray();
            JSONObject object;
            // Flattens the field tree. A field with no children is written itself, and a parent
            // column writes its childList, which already holds the parent. Each grouped field thus
            // appears once, and loadTemplate can regroup them by parentId.
            for (PrintFieldNew field : templateFields) {
                if (field.childList.isEmpty()) {
                    invoiceDetailList.put(field.packageJSONObject());
                    // Team entries are only emitted for fields without children. Each records the
                    // team field key, its child keys in teamChildList order, and the percentage
                    // array as a Gson string such as "[50,50]".
                    if (field.isTeamKey) {
                        object = new JSONObject();
                        object.put("teamKey", field.key);
                        JSONArray teamChild = new JSONArray();
                        for (PrintFieldNew pfn : field.teamChildList) {
                            teamChild.put(pfn.key);
                        }
                        object.put("teamChild", teamChild);
                        if (field.percentage != null) {
                            object.put("percentage", new Gson().toJson(field.percentage));
                        }
                        teamList.put(object);
                    }
                } else {
                    for (PrintFieldNew printFieldNew : field.childList) {
                        invoiceDetailList.put(printFieldNew.packageJSONObject());
                    }
                }
            }
            jsonObject.put("invoiceDetailList", invoiceDetailList);

            String perStr;
            // Each array is stored as a JSON string, not a JSONArray: {30,40,30} under
            // ticket_column_3 becomes "[30,40,30]", the form loadTemplate parses with Gson.
            for (String key : columnPercentageMap.keySet()) {
                int[] column = columnPercentageMap.get(key);
                if (column != null) {
                    perStr = new Gson().toJson(column);
                    jsonObject.put(key, perStr);
                }
            }
            jsonObject.put("isTableOrMealCodeOnly", isTableOrMealCodeOnly);
            jsonObject.put("teamList", teamList);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    public void saveFieldList(Collection<PrintFieldNew> fields) {
        // Replaces the list with a copy of the given collection; the stored JSON is not updated
        // until getJSON runs.
        templateFields = new LinkedList<>(fields);
    }

    /**
     * 按显示顺序排序并移除隐藏字段
     *
     * @return sortList
     */
    @Deprecated
    public List<PrintFieldNew> getShowSortList() {
        // Returns null for an empty template, while getEditSortList returns an empty list.
        if (templateFields.size() < 1) {
            return null;
        }
        List<PrintFieldNew> sortList = new ArrayList(templateFields);
        // Collections.sort is stable, so fields with equal fieldSn keep their current list order.
        Collections.sort(sortList, new Comparator<PrintFieldNew>() {
            @Override
            public int compare(PrintFieldNew o1, PrintFieldNew o2) {
                return Integer.compare(o1.fieldSn, o2.fieldSn);
            }
        });

        //移除隐藏的字段
        List<PrintFieldNew> fieldList = new ArrayList<>(sortList.size());
        for (PrintFieldNew field : sortList) {
            // Only top-level fields are filtered; children inside a parent's childList are
            // returned as they are.
            if (field.show) fieldList.add(field);
        }
        return fieldList;
    }

    /**
     * 获取编辑用的字段列表
     *
     * @return
     */
    public List<PrintFieldNew> getEditSortList() {
        // Returns a shallow copy in current list order, without sorting or removing hidden fields.
        if (templateFields.size() < 1) {
            return new ArrayList(1);
        }
        List<PrintFieldNew> sortList = new ArrayList(templateFields);
        return sortList;
    }

    private FieldKeyNew getFiledKey(String key) {
        // Linear scan over every FieldKeyNew constant. Empty or unknown strings yield null, which
        // loadTemplate uses to skip fields.
        if (TextUtils.isEmpty(key)) return null;
        for (FieldKeyNew filedKey : FieldKeyNew.values()) {
            if (filedKey.key.equals(key)) {
                return filedKey;
            }
        }
        return null;
    }

    public FieldKeyNew getParnetKey(FieldKeyNew fieldKey) {
        // Returns the first map key whose list contains the key; when several lists hold it,
        // HashMap iteration order decides. With only init's entry, listed keys map to goodsName
        // and all others to null.
        for (FieldKeyNew key : columnMap.keySet()) {
            List<FieldKeyNew> list = columnMap.get(key);
            if (list.contains(fieldKey)) {
                return key;
            }
        }
        return null;
    }

    /**
     * 初始化通用字段
     */
    public void resetFieldData(PrintFieldNew printFieldNew) {
        printFiledInit(printFieldNew);
    }

    /**
     * 初始化通用字段
     */
    private void printFiledInit(PrintFieldNew printFieldNew) {
        // Fields without a fieldId keep their demo text untouched.
        if (printFieldNew.fieldId == null) return;
        // Each of these four checks returns early, so a matched key never reaches the placeholder
        // and per-field handling below.
        if (FieldKeyNew.companyNum.key.equals(printFieldNew.key)) {  // 社会信用代码
            UserModel userModel = LoginCtrl.getInstance().getUserModel();
            String credentialNo = userModel == null ? null : userModel.getCredentialNo();
            printFieldNew.demoText = TextUtils.isEmpty(credentialNo) ? "-" : credentialNo;
            return;
        }
        if (TemplateTypeNew.QrKeyList.contains(printFieldNew.key)) {
            printFieldNew.demoText = "https://demo.example";
            return;
        }
        if (TemplateTypeNew.BarcodeKeyList.contains(printFieldNew.key)) {
            printFieldNew.demoText = "12345654321";
            return;
        }
        if (TemplateTypeNew.LogoKeyList.contains(printFieldNew.key)) {
            // logo  demoText为空
            return;
        }
        // Placeholders in demoText become sample values: "_1" becomes 100 fen formatted as money,
        // "_2" the current date and time, and "_3" a sample phone number. Any other text is kept.
        switch (printFieldNew.demoText) {
            case "_1":
                printFieldNew.demoText = StringHelp.formatPrintMoneyFen(100L);
                break;
            case "_2":
                printFieldNew.demoText = DateFormatCacher.getYYYY_MM_dd_HHmmss().format(new Date());
                break;
            case "_3":
                printFieldNew.demoText = "18888888888";
                break;
            default:
                break;
        }
        // The logged-in user's shop data overrides the demo text when a user is present; otherwise
        // the result above stays.
        final UserModel userModel = LoginCtrl.getInstance().getUserModel();
        switch (printFieldNew.fieldId) {
            case mchntQRCode://商户二维码地址
                if (userModel != null) {
                    printFieldNew.demoText = userModel.getReceiptAdUrl();
                }
                break;
            case remark://固定文本信息
                // For fixed text the demo text is also copied into remark.
                printFieldNew.remark = printFieldNew.demoText;
                break;
            case shopName:
                if (userModel != null) {
                    printFieldNew.demoText = userModel.getShopName();
                }
                break;
            case shopAddr:
                if (userModel != null) {
                    printFieldNew.demoText = userModel.getAddress();
                }
                break;
            case shopPhone:
                if (userModel != null) {
                    printFieldNew.demoText = userModel.getPhone();
                }
                break;
            case invoiceName:
                // The template name is looked up by this template's type.
                printFieldNew.demoText = DBConstHelps.getTemplateName(getType());
                break;
        }

    }


    /**
     * 解析模板json
     */
    public void loadTemplate(JSONObject json) {
        // The given object is kept and later mutated by getJSON and read by copyTemplate.
        this.jsonObject = json;
        // Only the field list is cleared. columnPercentageMap keeps earlier entries, which label
        // templates never overwrite here.
        templateFields.clear();
        name = json.optString("invoiceName");
        isTableOrMealCodeOnly = json.optBoolean("isTableOrMealCodeOnly");
        labelWidth = json.optInt("labelWidth", 40);
        labelHeight = json.optInt("labelHeight", 30);
        ticketWidth = json.optInt("ticketWidth", 58);
        labelDpi = json.optInt("labelDpi", 160);
        JSONArray jsonArray = json.optJSONArray("invoiceDetailList");
        //parent放在前面
        HashMap<FieldKeyNew, PrintFieldNew> tempParent = new HashMap<>();
        // Pass one builds each known field. Parent columns are kept in tempParent by parentId and
        // put first in their own childList, so they sort alongside their children.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemObject = jsonArray.optJSONObject(i);
            FieldKeyNew one = getFiledKey(itemObject.optString("fieldId"));
            if (one == null) {  //跳过未知字段
                continue;
            }

            PrintFieldNew filedNew = new PrintFieldNew(one, mainLocale, secondLocale);
            // Defaults run before parseJSONObject, so the item is parsed after the demo text is
            // set up.
            printFiledInit(filedNew);
            filedNew.parentId = getParnetKey(one);
            if (filedNew.isParentColumn()) {
                // If two parent columns share a parentId, the later one replaces the earlier in
                // tempParent.
                tempParent.put(filedNew.parentId, filedNew);
                //把主键加到子对象集合里，方便排序
                filedNew.childList.add(filedNew);
            }
            filedNew.parseJSONObject(itemObject);
            templateFields.add(filedNew);
        }

        //合并分组
        Iterator<PrintFieldNew> iterator = templateFields.iterator();
        while (iterator.hasNext()) {
            PrintFieldNew fieldNew = iterator.next();
            if (fieldNew.parentId == null) continue;
            if (fieldNew.isParentColumn()) continue;
            if (fieldNew.parentId != null) {  //合并对象加入父集合
                PrintFieldNew parent = tempParent.get(fieldNew.parentId);
                if (parent != null) {
                    parent.childList.add(fieldNew);
                    iterator.remove();
                }
            }
        }
        // Column fields refresh their column map only once grouping is finished.
        for (PrintFieldNew fieldNew : templateFields) {
            if (fieldNew.isColumn()) {
                fieldNew.updateColumnMap();
            }
        }

        // Column counts 2 to 5 each get an entry: the parsed array when present and non-null,
        // otherwise the default. A missing ticket_column_4, for example, stores
        // getDefaultColumnPer(4).
        if (!isLabel()) {
            try {
                //读取百分比
                String json1;
                int[] column;
                for (int i = 2; i < 6; i++) {
                    String columnStr = "ticket_column_" + i;
                    json1 = json.optString(columnStr);
                    if (!TextUtils.isEmpty(json1)) {
                        column = new Gson().fromJson(json1, int[].class);
                        if (column != null) {
                            columnPercentageMap.put(columnStr, column);
                        } else {
                            column = TemplateUtils.getDefaultColumnPer(i);
                            columnPercentageMap.put(columnStr, column);
                        }
                    } else {
                        column = TemplateUtils.getDefaultColumnPer(i);
                        columnPercentageMap.put(columnStr, column);
                    }
                }
            } catch (Exception e) {
                // A parse failure stops the loop and leaves later counts without entries;
                // getColumnPerByCount then falls back to defaults for them.
                Log.e("template", "读取百分比失败" + e);
            }
        }


        JSONArray teamArray = json.optJSONArray("teamList");
        if (teamArray != null && teamArray.length() > 0) {
            try {
                Gson gson = new Gson();
                for (int i = 0; i < teamArray.length(); i++) {
                    JSONObject teamObject = teamArray.optJSONObject(i);
                    String teamKey = teamObject.optString("teamKey");
                    JSONArray jsonArrayChild = teamObject.optJSONArray("teamChild");
                    // The teamChild array is turned back into a string only so Gson can read it as
                    // a list of keys.
                    String jsonChild = jsonArrayChild.toString();
                    List<String> teamChildList = new ArrayList<>();

                    if (!TextUtils.isEmpty(jsonChild)) {
                        teamChildList = gson.fromJson(jsonChild, new TypeToken<List<String>>() {
                        }.getType());
                    }
                    String percentageJson = teamObject.optString("percentage");
                    int[] percentage_per = new int[0];
                    if (!TextUtils.isEmpty(percentageJson)) {
                        percentage_per = gson.fromJson(percentageJson, int[].class);
                    }

                    List<PrintFieldNew> temlate = new ArrayList<>();

                    // Teams without children are skipped entirely, so their team field is not
                    // marked.
                    if (teamChildList != null && !teamChildList.isEmpty()) {
                        //获取Team父类 给child对象teamKey赋值
                        PrintFieldNew parentTeam = null;
                        // Only top-level fields are searched, and the first field with a matching
                        // key becomes the team head and takes the percentages.
                        for (PrintFieldNew printFieldNew : templateFields) {
                            if (printFieldNew.key.equals(teamKey)) {
                                printFieldNew.isTeamKey = true;
                                printFieldNew.percentage = percentage_per;
                                parentTeam = printFieldNew;
                                break;
                            }
                        }
                        // Each child key marks the first matching top-level field. Children are
                        // collected even when no team field was found, but they are then not
                        // attached to anything.
                        for (String childKey : teamChildList) {
                            for (PrintFieldNew template : templateFields) {
                                if (template.key.equals(childKey)) {
                                    template.isTeamChild = true;
                                    if (parentTeam != null) {
                                        template.teamKey = parentTeam.key;
                                    }
                                    temlate.add(template);
                                    break;
                                }
                            }
                        }
                        if (parentTeam != null) {
                            parentTeam.teamChildList.addAll(temlate);
                        }
                    }
                }
            } catch (Exception e) {
                // One malformed team aborts the remaining teams, while changes already made for
                // earlier teams remain.
                Log.e("templateTeamBean", "解析templateTeamBean error: " + e);
            }
        }


    }


    /**
     * 根据列数获取百分比
     *
     * @param count
     * @return
     */
    public int[] getColumnPerByCount(int count) {
        // An empty map, as for a template with no loaded or saved percentages, always yields
        // defaults.
        if (columnPercentageMap.isEmpty()) {
            return TemplateUtils.getDefaultColumnPer(count);
        }
        // For example, count 3 looks up ticket_column_3; a missing entry also falls back to the
        // default.
        String key = "ticket_column_" + count;
        int[] temp = columnPercentageMap.get(key);
        if (temp == null) {
            temp = TemplateUtils.getDefaultColumnPer(count);
        }
        return temp;
    }

    /**
     * 保存百分比
     *
     * @param per
     */
    public void setColumnPerByCount(int[] per) {
        // The key comes from the array length, so {25,25,50} replaces the three-column entry; the
        // array itself is stored.
        String key = "ticket_column_" + per.length;
        columnPercentageMap.put(key, per);

    }

    /**
     * 根据key获取field
     *
     * @param fieldKeyNew
     * @return
     */
    public PrintFieldNew getField(FieldKeyNew fieldKeyNew) {
        return getField(fieldKeyNew.key);
    }

    /**
     * 根据key获取field
     *
     * @param key
     * @return
     */
    public PrintFieldNew getField(String key) {
        if (templateFields.size() == 0 || TextUtils.isEmpty(key)) {
            return null;
        }
        // Returns the first match in list order, checking each parent column's children right
        // after the parent itself. Team children stay top-level and are found directly.
        for (PrintFieldNew fieldNew : templateFields) {
            if (fieldNew.key.equals(key)) {
                return fieldNew;
            }
            if (fieldNew.isParentColumn()) {  //查看子对象
                List<PrintFieldNew> tempArray = fieldNew.childList;
                if (tempArray == null || tempArray.size() <= 0) {
                    continue;
                }
                for (PrintFieldNew one : tempArray) {
                    if (one.key.equals(key)) {
                        return one;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 字段不存在或显示时返回true
     *
     * @param key
     * @return
     */
    public boolean isNotExistsOrShow(FieldKeyNew key) {
        // Missing fields count as shown, the opposite of isShow, which treats them as hidden.
        PrintFieldNew fieldNew = getField(key);
        if (fieldNew == null) {
            return true;
        }
        return fieldNew.show;
    }


    public boolean isShow(FieldKeyNew key) {
        return isShow(key.key);
    }

    public boolean isShow(String key) {
        PrintFieldNew print = getField(key);
        return print == null ? false : print.show;
    }

    /**
     * 获取显示顺序
     *
     * @param key
     * @return
     */
    public int getPostion(String key) {
        // The key must name a loaded field, since getField returns null otherwise.
        return getField(key).fieldSn;
    }

    /**
     * 是否同列横排
     */
    public boolean isHorizontalArrange(FieldKeyNew keyEnum) {
        return isHorizontalArrange(keyEnum.key);
    }

    /**
     * 是否同列横排
     */
    public boolean isHorizontalArrange(String key) {
        PrintFieldNew fieldNew = getField(key);
        // Any positive rowLineCount counts as horizontal; missing fields do not.
        return fieldNew == null ? false : fieldNew.rowLineCount > 0 ? true : false;
    }

    public TicketTextSize getTextSize(FieldKeyNew key) {
        return getTextSize(key.key);
    }

    public TicketTextSize getTextSize(String key) {
        return getTextSize(getField(key));
    }

    /**
     * Checks keys in order and returns the size of the first whose field is not hidden. It gives
     * HIDE when all are hidden or no key is given. For keys (a, b) with a hidden, b's size is
     * returned.
     */
    public TicketTextSize getTextSize(FieldKeyNew... keys) {
        TicketTextSize defSize = TicketTextSize.HIDE;
        if (keys == null || keys.length < 1) {
            return defSize;
        }
        for (FieldKeyNew key : keys) {
            defSize = getTextSize(getField(key.key));
            if (defSize != TicketTextSize.HIDE) {
                return defSize;
            }
        }
        return defSize;
    }

    /**
     * Same rule as the FieldKeyNew variant, applied to raw key strings.
     */
    public TicketTextSize getTextSize(String... keys) {
        TicketTextSize defSize = TicketTextSize.HIDE;
        if (keys == null || keys.length < 1) {
            return defSize;
        }
        for (String key : keys) {
            defSize = getTextSize(getField(key));
            if (defSize != TicketTextSize.HIDE) {
                return defSize;
            }
        }
        return defSize;
    }

    /**
     * A missing field is passed on as null to PrintUtils.getTextSize.
     */
    public TicketTextSize getTextSize(PrintFieldNew printFieldNew) {
        return PrintUtils.getTextSize(printFieldNew);
    }

    public boolean isTextSizeHide(FieldKeyNew key) {
        return isTextSizeHide(key.key);
    }

    public boolean isTextSizeHide(String key) {
        return TicketTextSize.HIDE == getTextSize(key);
    }


    /**
     * 生成新实例
     */
    public BaseTemplateNew copyTemplate() throws Exception {
        BaseTemplateNew baseTemplate;
        //子类带String参数构造器时传入类型
        if (TemplateUtils.hasParamConstructor(this.getClass())) {
            baseTemplate = this.getClass()
                    .getDeclaredConstructor(String.class)
                    .newInstance(this.getType());
        } else {
            baseTemplate = this.getClass().newInstance();
        }
        // The JSON is round-tripped through a string so the copy gets its own JSONObject. The copy
        // reflects getJSON's last write, not unsaved field edits.
        baseTemplate.loadTemplate(new JSONObject(jsonObject.toString()));
        // The new instance starts with default locales, so this applies the configured ones and
        // re-labels its fields.
        baseTemplate.checkLanguageConfig(true);
        // Logs this template's locales, not the copy's.
        Log.d("BaseTemplate", "copyTemplate: " + this.getType() + ": mainLocal: " + mainLocale + " secondLocal: " + secondLocale);
        return baseTemplate;
    }


    public boolean isLabel() {
        String type = getType();
        if (TextUtils.isEmpty(type)) return false;
        // Only type "01" is a label; an empty or any other type is treated as a ticket.
        switch (type) {
            case "01":
                return true;
            default:
                return false;
        }
    }

    public abstract String getType();

    public boolean isImage(PrintFieldNew field) {
        return TemplateType.QrKeyList.contains(field.key)
                || TemplateType.BarcodeKeyList.contains(field.key)
                || TemplateType.LogoKeyList.contains(field.key);
    }

    public Locale getLocaleConfig(boolean isMainLocal) {
        return TemplateUtils.getLocaleConfig(isMainLocal, this);
    }

    public void checkLanguageConfig(boolean setFiledData) {
        Locale mainLocaleTemp = getLocaleConfig(true);
        Locale secondLocaleTemp = getLocaleConfig(false);
        // Only the main locale falls back to the system default; the second may stay null.
        if (mainLocaleTemp == null) {
            mainLocaleTemp = Locale.getDefault();
        }

        // Nothing happens when both locales are unchanged. With setFiledData false, only the
        // locales are updated.
        if (mainLocale != mainLocaleTemp || secondLocale != secondLocaleTemp) {
            mainLocale = mainLocaleTemp;
            secondLocale = secondLocaleTemp;
            if (!setFiledData) {
                return;
            }
            // setFieldId is reapplied with the new locales to each parent's children and then to
            // the field itself. Fields with no fieldId are skipped together with their children.
            for (PrintFieldNew templateFidld : templateFields) {
                if (templateFidld.fieldId == null) continue;
                if (templateFidld.isParent()) {
                    for (PrintFieldNew printFieldNew : templateFidld.childList) {
                        printFieldNew.setFieldId(printFieldNew.fieldId, mainLocaleTemp, secondLocaleTemp);
                    }
                }
                templateFidld.setFieldId(templateFidld.fieldId, mainLocaleTemp, secondLocaleTemp);
            }
        }

    }


    public int getLabelDpi() {
        return labelDpi;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public Locale getMainLocale() {
        return mainLocale;
    }

    public String getName() {
        return name;
    }

    public Locale getSecondLocale() {
        return secondLocale;
    }

    /**
     * Returns the live list, so changes to it affect this template directly.
     */
    public LinkedList<PrintFieldNew> getTemplateFields() {
        return templateFields;
    }

    public boolean isTableOrMealCodeOnly() {
        return isTableOrMealCodeOnly;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setMainLocale(Locale mainLocale) {
        this.mainLocale = mainLocale;
    }

    public void setSecondLocale(Locale secondLocale) {
        this.secondLocale = secondLocale;
    }

    public void setTableOrMealCodeOnly(boolean tableOrMealCodeOnly) {
        isTableOrMealCodeOnly = tableOrMealCodeOnly;
    }

    public void setTicketWidth(int ticketWidth) {
        this.ticketWidth = ticketWidth;
    }
}
