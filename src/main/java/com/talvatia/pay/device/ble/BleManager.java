/*
 * Holds one process-wide link to a BLE printer. init builds the singleton, and connectDevice
 * starts a GATT connection. The callbacks then discover services, pick a writable characteristic,
 * store the printer and tell the listener. write sends data in 20-byte chunks, blocking on
 * writeLock until onCharacteristicWrite, a disconnect or disconnectAllDevice releases each chunk.
 * gatt, writeCharacteristic and writePending are shared between the caller's thread and the
 * Bluetooth callbacks.
 */
package com.talvatia.pay.device.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.talvatia.pay.device.bean.SaveBleModel;
import com.talvatia.pay.device.utils.DeviceSharePrefUtil;
import com.talvatia.pay.device.utils.Log;

import java.util.Collections;
import java.util.Set;

/**
 * The Bluetooth (BLE) ticket printer link: one printer at a time, reached through GATT and written
 * to through its first writable characteristic. The printer's address is kept under
 * KEY_BLE_PRINT_MAC.
 */
@SuppressLint("MissingPermission")
public class BleManager {

    /**
     * A successful connection stores a SaveBleModel with the device name and the address under
     * this key.
     */
    public static final String KEY_BLE_PRINT_MAC = "key_ble_print_mac";
    private static final String TAG = "BleManager";
    /** Bytes a BLE write carries at the default MTU. */
    private static final int CHUNK = 20;

    /**
     * Set only by init, so getInstance returns null until init has been called.
     */
    private static BleManager instance;

    private final Context context;
    private final BluetoothAdapter adapter;
    /**
     * isConnected needs both fields set, and a disconnect clears only writeCharacteristic.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private final Object writeLock = new Object();
    /**
     * True from issuing a chunk write until releaseWrite clears it; write waits on writeLock
     * meanwhile.
     */
    private boolean writePending;

    public interface OnConnectListener {
        void onConnect(boolean isSuccess);
    }

    private BleManager(Context context) {
        // Keeps the application context, which outlives any Activity passed in.
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter is null when the system has no Bluetooth service; methods that use it check
        // for null first.
        adapter = manager == null ? null : manager.getAdapter();
    }

    /**
     * Only the first call builds the instance; later calls, even with another context, change
     * nothing.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BleManager(context);
        }
    }

    public static BleManager getInstance() {
        return instance;
    }

    public boolean isBleEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public Set<BluetoothDevice> getBondedDevices() {
        return adapter == null ? Collections.<BluetoothDevice>emptySet() : adapter.getBondedDevices();
    }

    public boolean isConnected() {
        return gatt != null && writeCharacteristic != null;
    }

    /** Connects to the printer at address; listener hears whether it can be written to. */
    public void connectDevice(final String address, final OnConnectListener listener) {
        // A missing adapter or a malformed address fails at once, on the caller's thread; a valid
        // address is answered later from a Bluetooth callback.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            listener.onConnect(false);
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // Characteristics are known only after service discovery, whose result arrives in
                // onServicesDiscovered.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Clearing the characteristic makes isConnected false and write refuse new
                    // data; releaseWrite wakes a writer blocked on a chunk.
                    writeCharacteristic = null;
                    releaseWrite();
                    // A disconnect with GATT_SUCCESS reports nothing, so a listener may hear true
                    // on connect and nothing when the link later drops cleanly.
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        listener.onConnect(false);
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                // The printer is saved and reported as connected only when discovery succeeded and
                // a writable characteristic exists.
                writeCharacteristic = findWritable(g);
                boolean ok = status == BluetoothGatt.GATT_SUCCESS && writeCharacteristic != null;
                if (ok) {
                    DeviceSharePrefUtil.saveObject(KEY_BLE_PRINT_MAC, new SaveBleModel(g.getDevice().getName(), address));
                }
                listener.onConnect(ok);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Status is not checked: any completion, failed or not, lets write send the next
                // chunk.
                releaseWrite();
            }
        });
    }

    /**
     * Returns the first characteristic, in discovery order across services, that allows write with
     * or without response; null when none does.
     */
    private static BluetoothGattCharacteristic findWritable(BluetoothGatt g) {
        for (BluetoothGattService service : g.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int props = c.getProperties();
                if ((props & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    return c;
                }
            }
        }
        return null;
    }

    /** Sends data to the connected printer; false when none is connected. */
    public synchronized boolean write(byte[] data) {
        // Local copies keep the loop working on one gatt and characteristic even if a disconnect
        // clears the fields meanwhile.
        BluetoothGatt g = gatt;
        BluetoothGattCharacteristic c = writeCharacteristic;
        if (g == null || c == null) {
            return false;
        }
        // For 45 bytes the chunks are 20, 20 and 5 bytes, at i = 0, 20 and 40.
        for (int i = 0; i < data.length; i += CHUNK) {
            byte[] chunk = new byte[Math.min(CHUNK, data.length - i)];
            System.arraycopy(data, i, chunk, 0, chunk.length);
            c.setValue(chunk);
            c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            synchronized (writeLock) {
                // writePending is set before the write is issued, and writeLock is held until wait
                // releases it, so a fast onCharacteristicWrite cannot slip in before the wait.
                writePending = true;
                if (!g.writeCharacteristic(c)) {
                    writePending = false;
                    // Chunks sent before this one are not taken back, so the printer may hold part
                    // of the data.
                    Log.e(TAG, "write failed at " + i);
                    return false;
                }
                while (writePending) {
                    try {
                        writeLock.wait();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag for the caller and abandons the remaining
                        // chunks.
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The fields are cleared and the waiting writer is released here, so a blocked write returns
     * instead of waiting for a callback.
     */
    public void disconnectAllDevice() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        releaseWrite();
    }

    /**
     * notifyAll under writeLock wakes the thread waiting in write, which then sees writePending
     * false.
     */
    private void releaseWrite() {
        synchronized (writeLock) {
            writePending = false;
            writeLock.notifyAll();
        }
    }
}
