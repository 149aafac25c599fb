/*
 * Collects the lines of one print job together with printer settings: width, copy count, printer
 * id and host, and order or stored-ticket data. Width comes from app config or from a
 * PrintDeviceModel. Every width change rebuilds lineStr, the cached full-width divider that the
 * getLineStr overloads center caption text into. Callers append SimpleLineBean, ColumnLineBean or
 * image beans to lineList in print order. beginEmptyLine and autoAddEmptyLine share lastIndex so
 * that a blank separator appears only after new lines.
 */
package com.talvatia.pay.device.bean;

import android.text.TextUtils;

import com.talvatia.pay.device.R;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.utils.StringUtils;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.manager.DBConstHelps;
import com.talvatia.pay.saas.model.DBTicketModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 打印小票信息
 */
public class TicketPrintBean {

    /**
     * Line kind codes, returned by getType() of each bean.
     */
    public static final int SIMPLE_LINE_BEAN = 0;
    public static final int COLUMN_LINE_BEAN = 1;
    public static final int QRCODE_BEAN = 2;
    public static final int IMAGE_BEAN = 3;
    public static final int BARCODE_BEAN = 4;

    /**
     * Default repeat symbol for dividers; createLine repeats it to fill the width.
     */
    public static final String LINE_TAG_DEFAULT = "-";

    public static final String LINE_TAG_MI = "*";

    private String producer;
    private String tmModel;

    /**
     * 表头名称
     */
    public String invoiceName = "";

    public long orderNo;
    public String printerName = "";
    /**
     * Printer width setting. Only 80 and 76 have their own divider lengths in createLine; any
     * other value gets 30 symbols.
     */
    private int width;
    /**
     * Number of copies. The default constructor loads it from config; the device constructor
     * leaves it at 1.
     */
    private int printCount = 1;

    /**
     * Lines in print order. addLineBean skips null, but the list, insert and set methods store
     * whatever they are given.
     */
    private List<AbstractLineBean> lineList = new ArrayList<>();

    public HashMap<Long, Integer> groupMap = null;

    public DeviceConnectType deviceType = null;

    //******************************* 交易订单
    public String printId;

    public String printerHost;

    public boolean formOtherAppSn;
    //***************************************

    /**
     * 打印类型
     *
     */
    private String printType = "";
    /**
     * Size of lineList at the last beginEmptyLine call or auto-added blank line; autoAddEmptyLine
     * compares the current size against it.
     */
    private int lastIndex = 0;

    //******************************任务打印
    private String actionId = "0";
    //***********************************************

    /**
     * 餐号
     */
    public String mealCode = "";

    /**
     * 桌台号
     */
    public String tableName = "";

    /**
     * 富友设备编号
     */
    public String tmTalvatiaId = "";

    /**
     * 小票切刀
     */
    public String cutType = "";

    //****************************单据打印添加的字段
    private DBTicketModel dbTicketModel;
    private List<Long> infoIdList;

    /**
     * 获取是否是云店云打印机
     */
    public boolean isCloud() {
        return false;
    }

    private boolean isCloud = false;

    public boolean isLabelCmd() {
        // Returns false for every bean, so NetTicketBean's single-bean constructor picks
        // MAIN_TICKET.
        return false;
    }

    /**
     * 是否通过bitmap打印
     */
    public boolean needPrintBitmap = SSAppConfig.getTicketConfig().isPrintTicketBitmap();

    /**
     * Width must be loaded before createLine runs, because the divider length depends on it.
     */
    public TicketPrintBean() {
        width = SSAppConfig.getTicketConfig().getWidth();
        printCount = SSAppConfig.getTicketConfig().getPrintCount();
        lineStr = createLine(LINE_TAG_DEFAULT);
    }

    /**
     * Width and printer fields come from the device. printCount keeps its initial 1 instead of the
     * config value.
     */
    public TicketPrintBean(PrintDeviceModel device) {
        setPrintDevice(device);
    }

    /**
     * 设置宽度
     */
    public void setWidth(int width) {
        // Rebuilds the cached divider so that later getLineStr calls match the new width.
        this.width = width;
        this.lineStr = createLine(LINE_TAG_DEFAULT);
    }

    /**
     * 添加简洁的行
     *
     * @param bean
     */
    public void addLineBean(AbstractLineBean bean) {
        if (bean == null) {
            return;
        }
        lineList.add(bean);
    }

    /**
     * 添加简洁的行
     *
     * @param list
     */
    public void addLineBeanList(List<? extends AbstractLineBean> list) {
        // A null list throws NullPointerException. Null elements are kept, unlike in addLineBean.
        lineList.addAll(list);
    }

    /**
     * 插入行
     *
     * @param index
     * @param bean
     */
    public void insertLineBean(int index, AbstractLineBean bean) {
        // index must be within 0..size, or IndexOutOfBoundsException is thrown. lastIndex is not
        // shifted.
        lineList.add(index, bean);
    }

    /**
     * 重置行信息
     *
     * @param index
     */
    public void setLineBean(int index, AbstractLineBean bean) {
        // index must be within 0..size-1. The bean replaces the old one without shifting the rest.
        lineList.set(index, bean);
    }

    /**
     * 添加用"-"生成的一行
     */
    public void addLineStr() {
        // getLineStr(null) returns the bare divider, so this adds a full-width line of "-".
        lineList.add(new SimpleLineBean(TicketAlign.CENTER, getLineStr(null)));
    }

    /**
     * 默认宽度 添加用指定符号生成的一行
     */
    public void addLineStr(String text, String repeatTag) {
        // The text is centered in the chosen symbol without the R.string.yi marks that the
        // one-argument getLineStr adds.
        lineList.add(new SimpleLineBean(TicketAlign.CENTER, getLineStr(text, repeatTag)));
    }

    /**
     * 默认宽度 添加用"-"生成的一行
     */
    public void addLineStr(String text) {
        lineList.add(new SimpleLineBean(TicketAlign.CENTER, getLineStr(text)));
    }

    /**
     * 添加空格
     */
    public void addEmptyLine() {
        lineList.add(new SimpleLineBean(TicketAlign.LEFT, " "));
    }

    /**
     * 添加空格(设置字体大小)
     */
    public void addEmptyLine(TicketTextSize textSize) {
        lineList.add(new SimpleLineBean(textSize, TicketAlign.LEFT, " "));
    }

    /**
     * 开始自动添加空格信息 结束位置
     */
    public void beginEmptyLine() {
        // Call before adding a section, so that autoAddEmptyLine can tell whether anything was
        // added since.
        lastIndex = lineList.size();
    }

    /**
     * 自动空格信息
     */
    public void autoAddEmptyLine() {
        // Adds a blank only if lines arrived since the mark, then moves the mark past it, so
        // repeated calls with nothing new add no further blanks. Example: mark 5, two lines added,
        // size 7, blank added, mark becomes 8.
        if (lastIndex != lineList.size()) {
            addEmptyLine();
            lastIndex = lineList.size();
        }
    }

    /**
     * 读取设备配置的宽度
     */
    public void setPrintDevice(PrintDeviceModel dev) {
        this.printId = dev.getUUID();
        this.width = dev.getWidth();
        // For a printer that the device manager serves over USB, the config width replaces the
        // device width unless the device is cloud.
        if (SSDeviceManager.getInstance().useUSBPrint(printId) && !dev.isCloud()) {//通过USB直连
            width = SSAppConfig.getTicketConfig().getWidth();
        }
        // Rebuilt only after width is final, since createLine reads it.
        lineStr = createLine(LINE_TAG_DEFAULT);
        this.printerName = dev.getTmNameCn();
        this.cutType = DBConstHelps.getTicketPrintTypeStr(dev);

        this.tmModel = dev.getTmModel();
        this.producer = dev.getTmProducer();
        this.printerHost = dev.getPrintIp();
        this.isCloud = dev.isCloud();

        this.tmTalvatiaId = dev.getTmTalvatiaId();
    }

    private String lineStr;

    /**
     * 获取默认大小的一行
     *
     * @return
     */
    public String getLineStr(String text) {
        // Null or empty text skips the wrapping and yields the bare divider.
        if (!TextUtils.isEmpty(text)) {
            text = I18nUtils.getString(R.string.yi) + text + I18nUtils.getString(R.string.yi);
        }
        return getLineStr(text, LINE_TAG_DEFAULT);
    }

    /**
     * 获取指定大小的一行
     *
     * @return
     */
    public String getLineStr(String text, TicketTextSize textSize) {
        return getLineStr(text, LINE_TAG_DEFAULT, textSize);
    }

    /**
     * 指定重复符号的一行 字体默认正常
     *
     * @return
     */
    public String getLineStr(String text, String repeatTag) {
        return getLineStr(text, repeatTag, TicketTextSize.FONT_SIZE_NORMAL);
    }

    /**
     * 获取指定大小的一行
     *
     * @return
     */
    public String getLineStr(String text, String repeatTag, TicketTextSize textSize) {
        // Starts from the cached divider and rebuilds only when there is none or it does not begin
        // with the requested symbol. Example: asking for "*" with a dash cache builds a fresh star
        // line at the current width.
        String line = lineStr;
        if (line == null) {
            line = createLine(repeatTag);
        } else if (!line.startsWith(repeatTag)) {
            line = createLine(repeatTag);
        }
        if (text == null || text.isEmpty()) {
            return line;
        }

        int tl = StringUtils.getStringLength(text);

        boolean isDoubleWith = false;
        // Any size other than normal and height-only x1 counts as wide, so the measured text width
        // is doubled.
        if (TicketTextSize.FONT_SIZE_NORMAL != textSize && TicketTextSize.FONT_SIZE_HEIGHT_X1 != textSize) {
            isDoubleWith = true;
        }
        if (isDoubleWith) {
            tl <<= 1;
        }

        // Text as wide as the line or wider is returned alone, with no divider symbols.
        if (tl >= line.length()) {
            return text;
        }

        // Example with a 30-symbol line and text width 10 at normal size: start is 10, symbols
        // 10..19 are removed and the text is inserted at 10, leaving 10 symbols on each side.
        int start = (line.length() - tl) / 2;
        int offset = 0;
        if (isDoubleWith) {
            offset = start / 2;
        }

        StringBuffer sb = new StringBuffer(line);
        sb.delete(start - offset, start + tl + offset);// 删除多余的位置
        sb.insert(start - offset, text);
        return sb.toString();
    }

    /**
     * 计算字符串长度,非单字节字符按2计
     */
    private static int calLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int len;
        // Fast path: if no char lies outside 0x00-0xff, the length is the char count. Otherwise
        // each such char counts 2, so "ab中" gives 4.
        if (text.matches(".*[^\\x00-\\xff].*")) {
            len = 0;
            for (int i = 0; i < text.length(); i++) {
                String c = i == text.length() - 1 ? text.substring(i) : text.substring(i, i + 1);
                if (c.matches("[^\\x00-\\xff]")) {
                    len += 2;
                } else {
                    len++;
                }
            }
        } else {
            len = text.length();
        }
        return len;
    }

    private String createLine(String repeatTag) {
        // Symbol count is 46 for width 80, 38 for width 76, else 30. repeatTag is appended that
        // many times, so a two-char tag doubles the string length.
        int cc = 30;
        if (width == 80) {
            cc = 46;
        } else if (width == 76) {
            cc = 38;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cc; i++) {
            sb.append(repeatTag);
        }
        return sb.toString();
    }

    public SimpleLineBean getLineBean(String text) {
        return new SimpleLineBean(TicketAlign.LEFT, getLineStr(text));
    }

    /**
     * Appends the other bean's lines to this list instead of replacing them, and shares the
     * dbTicketModel and infoIdList references. printerHost, printerName, orderNo, mealCode,
     * tableName and cutType are not copied.
     */
    public void copy(TicketPrintBean bean) {
        this.width = bean.width;
        this.lineStr = bean.lineStr;
        this.printCount = bean.printCount;
        this.deviceType = bean.deviceType;
        this.lineList.addAll(bean.lineList);

        this.printId = bean.printId;
        this.formOtherAppSn = bean.formOtherAppSn;

        this.printType = bean.printType;
        this.lastIndex = bean.lastIndex;

        this.dbTicketModel = bean.dbTicketModel;

        this.infoIdList = bean.infoIdList;

        this.actionId = bean.actionId;

        this.invoiceName = bean.invoiceName;
    }

    /**
     * 设置订单信息
     */
    public void setOrderInfo(OrderModel order) {
        this.orderNo = order.getOrderNo();
        this.actionId = order.getActionId();
        this.mealCode = order.getMealCode();
        this.tableName = order.getDeskName();
    }

    @Override
    public String toString() {
        // Beans built from a stored ticket log the model; the others log the action id and info
        // ids.
        if (dbTicketModel != null) {
            return "TicketPrintBean: printId=" + printId + " " + dbTicketModel.toString();
        } else {
            return "TicketPrintBean: printId=" + printId + " actionId=" + actionId + " infoIdList=" + infoIdList;
        }
    }

    /**
     * val is the repeat symbol, not text: name is centered in a line of val symbols, with no
     * R.string.yi marks.
     */
    public SimpleLineBean createLineStr(String name, String val) {
        return new SimpleLineBean(TicketAlign.LEFT, getLineStr(name, val));
    }

    public SimpleLineBean createLineStr() {
        // Empty text yields the bare dash divider, left aligned.
        return new SimpleLineBean(TicketAlign.LEFT, getLineStr(""));
    }

    public String getActionId() {
        return actionId;
    }

    public DBTicketModel getDbTicketModel() {
        return dbTicketModel;
    }

    public List<Long> getInfoIdList() {
        return infoIdList;
    }

    /**
     * Returns the live list, not a copy, so caller edits change this bean's lines.
     */
    public List<AbstractLineBean> getLineList() {
        return lineList;
    }

    public int getPrintCount() {
        return printCount;
    }

    public String getPrintType() {
        return printType;
    }

    public int getWidth() {
        return width;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setDbTicketModel(DBTicketModel dbTicketModel) {
        this.dbTicketModel = dbTicketModel;
    }

    public void setInfoIdList(List<Long> infoIdList) {
        this.infoIdList = infoIdList;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }
}
