/*
 * Lets the user choose the server environment type, TEST, UAT or REPEASE, stored in LMAppConfig.
 * init preselects the stored type and tracks the radio choice in currentSelectUrl. Submit saves
 * the choice. Outside the ZZSY project, it then shows a toast and exits the app a second later.
 * Every dismissal, including cancel, reports the stored type to the listener.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.constants.AppConst;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.translate.I18nUtils;

public class SwitchUrlDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "SwitchUrlDialog";
    private TextView currentUrlTv;
    private RadioGroup urlTypeRg;
    private OnSwitchListener listener;
    int tempUrl;
    /**
     * -1 means no type is selected; submit returns early until a radio button sets a value.
     */
    private int currentSelectUrl = -1;
    int getkeyCount = 0;


    public SwitchUrlDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public SwitchUrlDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_url);
        init();
    }

    private void init() {
        currentUrlTv = findViewById(R.id.currentUrlTv);
        urlTypeRg = findViewById(R.id.urlTypeRg);
        findViewById(R.id.cancelBtn).setOnClickListener(this);
        findViewById(R.id.submitBtn).setOnClickListener(this);

        int beforeUrl = LMAppConfig.getUrlDataType();
        // The label shows the stored type as text built by ConstHelps.configTypeStr.
        currentUrlTv.setText(I18nUtils.getString(R.string.dang_qian_huan_jing_b)+ConstHelps.configTypeStr(LMAppConfig.getUrlDataType()));
        // A stored type other than REPEASE, UAT or TEST hides the current label and leaves no selection.
        if (beforeUrl == AppConst.FyUrlDataType.REPEASE) {
            urlTypeRg.check(R.id.proUrlRb);
            currentSelectUrl = AppConst.FyUrlDataType.REPEASE;
        } else if (beforeUrl == AppConst.FyUrlDataType.TEST) {
            urlTypeRg.check(R.id.testUrlRb);
            currentSelectUrl = AppConst.FyUrlDataType.TEST;
        } else if (beforeUrl == AppConst.FyUrlDataType.UAT) {
            urlTypeRg.check(R.id.grayUrlRb);
            currentSelectUrl = AppConst.FyUrlDataType.UAT;
        } else {
            currentUrlTv.setVisibility(View.GONE);
        }

        urlTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.testUrlRb) {
                    currentSelectUrl = AppConst.FyUrlDataType.TEST;
                } else if (checkedId == R.id.grayUrlRb) {
                    currentSelectUrl = AppConst.FyUrlDataType.UAT;
                } else if (checkedId == R.id.proUrlRb) {
                    currentSelectUrl = AppConst.FyUrlDataType.REPEASE;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancelBtn) {
            dismiss();
        } else if (id == R.id.submitBtn) {
            if (currentSelectUrl == -1) {
                return;
            }

            // Read before saving only for the log line.
            int beforeUrl = LMAppConfig.getUrlDataType();
            XLog.d("currentSelectUrl:" + currentSelectUrl + ",beforeUrl:" + beforeUrl);
            LMAppConfig.setUrlDataType(currentSelectUrl);
            // Dismissed after saving, so the listener receives the newly chosen type.
            dismiss();

            // ZZSY builds keep running on the new type without exiting.
            if(LMAppConfig.isZZSYProject()){
                return;
            }
            AppInfoUtils.toast(I18nUtils.getString(R.string.qie_huan_cheng_gong_dcheng_xu_jiang_tui_chu_dqing_zhong_xin_qi_dong_ii));
            // The exit runs 1000 ms later through the label view's post, while the toast is on
            // screen.
            currentUrlTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.getInstance().exitApp();
                }
            },1000);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on cancel and submit alike; after a cancel the value is the unchanged stored type.
        if (listener != null) {
            listener.onSwitch(LMAppConfig.getUrlDataType());
        }
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }


    public interface OnSwitchListener {
        void onSwitch(int urlDataType);
    }
}
