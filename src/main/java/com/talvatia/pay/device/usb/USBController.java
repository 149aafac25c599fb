/*
 * Keeps one shared UsbManager and one broadcast receiver for USB permission answers and for attach
 * and detach events. init() must run first, because the finder and permission methods use the
 * manager and context it sets. A permission request stores its callback under the device name; the
 * receiver later removes that callback and passes on the user's answer. Attach and detach events
 * go to the single OnUsbListener.
 */
package com.talvatia.pay.device.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.talvatia.pay.device.listener.OnUsbPermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the USB devices attached, asks the user for permission to use them and reports attach and
 * detach.
 */
public class USBController {

    /**
     * Private action for the permission answer; both the request intent and the receiver's filter
     * use it.
     */
    private static final String ACTION_USB_PERMISSION = "com.talvatia.pay.device.USB_PERMISSION";
    /** Printer class devices ("01"); null or "" means every device. */
    public static final String TYPE_PRINTER = "01";

    private static final USBController INSTANCE = new USBController();

    private Context context;
    private UsbManager usbManager;
    private OnUsbListener onUsbListener;
    private boolean receiverRegistered;
    /**
     * Keyed by device name, so a second request for the same device before the answer replaces the
     * first callback. An entry is removed when its answer arrives.
     */
    private final Map<String, OnUsbPermissionCallback> permissionCallbacks = new HashMap<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that carry no device are ignored.
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                // Removing the entry makes each callback fire at most once; requests made with a
                // null callback end here.
                OnUsbPermissionCallback callback = permissionCallbacks.remove(device.getDeviceName());
                if (callback != null) {
                    callback.onUsbPermissionEvent(device, granted);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                if (onUsbListener != null) {
                    onUsbListener.onUsbAttached(device);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (onUsbListener != null) {
                    onUsbListener.onUsbDetached(device);
                }
            }
        }
    };

    public static USBController getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        // The receiver is registered only once, so later init() calls only refresh the context and
        // the manager.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            // From Android 13 the registration states that the receiver is not exported; the
            // permission intent is addressed to this package, so it still arrives.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * Unregisters only what init() registered; init() can register again afterwards.
     */
    public void unbindUSBReceiver() {
        if (receiverRegistered) {
            context.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
    }

    public void setOnUsbListener(OnUsbListener onUsbListener) {
        this.onUsbListener = onUsbListener;
    }

    public UsbManager getUsbManager() {
        return usbManager;
    }

    /** The attached devices; with type "01" only those with a printer interface. */
    public List<UsbDevice> findAllUsbPrinter(String type) {
        List<UsbDevice> list = new ArrayList<>();
        // Before init() the list is empty.
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return list;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            // Filtering happens only for type "01"; null, "" or any other value returns every
            // attached device.
            if (TYPE_PRINTER.equals(type) && !isPrinter(device)) {
                continue;
            }
            list.add(device);
        }
        return list;
    }

    public static boolean isPrinter(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            // A device counts as a printer when any one of its interfaces has the USB printer
            // class.
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the app may already use the device; otherwise asks the user, and callback hears
     * the answer.
     */
    public boolean requestPermission(UsbDevice device, OnUsbPermissionCallback callback) {
        if (usbManager.hasPermission(device)) {
            return true;
        }
        // The callback is stored before asking, so the answer broadcast can find it.
        permissionCallbacks.put(device.getDeviceName(), callback);
        // Setting the package makes the answer broadcast reach only this app.
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        // FLAG_MUTABLE lets the system add the device and granted extras to the intent; without
        // the device extra, the receiver would drop the broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        usbManager.requestPermission(device, pendingIntent);
        return false;
    }

    /** Runs onGranted once the device may be used (at once when it already may). */
    public void requestPermissionSilent(UsbDevice device, final Runnable onGranted) {
        // onGranted runs either now or later from the receiver, never both; a denied answer runs
        // nothing.
        boolean has = requestPermission(device, new OnUsbPermissionCallback() {
            @Override
            public void onUsbPermissionEvent(UsbDevice device, boolean granted) {
                if (granted) {
                    onGranted.run();
                }
            }
        });
        if (has) {
            onGranted.run();
        }
    }

    public void requestPermissionForAllConnected() {
        // Asks for every attached device, printers or not, with no callback, so the answers show
        // up only through hasPermission later.
        for (UsbDevice device : findAllUsbPrinter(null)) {
            if (!usbManager.hasPermission(device)) {
                requestPermission(device, null);
            }
        }
    }
}
