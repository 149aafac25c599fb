/*
 * Turns receipt fields into printable line beans for a BaseTemplate, and picks how many copies to
 * print for an order's channel type. Any field whose template text size is HIDE is dropped.
 * getColumnModel decides which columns of a table stay visible and what weights and alignments
 * they get. getColumnBean then lays out one row of texts with that model, while the getDoubleColum
 * overloads build two-column or single-text lines.
 */
package com.talvatia.pay.saas.utils;

import android.text.TextUtils;

import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.model.PrintColumnModel;
import com.talvatia.pay.saas.template.BaseTemplate;

import java.util.ArrayList;
import java.util.Arrays;

public final class PrintHelps {

    /**
     * Each listed channel code reads one of three counts from the ticket config, and an unlisted
     * code prints one copy. A null channel type throws, because a String switch cannot take null.
     */
    public static int getTicketCount(OrderModel orderModel) {
        int count;
        switch (orderModel.getChannelType()) {
            case "01":
                count = SSAppConfig.getTicketConfig().getPrintCount();
                break;
            case "02":
            case "03":
            case "04":
            case "14":
            case "15":
            case "16":
                count = SSAppConfig.getTicketConfig().getExpressReceiptPrintCount();
                break;
            case "00":
            case "06":
            case "13":
                count = SSAppConfig.getTicketConfig().getMiniAppPrintCount();
                break;
            default:
                count = 1;
        }
        return count;
    }

    /**
     * titles are template keys. allKeys keeps every key in order so that row texts can later be
     * matched by position, and keys keeps only the visible ones.
     */
    public static PrintColumnModel getColumnModel(BaseTemplate template, String[] titles) {
        PrintColumnModel model = new PrintColumnModel();
        model.allKeys = Arrays.asList(titles);
        model.keys = new ArrayList<>(titles.length);
        for (String key : titles) {
            if (template.getTextSize(key) != TicketTextSize.HIDE) {
                model.keys.add(key);
            }
        }
        int size = model.keys.size();
        // With no visible column, weights, aligns and textSize are left unset here.
        if (size > 0) {
            // Weights add up to 100 for each count. For example, four titles with one hidden give
            // three keys and weights 56, 18, 26. Other counts fall to a single left column of 100.
            if (size == 4) {
                model.weights = new int[]{50, 18, 12, 18};
                model.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT, TicketAlign.RIGHT};
            } else if (size == 3) {
                model.weights = new int[]{56, 18, 26};
                model.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT};
            } else if (size == 2) {
                model.weights = new int[]{60, 40};
                model.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            } else {
                model.weights = new int[]{100};
                model.aligns = new TicketAlign[]{TicketAlign.LEFT};
            }
            // The whole row uses the text size of the first visible key.
            model.textSize = template.getTextSize(model.keys.get(0));
        }
        return model;
    }

    public static AbstractLineBean getDoubleColum(BaseTemplate template, String leftTitle, String rightTitle, String leftText, String rightText) {
        // Defaults to not bold, with widths weighted by text length.
        return getDoubleColum(template, leftTitle, rightTitle, leftText, rightText, false);
    }

    public static AbstractLineBean getDoubleColum(BaseTemplate template, String leftTitle, String rightTitle, String leftText, String rightText, boolean bold) {
        return getDoubleColum(template, template.getTextSize(leftTitle), template.getTextSize(rightTitle), leftText, rightText, bold, true);
    }

    public static AbstractLineBean getDoubleColum(BaseTemplate template, String leftTitle, String rightTitle, String leftText, String rightText, boolean bold, boolean byWeight) {
        return getDoubleColum(template, template.getTextSize(leftTitle), template.getTextSize(rightTitle), leftText, rightText, bold, byWeight);
    }

    public static AbstractLineBean getDoubleColum(BaseTemplate template, TicketTextSize leftTitleSize, TicketTextSize rightTitleSize, String leftText, String rightText) {
        return getDoubleColum(template, leftTitleSize, rightTitleSize, leftText, rightText, false, true);
    }

    public static AbstractLineBean getDoubleColumNotByWeight(BaseTemplate template, String leftTitle, String rightTitle, String leftText, String rightText) {
        // Uses the ColumnLineBean's own split instead of length-based weights.
        return getDoubleColum(template, leftTitle, rightTitle, leftText, rightText, false, false);
    }

    /**
     * @param byWeight       按照权重分配
     */
    public static AbstractLineBean getDoubleColum(BaseTemplate template, TicketTextSize leftTitleSize, TicketTextSize rightTitleSize, String leftText, String rightText, boolean bold, boolean byWeight) {
        // If both sides are visible, a two-column line is returned. If one side is hidden, the
        // visible side's text is returned on its own, left-aligned. If both are hidden, or the
        // visible text is empty, the result is null, so callers must handle it.
        AbstractLineBean lineBean;
        if (leftTitleSize != TicketTextSize.HIDE && rightTitleSize != TicketTextSize.HIDE) {
            if (!byWeight) {
                lineBean = new ColumnLineBean(leftTitleSize, leftText, rightText, bold);
            } else {
                // Widths follow character counts and are truncated to ints. For example, 6 and 2
                // characters give 75 and 25, while 1 and 2 give 33 and 66, a sum of 99. Two empty
                // texts give 0/0, and the cast turns that NaN into 0 for both widths. A null text
                // throws here.
                double leftLength = leftText.length();
                double rightLength = rightText.length();
                double total = leftLength + rightLength;
                lineBean = new ColumnLineBean(
                        leftTitleSize,
                        new String[]{leftText, rightText},
                        new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT},
                        new int[]{(int) (leftLength / total * 100), (int) (rightLength / total * 100)},
                        bold);
            }
            return lineBean;
        } else {
            if (leftTitleSize != TicketTextSize.HIDE && rightTitleSize == TicketTextSize.HIDE) {
                if (!TextUtils.isEmpty(leftText)) {
                    return new SimpleLineBean(leftTitleSize, TicketAlign.LEFT, leftText);
                }
            } else if (leftTitleSize == TicketTextSize.HIDE && rightTitleSize != TicketTextSize.HIDE) {
                if (!TextUtils.isEmpty(rightText)) {
                    // A visible right side printed alone is still left-aligned.
                    return new SimpleLineBean(rightTitleSize, TicketAlign.LEFT, rightText);
                }
            }
            return null;
        }
    }

    public static AbstractLineBean getColumnBean(BaseTemplate template, PrintColumnModel model, String[] titles) {
        // Defaults to not bold, with a length-weighted two-column split.
        return getColumnBean(template, model, titles, false, true);
    }

    public static AbstractLineBean getColumnBean(BaseTemplate template, PrintColumnModel model, String[] titles, boolean bold, boolean byWeight) {
        // titles holds the row texts, in the same order as model.allKeys, so each visible key's
        // text is found by its index there.
        int size = model.keys.size();
        AbstractLineBean lineBean;
        if (size == 1) {
            int index = model.allKeys.indexOf(model.keys.get(0));
            // With one visible column, that column's text prints as a plain left-aligned line.
            lineBean = new SimpleLineBean(model.textSize, TicketAlign.LEFT, titles[index]);
        } else {
            long totalLength = 0L;
            String[] keyTitles = new String[size];
            int i = 0;
            for (String key : model.keys) {
                keyTitles[i++] = titles[model.allKeys.indexOf(key)];
                // Sums the measured lengths of the visible texts, which is the basis for the
                // two-column split.
                totalLength += com.talvatia.pay.device.utils.StringUtils.getStringLength(keyTitles[i - 1]);
            }
            if (size == 2) {
                if (!byWeight) {
                    lineBean = new ColumnLineBean(model.textSize, keyTitles[0], keyTitles[1], false);
                } else {
                    // The left share is clamped to 32..68. For example, lengths 30 and 10 give 75,
                    // which clamps to 68 with 32 on the right. Both lengths 0 give NaN, which
                    // becomes 0 and then 32.
                    int leftWidth = (int) ((com.talvatia.pay.device.utils.StringUtils.getStringLength(keyTitles[0]) / (double) totalLength) * 100);
                    if (leftWidth > 68) {
                        leftWidth = 68;
                    }
                    if (leftWidth < 32) {
                        leftWidth = 32;
                    }
                    int rightWidth = 100 - leftWidth;
                    lineBean = new ColumnLineBean(model.textSize, keyTitles, model.aligns, new int[]{leftWidth, rightWidth}, bold);
                }
            } else {
                // Three or more columns use the fixed weights and alignments from getColumnModel,
                // regardless of text length.
                lineBean = new ColumnLineBean(model.textSize, keyTitles, model.aligns, model.weights, bold);
            }
        }
        return lineBean;
    }

    public static ColumnLineBean getDoubleColum(TicketTextSize titleSize, String leftText, long rightText) {
        // The amount in fen is turned into text by StringHelp.formatPrintMoneyFen before it is
        // laid out.
        return getDoubleColum(titleSize, leftText, StringHelp.formatPrintMoneyFen(rightText));
    }

    public static ColumnLineBean getDoubleColum(TicketTextSize titleSize, String leftText, String rightText) {
        // Builds a 60/40 left/right line directly. bold is never set here, and no HIDE check is
        // made.
        ColumnLineBean bean = new ColumnLineBean();
        bean.textSize = titleSize;
        bean.texts = new String[]{leftText, rightText};
        bean.widths = new int[]{60, 40};
        bean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
        return bean;
    }
}
