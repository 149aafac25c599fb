/*
 * Reads printer configuration for a settings screen and keeps a related flag. getTicketPrintDatas
 * builds two settings rows, network then Bluetooth. getTicketPrintCanUseNum counts how many of
 * those two printers are configured. Both read the network host from SSDeviceManager, and the
 * Bluetooth count comes from a saved SaveBleModel. A separate boolean stored in
 * DeviceSharePrefUtil is read and written by the last two methods.
 */
package com.talvatia.pay.device.help;

import android.text.TextUtils;

import com.talvatia.pay.device.R;
import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.bean.SaveBleModel;
import com.talvatia.pay.device.ble.BleManager;
import com.talvatia.pay.device.ticket.company.NetworkTicketPrint;
import com.talvatia.pay.device.utils.DeviceSharePrefUtil;
import com.talvatia.pay.saas.config.item.TitleCustomItem;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

public class TicketPrintHelps {
    private static final String SP_KEY_TICKET_IN_CAN_USE = "SP_KEY_TICKET_IN_CAN_USE";
    private static final String TAG = "TicketPrintHelps";

    public static List<TitleCustomItem> getTicketPrintDatas(){
        List<TitleCustomItem> customItems = new ArrayList();
        // 网络小票打印机
        NetworkTicketPrint networkTicketPrint = SSDeviceManager.getInstance().getNetworkTicketPrint();
        // The network row shows the configured host, or a prompt to add a printer when there is no
        // printer object or its host is empty.
        TitleCustomItem customItem = new TitleCustomItem(I18nUtils.getString(R.string.wang_luo_xiao_piao_da_yin_ji), "005001_net");
        String ip = networkTicketPrint!=null?networkTicketPrint.getHost():"";
        if (TextUtils.isEmpty(ip)){
            customItem.itemValue= I18nUtils.getString(R.string.qing_tian_jia_wang_luo_da_yin_ji);
        }else{
            customItem.itemValue=ip;
        }
        customItems.add(customItem);

        // 蓝牙打印机
        TitleCustomItem bleticket = new TitleCustomItem(I18nUtils.getString(R.string.lan_ya_xiao_piao_da_yin_ji), "005001_ble");
        // The Bluetooth row always has an empty value; no Bluetooth state is read here.
        bleticket.itemValue="";
        customItems.add(bleticket);
        
        return customItems;
    }

    public static int getTicketPrintCanUseNum(){
        // The result is 0 to 2: one for a non-empty network host and one for a saved Bluetooth
        // model with a non-empty MAC address.
        int canUse = 0;
        // 网络小票机
        NetworkTicketPrint networkTicketPrint = SSDeviceManager.getInstance().getNetworkTicketPrint();
        String host = networkTicketPrint!=null?networkTicketPrint.getHost():"";
        if (!TextUtils.isEmpty(host)){
            canUse++;
        }
        // 蓝牙小票机
        SaveBleModel object = (SaveBleModel) DeviceSharePrefUtil.getObject(BleManager.KEY_BLE_PRINT_MAC);
        if (object!=null && !TextUtils.isEmpty(object.getMacAddress())){
            canUse++;
        }
        return canUse;
    }

    public static boolean isTicketInCanUse() {
        // An unset flag reads as true; if reading throws, the method returns false.
        try {
            return DeviceSharePrefUtil.get(SP_KEY_TICKET_IN_CAN_USE, true);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static void setTicketInCanUse(boolean canUse) {
        DeviceSharePrefUtil.put(SP_KEY_TICKET_IN_CAN_USE, canUse);
    }


}
