/*
 * A single shared registry maps a ticket type to its `BaseTemplate`. The constructor passes eleven
 * templates to `addTemplate`, then applies the template JSON saved in MMKV under "printTemplate".
 * `loadTemplast` parses a JSON array of template objects and hands each one to the template
 * registered under its `invoiceType`. When asked, it then stores the string so the next start
 * reuses it.
 */
package com.talvatia.pay.saas.template;

import android.text.TextUtils;

import com.talvatia.pay.saas.utils.MmkvUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrintTemplateManager {

    private static final PrintTemplateManager property = new PrintTemplateManager();
    private HashMap<String, ? super BaseTemplate> templateHashMap = new HashMap<>(10);

    /**
     * Runs during class initialization of the static instance, so MMKV must be usable by the first
     * `getTemplast` call.
     */
    private PrintTemplateManager() {
        // 标签模板
        addTemplate(new TemplateLabelOrder());

        // 出品模板
        addTemplate(new TemplateTicketMake());

        // 加菜、退货、催菜、单项、订单小票
        addTemplate(new TemplateTicketAdd());
        addTemplate(new TemplateTicketRefund());
        addTemplate(new TemplateTicketHurry());
        addTemplate(new TemplateTicketCustomer());
        addTemplate(new TemplateTicketOrder());

        // 换台、会员充值、交班、积分变更小票
        addTemplate(new TemplateTicketChangeDesk());
        addTemplate(new TemplateTicketMemberRecharge());
        addTemplate(new TemplateTicketShiftChange());
        addTemplate(new TemplateTicketMemberPoint());

        // 加载本机保存的模板
        String printTemplateStr = MmkvUtil.get("printTemplate", "");
        // Not saved again, since the string was just read from storage.
        loadTemplast(printTemplateStr, false);
    }

    public void addTemplate(BaseTemplate template) {
        templateHashMap.put(template.getType(), template);
    }

    public void loadTemplast(String printTemplateStr, boolean isSave) {
        // A null or empty string leaves every template as `reset` built it.
        if (TextUtils.isEmpty(printTemplateStr)) {
            return;
        }
        try {
            JSONArray ja = new JSONArray(printTemplateStr);
            for (int i = 0; i < ja.length(); i++) {
                JSONObject item = ja.optJSONObject(i);
                String invoiceType = item.optString("invoiceType");
                // A non-object entry makes `item` null, which `loadTemplate` ignores.
                loadTemplate(invoiceType, item);
            }
            // Saved only after the whole array parsed. A malformed string throws in the
            // `JSONArray` constructor and is never stored. Errors in single items are caught
            // inside `loadTemplate`, so they do not block saving.
            if (isSave) {
                MmkvUtil.put("printTemplate", printTemplateStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadTemplate(String invoiceType, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            // An `invoiceType` with no registered template returns null. The resulting exception
            // is caught and printed, so that entry is skipped.
            BaseTemplate template = getTemplate(invoiceType);
            template.loadTemplate(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  <T extends BaseTemplate> T getTemplate(String type) {
        // An unchecked cast: an unknown type yields null, and a type mismatch fails at the
        // caller's assignment.
        return (T)templateHashMap.get(type);
    }

    public static PrintTemplateManager getTemplast() {
        return property;
    }
}
