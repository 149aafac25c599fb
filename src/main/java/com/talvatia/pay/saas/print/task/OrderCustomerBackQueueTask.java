/*
 * Builds and queues kitchen tickets for the dishes of one order that were added or returned, and
 * sends customer tickets from a second list. work() returns early for retail apps, quick-pay
 * orders and batch-credit cancel sub-orders. Otherwise init() loads the detail list and the
 * printer map. onWork() then runs four steps in fixed order: it marks the print state, splits
 * products into add and delete lists, builds tickets, and sends them. Many fields are shared
 * across these steps: the template type, the current template, dishIndex and the set of products
 * already printed.
 */
package com.talvatia.pay.saas.print.task;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.ColumnLineBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.utils.DeviceLogUtils;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.constants.FieldKeyNew;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.jarmodel.OrderProductModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.AppActionManager;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.OrderPrintModel;
import com.talvatia.pay.saas.model.OrderSpecModel;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.model.PrintStateModel;
import com.talvatia.pay.saas.model.TypeProductListModel;
import com.talvatia.pay.saas.print.PrintUtils;
import com.talvatia.pay.saas.print.template.BaseTemplateNew;
import com.talvatia.pay.saas.print.template.PrintFieldNew;
import com.talvatia.pay.saas.print.template.PrintTemplateManager;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.utils.StringUtil;
import com.talvatia.pay.saas.utils.TicketHelps;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**添加\ 退菜    后厨单 排队打印
 * 只针对变动的商品！！
 */
public class OrderCustomerBackQueueTask extends OrderBaseTask {

    /**
     * Order whose detail list is checked. init() sets it to orderModel and reInitDetailList()
     * replaces it. Most layouts read it; addOneOrderCut reads orderModel directly.
     */
    protected OrderModel workOrderModel;
    /**
     * Printers for this order, from TicketHelps.getPrintDeviceMap. checkCanPrint removes printers
     * that cannot print over the network or are not bound to the order's desk. PrintUtils then
     * resolves each product's printers from what remains.
     */
    HashMap<String, PrintDeviceModel> printMap;

    /**
     * Set from orderModel.isHeavyOrder(). It picks the heavy branch in cancelOrderCheck and allows
     * the term-id filter in checkGoodsState.
     */
    boolean isHeavy;//是否是重餐单
    String localTermId;//当前机器的 termId

    /**
     * Dishes to print as additions. Filled by checkGoodsUpdate or the replenish paths;
     * checkCanPrint later drops items whose isKitchenPrint() is false.
     */
    List<OrderProductModel> addProductList;//后厨 新增商品列表
    List<OrderProductModel> deleteProductList;//  后厨退菜商品列表

    //========================================================================
    private int printType = 1;//默认后厨单 1
    private boolean isNotify = false;
    private boolean isPrintCustomerTicket = false;
    /**
     * Every product that reached a ticket, added by backProductVerity. Being a HashSet, a product
     * printed on several tickets or printers is counted once, per OrderProductModel equality. It
     * is used to find unprinted products and to update print state.
     */
    HashSet<OrderProductModel> printProductList = new HashSet<>();
    /**
     * True only in the constructors that take an explicit back-ticket flag. When true, orderCheck
     * and checkCanPrint keep the given flags instead of reading the ticket config.
     */
    boolean isUseParamChecked = false;
    boolean isPrintBackTicket = false;
    boolean isAddProductList = false;
    boolean isPrintDelBackTicket = false;
    boolean isPrintDelCustomerTicket = false;
    /**
     * When true, isCanPrint only checks printer binding, and checkCanPrint enters the add branch
     * even with an empty add list.
     */
    boolean isReplenish = false;
    boolean isCancelOrder = false;
    /**
     * Set by orderCheck. checkGoodsState filters by terminal only when this is true and the order
     * is heavy.
     */
    boolean checkTermId = false;
    /**
     * Set by orderCheck. It enables removal of isKitchenPrint()==false dishes in checkCanPrint and
     * the heavy-order loop in cancelOrderCheck.
     */
    boolean hasUpdateProduct = false;
    boolean cashierIdFromDish = true;
    /**
     * "03" while building add tickets and "04" while building return tickets. checkPrintTemplate
     * sets it, and it selects the template, the invoice name and each ticket's print type.
     */
    String backTemplastType;
    String backTicketTitle = "";
    List<TicketPrintBean> backTicketList = new ArrayList<>();
    /**
     * Keyed by object identity, so two tickets with equal contents still keep their own entry. It
     * records the template type in force when each ticket was built, because backTemplastType
     * changes between the add pass and the delete pass.
     */
    IdentityHashMap<TicketPrintBean, String> backTicketTypeMap = new IdentityHashMap<>();
    List<TicketPrintBean> cloudBackTicketList = new ArrayList<>();
    List<TicketPrintBean> customerTicketList = new ArrayList<>();
    List<OrderProductModel> detailList;
    private String actionType;
    private boolean isPatchAction;
    /**
     * Detail ids chosen for partial reprint or partial return, matched by
     * OrderProductModel.isContainsId.
     */
    List<String> detailNoList;
    private boolean autoPrint;
    private String oldTableNm;


    /**
     * Constructor for a given product batch. isPatchAction makes defaultAddProductList split the
     * batch into deleted items (returns) and the rest (additions).
     */
    public OrderCustomerBackQueueTask(String actionType, OrderModel orderModel,
                                      List<OrderProductModel> detailProductList) {
        this.orderModel = orderModel;
        this.detailList = detailProductList;
        this.actionType = actionType;

        this.isPatchAction = true;
    }

    /**
     * @param actionType
     * @param orderModel
     * @param idList               需要指定打印的 idList
     * @param isPrintBackTicket    强制的
     * @param defalutIsPrintBackTicket 下个参数 无意义！！ 用来把函数签名换一下
     */
    public OrderCustomerBackQueueTask(String actionType, OrderModel orderModel, List<String> idList,
                                      boolean isPrintBackTicket, boolean defalutIsPrintBackTicket) {

        // The caller's isPrintBackTicket drives both the add and the return kitchen tickets. The
        // last boolean parameter is not read; it only gives this constructor a distinct signature.
        this.actionType = actionType;
        this.orderModel = orderModel;

        this.detailNoList = idList;

        // Both flags take the same forced value, and isUseParamChecked below stops the config from
        // overriding them later.
        this.isPrintDelBackTicket = isPrintBackTicket;
        this.isPrintBackTicket = isPrintBackTicket;

        this.isUseParamChecked = true;
    }


    public OrderCustomerBackQueueTask(String actionType, OrderModel orderModel,
                                      boolean isPrintBackTicket, boolean defalutIsPrintBackTicket) {

        // Same as the id-list constructor but with no id list, so detailNoList stays null and the
        // partial paths are not taken.
        this.actionType = actionType;
        this.orderModel = orderModel;

        this.isPrintDelBackTicket = isPrintBackTicket;
        this.isPrintBackTicket = isPrintBackTicket;

        this.isUseParamChecked = true;
    }


    public OrderCustomerBackQueueTask(String actionType, OrderModel orderModel, boolean autoPrint,
                                      List<String> idList) {

        // autoPrint turns on the duplicate-print check in checkDoublePrint, which throws when the
        // stored state says the order cannot print again.
        this.actionType = actionType;
        this.orderModel = orderModel;
        this.autoPrint = autoPrint;

        this.detailNoList = idList;
    }


    public OrderCustomerBackQueueTask(String actionType, String oldTableNm, OrderModel orderModel,
                                      List<OrderProductModel> detailList) {
        // oldTableNm is passed to printTeam and printChangeDesk when each template field is
        // filled, so tickets can show the table the order moved from.
        this.oldTableNm = oldTableNm;
        this.orderModel = orderModel;
        this.detailList = detailList;
        this.actionType = actionType;
    }

    /**
     * @param actionType
     * @param oldTableNm
     * @param orderModel
     * @param detailList
     * @param bln        无意义 仅仅是用来规划唯一的签名
     */
    public OrderCustomerBackQueueTask(String actionType, String oldTableNm, OrderModel orderModel,
                                      List<OrderProductModel> detailList,boolean bln) {
        // Same fields as the four-argument table-change constructor; bln is never read and only
        // makes the signature distinct.
        this.oldTableNm = oldTableNm;
        this.orderModel = orderModel;
        this.detailList = detailList;
        this.actionType = actionType;
    }


    /**
     * Entry point of the queued task. The two early returns skip printEnd(). Once init starts,
     * printEnd() runs whether onWork succeeds or throws.
     */
    @Override
    public void work() {
        // Retail builds have no kitchen or customer tickets, so the task ends before any state is
        // touched.
        if(SettingConst.isRetailApp) {
            XLog.d("PrintQueueTask 零售不支持打印");
            return;
        }
        // Quick-pay orders and batch-credit cancel sub-orders print nothing here.
        if(orderModel.isMiniFastOrder() || orderModel.isGroupCreditCancel()) {
            XLog.d("PrintQueueTask 快速买单/批量销账子订单，不打印后厨/客单");
            return;
        }
        // Any exception from init or onWork, including the duplicate-print block, is logged into
        // logInfo and not rethrown.
        try {
            init();
            onWork();
        } catch (Exception e) {
            XLog.d("PrintQueueTask 执行任务失败", e);
            DeviceLogUtils.packageLog(logInfo, "执行任务失败：" + e.getMessage());
        }
        printEnd();
    }

    /**
     * Add tickets ("03") are titled with backTicketTitle plus a suffix picked by the printer's
     * layout. For example, devicePrintType "00" adds the whole-order string and any other layout
     * adds the split string. Return tickets use the parent's name.
     */
    @Override
    protected String getInvoiceName() {
        if ("03".equals(backTemplastType)) {
            return backTicketTitle + ("00".equals(devicePrintType) ? getString(R
                    .string.zheng_dan) : getString(R.string.fen_dan));
        } else {
            return super.getInvoiceName();
        }
    }

    protected void init() {
        this.workOrderModel = orderModel;
        // Terminal id of the logged-in user; checkGoodsState keeps only heavy-order dishes whose
        // getDishTalvatiaId equals it.
        this.localTermId = LoginCtrl.getInstance().getUserModel().getTermId();
        this.isHeavy = orderModel.isHeavyOrder();

        // Constructors without a product list fall back to a copy of the order's full detail list,
        // so later removals do not touch the order itself.
        if (null == detailList) {
            detailList = new ArrayList<>(orderModel.getDetailList());
        }

        // Heavy orders need the desk model for ticket headers; it is fetched once, only if not
        // already set.
        if (isHeavy && null == printDeskInfoModel) {//获取桌台实体类
            printDeskInfoModel = DeskStateManager.getInstance().getDeskInfoModel(orderModel.getTableTalvatiaId());
        }

        // Filtering runs before the lists are sized, so the add and delete lists get capacity for
        // the filtered count.
        baseFilterProductList(detailList);
        addProductList = new ArrayList<>(detailList.size());
        deleteProductList = new ArrayList<>(detailList.size());

        DeviceLogUtils.packageLog(logInfo, "detailNoList=" + detailNoList);
        DeviceLogUtils.packageLog(logInfo, "detailList=" + detailList);

        if (isUseParamChecked) {
            // Logs the forced flags; isPrintCustomerTicket and isPrintDelCustomerTicket are only
            // logged here and keep their defaults.
            DeviceLogUtils.packageLog(logInfo, "isUseParamChecked=true 外部配置 isPrintBackTicket=" +
                    isPrintBackTicket +
                    " isPrintCustomerTicket=" + isPrintCustomerTicket + " isPrintDelBackTicket=" + isPrintDelBackTicket
                    +
                    " " +
                    "isPrintDelCustomerTicket=" + isPrintDelCustomerTicket);
        }

        //凡是 第三方单据全部按照类型判断
        if (orderModel.isRefundOrder() || (orderModel.isThirdOrder() &&
                orderModel.isCancelOrder())) {
            //退单小票样式
            printType = 6;
        }

        //获取下单或影响制作单的信息
        printMap = TicketHelps.getPrintDeviceMap(orderModel);
    }

    /**
     * 重置后厨 更新状态 为 全部打印
     *
     * @param order
     */
    private void reInitDetailList(OrderModel order) {

        // Rebuilds the work lists from the given order's full detail list and reloads product
        // records. It repeats the detection without the terminal filter state being reset.
        this.workOrderModel = order;
        detailList = new ArrayList<>(this.workOrderModel.getDetailList());
        baseFilterProductList(detailList);

        addProductList = new ArrayList<>(detailList.size());
        deleteProductList = new ArrayList<>(detailList.size());

        // A failure during detection is printed and ignored, so the logging below still runs with
        // whatever the lists hold.
        try {
            checkOrderProductList();
            productListInit(addProductList);
            productListInit(deleteProductList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceLogUtils.packageLogStart(logInfo, "reInitDetailList 订单信息=" + workOrderModel);
        DeviceLogUtils.packageLog(logInfo, "detailList=" + detailList);
        DeviceLogUtils.packageLog(logInfo, "打印新增的商品  add.size=" + addProductList.size() +
                " 打印删除的商品 delete.size=" + deleteProductList.size());
    }

    //===============================================================================
    protected void onWork() throws Exception {
        // Order matters. The print state is saved before anything else, the lists must be filled
        // before printers are matched, and tickets must exist before workPrintList sends them.
        checkDoublePrint();
        checkOrderProductList();
        checkCanPrint();
        workPrintList();
    }

    /**
     * @param isAdd 是否是添加
     */
    private void checkPrintTemplate(boolean isAdd) {
        // Records which pass is active and switches title and template type. A return pass also
        // sets printType to 6, the refund style.
        isAddProductList = isAdd;
        //发送后厨小票配置
        if (!isAdd) {
            // Template "04" is the return ticket. printType 6 is set after checkDoublePrint has
            // already run, so it only affects later uses.
            backTemplastType = "04";
            backTicketTitle = getString(R.string.order_print_ticket_refund);//退菜小票
            printType = 6;
        } else {
            // Template "03" is the add ticket. Third-party orders get their channel and order-type
            // label appended to the title.
            backTemplastType = "03";
            backTicketTitle = getString(R.string.dian_cai);//加菜小票
            if (orderModel.isThirdOrder()) {
                backTicketTitle = backTicketTitle + "(" + ConstHelps.getOrderTypeStr(orderModel.getChannelType(),
                        orderModel.getOrderType()) + ")";
            }
        }
    }

    /**
     * 只针对 当前取出来的 添加列表！执行点单操作
     * 只针对修改的！！
     */
    private void workPrintList() {
        // Sends everything the ticket builders queued. Kitchen tickets go in one batch, and
        // customer tickets go one by one.
        DeviceLogUtils.packageLog(logInfo, "backTicketList: " + backTicketList.size() +
                " customerTicketList: " + customerTicketList.size() + " cloudBackTicketList: " + cloudBackTicketList
                .size());
        // Groups kitchen tickets by printId, so each printer gets a single NetTicketBean holding
        // all its tickets.
        if (backTicketList.size() > 0) {
            HashMap<String, NetTicketBean> hashMap = new HashMap<>();
            NetTicketBean ticketBean;
            for (TicketPrintBean printBean : backTicketList) {
                printBean.setOrderInfo(orderModel);
                // Each ticket gets the template type that was active when it was built.
                printBean.setPrintType(backTicketTypeMap.get(printBean));

                // Example: tickets for printers A, A and B give two beans: A with two tickets and
                // B with one.
                ticketBean = hashMap.get(printBean.printId);

                if (null == ticketBean) {
                    ticketBean = new NetTicketBean(printBean.printId, printBean);
                    hashMap.put(ticketBean.printId, ticketBean);
                } else {
                    ticketBean.add(printBean);
                }
            }
            //后厨打印
            SSDeviceManager.getInstance().printNetTickets(hashMap.values());
        }
        //客打印
        if (customerTicketList.size() > 0) {
            // Each customer ticket gets the order info and goes through startPrintOrder
            // separately, not through the network batch.
            for (TicketPrintBean printBean : customerTicketList) {
                printBean.setOrderInfo(orderModel);
                startPrintOrder(orderModel, printBean);
            }
        }
    }

    /**
     * 排队之前给他 修改成2
     *
     * @throws Exception
     */
    private void checkDoublePrint() throws Exception {
        // Print state is looked up by order number and printType, so refund-style printing (type
        // 6) is tracked apart from normal kitchen printing.
        PrintStateModel printStateModel = SqliteProductManager.getInstance().findPrintState(orderModel.getOrderNo(),
                printType);

        //若为自动打印，判断当前是否已经阻碍了重复打印
        if (autoPrint && !PrintStateModel.isCanPrint(printStateModel)) {
            throw new Exception("重复打印拦截");
        }

        // State "2" is saved before any ticket is built and is never reverted here, so it stays
        // even if later steps throw.
        printStateModel.setState("2");
        SqliteProductManager.getInstance().saveOrUpdatePrintState(printStateModel);
    }

    /**
     * Orders in a third-party refund state go through the cancel rules; all others go through the
     * change-detection rules.
     */
    protected boolean checkOrderProductList() throws Exception {

        if (DataConstants.OrderStatus.thirdRefundStates.contains(workOrderModel.getOrderState())) {
            return cancelOrderCheck();
        }

        return orderCheck();
    }

    /**
     * Decides which dishes go on a return or cancel ticket. It returns false when nothing should
     * print, and true after filling deleteProductList or addProductList. The callers shown ignore
     * the result.
     */
    private boolean cancelOrderCheck() {
        DeviceLogUtils.packageLog(logInfo, "撤单打印小票");
        // 需要打印的商品列表ID
        int detailNoListSize ;
        // Only records whether any ids were given; the count itself is not used.
        if (detailNoList != null && detailNoList.size() > 0) {
            detailNoListSize = 1;
        } else {
            detailNoListSize = 0;
        }
        // Merged orders never get kitchen tickets on cancel.
        if (workOrderModel.isMergeOrder()) {//合单不打印后厨单
            DeviceLogUtils.packageLog(logInfo, "撤单不打印菜单【合单】");
            return false;
        }
        // A heavy order in state "99" with no chosen ids prints nothing. With ids, it falls
        // through to the partial-return branch below.
        if (isHeavy) {
            if ("99".equals(workOrderModel.getOrderState())
                    &&  (detailNoListSize == 0))  {
                DeviceLogUtils.packageLog(logInfo, "撤单不打印菜单【重餐退款不打单】");
                return false;
            }
        } else {
            // A light order that is a plain cancel and not third-party prints nothing.
            if (!workOrderModel.isThirdOrder() && workOrderModel.isCancelOrder()) {
                DeviceLogUtils.packageLog(logInfo, "轻餐取消订单不打印");
                return false;
            }
            // For light orders, a back-ticket config that is off stops the return ticket here.
            if (!SSAppConfig.getTicketConfig().isPrintBackTicket()) {
                //后厨制作单 关闭，终止退菜单
                DeviceLogUtils.packageLog(logInfo, "轻餐，后厨制作单设置不打印，终止退菜单");
                return false;
            }
        }
        // Heavy or light refund in state "99" with chosen ids: only deleted dishes whose ids match
        // go on the return ticket. The kitchen ticket is forced on, whatever the config.
        if ((detailNoListSize != 0)
                && "99".equals(workOrderModel.getOrderState())) {
            for (OrderProductModel pm : detailList) {
                if (pm.isContainsId(detailNoList) && pm.isDelete()) {
                    deleteProductList.add(pm);
                }
            }
            isPrintBackTicket = true;
            //重餐退款后厨必打
            return true;
        } else if ((detailNoListSize != 0)) {
            isPrintBackTicket = true;//部分退
            replenishDetailList();
            return true;
        }
        // A refund for this third-party channel prints every detail as returned, unless something
        // is already in the delete list.
        if (workOrderModel.isFyThirdOrder() && workOrderModel.isRefundOrder()) {
            deleteAllProductList();
            return true;
        }

        // Third-party or light orders: the deleted dishes are returned. If there are none,
        // deleteAllProductList falls back to every dish. Example: 3 dishes, none marked deleted,
        // gives a return ticket with all 3.
        if (workOrderModel.isThirdOrder() || !isHeavy) {//轻餐全部删单判断
            deleteProductList = new ArrayList<>(detailList.size());
            for (OrderProductModel p : detailList) {
                if (p.isDelete()) {
                    deleteProductList.add(p);
                }
            }
            deleteAllProductList();
            return true;
        }
        // Remaining heavy cases add dishes only when hasUpdateProduct is true, which only
        // orderCheck sets. checkGoodsState runs after each dish but filters only when checkTermId
        // is true.
        for (OrderProductModel p : detailList) {
            if (isHeavy) {
                if ((hasUpdateProduct && !p.isDelete() && p.isCanPrint())) {
                    deleteProductList.add(p);
                }

                checkGoodsState(deleteProductList);
            } else {
                if (p.isDelete()) {
                    deleteProductList.add(p);
                }
            }
        }
        return true;
    }

    /**
     * Leaves an existing non-empty delete list as it is; only an empty list is replaced by a copy
     * of every detail.
     */
    private void deleteAllProductList() {
        if (!deleteProductList.isEmpty()) return;
        deleteProductList = new ArrayList<>(detailList);
    }



    /**
     * Change detection for normal orders. Both flags are set first because checkGoodsUpdate and
     * checkCanPrint read them.
     */
    private boolean orderCheck() throws Exception {
        hasUpdateProduct = true;
        checkTermId = true;//其他机器修改后的订单商品不打印

        // Without forced flags, the kitchen-ticket switch comes from the ticket config at run
        // time.
        if (!isUseParamChecked) {
            // 后厨制作单
            isPrintBackTicket = SSAppConfig.getTicketConfig().isPrintBackTicket();
            DeviceLogUtils.packageLogStart(logInfo, "后厨打印开关 : " + isPrintBackTicket);
        }

        checkGoodsUpdate();

        //获取第一个变动的商品
        if (!addProductList.isEmpty()) {
            firstOrderProductModel = addProductList.get(0);
        }

        if (null == firstOrderProductModel && !deleteProductList.isEmpty()) {
            firstOrderProductModel = deleteProductList.get(0);
        }
        return true;
    }

    /**
     * Fills the lists when the caller passed a batch, ids, or nothing. Patch batches split by
     * deleted state, id lists use replenishDetailList, and otherwise every non-deleted dish is an
     * addition.
     */
    private void defaultAddProductList() {
        if (isPatchAction) {
            for (OrderProductModel pm : detailList) {
                if (pm.isDelete()) {
                    deleteProductList.add(pm);
                } else {
                    addProductList.add(pm);
                }
            }
        } else if (null != detailNoList && detailNoList.size() > 0) {
            //部分补打（类似部分退货）
            replenishDetailList();
        } else {//正常添加加商品
            for (OrderProductModel pm : detailList) {

                if (pm.isDelete()) continue;

                addProductList.add(pm);
            }
        }
    }

    /**
     * 补退处理 addProductList  deleteProductList
     */
    private void replenishDetailList() {
        // Only dishes whose ids appear in detailNoList are used. Deleted ones become returns and
        // the rest become additions, so unmatched dishes never print.
        for (OrderProductModel pm : detailList) {

            if (pm.isContainsId(detailNoList)) {
                if (pm.isDelete()) {
                    deleteProductList.add(pm);
                } else {
                    addProductList.add(pm);
                }
            }
        }
    }

    /**
     * Adds every deleted dish in detailList to the delete list, without checking print state or
     * ids.
     */
    private void addDeleteList() {
        for (OrderProductModel pm : detailList) {
            if (pm.isDelete()) {
                deleteProductList.add(pm);
            }
        }
    }

    //===========================================校验商品的新方式===============================
    public void checkGoodsUpdate() throws Exception {
        // Compares each dish's kitchen print state with its current state to find what changed
        // since the last print.
        DeviceLogUtils.packageLogStart(logInfo, "checkGoodsUpdate检测打印信息 : " + isReplenish);

        List<OrderPrintModel.OrderProductPrintModel> localOrderProductList = new ArrayList<>(workOrderModel
                .getDetailList().size());
        for (OrderProductModel p : detailList) {
            // Builds a print record per dish. Its dish-print state is set to "1" only for dishes
            // queued as additions here.
            OrderPrintModel.OrderProductPrintModel local = new OrderPrintModel.OrderProductPrintModel(p);

            //已打印过的商品被删除，需要打印退菜
            if (p.isDishPrintState() && p.isDelete()) {
                deleteProductList.add(p);
            }

            // A dish not yet printed and allowed to print is new. A dish printed before and still
            // active goes in neither list.
            if (!p.isDishPrintState() && p.isCanPrint()) {
                addProductList.add(p);
                local.setDishPrintState("1");
            }
            local.setDishState(p.getDishState());

            localOrderProductList.add(local);
        }

        if (null != addProductList && !addProductList.isEmpty()) {
            // The first added dish's creation time becomes orderCrmTm for the ticket header.
            orderCrmTm = addProductList.get(0).getDishCrtTm();
        }


        // The term-id filter runs after both lists are filled, so on heavy orders only dishes
        // whose getDishTalvatiaId equals this terminal's termId are printed.
        checkGoodsState(deleteProductList);
        checkGoodsState(addProductList);

        DeviceLogUtils.packageLog(logInfo, "对比本地变化的商品：add= " + addProductList.size() + " delete=" +
                deleteProductList.size());
    }


    /**
     * Drops dishes entered on other terminals. It does nothing for light orders or until
     * orderCheck has set checkTermId.
     */
    private void checkGoodsState(List<OrderProductModel> productList) {
        if (productList.isEmpty()) return;
        if (!isHeavy || !checkTermId) return;

        Iterator<OrderProductModel> iterator = productList.iterator();

        while (iterator.hasNext()) {
            OrderProductModel product = iterator.next();
            // Removal goes through the iterator so the list can change while it is walked; a plain
            // list.remove here would throw ConcurrentModificationException.
            if (!product.getDishTalvatiaId().equals(localTermId)) {
                iterator.remove();
            }
        }
    }

    //===================================匹配有没有 绑定 打印机信息,分发到相关的打印机 ，公共部分处理==========================
    private void checkCanPrint() throws Exception {
        // Logs the delivery or dine-in printer list, picked by whether the order is a delivery
        // order.
        if (orderModel.isCellOrder()) {
            DeviceLogUtils.packageLog(logInfo, "订单为外卖订单，网络打印机列表(外卖)：" + DataManager
                    .getInstance().getPrintCellDeviceHash().keySet());
        } else {
            DeviceLogUtils.packageLog(logInfo, "订单为堂食订单，网络打印机列表(堂食)：" + DataManager
                    .getInstance().getPrintBackDeviceHash().keySet());
        }

        // 根据订单对象，获取订单下可以显示的后厨设备列表
        List<String> unboundList = new ArrayList<>(printMap.size());//未绑定，很多因素， 桌台，取餐号等等
        List<String> noIpList = new ArrayList<>(printMap.size());
        Map<String, PrintDeviceModel> printCopyMap = new HashMap<>(printMap);

        // Bad keys are collected first and removed after the loop, because removing from printMap
        // while walking its keySet would throw. A printer in both lists is removed twice, and the
        // second remove has no effect.
        for (String key : printMap.keySet()) {
            PrintDeviceModel pdm = printMap.get(key);
            if (!SSDeviceManager.getInstance().isCanNetPrint(pdm)) {
                noIpList.add(key);
            }
            if (!TicketHelps.isBackBindDesk(orderModel, pdm)) {
                unboundList.add(key);
            }
        }

        if (noIpList.size() > 0) {
            for (String p : noIpList) {
                printMap.remove(p);
            }
            DeviceLogUtils.packageLog(logInfo, "没有设置IP的网络打印机:" + noIpList);
        }

        if (unboundList.size() > 0) {
            for (String p : unboundList) {
                printMap.remove(p);
            }
            DeviceLogUtils.packageLog(logInfo, "当前订单未绑定桌台网络打印机:" + unboundList);
        }
        DeviceLogUtils.packageLog(logInfo, " 后厨列表:" + printMap.keySet());

        // Product records must be attached before binding checks, since PrintUtils reads
        // productModell to match printers.
        productListInit(addProductList);
        productListInit(deleteProductList);

        //以下是简单的日志记录
        DeviceLogUtils.packageLogStart(logInfo, "打印新增的商品");

        DeviceLogUtils.packageLog(logInfo, "打印内容状态和数量：printBackTicket=" + isPrintBackTicket +
                " printCustomerTicket=" + isPrintCustomerTicket + " add.size=" + addProductList.size());

        // Additions are processed when there are added dishes or when isReplenish is set.
        if (addProductList.size() > 0 || isReplenish) {
            DeviceLogUtils.packageLog(logInfo, "addProductList=" + addProductList);

            List<OrderProductModel> removeList = new ArrayList<>();

            // Dishes the order marked as not for the kitchen are removed from the additions,
            // tagged with unBindReason 12, and logged.
            if (hasUpdateProduct) {//下单要求后厨不打印
                Iterator<OrderProductModel> iterator = addProductList.iterator();
                while (iterator.hasNext()) {
                    OrderProductModel next = iterator.next();
                    if (!next.isKitchenPrint()) {
                        next.unBindReason = 12;
                        removeList.add(next);
                        iterator.remove();
                    }
                }
                DeviceLogUtils.packageLog(logInfo, "下单要求后厨不打印 kitchenPrint=0，removeList=" + removeList);
            }

            //后厨备菜 小票
            if (isPrintBackTicket) {
                if (!isNotify) {
                    List<OrderProductModel> preparedList = new ArrayList<>(addProductList);
                    if (!removeList.isEmpty()) {
                        preparedList.addAll(removeList);
                    }
                }

                // Builds add tickets for every printer bound to the remaining dishes. The -1
                // kitchen subtype is passed through to each layout.
                startPrintProduct(true, addProductList, -1L);

            }

            // Updates print state for the remaining additions, whether or not a matching printer
            // was found.
            DataManager.getInstance().orderUpdatePrintState(orderModel, addProductList, null);
        }

        DeviceLogUtils.packageLogStart(logInfo, "打印删除的商品");
        // The return-ticket switch is read again from config unless the flags were forced, so the
        // add and return passes can be switched independently only through the constructor.
        if (!isUseParamChecked) {
            isPrintDelBackTicket = SSAppConfig.getTicketConfig().isPrintBackTicket();
        }
        DeviceLogUtils.packageLog(logInfo, "打印内容状态和数量：isPrintDelBackTicket=" + isPrintDelBackTicket +
                " isPrintDelCustomerTicket=" + isPrintDelCustomerTicket + " delete.size=" + deleteProductList.size());

        // Returned dishes are marked state "0" before their tickets are built, so the ticket lines
        // show the invalid state.
        if (deleteProductList.size() > 0) {
            for (OrderProductModel pm : deleteProductList) {
                pm.setDishState("0");//退菜的商品，状态为失效
            }

            DeviceLogUtils.packageLog(logInfo, "deleteProductList=" + deleteProductList);
            if (isPrintDelBackTicket) {
                startPrintProduct(false, deleteProductList, -1L);
            }
        }

        //校验已经处理的商品
        DeviceLogUtils.packageLogStart(logInfo, "检测打印情况");
        DeviceLogUtils.packageLog(logInfo, "已发起打印后厨：" + printProductList);

        //未绑定商品部分
        List<OrderProductModel> noPrintList = new LinkedList<>();
        addNoPrintList(noPrintList, addProductList);
        addNoPrintList(noPrintList, deleteProductList);

        noPrintList.removeAll(printProductList);//取出未成功打印的商品

        if (printMap.isEmpty()) {
            DeviceLogUtils.packageLog(logInfo, "没有可用的打印机列表，导致未打印订单");
        } else {
            DeviceLogUtils.packageLog(logInfo, "未绑定后厨商品：" + noPrintList);
        }

        // Print state is updated again for everything that actually reached a ticket, including
        // returned dishes.
        if (printProductList.size() > 0) {
            DataManager.getInstance().orderUpdatePrintState(orderModel, new ArrayList<>
                    (printProductList), null);
        }

        //发送消息到主页面，用于展示数据统计
        AppActionManager.getInstance().actionApp(1502,
                I18nUtils.getString(R.string.ding_dan_hao_k_1) + orderModel.getOrderNo() +
                        I18nUtils.getString(R.string.l_liu_shui_hao_k_1) + orderModel.getThirdOrderNo() +
                        I18nUtils.getString(R.string.l_fa_qi_hou_chu_da_yin) +
                        I18nUtils.getString(R.string.nshi_fou_ke_da_yin_hou_chu_b) +
                        (isPrintBackTicket ? I18nUtils.getString(R.string.ke_da_yin) : I18nUtils.getString(R
                                .string.bu_ke_da_yin)) +
                        I18nUtils.getString(R.string.nshi_fou_ke_da_yin_ke_dan_b) + (isPrintCustomerTicket ?
                        I18nUtils.getString(R.string.ke_da_yin) : I18nUtils.getString(R.string
                        .bu_ke_da_yin)) +
                        I18nUtils.getString(R.string.nfa_qi_da_yin_hou_chu_shang_pin_b) + printProductList +
                        (printMap.size() == 0 ? I18nUtils.getString(R.string.nmei_you_ke_yong_de_da_yin_ji) :
                                I18nUtils.getString(R.string.nwei_bang_ding_hou_chu_shang_pin_b) + noPrintList));
    }

    /**
     * Loads each dish's product record by goods id. For a package, each child also gets its record
     * and a link to the parent, which the whole-order layout uses to fold children back into their
     * package.
     */
    private void productListInit(List<OrderProductModel> list) {
        if (null == list || list.size() == 0) return;

        for (OrderProductModel p : list) {
            p.productModell = SqliteProductManager.getInstance().findProductSimple(p.getGoodsId());
            if (p.isPackage() && p.getPackageDetailList().size() != 0) {
                List<OrderProductModel> detailList = p.getPackageDetailList();
                for (OrderProductModel mainP : detailList) {//在打印套餐子列表按照单独商品打印时
                    mainP.packageProductModel = p;//先设定 主商品
                    mainP.productModell = SqliteProductManager.getInstance().findProductSimple(mainP
                            .getGoodsId());
                }
            }
        }
    }

    /**
     * 把商品及套餐子商品，添加到待核对的列表中
     *
     * @param des
     * @param src
     */
    private void addNoPrintList(List<OrderProductModel> des, List<OrderProductModel> src) {
        // Adds each product and, for packages, its children, so every child can be matched against
        // printProductList on its own.
        if (null == src || src.isEmpty()) return;

        for (OrderProductModel p : src) {
            des.add(p);

            if (p.isPackage() && p.getPackageDetailList() != null && !p.getPackageDetailList().isEmpty()) {
                des.addAll(p.getPackageDetailList());
            }
        }
    }

    //======================检测数据打印======================================
    private void startPrintProduct(boolean isAdd, List<OrderProductModel> tempList, long kdsSub) {
        // checkPrintTemplate must run first, because it sets backTemplastType and the template is
        // looked up by that value.
        checkPrintTemplate(isAdd);

        template = PrintTemplateManager.getTemplast().getTemplate(backTemplastType);

        // The ticket-building branch runs only when isNotify is false.
        if (!isNotify) {//普通单据
            // If no remaining printer is bound to any dish in the list, no ticket is built for
            // this pass.
            HashSet<PrintDeviceModel> deviceIdSet = checkPrintDevice(tempList);
            if (deviceIdSet.size() == 0) {
                DeviceLogUtils.packageLog(logInfo, (isAdd ? "" : "退菜") + "打印机列表为空");
                return;
            }

            // isBackTicket stays true only while the tickets for this pass are built, and is reset
            // after the loop.
            isBackTicket = true;

            //造单前检测模板数据
            PrintFieldNew field = template.getField(FieldKeyNew.goodsName);
            // A hidden goods-name field is only warned about, because ticket building needs it;
            // layouts set isOk only inside the goodsName case.
            if (!field.show) {
                DeviceLogUtils.packageLog(logInfo, "警告！！！打印模板—商品名称 隐藏了，可能会导致不打印");
            }

            // When the config asks for it, dishes are sorted in place before any printer's ticket
            // is built, so every printer sees the same order.
            if(SSAppConfig.getTicketConfig().isBackPrintSortGoods()){//后厨 商品排序
                sortProductList(tempList);
            }

            // Each printer gets its own tickets, built from the full list and filtered by that
            // printer's bindings inside the layout.
            for (PrintDeviceModel pdm : deviceIdSet) {
                printBackTicket(false, pdm, tempList, kdsSub);
            }

            isBackTicket = false;
        }
    }

    /**
     * @param des         商品列表
     * @return 商品绑定的打印机
     */
    private HashSet<PrintDeviceModel> checkPrintDevice(List<OrderProductModel> des) {

        // Union of printers bound to the given dishes. Packages contribute their children's
        // printers and not their own. The HashSet keeps one entry per printer even when many
        // dishes share it.
        HashSet<PrintDeviceModel> deviceIdSet = new HashSet<>();

        List<PrintDeviceModel> printDeviceList;

        if (!(null == des || des.size() == 0)) {
            for (OrderProductModel product : des) {//获取所有绑定的打印机
                if (!product.isPackage()) {
                    //获取一个商品 绑定的所有后厨打印机信息
                    printDeviceList = PrintUtils.getPrintDeviceList(product, product.productModell, printMap);
                    deviceIdSet.addAll(printDeviceList);
                } else {
                    for (OrderProductModel p : product.getPackageDetailList()) {
                        printDeviceList = PrintUtils.getPrintDeviceList(p, p.productModell, printMap);
                        deviceIdSet.addAll(printDeviceList);
                    }
                }
            }
        }

        return deviceIdSet;
    }


    //=================内部打印并排队阶段==========================
    private void printBackTicket(boolean isNotify, PrintDeviceModel pm, List<OrderProductModel> tempList, long
            kitchenSubType) {

        //初始化每次的数据
        lastOrderProductModel = null;
        // Per-printer state from the base class is cleared, so the previous printer's last product
        // and goods name do not leak into this one.
        preGoodsName = null;//纯文本时重复小票有用

        devicePrintType = pm.getPrintType();
        // Chooses the layout from the printer's print type. "00" is one ticket per order, "01" one
        // per dish, "02" one per product type, "03" one per unit of quantity, and "04" one per
        // spec. Any other value builds nothing.
        switch (devicePrintType) {
            case "00":
                addOneOrderCut(pm, tempList, kitchenSubType);
                break;
            case "01":
                addOneProductCut(pm, tempList, kitchenSubType);
                break;
            case "02":
                addGroupProductCut(pm, tempList, kitchenSubType);
                break;
            case "03":
                addUnitProductCut(pm, tempList, kitchenSubType);
                break;
            case "04":
                addSpecProductCut(pm, tempList, kitchenSubType);
                break;
        }

        // For every layout except whole-order, the repeated-name tracker is cleared again after
        // the tickets are built.
        if (!isNotify && !"00".equals(devicePrintType)) {
            preGoodsName = null;//纯文本时重复小票有用
        }
    }

    /**
     * 有内容或模板类型为 08 时，加入后厨打印队列
     *
     * @param ticketBean
     */
    private void checkTicketBean(boolean isOk, PrintDeviceModel pm, TicketPrintBean ticketBean,
                                 BaseTemplateNew template) {

        // This local isBackTicket hides the field of the same name. Template type "08" queues the
        // ticket even when no goods line was written.
        boolean isBackTicket = "08".equals(template.getType());
        if (isOk || isBackTicket) {
            // backEndPrint runs for every accepted ticket. Only non-cloud printers also go to
            // backTicketList for network sending, tagged with the current template type.
            backEndPrint(pm, ticketBean);

            if (!pm.isCloud()) {
                backTicketList.add(ticketBean);
                backTicketTypeMap.put(ticketBean, backTemplastType);
            }
        }
    }

    //=====================================口味详情=====================
    protected boolean isCanPackagePrint(PrintDeviceModel pm, OrderProductModel op) {
        // A package is printable on a printer when at least one child passes isCanPrint; it stops
        // at the first match.
        boolean isOk = false;
        //先判断所有子商品的口味
        for (OrderProductModel p : op.getPackageDetailList()) {
            if (isCanPrint(pm, p)) {
                isOk = true;
                break;
            }
        }

        return isOk;
    }

    private boolean isCanPrint(PrintDeviceModel pm, OrderProductModel op) {
        return isCanPrint(pm, op, true);
    }

    /**
     * @param isCheckBind 是否校验打印机绑定
     */
    private boolean isCanPrint(PrintDeviceModel pm, OrderProductModel op, boolean isCheckBind) {

        // In replenish mode only printer binding counts: a bound dish gets unBindReason 5 and the
        // dish's own isCanPrint is skipped.
        if (isReplenish) {//部分退款、轻餐退款、补打
            boolean isBind = PrintUtils.isBindPrint(pm, op, op.productModell);
            if (isBind) op.unBindReason = 5;
            return isBind;
        } else {
            // The binding check runs only when asked and a printer is given. A failing dish
            // returns false without changing unBindReason.
            if (isCheckBind && null != pm && !PrintUtils.isBindPrint(pm, op, op.productModell)) {//绑定判断

                return false;
            }

        }
        // A bound dish that the model says cannot print gets unBindReason 4.
        if (!op.isCanPrint()) {
            op.unBindReason = 4;
            return false;
        }

        // Reason 5 marks the dish as printable.
        op.unBindReason = 5;//可打印

        return true;
    }

    //==========================种类等合订 ======================
    private List<OrderProductModel> getCanList(PrintDeviceModel pm, List<OrderProductModel> des) {
        // Dishes are split by productListFilter and then filtered by this printer's bindings and
        // print rules.
        List<OrderProductModel> canList = productListFilter(false, des);

        Iterator<OrderProductModel> iterator = canList.iterator();
        while (iterator.hasNext()) {
            if (!isCanPrint(pm, iterator.next())) {
                iterator.remove();
            }
        }
        // When package details are not printed separately, each child is replaced by its parent
        // package, keyed by action id in first-seen order. Example: two children of package P,
        // then dish D, gives [P, D].
        if (!isPrintPackageInfo()) {//打印总订单，保留套餐商品顺序
            Map<String, OrderProductModel> productMap = new LinkedHashMap<>();

            for (OrderProductModel orderProductModel : canList) {
                if (orderProductModel.packageProductModel != null) {
                    productMap.put(orderProductModel.packageProductModel.getActionId(),
                            orderProductModel.packageProductModel);
                } else {
                    productMap.put(orderProductModel.getActionId(), orderProductModel);
                }
            }

            canList = new ArrayList<>(productMap.values());
        }

        return canList;
    }

    //====================数据打印==============================
    /**
     * 打印--大维======按做法单独打印
     *
     * @param pm
     * @param des
     * @param kitchenSubType
     */
    private void addSpecProductCut(PrintDeviceModel pm, List<OrderProductModel> des, long kitchenSubType) {

        // Binding is not checked here (isCheckBind false) because matching is done per spec below.
        List<OrderProductModel> canList = productListFilter(false, des);
        dishIndex = 0;

        for (OrderProductModel product : canList) {
            if (!isCanPrint(pm, product, false)) continue;

            List<OrderSpecModel> specCutList = product.getSpecCutList();
            // A dish with no specs prints as a single-dish ticket only on printers bound to all
            // practices; practice-bound printers tag it with reason 6.
            if (null == specCutList || specCutList.isEmpty()) {
                //打印分维
                if (!pm.isPracticeBind()) {//绑定的是全部做法
                    //bindReason 内部已经处理了
                    addOneProductCut(pm, Collections.singletonList(product), kitchenSubType);
                } else {
                    product.unBindReason = 6;
                }
            } else {

                HashMap<String, List<OrderSpecModel>> specMap;
                // Practice-bound printer: only the specs whose template id is in the printer's
                // bind list are grouped by spec name. Unbound specs are collected for the log and
                // set reason 7.
                if (pm.isPracticeBind()) {
                    specMap = new HashMap<>();
                    StringBuilder noBuilder = new StringBuilder();
                    List<String> detailIdList = pm.getBindPrintSpecIdList();

                    // A practice-bound printer with no bound ids prints nothing for this dish.
                    if (detailIdList.isEmpty()) {
                        product.unBindReason = 6;
                    } else {//校验做法列表
                        for (OrderSpecModel orderSpecModel : specCutList) {
                            if (!detailIdList.contains(orderSpecModel.getDetailTempId() + "")) {//未绑定的做法
                                noBuilder.append(orderSpecModel.getSpecName());
                                noBuilder.append("[").append(orderSpecModel.getSpecDetailDesc()).append("-")
                                        .append(orderSpecModel.getDetailTempId()).append("]").append(",");
                                product.unBindReason = 7;
                            } else {
                                List<OrderSpecModel> list = specMap.get(orderSpecModel.getSpecName());
                                if (null == list) {
                                    list = new ArrayList<>();
                                    specMap.put(orderSpecModel.getSpecName(), list);
                                }

                                list.add(orderSpecModel);
                            }
                        }
                        // If none of the dish's specs are bound, the dish is skipped for this
                        // printer after logging what was missing.
                        if (specMap.isEmpty()) {
                            DeviceLogUtils.packageLog(logInfo, "打印机：" + pm.getTmNameCn() + " 未绑定做法：" +
                                    noBuilder);
                            continue;
                        }
                        // All bound specs of the dish go on one ticket, one line per spec name.
                        addPracticeProduct(pm, product, specMap, null);
                    }

                } else {
                    // A printer bound to all practices gets a separate ticket for each spec of the
                    // dish.
                    for (OrderSpecModel om : specCutList) {
                        addPracticeProduct(pm, product, null, om);
                    }
                }
            }


        }//end For
    }

    /**
     * 有做法的单品
     *
     * @param pm
     * @param product
     */
    private void addPracticeProduct(PrintDeviceModel pm, OrderProductModel product, HashMap<String,
            List<OrderSpecModel>> specMap, OrderSpecModel orderSpecModel) {
        // Builds one ticket for a dish with specs. Either all bound specs grouped by spec name, or
        // the single given spec, is printed under the dish name.
        lastOrderProductModel = null;

        boolean isOk = false;
        TicketPrintBean ticketBean = new TicketPrintBean(pm);
        ticketBean.setOrderInfo(workOrderModel);

        // Each template field goes through the handlers in order, and the first that claims it
        // wins. Only unclaimed fields reach the switch, where goodsName gets this method's own
        // output.
        for (PrintFieldNew field : template.getNewTemplateFields()) {
            printTeam(field, ticketBean, workOrderModel, oldTableNm);

            if (field.isPrint()) {//强制打印info
            } else if (isBasePrint(field, ticketBean)) {

            } else if (printBaseOrder(workOrderModel, field, ticketBean)) {

            } else if (printChangeDesk(workOrderModel, field, ticketBean, oldTableNm)) {

            } else {
                switch (field.fieldId) {
                    case goodsName: {//商品名 属性  改成自己的处理
                        ColumnLineBean columnLineBean = getColumnTitle(field);
                        addTitleColumn(columnLineBean, field, ticketBean);

                        String counter = product.getPrintProductSpecName();
                        addProductName(workOrderModel, product, counter, product
                                .getGoodsNumber(), field, columnLineBean, ticketBean, template.getMainLocale(),
                                false);

                        if (null != specMap) {
                            List<OrderSpecModel> list;
                            StringBuilder counterBuilder;
                            // One line per spec name, with values joined by commas and the last
                            // comma cut off. Example: values A and B, where B has extra price 100,
                            // give "name：A,B(+" followed by formatMoneyFen(100) and ")".
                            for (String specCatName : specMap.keySet()) {
                                list = specMap.get(specCatName);

                                counterBuilder = new StringBuilder();

                                for (OrderSpecModel om : list) {
                                    counterBuilder.append(om.getSpecDetailDesc());
                                    if (om.getDetailExtraPrice() > 0) {
                                        counterBuilder.append("(");
                                        counterBuilder.append("+");
                                        counterBuilder.append(StringHelp.formatMoneyFen(om.getDetailExtraPrice()));
                                        counterBuilder.append(")");
                                    }
                                    counterBuilder.append(",");
                                }

                                SimpleLineBean ub = new SimpleLineBean(
                                        template.getTextSize(FieldKeyNew.attrs), TicketAlign.LEFT,
                                        specCatName + "" + "：" + counterBuilder.substring
                                        (0, counterBuilder.length() - 1));

                                ticketBean.addLineBean(ub);
                            }

                        } else {
                            // A single spec prints as "name：value", with the extra price in
                            // brackets when it is above zero.
                            counter = orderSpecModel.getSpecDetailDesc();
                            if (orderSpecModel.getDetailExtraPrice() > 0) {
                                counter += ("(+" + StringHelp.formatMoneyFen(orderSpecModel.getDetailExtraPrice()) + ")");
                            }
                            SimpleLineBean ub = new SimpleLineBean(
                                    template.getTextSize(FieldKeyNew.attrs), TicketAlign.LEFT, orderSpecModel
                                    .getSpecName() + ""
                                    + "：" + counter);

                            ticketBean.addLineBean(ub);
                        }

                        // The dish memo follows the spec lines, and the dish is then recorded as
                        // printed.
                        addDishMemoBean(workOrderModel, product, ticketBean);

                        //校验已经处理的商品
                        backProductVerity(product, ticketBean);

                        addEndLine(field, ticketBean);
                        isOk = true;
                        break;
                    }
                    default:
                        //可能打印了，也可能没有打印
                        addOtherField(field, ticketBean);
                        break;

                }//end switch
            }
        }
        // The ticket is queued only if the goods-name field was reached, or if the template type
        // is "08".
        checkTicketBean(isOk, pm, ticketBean, template);
    }

    /**
     * 打印--小维
     *
     * @param pm
     * @param des
     * @param kitchenSubType
     */
    private void addUnitProductCut(PrintDeviceModel pm, List<OrderProductModel> des, long kitchenSubType) {

        // Prints one ticket per unit of quantity. Weighed goods get one ticket, and others get the
        // quantity rounded up. Example: 2.5 portions give 3 tickets, each with count 1.
        dishIndex = 0;

        List<OrderProductModel> canList = productListFilter(false, des);
        for (OrderProductModel product : canList) {
            if (isCanPrint(pm, product)) {
                int typeCount = (product.isWeighGoods() ? 1 : (int) Math.ceil(product.getGoodsNumber()));

                for (int i = 0; i < typeCount; i++) {
                    lastOrderProductModel = null;//日志分割
                    boolean isOk = false;
                    TicketPrintBean ticketBean = new TicketPrintBean(pm);

                    for (PrintFieldNew field : template.getNewTemplateFields()) {
                        printTeam(field, ticketBean, workOrderModel, oldTableNm);

                        if (field.isPrint()) {//强制打印info
                        } else if (isBasePrint(field, ticketBean)) {

                        } else if (printBaseOrder(workOrderModel, field, ticketBean)) {

                        } else if (printChangeDesk(workOrderModel, field, ticketBean, oldTableNm)) {

                        } else {
                            switch (field.fieldId) {
                                case goodsName: {//商品名 属性  改成自己的处理
                                    ColumnLineBean columnLineBean = getColumnTitle(field);
                                    addTitleColumn(columnLineBean, field, ticketBean);

                                    // Type headings are built from the whole printable list, not
                                    // only the current dish.
                                    addBackProductType(field, ticketBean, canList);

                                    addBackProductInfo(product, 1, field, columnLineBean, ticketBean);

                                    addEndLine(field, ticketBean);

                                    isOk = true;
                                    break;
                                }
                                default:
                                    //可能打印了，也可能没有打印
                                    addOtherField(field, ticketBean);
                                    break;

                            }//end switch

                        }
                    }
                    checkTicketBean(isOk, pm, ticketBean, template);
                }// end for

            }
        }
    }

    private void addOneProductCut(PrintDeviceModel pm, List<OrderProductModel> des, long kitchenSubType) {
        // With the one-ticket-per-package config, packages stay whole and print if any child is
        // bound. isVerityPrintPckList is off during the loop and set back to true after it.
        boolean isOne = SSAppConfig.getTicketConfig().isPrintPckOneTicket();
        List<OrderProductModel> canList;
        if (isOne) {//需要打印套餐子项
            //只有isOne的情况下，才不会对数据再分包处理！！
            canList = new ArrayList<>(des);
            isVerityPrintPckList = false;
        } else {
            canList = productListFilter(false, des);
        }

        // Other dishes, and packages when the config is off, go through the normal per-dish print
        // check.
        for (OrderProductModel product : canList) {
            if (isOne && product.isPackage()) {
                if (isCanPackagePrint(pm, product)) {
                    addOneProductCut(pm, product);
                }
            } else if (isCanPrint(pm, product)) {
                addOneProductCut(pm, product);
            }
        }
        isVerityPrintPckList = true;
    }

    //注意这里 还是用的 分维！！
    private void addOneProductCut(PrintDeviceModel pm, OrderProductModel product) {
        // Builds one ticket for one dish. dishIndex and the last-product tracker restart, so each
        // ticket is numbered on its own.
        dishIndex = 0;
        lastOrderProductModel = null;//日志分割
        boolean isOk = false;
        TicketPrintBean ticketBean = new TicketPrintBean(pm);

        for (PrintFieldNew field : template.getNewTemplateFields()) {
            printTeam(field, ticketBean, workOrderModel, oldTableNm);
            if (field.isPrint()) {//强制打印info
            } else if (isBasePrint(field, ticketBean)) {

            } else if (printBaseOrder(workOrderModel, field, ticketBean)) {

            } else if (printChangeDesk(workOrderModel, field, ticketBean, oldTableNm)) {

            } else {
                switch (field.fieldId) {
                    // The KDS dish barcode is added only when StringUtil returns a non-empty code.
                    case kdsMealBarCode:{
                        //KDS菜品条形码
                        String kdsDishCode = StringUtil.generateKdsDishCode(product);
                        if (!TextUtils.isEmpty(kdsDishCode)) {
                            ticketBean.addLineBean(new BarCodeBean(kdsDishCode));
                        }
                        break;
                    }
                    case goodsName: {//商品名 属性  改成自己的处理
                        ColumnLineBean columnLineBean = getColumnTitle(field);
                        // The Japanese build skips the column title row.
                        if (!SettingConst.isJpApp) {
                            addTitleColumn(columnLineBean, field, ticketBean);
                        }

                        // A one-element list lets the shared type-heading helper print only this
                        // dish's type.
                        addBackProductType(field, ticketBean, new ArrayList<OrderProductModel>() {
                            {
                                add(product);
                            }
                        });
                        addBackProductInfo(product, field, columnLineBean, ticketBean);

                        addEndLine(field, ticketBean);
                        isOk = true;
                        break;
                    }
                    default:
                        //可能打印了，也可能没有打印
                        addOtherField(field, ticketBean);
                        break;

                }//end switch
            }
        }//end for

        checkTicketBean(isOk, pm, ticketBean, template);
    }

    private void addOneOrderCut(PrintDeviceModel pm, List<OrderProductModel> des, long kitchenSubType) {
        // Package children are checked on this ticket. Both package flags are reset at the end, so
        // the next layout starts clean.
        isVerityPrintPckList = true;//校验下 套餐打印子项问题

        boolean isOk = false;
        List<OrderProductModel> canList = getCanList(pm, des);
        // The ticket total is summed from the printable dishes for this printer only.
        updateTotalAmt(canList);

        TicketPrintBean ticketBean = new TicketPrintBean(pm);
        for (PrintFieldNew field : template.getNewTemplateFields()) {
            // The whole-order layout fills fields from orderModel, not workOrderModel.
            printTeam(field, ticketBean, orderModel, oldTableNm);
            if (field.isPrint()) {//强制打印info
            } else if (isBasePrint(field, ticketBean)) {

            } else if (printBaseOrder(orderModel, field, ticketBean)) {

            } else if (printChangeDesk(orderModel, field, ticketBean, oldTableNm)) {

            } else {
                switch (field.fieldId) {

                    case goodsName: {//商品名 属性  改成自己的处理
                        isOk = oneOrderPrintGoodsName(orderModel, canList, field, ticketBean);
                        break;
                    }
                    default:
                        //可能打印了，也可能没有打印
                        addOtherField(field, ticketBean);
                        break;
                }//end switch
            }
        }//end for

        checkTicketBean(isOk, pm, ticketBean, template);

        isIgonreOrderFiledKey = false;
        isVerityPrintPckList = false;
    }

    private boolean oneOrderPrintGoodsName(OrderModel orderMode, List<OrderProductModel> canList,
                                           PrintFieldNew field, TicketPrintBean ticketBean) {

        ColumnLineBean columnLineBean = getColumnTitle(field);
        if (!SettingConst.isJpApp) {
            addTitleColumn(columnLineBean, field, ticketBean);
        }

        // Numbering starts at 1 and advances only for dishes that are not package children, so
        // children share their parent's number.
        dishIndex = 1;//序号从1开始

        //这里简单处理
        boolean showChild = field.showChildKey(FieldKeyNew.productType);
        boolean isOk = false;

        // When the product-type child field is shown, dishes are grouped under type headings;
        // otherwise they print in list order.
        if (showChild) {
            Map<Long, TypeProductListModel> typeMap = TicketHelps.productListToTypeMap(orderMode, false,
                    true, false, canList);
            TypeProductListModel typeListModel;
            Set<Long> typeIdList = typeMap.keySet();
            for (Long id : typeIdList) {
                typeListModel = typeMap.get(id);
                if (null != typeListModel && typeListModel.list.size() != 0) {
                    addProductType(typeListModel, field, ticketBean);
                    for (OrderProductModel product : typeListModel.list) {
                        addBackProductInfo(product, field, columnLineBean, ticketBean);
                        if (!product.isPckProduct()) {
                            dishIndex++;
                        }
                        isOk = true;
                    }
                }
            }
        } else {
            for (OrderProductModel product : canList) {
                addBackProductInfo(product, field, columnLineBean, ticketBean);
                if (!product.isPckProduct()) {
                    dishIndex++;
                }
                isOk = true;
            }
        }

        addEndLine(field, ticketBean);
        return isOk;
    }

    /**
     * 打印本单
     *
     * @param pm
     * @param des
     * @param kitchenSubType
     */
    private void addGroupProductCut(PrintDeviceModel pm, List<OrderProductModel> des, long kitchenSubType) {

        // Builds one ticket per product type, each with its own total and numbering, from the
        // dishes this printer can print.
        List<OrderProductModel> canList = getCanList(pm, des);
        Map<Long, TypeProductListModel> typeMap = TicketHelps.productListToTypeMap(workOrderModel, false,
                true, false, canList);
        TypeProductListModel typeListModel;
        Set<Long> typeIdList = typeMap.keySet();
        for (Long id : typeIdList) {
            typeListModel = typeMap.get(id);
            if (null == typeListModel || typeListModel.list.size() == 0) continue;

            // The total is recomputed for each type group before its ticket is built.
            updateTotalAmt(typeListModel.list);

            lastOrderProductModel = null;//日志分割
            boolean isOk = false;
            TicketPrintBean ticketBean = new TicketPrintBean(pm);

            for (PrintFieldNew field : template.getNewTemplateFields()) {
                printTeam(field, ticketBean, workOrderModel, oldTableNm);

                if (field.isPrint()) {//强制打印info
                } else if (isBasePrint(field, ticketBean)) {

                } else if (printBaseOrder(workOrderModel, field, ticketBean)) {

                } else if (printChangeDesk(workOrderModel, field, ticketBean, oldTableNm)) {

                } else {
                    switch (field.fieldId) {
                        case goodsName: {//商品名 属性  改成自己的处理
                            ColumnLineBean columnLineBean = getColumnTitle(field);
                            addTitleColumn(columnLineBean, field, ticketBean);
                            // Numbering restarts at 1 on every group ticket.
                            dishIndex = 1;
                            if (field.showChildKey(FieldKeyNew.productType)) {
                                addProductType(typeListModel, field, ticketBean);
                            }

                            for (OrderProductModel product : typeListModel.list) {
                                addBackProductInfo(product, field, columnLineBean, ticketBean);
                                if (!product.isPckProduct()) {
                                    dishIndex++;
                                }
                                isOk = true;
                            }
                            addEndLine(field, ticketBean);
                            break;
                        }
                        default:
                            //可能打印了，也可能没有打印
                            addOtherField(field, ticketBean);
                            break;

                    }//end switch
                }
            }//end for

            checkTicketBean(isOk, pm, ticketBean, template);
        }
    }

    private void addBackProductInfo(OrderProductModel product, PrintFieldNew field, ColumnLineBean
            columnLineBean, TicketPrintBean ticketBean) {

        // Prints the dish with its full quantity; the per-unit layout calls the other overload
        // with count 1.
        addBackProductInfo(product, product.getGoodsNumber(), field, columnLineBean,
                ticketBean);
    }

    private void addBackProductInfo(OrderProductModel product, double count, PrintFieldNew field,
                                    ColumnLineBean
                                            columnLineBean, TicketPrintBean ticketBean) {

        // Every dish line written through here is also recorded as printed, which feeds the
        // unprinted-dish check.
        addProductInfo(workOrderModel, product, count, field, columnLineBean,
                ticketBean);

        //校验已经处理的商品
        backProductVerity(product, ticketBean);
    }

    protected void backProductVerity(OrderProductModel product, TicketPrintBean ticketBean) {
        // The ticket's id list is created on first use. Then the dish's detail number is added to
        // it, and the dish joins printProductList.
        if (null == ticketBean.getInfoIdList()) {
            ticketBean.setInfoIdList(new ArrayList<>());
        }
        ticketBean.getInfoIdList().add(Long.valueOf(product.getDetailNo()));
        printProductList.add(product);
    }

    private void updateTotalAmt(List<OrderProductModel> list) {
        // Sums getTotalDisAmt over dishes that are not deleted. Example: 1000, 500 and a deleted
        // 300 give 1500.
        totaAmt = 0;
        for (OrderProductModel op : list) {
            if (op.isDelete()) continue;
            totaAmt += op.getTotalDisAmt();
        }
    }

    /**
     * Set to true as soon as printProductList writes any dish line.
     */
    private boolean isHasProductList = false;

    private void printProductList(PrintFieldNew field, ColumnLineBean columnLineBean, TicketPrintBean
            ticketBean, List<OrderProductModel> list) {

        // Lines use orderModel, and numbering advances only for dishes that are not package
        // children.
        for (OrderProductModel product : list) {
            isHasProductList = true;//有打印商品
            addProductInfo(orderModel, product, field, columnLineBean, ticketBean);

            if (product.isPckProduct()) {

            } else {
                dishIndex++;
            }
        }
    }

    private void addBackProductType(PrintFieldNew field, TicketPrintBean ticketBean,
                                    List<OrderProductModel> productList) {

        // Writes one heading per non-empty product type in the given list, and only when the
        // template shows the product-type child field.
        if (field.showChildKey(FieldKeyNew.productType)) {
            Map<Long, TypeProductListModel> typeMap = TicketHelps.productListToTypeMap
                    (orderModel, false, true, false, productList);
            TypeProductListModel typeListModel;
            Set<Long> typeIdList = typeMap.keySet();
            for (Long id : typeIdList) {
                typeListModel = typeMap.get(id);
                if (null != typeListModel && typeListModel.list.size() != 0) {
                    addProductType(typeListModel, field, ticketBean);
                }
            }
        }
    }


    private void oneDishGroupPrintGoodsName(OrderModel orderMode, List<OrderProductModel> canList,
                                            PrintFieldNew field, TicketPrintBean ticketBean) {
    }
}
