/*
 * A print template of type TemplateType.TICKET_MAKE whose reset replaces fieldMap with default
 * PrintFields, one for each TemplateType.FIELD_IDS id, kept in order.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 出品票据
 */
public class TemplateTicketMake extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.TICKET_MAKE;
    }
}
