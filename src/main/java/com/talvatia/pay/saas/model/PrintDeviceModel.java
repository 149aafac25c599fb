/*
 * Models one printer device and decides which order content it should print. Fields are filled
 * through setters and queried by small predicates. bindType picks how the printer is bound, and
 * newType holds comma-separated printing-area codes. typesList holds category ids and stallsList
 * holds stall ids, and these are matched against products to route items. equals and hashCode use
 * only tmTalvatiaId and tmSerialNo, so two copies of the same device compare equal whatever their
 * settings. initInfo must run after tmModel is set for isCutRongdaPaper to reflect the model.
 */
package com.talvatia.pay.saas.model;

import android.text.TextUtils;

import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.db.R;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** 打印机设备信息 */
public class PrintDeviceModel extends BaseModel {
    /**
     * One half of the identity used by equals and hashCode, together with tmSerialNo.
     */
    private String tmTalvatiaId;
    /** 设备名称 */
    private String tmNameCn = "";
    /** 打印机品牌 */
    private String tmProducer;
    /** 打印机型号 */
    private String tmModel = "";
    /** 序列号 */
    private String tmSerialNo;
    private String tmType = "";
    /** 设备类型，"02" 为云打印 */
    private String deviceType = "";
    /** "2" 为标签打印机，其余为小票打印机 */
    private String tmReserve1 = "";
    /** 打印纸宽度：58、76，其余按 80 处理 */
    private String paperWidth = "";
    private boolean isSocketMode;
    private String mac;
    /** 打印机地址 */
    private String printIp = "";

    /**
     * Comma-separated printing-area codes. getNewTypeList splits it, and the isContainsTypes
     * family searches the raw string.
     */
    private String newType = "";
    /** 绑定类型：商品，分组，档口，制作路径 */
    private String bindType = "";

    private String tmInstArea;

    /** 打印方式："00" 切单，"01" 单品打印 */
    private String printType = "00";
    /**
     * Bound product category ids, held as Long so that isProductTypePrint can box a long id and
     * call contains directly.
     */
    private List<Long> typesList;
    private List<String> typesIdList;
    /**
     * This list, goodsList and cashList start null and are created empty by their getters on first
     * access, so callers may add to the returned list.
     */
    private List<String> tableList;
    private List<String> stallsList;
    private List<String> goodsList;
    private List<String> cashList;
    /** 是否是融达切刀 */
    private boolean cutRongdaPaper;

    /**
     * 蓝牙连接是否开启提速
     */
    private String isOpenSpeed = "1";

    /** 是否仅限外带 */
    @Deprecated
    private String isOnlyTakeOut = "1";

    /** 在打印机选择列表中是否选中 */
    public transient boolean isCheck = false;

    /**
     * The new list is stored in the field, so items a caller adds through the returned reference
     * stay on this model.
     */
    public List<String> getTableList() {
        if (tableList == null) {
            tableList = new ArrayList<>();
        }
        return tableList;
    }

    /** 分组绑定的打印机 */
    public boolean isTypeBindPrinter() {
        return "01".equals(bindType);
    }

    /**
     * Gives the same answer as isStallBindPrinter, since both test bindType "02".
     */
    public boolean isBindStall() {
        return "02".equals(bindType);
    }

    /** 打印机绑定的商品类型是否包含所选商品中的一种 */
    public boolean isContainsTypesIds(String... typeIds) {
        // False when either side is null or empty. Each bound id is turned into its decimal string
        // for comparison, so typesList [12] matches the argument "12" but not "012".
        if (null != typeIds && typeIds.length > 0 && null != typesList && typesList.size() > 0) {
            for (String typeId : typeIds) {
                for (Long id : typesList) {
                    if (String.valueOf(id).equals(typeId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 商品绑定的打印机
     */
    public boolean isGoodsBindPrinter() {
        return "00".equals(bindType);
    }

    /** 制作路径绑定 */
    public boolean isParcticeBindPrinter() {
        return "03".equals(bindType);
    }

    /** 档口绑定的打印机 */
    public boolean isStallBindPrinter() {
        return "02".equals(bindType);
    }

    /** 将逗号分隔的 newType 拆成列表 */
    public List<String> getNewTypeList() {
        // Built once and then kept in newTypeList, so later calls return the same list. For
        // example, newType "0,2" gives ["0","2"], and an empty or null newType gives an empty
        // list.
        if (newTypeList == null) {
            newTypeList = new ArrayList<>(10);
            if (!TextUtils.isEmpty(newType)) {
                String[] array = newType.split(",");
                newTypeList.addAll(Arrays.asList(array));
            }
        }
        return newTypeList;
    }

    /**
     * Cache for getNewTypeList. It stays null until the first call.
     */
    private List<String> newTypeList = null;

    /** 获取绑定类型名称 */
    public String getBindTypeName() {
        // Maps the four bindType codes to localized labels through I18nUtils. Any other value,
        // including null, gives "".
        if ("00".equals(bindType)) {
            return I18nUtils.getString(R.string.product);
        } else if ("01".equals(bindType)) {
            return I18nUtils.getString(R.string.fen_zu);
        } else if ("02".equals(bindType)) {
            return I18nUtils.getString(R.string.dang_kou);
        } else if ("03".equals(bindType)) {
            return I18nUtils.getString(R.string.product_add_make_way);
        } else {
            return "";
        }
    }

    /**
     * Falls back to the serial number when no name is set, so it may return null if both are
     * unset. getShowName uses "--" as its fallback instead.
     */
    public String getTmNameCn() {
        if (TextUtils.isEmpty(tmNameCn))
            return tmSerialNo;
        return tmNameCn;
    }

    public String getShowName() {
        if (TextUtils.isEmpty(tmNameCn))
            return "--";
        return tmNameCn;
    }

    public List<String> getGoodsList() {
        if (goodsList == null)
            goodsList = new ArrayList<>();
        return goodsList;
    }

    public List<String> getCashList() {
        if (cashList == null) {
            cashList = new ArrayList<>();
        }
        return cashList;
    }

    public List<Long> getTypesList() {
        if (typesList == null) {
            typesList = new ArrayList<>(1);
        }
        return typesList;
    }

    /**
     * printType "01" means single-item printing, and "00" (see isCutOrder) means cut-order
     * printing.
     */
    public boolean isOneProductPrint() {
        return "01".equals(printType);
    }

    /**
     * Cached paper width in millimetres. A value below 1 means it has not been worked out yet.
     */
    private int width = 0;

    public int getWidth() {
        // Worked out only on the first call and returned from the cache after that. For example,
        // "76mm" gives 76, and "", null or "110" all give the default of 80.
        if (width < 1) {
            if ("58".equals(paperWidth) || "58mm".equals(paperWidth)) {
                width = 58;
            } else if ("76".equals(paperWidth) || "76mm".equals(paperWidth)) {
                width = 76;
            } else {
                width = 80;
            }
        }
        return width;
    }

    /**
     * The device's UUID is simply its serial number.
     */
    public String getUUID() {
        return getTmSerialNo();
    }

    /**
     * 绑定台位打印 堂食
     */
    public boolean isBindDesk() {
        return isContainsTypes("3", "4", "1");
    }

    public boolean isBindBack() {
        return isContainsTypes("0", "2");
    }

    public boolean isOpenSpeed() {
        return "1".equals(isOpenSpeed);
    }

    public boolean isShopBack() {
        return isContainsTypes("0");
    }

    public boolean isCellPrint() {
        return isContainsTypes("2");
    }

    public boolean isBackOrDesk() {
        return isContainsTypes("0", "2", "3", "4", "1");
    }

    /**
     * Returns true as soon as any given code appears as a substring of the raw newType string. For
     * example, newType "0,2" with ("3","4","1") gives false, and with ("0") gives true. A null or
     * empty newType, or no codes at all, gives false.
     */
    public boolean isContainsTypes(String... types) {
        if (null != types && types.length > 0) {
            if (!TextUtils.isEmpty(newType)) {
                for (String type : types) {
                    if (newType.contains(type)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** 是否为云打印机 */
    public boolean isCloud() {
        return "02".equals(deviceType);
    }

    /** 是否为小票打印机 */
    public boolean isCloudTicket() {
        // True for any tmReserve1 except "2", including null and "". It is the exact opposite of
        // isCloudTicket's sibling check isCloudLabel.
        return !"2".equals(tmReserve1);
    }

    /** 是否为标签打印机 */
    public boolean isCloudLabel() {
        return "2".equals(tmReserve1);
    }

    /** 根据型号判断是否为融达切刀 */
    public void initInfo() {
        // Needs tmModel to be set first. Until this runs, cutRongdaPaper keeps its default of
        // false.
        if (TextUtils.isEmpty(tmModel)) {
            this.cutRongdaPaper = false;
        } else {
            this.cutRongdaPaper = DataConstants.TmModelType.CUT_RONGDA_LIST.contains(tmModel);
        }
    }

    /** 判断打印机是否为绑定商品类型 */
    public boolean isProductTypePrint(ProductModel product, OrderProductModel supportModel) {
        // A printer with no bound categories never matches by category.
        if (typesList == null || typesList.size() == 0) {
            return false;
        }
        // 商品 ID 为 0 时按分类 0 判断
        if (supportModel.getGoodsId() == 0) {
            return typesList.contains(0L);
        }

        // 组合商品小票单独判断。是否有相关分类打印机打印
        if (supportModel.isPackage() && isCutOrder() && supportModel.packageGoodsTypeIdList.size() > 0) {
            // For a package item under cut-order printing, the package's member category ids are
            // checked instead of the product's own. For example, typesList [3,8] and a package
            // list [5,8] give true. The own-product check below is then skipped.
            boolean result = false;
            for (long typeIndex : supportModel.packageGoodsTypeIdList) {
                if (typesList.contains(typeIndex)) {
                    result = true;
                    break;
                }
            }
            return result;
        }

        if (product == null) {
            return false;
        }
        // Used for ordinary items. The printer matches if any of the product's category ids is
        // bound, so a null product or an empty id array gives false.
        long[] type = product.getTypeIdArray();
        if (type == null || type.length == 0) {
            return false;
        }
        for (long index : type) {
            if (typesList.contains(index)) {
                return true;
            }
        }
        return false;
    }

    /** 判断打印机类型绑定是否包含某个分类 */
    public boolean isProductTypePrint(long typeId) {
        if (typesList == null || typesList.size() == 0) {
            return false;
        }
        return typesList.contains(typeId);
    }

    /** 打印机是否需要打印切单 */
    public boolean isCutOrder() {
        return "00".equals(printType);
    }

    /**
     * True only when stallsList holds at least one entry.
     */
    public boolean isStalls() {
        if (stallsList == null || stallsList.size() == 0) {
            return false;
        }
        return true;
    }

    /** 是否属于档口打印机 */
    public boolean isUseStalls(ProductModel product) {
        // Both the printer and the product must have stalls, and they must share at least one
        // stall id. For example, printer ["A","B"] and product ["B"] give true.
        if (!isStalls()) {
            return false;
        }
        if (product == null || product.getStallsList().size() == 0) {
            return false;
        }

        for (String stall : stallsList) {
            if (product.getStallsList().contains(stall)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否标签打印机
     */
    public boolean isLabelDevice() {
        return "2".equals(tmReserve1);
    }

    /**
     * 是否设备一致
     */
    @Override
    public boolean equals(Object o) {
        // Compares only tmTalvatiaId and tmSerialNo, with Objects.equals treating two nulls as
        // equal. Name, paper, bindings and the other fields are ignored.
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PrintDeviceModel that = (PrintDeviceModel) o;
        return Objects.equals(tmTalvatiaId, that.tmTalvatiaId) && Objects.equals(tmSerialNo, that.tmSerialNo);
    }

    /**
     * Hashes the same two fields that equals compares, so equal devices land in the same HashMap
     * or HashSet bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(tmTalvatiaId, tmSerialNo);
    }

    /** 是否是制作路径打印机 */
    public boolean isPracticeBind() {
        return "03".equals(bindType);
    }

    /** 绑定打印的标签 */
    private List<String> specTempIdList;
    /**
     * Custom label ids that getBindPrintSpecIdList appends after specTempIdList.
     */
    private List<String> customPraIdList;

    /** 添加的规格模版打印标签的 */
    public List<String> getBindPrintSpecIdList() {
        // Returns a new list on each call, with spec template ids first and then custom ids.
        // Duplicates are kept, and changing the result does not touch either field.
        List<String> list = new ArrayList<>();
        if (specTempIdList != null && !specTempIdList.isEmpty()) {
            list.addAll(specTempIdList);
        }
        if (customPraIdList != null && !customPraIdList.isEmpty()) {
            list.addAll(customPraIdList);
        }
        return list;
    }

    public String getBindType() {
        return bindType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getMac() {
        return mac;
    }

    public String getNewType() {
        // Turns a null newType into "" and stores it, so callers can use the result without a null
        // check.
        if (null == newType) {
            newType = "";
        }
        return newType;
    }

    public String getPaperWidth() {
        return paperWidth;
    }

    public String getPrintIp() {
        return printIp;
    }

    public String getPrintType() {
        // Turns a null printType back into "00" (cut order) and stores it.
        if (null == printType) {
            printType = "00";
        }
        return printType;
    }

    public List<String> getStallsList() {
        return stallsList;
    }

    public String getTmTalvatiaId() {
        return tmTalvatiaId;
    }

    public String getTmInstArea() {
        return tmInstArea;
    }

    public String getTmModel() {
        return tmModel;
    }

    public String getTmProducer() {
        return tmProducer;
    }

    public String getTmReserve1() {
        return tmReserve1;
    }

    public String getTmSerialNo() {
        return tmSerialNo;
    }

    public String getTmType() {
        return tmType;
    }

    public List<String> getTypesIdList() {
        return typesIdList;
    }

    public boolean isCutRongdaPaper() {
        return cutRongdaPaper;
    }

    public boolean isSocketMode() {
        return isSocketMode;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setCashList(List<String> cashList) {
        this.cashList = cashList;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGoodsList(List<String> goodsList) {
        this.goodsList = goodsList;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    public void setPaperWidth(String paperWidth) {
        this.paperWidth = paperWidth;
    }

    public void setPrintIp(String printIp) {
        this.printIp = printIp;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public void setStallsList(List<String> stallsList) {
        this.stallsList = stallsList;
    }

    public void setTableList(List<String> tableList) {
        this.tableList = tableList;
    }

    public void setTmTalvatiaId(String tmTalvatiaId) {
        this.tmTalvatiaId = tmTalvatiaId;
    }

    public void setTmInstArea(String tmInstArea) {
        this.tmInstArea = tmInstArea;
    }

    public void setTmModel(String tmModel) {
        this.tmModel = tmModel;
    }

    public void setTmNameCn(String tmNameCn) {
        this.tmNameCn = tmNameCn;
    }

    public void setTmProducer(String tmProducer) {
        this.tmProducer = tmProducer;
    }

    public void setTmReserve1(String tmReserve1) {
        this.tmReserve1 = tmReserve1;
    }

    public void setTmSerialNo(String tmSerialNo) {
        this.tmSerialNo = tmSerialNo;
    }

    public void setTmType(String tmType) {
        this.tmType = tmType;
    }

    public void setTypesIdList(List<String> typesIdList) {
        this.typesIdList = typesIdList;
    }

    public void setTypesList(List<Long> typesList) {
        this.typesList = typesList;
    }

    /** 是否启用 */
    public boolean enable = true;
}
