/*
 * Holds per-field drawing state for a print template: resolved point sizes for the field and for
 * its merged-detail and package sub-parts, positions, widths, and selection, drawing and printing
 * flags. resetSize returns the size and width to the captured original values and clears offset.
 */
package com.talvatia.pay.saas.print.template;

/**
 * 单项字段参数
 */

public class PrintFieldParam {
    public boolean isSelect = false;               //是否被选中
    public float printTextSize = 16;
    public float printTitleTextSize = 16;              //合并明细 标题 文本大小
    public float printChildTextSize = 16;              //合并明细 子项 文本大小
    public float printPkgTextSize = 16;              //套餐 文本大小
    public float printPkgTitleTextSize = 16;              //套餐 标题 文本大小
    public float printPkgChildTextSize = 16;              //套餐子项 文本大小
    public float printPkgChildTitleTextSize = 16;              //套餐子项 标题 文本大小
    /**
     * Zero means no original was captured, and resetSize then leaves printTextSize alone.
     */
    public float originalTextSize = 0;     //初始大小 值
    public float originalTextWidth = 0;     //初始宽度 值
    public float printTextX = 0.0f;               //X 坐标
    public float printTitleEnTextX = 0.0f;               //X 坐标
    public float printTextY = 0.0f;               //Y 坐标
    public float printTextWidth = 16;               //文字宽度
    public float printEnTextWidth = 16;               //文字宽度
    public float teamPreFixesX;                 //团客套打 lable
    public String itemTeamPreFix = "";                 //团客套打 lable
    public boolean showTitle = true;                 //显示标题
    public boolean isDraw = false;               //是否已经绘制
    public boolean isPrint = false;               //是否打印
    public boolean isInit = false;               //是否已初始化
    public float localPointX = 0.0f;               //X 坐标
    public float localPointY = 0.0f;               //Y 坐标
    public boolean enable = true;               //字段是否可用
    /**
     * Starts at 2 and is separate from PrintFieldNew.emptyLineCount.
     */
    public int emptyLineCount = 2;               // 行外间距

    public boolean clickTag = false;// 点击 标签

    public boolean isShowPositionLine = false;//显示定位水平线
    public boolean isTopLine = false;

    public float titleSize = 0;//标题大小
    public boolean hideTopEmpty = false;
    public float titleWidth = 0;//标题宽度


    public float offset = 0;//偏移量 默认0

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("PrintFieldParam{");
        buffer.append("isSelect=").append(isSelect);
        buffer.append(", printTextSize=").append(printTextSize);
        buffer.append(", printTextX=").append(printTextX);
        buffer.append(", printTextY=").append(printTextY);
        buffer.append(", printTextWidth=").append(printTextWidth);
        buffer.append(", isDraw=").append(isDraw);
        buffer.append(", localPointX=").append(localPointX);
        buffer.append(", localPointY=").append(localPointY);
        buffer.append('}');
        return buffer.toString();
    }

    public void resetSize() {
        // Only positive originals are restored; for example, an original of 24 turns a size of 18
        // back into 24, while an original of 0 keeps 18. offset is always cleared.
        if (originalTextSize > 0) {
            printTextSize = originalTextSize;
        }
        if (originalTextWidth > 0) {
            printTextWidth = originalTextWidth;
        }
        offset = 0;
    }
}
