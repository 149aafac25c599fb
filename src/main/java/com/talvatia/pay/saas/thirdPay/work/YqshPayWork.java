package com.talvatia.pay.saas.thirdPay.work;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.thirdPay.ThirdPayAction;
import com.talvatia.pay.saas.thirdPay.ThirdPayEnum;
import com.talvatia.pay.saas.thirdPay.yqsh.PosModels;
import com.talvatia.pay.saas.thirdPay.yqsh.PosProtocolService;
import com.talvatia.pay.saas.thirdPay.yqsh.UnifiedPosHandler;
import com.talvatia.pay.translate.I18nUtils;

/**
 * The card POS on the serial port (path and baud rate of its settings), spoken to with the
 * PosProtocolService frames: a payment or refund is asked for, then queried until the card is
 * read and the POS answers for good; the transaction number goes on as the transaction id.
 */
public class YqshPayWork extends BaseSerialPayWork {
    private static final int DEFAULT_BAUD_RATE = 9600;

    /** What the next reply of the POS answers. */
    private enum Step {NONE, HANDSHAKE, PAY, REFUND, QUERY, REFUND_QUERY, DETAIL, CANCEL}

    private final PosProtocolService protocol = new PosProtocolService();
    private final UnifiedPosHandler posHandler = new UnifiedPosHandler();
    private Step step = Step.NONE;
    /** The POS transaction number of the running payment or refund. */
    private int transSno;

    public YqshPayWork(Context ctx) {
        super(ctx, "", DEFAULT_BAUD_RATE);
    }

    @Override
    public ThirdPayEnum getType() {
        return ThirdPayEnum.THIRD_YQSH;
    }

    @Override
    public void loadSettingModel() {
        super.loadSettingModel();
        if (posSettingModel != null) {
            portPath = posSettingModel.getSerialPath();
            try {
                baudRate = Integer.parseInt(posSettingModel.getBaudRate());
            } catch (Exception e) {
                baudRate = DEFAULT_BAUD_RATE;
            }
        }
    }

    /** Opens the port when needed; false (the listener told) when there is no port to open. */
    private boolean checkPort() {
        if (isCanPay()) {
            return true;
        }
        if (posSettingModel == null) {
            loadSettingModel();
        }
        if (TextUtils.isEmpty(portPath)) {
            notifyError(null, getType().name + I18nUtils.getString(R.string.qing_xian_pei_zhi_zhong_duan_can_shu));
            return false;
        }
        openPort();
        return isCanPay();
    }

    private void send(Step next, byte[] cmd) {
        step = next;
        writeCmd(cmd);
    }

    @Override
    protected void onWorkQueryPos() {
        if (checkPort()) {
            send(Step.HANDSHAKE, protocol.buildHandshake());
        }
    }

    @Override
    protected void onWorkPay() {
        if (!checkPort()) {
            return;
        }
        transSno = (int) (System.currentTimeMillis() / 1000 % 0xFFFF);
        showPosWaitDialog();
        send(Step.PAY, protocol.buildTransaction(transSno, (int) payParams.payAmt, 0));
    }

    @Override
    protected void onWorkRefund() {
        if (!checkPort()) {
            return;
        }
        try {
            transSno = Integer.parseInt(payParams.transactionId);
        } catch (Exception e) {
            notifyError(null, I18nUtils.getString(R.string.chu_li_shu_ju_shi_bai));
            return;
        }
        showPosWaitDialog();
        send(Step.REFUND, protocol.buildRefund(transSno, (int) payParams.payAmt));
    }

    @Override
    protected void onWorkDetail() {
        if (!checkPort()) {
            return;
        }
        try {
            transSno = Integer.parseInt(payParams.transactionId);
        } catch (Exception e) {
            notifyError(null, I18nUtils.getString(R.string.chu_li_shu_ju_shi_bai));
            return;
        }
        send(Step.DETAIL, protocol.buildQuery(transSno));
    }

    @Override
    protected void onWorkQuery() {
        if (!isStartQuery) {
            return;
        }
        send(payAction == ThirdPayAction.ORDER_REFUND ? Step.REFUND_QUERY : Step.QUERY,
                payAction == ThirdPayAction.ORDER_REFUND ? protocol.buildRefundQuery(transSno) : protocol.buildQuery(transSno));
    }

    @Override
    public void onStopPay() {
        super.onStopPay();
        dismissPosWaitDialog();
        if (isStartQuery && isCanPay()) {
            isStartQuery = false;
            send(Step.CANCEL, protocol.buildCancel(transSno));
        }
    }

    @Override
    protected void packageRspData(byte[] bytesCollect) {
        super.packageRspData(bytesCollect);
        PosModels.PosResult result = posHandler.processPosResponse(bytesCollect);
        Step answered = step;
        step = Step.NONE;
        switch (answered) {
            case HANDSHAKE:
            case DETAIL:
                finish(result);
                break;
            case PAY:
            case REFUND:
                if (!result.isSuccess) {
                    finish(result);
                    return;
                }
                // Asked for: the card is read on the POS, its answer comes by query.
                isStartQuery = true;
                startQueryPay();
                break;
            case QUERY:
            case REFUND_QUERY:
                if (!result.isSuccess && PosModels.CODE_QUERY_LIST.contains(result.code)) {
                    startQueryPay();
                    return;
                }
                isStartQuery = false;
                finish(result);
                break;
            default:
                break;
        }
    }

    /** Ends the operation with the POS's answer; a trade's numbers go on with the params. */
    private void finish(PosModels.PosResult result) {
        dismissPosWaitDialog();
        if (!result.isSuccess) {
            notifyError(result.code, result.msg);
            return;
        }
        if (result.data instanceof PosModels.TradeResult) {
            PosModels.TradeResult trade = (PosModels.TradeResult) result.data;
            payParams.transactionId = String.valueOf(trade.transSno);
            payParams.busiJson = JSON.toJSONString(trade);
        }
        notifySuccess(payParams != null ? payParams : result.msg);
    }
}
