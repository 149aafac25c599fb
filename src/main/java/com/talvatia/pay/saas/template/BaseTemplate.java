/*
 * An abstract base for print templates, holding `PrintField` settings keyed by field id.
 * Subclasses create and fill `fieldMap` in `reset`, which the constructor calls. `loadTemplate`
 * hides every field, then shows and configures only the fields listed in the JSON
 * `invoiceDetailList`, copying size code, text and alignment. The query methods turn those
 * settings into answers: whether a field shows, whether it is arranged horizontally, and which
 * `TicketTextSize` it prints at. Label templates follow a separate two-size rule.
 */
package com.talvatia.pay.saas.template;

import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseTemplate {

    /**
     * Must be created by the subclass in `reset`. While it is null, `addField` silently ignores
     * every field.
     */
    protected Map<String, PrintField> fieldMap;

    public BaseTemplate() {
        // `reset` runs from the superclass constructor, before the subclass's own field
        // initializers, so subclass fields are still unset inside it.
        this.reset();
    }

    protected abstract void reset();

    /**
     * Used by `loadTemplate` to hide every field before the JSON marks which ones show.
     */
    protected void changeAll(boolean show) {
        for (PrintField field : this.fieldMap.values()) {
            field.show = show;
        }
    }

    protected void addField(PrintField field) {
        if (this.fieldMap == null || field == null) {
            return;
        }
        this.fieldMap.put(field.fieldId, field);
    }

    public abstract String getType();

    public boolean isHorizontalArrange(String fieldId) {
        PrintField item = this.getField(fieldId);
        // Only the arrangement code "01" counts as horizontal. An unknown field id gives false.
        return item != null && "01".equals(item.arrangeType);
    }

    public void loadTemplate(JSONObject jsonObject) {
        // Hiding everything first means a field missing from the JSON stays hidden. Ids in the
        // JSON that have no field in the map are skipped.
        this.changeAll(false);
        JSONArray ja = jsonObject.optJSONArray("invoiceDetailList");
        // The null check in the loop condition makes a missing `invoiceDetailList` leave every
        // field hidden.
        for (int i = 0; ja != null && i < ja.length(); i++) {
            JSONObject item = ja.optJSONObject(i);
            String fieldId = item.optString("fieldId");
            PrintField field = this.fieldMap.get(fieldId);
            if (field != null) {
                field.show = true;
                // `optString` returns "" for a missing key. `getTextSize` maps "" to normal size,
                // or to big size for labels.
                field.textSize = item.optString("fieldSize");
                field.text = item.optString("remark");
                String alignmentMode = item.optString("alignmentMode");
                // "01" gives left, "03" right, and any other value, including a missing one, gives
                // center.
                if ("01".equals(alignmentMode)) {
                    field.align = TicketAlign.LEFT;
                } else if ("03".equals(alignmentMode)) {
                    field.align = TicketAlign.RIGHT;
                } else {
                    field.align = TicketAlign.CENTER;
                }
            }
        }
    }

    public PrintField getField(String fieldId) {
        return this.fieldMap.get(fieldId);
    }

    public boolean isShow(String fieldId) {
        PrintField item = this.getField(fieldId);
        return item != null && item.show;
    }

    public TicketTextSize getTextSize(String fieldId) {
        return getTextSize(this.getField(fieldId));
    }

    public TicketTextSize getTextSize(PrintField item) {
        // Unknown or hidden fields report `HIDE`, so callers can treat that size as "don't print".
        if (item == null || !item.show) {
            return TicketTextSize.HIDE;
        }
        TicketTextSize textSize = TicketTextSize.FONT_SIZE_NORMAL;
        if (!TemplateType.LABEL.equals(this.getType())) {
            // For example, "02" gives `FONT_SIZE_BIG` and "05" gives `FONT_SIZE_HEIGHT_X1`. Codes
            // outside "01"–"05" keep the normal size.
            switch (item.textSize) {
                case "01":
                    break;
                case "02":
                    textSize = TicketTextSize.FONT_SIZE_BIG;
                    break;
                case "03":
                    textSize = TicketTextSize.FONT_SIZE_MAX_BIG;
                    break;
                case "04":
                    textSize = TicketTextSize.FONT_SIZE_WIDTH_X1;
                    break;
                case "05":
                    textSize = TicketTextSize.FONT_SIZE_HEIGHT_X1;
                    break;
            }
        } else {
            // For labels, only "01" stays normal. Every other code, including "", prints big.
            if (!"01".equals(item.textSize)) {//标签默认小号字体
                textSize = TicketTextSize.FONT_SIZE_BIG;
            }
        }
        return textSize;
    }

    public Map<String, PrintField> getFields() {
        // Returns the live map, so changes made through it change this template.
        return this.fieldMap;
    }
}
