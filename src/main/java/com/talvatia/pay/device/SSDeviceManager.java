/*
 * A process-wide singleton that finds the terminal's receipt printers, registers them as print
 * actions and sends print jobs to a local task queue or a network task queue. init must run first.
 * It stores the context and builds the local actions: a vendor built-in printer chosen by
 * manufacturer, BLE, USB and a main network printer. It passes them to the local ticket task, then
 * listens for USB attach and detach and scans attached printers after a delay. USB events go
 * through checkUsbAction, which binds the one USB action to a built-in or configured printer.
 * Network printers sit in a UUID-keyed map that loadNetTickets rebuilds, and a main-looper handler
 * retries USB reconnection with a growing delay.
 */
package com.talvatia.pay.device;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.device.action.FUCashBoxAction;
import com.talvatia.pay.device.bean.NetTicketBean;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.cardpay.AppUtils;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.listener.OnUsbPermissionCallback;
import com.talvatia.pay.device.task.NetTicketTask;
import com.talvatia.pay.device.task.TicketTask;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.device.ticket.company.BLETicketPrint;
import com.talvatia.pay.device.ticket.company.NeostraTicketPrint;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.device.ticket.company.OtherTicketPrint;
import com.talvatia.pay.device.ticket.company.SunmiTicketPrint;
import com.talvatia.pay.device.ticket.company.SunmiTicketPrintNew;
import com.talvatia.pay.device.ticket.company.TianZhiHeTicketPrint;
import com.talvatia.pay.device.ticket.company.USBTicketPrint;
import com.talvatia.pay.device.usb.OnUsbListener;
import com.talvatia.pay.device.usb.USBController;
import com.talvatia.pay.device.usb.USBSupper;
import com.talvatia.pay.device.utils.DeviceSharePrefUtil;
import com.talvatia.pay.device.utils.DeviceUtils;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.config.SettingConst;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.utils.DBSharedUtil;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class SSDeviceManager implements SettingConst.SystemConfigType.DeviceConfigType {

    public static final String COMPANY_ROCKHIP = "ROCKCHIP";
    public static final String COMPANY_XIAOMI = "XIAOMI";
    public static final String COMPANY_XINYI = "TH";
    public static final String COMPANY_HCD = "HCD";
    public static final String COMPANY_HCD_TALVATIA = "MX";
    public static final String COMPANY_SUNMI = "SUNMI";
    public static final String COMPANY_HUAWEI = "HUAWEI";
    public static final String COMPANY_LIANDI = "VELLEREL";
    public static final String COMPANY_XDL = "NEWLAND";
    public static final String COMPANY_NEOSTRA = "NEOSTRA";
    public static final String COMPANY_IMIN_TE = "IMIN TECHNOLOGY";
    public static final String COMPANY_TONGLIANG = "NORYOX";
    public static final String COMPANY_TIANZHIHE = "TZH";//天芝禾
    public static final String COMPANY_TIANZHIHE_NEW = "FACEPOS";//天芝禾 新壳
    public static final String COMPANY_ALLWINNER = "ALLWINNER";//全志
    public static final String COMPANY_MT = "MTDP";

    public static final String DEVICE_RK3288 = "RK3288"; //系统板

    public static final List<String> QH_WEIGHT_LIST = Arrays.asList("QH_GS-3568-A");

    public static final String DEVICE_VELLEREL_C20Pro = "C20PRO";

    public static final List<String> GF_DEVICE_LIST = Arrays.asList("GI-3568-C", "G-3566-01",
            "GS-3566-A","GI-3568-C");
    public static final List<String> DEFAULT_APP_SN = Arrays.asList(COMPANY_LIANDI, COMPANY_HCD_TALVATIA);

    /**
     * 带内置USB小票机的厂商
     */
    public static final List<String> COMPANY_IN_USB_PRINT_LIST = Arrays.asList(COMPANY_HCD, COMPANY_ALLWINNER, COMPANY_ROCKHIP, COMPANY_NEOSTRA, COMPANY_HCD_TALVATIA);

    /**
     * Upper-cased once at class load, so the equals and contains checks against the upper-case
     * vendor and model constants work regardless of how the platform reports case.
     */
    public static final String DEVICE_NAME = Build.DEVICE.toUpperCase();
    public static final String DEVICE_COMPANY = Build.MANUFACTURER.toUpperCase();
    public static final String DEVICE_MODEL = Build.MODEL.toUpperCase();
    /**
     * Built by an anonymous ArrayList subclass that copies both model lists at class load;
     * duplicate entries are kept.
     */
    public static final List<String> LCD_ERROR_LIST = new ArrayList<String>() {{
        addAll(QH_WEIGHT_LIST);
        addAll(GF_DEVICE_LIST);
    }};

    /**
     * The only message code the main handler reacts to; it triggers usbDeviceReconnect.
     */
    public static final int MSG_DEVICE_RELAY_CONNECT_USB = 10000;

    public static final int MSG_DEVICE_RELAY_CONNECT_BLUETOOTH = 10001;

    private static final String TAG = "SSDeviceManager";

    /**
     * Set only through setDeviceModelList; loadNetTickets takes its own list argument and does not
     * touch this field.
     */
    private List<PrintDeviceModel> deviceModelList;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile SSDeviceManager manager;
    private Context context;

    /**
     * Local queue for the vendor, BLE and USB actions; it receives the action map at the end of
     * loadTicketPrint.
     */
    private TicketTask ticketTask = new TicketTask(3);

    /**
     * Keyed by connection type, so there is at most one action per type; a second addTicketAction
     * with the same type replaces the first but keeps its original iteration position.
     */
    private LinkedHashMap<DeviceConnectType, AbstractTicketAction> ticketActions = new LinkedHashMap<>();

    private NetTicketTask netTicketTask = new NetTicketTask(10);// 网络打印任务管理器

    /**
     * Passed to netTicketTask after each rebuild in loadNetTickets, and in the isZzsy mode once
     * during loadTicketPrint.
     */
    private LinkedHashMap<String, NetworkTicketPrint> netTicketActions = new LinkedHashMap<>();// 网络打印机，按打印机UUID区分

    private LinkedHashMap<String, NetworkTicketPrint> smallNetTicketActions = new LinkedHashMap<>();// 网络打印机,用于前台,会加载所有支持前台打印的

    /**
     * Maps a printer UUID to whether USB printing is enabled for it; saved as one JSON string by
     * settingUsePrint and read back by loadUsePrintSetting.
     */
    JSONObject usbPrintJsonObject = new JSONObject();

    /**
     * The single USB action; checkUsbAction and usbDeviceReconnect rebind it to whichever device
     * matches, so one USB receipt printer is driven at a time.
     */
    private USBTicketPrint usbTicketPrint;//USB打印

    /**
     * Main network printer; loadNetTickets inserts it under MAIN_TICKET when that key is missing
     * from the map.
     */
    private NetworkTicketPrint networkTicketPrint;

    /**
     * Created with the host "test" in loadTicketPrint and put in neither printer map.
     */
    private NetworkTicketPrint testNetworkTicketPrint;

    /**
     * Assigned only in the vendor branches whose action also serves as a cash box; stays null
     * otherwise.
     */
    private FUCashBoxAction cashBoxAction;

    /**
     * Counts consecutive failed reconnects of the USB receipt printer; reset to zero on success or
     * when no reconnect is needed.
     */
    private int connectUsbTicketCount;//小票串口连接次数

    private int connectUsbLabelCount;//标签串口连接次数

    BLETicketPrint bleTicketPrint;

    private FyDeviceListener fyDeviceListener;

    /**
     * Bound to the main looper, so reconnect messages and runUI tasks run on the UI thread.
     */
    private Handler mainHandler;

    /**
     * Receives the localized reconnect warning from usbDeviceReconnect.
     */
    public interface FyDeviceListener {
        void fyDeviceMsg(String msg);
    }

    public static SSDeviceManager getInstance() {
        if (manager == null) {
            synchronized (SSDeviceManager.class) {
                if (manager == null) {
                    manager = new SSDeviceManager();
                }
            }
        }
        return manager;
    }

    /**
     * Only the handler is built here; context stays null until init.
     */
    private SSDeviceManager() {
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_DEVICE_RELAY_CONNECT_USB) {
                    //重连
                    usbDeviceReconnect();
                }
                // Returning false lets the Handler's own handleMessage run after this callback.
                return false;
            }
        });
    }

    /**
     * Call before any printing. loadTicketPrint needs the context stored just above, and the USB
     * listener is registered only after the actions exist, because checkUsbAction dereferences
     * usbTicketPrint.
     */
    public void init(final Context context) {
        this.context = context;
        XLog.i("SSDeviceManager 初始化 ");
        DeviceSharePrefUtil.init(context);
        USBController.getInstance().init(context);
        loadTicketPrint();
        USBController.getInstance().setOnUsbListener(new OnUsbListener() {
            @Override
            public void onUsbAttached(final UsbDevice device) {
                // checkUsbAction runs from the Runnable that requestPermissionSilent invokes, not
                // directly from the attach event.
                USBController.getInstance().requestPermissionSilent(device, new Runnable() {
                    @Override
                    public void run() {
                        checkUsbAction(true, device);
                    }
                });
            }

            @Override
            public void onUsbDetached(UsbDevice device) {
                // Detach needs no permission request; checkUsbAction closes the USB action when
                // the device matches.
                checkUsbAction(false, device);
            }
        });
        // The first full scan waits 5 s after init and runs on the main thread; the 50 ms sleep
        // blocks that thread briefly before scanning.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkUsbDevice();
            }
        }, 5000);
    }

    /**
     * 首次开机加载，加载完成后 调用 刷新任务管理器的任务进度
     */
    public void checkUsbDevice() {
        // A null type asks findAllUsbPrinter for every printer. With no devices the task is
        // refreshed at once; otherwise it is refreshed only after the last device's permission
        // step.
        final List<UsbDevice> list = findUSBDeviceList(null);
        if (list.isEmpty()) {
            getTicketTask().refreshUseAction();
            return;
        }
        requestPermissionSequentially(list, 0, new Runnable() {
            @Override
            public void run() {
                getTicketTask().refreshUseAction();
            }
        });
    }

    /**
     * Handles one device at a time. When permission is already held, requestPermission returns
     * true and the next index runs right away; otherwise the callback moves the chain on, so a
     * callback that never fires stalls the remaining devices and onAllDone. Example with three
     * devices where only the second lacks permission: index 0 is handled inline, index 1 waits for
     * its callback, and index 2 and then onAllDone run from inside that callback.
     */
    private void requestPermissionSequentially(final List<UsbDevice> list, final int index, final Runnable onAllDone) {
        if (index >= list.size()) {
            if (onAllDone != null) {
                onAllDone.run();
            }
            return;
        }
        UsbDevice device = list.get(index);

        boolean hasPermission = USBController.getInstance().requestPermission(device, new OnUsbPermissionCallback() {
            @Override
            public void onUsbPermissionEvent(UsbDevice device, boolean granted) {
                // A denied device is skipped, but the chain still advances.
                if (granted) {
                    checkUsbAction(true, device);
                }
                requestPermissionSequentially(list, index + 1, onAllDone);
            }
        });

        if (hasPermission) {
            checkUsbAction(true, device);
            requestPermissionSequentially(list, index + 1, onAllDone);
        }
    }

    public void checkUsbAction(boolean add, UsbDevice device) {
        if (add) {
            // Runs only on attach and before the configured UUIDs are read below.
            DeviceUtils.initDefaultDevice(device);
        }

        String newUUid = DeviceUtils.getDeviceUUID(device);
        String usbTicketUUID = SSAppConfig.getDeviceConfig().getUsbTicket();
        String labelUUID = SSAppConfig.getDeviceConfig().getUsbLabel();
        String elecBalanceUUID = SSAppConfig.getDeviceConfig().getUsbWeight();
        String tsplUUID = SSAppConfig.getDeviceConfig().getUsbTspl();
        StringBuffer buffer = new StringBuffer();
        buffer.append("\n监测到USB =[" + device).append("]\nadd=").append(add).append("    newUUid=[").append(newUUid).append("]\nusbTicketUUID = [");
        buffer.append(usbTicketUUID).append("]\nlabelUUID = [")
                .append(labelUUID).append("]\nelecBalanceUUID = [").append(elecBalanceUUID)
                .append("]\ntsplUUID = [").append(tsplUUID).append("]\n");
        com.talvatia.pay.device.utils.Log.i(TAG, buffer.toString());
        // Takes the external-printer branch unless this hardware is known to carry a built-in USB
        // printer (by device name, vendor list or model list) and USBSupper also recognises this
        // device as that built-in one.
        if ((!DEVICE_RK3288.equals(DEVICE_NAME) && !COMPANY_IN_USB_PRINT_LIST.contains(DEVICE_COMPANY) && !QH_WEIGHT_LIST.contains(SSDeviceManager.DEVICE_MODEL))
                || !USBSupper.isInUSBPrint(device)) {
            // 增加USB 打印机
            if (usbTicketUUID != null && isDeviceUUid(usbTicketUUID, newUUid)) {//使用USB打印机且该设备是USB打印机
                // An external printer is bound only when its UUID equals the configured USB ticket
                // UUID; any other USB device is ignored here.
                XLog.i("SSDeviceManager add=" + add + " 添加USB打印机 ：" + device);
                if (add) {
                    usbTicketPrint.setUsbDevice(device);
                    usbTicketPrint.open();
                } else {
                    usbTicketPrint.close();
                }
            }
        } else {
            XLog.i("SSDeviceManager add=" + add + " 内置USB 打印机 ：" + device);
            if (add) {//若是内置小票打印机
                usbTicketPrint.setUsbDevice(device);
                usbTicketPrint.open();
                // Attaching the built-in printer rewrites the ticket config: the ticket device
                // becomes IN_DEVICE and this UUID becomes the USB ticket UUID, which is what
                // usbDeviceReconnect later searches for.
                SSAppConfig.getDeviceConfig().setTicketDevice(DeviceConnectType.IN_DEVICE.getValue());
                SSAppConfig.getDeviceConfig().setUsbTicket(newUUid);
            } else {
                // Detaching the built-in device closes the USB action without comparing it to the
                // stored UUID.
                usbTicketPrint.close();
            }
        }
    }

    public void runUI(Runnable runnable) {
        // Queued on the main looper and run later in message order, never synchronously inside
        // this call.
        mainHandler.post(runnable);
    }

    public List<UsbDevice> findUSBDeviceList(String type) {
        return USBController.getInstance().findAllUsbPrinter(type);
    }

    /**
     * Order matters. BLE is created after the vendor branch so it can become the main action when
     * no vendor printer was chosen. setActions runs last so the task gets the full map of BLE,
     * vendor and USB actions.
     */
    private void loadTicketPrint() {
        XLog.d("初始化 loadTicketPrint");
        AbstractTicketAction printAction = null;

        // VELLEREL registers no vendor printer and ends up with BLE as its main action. The default
        // branch adds a vendor printer only when the device service app is installed.
        switch (DEVICE_COMPANY) {
            case COMPANY_SUNMI:
                boolean isNewVersion = DeviceUtils.isNewSunmiPrintVersion(context);
                Log.d(TAG, "商米内置打印机 isNewVersion: " + isNewVersion);
                // The newer vendor action is used when the service reports the new print version
                // or when the model name starts with K; only that path also becomes the cash box.
                if (isNewVersion || DEVICE_MODEL.startsWith("K")) {
                    cashBoxAction = printAction = new SunmiTicketPrintNew(context);
                } else {
                    SunmiTicketPrint sunmiTicketPrint = new SunmiTicketPrint(context);
                    printAction = sunmiTicketPrint;
                    sunmiTicketPrint.setPrintStatus(true);
                }
                break;
            case COMPANY_LIANDI:
                break;
            case COMPANY_NEOSTRA:
            case COMPANY_IMIN_TE:
                cashBoxAction = printAction = new NeostraTicketPrint(context);
                break;
            case COMPANY_TIANZHIHE:
                // This action gets the USB printers returned for an empty type filter at load
                // time.
                cashBoxAction = printAction = new TianZhiHeTicketPrint(context, findUSBDeviceList(""));
                break;
            default:
                if (AppUtils.isAppInstalled(context, "com.peldarex.deviceservice")) {
                    XLog.d("other print ticket");
                    printAction = new OtherTicketPrint(context);
                }
                break;
        }

        bleTicketPrint = new BLETicketPrint(context);

        // Without a vendor printer, BLE becomes printAction and is opened and registered once,
        // below; otherwise BLE is opened and registered here, ahead of the vendor action.
        if (printAction == null) {
            printAction = bleTicketPrint;
        } else {
            bleTicketPrint.open();
            addTicketAction(bleTicketPrint);
        }
        changeTicketConfig();

        if (printAction != null) {
            printAction.open();
            addTicketAction(printAction);
        }

        // Registered without calling open; it opens when checkUsbAction or usbDeviceReconnect
        // binds a device.
        usbTicketPrint = new USBTicketPrint(context);
        addTicketAction(usbTicketPrint);

        // Only in this mode is the main network printer put in netTicketActions under MAIN_TICKET
        // and handed to the network task. In the other mode it reads the host stored under
        // 005001_net and stays out of the map until loadNetTickets adds it.
        if (SettingConst.isZzsy) {
            networkTicketPrint = new NetworkTicketPrint();
            String networkHost = SSAppConfig.getDeviceConfig().getNetTicket();
            XLog.d("networkHost: " + networkHost);
            networkTicketPrint.setHost(networkHost);
            networkTicketPrint.setTicket(true);
            netTicketActions.put(NetworkTicketPrint.MAIN_TICKET, networkTicketPrint);
            netTicketTask.setNetworkTicketPrintMaps(netTicketActions);
        } else {
            networkTicketPrint = new NetworkTicketPrint();
            String host = SSAppConfig.getDeviceConfig().getDevice("005001_net");
            networkTicketPrint.setHost(host);
            networkTicketPrint.setTicket(true);
        }

        testNetworkTicketPrint = new NetworkTicketPrint();
        testNetworkTicketPrint.setHost("test");

        ticketTask.setActions(ticketActions);
    }

    public void exit() {
        // Unbinds the USB receiver and drops the context; the singleton, its actions and any
        // pending handler messages stay in memory.
        USBController.getInstance().unbindUSBReceiver();
        context = null;
    }

    private void addTicketAction(AbstractTicketAction ticketAction) {
        // Each action gets the ticket config current at registration time.
        ticketActions.put(ticketAction.getDeviceConnectType(), ticketAction);
        ticketAction.setConfig(SSAppConfig.getTicketConfig());
    }

    public boolean useUSBPrint(String uuid) {
        // optBoolean gives false for an unknown UUID, so USB printing is off by default for any
        // printer.
        return usbPrintJsonObject.optBoolean(uuid);
    }

    /**
     * The whole map is written back as one string under the key usbPrintJsonObject after each
     * change; any failure is only logged.
     */
    public void settingUsePrint(String uuid, boolean shouldUse) {
        if (usbPrintJsonObject == null) {
            loadUsePrintSetting();
        }
        try {
            usbPrintJsonObject.put(uuid, shouldUse);
            DBSharedUtil.put("usbPrintJsonObject", usbPrintJsonObject.toString());
        } catch (Exception e) {
            Log.e(TAG, "settingUsePrint error", e);
        }
    }

    /**
     * The saved object replaces the in-memory one only when the stored string is non-empty and
     * parses. Otherwise the current object stays, or a new empty one is made when there is none.
     */
    public void loadUsePrintSetting() {
        try {
            String objectStr = DBSharedUtil.get("usbPrintJsonObject", null);
            if (!TextUtils.isEmpty(objectStr)) {
                usbPrintJsonObject = new JSONObject(objectStr);
            }
        } catch (Exception e) {
            Log.e(TAG, "loadUsePrintSetting error", e);
        }
        if (usbPrintJsonObject == null) {
            usbPrintJsonObject = new JSONObject();
        }
    }

    public void printNetTicket(TicketPrintBean bean) {
        // This overload queues on the local ticket task; the NetTicketBean overload below uses the
        // network task.
        ticketTask.execute(bean);
    }

    /**
     * Returns null when no action with the IN_DEVICE type was registered.
     */
    public AbstractTicketAction getInTicketAction() {
        return getInstance().getTicketActions().get(DeviceConnectType.IN_DEVICE);
    }

    /**
     * Saves the host under the same 005001_net key that loadTicketPrint reads in the non-isZzsy
     * mode, then makes the network task reload its hosts; does nothing before loadTicketPrint has
     * run.
     */
    public void networkTicketPrintHost(String host) {
        if (networkTicketPrint == null) {
            return;
        }
        networkTicketPrint.setHost(host);
        SSAppConfig.getDeviceConfig().setDevice("005001_net", host);
        netTicketTask.reloadHostList();
    }

    public boolean ticketCanPrint(AbstractTicketAction action) {
        // Null-safe: a missing action counts as unable to print.
        return action != null && action.isCanTask();
    }

    public void clearTicketTask() {
        ticketTask.clearTasks();
    }

    /**
     * 打印任务 根据打印机名称获取 NetworkTicketPrint
     */
    public NetworkTicketPrint getNetworkTicketById(String printId) {
        // Returns null for an id not in the map.
        return netTicketActions.get(printId);
    }

    public NetworkTicketPrint getNetworkTicketById(String printId, boolean isMain) {
        return netTicketActions.get(printId);
    }

    /**
     * @param type 0 全部打印机 1 有打印设备配置的打印机 2 绑定桌台的打印机 3 isBackPirnt 为 true 的打印机
     */
    public Collection<NetworkTicketPrint> getNetTicketActions(int type) {
        // Type 0 returns the map's live values view. The other types build a new list and skip
        // actions with no PrintDeviceModel, including for type 3; an unknown type returns an empty
        // list.
        if (netTicketActions == null) {
            return new ArrayList<>();
        }
        if (type == 0) {
            return netTicketActions.values();
        }
        List<NetworkTicketPrint> list = new ArrayList<>(netTicketActions.size());
        for (NetworkTicketPrint action : netTicketActions.values()) {
            if (action == null || action.getPrintDeviceModel() == null) {
                continue;
            }
            switch (type) {
                case 1:
                    list.add(action);
                    break;
                case 2:
                    if (action.getPrintDeviceModel().isBindDesk()) {
                        list.add(action);
                    }
                    break;
                case 3:
                    if (action.isBackPirnt()) {
                        list.add(action);
                    }
                    break;
            }
        }
        return list;
    }

    /**
     * 更新打印设备
     */
    public void loadNetTickets(List<PrintDeviceModel> deviceModelList, boolean isReison) {
        // Reconciles the map with the incoming list. Every existing key starts as a removal
        // candidate and is struck off when a model with that UUID arrives; existing actions are
        // reused and new UUIDs get new actions. Example: map {A, B, _ticket} and models [A, C]
        // give candidates [A, B, _ticket]; A is reused, C is created, _ticket is kept and B is
        // removed, leaving {A, _ticket, C} in that order.
        smallNetTicketActions.clear();
        List<String> removeId = new ArrayList<>();
        if (!netTicketActions.isEmpty()) {
            removeId.addAll(netTicketActions.keySet());
        }
        for (PrintDeviceModel deviceModel : deviceModelList) {
            String uuid = deviceModel.getUUID();
            String host = "";

            // host starts empty, so it is always taken from the model's print IP and saved under
            // the printer UUID.
            if (TextUtils.isEmpty(host)) {
                host = deviceModel.getPrintIp();
                DeviceSharePrefUtil.put(uuid, host);
            }

            // A UUID repeated in the list reuses the action created for its first occurrence, and
            // its later host and model win.
            NetworkTicketPrint action = netTicketActions.get(uuid);
            if (action != null) {
                removeId.remove(uuid);
            } else {
                action = new NetworkTicketPrint();
                netTicketActions.put(deviceModel.getUUID(), action);
            }
            action.setHost(host);
            action.setPrintDeviceModel(deviceModel);

            // The front-desk map is cleared at the top, so it holds only this call's models whose
            // action reports isTicket, never the main printer.
            if (action.isTicket()) {//进行分类 前台打印/后台打印 打印机
                smallNetTicketActions.put(uuid, action);
            }
        }
        // Static key, reset before the main-printer check so that check and printTicket both use
        // the same value.
        NetworkTicketPrint.MAIN_TICKET = "_ticket";//更新前台打印机标识
        //检查前台打印机配置, 已有配置则保留，否则添加
        if (removeId.contains(NetworkTicketPrint.MAIN_TICKET)) {
            removeId.remove(NetworkTicketPrint.MAIN_TICKET);
        } else {
            // When no main entry existed, the networkTicketPrint field goes in under the key, so
            // after each call the map holds a main entry.
            netTicketActions.put(NetworkTicketPrint.MAIN_TICKET, networkTicketPrint);
        }
        if (!removeId.isEmpty()) {
            //移除已不存在的打印机
            for (String rid : removeId) {
                netTicketActions.remove(rid);
            }
        }
        // Passes the map to the network task only after all additions and removals.
        netTicketTask.setNetworkTicketPrintMaps(netTicketActions);
    }

    public void changeTicketConfig() {
    }

    /**
     * Starts at 3 s; each failed reconnect adds 120 s (3 s × 40) until the 10 min cap. The cap is
     * checked before adding, so the delays run 3 s, 123 s, 243 s, 363 s, 483 s, 603 s, then 600 s.
     */
    private long delayUsbTime = DELAY_USB_CONNECT_TIME;
    private static final long DELAY_USB_CONNECT_TIME = 1000 * 3;
    private static final long DELAY_USB_CONNECT_MAX_TIME = 1000 * 60 * 10;

    /**
     * Runs on the main looper for MSG_DEVICE_RELAY_CONNECT_USB. It retries only when the USB
     * action cannot take tasks and a ticket UUID is configured, searching the printers returned
     * for the 01 type.
     */
    private void usbDeviceReconnect() {
        XLog.d("SSDeviceManager USB设备定时重连");

        if (usbTicketPrint == null) {
            return;
        }
        List<UsbDevice> deviceList = findUSBDeviceList("01");

        String ticketUsbUUID = SSAppConfig.getDeviceConfig().getUsbTicket();
        if (!usbTicketPrint.isCanTask() && !TextUtils.isEmpty(ticketUsbUUID)) {
            UsbDevice device = findUSBDeviceByUuid(deviceList, ticketUsbUUID);
            if (device != null) {
                usbTicketPrint.setUsbDevice(device);
                usbTicketPrint.open();
            }
            if (usbTicketPrint.isCanTask()) {
                connectUsbTicketCount = 0;
            } else {
                connectUsbTicketCount++;
            }
        } else {
            connectUsbTicketCount = 0;
        }

        //增加 延迟重连时间
        if (!usbTicketPrint.isCanTask()) {
            if (delayUsbTime >= DELAY_USB_CONNECT_MAX_TIME) {
                delayUsbTime = DELAY_USB_CONNECT_MAX_TIME;
            } else {
                delayUsbTime = delayUsbTime + DELAY_USB_CONNECT_TIME * 40;
            }
            notifyDelayConnectUSB(delayUsbTime);
        }
        XLog.d("SSDeviceManager 重连结果：connectUsbTicketCount=" + connectUsbTicketCount + " connectUsbLabelCount=" + connectUsbLabelCount);
        if (fyDeviceListener == null) {
            return;
        }
        // The user is warned from the second failed attempt in a row onwards, and only when a
        // listener is set.
        if (connectUsbTicketCount > 1) {
            fyDeviceListener.fyDeviceMsg(I18nUtils.getString(R.string.qing_zhong_xin_lian_jie_xiao_piao_da_yin_ji));
        }
    }

    private void notifyDelayConnectUSB(long delay) {
        delayUsbTime = delay;
        // Removing pending messages first keeps a single reconnect scheduled; the newest delay
        // replaces any older one.
        mainHandler.removeMessages(MSG_DEVICE_RELAY_CONNECT_USB);
        mainHandler.sendEmptyMessageDelayed(MSG_DEVICE_RELAY_CONNECT_USB, delay);
    }

    /**
     * 根据USB设备列表uuid产看是否含有此设备
     */
    public UsbDevice findUSBDeviceByUuid(List<UsbDevice> deviceList, String findDeviceUUID) {
        // Returns the first device whose computed UUID equals the target; null for a null or empty
        // list, a null or empty UUID, or no match.
        UsbDevice findUsbDevice = null;
        if (deviceList == null || deviceList.size() < 1) {
            return findUsbDevice;
        }
        if (findDeviceUUID == null || findDeviceUUID.length() < 1) {
            return findUsbDevice;
        }
        for (UsbDevice device : deviceList) {
            if (findDeviceUUID.equals(DeviceUtils.getDeviceUUID(device))) {
                findUsbDevice = device;
                break;
            }
        }
        return findUsbDevice;
    }

    /**
     * 判断两个UUID是否一致
     */
    private boolean isDeviceUUid(String uUid, String deviceID) {
        // False when the stored UUID is null, so an unconfigured printer never matches.
        return uUid != null && uUid.equals(deviceID);
    }

    public LinkedHashMap<String, NetworkTicketPrint> getNetTicketActions() {
        // Returns the live map, not a copy.
        return netTicketActions;
    }

    public NetTicketTask getNetTicketTask() {
        return netTicketTask;
    }

    public NetworkTicketPrint getNetworkTicketPrint() {
        return networkTicketPrint;
    }

    public LinkedHashMap<String, NetworkTicketPrint> getSmallNetTicketActions() {
        return smallNetTicketActions;
    }

    public LinkedHashMap<DeviceConnectType, AbstractTicketAction> getTicketActions() {
        return ticketActions;
    }

    public TicketTask getTicketTask() {
        return ticketTask;
    }

    public JSONObject getUsbPrintJsonObject() {
        return usbPrintJsonObject;
    }

    public USBTicketPrint getUsbTicketPrint() {
        return usbTicketPrint;
    }

    /**
     * PrintDeviceModel 下发的所有打印设备
     * 检测设备是否可打印（云打印、配置了IP或已启用USB打印）
     */
    public boolean isCanNetPrint(PrintDeviceModel model) {
        // model must be non-null. Checks run in order: a cloud printer passes first, then any
        // printer with a non-empty IP; otherwise the per-UUID USB flag decides, false when unset.
        if (model.isCloud()) {
            return true;
        }
        if (!TextUtils.isEmpty(model.getPrintIp())) {
            return true;
        }
        return useUSBPrint(model.getUUID());
    }

    public void printTicket(NetTicketBean bean) {
        // printId must be non-null. A bean for the main printer is split, and each inner bean goes
        // to the local ticket task; any other bean goes whole to the network task through the
        // NetTicketBean overload.
        if (bean.printId.equals(NetworkTicketPrint.MAIN_TICKET)) {
            for (TicketPrintBean ticketPrintBean : bean.beans) {
                printNetTicket(ticketPrintBean);
            }
        } else {
            printNetTicket(bean);
        }
    }

    public void printNetTicket(NetTicketBean bean) {
        netTicketTask.execute(bean);
    }

    public void printNetTickets(Collection<NetTicketBean> netTicketBeanList) {
        // Queues the whole batch with a single call to the network task.
        netTicketTask.execute(netTicketBeanList);
    }

    public void printBleTicket(NetTicketBean bean) {
        // BLE beans use the same network task as network beans.
        netTicketTask.execute(bean);
    }

    public void printBleTickets(Collection<NetTicketBean> netTicketBeanList) {
        netTicketTask.execute(netTicketBeanList);
    }

    public List<PrintDeviceModel> getAllPrintDeviceList() {
        return deviceModelList;
    }

    public void setDeviceModelList(List<PrintDeviceModel> deviceModelList) {
        // Keeps the list by reference for getAllPrintDeviceList; nothing else here reads it.
        this.deviceModelList = deviceModelList;
    }

    public void setFyDeviceListener(FyDeviceListener fyDeviceListener) {
        // Only one listener is kept; a new one replaces the old, and null turns the reconnect
        // warnings off.
        this.fyDeviceListener = fyDeviceListener;
    }

    public void setNetTicketHost(String printUUID, String netTicketHost) {
        NetworkTicketPrint networkTicketById = getNetworkTicketById(printUUID);
        // Ignored for a UUID not in the map; otherwise the host is saved under the UUID, the same
        // key loadNetTickets writes, then applied before the task reloads its hosts.
        if (networkTicketById == null) return;
        DeviceSharePrefUtil.put(printUUID, netTicketHost);
        networkTicketById.setHost(netTicketHost);
        netTicketTask.reloadHostList();
    }

    public BLETicketPrint getBleTicketPrint() {
        return bleTicketPrint;
    }

    public void setBleTicketPrint(BLETicketPrint bleTicketPrint) {
        this.bleTicketPrint = bleTicketPrint;
    }

    public void setUsbTicketPrint(USBTicketPrint usbTicketPrint) {
        // Sets only the field; ticketActions and the ticket task keep the instance registered in
        // loadTicketPrint.
        this.usbTicketPrint = usbTicketPrint;
    }

    public void setUsbPrintJsonObject(JSONObject usbPrintJsonObject) {
        // Replaces the in-memory map only; nothing is saved until the next settingUsePrint.
        this.usbPrintJsonObject = usbPrintJsonObject;
    }
}
