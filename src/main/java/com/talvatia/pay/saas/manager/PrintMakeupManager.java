/*
 * Retries unprinted tickets on a private HandlerThread. setEnableSync(true) schedules makeupTask
 * one minute ahead. Each run reads every stored ticket through SqliteProductManager, sends those
 * whose needPrint() is true to SSDeviceManager, and schedules itself again. setEnableSync(false)
 * removes the pending run. startPrintMakeup checks enableSync first, so a run that starts after
 * disabling does nothing and does not reschedule.
 */
package com.talvatia.pay.saas.manager;

import android.os.Handler;
import android.os.HandlerThread;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.saas.model.DBTicketModel;

import java.util.List;

/**
 * Print make-up: while logged in, the stored tickets that were not printed yet are sent to their
 * printers again every minute (the printer skips one that got printed meanwhile).
 */
public class PrintMakeupManager {

    private static final String TAG = "PrintMakeupManager";
    /**
     * 60 * 1000 = 60000 ms between rounds.
     */
    private static final long MAKEUP_SPACE = 60 * 1000;

    private static PrintMakeupManager instance;

    private final Handler handler;
    /**
     * A single Runnable instance, so removeCallbacks can find and drop the run that was posted
     * earlier.
     */
    private final Runnable makeupTask = this::startPrintMakeup;
    /**
     * Written by the caller of setEnableSync and read on the printMakeup handler thread.
     */
    private boolean enableSync;

    public synchronized static PrintMakeupManager getInstance() {
        if (instance == null) {
            instance = new PrintMakeupManager();
        }
        return instance;
    }

    private PrintMakeupManager() {
        // The database reads and print calls run on this dedicated looper, not on the caller's
        // thread.
        HandlerThread thread = new HandlerThread("printMakeup");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void setEnableSync(boolean enableSync) {
        // Repeating the current value returns early, so enabling twice does not restart the
        // one-minute wait.
        if (this.enableSync == enableSync) {
            return;
        }
        this.enableSync = enableSync;
        // Drops any queued run before posting a new one, so this path leaves at most one pending
        // round.
        handler.removeCallbacks(makeupTask);
        if (enableSync) {
            handler.postDelayed(makeupTask, MAKEUP_SPACE);
        }
    }

    private void startPrintMakeup() {
        if (!enableSync) {
            return;
        }
        // An exception from any ticket ends the rest of that round, but the round is still
        // rescheduled below.
        try {
            List<DBTicketModel> tickets = SqliteProductManager.getInstance().findDBTickets();
            for (DBTicketModel ticket : tickets) {
                if (ticket.needPrint()) {
                    XLog.i(TAG + " 补打 " + ticket);
                    SSDeviceManager.getInstance().printTicket(NetTicketBean.getTicketPrintBean(ticket));
                }
            }
        } catch (Exception e) {
            XLog.e(TAG + " 补打失败", e);
        }
        // Rescheduled after the work finishes, so each round starts a minute after the previous
        // one ended.
        handler.postDelayed(makeupTask, MAKEUP_SPACE);
    }
}
