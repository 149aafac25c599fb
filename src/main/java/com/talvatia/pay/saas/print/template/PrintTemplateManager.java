/*
 * A single shared registry maps a ticket type code to its print template. `init` first loads the
 * local template ids. It then registers five templates under the codes their `getType` returns
 * ("07", "26", "03", "400", "500") and passes each registered template to
 * `TemplateUtils.loadTemplate`. Templates are fetched through `getTemplate`, so each fetch first
 * runs `checkLanguageConfig(true)` on the template and writes a debug log line. Because
 * `addTemplate` keys on `getType()`, a later template with the same type replaces the earlier one.
 */
package com.talvatia.pay.saas.print.template;

import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.print.TemplateUtils;

import java.util.HashMap;
import java.util.Iterator;

public class PrintTemplateManager {

    /**
     * The only instance, created eagerly when the class loads and returned by `getTemplast`.
     */
    private static final PrintTemplateManager property = new PrintTemplateManager();
    /**
     * Keyed by `getType()`. With the `? super` wildcard, `get` yields `Object`, which is why
     * `getTemplate` casts the value back.
     */
    private HashMap<String, ? super BaseTemplateNew> templateHashMap = new HashMap<>(10);

    private PrintTemplateManager() {
    }

    public void init() {
        // Runs before registration and loading, so the template ids are available when
        // `getTemplate` logs them.
        TemplateUtils.loadLocalTemplateIds();
        addTemplate(new TemplateTicketOrderNew("07"));
        addTemplate(new TemplateTicketCasherPay("26"));
        addTemplate(new TemplateTicketMake("03"));
        addTemplate(new TemplateTicketOrderNew("400"));
        addTemplate(new TemplateTicketOrderNew("500"));
        loadTemplastList();
    }

    private void loadTemplastList() {
        Iterator<String> iterator = templateHashMap.keySet().iterator();
        while (iterator.hasNext()) {
            String template = iterator.next();
            // Going through `getTemplate` rather than the map makes each template run
            // `checkLanguageConfig(true)` and log once before it is loaded.
            TemplateUtils.loadTemplate(getTemplate(template));
        }
    }

    public void addTemplate(BaseTemplateNew template) {
        templateHashMap.put(template.getType(), template);
    }

    /**
     * An unknown type returns null but is still logged, with an empty `localInfo`. The cast is
     * unchecked, so a type mismatch only fails where the caller assigns the result.
     */
    public  <T extends BaseTemplateNew> T getTemplate(String type) {
        BaseTemplateNew template = (BaseTemplateNew) templateHashMap.get(type);
        String localInfo = "";
        if (template != null) {
            template.checkLanguageConfig(true);
            localInfo = " mainLocal: " + template.getMainLocale() + " secondLocal: " + template.getSecondLocale();
        }
        Log.d("getTemplate: ", "type: " + type + ", templateId: " + TemplateUtils.getTemplateId(type) + " localInfo: " + localInfo);
        return (T)template;
    }

    public static PrintTemplateManager getTemplast() {
        return property;
    }
}
