/*
 * Base for print jobs that turn a template's field list into the lines of a TicketPrintBean and
 * then send the finished ticket to the device layer. Subclasses implement work(). isBasePrint
 * handles the fields shared by all tickets, and wraps each line it produces with
 * addBeanBefour/addBeanAfter spacing followed by printRemark. The column helpers build
 * ColumnLineBean widths and aligns from the column count, and the text and column helpers switch
 * to bitmaps when StringUtil.isPrintImage flags the text and the ticket is not a cloud ticket. The
 * template field is read by most methods and should be set before they run;
 * startPrint/startPrintOrder add a version footer and then route the ticket by printer id.
 */
package com.talvatia.pay.saas.print.task;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ability.FyAbility;
import com.talvatia.pay.baselibrary.util.ArrayUtils;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.AbstractLineBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketImageBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.cart.CartHelps;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.DBConstHelps;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.UserModel;
import com.talvatia.pay.saas.print.PrintUtils;
import com.talvatia.pay.saas.print.TemplateUtils;
import com.talvatia.pay.saas.print.template.BaseTemplateNew;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.PrintHelps;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.utils.StringUtil;
import com.talvatia.pay.saas.utils.TicketHelps;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 打印任务
 */
public abstract class PrintQueueTask {
    public static final String TAG = "PrintQueueTask";
    /**
     * Printed by the printIndex field, between two localized strings.
     */
    protected int printIndex;
    protected BaseTemplateNew template;
    /**
     * Source of the table QR code in isBasePrint; when it is null, the tableQrCodeUrl field adds
     * nothing.
     */
    protected DeskInfoModel printDeskInfoModel;

    public PrintQueueTask() {
    }

    /**
     * Log text collected for the job; printEnd passes it to DeviceLogUtils.packageLogEnd.
     */
    StringBuffer logInfo = new StringBuffer();

    protected void printLog(String log) {
        XLog.d(TAG + "【打印队列任务】" + log);
    }

    protected void printEnd() {
        DeviceLogUtils.packageLogEnd(logInfo);
    }

    public abstract void work();

    /**
     * The ticket title is looked up from the template type, so template must be set before this is
     * called.
     */
    protected String getInvoiceName() {
        return DBConstHelps.getTemplateName(template.getType());
    }


    /**
     * Reads the login name from the current UserModel, without the null check that isBasePrint
     * applies to the same model.
     */
    protected String getCashierName() {
        return LoginCtrl.getInstance().getUserModel().getLoginName();
    }

    /**
     * module 加打印之前
     *
     * @param fieldNew
     * @param bean
     */
    protected void addBeanBefour(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // The counts are only tested for being above zero, so a field adds at most one empty line
        // and one rule. For example, emptyLineCount 3 still adds a single empty line.
        if (fieldNew.emptyLineCount > 0) {
            bean.addEmptyLine();
        }
        if (fieldNew.rowLineCount > 0) {
            bean.addLineStr();
        }
    }

    //双语标题
    private void addColumnTitleEn(PrintFieldNew fieldNew, TicketPrintBean bean) {
        bean.addLineBean(getColumnTitleNew(fieldNew, false, true));
    }

    /**
     * @param fieldNew
     * @param bean
     */

    public void addBeanAfter(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // Runs in the reverse order of addBeanBefour (rule first, then empty line), so the field
        // is framed symmetrically. Here too, any count above zero adds exactly one line.
        if (fieldNew.rowBottomLineCount > 0) {
            bean.addLineStr();
        }
        if (fieldNew.emptyBottomLineCount > 0) {
            bean.addEmptyLine();
        }
    }

    /**
     * @param fieldNew
     * @param bean
     * @return 是否拦截 true 拦截
     */
    @SuppressWarnings("unused")
    protected boolean isIntercptor(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // Hook for subclasses. Returning true makes isBasePrint report the field as handled
        // without adding anything for it. The default never intercepts.
        return false;
    }


    /**
     * Returns true when the field counts as handled and false only for field ids outside the
     * shared set, so the caller knows it must render those itself. A known field that yields no
     * line (for example an empty address) still returns true. The print type is stamped on the
     * bean before any early return, so even hidden fields set it.
     */
    protected boolean isBasePrint(PrintFieldNew fieldNew, TicketPrintBean bean) {
        bean.setPrintType(template.getType());

        // A hidden field is treated as consumed so the caller skips it entirely.
        if (fieldNew.printTextSize == TicketTextSize.HIDE) {
            return true;
        }
        if (isIntercptor(fieldNew, bean)) {
            return true;
        }
        // A field with no id is free text. Spacing and the line are added only when its remark is
        // non-empty, but the field is reported as handled either way.
        if (fieldNew.fieldId == null) {
            if (!TextUtils.isEmpty(fieldNew.remark)) {
                addBeanBefour(fieldNew, bean);
                bean.addLineBean(new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.remark, false));
                addBeanAfter(fieldNew, bean);
            }
            return true;
        }
        boolean isPrint = true;
        // May be null; the branches that read address, phone and receipt URL check it first.
        UserModel userModel = LoginCtrl.getInstance().getUserModel();
        AbstractLineBean printLine = null;
        //基础数据
        switch (fieldNew.fieldId) {
            case invoiceName:
                //小票标题
                bean.invoiceName = getInvoiceName();
                printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, bean.invoiceName);
                break;
            case mchntLogo:
                //商家logo
                if (PrintUtils.getTicketImageBean().image != null) {
                    printLine = PrintUtils.getTicketImageBean();
                }
                break;
            case shopLogo:
                //店铺logo
                if (PrintUtils.getTicketShopLogoImageBean().image != null) {
                    printLine = PrintUtils.getTicketShopLogoImageBean();
                }
                break;
            case shopName:
                //店铺名称
                printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, LoginCtrl.getInstance().getUserModel().getShopName());
                break;
            case appSn:
                //app编号
                printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.title + "：" + LMAppConfig.appSn);
                break;
            case shopAddr:
                //地址
                if (userModel != null && !TextUtils.isEmpty(userModel.getAddress())) {
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.title + "：" + userModel.getAddress());
                }
                break;
            case shopPhone:
                //手机号码
                if (userModel != null && !TextUtils.isEmpty(userModel.getPhone())) {
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.title + "：" + userModel.getPhone());
                }
                break;
            case printTime:
                //打印时间
                if (hideTitle()) {
                    //不需要打印标题
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, StringHelp.currentShortDateAndTime());
                } else {
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.title + "：" + StringHelp.currentDateAndTime());
                }
                break;
            case mchntQRCode:
                //二维码
                if (userModel != null && !TextUtils.isEmpty(userModel.getReceiptAdUrl())) {
                    if (PrintUtils.getTicketQrBean().image != null) {
                        printLine = PrintUtils.getTicketQrBean();
                    }
                }
                break;
            case printIndex:
                //打印次数
                printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, getString(R.string.order_print_print_time_start_text) + printIndex + getString(R.string.order_print_print_time_end_text));
                break;
            case remark:
            case poweredBy:
            case payRemark:
            case topRemark:
                //打印底部信息
                if (TextUtils.isEmpty(fieldNew.remark)) {
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.demoText);
                } else {
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.remark);
                }
                break;
            case printerName:
                // printerName must be set on the bean by the caller before the fields are
                // processed, or this line is skipped.
                if (!TextUtils.isEmpty(bean.printerName)) {
                    printLine = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.title + "：" + bean.printerName);
                }
                break;

            case tableQrCodeUrl:
                //桌码
                DeskInfoModel model = printDeskInfoModel;
                if (model != null) {
                    // The code content comes from the desk model, is rendered as a 250 by 250
                    // bitmap, and is stored with the image so the bean carries both.
                    String content = CartHelps.getQrCodeUrl(model);
                    Bitmap bitmap = FyAbility.INSTANCE.generateBarCode(content, 250, 250);
                    if (bitmap != null) {
                        printLine = new TicketImageBean(fieldNew.align, bitmap, content);
                    }
                }
                break;
            default:
                // Ids outside the shared set add nothing and return false, so the subclass can
                // handle them.
                isPrint = false;
                break;
        }

        // Spacing and remark are added only when a line was produced, so a skipped field leaves no
        // empty lines or rules behind.
        if (printLine != null) {
            addBeanBefour(fieldNew, bean);
            bean.addLineBean(printLine);
            addBeanAfter(fieldNew, bean);
            // The remark goes after the bottom spacing, so it prints below the field's closing
            // rule.
            printRemark(fieldNew, bean);
        }

        return isPrint;
    }

    protected void printRemark(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // remark and topRemark fields already print their remark as the main text, so they are
        // excluded here to avoid printing it twice. A field without an id still prints its remark.
        if (!TextUtils.isEmpty(fieldNew.remark) &&
                !(fieldNew.fieldId != null && (fieldNew.fieldId.equals(FieldKeyNew.remark) || fieldNew.fieldId.equals(FieldKeyNew.topRemark)))
        ) {
            // The remark text is resolved through PrintUtils with the template, and the line uses
            // the same trailing false flag as the id-less free-text case in isBasePrint.
            bean.addLineBean(new SimpleLineBean(fieldNew.printTextSize, fieldNew.align,
                    PrintUtils.getFieldRemark(fieldNew, template), false));
        }
    }

    /**
     * 日本英语模板线无效
     *
     * @param fieldNew
     * @param bean
     */
    protected void addEndLine(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // A closing rule is added only when the field has no bottom rule of its own, which avoids
        // a double rule, and never for the JP app.
        if (fieldNew.rowBottomLineCount == 0 && !SettingConst.isJpApp)
            bean.addLineStr();
    }


    /**
     * @param fieldNew
     * @return
     */
    protected ColumnLineBean getColumnTitle(PrintFieldNew fieldNew) {
        // Delegates to getColumnTitleNew (template-based widths), not to the two-argument
        // getColumnTitle with fixed widths.
        return getColumnTitleNew(fieldNew, false);

    }

    /**
     * Uses fixed width tables chosen by column count instead of the template's widths. The last
     * column is right-aligned, except the 3-column case, which centers the middle column.
     */
    protected ColumnLineBean getColumnTitle(PrintFieldNew fieldNew, boolean demo) {
        ColumnLineBean columnLineBean = new ColumnLineBean();
        if (demo) {
            columnLineBean.texts = ArrayUtils.listToArray(fieldNew.columDemoList());
        } else {
            columnLineBean.texts = ArrayUtils.listToArray(fieldNew.columTitleList());
        }
        int length = columnLineBean.texts.length;
        // An empty title list leaves widths and aligns unset on the returned bean.
        if (length > 0) {

            if (length == 6) {
                //名称,数量,单位,原价,实收,商品支付金额
                columnLineBean.widths = new int[]{30, 15, 15, 12, 15, 15};
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.RIGHT};
            } else if (length == 5) {
                columnLineBean.widths = new int[]{35, 19, 14, 19, 19};
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.RIGHT};
            } else if (length == 4) {
                columnLineBean.widths = new int[]{40, 20, 20, 20};
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.LEFT, TicketAlign.RIGHT};
            } else if (length == 3) {
                columnLineBean.widths = new int[]{50, 28, 22};
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.CENTER, TicketAlign.RIGHT};
            } else if (length == 2) {
                columnLineBean.widths = new int[]{60, 40};
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            } else {
                // Reached for a single column, which takes the whole row width and aligns left.
                columnLineBean.widths = new int[]{100};
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT};
            }
        }

        return columnLineBean;
    }


    /**
     * 新增抬头
     *
     * @param fieldNew
     * @param demo 是否是单据演示
     * @return
     */
    protected ColumnLineBean getColumnTitleNew(PrintFieldNew fieldNew, boolean demo) {
        return getColumnTitleNew(fieldNew, demo, false);
    }

    /**
     * The goods-name table also takes its header text size from the field's titleTextSize. Widths
     * come from the template per column count. A single column is forced to the full width of 100,
     * the first column is left-aligned and the rest are right-aligned. Counts of 0 or 7 and above
     * leave widths and aligns unset.
     */
    protected ColumnLineBean getColumnTitleNew(PrintFieldNew fieldNew, boolean demo, boolean isEnglish) {
        ColumnLineBean columnLineBean = new ColumnLineBean();
        if (FieldKeyNew.goodsName.key.equals(fieldNew.key)) {
            columnLineBean.textSize = PrintUtils.getTextSize(fieldNew.titleTextSize);
        }
        if (demo) {
            columnLineBean.texts = ArrayUtils.listToArray(fieldNew.columDemoList());
        } else {
            columnLineBean.texts = ArrayUtils.listToArray(fieldNew.columTitleList(isEnglish));
        }
        int length = columnLineBean.texts.length;
        if (length > 0 && length < 7) {

            columnLineBean.widths = template.getColumnPerByCount(length);

            if (length == 1) {
                columnLineBean.widths = new int[]{100};
            }
            if (length == 6) {
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT};
            } else if (length == 5) {
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT};
            } else if (length == 4) {
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT};
            } else if (length == 3) {
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT, TicketAlign.RIGHT};
            } else if (length == 2) {
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, TicketAlign.RIGHT};
            } else {
                columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT};
            }
        }

        return columnLineBean;
    }


    /**
     * Derives a header for the retail layout from an existing column bean by merging its first two
     * widths into one. For example, widths {40,20,20,20} become {60,20,20}. Texts come from
     * showCols and every column is right-aligned. An empty showCols or fewer than two source
     * widths returns a bean with nothing set.
     */
    protected ColumnLineBean getRetailGoodsColumnTitle(ColumnLineBean bean, List<String> showCols) {
        ColumnLineBean columnLineBean = new ColumnLineBean();
        if (!showCols.isEmpty() && bean.widths.length >= 2) {
            int length = bean.widths.length - 1;
            //量贩配置
            int[] widthArr = new int[length];
            for (int i = 0; i < widthArr.length; i++) {
                if (i == 0) {
                    widthArr[i] = bean.widths[0] + bean.widths[1];
                } else {
                    widthArr[i] = bean.widths[i + 1];
                }
            }
            columnLineBean.texts = ArrayUtils.listToArray(showCols);
            columnLineBean.widths = widthArr;
            int columnSize = columnLineBean.texts.length;
            // Aligns are set only for 1 to 5 columns; a single column is widened to 100.
            if (columnSize > 0 && columnSize < 6) {
                if (columnSize == 1) {
                    columnLineBean.widths = new int[]{100};
                }
                if (columnSize == 5) {
                    columnLineBean.aligns = new TicketAlign[]{TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT};
                } else if (columnSize == 4) {
                    columnLineBean.aligns = new TicketAlign[]{TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT};
                } else if (columnSize == 3) {
                    columnLineBean.aligns = new TicketAlign[]{TicketAlign.RIGHT, TicketAlign.RIGHT, TicketAlign.RIGHT};
                } else if (columnSize == 2) {
                    columnLineBean.aligns = new TicketAlign[]{TicketAlign.RIGHT, TicketAlign.RIGHT};
                } else {
                    columnLineBean.aligns = new TicketAlign[]{TicketAlign.RIGHT};
                }
            }
        }

        return columnLineBean;
    }


    /**
     * 团购套餐单品和明细一样
     *
     * @param fieldNew
     * @return
     */
    protected ColumnLineBean getTeamPrintBean(PrintFieldNew fieldNew) {
        // Collects the demo text of each shown child. When no child qualifies it returns null, so
        // callers must check the result. Custom percentages are used only when their count matches
        // the column count; otherwise the template widths are used. The first column is
        // left-aligned and the others follow the field's own align.
        TicketAlign teamAlign = fieldNew.align;
        ColumnLineBean columnLineBean = new ColumnLineBean();
        List<String> showCols = new ArrayList<>(6);
        for (PrintFieldNew field : fieldNew.teamChildList) {
            if (field.show && !TextUtils.isEmpty(field.demoText)) {
                showCols.add(field.demoText);
            }
        }
        if (showCols.isEmpty()) {
            return null;
        }
        columnLineBean.texts = ArrayUtils.listToArray(showCols);
        //字段数量
        int length = columnLineBean.texts.length;

        if (fieldNew.percentage == null || fieldNew.percentage.length != length) {
            columnLineBean.widths = template.getColumnPerByCount(length);
        } else {
            columnLineBean.widths = fieldNew.percentage;
        }
        if (length == 1) {
            columnLineBean.widths = new int[]{100};
        }
        if (length == 5) {
            columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, teamAlign, teamAlign, teamAlign, teamAlign};
        } else if (length == 4) {
            columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, teamAlign, teamAlign, teamAlign};
        } else if (length == 3) {
            columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, teamAlign, teamAlign};
        } else if (length == 2) {
            columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT, teamAlign};
        } else {
            columnLineBean.aligns = new TicketAlign[]{TicketAlign.LEFT};
        }
        return columnLineBean;
    }


    /**
     * @param fieldNew
     * @param index    序号
     * @param bean
     */
    protected void handleVerticalTeam(PrintFieldNew fieldNew, int index, SimpleLineBean bean) {
        // Rewrites bean.text in place. Prefix code 1 indents by two spaces, and code 5 numbers the
        // row, so index 3 and "Tea" give "3.Tea". Any other code takes its prefix from
        // PrintUtils.getTeamPrefix.
        switch (fieldNew.teamPrefixes) {
            case 1:
                bean.text = "  " + bean.text;
                break;
            case 5:
                bean.text = index + "." + bean.text;
                break;
            default:
                bean.text = PrintUtils.getTeamPrefix(fieldNew.teamPrefixes) + bean.text;
        }
    }

    /**
     * 表格标题
     *
     * @param columnLineBean
     * @param fieldNew
     * @param printBean
     */
    protected void addTitleColumn(ColumnLineBean columnLineBean, PrintFieldNew fieldNew, TicketPrintBean printBean) {
        // The header row is added only when column titles are enabled. It gets the leading spacing
        // and, when rowLineCount is above zero, a rule under it, but no addBeanAfter, because the
        // body rows follow directly.
        if (fieldNew.showColumnTitle) {
            addBeanBefour(fieldNew, printBean);
            printBean.addLineBean(columnLineBean);
            if (fieldNew.rowLineCount > 0) {
                printBean.addLineStr();
            }
        }
    }

    /**
     * 构建表格
     *
     * @param fieldNew
     * @param listCells
     * @param columnLineBean
     * @param printBean
     */
    protected void addColumnBitmapBean(PrintFieldNew fieldNew, List<String> listCells,
                                       ColumnLineBean columnLineBean, TicketPrintBean printBean) {
        addColumnBitmapBean(fieldNew, ArrayUtils.listToArray(listCells), columnLineBean, printBean);
    }

    /**
     * The scan stops at the first cell that needs image printing. When no cell needs it, or the
     * ticket is a cloud ticket, the row is added as plain text columns.
     */
    protected void addColumnBitmapBean(PrintFieldNew fieldNew, String[] arrayCells,
                                       ColumnLineBean columnLineBean, TicketPrintBean printBean) {

        boolean imgCell = false;
        for (String cell : arrayCells) {
            imgCell = StringUtil.isPrintImage(cell);
            if (imgCell) {
                break;
            }
        }
        if (!imgCell || printBean.isCloud()) {
            addColumnValue(fieldNew, arrayCells, columnLineBean, printBean);
            return;
        }

        // The whole row is rendered as one bitmap with logoType 3. If rendering returns null, the
        // filtered text row is used instead, so the row is never dropped.
        ColumnLineBean columnBean = getColumnBean(fieldNew, arrayCells, columnLineBean, printBean);
        Bitmap columnBitmap = PrintUtils.createColumnBitmap(fieldNew, columnBean, printBean);
        if (columnBitmap != null) {
            Log.d(TAG, "addColumnBitmap");
            TicketImageBean imageBean = new TicketImageBean(fieldNew.align, columnBitmap);
            imageBean.logoType = 3;
            printBean.addLineBean(imageBean);
        } else {
            printBean.addLineBean(columnBean);
        }

    }

    /**
     * 表格原始
     *
     * @param fieldNew
     * @param listCells
     * @param columnLineBean
     * @param printBean
     */
    protected void addColumnValue(PrintFieldNew fieldNew, List<String> listCells,
                                  ColumnLineBean columnLineBean, TicketPrintBean printBean) {
        addColumnValue(fieldNew, ArrayUtils.listToArray(listCells), columnLineBean, printBean);
    }

    protected void addColumnValue(PrintFieldNew fieldNew, String[] arrayCells,
                                  ColumnLineBean columnLineBean, TicketPrintBean printBean) {
        ColumnLineBean columnBean = getColumnBean(fieldNew, arrayCells, columnLineBean, printBean);
        printBean.addLineBean(columnBean);
    }

    /**
     * The cells are filtered by handleColumnValue first, then combined with the aligns, widths,
     * emphasis and width-based line flag of the header bean, using the field's print text size.
     * This keeps body rows laid out like their header.
     */
    protected ColumnLineBean getColumnBean(PrintFieldNew fieldNew, String[] arrayCells,
                                           ColumnLineBean columnLineBean, TicketPrintBean printBean) {
        arrayCells = handleColumnValue(fieldNew, arrayCells);
        ColumnLineBean columnBean = new ColumnLineBean(fieldNew.printTextSize, arrayCells, columnLineBean.aligns, columnLineBean.widths);
        columnBean.textEmphasized = columnLineBean.textEmphasized;
        columnBean.isByWidthsPrintLine = columnLineBean.isByWidthsPrintLine;
        return columnBean;
    }

    /**
     * @param fieldNew
     * @param bean
     * @see FieldKeyNew key
     */
    protected void addOtherField(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // By default only the field's remark is printed; fields that need more are left to
        // subclasses.
        printRemark(fieldNew, bean);
    }

    /**
     * Renders a field from its demo text. A hidden field adds nothing at all. Spacing and remark
     * are added even when demoText is empty.
     */
    protected void addDemoField(PrintFieldNew fieldNew, TicketPrintBean bean) {
        if (!fieldNew.show) {
            return;
        }
        //抬头模式
        addBeanBefour(fieldNew, bean);
        if (!TextUtils.isEmpty(fieldNew.demoText)) {
            // titleAlign 0, or no id, prints the value alone; 2 prints title and value as two
            // columns; 1 prints "title：value" on one line. Any other value prints no text line.
            if (fieldNew.fieldId == null || fieldNew.fieldId.titleAlign == 0) {
                bean.addLineBean(new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.demoText));

            } else if (fieldNew.fieldId.titleAlign == 2) {
                bean.addLineBean(PrintHelps.getDoubleColum(fieldNew.printTextSize, fieldNew.title, fieldNew.demoText));
            } else if (fieldNew.fieldId.titleAlign == 1) {
                bean.addLineBean(new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.title + "：" + fieldNew.demoText));
            }
        }
        addBeanAfter(fieldNew, bean);
        printRemark(fieldNew, bean);
    }

    /**
     * 添加英文标题
     *
     * @param fieldNew
     * @param bean
     */
    protected void addTitleEN(PrintFieldNew fieldNew, TicketPrintBean bean) {
        // Nothing is added when the field has no English title.
        if (!TextUtils.isEmpty(fieldNew.titleEN)) {
            bean.addLineBean(new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, fieldNew.titleEN));
        }
    }

    /**
     * 提交客单打印
     *
     * @param orderModel
     * @param bean
     */
    protected void startPrintOrder(OrderModel orderModel, TicketPrintBean bean) {
        // The version footer is added before dispatch, so every copy carries it. Without desk
        // printing, the ticket goes only to the local ticket task. With desk printing, each
        // printer id is dispatched: the main ticket id prints locally and any other id is sent as
        // a network ticket. The same bean object is sent to every printer, so a list without a
        // main id gives no local copy.
        addEndVersion(bean);
        List<String> printId = TicketHelps.getPrintId(orderModel, "4");
        XLog.d("PrintQueueTask" + " 提交客单打印 startPrintOrder orderNo=" + orderModel.getOrderNoStr() + " thirdOrderNo=" + orderModel.getThirdOrderNo()
                + " useDeskPrint: " + orderModel.useDeskPrint
                + " printIds:  " + printId
                + " isTableAreaPrint：false");
        if (!orderModel.useDeskPrint) {
            SSDeviceManager.getInstance().getTicketTask().execute(bean);
        } else {
            for (String _printId : printId) {
                if (TicketHelps.isMainTicket(_printId)) {
                    SSDeviceManager.getInstance().getTicketTask().execute(bean);
                } else {
                    SSDeviceManager.getInstance().printTicket(new NetTicketBean(_printId, bean));
                }
            }
        }
    }

    /**
     * Same routing as startPrintOrder, but it is driven by the WLAN print-area setting and takes
     * the printer ids from the caller. When the setting is off, printIds is ignored and only the
     * local ticket task prints.
     */
    protected void startPrint(List<String> printIds, TicketPrintBean bean) {
        addEndVersion(bean);
        if (SSAppConfig.getTicketConfig().isWlanPrintArea()) {
            for (String _printId : printIds) {
                if (TicketHelps.isMainTicket(_printId)) {
                    SSDeviceManager.getInstance().getTicketTask().execute(bean);
                } else {
                    SSDeviceManager.getInstance().printTicket(new NetTicketBean(_printId, bean));
                }
            }
        } else {
            SSDeviceManager.getInstance().getTicketTask().execute(bean);
        }

    }

    /**
     * Appends a small centered line made of "V", the version name and the version code in
     * parentheses. The print type is filled from the template only when no earlier step has set
     * it; in that case template must not be null.
     */
    protected void addEndVersion(TicketPrintBean bean) {
        //底部版本号
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_SAMLL, TicketAlign.CENTER, "V" + AppInfoUtils.VERSION_NAME + "(" + AppInfoUtils.VERSION_CODE + ")"));
        if (TextUtils.isEmpty(bean.getPrintType())) {
            bean.setPrintType(template.getType());
        }
    }

    /**
     * Without a template, titles are always shown. With one, they are hidden only for the JP app
     * with a back template.
     */
    protected boolean hideTitle() {
        if (template == null) {
            return false;
        }
        return SettingConst.isJpApp && TemplateUtils.isBackTemplate(template.getType());

    }

    /**
     * Does nothing by default.
     */
    protected void addBitmapAmt(String amt) {
    }


    /**
     * Both forms are built, and the text line is returned whenever getTextBitmap yields no bitmap.
     * A produced bitmap is returned as an image line with logoType 4.
     */
    protected AbstractLineBean checkTextBitmapBean(TicketTextSize size, String printText, PrintFieldNew fieldNew, TicketPrintBean bean) {
        Bitmap textBitmap = getTextBitmap(size, printText, bean);
        SimpleLineBean strBean = new SimpleLineBean(size, fieldNew.align, printText);

        if (textBitmap != null) {
            TicketImageBean imageBean = new TicketImageBean(fieldNew.align, textBitmap);
            imageBean.logoType = 4;
            return imageBean;
        } else {
            return strBean;
        }
    }


    /**
     * No bitmap is made for cloud tickets, when goods-name bitmap printing is turned off, or when
     * the text needs no image. Otherwise the text is rendered at the ticket's width.
     */
    protected Bitmap getTextBitmap(TicketTextSize size, String printText, TicketPrintBean bean) {
        if (bean.isCloud()) {
            //判断云打印
            return null;
        }
        if (!SSAppConfig.getTicketConfig().isPrintGoodsNameBitmap() || !StringUtil.isPrintImage(printText)) {
            return null;
        }
        Bitmap textBitmap = PrintUtils.createPrintBitmapNew(printText, size, bean.getWidth());
        return textBitmap;
    }


    /**
     * 不支持的字符用图片打印 不然会出现问号
     *
     * @param size
     * @param printText
     * @param fieldNew
     * @param bean
     */
    protected void checkAddTextBitmapBean(TicketTextSize size, String printText, PrintFieldNew fieldNew, TicketPrintBean bean) {
        bean.addLineBean(checkTextBitmapBean(size, printText, fieldNew, bean));
    }

    /**
     * Unlike getTextBitmap, this ignores the goods-name bitmap setting and renders with the
     * field's own text size. As elsewhere, cloud tickets always get plain text.
     */
    protected void addTextBitmapBean(String printText, PrintFieldNew fieldNew, TicketPrintBean bean) {
        Bitmap textBitmap = null;
        if (!bean.isCloud() && StringUtil.isPrintImage(printText)) {
            //判断云打印
            textBitmap = PrintUtils.createPrintBitmapNew(printText, fieldNew.printTextSize, bean.getWidth());
        }
        SimpleLineBean strBean = new SimpleLineBean(fieldNew.printTextSize, fieldNew.align, printText);

        if (textBitmap != null) {
            TicketImageBean imageBean = new TicketImageBean(fieldNew.align, textBitmap);
            imageBean.logoType = 4;
            bean.addLineBean(imageBean);
        } else {
            bean.addLineBean(strBean);
        }
    }

    /**
     * 处理表格数据左右结构左边 名称 下边数量  单位x 单价 拼温
     *
     * @param fieldNew
     * @param value
     * @return
     */
    protected String[] handleColumnValue(PrintFieldNew fieldNew, String[] value) {
        // When column titles are shown and there is one value per child, only the values of shown
        // children are kept, in order. For example, four children with the second hidden turn
        // [a,b,c,d] into [a,c,d]. In every other case, including null input or a thrown exception,
        // the values are returned unchanged.
        try {
            if (!fieldNew.showColumnTitle) {
                return value;
            }

            if (value == null || value.length != fieldNew.childList.size()) {
                return value;
            }
            List<String> lefts = new ArrayList<>(fieldNew.childList.size());
            for (int i = 0; i < fieldNew.childList.size(); i++) {
                if (fieldNew.childList.get(i).show) {
                    lefts.add(value[i]);
                }
            }
            return lefts.toArray(new String[]{});
        } catch (Exception e) {
            Log.d(TAG, "getColumnValue error: " + e);
            return value;
        }

    }

    /**
     * Strings are resolved in the template's main locale, or with I18nUtils' default lookup when
     * no template is set.
     */
    protected String getString(int strId) {
        if (template == null) {
            return I18nUtils.getString(strId);
        }
        return I18nUtils.getString(strId, template.getMainLocale());
    }


    protected String getString(int strId, Locale locale) {
        return I18nUtils.getString(strId, locale);
    }


    /**
     * Resolves a string in the template's second locale, for bilingual tickets; template must be
     * set.
     */
    protected String getSecondString(int strId) {
        return I18nUtils.getString(strId, template.getSecondLocale());
    }


}
