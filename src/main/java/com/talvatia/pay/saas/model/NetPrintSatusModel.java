package com.talvatia.pay.saas.model;

import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.saas.manager.NetPrintStatusManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One network printer in the status list: the printer, the result of its last status check and
 * whether its row starts a group (isShowTitle).
 */
public class NetPrintSatusModel {

    private NetworkTicketPrint networkTicketPrint;

    /** null until a check has run for this printer */
    private Boolean connected;

    private boolean isShowTitle;

    public NetPrintSatusModel(NetworkTicketPrint networkTicketPrint) {
        this.networkTicketPrint = networkTicketPrint;
    }

    /**
     * The printers SSDeviceManager holds for type (see SSDeviceManager.getNetTicketActions), each
     * with the result of the last NetPrintStatusManager check.
     */
    public static List<NetPrintSatusModel> getNetPrintList(int type) {
        List<NetPrintSatusModel> list = new ArrayList<>();
        for (NetworkTicketPrint print : SSDeviceManager.getInstance().getNetTicketActions(type)) {
            if (print == null) {
                continue;
            }
            NetPrintSatusModel model = new NetPrintSatusModel(print);
            model.connected = NetPrintStatusManager.getInstance().getStatus(print.getId());
            list.add(model);
        }
        return list;
    }

    public NetworkTicketPrint getNetworkTicketPrint() {
        return networkTicketPrint;
    }

    public Boolean getConnected() {
        return connected;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }
}
