/*
 * Sends ticket jobs to the built-in and USB-style printers held in actions, diverting some jobs to
 * the network print path. execute decides for each bean whether to hand it to
 * SSDeviceManager.printNetTicket, and still queues it for the base executor unless the first
 * branch returned. doTask then prints on the action matching the bean's deviceType, or on every
 * usable action when the type is null. currentDeviceType records which connection type last
 * received a print.
 */
package com.talvatia.pay.device.task;

import android.util.Log;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.DeviceError;
import com.talvatia.pay.device.help.TicketPrintHelps;
import com.talvatia.pay.device.listener.OnActionCallback;
import com.talvatia.pay.device.listener.OnPrintListener;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class TicketTask extends BaseTask<TicketPrintBean, AbstractTicketAction> implements OnActionCallback {
    /**
     * Keyed by connection type; setActions copies its values into actions.
     */
    LinkedHashMap<DeviceConnectType, AbstractTicketAction> ticketActions;
    private OnPrintListener onPrintListener;
    //最近一次发起打印的连接类型
    private DeviceConnectType currentDeviceType = DeviceConnectType.USB;

    public TicketTask() {
        super();
    }

    public TicketTask(int num) {
        super(num);
    }

    @Override
    public synchronized void execute(TicketPrintBean bean) {
        Log.d("TicketTask", "execute:");
        XLog.i("   调用网络打印机去打印  开始   ");
        // In this mode network-typed jobs go only to the network path and are never queued here.
        if (bean.deviceType == DeviceConnectType.NETWORK && SettingConst.isZzsy) {
            SSDeviceManager.getInstance().printNetTicket(new NetTicketBean(bean));
            return;
        }
        boolean isNetWork = false;
        // A job with no type also goes to a usable network printer, and it is still queued below
        // so the local printers print it too.
        if (bean.deviceType == null && SSDeviceManager.getInstance().getNetworkTicketPrint() != null && SSDeviceManager.getInstance().getNetworkTicketPrint().isCanTask()) {
            SSDeviceManager.getInstance().printNetTicket(new NetTicketBean(bean));
            isNetWork = true;
        }
        XLog.i("   调用网络打印机去打印   isNetWork ： " + isNetWork);

        if (isNetWork && !isCanTask()) {
            Log.d("TicketTask", "isCanTask:" + isCanTask());
            Log.d("TicketTask", "isNetWork:" + isNetWork);
        }
        super.execute(bean);
    }

    @Override
    public boolean canDoTask(boolean b) {
        Log.d("TicketTask", "canDoTask:" + "isempty " + actions.isEmpty());
        if (actions.isEmpty()) {
            if (b) {
                notifyMsg(1, I18nUtils.getString(R.string.xiao_piao_nei_zhi_gusbda_yin_ji_wei_chu_shi_hua));
            }
            return false;
        }
        if (!isCanTask()) {
            XLog.i("isCanTask: " + false);
        }
        return true;
    }

    /**
     * Reports paper state for a single bean through the listener's (boolean, bean) overload.
     */
    protected void notifyMsg(boolean isSuccess, TicketPrintBean bean) {
        if (onPrintListener != null) {
            SSDeviceManager.getInstance().runUI(new Runnable() {
                @Override
                public void run() {
                    onPrintListener.onPrintResult(isSuccess, bean);
                }
            });
        }
    }

    @Override
    public void onOpenResult(boolean isConnect, String message) {

    }

    @Override
    public void onActionResult(int result, String message) {
    }

    @Override
    public void onActionNopaper(boolean isNoPaper, TicketPrintBean printBean) {
        // Paper present maps to success.
        notifyMsg(!isNoPaper, printBean);
    }

    @Override
    protected void doTask(TicketPrintBean taskBean) throws DeviceException {
        Log.d("TicketTask", "doTask:");
        // Wraps the single bean in a list, the form that doPrints takes.
        List<TicketPrintBean> printBeans = Arrays.asList(taskBean);
        // inTicketPrint is the switch for the built-in printer; when it is off, IN_DEVICE actions
        // do not print.
        boolean inTicketPrint = TicketPrintHelps.isTicketInCanUse();
        XLog.d("发起小票（内置/USB）打印操作   inTicketPrint: " + inTicketPrint);
        if (taskBean.deviceType == null) {
            XLog.d("    bean.deviceType  == null  " + actions);
            boolean isNet = SSDeviceManager.getInstance().getNetworkTicketPrint() != null && SSDeviceManager.getInstance().getNetworkTicketPrint().isCanTask();
            boolean isCurrentCanTask = false;
            boolean isExitCurrent = false;
            // isCurrentCanTask marks a usable built-in printer, and isExitCurrent marks a usable
            // printer of any other type.
            for (AbstractTicketAction ticketAction : actions) {
                if (ticketAction != null && ticketAction.isCanTask()) {
                    if (ticketAction.getDeviceConnectType() == DeviceConnectType.IN_DEVICE) {
                        isCurrentCanTask = true;
                    }
                    if (ticketAction.getDeviceConnectType() != DeviceConnectType.IN_DEVICE) {
                        isExitCurrent = true;
                    }
                }
            }
            // Example: only the built-in printer is usable, there is no network printer and the
            // switch is off. That gives isCurrentCanTask true with isExitCurrent, isNet and
            // inTicketPrint all false, so error 3 is reported and nothing prints.
            if (!isExitCurrent && !isNet && isCurrentCanTask && !inTicketPrint) {
                notifyMsg(3, I18nUtils.getString(R.string.xiao_piao_nei_zhi_gusbda_yin_ji_lian_jie_yi_chang_dzan_shi_wu_fa_da_yin));
                return;
            }
            // Every usable action prints the same list, so a job with no type can print on several
            // printers; currentDeviceType ends as the last type that printed.
            for (AbstractTicketAction ticketAction : actions) {
                if (ticketAction != null && ticketAction.isCanTask()) {
                    if (DeviceConnectType.IN_DEVICE == ticketAction.getDeviceConnectType() && !inTicketPrint) {
                        XLog.d("内置打印机开关关闭，不发起打印 ");
                        continue;
                    }
                    ticketAction.doPrints(printBeans);
                    // Records the type of the printer that printed.
                    currentDeviceType = ticketAction.getDeviceConnectType();
                }
            }
        } else {
            XLog.d("发起小票（内置/USB）打印操作action not null");
            // A typed job prints only on its mapped action; a missing or unusable action ends the
            // job without any notice.
            AbstractTicketAction ticketAction = ticketActions.get(taskBean.deviceType);
            if (ticketAction != null && ticketAction.isCanTask()) {
                // With the built-in switch off, a job aimed at the built-in printer is refused
                // with code 3.
                if (ticketAction.getDeviceConnectType() == DeviceConnectType.IN_DEVICE && !inTicketPrint) {
                    notifyMsg(3, I18nUtils.getString(R.string.xiao_piao_nei_zhi_gusbda_yin_ji_lian_jie_yi_chang_dzan_shi_wu_fa_da_yin));
                    return;
                }
                //发起打印
                ticketAction.doPrints(printBeans);
                currentDeviceType = taskBean.deviceType;
            }
        }
    }


    public void setActions(LinkedHashMap<DeviceConnectType, AbstractTicketAction> ticketActions) {
        // doTask looks up typed jobs in this map, so it has to be set before such jobs run.
        this.ticketActions = ticketActions;
        refreshUseAction();
    }

    public void refreshUseAction() {
        actions.clear();
        // Copies every value in map order and registers this task as the callback of each one.
        for (AbstractTicketAction value : ticketActions.values()) {
            actions.add(value);
            value.setActionCallback(this);
        }
    }

    /**
     * Only built-in printers receive the cash drawer command.
     */
    public void openCashBox() {
        for (AbstractTicketAction value : actions) {
            if (value != null && value.getDeviceConnectType() == DeviceConnectType.IN_DEVICE) {
                value.openCashBox();
            }
        }
    }

    /**
     * True maps to DeviceError.SUCCESS and false to DeviceError.ERROR_DATA.
     */
    protected void notifyMsg(final boolean isSuccess, final String message) {
        if (onPrintListener != null) {
            SSDeviceManager.getInstance().runUI(new Runnable() {
                @Override
                public void run() {
                    onPrintListener.onPrintResult(isSuccess ? DeviceError.SUCCESS : DeviceError.ERROR_DATA, message);
                }
            });
        }
    }

    /**
     * Starts as USB until the first print records a type.
     */
    public DeviceConnectType getCurrentDeviceType() {
        return currentDeviceType;
    }
}
