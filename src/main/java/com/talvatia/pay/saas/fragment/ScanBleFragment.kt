/*
 * A dialog fragment that lists paired Bluetooth devices and devices found by classic discovery,
 * and lets the user connect one as the ticket printer or disconnect it. Each scan starts from
 * onResume or the rescan button. Either path dispatches a granted permission result to
 * EasyPermissions, which leads to onPermissionsGranted, then initBluetooth, then scanLeDevice.
 * scanLeDevice fills the shared list with paired devices and starts discovery. The broadcast
 * receiver then adds the devices it finds to that same list, and the adapter renders it. EventBus
 * connection messages update the stored printer address, and a successful connection closes the
 * dialog.
 */
package com.talvatia.pay.saas.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment

import com.elvishew.xlog.XLog
import com.talvatia.pay.baselibrary.Messaage.BaseMessage
import com.talvatia.pay.baselibrary.Messaage.BleInfoMessage
import com.talvatia.pay.baselibrary.util.EventBusHelp
import com.talvatia.pay.device.SSDeviceManager
import com.talvatia.pay.device.ble.BleManager
import com.talvatia.pay.device.bean.SaveBleModel
import com.talvatia.pay.device.utils.DeviceSharePrefUtil
import com.talvatia.pay.dialog.utils.ViewHelps
import com.talvatia.pay.saas.R
import com.talvatia.pay.saas.adapter.QuickAdapter
import com.talvatia.pay.saas.databinding.FragmentScanBleDevicesBinding
import com.talvatia.pay.saas.model.ScanBleDevice
import com.talvatia.pay.saas.utils.AnimatorUtils
import com.talvatia.pay.saas.utils.AppInfoUtils
import com.talvatia.pay.saas.utils.ClickUtils
import com.talvatia.pay.saas.utils.RecyclerViewUitl
import com.talvatia.pay.translate.I18nUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

/**
 * 扫描蓝牙弹框
 */
class ScanBleFragment : AppCompatDialogFragment(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreateView, so every later lifecycle method and the receiver depend on onCreateView
     * having run first.
     */
    lateinit var binding: FragmentScanBleDevicesBinding

    //打印测试
    val printContent = "1B401B64031B61011B213053616D706C650A0A1B21001B61005072696E7420746578740A57656C636F6D6520746F20757365206F7572207072696E746572210AC6B193FEB4F2D3A19943B7B1CCE50A0AB4F2D3A11D5007001B240600CDF8C2E71B240A00C9E8B1B80A5072696E7420636F64653132380A1D48021D683C1D77011D6B49097B42534D41524E45540A5072696E74205152636F64650A1D286B03003145311D286B03003143031D286B0A003150305072696E7465721D286B03003151300A1B6101436F6D706C65746564210D0A1B7001FFFF1B64081D7201"
    /**
     * Rows shown by the adapter, in order: a title row, the paired devices, then a second title
     * row followed by discovered devices.
     */
    var list: ArrayList<ScanBleDevice> = ArrayList()
    /**
     * MAC addresses already put in list; add returning false is how both scanLeDevice and the
     * receiver skip a device seen before.
     */
    var macSet: MutableSet<String> = LinkedHashSet<String>()

    companion object {

        /**
         * 实例
         */
        fun newInstance():ScanBleFragment {
            // The bundle is empty; no arguments are read back anywhere in this class.
            val bundle = Bundle()
            val fragment = ScanBleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 扫描广播
     */
    private val mFindBlueToothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs for all three filters registered in onViewCreated; ACTION_DISCOVERY_STARTED only
        // reaches the log line.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            XLog.i("blescan_e  蓝牙搜索  BroadcastReceiver action：$action ")
            if (BluetoothDevice.ACTION_FOUND == action) {
                // Get the BluetoothDevice object from the Intent
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // An empty list means scanLeDevice has not filled it, so the nearby title becomes
                // the first row.
                if (list.isEmpty()) {
                    //加标题
                    list.add(ScanBleDevice.getTitleInstance(I18nUtils.getString(R.string.fu_jin_de_she_bei)))

                } else {//标题加过的时候  已配对的数量=已配对的
                    // mSet holds the paired devices. With 2 paired devices, list is [title, a, b],
                    // and 3 - 1 == 2, so the nearby title is appended once. After that the size is
                    // 4, and 4 - 1 != 2 prevents a second title.
                    if (mSet.size == list.size - 1) {
                        //加标题
                        list.add(ScanBleDevice.getTitleInstance(I18nUtils.getString(R.string.fu_jin_de_she_bei)))
                    }
                }
                // Paired devices are already listed under the paired title, so a bonded device
                // found again adds no row. The title check above still runs first.
                if (device != null && device.bondState == BluetoothDevice.BOND_BONDED){
                   return
                }
                if (!TextUtils.isEmpty(device?.name) && !TextUtils.isEmpty(device?.address)) {
                    // Discovery can report the same device several times; only the first address
                    // adds a row and refreshes the adapter.
                    if (macSet.add(device?.address!!)){
                        val scanBleDevice = ScanBleDevice.getDeviceInstance(device)
                        if (scanBleDevice != null) {
                            list.add(scanBleDevice)
                        }
                        adapter!!.notifyDataSetChanged()
                    }

                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                //扫描结束
                binding.reScanDeviceIv.visibility = View.VISIBLE
                // Decides whether the empty-state view stays visible once discovery has stopped.
                if (list.isEmpty()) {
                    //空列表展示
                    binding.noDataView.visibility = View.VISIBLE
                } else {
                    binding.noDataView.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Filled lazily by initBluetooth and reused by scanLeDevice and the connect button.
     */
    protected var mBluetoothAdapter: BluetoothAdapter? = null
    var adapter: QuickAdapter<ScanBleDevice>? = null
    /**
     * Links the enable prompt started in initBluetooth to the check in onActivityResult.
     */
    val REQUEST_ENABLE_BT = 2
    /**
     * Set when the user declines the enable prompt. Returning from that prompt resumes the
     * fragment. Without this flag, onResume would reach initBluetooth again and reopen the prompt
     * straight away.
     */
    private var enableBtDeclined = false

    override fun onResume() {
        super.onResume()
        binding.reScanDeviceIv.visibility = View.VISIBLE
        // The resume that follows a declined enable prompt does not ask again; the rescan button
        // does.
        if (enableBtDeclined) {
            enableBtDeclined = false
            return
        }

        // After 100 ms, passes request code 0 with both permissions marked granted, so
        // EasyPermissions calls onPermissionsGranted and the scan begins.
        binding.reScanDeviceIv.postDelayed( {
            // 按已授权分发结果,进入 onPermissionsGranted
            EasyPermissions.onRequestPermissionsResult(
                0,
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH
                ),
                intArrayOf(
                    PackageManager.PERMISSION_GRANTED,
                    PackageManager.PERMISSION_GRANTED
                ),
                this
            )
        }, 100)

    }

    /**
     * Clears the duplicate-tracking sets so the next scan starts fresh, and calls callBack before
     * the dialog closes. list itself is only cleared by scanLeDevice.
     */
    override fun dismiss() {
        macSet.clear()
        mSet.clear()
        callBack?.connceted()
        super.dismiss()
    }

    /**
     * Handles only REQUEST_ENABLE_BT. An accepted prompt starts the scan directly; a declined one
     * sets the flag that onResume checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                //蓝牙已打开,扫描蓝牙
                scanLeDevice(true)
            } else {
                enableBtDeclined = true
                AppInfoUtils.toast(I18nUtils.getString(R.string.lan_ya_mei_you_kai_qi))
            }
        }
    }

    /**
     * Called from dismiss, whether the user closed the dialog or deviceInfo closed it after a
     * connection.
     */
    var callBack: CallBack? = null

    interface CallBack {
        fun connceted()
    }

    override fun onClick(v: View) {

    }


    /**
     * 打开蓝牙
     */
    @SuppressLint("MissingPermission")
    private fun initBluetooth() {
        // Asks for the default adapter only once; a null result means the device has no Bluetooth.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        }
        // 检测手机是否支持蓝牙设备
        if (mBluetoothAdapter == null) {
            AppInfoUtils.toast("Bluetooth is not supported by the device")
        } else {
            // 检测手机蓝牙是否处于可用状态
            if (!mBluetoothAdapter!!.isEnabled) {
                // Asks the user to turn Bluetooth on. The result comes back with REQUEST_ENABLE_BT.
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The outcome arrives in onActivityResult; until then no scan runs.
                startActivityForResult(intent, REQUEST_ENABLE_BT)
            } else {
                scanLeDevice(true)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelp.register(this)
        //通知已启动扫描
        val discoveryFilter = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
        // One receiver is registered under three filters; the single unregisterReceiver in
        // onDestroy removes all of them.
        activity?.registerReceiver(mFindBlueToothReceiver, discoveryFilter)
        //发现设备
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        activity?.registerReceiver(mFindBlueToothReceiver, filter)
        //扫描结束
        val finishFilter = IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        activity?.registerReceiver(mFindBlueToothReceiver, finishFilter)
        RecyclerViewUitl.setVertcal(binding.bleDeviceRw)
        // Each tap is debounced. It spins the icon, and one second later hides it and dispatches a
        // granted result, this time for fine location, which starts a full rescan.
        binding.reScanDeviceIv.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            AnimatorUtils.setRotateAnim(binding.reScanDeviceIv)
            binding.reScanDeviceIv.postDelayed({
                binding.reScanDeviceIv.visibility = View.GONE
                // 按已授权分发结果,进入 onPermissionsGranted
                EasyPermissions.onRequestPermissionsResult(
                    0,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                    ),
                    intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED),
                    this
                )
            }, 1000)


        }
        // Built over list. The receiver and scanLeDevice change list and then call
        // notifyDataSetChanged.
        adapter = object : QuickAdapter<ScanBleDevice>(list) {
            override fun getItemViewType(position: Int): Int {
                return super.getItemViewType(position)
            }

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_ble_device
            }

            @SuppressLint("MissingPermission", "SetTextI18n")
            override fun convert(holder: VH?, data: ScanBleDevice, position: Int) {
                val connectTv = holder?.getView<TextView>(R.id.toConnectTv)
                val macTv = holder?.getView<TextView?>(R.id.deviceMacTv)

                val saveBleModel =
                    DeviceSharePrefUtil.getObject(BleManager.KEY_BLE_PRINT_MAC) as SaveBleModel?
                if (data.type == 1) {//标题
                    holder?.itemView?.setBackgroundColor(Color.TRANSPARENT)
                    holder?.setText(R.id.deviceNameTv, data.showName)
                    connectTv?.visibility = View.GONE
                    macTv?.visibility = View.GONE
                } else {//设备
                    macTv?.visibility = View.VISIBLE
                    connectTv?.visibility = View.VISIBLE
                    holder?.itemView?.setBackgroundColor(Color.WHITE)
                    holder?.setText(R.id.deviceNameTv, data.showName)
                    // Shows the address in parentheses; a device with no address shows "(null)".
                    macTv?.text = "(${data.device?.address ?: null})"
                    // Set again on every bind, so the listener always captures the current row's
                    // data and position.
                    connectTv?.setOnClickListener { //连接btn
                        if (ClickUtils.isFastDoubleClick()) {
                            return@setOnClickListener
                        }

                        // Discovery is stopped before connecting, and every existing connection is
                        // dropped whatever the button says.
                        mBluetoothAdapter?.cancelDiscovery()
                        val text = connectTv.text.toString()
                        BleManager.getInstance().disconnectAllDevice()
                        //连接蓝牙
                        if (LINK_TXT == text) {
                            BleManager.getInstance()
                                .connectDevice(data.device?.address ?: null) { isSuccess ->
                                    if (isSuccess) {//连接成功,记录打印机地址
                                        // Storing the address here makes this row's label at the
                                        // bottom of convert turn to NO_LINK on the next refresh.
                                        SSDeviceManager.getInstance().getBleTicketPrint()?.blueAddress = data.device?.address
                                    }else{
                                        AppInfoUtils.toast(I18nUtils.getString(R.string.lian_jie_shi_bai_dqing_jian_cha_shi_fou_shi_ke_yong_she_bei_gzhong_qi_she_bei))
                                    }

                                }
                        } else {
                            // Clears both the in-memory printer address and the saved MAC, then
                            // rebinds this row so its label returns to LINK_TXT.
                            SSDeviceManager.getInstance().getBleTicketPrint()?.blueAddress = ""
                            DeviceSharePrefUtil.saveObject(BleManager.KEY_BLE_PRINT_MAC, null)
                            notifyItemChanged(position)
                        }
                    }
                    // Only the row whose address equals the current printer address shows NO_LINK;
                    // a null address always shows LINK_TXT.
                    connectTv?.text = if (data.device?.address != null && data.device?.address == SSDeviceManager.getInstance().getBleTicketPrint()?.blueAddress) NO_LINK else LINK_TXT
                }

            }
        }
        binding.bleDeviceRw.adapter = adapter
        binding.titleBarTitle.setLeftClickListener {
            dismiss()
        }

    }

    @SuppressLint("MissingPermission")
    private fun scanLeDevice(enable: Boolean) {
        // Each call here passes true. When BLE is off, the scan stops and only the rescan button
        // is shown.
        if (!BleManager.getInstance().isBleEnable && enable) {
            binding.reScanDeviceIv.visibility = View.VISIBLE
            return
        }
        // A new scan drops all earlier rows and seen addresses, so each device appears at most
        // once per scan.
        macSet.clear()
        mSet.clear()
        list.clear()
        binding.noDataView.visibility = View.VISIBLE
        //添加已配对的蓝牙设备
        val pairedDevices: Set<BluetoothDevice>? =
            BleManager.getInstance().getBondedDevices()
        // mSet keeps the paired devices so the receiver can tell, by count, when to add the nearby
        // title.
        if (pairedDevices!!.isNotEmpty()) {
            //去重
            mSet.addAll(pairedDevices)
        }
        //加标题
        list.add(ScanBleDevice.getTitleInstance(I18nUtils.getString(R.string.yi_pei_dui_she_bei)))
        // Paired devices go into macSet here, so a later ACTION_FOUND for the same address adds
        // nothing.
        for (device2 in pairedDevices!!) {
            if (macSet.add(device2.address)){
                val scanBleDevice = ScanBleDevice.getDeviceInstance(device2)
                if (scanBleDevice != null) {
                    list.add(scanBleDevice)
                }
            }

        }
        if (list.isEmpty()) {
            //空列表展示
            binding.noDataView.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
        //配对结束, 扫描
        if (mBluetoothAdapter!= null) {
            // A discovery already running is cancelled before the new one starts.
            if (mBluetoothAdapter!!.isDiscovering) {
                mBluetoothAdapter!!.cancelDiscovery()
            }
        }


        // Hidden while discovery runs; ACTION_DISCOVERY_FINISHED shows it again.
        binding.reScanDeviceIv.visibility = View.GONE
        //搜索探测设备
        mBluetoothAdapter?.startDiscovery()
    }



/**
 * Resolved once when the fragment is built; the connect button compares its text with this exact
 * string.
 */
val LINK_TXT = I18nUtils.getString(R.string.lian_jie_3)
val NO_LINK = I18nUtils.getString(R.string.duan_kai_lian_jie)




/**
 * Undoes the EventBus and receiver registrations made in onViewCreated.
 */
override fun onDestroy() {
    super.onDestroy()
    binding.reScanDeviceIv.visibility = View.VISIBLE
    EventBusHelp.unregister(this)
    activity?.unregisterReceiver(mFindBlueToothReceiver)
    mFindBlueToothReceiver.clearAbortBroadcast()
}

/**
 * Reached from the granted results dispatched in onResume and by the rescan button; it leads to
 * enabling Bluetooth or to scanning.
 */
override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    XLog.i("  blescan-q  onPermissionsGranted  ：  $perms")
    initBluetooth()
}

override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    XLog.i("  blescan-q  权限拒绝  ")
}

// 已配对的设备
var mSet: MutableSet<BluetoothDevice> = LinkedHashSet<BluetoothDevice>()

/**
 * Inflates the binding before anything else reads it, then makes the dialog window transparent,
 * sets its size from ViewHelps and centres it.
 */
override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View {
    val window = dialog?.window
    val fragmentScanBleDevicesBinding = FragmentScanBleDevicesBinding.inflate(inflater)
    binding = fragmentScanBleDevicesBinding
    // Transparent, so only the layout's own background shows.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
    window?.setLayout(ViewHelps.widthPs, ViewHelps.heightPs)
    window?.setGravity(Gravity.CENTER)
    return fragmentScanBleDevicesBinding.root
}

/**
 * A null message clears the printer address and the saved MAC. A non-null message closes the
 * dialog. In both cases the rows are refreshed so the labels follow the new state.
 */
fun deviceInfo(message: BleInfoMessage?) {
    if (message == null) {
        SSDeviceManager.getInstance().getBleTicketPrint()?.blueAddress = ""
        DeviceSharePrefUtil.saveObject(BleManager.KEY_BLE_PRINT_MAC, null)
    } else {
        dismiss()

    }
    adapter?.notifyDataSetChanged()

}

/**
 * Runs on the main thread. Message 66 is cast to BleInfoMessage before deviceInfo receives it, and
 * 65 passes null. Every other message code is ignored.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onEventMainThread(message: BaseMessage) {
    when (message.what) {
        66 -> {// 连接成功
            deviceInfo(message as BleInfoMessage)
            AppInfoUtils.toast(I18nUtils.getString(R.string.she_bei_yi_jing_lian_jie))
        }
        65 -> {// 连接断开
            deviceInfo(null)
            AppInfoUtils.toast(I18nUtils.getString(R.string.she_bei_yi_jing_duan_kai))
        }
        else -> {
        }
    }
}

}
