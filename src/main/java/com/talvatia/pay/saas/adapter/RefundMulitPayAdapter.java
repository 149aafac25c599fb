/*
 * Lists the payments of one order for a partial refund, one row per OrderPayModel, each with a
 * checkbox and an amount field. Ticking a row or entering an amount writes into the model itself
 * (checked, customerRefundAmt) and calls notifyDataSetChanged. Here that call also totals the
 * refund amounts of the checked rows and sends the sum to the SelectItemListener. Amounts are
 * typed through the KeyBoardDialog given by setKeyBoardDialog, which must be set before any amount
 * field is touched. getBackPartDishesReqs then turns the checked rows into refund requests.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.ui.utils.DisplayUtil;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.jarmodel.OrderPayModel;
import com.talvatia.pay.saas.params.RufendOrderParams;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多次支付退货支付详情
 *
 */
public class RefundMulitPayAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Rows read and write these models directly, so the caller's objects hold the checked flags
     * and entered amounts.
     */
    List<OrderPayModel> list;
    /**
     * Sum of customerRefundAmt over checked rows, recomputed on every notifyDataSetChanged.
     */
    private long totalAmt = 0;
    KeyBoardDialog keyBoardDialog;
    private SelectItemListener listener;

    public RefundMulitPayAdapter(Context context) {
        this.mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list must not be null, because the total recomputed inside notifyDataSetChanged loops
     * over it directly.
     */
    public void setList(List<OrderPayModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        caleTotalRufendAmt();
    }

    public void caleTotalRufendAmt() {
        totalAmt = 0;
        // For example, checked rows with 300 and 200 and an unchecked row with 100 give a total of
        // 500. With nothing checked the listener gets 0.
        for (OrderPayModel p : list) {
            if (!p.checked) {
                continue;
            }
            totalAmt = totalAmt + p.customerRefundAmt;
        }

        if (listener != null) {
            listener.callBack(totalAmt);
        }
    }

    /**
     * This builds one request for every checked payment. The refund is capped at
     * getCanRefundAmt, so 500 requested against 300 refundable sends 300. Entries are keyed by
     * paySsn: a repeated serial keeps only the last one, and output order follows the map, not the
     * list.
     */
    public List<RufendOrderParams.BackPartDishesReq> getBackPartDishesReqs(String reason) {
        ArrayMap<String, RufendOrderParams.BackPartDishesReq> backPartDishesReqs = new ArrayMap<>();
        for (OrderPayModel p : list) {
            if (!p.checked) {
                continue;
            }
            RufendOrderParams.BackPartDishesReq partDishesReq = new RufendOrderParams.BackPartDishesReq();
            partDishesReq.payBatchNo = p.getPayBatchNo();
            partDishesReq.paySnn = p.getPaySsn();
            partDishesReq.payType = p.getPayType();
            partDishesReq.cancelReason = reason;
            partDishesReq.refundAmt = p.customerRefundAmt;
            // This field takes the real paid amount, while the cap below compares against
            // getCanRefundAmt.
            partDishesReq.canRefundAmt = p.getRealPayAmt();
            if (partDishesReq.refundAmt > p.getCanRefundAmt()) {
                partDishesReq.refundAmt = p.getCanRefundAmt();
            }
            backPartDishesReqs.put(partDishesReq.paySnn, partDishesReq);
            XLog.i("[多次支付] " + p.getPayBatchNo() + " " + p.getPayName() + "  partDishesReq.refundAmt : " + partDishesReq.refundAmt);
        }

        return new ArrayList<>(backPartDishesReqs.values());
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public OrderPayModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderPayModel model = list.get(position);
        BaseHolderView holderView = null;
        // A new view gets a TitleHoderView, which stores itself as the view's tag. A reused view
        // returns that same holder, which is then pointed at the current model and position.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_multi_pay_refund, null);
            holderView = new TitleHoderView(convertView);
        } else {
            holderView = (TitleHoderView) convertView.getTag();
        }
        holderView.model = model;
        holderView.index = position;
        holderView.update();
        return convertView;

    }

    private abstract class BaseHolderView<T> extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        protected T model = null;
        protected int index = 0;

        public BaseHolderView(View itemView) {
            super(itemView);
        }

        abstract void update();


    }

    private class TitleHoderView extends BaseHolderView<OrderPayModel> {

        public TextView paySsnTv;
        public TextView payTypeTv;
        public TextView totalAmtTv;
        EditText firstRefundAmtEt;

        public TitleHoderView(View view) {
            super(view);
            itemView.setTag(this);
            checkBox = itemView.findViewById(R.id.checkRb);
            paySsnTv = view.findViewById(R.id.paySsnTv);
            payTypeTv = view.findViewById(R.id.payTypeTv);
            totalAmtTv = view.findViewById(R.id.totalAmtTv);
            firstRefundAmtEt = view.findViewById(R.id.firstRefundAmtEt);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current model at tap time, so the flip applies to the
                    // payment now shown in this row.
                    model.checked = !model.checked;
                    notifyDataSetChanged();
                }
            });
        }

        private void addEvent() {
            addRefundEvent(0, model, firstRefundAmtEt);
        }

        /**
         * The amount argument is not read. A null model leaves the field without a touch handler.
         */
        private void addRefundEvent(long amount, OrderPayModel model, EditText editText) {
            if (model == null) {
                return;
            }

            // Installed on every update, replacing the previous handler, so the dialog always
            // opens for the model bound at that moment.
            editText.setOnTouchListener((v, event) -> {
                // Only the initial press opens the dialog. Returning false lets the field still
                // handle the touch itself.
                if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                ActivityManager.getInstance().hideSoftKeyBoard(editText, ActivityManager.getInstance().getCurrentActivity());
                // The dialog carries the model as its object and is limited to the model's
                // minPayAmt and maxPayAmt, formatted through StringHelp.formatMoneyFen.
                keyBoardDialog.setObject(model).setEtCurrentShow(editText).setEtFirstSelected(true).changeSceneType(SceneType.AMT_INPUT).creat(KeyBoardDialogType.POP_BUBBLE)
                        .setGravity(Gravity.BOTTOM).setBubbleOffset(DisplayUtil.dp2px(3))
                        .setMaxNumber(StringHelp.formatMoneyFen(model.maxPayAmt))
                        .setMinNumber(StringHelp.formatMoneyFen(model.minPayAmt))
                        .setDismissListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                            @Override
                            public void onClick(KeyBoardDialog keyBoardDialog) {
                                // When the dialog closes, the field text is parsed by
                                // AmtHelps.strToAmt and the model is read back from the dialog,
                                // not from this holder, which may have been rebound meanwhile.
                                long num = AmtHelps.strToAmt(keyBoardDialog.getEtCurrentShow().getText().toString()).longValue();
                                OrderPayModel obj = (OrderPayModel) keyBoardDialog.getObject();
                                changeRefundAmt(num, obj);
                            }
                        }).show();
                return false;
            });
        }

        private void changeRefundAmt(long num, OrderPayModel model) {
            // Amounts under the minimum are raised to it with a toast. For example, 50 entered
            // against a minimum of 100 stores 100. There is no upper bound here apart from the
            // dialog's maximum.
            if (num < model.minPayAmt) {
                num = model.minPayAmt;
                AppInfoUtils.toast(I18nUtils.getString(R.string.zui_xiao_tui_kuan_jin_e_b) + StringHelp.formatSymbolMoneyFen(model.minPayAmt));
            }
            model.customerRefundAmt = num;
            // Redraws the rows and recomputes the checked total with the new amount.
            notifyDataSetChanged();
        }

        @Override
        void update() {
            addEvent();
            checkBox.setChecked(model.checked);

            paySsnTv.setText(I18nUtils.getString(R.string.liu_shui_hao_b) + model.getPayBatchNo());
            payTypeTv.setText(model.getPayName());
            checkBox.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(I18nUtils.getString(R.string.zong_zhi_fu_b) + StringHelp.formatMoneyFen(model.getPayAmt()));
            // The already-refunded part is added to the text only when it is positive.
            if (model.getRefundAmt() > 0) {
                sb.append(I18nUtils.getString(R.string.yi_tui_b_2) + StringHelp.formatSymbolMoneyFen(model.getRefundAmt()));
            }
            totalAmtTv.setText(sb.toString());

            // The amount field is shown only for checked rows, so unchecked payments cannot be
            // edited.
            if (checkBox.isChecked()) {
                firstRefundAmtEt.setVisibility(View.VISIBLE);
            } else {
                firstRefundAmtEt.setVisibility(View.GONE);
            }

            // Shows the stored refund amount, so a recycled row never keeps another payment's
            // text.
            firstRefundAmtEt.setText(StringHelp.formatMoneyFen(model.customerRefundAmt));
            firstRefundAmtEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_tui_kuan_jin_e));
        }


    }

    public void setKeyBoardDialog(KeyBoardDialog keyBoardDialog) {
        this.keyBoardDialog = keyBoardDialog;
    }

    public void setListener(SelectItemListener selectItemListener) {
        this.listener = selectItemListener;
    }

    public interface SelectItemListener {
        void callBack(long checkAmt);
    }


}
