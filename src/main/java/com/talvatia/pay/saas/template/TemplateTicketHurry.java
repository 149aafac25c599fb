/*
 * A print template of type TemplateType.TICKET_HURRY whose reset starts a new ordered fieldMap
 * with one default PrintField per TemplateType.FIELD_IDS id.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 催菜票据
 */
public class TemplateTicketHurry extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.TICKET_HURRY;
    }
}
