/*
 * Hands payments and refunds to a separately installed app. onWorkPay and onWorkRefund choose a
 * transfer type, build a pipe-separated command and start the app's activity for a result, passing
 * the command in the "strin" extra. The reply reaches this object through onActivityResult, which
 * maps the request code back to pay or refund and reads the pipe-separated "strOut" extra. A first
 * field of "00" means success; otherwise the ninth field becomes the error text. The detail, query
 * and terminal-status hooks do nothing.
 */
package com.talvatia.pay.saas.thirdPay.work;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.BaseLanguage;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

/**
 * 查寄订单处理
 */

public class ChaseOrderPayWork extends BaseThirdPayWork {

    /**
     * Request codes let onActivityResult tell a payment reply from a refund reply and ignore every
     * other result.
     */
    private static final int REQUEST_PAY = 19999;
    private static final int REQUEST_REFUND = 20000;

    private String packageName = "com.chase.pay";
    private String packageActivity = "com.chase.pay.TransMainActivity";
    /**
     * 查检自定义码
     */
    public String transferType;

    /**
     * 检查app是否已安装
     *
     * @return
     */
    @Override
    protected boolean isCanPay() {
        PackageInfo info = null;
        // Depends on activity, so it works only after goPay or goRefund has stored one.
        PackageManager manager = activity.getPackageManager();
        List<PackageInfo> pinfo = manager.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo pi : pinfo) {
            if (packageName.equals(pi.packageName)) {
                info = pi;
                break;
            }
        }

        // When the app is missing, the error is reported here, so callers simply stop on false.
        if (info == null) {
            notifyError(null, I18nUtils.getString(R.string.zhi_fu_cha_jian_wei_an_zhuang_i));
            return false;
        }
        return true;
    }

    /**
     * 组装指令
     *
     * @return
     */
    private String packageCmd() {
        // Seven fields, each followed by '|', with the order number twice, for example
        // "0|<payAmt>|<cashierId>|<orderNo>|<orderNo>|<tmTalvatiaId>|1|".
        StringBuffer sb = new StringBuffer();
        sb.append(transferType).append("|");
        sb.append(payParams.payAmt).append("|");
        sb.append(payParams.cashierId).append("|");
        sb.append(payParams.orderNo).append("|");
        sb.append(payParams.orderNo).append("|");
        sb.append(payParams.tmTalvatiaId).append("|");
        // 终端是否开启记名功能 0：不开启 1：开启
        sb.append("1").append("|");
        return sb.toString();
    }

    /**
     * 发送指令
     *
     * @param cmd
     */
    private void sendCmd(String cmd) {
        if (!isCanPay()) {
            return;
        }

        try {
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(packageName, packageActivity);
            intent.setComponent(cn);
            intent.putExtra("strin", cmd.toString());
            // Transfer type "4" is the only one sent with the refund request code; both payment
            // types use the pay code.
            activity.startActivityForResult(intent, "4".equals(transferType) ? REQUEST_REFUND : REQUEST_PAY);
        } catch (Exception e) {
            // Any failure to start the app, such as the activity not being found, becomes a
            // generic start-failure result.
            notifyError(null, I18nUtils.getString(R.string.fa_qi_zhi_fu_shi_bai_i));
        }
    }

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_CHASE;
    }

    @Override
    public void onWorkQueryPos() {

    }



    @Override
    public void onWorkDetail() {

    }

    @Override
    public void onWorkPay() {
        //0 扫码支付        S 用户刷脸支付
        if (payParams.payEnum == ThirdPayEnum.THIRD_CHASE_FACE) {
            transferType = "S";
        } else {
            transferType = "0";
        }

        String cmd = packageCmd();
        XLog.d(TAG + " 支付信息：" + cmd);
        sendCmd(cmd);
    }


    @Override
    public void onWorkRefund() {
        //4 交易退款
        transferType = "4";
        String cmd = packageCmd();
        XLog.d(TAG + " 退款信息：" + cmd);
        sendCmd(cmd);
    }

    @Override
    public void onWorkQuery() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg = null;

        String work = null;
        switch (requestCode) {
            case REQUEST_PAY:
                work = I18nUtils.getString(R.string.pay);
                break;
            case REQUEST_REFUND:
                work = I18nUtils.getString(R.string.refund);
                break;
            default:
                return;
        }

        // A cancelled or failed activity result ends the action without reading the returned data.
        if (resultCode != Activity.RESULT_OK) {
            notifyError(null, work + BaseLanguage.failed);
            return;
        }

        msg = data.getStringExtra("strOut");
        XLog.d(TAG + " 返回" + work + "信息：" + msg);

        if (TextUtils.isEmpty(msg)) {
            notifyError(null, work + I18nUtils.getString(R.string.jie_guo_bu_he_fa_i));
            return;
        }

        try {
            // Example: "00|..." reports success. A reply with another first field and at least
            // nine fields reports its ninth field, while a shorter reply throws and falls back to
            // the generic failure text.
            String[] values = msg.split("\\|");
            if ("00".equals(values[0])) {
                notifySuccess(BaseLanguage.success);
                // Clearing msg keeps the error branch below from also firing after success.
                msg = null;
            } else {
                msg = values[8];
            }
        } catch (Exception e) {
            msg = I18nUtils.getString(R.string.chu_li) + work + I18nUtils.getString(R.string.jie_guo_shi_bai_i);
            XLog.e(msg, e);
        }

        // An empty ninth field leaves no message, so in that case neither success nor an error is
        // reported.
        if (!TextUtils.isEmpty(msg)) {
            notifyError(null, msg);
        }
    }
}
