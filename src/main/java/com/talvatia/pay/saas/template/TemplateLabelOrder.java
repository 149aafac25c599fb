/*
 * A print template of type TemplateType.LABEL whose reset starts a fresh insertion-ordered
 * fieldMap holding one default PrintField per TemplateType.FIELD_IDS id.
 */
package com.talvatia.pay.saas.template;

import java.util.LinkedHashMap;

/**
 * 标签模板
 */
public class TemplateLabelOrder extends BaseTemplate {

    @Override
    protected void reset() {
        fieldMap = new LinkedHashMap<>();
        for (String fieldId : TemplateType.FIELD_IDS) {
            addField(new PrintField(fieldId));
        }
    }

    @Override
    public String getType() {
        return TemplateType.LABEL;
    }
}
