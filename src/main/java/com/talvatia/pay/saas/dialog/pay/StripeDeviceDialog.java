/*
 * Shows Stripe card readers for the cashier to pick, with deviceList and selectIndex as the state
 * shared by the adapter, row taps, scanCallback and the confirm button. On show, startDiscover
 * does one of three things: it shows an already connected reader as the only, preselected row; it
 * requests Bluetooth permissions and waits for the window to regain focus; or it clears the list
 * and asks ThirdOrderPayManager to scan. Each scan result replaces deviceList, and the adapter is
 * refreshed on the main looper. Confirm passes the chosen model to the listener. Every dismiss
 * stops the spinner and cancels the scan.
 */
package com.talvatia.pay.saas.dialog.pay;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.dialog.BaseDialog;
import com.talvatia.pay.saas.thirdPay.ThirdOrderPayManager;
import com.talvatia.pay.saas.thirdPay.ThirdPayMethod;
import com.talvatia.pay.saas.thirdPay.model.StripeDeviceModel;
import com.talvatia.pay.saas.thirdPay.work.StripePayWork;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stripe 读卡器扫描选择弹窗
 *
 * 核心规则：
 * 1. 展示扫描到的设备列表，供收银员选择（非自动连接第一个）
 * 2. 弹窗打开时若已有连接中的 Reader → 直接展示该 Reader 并选中，不触发扫描
 * 3. 弹窗打开时若无已连接 Reader → 检查权限后开始扫描：
 *    - 有权限 → 直接扫描
 *    - 无权限 → 申请权限，并将 pendingDiscover=true；onWindowFocusChanged() 回调时重新发起扫描
 * 4. 点击刷新按钮可随时重新扫描
 * 5. 点击"确认"后回调 OnStripeReaderSelectedListener.onSelected(StripeDeviceModel)，由外部驱动连接
 *    - 点击"取消"或关闭按钮只关闭弹窗，不触发任何连接
 */
public class StripeDeviceDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Prefix for every XLog message written by this dialog.
     */
    private static final String TAG = "StripeDeviceDialog";

    /**
     * 读卡器选择结果回调
     */
    public interface OnStripeReaderSelectedListener {
        void onSelected(StripeDeviceModel device);
    }

    private TextView titleTv;
    private ImageView refreshBtn;
    private ListView listView;

    /**
     * 扫描到的设备列表
     */
    private final List<StripeDeviceModel> deviceList = new ArrayList<>();
    private ArrayAdapter<StripeDeviceModel> adapter;
    /**
     * Position in deviceList, or -1 for none; confirm re-checks it against the list size because a
     * later scan result can change the list.
     */
    private int selectIndex = -1;

    /**
     * View updates requested from scanCallback and startDiscover are posted here so they run on
     * the main thread whatever thread calls them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private StripePayWork.OnScanDeviceListener scanCallback;
    /**
     * May be null when the shorter constructor is used; only read by updatePreSelectIndex.
     */
    private final String preSelectedSerial;

    //扫描方式：蓝牙或局域网
    ThirdPayMethod payMethod;
    /**
     * 标记是否有待执行的蓝牙扫描（权限申请后需在 onWindowFocusChanged 回调重新扫描）
     */
    private boolean pendingDiscover = false;

    private final OnStripeReaderSelectedListener selectedListener;

    /**
     * Only stores the arguments; the views and callbacks are built later in onCreate, so nothing
     * here touches the layout.
     */
    public StripeDeviceDialog(
            Context context,
            ThirdPayMethod payMethod,
            String preSelectedSerial,
            OnStripeReaderSelectedListener selectedListener
    ) {
        super(context);
        this.payMethod = payMethod;
        this.preSelectedSerial = preSelectedSerial;
        this.selectedListener = selectedListener;
    }

    /**
     * 无预选设备时的便捷构造
     */
    public StripeDeviceDialog(
            Context context,
            ThirdPayMethod payMethod,
            OnStripeReaderSelectedListener selectedListener) {
        // A null serial makes updatePreSelectIndex return at once, so no row is ever
        // auto-highlighted by serial.
        this(context, payMethod, null, selectedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_stripe_device_layout);
        titleTv = findViewById(R.id.titleTv);
        refreshBtn = findViewById(R.id.refreshBtn);
        listView = findViewById(R.id.listView);

        // The title is three translated strings joined; the middle one is lan_ya for BLUETOOTH and
        // ju_yu_wang for any other pay method.
        titleTv.setText(
                new StringBuilder()
                        .append(I18nUtils.getString(R.string.sou_suo_stripe))
                        .append(I18nUtils.getString(payMethod == ThirdPayMethod.BLUETOOTH ? R.string.lan_ya :R.string.ju_yu_wang))
                        .append(I18nUtils.getString(R.string.she_bei)).toString());
        // 刷新按钮：点击重新扫描
        refreshBtn.setOnClickListener(this);
        findViewById(R.id.closeIv).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.confirmBtn).setOnClickListener(this);

        // ListView adapter
        adapter = new ArrayAdapter<StripeDeviceModel>(getContext(), R.layout.item_bluetooth_device_layout) {
            @Override
            public int getCount() {
                return deviceList.size();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Row views are recycled, so both branches below must set every style they use.
                if (convertView == null) {
                    convertView = View.inflate(getContext(), R.layout.item_bluetooth_device_layout, null);
                }
                TextView nameTv = convertView.findViewById(R.id.nameTv);
                TextView macTv = convertView.findViewById(R.id.macTv);
                StripeDeviceModel device = deviceList.get(position);
                // A null label shows as "Unknown" and a null serial as an empty line.
                String label = device.getLabel() != null ? device.getLabel() : "Unknown";
                String snStr = device.getSerialNumber() != null ? device.getSerialNumber() : "";
                nameTv.setText(label);
                macTv.setText(snStr);
                // The selected row turns red with the round_red_bg end icon; other rows are reset
                // to black/gray with the arrow icon, which clears styling left on a recycled view.
                if (position == selectIndex) {
                    nameTv.setTextColor(Color.RED);
                    macTv.setTextColor(Color.RED);
                    nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.round_red_bg, 0);
                } else {
                    int color = getContext().getResources().getColor(R.color.black);
                    nameTv.setTextColor(color);
                    macTv.setTextColor(getContext().getResources().getColor(R.color.gray_80));
                    nameTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.od_arrow_right_black, 0);
                }
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only moves the highlight; nothing connects until confirm.
                selectIndex = position;
                adapter.notifyDataSetChanged();
            }
        });

        // 扫描设备回调
        scanCallback = new StripePayWork.OnScanDeviceListener() {
            @Override
            public void onScanError(String error) {
                // Stopping the spinner and showing the toast are posted together so both touch
                // views on the main thread.
                mainHandler.post(() -> {
                    stopRefreshAnimation();
                    AppInfoUtils.toast(error);
                });
                XLog.e(TAG + " 扫描错误：" + error);
            }

            @Override
            public void onScanDevice(List<StripeDeviceModel> devices) {
                // Each result replaces the whole list rather than appending; selectIndex is not
                // reset, so it keeps pointing at the same position in the new list.
                deviceList.clear();
                deviceList.addAll(devices);
                // 若提供了预选 SN，尝试在列表中找到并高亮
                updatePreSelectIndex();
                // updatePreSelectIndex runs before the refresh so the highlight appears in the
                // same redraw as the new rows.
                mainHandler.post(() -> adapter.notifyDataSetChanged());
                XLog.d(TAG + " 发现 " + devices.size() + " 个设备");
            }
        };
    }

    @Override
    public void show() {
        // The scan start is posted 10 ms later through mainHandler, so it runs after show() has
        // returned rather than inside it.
        super.show();
        // 延迟 10ms 后发起扫描
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startDiscover();
            }
        }, 10);
    }

    @Override
    public void dismiss() {
        // Confirm, cancel and close all end here, so a running scan is always cancelled before the
        // window goes away.
        stopRefreshAnimation();
        cancelDiscover();
        super.dismiss();
    }

    /**
     * 开始扫描：优先复用已连接的 Reader；否则遵循权限检查流程。
     * <ul>
     *   <li>若已有 Reader 连接 → 直接展示，不发起扫描</li>
     *   <li>已有权限（或不需要权限）→ 直接扫描</li>
     *   <li>无权限 → 设置 pendingDiscover=true，申请权限；
     *       onWindowFocusChanged() 回调时重新扫描</li>
     * </ul>
     */
    private void startDiscover() {
        // 1. 优先使用已连接的 Reader，跳过一切扫描
        if (showConnectedReaderIfExists()) {
            return;
        }
        // The spinner starts before the permission check, so it keeps turning and refresh stays
        // disabled while the permission prompt is open; the connected-reader path and onScanError
        // are the paths that stop it.
        startRefreshAnimation();
        // 2. 检查权限       --》 蓝牙模式需要动态权限，并且走一次系统授权
        if (payMethod == ThirdPayMethod.BLUETOOTH && !hasBluetoothPermissions()) {
            requestBluetoothPermissions();
            // 权限申请完成后，onWindowFocusChanged() 会触发重新扫描
            return;
        }
        // Clearing the flag stops later focus changes from starting another scan.
        pendingDiscover = false;
        deviceList.clear();
        // The old rows and selection are dropped before the scan so stale readers cannot be
        // confirmed while results are pending.
        selectIndex = -1;
        mainHandler.post(() -> adapter.notifyDataSetChanged());
        // The scan is tied to the current activity; results arrive through scanCallback.
        ThirdOrderPayManager.getInstance().onStripeScanDevice(ActivityManager.getInstance().getCurrentActivity(), payMethod,scanCallback);
    }

    /**
     * 若当前有连接中的 Reader，则将其展示在列表中并自动选中，同时结束刷新动画。
     *
     * @return true 表示已有连接 Reader，调用方应跳过后续扫描流程；false 表示无连接，继续正常流程。
     */
    private boolean showConnectedReaderIfExists() {
        // A non-null result means a reader is already connected, so scanning is skipped entirely.
        StripeDeviceModel connected = ThirdOrderPayManager.getInstance().onStripeGetConnectedReader();
        if (connected == null) return false;
        pendingDiscover = false;
        stopRefreshAnimation();
        deviceList.clear();
        deviceList.add(connected);
        // Preselecting row 0 lets the cashier confirm the connected reader without tapping it.
        selectIndex = 0;
        mainHandler.post(() -> adapter.notifyDataSetChanged());
        XLog.i(TAG + " 使用已连接 Reader，跳过扫描 serial=" + connected.getSerialNumber());
        return true;
    }

    /**
     * 判断当前是否已拥有开启蓝牙扫描和连接所需的权限。
     * <ul>
     *   <li>Android 12+（API 31+）：需要 BLUETOOTH_SCAN + BLUETOOTH_CONNECT + ACCESS_FINE_LOCATION</li>
     *   <li>Android 11 及以下：需要 ACCESS_FINE_LOCATION</li>
     *   <li>当前无 Activity 时返回 false</li>
     * </ul>
     */
    private boolean hasBluetoothPermissions() {
        FyBaseActivity activity = ActivityManager.getInstance().getCurrentActivity();
        // With no current activity this returns false, so startDiscover goes on to
        // requestBluetoothPermissions.
        if (activity == null) return false;
        // API 31 and above need the two Bluetooth runtime permissions as well as fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 申请蓝牙扫描所需权限，并设置 pendingDiscover=true，等待系统权限弹窗关闭后回调 onWindowFocusChanged().
     */
    private void requestBluetoothPermissions() {
        FyBaseActivity activity = ActivityManager.getInstance().getCurrentActivity();
        // Returning before the flag is set means no retry happens on the next focus change.
        if (activity == null) return;
        // 标记：弹窗关闭并重新获得焦点后执行扫描
        pendingDiscover = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Request code 0 is not read anywhere in this class; the retry relies on
            // onWindowFocusChanged instead of the permission result.
            ActivityCompat.requestPermissions(activity,
                    new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 0);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }
    }

    /**
     * 窗口焦点变化时由框架调用。
     * 当 pendingDiscover=true（权限申请中）且现在重新获得焦点（系统权限弹窗已关闭），
     * 则重新发起扫描流程。
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // If permission is still denied, startDiscover requests it again and sets the flag again,
        // so the prompt repeats on each return of focus.
        if (hasFocus && pendingDiscover) {
            // 重新获得焦点 → 系统权限弹窗刚刚关闭
            startDiscover();// 会重新检查权限，有权限则扫描，无权限则再次申请
        }
    }

    private void cancelDiscover() {
        // Called from dismiss, so the scan stops whether or not a reader was chosen.
        ThirdOrderPayManager.getInstance().onStripeCancelScan();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refreshBtn) {
            // 重新扫描
            startDiscover();
        } else if (id == R.id.closeIv || id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.confirmBtn) {
            // Covers both "nothing tapped" (-1) and an index left over after a scan returned fewer
            // devices.
            if (selectIndex < 0 || selectIndex >= deviceList.size()) {
                AppInfoUtils.toast(I18nUtils.getString(R.string.qing_xuan_ze_yi_ge_she_bei));
                return;
            }
            StripeDeviceModel device = deviceList.get(selectIndex);
            // With no listener the dialog still closes, but the choice is lost.
            if (selectedListener != null) {
                selectedListener.onSelected(device);
            }
            dismiss();
        }
    }

    /**
     * 开始刷新图标旋转动画（扫描中时调用）
     */
    private void startRefreshAnimation() {
        // Refresh is disabled while spinning so it cannot restart a scan mid-scan; the background
        // is removed and put back in stopRefreshAnimation.
        refreshBtn.setEnabled(false);
        refreshBtn.setBackgroundResource(0);
        // One full turn about the icon centre every 1000 ms, linear speed, repeating until
        // cancelled.
        Animation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE);
        refreshBtn.startAnimation(rotate);
    }

    /**
     * 停止刷新动画
     */
    private void stopRefreshAnimation() {
        // Re-enabled first, and any exception from cancelling the animation is swallowed so the
        // background below is still restored.
        refreshBtn.setEnabled(true);
        try {
            Animation anim = refreshBtn.getAnimation();
            if (anim != null) {
                anim.cancel();
                refreshBtn.clearAnimation();
            }
        } catch (Exception ignored) {
        }
        refreshBtn.setBackgroundResource(R.drawable.cart_action_bg);
    }

    /**
     * 在设备列表中查找与 preSelectedSerial 匹配的设备并设置 selectIndex
     */
    private void updatePreSelectIndex() {
        // Null or empty serial means there is nothing to match.
        if (TextUtils.isEmpty(preSelectedSerial)) return;
        for (int i = 0; i < deviceList.size(); i++) {
            String sn = deviceList.get(i).getSerialNumber();
            // The first matching serial wins, and it only fills an empty selection; e.g. serial
            // "A" with rows [X, A] and selectIndex -1 gives 1, but if row 0 was already tapped it
            // stays 0.
            if (sn != null && preSelectedSerial.equals(sn)){
                if (selectIndex < 0) {
                    selectIndex = i;
                }
                return;
            }
        }
    }
}
