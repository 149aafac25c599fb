/*
 * Full-screen popup warning that the device clock or time zone differs from the server's
 * reference. updateTime fills the view and schedules itself every second through a main-looper
 * handler. The refresh continues until the error text becomes empty, a time zone change triggers
 * an app restart, or the user cancels. The overridden dismiss does nothing, so only fyDismiss
 * closes the popup. fyDismiss also stops the refresh loop by dropping the handler.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.TimeZoneUtils;
import com.talvatia.pay.baselibrary.ui.FyBaseActivity;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.DateFormatCacher;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.BasePopupWindow;
import com.talvatia.pay.translate.I18nUtils;

import java.util.Date;

public class SystemTimeErrorDialog extends BasePopupWindow implements View.OnClickListener, Handler.Callback {

    TextView errorCodeTv;
    TextView premptTv;
    TextView dateTimeTv;
    Handler handler;
    FyBaseActivity activity;
    View infoLayout;
    TextView localTitleTv;
    TextView serverTitleTv;
    //    对话框点击取消是否继续使用app
    public static boolean isContinueUseApp = false;

    public SystemTimeErrorDialog() {
        super();
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        activity = ActivityManager.getInstance().getCurrentActivity();
        // Inflated with the current activity, which is also the anchor used by show.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_system_time_error_layout, null);
        setContentView(rootView);
        setFocusable(true);
        setOutsideTouchable(false);
        setClippingEnabled(false);
        // initView runs updateTime, so the first refresh is already scheduled, or a close already
        // posted, before show is called.
        initView();
    }

    @Override
    public void initView() {
        handler = new Handler(Looper.getMainLooper(), this);
        infoLayout = findViewById(R.id.infoLayout);
        localTitleTv = findViewById(R.id.localTitleTv);
        serverTitleTv = findViewById(R.id.serverTitleTv);
        dateTimeTv = findViewById(R.id.dateTimeTv);
        premptTv = findViewById(R.id.premptTv);
        errorCodeTv = findViewById(R.id.errorCodeTv);
        findViewById(R.id.settingBtn).setOnClickListener(this);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        updateTime();
    }

    private void updateTime() {
        String errorTxt = TimeZoneUtils.getLocalTimeErrorStr(false);
        boolean isServerSyn = TimeZoneUtils.isLocalTimeZoneChange();
        // A detected time zone change restarts the app with the error text; the close is posted to
        // the handler rather than run at once, so it runs after the current call, even when
        // reached from the constructor.
        if (isServerSyn) {
            ActivityManager.getInstance().appErrorRestart(false, errorTxt);
            handler.post(this::fyDismiss);
            return;
        }
        // Empty error text means the clock now matches, so the popup closes itself and the loop
        // stops.
        if (TextUtils.isEmpty(errorTxt)) {
            handler.post(this::fyDismiss);
            return;
        }
        premptTv.setText(errorTxt);
        boolean isTimeZoneError = TimeZoneUtils.isLocalTimeZoneError();
        // The comparison block is shown when a zone mismatch exists or a server time is known.
        if (isTimeZoneError || TimeZoneUtils.getServerTime() != null) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
        String serverStr = null;
        String localStr = null;
        String[] serverList = null;
        String[] localList = null;
        if (isTimeZoneError) {
            serverStr = TimeZoneUtils.getTargetTimeZonGmtStr();
            localStr = TimeZoneUtils.getLocalGmtStr();
            // Zone mode compares the GMT strings character by character, since splitting on an
            // empty pattern yields one element per character.
            serverList = serverStr.split("");
            localList = localStr.split("");

            localTitleTv.setText(I18nUtils.getString(R.string.dang_qian_shi_qu_b));
            serverTitleTv.setText(I18nUtils.getString(R.string.she_zhi_shi_qu_b));

        } else {
            // Time mode splits both times on '-', ' ' and ':' into six fields: year, month, day,
            // hour, minute and second.
            localStr = DateFormatCacher.getYYYY_MM_dd_HHmmss().format(new Date(System.currentTimeMillis()));
            localList = getTimeList(localStr);
            serverStr = TimeZoneUtils.getServerTimeStr();
            // Without a server time serverList stays null and the local time is shown without
            // highlighting.
            if (serverStr != null) {
                serverList = getTimeList(serverStr);
            }
            localTitleTv.setText(I18nUtils.getString(R.string.xi_tong_shi_jian_b));
            serverTitleTv.setText(I18nUtils.getString(R.string.can_kao_shi_jian_b));
        }
        dateTimeTv.setText(serverStr);

        if (serverList != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Each local field equal to the server field at the same index is appended plainly,
            // otherwise passed to StringHelp.hignStr with red; e.g. if only the minute differs,
            // field 4 is red.
            for (int i = 0; i < localList.length; i++) {
                String target = localList[i];
                if (target.equals(serverList[i])) {
                    spannableStringBuilder.append(target);
                } else {
                    StringHelp.hignStr(spannableStringBuilder, target, Color.RED);
                }
                // 时间格式需要补回日期和时间的分隔符
                if (!isTimeZoneError) {
                    // Fields 0 and 1 are followed by '-', field 2 by a space, fields 3 and 4 by
                    // ':', and field 5 by nothing, rebuilding the yyyy-MM-dd HH:mm:ss shape.
                    if (i == 0 || i == 1) {
                        spannableStringBuilder.append("-");
                    } else if (i == 2) {
                        spannableStringBuilder.append(" ");
                    } else if (i == 3 || i == 4) {
                        spannableStringBuilder.append(":");
                    }
                }
            }
            errorCodeTv.setText(spannableStringBuilder);
        } else {
            errorCodeTv.setText(localStr);
        }
        // Schedules the next refresh one second later.
        sendMsg();
    }


    private String[] getTimeList(String str) {
        // Each separator becomes a comma before splitting, so a string shaped yyyy-MM-dd HH:mm:ss
        // yields six parts.
        return str.replace("-", ",").replace(" ", ",").replace(":", ",").split(",");
    }

    public void fyDismiss() {
        if (handler != null) {
            // Removing all messages and nulling the handler makes sendMsg return early, so no
            // refresh runs after closing.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        XLog.d("SystemTimeErrorDialog fyDismiss");
        // Calls the popup's inherited dismiss, bypassing the no-op override in this class.
        super.dismiss();
    }

    private void sendMsg() {
        if (handler == null) {
            return;
        }
        // Clearing any pending message first keeps at most one refresh queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settingBtn) {
            Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
            // Opens the system date settings from whatever activity is current at click time.
            ActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        } else if (v.getId() == R.id.cancelBtn) {
            isContinueUseApp = true;
            fyDismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        updateTime();
        return false;
    }

    public void show() {
        // Centred over the decor view of the activity captured in the constructor.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        XLog.d("SystemTimeErrorDialog show");
    }

    @Override
    public void dismiss() {
//        空实现 防止界面dismiss 需要时 调用 fyDismiss
    }

    public FyBaseActivity getOwnerActivity() {
        return activity;
    }
}
