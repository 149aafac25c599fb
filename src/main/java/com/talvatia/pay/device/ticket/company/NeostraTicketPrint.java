/*
 * Drives a built-in receipt printer through the vendor PrinterHelper singleton and reports
 * outcomes through the base class's notifyOpen and notifyAction. open binds the printer service
 * once, and the init callback reports whether the connection came up. workPrint turns a ticket
 * into raw ESC bytes, either from a stored hex command or built fresh, and sends them without
 * waiting; the print callback later maps the result code to a success or failure notice. Opening
 * the cash drawer tries the SDK first and otherwise writes a GPIO command through a shell on one
 * background thread.
 */
package com.talvatia.pay.device.ticket.company;

import android.content.Context;
import android.os.RemoteException;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.command.ESCTicketHelps;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.device.utils.ByteUtil;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.device.utils.WriteUtils;
import com.talvatia.pay.translate.I18nUtils;
import com.imin.printer.INeoPrinterCallback;
import com.imin.printer.InitPrinterCallback;
import com.imin.printer.PrinterHelper;

import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * NEOSTRA 内置打印机适配
 */
public class NeostraTicketPrint extends AbstractTicketAction {

    private static final String TAG = "NeostraTicketPrint";
    /**
     * The trailing newline ends the line on the shell's stdin, so the echo runs as a command.
     */
    private static final String CASHBOX_CMD_OPEN = "echo 1 > /sys/class/neostra_gpioctl/dev/gpioctl\n";

    /**
     * A single thread runs shell drawer writes one at a time, off the caller's thread.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final PrinterHelper printerHelper;
    /**
     * Stops open from binding twice; close and onDisconnected clear it so a later open binds
     * again.
     */
    private boolean initialized;
    /**
     * Volatile because the caller's thread sets it and the executor thread clears it; while it is
     * set, further drawer requests are dropped.
     */
    private volatile boolean writingCashBox;

    public NeostraTicketPrint(Context context) {
        super(context);
        printerHelper = PrinterHelper.getInstance();
    }

    @Override
    public synchronized void open() {
        if (initialized) {
            return;
        }
        initialized = true;
        printerHelper.initPrinterService(context, initPrinterCallback);
    }

    @Override
    public synchronized void close() {
        if (!initialized) {
            return;
        }
        printerHelper.deInitPrinterService(context);
        initialized = false;
    }

    @Override
    public synchronized void openCashBox() {
        // The SDK call is tried only when the status query reports ready; if it throws, control
        // falls through to the shell path.
        if (isCanTask()) {
            try {
                printerHelper.openDrawer();
                return;
            } catch (Exception e) {
                Log.e(TAG, "SDK open cash drawer failed", e);
            }
        }
        // The check and set run under the method's lock, so two callers cannot both queue a write;
        // only the background task clears the flag.
        if (writingCashBox) {
            return;
        }
        writingCashBox = true;
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                writeCashBoxCommand();
            }
        });
    }

    private void writeCashBoxCommand() {
        Process process = null;
        OutputStream outputStream = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            outputStream = process.getOutputStream();
            outputStream.write(CASHBOX_CMD_OPEN.getBytes());
            outputStream.flush();
            Log.i(TAG, "Cash drawer opened");
        } catch (Exception e) {
            Log.e(TAG, "Failed to open cash drawer", e);
        } finally {
            try {
                // The sleep runs before stdin is closed and the process destroyed, giving the
                // shell time to run the echo; being in finally, it runs even after a failed write,
                // and the flag stays set throughout.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    // ignore
                }
            }
            if (process != null) {
                process.destroy();
            }
            // Cleared last, so drawer requests that arrive during the delay and teardown are
            // ignored.
            writingCashBox = false;
        }
    }

    @Override
    public synchronized void workPrint(TicketPrintBean ticketPrintBean) throws DeviceException {
        if (!isCanTask()) {
            notifyAction(2, I18nUtils.getString(R.string.xiao_piao_da_yin_ji_bu_cun_zai));
            return;
        }
        try {
            byte[] data;
            // A stored ticket model carries pre-rendered ESC commands as a hex string; without
            // one, the commands are built from the bean.
            if (ticketPrintBean.getDbTicketModel() != null) {
                data = ByteUtil.hexStr2bytes(ticketPrintBean.getDbTicketModel().getEscCmd());
            } else {
                ESCCommand command = ESCTicketHelps.print(ticketPrintBean);
                data = WriteUtils.getBytes(command.getCommands(), command.getSize(), 1);
            }
            // Returns before printing finishes, so this method notifies only on exceptions while
            // building or sending; the print result arrives later in printCallback.
            printerHelper.sendRAWData(data, printCallback);
        } catch (Exception e) {
            Log.e(TAG, "Built-in printer write failed", e);
            notifyAction(5,
                    I18nUtils.getString(R.string.xiao_piao_da_yin_ji_da_yin_shi_bai_dqing_jian_cha_hou_zhong_shi));
        }
    }

    @Override
    public boolean isCanTask() {
        try {
            // Only status 0 counts as ready; any other value, or a thrown query, means
            // unavailable, and this gates both workPrint and the SDK drawer path.
            return printerHelper != null && printerHelper.getPrinterStatus() == 0;
        } catch (Exception e) {
            Log.e(TAG, "Failed to query printer status", e);
            return false;
        }
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.IN_DEVICE;
    }

    private final INeoPrinterCallback printCallback = new INeoPrinterCallback() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
        }

        @Override
        public void onReturnString(String value) throws RemoteException {
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {
            Log.e(TAG, "Printer exception: code=" + code + ", msg=" + msg);
        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {
            // Only code 1 is success (action 0); every other code reports action 5, the same as a
            // send failure.
            if (code == 1) {
                notifyAction(0, I18nUtils.getString(R.string.xiao_piao_da_yin_cheng_gong));
            } else {
                Log.e(TAG, "Print failed: code=" + code + ", msg=" + msg);
                notifyAction(5,
                        I18nUtils.getString(R.string.xiao_piao_da_yin_ji_da_yin_shi_bai_dqing_jian_cha_hou_zhong_shi));
            }
        }
    };

    private final InitPrinterCallback initPrinterCallback = new InitPrinterCallback() {
        @Override
        public void onConnected() {
            XLog.i(TAG + " initialized, version=" + printerHelper.getServiceVersion()
                    + ", status=" + printerHelper.getPrinterStatus());
            notifyOpen(true, BaseLanguage.success);
        }

        @Override
        public void onDisconnected() {
            // Reset without the lock so the next open call binds the service again.
            initialized = false;
            notifyOpen(false, BaseLanguage.failed);
        }
    };
}
