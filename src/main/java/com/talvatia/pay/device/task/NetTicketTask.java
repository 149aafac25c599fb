/*
 * Routes network ticket jobs to network printers, running them on the calling thread instead of
 * through the base executor. startTask pops each queued NetTicketBean and picks a target: every
 * action when printId is null, a freshly built printer for the test id, or the printer mapped by
 * printId. doPrints then forwards the beans to the printer registered for that printer's host in
 * hostTicketPrintMaps. setNetworkTicketPrintMaps rebuilds actions and the host map, and printer
 * callbacks are passed on to the listener.
 */
package com.talvatia.pay.device.task;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.listener.OnActionCallback;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.translate.I18nUtils;

import java.util.LinkedHashMap;

public class NetTicketTask extends BaseTask<NetTicketBean, NetworkTicketPrint> implements OnActionCallback {

    public static final String TAG = "NetTicketTask";

    public NetTicketTask() {
        super();
    }

    public NetTicketTask(int num) {
        super(num);
    }

    LinkedHashMap<String, NetworkTicketPrint> networkTicketPrintMaps;
    /**
     * One printer per host: the first usable printer in map order wins, so several printIds that
     * share a host all print through it.
     */
    LinkedHashMap<String, NetworkTicketPrint> hostTicketPrintMaps = new LinkedHashMap<>(10);


    @Override
    public boolean canDoTask(boolean b) {
        // Code 2 means no printers are configured and code 3 means none can work right now; the
        // messages are sent only when b is true.
        if (actions.isEmpty()) {
            if (b) {
                XLog.i(" 打印机  ： 网络打印机未初始化");
                notifyMsg(2, I18nUtils.getString(R.string.wang_luo_da_yin_ji_wei_chu_shi_hua));
            }
            return false;
        } else if (!isCanTask()) {
            if (b) {
                notifyMsg(3, I18nUtils.getString(R.string.wang_luo_da_yin_ji_lian_jie_yi_chang_dzan_shi_wu_fa_da_yin));
            }
            return false;
        }

        return true;
    }

    @Override
    public boolean isCanTask() {
        return super.isCanTask();
    }

    @Override
    protected void startTask() {
        if (beanList.isEmpty()) {
            XLog.i("  startTask  1111  " + beanList.isEmpty());
            return;
        }
        NetTicketBean ticketBean = null;
        try {
            ticketBean = beanList.get(0);
            beanList.remove(0);
        } catch (Exception e) {
        }
        if (ticketBean == null) {
            XLog.i("NetTicketTask  ticketBean == null  ");
            return;
        }
        if (!canDoTask(true)) {
            startTask();
            XLog.i("  startTask   3333 startTask  ");
            return;
        }
        // A null printId sends the job to every configured printer, and each one forwards it to
        // its host's printer.
        if (ticketBean.printId == null) {
            for (NetworkTicketPrint networkTicketPrint : actions) {
                doPrints(networkTicketPrint, ticketBean);
            }
        } else if (NetworkTicketPrint.TEST_NET_TICKET.equals(ticketBean.printId)) {
            // The test id prints through a new printer built only from printerHost, bypassing the
            // configured maps.
            NetworkTicketPrint ticketPrint = new NetworkTicketPrint();
            ticketPrint.setHost(ticketBean.printerHost);
            doPrints(ticketPrint, ticketBean);
        } else {
            // An unknown printId yields null, which doPrints reports as an unavailable printer;
            // when no map was ever set, the item is dropped without a notice.
            if (networkTicketPrintMaps != null) {
                NetworkTicketPrint networkTicketPrint = networkTicketPrintMaps.get(ticketBean.printId);
                doPrints(networkTicketPrint, ticketBean);
            }
        }
        // Each queued item adds one recursive frame until the queue is empty.
        startTask();
    }

    private void doPrints(NetworkTicketPrint networkTicketPrint, NetTicketBean ticketBean) {
        Log.i(TAG, "发起网络打印操作");
        // A null printer is reported with the generic name 网络 and 无 as the host.
        if (networkTicketPrint == null || !networkTicketPrint.isCanTask()) {
            String name = "网络";
            String hostName = null;
            if (networkTicketPrint != null) {
                name = networkTicketPrint.getName();
                hostName = networkTicketPrint.getHost();
            }
            String message = name + "打印机的IP不可用（当前IP：" + (TextUtils.isEmpty(hostName) ? "无" : hostName) + "）";
            XLog.i(TAG + message);
            notifyMsg(3, message);
            return;
        }
        if (NetworkTicketPrint.TEST_NET_TICKET.equals(ticketBean.printId)) {
            // Test jobs print on the given printer itself, with no host lookup and no printId
            // stamping.
            networkTicketPrint.startTask(ticketBean.beans);
        } else {
            // Jobs are sent to the host's chosen printer, so each bean is first stamped with the
            // requested printId. A host missing from the map, meaning its printer was not usable
            // at the last reload, drops the job without a notice.
            NetworkTicketPrint ticketPrint = hostTicketPrintMaps.get(networkTicketPrint.getHost());
            if (ticketPrint != null) {
                for (TicketPrintBean printBean : ticketBean.beans) {
                    printBean.printId = ticketBean.printId;
                }
                ticketPrint.startTask(ticketBean.beans);
            }
        }
    }

    public void setNetworkTicketPrintMaps(LinkedHashMap<String, NetworkTicketPrint> networkTicketPrintMaps) {
        this.networkTicketPrintMaps = networkTicketPrintMaps;
        // Rebuilds actions and the host map at once, so the new printer set applies to the next
        // queued item.
        refreshUseAction();
    }

    public void refreshUseAction() {
        actions.clear();
        if (networkTicketPrintMaps != null) {
            for (NetworkTicketPrint value : networkTicketPrintMaps.values()) {
                if (value == null) continue;
                actions.add(value);
                // Registers this task as the callback so open and action results reach the
                // listener.
                value.setActionCallback(this);
            }
        }
        // The host map reflects printer readiness only as of this call; reloadHostList has to run
        // again to pick up printers that became usable later.
        reloadHostList();
    }

    public void reloadHostList() {
        hostTicketPrintMaps.clear();
        if (networkTicketPrintMaps != null) {
            for (NetworkTicketPrint value : networkTicketPrintMaps.values()) {
                if (value == null) continue;
                if (!value.isCanTask()) continue;
                if (!hostTicketPrintMaps.containsKey(value.getHost())) {
                    hostTicketPrintMaps.put(value.getHost(), value);
                }
            }
        }
    }

    @Override
    public void onOpenResult(boolean isConnect, String message) {
        // The connection outcome maps to code 0 for connected and 1 otherwise.
        notifyMsg(isConnect ? 0 : 1, message);
    }

    @Override
    public void onActionResult(int result, String message) {
        notifyMsg(result, message);
    }

    @Override
    protected void doTask(NetTicketBean ticketBean) throws DeviceException {

    }


    @Override
    public void onActionNopaper(boolean isNoPaper, TicketPrintBean printBean) {

    }


}
