/*
 * Prints tickets on a Bluetooth printer whose address is restored from the saved settings when the
 * object is built, or set later. open() asks the shared BleManager to connect to that address.
 * isCanTask() lets a print through only when an address is set and the manager reports a
 * connection. workPrint() then turns the ticket into ESC/POS bytes and writes them through the
 * same manager.
 */
package com.talvatia.pay.device.ticket.company;

import android.content.Context;
import android.text.TextUtils;

import com.talvatia.pay.device.DeviceException;
import com.talvatia.pay.device.R;
import com.talvatia.pay.device.bean.SaveBleModel;
import com.talvatia.pay.device.bean.TicketPrintBean;
import com.talvatia.pay.device.ble.BleManager;
import com.talvatia.pay.device.command.ESCCommand;
import com.talvatia.pay.device.command.ESCTicketHelps;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.constants.DeviceError;
import com.talvatia.pay.device.ticket.AbstractTicketAction;
import com.talvatia.pay.device.utils.ByteUtil;
import com.talvatia.pay.device.utils.DeviceSharePrefUtil;
import com.talvatia.pay.device.utils.WriteUtils;
import com.talvatia.pay.translate.I18nUtils;

/**
 * A Bluetooth ticket printer, written to through BleManager; blueAddress is the printer picked.
 */
public class BLETicketPrint extends AbstractTicketAction {

    /**
     * Empty means no printer is picked; open() then does nothing and isCanTask() stays false.
     */
    private String blueAddress = "";

    public BLETicketPrint(Context context) {
        super(context);
        // Anything other than a SaveBleModel, including null when nothing was stored or it could
        // not be read, leaves the address empty.
        Object saved = DeviceSharePrefUtil.getObject(BleManager.KEY_BLE_PRINT_MAC);
        if (saved instanceof SaveBleModel) {
            blueAddress = ((SaveBleModel) saved).getMacAddress();
        }
    }

    public String getBlueAddress() {
        return blueAddress;
    }

    public void setBlueAddress(String blueAddress) {
        // Null is kept as an empty string, so getBlueAddress() never returns null.
        this.blueAddress = blueAddress == null ? "" : blueAddress;
    }

    @Override
    public void open() {
        BleManager manager = BleManager.getInstance();
        // Connects only when the manager has no connection up, so repeated open() calls don't
        // reconnect.
        if (manager != null && !manager.isConnected() && !TextUtils.isEmpty(blueAddress)) {
            manager.connectDevice(blueAddress, isSuccess -> {
            });
        }
    }

    @Override
    public void close() {
        if (BleManager.getInstance() != null) {
            // Disconnects every device the manager holds, not only blueAddress.
            BleManager.getInstance().disconnectAllDevice();
        }
    }

    @Override
    public boolean isCanTask() {
        return !TextUtils.isEmpty(blueAddress) && BleManager.getInstance() != null && BleManager.getInstance().isConnected();
    }

    @Override
    public DeviceConnectType getDeviceConnectType() {
        return DeviceConnectType.BLE_DEVICE;
    }

    @Override
    public void workPrint(TicketPrintBean bean) throws DeviceException {
        if (!isCanTask()) {
            throw new DeviceException(DeviceError.ERROR_DEVICE_EMPTY, I18nUtils.getString(R.string.xiao_piao_da_yin_ji_wei_lian_jie));
        }
        byte[] data;
        // A saved ticket carries its ESC/POS bytes as hex text and is resent as it is. Otherwise
        // the commands are built from the bean, and WriteUtils joins them together with the print
        // count.
        if (bean.getDbTicketModel() != null) {
            data = ByteUtil.hexStr2bytes(bean.getDbTicketModel().getEscCmd());
        } else {
            ESCCommand command = ESCTicketHelps.print(bean);
            data = WriteUtils.getBytes(command.getCommands(), command.getSize(), bean.getPrintCount());
        }
        // A false result from the manager's write reaches the caller as a write error.
        if (!BleManager.getInstance().write(data)) {
            throw new DeviceException(DeviceError.ERROR_WRITE, I18nUtils.getString(R.string.da_yin_ji_xie_ru_shu_ju_yi_chang_le));
        }
    }
}
