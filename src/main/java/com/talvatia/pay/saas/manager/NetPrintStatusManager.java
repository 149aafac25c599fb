/*
 * Each startCheck call copies the printer list and posts a start, then probes the printers on one
 * timer thread, storing each result in statusMap and posting progress as it goes. The checking
 * flag and currentPrints are guarded by this object's monitor; they let check report an end only
 * when its run is still the current one, after removeTimer or a newer run it stays silent.
 * Listeners are read on the main thread when each posted message runs, not when it is posted.
 */
package com.talvatia.pay.saas.manager;

import android.os.Handler;
import android.os.Looper;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.listener.OnNetPrintStatusListener;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.translate.I18nUtils;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Checks whether the network printers answer on their print port, one after the other on a timer
 * thread, keeps each result by printer id and reports start, progress and end to the listener on
 * the main thread. Cloud printers are reached through the server and count as online.
 */
public class NetPrintStatusManager {
    private static final String TAG = "NetPrintStatusManager";
    private static final int PRINT_PORT = 9100;
    /**
     * Milliseconds per printer, so a run over five unreachable printers can take about ten seconds
     * before its end is posted.
     */
    private static final int CONNECT_TIMEOUT = 2000;

    private static volatile NetPrintStatusManager instance;

    /**
     * Printer id to the last result; removeTimer and new runs leave older entries in place, so
     * getStatus can return a result from an earlier run.
     */
    private final Map<String, Boolean> statusMap = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnNetPrintStatusListener onNetPrintStatusListener;
    private OnNetPrintStatusListener onTimerCheckListener;
    private Timer timer;
    private volatile boolean checking;
    /**
     * The list of the run allowed to report its end; check compares it by identity.
     */
    private List<NetworkTicketPrint> currentPrints;

    public static NetPrintStatusManager getInstance() {
        if (instance == null) {
            synchronized (NetPrintStatusManager.class) {
                if (instance == null) {
                    instance = new NetPrintStatusManager();
                }
            }
        }
        return instance;
    }

    public void setOnNetPrintStatusListener(OnNetPrintStatusListener listener) {
        this.onNetPrintStatusListener = listener;
    }

    public void removeOnCheckListener() {
        this.onNetPrintStatusListener = null;
    }

    public void removeOnTimerCheckListener() {
        this.onTimerCheckListener = null;
    }

    /** Result of the last check of the printer with this id, null when it was never checked. */
    public Boolean getStatus(String printId) {
        return printId == null ? null : statusMap.get(printId);
    }

    /**
     * Checks the printers of SSDeviceManager.getNetTicketActions(type). A call while a check runs
     * is ignored; that check's end is reported to the listener set now.
     */
    public synchronized void startCheck(int type) {
        if (checking) {
            return;
        }
        checking = true;
        // The copy keeps the timer thread's list apart from whatever SSDeviceManager later does
        // with its own list.
        final List<NetworkTicketPrint> prints = new ArrayList<>(SSDeviceManager.getInstance().getNetTicketActions(type));
        currentPrints = prints;
        postStart();
        // Recreated after removeTimer, because a cancelled Timer cannot schedule new tasks.
        if (timer == null) {
            timer = new Timer("netPrintStatus");
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                check(prints);
            }
        }, 0);
    }

    /** Stops the check thread; a check that is under way does not report its end. */
    public synchronized void removeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        checking = false;
    }

    private void check(List<NetworkTicketPrint> prints) {
        int failCount = 0;
        for (int i = 0; i < prints.size(); i++) {
            NetworkTicketPrint print = prints.get(i);
            boolean online = isOnline(print);
            // Stored before the end test, so a run that removeTimer cancelled mid-loop still
            // updates statuses, since Timer.cancel does not stop a task already running.
            statusMap.put(print.getId(), online);
            if (!online) {
                failCount++;
            }
            String text = I18nUtils.getString(online ? R.string.zai_xian : R.string.li_xian);
            // Fraction done: the second of four printers gives 2/4 = 0.5; an empty list never
            // enters the loop, so nothing is divided by zero.
            postProgress((i + 1f) / prints.size(), print.getName(), text);
        }
        synchronized (this) {
            // Example: removeTimer then startCheck during a run gives a new list, so the old run
            // returns here without clearing the new run's flag or posting an end.
            if (!checking || currentPrints != prints) {
                return;
            }
            checking = false;
        }
        // Two offline printers give the offline text followed by " 2"; when all printers are
        // online the message is empty.
        String msg = failCount == 0 ? "" : I18nUtils.getString(R.string.li_xian) + " " + failCount;
        postEnd(failCount == 0, msg);
    }

    private boolean isOnline(NetworkTicketPrint print) {
        PrintDeviceModel model = print.getPrintDeviceModel();
        // Cloud printers are tested first and never opened by socket, even when they cannot take
        // tasks.
        if (model != null && model.isCloud()) {
            return true;
        }
        // A printer that cannot take tasks is counted offline without trying to connect.
        if (!print.isCanTask()) {
            return false;
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(print.getHost(), PRINT_PORT), CONNECT_TIMEOUT);
            return true;
        } catch (Exception e) {
            XLog.i(TAG + " " + print.getHost() + " 连接失败 " + e.getMessage());
            return false;
        } finally {
            try {
                // Closed whether connect succeeded or threw, so no socket stays open after a
                // probe.
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void postStart() {
        mainHandler.post(() -> {
            OnNetPrintStatusListener listener = onNetPrintStatusListener;
            if (listener != null) {
                listener.onNetPrintCheckStart();
            }
        });
    }

    private void postProgress(float progress, String title, String text) {
        mainHandler.post(() -> {
            OnNetPrintStatusListener listener = onNetPrintStatusListener;
            if (listener != null) {
                listener.onNetPrintCheckProgress(progress, title, text);
            }
        });
    }

    private void postEnd(boolean success, String msg) {
        mainHandler.post(() -> {
            OnNetPrintStatusListener listener = onNetPrintStatusListener;
            if (listener != null) {
                listener.onNetPrintCheckEnd(success, msg);
            }
            // The timer listener hears only the end of a run, after the check listener.
            OnNetPrintStatusListener timerListener = onTimerCheckListener;
            if (timerListener != null) {
                timerListener.onNetPrintCheckEnd(success, msg);
            }
        });
    }
}
