/*
 * A print template of type TemplateType.TICKET_CUSTOMER whose reset rebuilds fieldMap, adding a
 * default PrintField for every TemplateType.FIELD_IDS id in order.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 单项票据
 */
public class TemplateTicketCustomer extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.TICKET_CUSTOMER;
    }
}
