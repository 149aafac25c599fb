/*
 * Groups one or more ticket print beans under a print id for a network print submission, with an
 * optional target host. Every constructor starts a fresh list. The single-bean constructor picks
 * the main label or main ticket id from isLabelCmd(). getTicketPrintBean wraps a stored ticket
 * under its uuid.
 */
package com.talvatia.pay.device.bean;

import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.saas.model.DBTicketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络打印提交信息
 */
public class NetTicketBean {
    public String printId;
    public List<TicketPrintBean> beans;
    public String printerHost; //目标ip

    public NetTicketBean() {
        beans = new ArrayList<>(10);
    }

    public NetTicketBean(String printId, TicketPrintBean bean) {
        beans = new ArrayList<>(10);
        this.printId = printId;
        beans.add(bean);
    }

    public NetTicketBean(TicketPrintBean bean) {
        beans = new ArrayList<>(10);
        if (bean.isLabelCmd()) {
            printId = NetworkTicketPrint.MAIN_LABEL;
        } else {
            printId = NetworkTicketPrint.MAIN_TICKET;
        }
        beans.add(bean);
    }

    /**
     * The new TicketPrintBean holds only the stored model. Its width and copy count come from the
     * app ticket config, through the default constructor.
     */
    public static NetTicketBean getTicketPrintBean(DBTicketModel dbticket) {
        TicketPrintBean ticket = new TicketPrintBean();
        ticket.setDbTicketModel(dbticket);
        return new NetTicketBean(dbticket.getTicketUuid(), ticket);
    }

    public void add(TicketPrintBean bean) {
        this.beans.add(bean);
    }
}
