/*
 * A print template of type TemplateType.TICKET_CHANGE_DESK whose reset replaces fieldMap with an
 * ordered map of default PrintFields, one per TemplateType.FIELD_IDS id.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 换台小票
 */
public class TemplateTicketChangeDesk extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.TICKET_CHANGE_DESK;
    }
}
