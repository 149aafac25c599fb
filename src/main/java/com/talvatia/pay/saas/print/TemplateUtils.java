package com.talvatia.pay.saas.print;

import android.text.TextUtils;

import com.talvatia.pay.baselibrary.util.ObjectJsonMapper;
import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.HttpParams;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.http.HttpUri;
import com.talvatia.pay.saas.http.HttpUtils;
import com.talvatia.pay.saas.print.template.BaseTemplateNew;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.print.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.MmkvUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Storage and defaults of the print templates: the template id the server set for each ticket
 * type, the template content saved on this device (else the default one), column widths.
 */
public class TemplateUtils {

    private static final String KEY_TEMPLATE_IDS = "print_template_ids";
    private static final String KEY_TEMPLATE = "print_template_";

    /** ticket type -> template id */
    private static final Map<String, String> templateIds = new HashMap<>();

    /** Fields of a default receipt, in print order (goods columns are added from the template) */
    private static final FieldKeyNew[] DEFAULT_FIELDS = {
            FieldKeyNew.shopName, FieldKeyNew.invoiceName, FieldKeyNew.tableName, FieldKeyNew.mealCode,
            FieldKeyNew.orderNo, FieldKeyNew.crtTm, FieldKeyNew.cashierId, FieldKeyNew.goodsName, FieldKeyNew.lunchBoxFee,
            FieldKeyNew.totalAmt, FieldKeyNew.orderInAmt, FieldKeyNew.payTypeAmt, FieldKeyNew.userMemo,
            FieldKeyNew.printTime,
    };

    /** The goods column's parts a default receipt shows, under their column titles: name, count (x1), amount */
    private static final FieldKeyNew[] DEFAULT_GOODS_FIELDS = {
            FieldKeyNew.goodsNumPrefix, FieldKeyNew.goodsNumber, FieldKeyNew.goodsAmt,
    };

    /** What the kiosk's pay-at-cashier ticket (type 26) shows after its goods: the amount due and the code the cashier scans */
    private static final FieldKeyNew[] CASHER_PAY_FIELDS = {FieldKeyNew.waitPayAmt, FieldKeyNew.payQRCode};

    public static void loadLocalTemplateIds() {
        templateIds.clear();
        String json = MmkvUtil.get(KEY_TEMPLATE_IDS, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                templateIds.put(type, object.optString(type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveTemplateIds() {
        MmkvUtil.put(KEY_TEMPLATE_IDS, new JSONObject(templateIds).toString());
    }

    /**
     * @return the template id the server set for the ticket type, "" when none
     */
    public static String getTemplateId(String type) {
        String id = templateIds.get(type);
        return id == null ? "" : id;
    }

    /**
     * Loads the template from what this device saved for its type, else from the default fields.
     */
    public static void loadTemplate(BaseTemplateNew template) {
        if (template == null) {
            return;
        }
        JSONObject json = null;
        String saved = MmkvUtil.get(KEY_TEMPLATE + template.getType(), "");
        if (!TextUtils.isEmpty(saved)) {
            try {
                json = new JSONObject(saved);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (json == null || json.optJSONArray("invoiceDetailList") == null) {
            json = defaultTemplate(template);
        }
        template.loadTemplate(json);
    }

    private static JSONObject defaultTemplate(BaseTemplateNew template) {
        Set<FieldKeyNew> fields = new LinkedHashSet<>();
        for (FieldKeyNew key : DEFAULT_FIELDS) {
            fields.add(key);
            if (key == FieldKeyNew.goodsName) {
                // The goods column's shown parts, where the template groups them under it.
                for (FieldKeyNew child : DEFAULT_GOODS_FIELDS) {
                    if (template.getParnetKey(child) == FieldKeyNew.goodsName) {
                        fields.add(child);
                    }
                }
                if ("26".equals(template.getType())) {
                    fields.addAll(java.util.Arrays.asList(CASHER_PAY_FIELDS));
                }
            }
        }
        JSONObject json = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            int sn = 0;
            for (FieldKeyNew key : fields) {
                JSONObject item = new JSONObject();
                item.put("fieldId", key.key);
                item.put("fieldSize", "01");
                item.put("fieldSn", sn++);
                if (key == FieldKeyNew.goodsName) {
                    item.put("showColumnTitle", "1");
                } else if (key == FieldKeyNew.waitPayAmt) { // its key has no title of its own
                    item.put("title", com.talvatia.pay.translate.I18nUtils.getString(com.talvatia.pay.saas.R.string.ying_shou_jin_e_b));
                }
                list.put(item);
            }
            json.put("invoiceType", template.getType());
            json.put("invoiceDetailList", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A template changed on the server: the type's template id is replaced and its content fetched
     * by that id, or dropped when the template was deleted or switched off; the type is loaded again.
     */
    public static void mqttRefreshTemplate(String templateId, String templateType, String delStatus, String isEnableTemplate) {
        if (TextUtils.isEmpty(templateType)) {
            return;
        }
        if ("1".equals(delStatus) || "0".equals(isEnableTemplate) || TextUtils.isEmpty(templateId)) {
            templateIds.remove(templateType);
            MmkvUtil.remove(KEY_TEMPLATE + templateType);
        } else {
            templateIds.put(templateType, templateId);
        }
        saveTemplateIds();
        BaseTemplateNew template = PrintTemplateManager.getTemplast().getTemplate(templateType);
        if (template != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> loadTemplate(template));
        }
        if (templateIds.containsKey(templateType)) {
            queryTemplate(templateId, templateType);
        }
    }

    /** The template's content (TemplateBean.content) by its id, kept for its ticket type, which is loaded again. */
    private static void queryTemplate(String templateId, String templateType) {
        HttpParams map = HttpUtils.getSPHttpParams();
        map.put("queryType", DataConstants.TemplateQueryType.TEMPLATE_ID);
        map.put("templateId", templateId);
        HttpUtils.asyncWithUriForSP(HttpUri.SP_QUERY_PRINT_TEMPLATE, map, new HttpCallback() {
            @Override
            public void onResponse(HttpStatus status) {
                TemplateBean bean = status.success && status.obj != null ? ObjectJsonMapper.parseJsonObject(status.obj.toString(), TemplateBean.class) : null;
                if (bean != null && !TextUtils.isEmpty(bean.getContent()) && templateId.equals(getTemplateId(templateType))) {
                    MmkvUtil.put(KEY_TEMPLATE + templateType, bean.getContent());
                    loadTemplate(PrintTemplateManager.getTemplast().getTemplate(templateType));
                }
            }
        });
    }

    /**
     * Column widths in percent for count columns: the first (the name) takes what the others,
     * 15 each, leave.
     */
    public static int[] getDefaultColumnPer(int count) {
        if (count <= 0) {
            return new int[0];
        }
        int[] per = new int[count];
        int other = count == 1 ? 0 : Math.min(15, 60 / (count - 1));
        for (int i = 1; i < count; i++) {
            per[i] = other;
        }
        per[0] = 100 - other * (count - 1);
        return per;
    }

    public static boolean isPhoneNum(PrintFieldNew field) {
        return field != null && DataConstants.TemplateKeyTypes.PHONE_FIELD_KEYS.contains(field.fieldId);
    }

    /** Kitchen-side tickets (make, refund, change desk) */
    public static boolean isBackTemplate(String type) {
        return DataConstants.TicketTemplateType.BACK_TICKET_LIST.contains(type);
    }

    public static boolean hasParamConstructor(Class<?> cls) {
        try {
            cls.getDeclaredConstructor(String.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * The languages of a template's texts: the main one is the app's, the second none.
     */
    public static Locale getLocaleConfig(boolean isMainLocal, BaseTemplateNew template) {
        return isMainLocal ? Locale.getDefault() : null;
    }
}
