/*
 * Runs print jobs one at a time by having a single background worker take tasks from a bounded
 * queue, while callers add work through addTask or the print helper methods. The instance is
 * created once, when the class loads, and its constructor starts the worker right away. stop and
 * activeService share the running flag and the executor field to pause the worker and later start
 * a new one. The two test-print methods bypass the queue and send their tickets straight to the
 * device manager.
 */
package com.talvatia.pay.saas.print;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.BarCodeBean;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.SimpleLineBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.TicketAlign;
import com.talvatia.pay.device.constants.TicketTextSize;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.jarmodel.OrderModel;
import com.talvatia.pay.saas.print.task.CasherPayTicketTask;
import com.talvatia.pay.saas.print.task.OrderTicketQueueTask;
import com.talvatia.pay.saas.print.task.PrintQueueTask;
import com.talvatia.pay.saas.print.task.TakeGoodsTicketTask;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class PrintManagerNew {
    private static final String TAG = "PrintManager";
    /**
     * The queue holds at most 5000 tasks, and offer on a full queue returns false instead of
     * blocking.
     */
    private final LinkedBlockingQueue<PrintQueueTask> tasks = new LinkedBlockingQueue<>(5000);
    /**
     * A single-thread executor means only one worker runs here, so queued tasks finish in the
     * order they were queued.
     */
    private ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * The flag is volatile because the worker thread reads it while stop and activeService write
     * it from other threads.
     */
    private volatile boolean running = true;

    public interface PrinterListener {
        void startPrint();
    }

    private PrintManagerNew() {
        start();
    }

    public void start() {
        // The worker keeps a local copy of its own executor, because activeService may later
        // replace the service field. An old worker then still sees its shut-down executor and
        // exits, rather than checking the new one.
        final ExecutorService own = service;
        own.execute(new Runnable() {
            @Override
            public void run() {
                XLog.i("PrintManager打印队列任务开启执行 ");
                while (running && !own.isShutdown()) {
                    try {
                        // take blocks until a task arrives, and shutdownNow on this executor
                        // interrupts it there.
                        PrintQueueTask task = tasks.take();
                        // A task that throws is only logged, so one bad job cannot end the loop
                        // for the jobs after it.
                        try {
                            task.work();
                        }catch (Exception e){
                            XLog.e(TAG + " 任务处理发生错误",e);
                        }
                    } catch (InterruptedException e) {
                        // The loop then re-checks running and its own executor. It exits if
                        // stop() cleared the flag or shut that executor down; otherwise it goes
                        // back to waiting.
                        XLog.e(TAG + " 服务停止，退出", e);
                    }
                }
            }
        });
    }

    /**
     * This never blocks, and it returns false when the manager is stopped or the queue already
     * holds 5000 tasks.
     */
    public boolean addTask(PrintQueueTask task) {
        if(!running){
            XLog.e(TAG + " running is stop");
            return false;
        }
        boolean offer = tasks.offer(task);
        if (!offer) {
            XLog.e(TAG + " add failed!");
        }
        return offer;
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    /**
     * shutdownNow interrupts the worker's blocking take. Tasks already in the queue are not
     * cleared, so they stay there until activeService starts a new worker.
     */
    public void stop() {
        running = false;
        service.shutdownNow();
    }

    /**
     * If stop was never called, the executor is still alive, and this only sets the flag. A new
     * executor and worker are created only after a shutdown.
     */
    public void activeService() {
        running = true;
        if (service.isShutdown()) {
            service = Executors.newSingleThreadExecutor();

            start();
            XLog.d(TAG + " 线程池关闭，重新初始化线程池及任务");
        }
    }



    private final static PrintManagerNew instance = new PrintManagerNew();

    public static PrintManagerNew getInstance() {
        return instance;
    }

    /**
     * 打印收银小票
     */
    public void printCasherPay(OrderModel orderModel) {
        // A null order is logged and dropped, and nothing is queued.
        if (orderModel == null) {
            XLog.e(TAG + " printCasherPay orderModel is null");
            return;
        }


        // 收银小票打印
        addTask(new CasherPayTicketTask(orderModel));
    }


    /**
     * Builds a single-copy test ticket for the given connection type and sends it straight to the
     * device ticket task, skipping the queue. The toast appears as soon as execute returns.
     */
    public void testTicketPrint(DeviceConnectType connectType) {

        TicketPrintBean bean = new TicketPrintBean();
        bean.setPrintCount(1);
        bean.setActionId("testTicketPrint");
        bean.deviceType = connectType;
        bean.addLineBean(PrintUtils.getTicketImageBean());
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.LEFT, I18nUtils.getString( R.string.she_bei_xu_lie_hao_b) + LMAppConfig.appSn));
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_BIG,TicketAlign.CENTER, I18nUtils.getString( R.string.order_print_test_ticket)));
        bean.addLineBean(new BarCodeBean("91627975203001"));
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.CENTER,I18nUtils.getString( R.string.order_print_test_finish)));
        bean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.CENTER,I18nUtils.getString( R.string.da_yin_shi_jian_b) + StringHelp.currentDateAndTime()));

        SSDeviceManager.getInstance()
                        .getTicketTask()
                        .execute(bean);
        AppInfoUtils.toast(I18nUtils.getString( R.string.toast_print_test_finish));

        XLog.d(TAG + " testTicketPrint 发起测试打印：connectType=" + connectType);
    }

    /**
     * Sends a single-copy test ticket to a network printer. The line after the test label shows
     * either a fixed USB-bridge text or the printer host, and a null printer returns before
     * anything is built.
     */
    public void testPrint(NetworkTicketPrint ticketPrint,boolean isUsbPrint) {
        XLog.d(TAG + " testPrint 发起测试 ticketPrint=" + ticketPrint + " isUsbPrint=" +isUsbPrint);
        if (ticketPrint == null) {
            return;
        }
        TicketPrintBean ticketPrintBean = new TicketPrintBean();
        ticketPrintBean.setPrintCount(1);
        ticketPrintBean.addLineBean(PrintUtils.getTicketImageBean());
        ticketPrintBean.addLineBean(PrintUtils.getTicketQrBean());
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.LEFT, I18nUtils.getString( R.string.she_bei_xu_lie_hao_b) + LMAppConfig.appSn));
        ticketPrintBean.setActionId("testPrint");
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.LEFT, I18nUtils.getString( R.string.ce_shi_da_yin_b) + (isUsbPrint ?  I18nUtils.getString( R.string.wang_kou_zhuan_nei_zhi_da_yin) : ticketPrint.getHost())));
        ticketPrintBean.addLineBean(new BarCodeBean("700096291627975203001"));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.LEFT,I18nUtils.getString( R.string.da_yin_wan_cheng_b) + ticketPrint.getHost()));
        ticketPrintBean.addLineBean(new SimpleLineBean(TicketTextSize.FONT_SIZE_NORMAL,TicketAlign.CENTER,I18nUtils.getString( R.string.da_yin_shi_jian_b) + StringHelp.currentDateAndTime()));
        // Three empty lines are added after the content at the end of the ticket.
        ticketPrintBean.addEmptyLine();
        ticketPrintBean.addEmptyLine();
        ticketPrintBean.addEmptyLine();

        NetTicketBean netBean;
        // The ticket carries the printer id when one exists, and otherwise uses the constructor
        // that takes no id.
        if (ticketPrint.getId() != null) {
            netBean = new NetTicketBean(ticketPrint.getId(), ticketPrintBean);
        } else {
            netBean = new NetTicketBean(ticketPrintBean);
        }

        // Errors from printNetTicket are logged and swallowed, so the "finished" toast below is
        // shown even when the print failed.
        try {
            XLog.d(TAG + " testPrint 发起测试打印：printId=" + netBean.printId);
            SSDeviceManager.getInstance().printNetTicket(netBean);
        }catch (Exception e){
            XLog.e( "testPrint 异常" , e);
        }



        AppInfoUtils.toast(I18nUtils.getString( R.string.toast_print_test_finish));
    }

    public void clearLogo() {
        PrintUtils.clearLogo();
    }

    /**
     * 支付订单后打印本地小票
     */
    public void printPayTicket(OrderModel orderModel, int tradePayType, boolean isReprint) {
        // On a pad build, nothing is queued.
        if (LMAppConfig.IS_PAD) {
            return;
        }
        // When the goods-order ticket is turned on, it replaces the checkout ticket, and
        // tradePayType and isReprint are not used on this path.
        if(SSAppConfig.getTicketConfig().isPrintGoodsOrderTicket()){
            XLog.d("打印取餐单就不打印结账单了 ");
            addTask(new TakeGoodsTicketTask(orderModel, 1));
            return;
        }
        addTask(new OrderTicketQueueTask(false, orderModel, tradePayType, isReprint));
    }

}
