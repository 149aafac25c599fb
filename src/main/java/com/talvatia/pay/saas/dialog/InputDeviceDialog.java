/*
 * A dialog for binding a receipt printer. It has three modes, chosen by the constructor: editing
 * one PrintDeviceModel, setting the connection for a ConfigItem, or entering a bare IP that is
 * handed back through a Callback. initView reads the stored settings through loadDataInfo, then
 * fills the connection-type list and shows the matching inputs. The buttons run confirm, which
 * checks the inputs and writes them to SSAppConfig and SSDeviceManager. confirm can also run a
 * test print and logs the change through AppActionManager. Unbinding clears the same settings
 * through resetConfig and resetSettingKey.
 */
package com.talvatia.pay.saas.dialog;

import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.talvatia.pay.device.SSDeviceManager;
import com.talvatia.pay.device.constants.DeviceConnectType;
import com.talvatia.pay.device.help.TicketPrintHelps;
import com.talvatia.pay.device.ticket.company.USBTicketPrint;
import com.talvatia.pay.device.usb.USBController;
import com.talvatia.pay.device.utils.DeviceUtils;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.ConfigItem;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.constants.DataConstants;
import com.talvatia.pay.saas.fragment.BaseDialogFragment;
import com.talvatia.pay.saas.listener.Callback;
import com.talvatia.pay.saas.listener.OnRefreshDataListener;
import com.talvatia.pay.saas.manager.AppActionManager;
import com.talvatia.pay.saas.model.PrintDeviceModel;
import com.talvatia.pay.saas.print.PrintManagerNew;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.views.IPEditView;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mode is set by which of printDeviceModel, settingKey or callback the constructor filled.
 * loadDataInfo and confirm test them in that order, so a printer model takes priority over a
 * setting key.
 */
public class InputDeviceDialog extends BaseDialogFragment implements View.OnClickListener {
    TextView titleTv;

    TextView backPrintTv;
    //设备型号布局
    View deviceCompanyLayout;

    /**
     * 编辑打印机时显示
     */
    View useInPrintLayout;
    View deviceTypeLayout;
    View usbLayout;
    View barcodeTypeLayout;
    //是否使用内置打印机
    CheckBox useInPrintCb;
    //设备厂商
    TextView companyTv;
    //设备类型
    TextView deviceTypeTv;
    //解绑
    TextView unbindBtn;
    //USB设备选择
    TextView usbInfoTv;
    //蓝牙设备布局
    View blLayout;
    TextView blInfoTv;
    //IP输入
    IPEditView ipEditView;
    TextView barcodeDeviceTypeTv;
    Button printTicketBtn;

    /**
     * Position in typeKeysList and typeNameList of the connection type shown. A negative or
     * out-of-range value is reset to 0 by updateTypeIndex.
     */
    int typeSelectIndex = 0;


    /**
     * 对应的config key
     */
    ConfigItem settingKey;

    /**
     * 编辑的打印机
     */
    PrintDeviceModel printDeviceModel;

    OnRefreshDataListener onRefreshDataListener;


    /**
     * Connection types offered for the current setting, keyed by DeviceConnectType value. It is
     * insertion ordered, so the picker lists them in the order loadDataInfo adds them. It stays
     * empty in printer-edit and plain IP modes.
     */
    LinkedHashMap<Integer, String> deviceTypes = new LinkedHashMap<>();
    /**
     * Kept parallel to typeKeysList: the same index gives a type's display name here and its value
     * there. Both are rebuilt together from deviceTypes at the end of loadDataInfo.
     */
    List<String> typeNameList = new ArrayList<>();
    List<Integer> typeKeysList = new ArrayList<>();
    List<String> companyList;
    /**
     * Index into companyList of the company shown. It is -1 when the shown text is not in the
     * list, and saveCompany skips saving in that case.
     */
    int selectCompanyIndex = 0;
    String lastKDSPrinterIp = "";
    String lastKDStmModel = "";
    boolean lastKdsUseUsbPrinter = false;
    /**
     * UUID of the USB device saved for the receipt printer. It is read in loadDataInfo and used by
     * lastSelectUSB and the USB picker to find that device again. Picking a device does not change
     * it.
     */
    private String lastUsbUuid;
    Callback callback;

    /**
     * Nothing in this class sets it, so loadDataInfo reloads companyList every time the company
     * row is shown.
     */
    boolean isEditLabel = false;

    /**
     * Title given to the plain IP constructor. confirm also uses it as the log label when there is
     * no settingKey.
     */
    private String title;
    /**
     * IP or address text. It starts as the constructor value or the stored value, is shown by
     * initDeviceType, and is overwritten by confirm from the IP field when that field is visible.
     */
    private String ipContent;

    /**
     * Holds a DeviceConnectType value. In printer-edit mode it follows the checkbox (USB when
     * checked, NETWORK otherwise). In setting mode it follows the picker.
     */
    int selectType;//选择类型

    /**
     * Setting mode: the dialog edits the connection stored for this ConfigItem. The listener is
     * told to refresh after a save or an unbind.
     */
    public InputDeviceDialog(ConfigItem settingKey, OnRefreshDataListener onRefreshDataListener) {
        this.settingKey = settingKey;
        this.onRefreshDataListener = onRefreshDataListener;
        isCanKeyBoard = false;
    }

    /**
     * Printer-edit mode: the dialog edits the IP and the use-built-in-print flag of this printer.
     */
    public InputDeviceDialog(PrintDeviceModel printDeviceModel, OnRefreshDataListener onRefreshDataListener) {
        isCanKeyBoard = false;
        this.onRefreshDataListener = onRefreshDataListener;
        this.printDeviceModel = printDeviceModel;
    }

    /**
     * Plain IP mode: only the IP field and confirm are shown. On confirm the entered IP is passed
     * to callback with success true.
     */
    public InputDeviceDialog(String title, String ipContent, Callback callback) {
        this.callback = callback;
        this.title = title;
        this.ipContent = ipContent;
        isCanKeyBoard = false;
    }

    @Override
    protected int contentViewId() {
        return R.layout.dialog_input_device_layout;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        try {
            // Resizes the window each time the dialog is shown. The width is 80 percent of
            // ViewHelps.widthPs, the height wraps the content and the window is centred. Any
            // failure is only printed, so the dialog still opens at its default size.
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (ViewHelps.widthPs * 0.8);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        titleTv = findViewById(R.id.titleTv);

        backPrintTv = findViewById(R.id.backPrintTv);
        deviceCompanyLayout = findViewById(R.id.deviceCompanyLayout);
        useInPrintLayout = findViewById(R.id.useInPrintLayout);
        deviceTypeLayout = findViewById(R.id.deviceTypeLayout);
        usbLayout = findViewById(R.id.usbLayout);
        barcodeTypeLayout = findViewById(R.id.barcodeTypeLayout);
        barcodeTypeLayout.setVisibility(View.GONE);
        useInPrintCb = findViewById(R.id.useInPrintCb);
        companyTv = findViewById(R.id.companyTv);
        companyTv.setOnClickListener(this);

        deviceTypeTv = findViewById(R.id.deviceTypeTv);
        deviceTypeTv.setOnClickListener(this);
        unbindBtn = findViewById(R.id.unbindBtn);
        unbindBtn.setOnClickListener(this);
        usbInfoTv = findViewById(R.id.usbInfoTv);
        usbInfoTv.setOnClickListener(this);
        blLayout = findViewById(R.id.blLayout);
        blInfoTv = findViewById(R.id.blInfoTv);
        blInfoTv.setOnClickListener(this);
        ipEditView = findViewById(R.id.ipEditView);

        barcodeDeviceTypeTv = findViewById(R.id.barcodeDeviceTypeTv);
        barcodeDeviceTypeTv.setOnClickListener(this);


        findViewById(R.id.confirmBtn).setOnClickListener(this);
        printTicketBtn = findViewById(R.id.printTicketBtn);
        printTicketBtn.setOnClickListener(this);
        printTicketBtn.setVisibility(View.VISIBLE);
        printTicketBtn.setText(I18nUtils.getString(R.string.ce_shi_da_yin));

        deviceCompanyLayout.setVisibility(View.GONE);
        useInPrintLayout.setVisibility(View.GONE);

        // Must run before the listener and the calls below. It fills deviceTypes, selectType,
        // ipContent and lastUsbUuid, which lastSelectUSB and initDeviceType read. It also calls
        // setChecked, which happens before the listener is attached and so does not call
        // updateUseInPrint yet.
        loadDataInfo();

        useInPrintCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateUseInPrint();
            }
        });

        // Restores the saved USB device before initDeviceType decides which inputs to show.
        // updateUseInPrint then applies the checkbox state once for the initial layout.
        lastSelectUSB();
        initDeviceType();
        updateUseInPrint();
    }

    /**
     * 加载数据
     */
    private void loadDataInfo() {

        // A local copy, so the field title keeps the constructor value that confirm later uses as
        // a log label.
        String title = this.title;

        if (printDeviceModel != null) {//编辑打印机
            usbLayout.setVisibility(View.GONE);
            deviceTypeLayout.setVisibility(View.GONE);

            deviceCompanyLayout.setVisibility(View.VISIBLE);
            useInPrintLayout.setVisibility(View.VISIBLE);
            ipEditView.setVisibility(View.VISIBLE);

            companyTv.setText(printDeviceModel.getTmProducer());
            companyTv.setEnabled(false);

            // The checkbox and selectType start from whether SSDeviceManager already sends this
            // printer's UUID to USB print. updateTypeIndex later recalculates selectType from the
            // checkbox.
            boolean usbPrint = SSDeviceManager.getInstance().useUSBPrint(printDeviceModel.getUUID());
            selectType = usbPrint ? DeviceConnectType.USB.getValue() : DeviceConnectType.NETWORK.getValue();
            // The title is the edit prefix, then the printer's Chinese name, then the printer
            // suffix. The IP field starts with the printer's stored IP.
            title = I18nUtils.getString(R.string.xiu_gai_1) + printDeviceModel.getTmNameCn() + I18nUtils.getString(R.string.da_yin_ji);
            ipContent = printDeviceModel.getPrintIp();
            useInPrintCb.setChecked(usbPrint);
            if (isCanChangeIp()) {
                backPrintTv.setVisibility(View.GONE);
                if (printDeviceModel.isLabelDevice()) {
                    useInPrintCb.setText(I18nUtils.getString(R.string.shi_yong_nei_zhi_biao_qian_ji_da_yin));
                } else {
                    useInPrintCb.setText(I18nUtils.getString(R.string.shi_yong_xiao_piao_da_yin_ji_da_yin));
                }
            } else {
                backPrintTv.setVisibility(View.VISIBLE);
                if (printDeviceModel.isLabelDevice()) {
                    useInPrintCb.setText(I18nUtils.getString(R.string.fu_ji_xia_dan_dshi_yong_biao_qian_da_yin_ji_chu_biao_qian));
                } else {
                    useInPrintCb.setText(I18nUtils.getString(R.string.fu_ji_xia_dan_dshi_yong_xiao_piao_da_yin_ji_da_yin));
                }
            }
        } else if (settingKey != null) {
            // Only XPDYJ fills the connection types. For any other key the type list stays empty,
            // so initDeviceType stops after filling the IP field.
            title = I18nUtils.getString(R.string.setting) + settingKey.getItemName();

            switch (settingKey) {

                case XPDYJ:
                    deviceCompanyLayout.setVisibility(View.VISIBLE);

                    companyTv.setText(DataConstants.TmModelType.getDeviceTypeName(SSAppConfig.getDeviceConfig().getTicketCompany()));
                    if (SSDeviceManager.getInstance().getInTicketAction() != null) {
                        // The built-in option is offered only when SSDeviceManager has a built-in
                        // ticket action. With it the keys are IN_DEVICE, USB, NETWORK; without it
                        // they are USB, NETWORK.
                        deviceTypes.put(DeviceConnectType.IN_DEVICE.getValue(), DeviceConnectType.IN_DEVICE.getTitle());
                    }
                    deviceTypes.put(DeviceConnectType.USB.getValue(), DeviceConnectType.USB.getTitle());
                    deviceTypes.put(DeviceConnectType.NETWORK.getValue(), DeviceConnectType.NETWORK.getTitle());
                    // The saved type may be BLE_DEVICE, which is not among the keys. Then
                    // ipContent takes the Bluetooth address, and initDeviceType finds index -1,
                    // which updateTypeIndex resets to 0.
                    selectType = SSAppConfig.getDeviceConfig().getTicketDevice();
                    ipContent = SSAppConfig.getDeviceConfig().getNetTicket();
                    if (DeviceConnectType.USB.getValue() == selectType) {
                        lastUsbUuid = SSAppConfig.getDeviceConfig().getUsbTicket();
                    } else if (selectType == DeviceConnectType.BLE_DEVICE.getValue()) {
                        ipContent = SSAppConfig.getDeviceConfig().getBlTicket();
                    }
                    break;
            }
        } else {//普通IP设置,只有IP和确定键
            ipEditView.setVisibility(View.VISIBLE);
            printTicketBtn.setVisibility(View.GONE);
            usbLayout.setVisibility(View.GONE);
            deviceTypeLayout.setVisibility(View.GONE);
        }
        // companyList is loaded only when the company row is visible: in printer-edit mode and for
        // XPDYJ. Otherwise it stays null.
        if (deviceCompanyLayout.getVisibility() == View.VISIBLE) {
            if (!isEditLabel) {
                companyList = DataConstants.TmModelType.getDeviceTypeNames();
            }
            // Worked case: if companyTv shows the third name of the list, selectCompanyIndex
            // becomes 2. A name not in the list gives -1.
            selectCompanyIndex = companyList.indexOf(companyTv.getText().toString());
        }
        // Rebuilt from the map's current contents in the same iteration order, so index i of both
        // lists refers to the same connection type.
        typeNameList = new ArrayList<>(deviceTypes.values());
        typeKeysList = new ArrayList<>(deviceTypes.keySet());
        titleTv.setText(title);
    }

    /**
     * Returns true, so the editable-IP branches in loadDataInfo, updateUseInPrint, isSelectError
     * and resetConfig are the ones taken.
     */
    private boolean isCanChangeIp() {
        return true;
    }

    //使用内置打印时禁止编辑IP
    private void updateUseInPrint() {
        // The row is visible only in printer-edit mode, so this method changes nothing in the
        // other modes.
        if (useInPrintLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // A cloud printer keeps its IP locked and has no unbind button, whatever the checkbox
        // says.
        if (printDeviceModel != null && printDeviceModel.isCloud()) {
            //云打印机不允许解绑
            unbindBtn.setVisibility(View.GONE);
            ipEditView.setEnabled(false);
            return;
        }
        // Printing through the built-in or USB path does not use an IP, so the field is locked
        // while the box is checked.
        if (useInPrintCb.isChecked() || !isCanChangeIp()) {
            ipEditView.setEnabled(false);
        } else {
            ipEditView.setEnabled(true);
        }
    }

    private void lastSelectUSB() {
        // No saved UUID means there is nothing to restore. usbDevice then stays null until the
        // user picks a device.
        if (TextUtils.isEmpty(lastUsbUuid)) {
            return;
        }
        // Takes the first attached USB printer whose UUID matches the saved one. If none matches,
        // usbInfoTv keeps its default text.
        List<UsbDevice> deviceList = USBController.getInstance().findAllUsbPrinter(null);
        for (UsbDevice usbDevice : deviceList) {

            if (lastUsbUuid.equals(DeviceUtils.getDeviceUUID(usbDevice))) {
                selectUSB(usbDevice);
                break;
            }
        }
    }

    /**
     * 处理设备列表
     */
    private void initDeviceType() {
        // Done before the early return, so all three modes show the starting IP even when no
        // connection types are listed.
        ipEditView.setIpContent(ipContent);
        if (typeKeysList.size() == 0) {
            return;
        }
        // Worked case: with keys [IN_DEVICE, USB, NETWORK] and a saved USB type, the index is 1.
        typeSelectIndex = typeKeysList.indexOf(selectType);
        // With only one option there is nothing to choose, so the picker is disabled.
        deviceTypeTv.setEnabled(deviceTypes.size() > 1);
        updateTypeIndex();
    }

    private void updateTypeIndex() {
        // Clamps a missing type (-1 from indexOf) to the first entry. This assumes typeKeysList is
        // not empty, which initDeviceType checks before calling.
        if (typeSelectIndex < 0 || typeSelectIndex >= typeKeysList.size()) {
            typeSelectIndex = 0;
        }
        selectType = typeKeysList.get(typeSelectIndex);
        deviceTypeTv.setText(typeNameList.get(typeSelectIndex));
        // In printer-edit mode the picker row is hidden. selectType is taken from the checkbox and
        // the visibility of the inputs is left as loadDataInfo set it.
        if (printDeviceModel != null) {
            //通过是否选择使用内置说明
            selectType = (useInPrintCb.isChecked() ? DeviceConnectType.USB : DeviceConnectType.NETWORK).getValue();
            return;
        }
        // Exactly one input is shown for the chosen type: none for built-in, the USB row for USB,
        // the Bluetooth row for BLE, and the IP field for anything else.
        if (selectType == DeviceConnectType.IN_DEVICE.getValue()) {
            ipEditView.setVisibility(View.GONE);
            usbLayout.setVisibility(View.GONE);
            blLayout.setVisibility(View.GONE);
        } else if (selectType == DeviceConnectType.USB.getValue()) {
            ipEditView.setVisibility(View.GONE);
            usbLayout.setVisibility(View.VISIBLE);
            blLayout.setVisibility(View.GONE);
        } else if (selectType == DeviceConnectType.BLE_DEVICE.getValue()) {
            // The Bluetooth row is filled from the saved address only for XPDYJ. The IP and USB
            // inputs are hidden either way.
            if (settingKey == ConfigItem.XPDYJ) {
                blLayout.setVisibility(View.VISIBLE);

                String bleId = SSAppConfig.getDeviceConfig().getBlTicket();
                if (!TextUtils.isEmpty(bleId)) {
                    blInfoTv.setText(bleId);
                }

            }
            ipEditView.setVisibility(View.GONE);
            usbLayout.setVisibility(View.GONE);
        } else {
            ipEditView.setVisibility(View.VISIBLE);
            usbLayout.setVisibility(View.GONE);
            blLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        show(ActivityManager.getInstance().getCurrentActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // A tap that follows another too quickly is dropped, so one tap cannot open two pickers or
        // save twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.companyTv) {
            // The picker starts on selectCompanyIndex. Choosing an entry updates only the index
            // and the label; saveCompany writes it later, in confirm.
            SelectListDialog<String> selectDialog = new SelectListDialog<>(companyTv.getHint().toString(), selectCompanyIndex, companyList, new SelectListDialog.OnSelectListListener<String>() {
                @Override
                public String getItemText(String item) {
                    return item;
                }

                @Override
                public void onSelectConfirm(int index, String showContent) {
                    selectCompanyIndex = index;
                    companyTv.setText(showContent);
                }
            });
            selectDialog.show();
        } else if (i == R.id.deviceTypeTv) {
            // Choosing a type goes through updateTypeIndex, so the visible inputs change at once.
            // Nothing is saved until confirm.
            SelectListDialog<String> selectDialog = new SelectListDialog<>(titleTv.getText().toString(), typeSelectIndex, typeNameList, new SelectListDialog.OnSelectListListener<String>() {
                @Override
                public String getItemText(String item) {
                    return item;
                }

                @Override
                public void onSelectConfirm(int index, String showContent) {
                    typeSelectIndex = index;
                    updateTypeIndex();
                }
            });
            selectDialog.show();
        } else if (i == R.id.unbindBtn) {
            // In printer-edit mode with the IP field visible, unbinding is refused when
            // isSelectError reports that the IP may not be changed.
            if (printDeviceModel != null) {
                if (ipEditView.getVisibility() == View.VISIBLE) {
                    if (isSelectError()) {
                        return;
                    }
                }
            }
            // Only after the user agrees does it clear the settings, tell the listener to refresh,
            // then close this dialog.
            DialogUtils.showWarnDialog(activity, I18nUtils.getString(R.string.que_ren_jie_bang_dang_qian_she_bei_j), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    resetConfig();
                    if (onRefreshDataListener != null) {
                        onRefreshDataListener.onRefreshData();
                    }
                    dismiss();
                }
            });
        } else if (i == R.id.blInfoTv) {
            showBluetoothSelectDialog();
        } else if (i == R.id.usbInfoTv) {
            List<UsbDevice> usbList = SSDeviceManager.getInstance().findUSBDeviceList(null);
            if (usbList.size() == 0) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.mei_you_ke_xuan_ze_de_usbshe_bei_i));
                return;
            }

            // Stays -1 when no device matches, so no row is preselected. The loop does not break,
            // so if several devices matched, the last one would be chosen.
            int selectIndex = -1;
            if (!TextUtils.isEmpty(lastUsbUuid)) {
                for (int j = 0; j < usbList.size(); j++) {
                    UsbDevice usbDevice = usbList.get(j);
                    if (lastUsbUuid.equals(DeviceUtils.getDeviceUUID(usbDevice))) {
                        selectIndex = j;
                    }
                }
            }
            SelectListDialog<UsbDevice> selectDialog = new SelectListDialog<>(I18nUtils.getString(R.string.qing_xuan_ze_usbshe_bei), selectIndex, usbList, new SelectListDialog.OnSelectListListener<UsbDevice>() {
                @Override
                public String getItemText(UsbDevice item) {
                    String text = DeviceUtils.getUSBName(item);
                    String uuid = DeviceUtils.getDeviceUUID(item);
                    // Marks a device already bound to another role. The checks run label, ticket,
                    // price-label, scale, and only the first match is added.
                    if (uuid.equals(SSAppConfig.getDeviceConfig().getUsbLabel())) {
                        text += I18nUtils.getString(R.string.oyi_bang_ding_biao_qian_ji_p);
                    } else if (uuid.equals(SSAppConfig.getDeviceConfig().getUsbTicket())) {
                        text += I18nUtils.getString(R.string.oyi_bang_ding_xiao_piao_ji_p);
                    } else if (uuid.equals(SSAppConfig.getDeviceConfig().getUsbTspl())) {
                        text += I18nUtils.getString(R.string.oyi_bang_ding_jia_qian_ji_p);
                    } else if (uuid.equals(SSAppConfig.getDeviceConfig().getUsbWeight())) {
                        text += I18nUtils.getString(R.string.oyi_bang_ding_dian_zi_cheng_p);
                    }
                    return text;
                }

                @Override
                public void onSelectConfirm(int index, UsbDevice usbDevice) {
                    selectUSB(usbDevice);
                }
            });
            selectDialog.show();
        } else if (i == R.id.printTicketBtn) {
            // A test saves the settings just like confirm does and refreshes the listener, but
            // keeps the dialog open and writes no action log.
            if (!confirm(true)) {
                return;
            }
            if (onRefreshDataListener != null) {
                onRefreshDataListener.onRefreshData();
            }
        } else if (i == R.id.cancelBtn) {
            dismiss();
        } else if (i == R.id.confirmBtn) {
            // If confirm returns false, the dialog stays open so the user can correct the input.
            if (!confirm(false)) {
                return;
            }
            if (onRefreshDataListener != null) {
                onRefreshDataListener.onRefreshData();
            }
            dismiss();
        }
    }

    //判断选择是否有误
    private boolean isSelectError() {
        // Returns true, after showing a toast, when the IP may not be changed; callers then stop.
        if (!isCanChangeIp()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.zhong_can_mo_shi_dqing_zai_zhu_ji_shang_cao_zuo_xiu_gai_i));
            return true;
        }
        return false;
    }

    private void resetConfig() {
        // Printer-edit mode turns off USB print for this UUID and clears its stored and in-memory
        // IP. Setting mode clears every connection of the key.
        if (printDeviceModel != null) {
            SSDeviceManager.getInstance().settingUsePrint(printDeviceModel.getUUID(), false);
            if (isCanChangeIp()) {
                printDeviceModel.setPrintIp("");
                SSDeviceManager.getInstance().setNetTicketHost(printDeviceModel.getUUID(), "");
            }
        } else {
            resetSettingKey(settingKey, null);
        }
    }

    private void testCloudPrint() {
    }


    private void selectUSB(UsbDevice usbDevice) {
        // Only the in-dialog selection and label change. Nothing is saved until confirm, which
        // reads this field.
        this.usbDevice = usbDevice;
        usbInfoTv.setText(DeviceUtils.getUSBName(usbDevice));
    }

    /**
     * The USB device picked in this dialog, or restored by lastSelectUSB. It is null until one of
     * them runs.
     */
    UsbDevice usbDevice;


    /**
     * @param printerTest 为true时，更改配置时，执行打印操作
     */
    private boolean confirm(boolean printerTest) {
        // An empty IP fails validation only when the field is enabled. A locked field, for example
        // when built-in print is checked, lets confirm continue with its current text.
        if (ipEditView.getVisibility() == View.VISIBLE) {//IP设置
            if (ipEditView.isEnabled() && TextUtils.isEmpty(ipEditView.getText(true))) {
                return false;
            }
            ipContent = ipEditView.getText(false);
        }
        //选择USB设备
        if (usbLayout.getVisibility() == View.VISIBLE) {
            // A visible USB row requires a picked device. Without one, confirm shows a toast and
            // saves nothing.
            if (usbDevice == null) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_usbshe_bei));
                return false;
            }
        }
        // Saves the company before the mode branches. saveCompany itself acts only for XPDYJ.
        saveCompany();
        // The UUID of the picked USB device is what the USB branch saves. The later branches
        // replace text with the IP, the Bluetooth address or the built-in label, for the log.
        String text = DeviceUtils.getDeviceUUID(usbDevice);
        if (printDeviceModel != null) {
            boolean useInPrint = useInPrintCb.isChecked();

            // The use-print flag and the host are both written every time, so the stored IP is
            // also updated while built-in print is checked.
            SSDeviceManager.getInstance().settingUsePrint(printDeviceModel.getUUID(), useInPrint);
            SSDeviceManager.getInstance().setNetTicketHost(printDeviceModel.getUUID(), ipContent);
            printDeviceModel.setPrintIp(ipContent);
            // A test print runs only for non-cloud receipt printers. It goes to the network ticket
            // printer found by this UUID, with the chosen use-print flag.
            if (printerTest) {
                if (printDeviceModel.isCloud()) {
                    testCloudPrint();
                } else if (!printDeviceModel.isLabelDevice()) {//打印小票
                    PrintManagerNew.getInstance().testPrint(SSDeviceManager.getInstance().getNetworkTicketById(printDeviceModel.getUUID()), useInPrint);
                }
            }
            if (useInPrint) {
                text = I18nUtils.getString(R.string.usbda_yin_ji_gnei_zhi);
            } else {
                text = ipContent;
            }
        } else if (settingKey != null) {
            // The chosen type is stored before the type-specific steps, so it is saved even if the
            // Bluetooth check below returns false.
            SSAppConfig.getDeviceConfig().setTicketDevice(selectType);
            // Built-in print clears the USB, Bluetooth and network settings. It opens the USB
            // ticket printer with no device, then returns early, so no action log is written for
            // this choice.
            if (selectType == DeviceConnectType.IN_DEVICE.getValue()) {
                if (ConfigItem.XPDYJ == settingKey) {//内置打印不需要设置
                    TicketPrintHelps.setTicketInCanUse(true);
                    //清除usb、蓝牙和ip
                    SSAppConfig.getDeviceConfig().setUsbTicket("");
                    SSAppConfig.getDeviceConfig().setBlTicket("");
                    SSAppConfig.getDeviceConfig().setNetTicket("");
                    SSDeviceManager.getInstance().networkTicketPrintHost("");
                    SSDeviceManager.getInstance().getBleTicketPrint().setBlueAddress("");
                    USBTicketPrint usbPrint = SSDeviceManager.getInstance().getUsbTicketPrint();
                    usbPrint.setUsbDevice(null);
                    usbPrint.open();
                    if (printerTest) {
                        PrintManagerNew.getInstance().testTicketPrint(DeviceConnectType.IN_DEVICE);
                    }
                }
                return true;
            }

            // Each XPDYJ branch keeps only one transport: it saves the chosen one and blanks the
            // other two, in both the config and the live printer objects.
            switch (settingKey) {

                //小票打印机，其他配置使用同一USB设备时解除
                case XPDYJ:
                    TicketPrintHelps.setTicketInCanUse(false);
                    if (DeviceConnectType.USB.getValue() == selectType) {
                        // Saves the UUID as the USB receipt printer. Any other setting that held
                        // the same UUID loses its USB binding, with USBDYJ passed as the key to
                        // skip.
                        saveUsbDvice(ConfigItem.USBDYJ, text);
                        SSAppConfig.getDeviceConfig().setBlTicket("");
                        SSAppConfig.getDeviceConfig().setNetTicket("");
                        USBTicketPrint usbPrint = SSDeviceManager.getInstance().getUsbTicketPrint();
                        usbPrint.setUsbDevice(usbDevice);
                        usbPrint.open();
                        SSDeviceManager.getInstance().networkTicketPrintHost("");
                        SSDeviceManager.getInstance().getBleTicketPrint().setBlueAddress("");
                    } else if (DeviceConnectType.BLE_DEVICE.getValue() == selectType) {
                        // The Bluetooth address is the trimmed label text, the same text
                        // updateTypeIndex filled from the saved address. An empty label stops the
                        // save.
                        String bleText = blInfoTv.getText() != null ? blInfoTv.getText().toString().trim() : "";
                        text = bleText;
                        if (TextUtils.isEmpty(bleText)) {
                            AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_lan_ya_she_bei));
                            return false;
                        }
                        //保存设备
                        SSAppConfig.getDeviceConfig().setUsbTicket("");
                        SSAppConfig.getDeviceConfig().setNetTicket("");
                        SSAppConfig.getDeviceConfig().setBlTicket(bleText);
                        SSDeviceManager.getInstance().getUsbTicketPrint().setUsbDevice(null);
                        SSDeviceManager.getInstance().networkTicketPrintHost("");
                        SSDeviceManager.getInstance().getBleTicketPrint().setBlueAddress(bleText);
                    } else {
                        // Network or any other type: no USB device, the entered IP as host, no
                        // Bluetooth address.
                        SSDeviceManager.getInstance().getUsbTicketPrint().setUsbDevice(null);
                        SSAppConfig.getDeviceConfig().setUsbTicket("");
                        SSAppConfig.getDeviceConfig().setNetTicket(ipContent);
                        SSAppConfig.getDeviceConfig().setBlTicket("");
                        SSDeviceManager.getInstance().networkTicketPrintHost(ipContent);
                        SSDeviceManager.getInstance().getBleTicketPrint().setBlueAddress("");
                    }


                    // The test uses the DeviceConnectType that matches the saved selectType.
                    if (printerTest) {
                        PrintManagerNew.getInstance().testTicketPrint(DeviceConnectType.getDeviceConnectType(selectType));
                    }
                    break;

            }
        } else {
            // Plain IP mode saves nothing itself. It hands the entered IP to the caller's
            // callback.
            callback.onCallback(true, I18nUtils.getString(R.string.success), ipContent);
            text = ipContent;
        }

        // Only real saves are logged. Worked case in setting mode: for a network type, text is the
        // IP, and the log reads the setting prefix, the item name, the info text, then the IP
        // followed by a closing brace.
        if (!printerTest) {
            if (printDeviceModel != null) {
                AppActionManager.getInstance().deviceAction(I18nUtils.getString(R.string.she_zhi_wang_luo_da_yin_ji) + printDeviceModel.getTmNameCn() + "】{" + printDeviceModel.getTmTalvatiaId() + I18nUtils.getString(R.string.de_xin_xi_wei_b) + text + "}");
            } else {
                // Without a setting key the log label is the title passed to the plain IP
                // constructor.
                String configKey = settingKey != null ? settingKey.getItemName() : title;
                AppActionManager.getInstance().deviceAction(I18nUtils.getString(R.string.she_zhi_m) + configKey + I18nUtils.getString(R.string.nde_xin_xi_wei_b) + text + "}");

            }
        }
        return true;
    }

    /**
     * 保存usb设备，相应的key不能用
     */
    private void saveUsbDvice(ConfigItem currentKey, String text) {
        // The USB ticket setting is always overwritten, even with an empty value. Only a non-empty
        // UUID goes on to clear duplicates.
        SSAppConfig.getDeviceConfig().setUsbTicket(text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Worked case: if the map shows the label setting holding the same UUID as text,
        // resetSettingKey is called for it with USB. Entries equal to currentKey are skipped.
        Map<ConfigItem, String> usbMaps = DeviceUtils.getUSBConfigMap();
        for (ConfigItem configItem : usbMaps.keySet()) {
            if (currentKey == configItem) {
                continue;
            }
            // Keys other than USBDYJ and XPDYJ fall through resetSettingKey without any change.
            if (text.equals(usbMaps.get(configItem))) {
                resetSettingKey(configItem, DeviceConnectType.USB);
            }
        }
    }

    /**
     * 重置设备设置，canceldType为null时全部清除，否则只清除对应类型
     */
    private void resetSettingKey(ConfigItem configItem, DeviceConnectType canceldType) {

        // Both receipt keys share the same ticket settings, so they are reset the same way.
        switch (configItem) {
            case USBDYJ:
            case XPDYJ:
                // A null type clears network, USB and Bluetooth, in the config and in the live
                // printers. USB clears only the USB binding, and any other type changes nothing.
                if (canceldType == null) {
                    SSAppConfig.getDeviceConfig().setNetTicket("");
                    SSDeviceManager.getInstance().networkTicketPrintHost("");
                    SSAppConfig.getDeviceConfig().setUsbTicket("");
                    SSDeviceManager.getInstance().getUsbTicketPrint().setUsbDevice(null);
                    SSAppConfig.getDeviceConfig().setBlTicket("");
                    SSDeviceManager.getInstance().getBleTicketPrint().setBlueAddress("");
                } else {
                    if (canceldType == DeviceConnectType.USB) {
                        SSAppConfig.getDeviceConfig().setUsbTicket("");
                        SSDeviceManager.getInstance().getUsbTicketPrint().setUsbDevice(null);
                    }
                }
                break;
        }
    }

    private void saveCompany() {
        // Skipped when the shown company was not found in the list (index -1).
        if (ConfigItem.XPDYJ == settingKey && selectCompanyIndex >= 0) {
            // The index chosen from the names list is used as a position in the key list of
            // DEVICE_TYPE_MAP. The two must list companies in the same order, or a different
            // company is saved.
            ArrayList<String> list = new ArrayList<>(DataConstants.TmModelType.DEVICE_TYPE_MAP.keySet());
            String tmType = list.get(selectCompanyIndex);
            SSAppConfig.getDeviceConfig().setTicketCompany(tmType);
        }
    }


    /**
     * 解析蓝牙显示文本中的Mac地址
     */
    private void showBluetoothSelectDialog() {
        // A null label text is treated as empty. The trimmed text is then parsed for the part
        // after the Mac prefix.
        String connectText = blInfoTv.getText() != null ? blInfoTv.getText().toString().trim() : "";
        // 解析Mac地址
        parseMacFromDisplayText(connectText);
    }

    /**
     * 从展示文本中解析“Mac:”之后的内容
     * @param displayText 展示文本
     * @return 去除前后空格的Mac地址，解析失败返回null
     */
    private static String parseMacFromDisplayText(String displayText) {
        // Null or empty input returns null without searching.
        if (displayText == null || displayText.isEmpty()) {
            return null;
        }
        final String MAC_PREFIX = "Mac:";
        int macIndex = displayText.indexOf(MAC_PREFIX);
        // Only the first, case-sensitive occurrence counts. Worked case: "Printer Mac: 01:02"
        // finds the prefix at 8, the cut starts at 12, and " 01:02" trims to "01:02". Text without
        // the prefix returns null.
        if (macIndex < 0) {
            // 未找到Mac前缀
            return null;
        }
        // 截取Mac:后的内容，去除前后空格
        return displayText.substring(macIndex + MAC_PREFIX.length()).trim();
    }



}
