/*
 * A print template of type TemplateType.TICKET_ADD_MAKE whose reset rebuilds fieldMap in order
 * with one default PrintField per TemplateType.FIELD_IDS id.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 加菜票据
 */
public class TemplateTicketAdd extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.TICKET_ADD_MAKE;
    }
}
