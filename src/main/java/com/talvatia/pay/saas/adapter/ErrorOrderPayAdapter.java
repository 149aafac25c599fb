package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.databinding.OdItemPriceOfferLayoutBinding;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.model.ErrorRelateOrderModel;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The payments of an error order that was paid more than once. The payment the order kept (its
 * paySsn) is shown as it is; tapping any other one hands it to the listener to be refunded.
 */
public class ErrorOrderPayAdapter extends BaseAdapter {

    public interface RefundErrorOrderListener {
        void onRefund(ErrorRelateOrderModel model);
    }

    private final Context mContext;
    private final List<ErrorRelateOrderModel> dataList = new ArrayList<>();
    private String orderPaySsn;
    private RefundErrorOrderListener listener;

    public ErrorOrderPayAdapter(Context context) {
        this.mContext = context;
    }

    public void setListener(RefundErrorOrderListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<ErrorRelateOrderModel> list, String paySsn) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        this.orderPaySsn = paySsn;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public ErrorRelateOrderModel getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OdItemPriceOfferLayoutBinding binding;
        if (convertView != null && convertView.getTag() instanceof OdItemPriceOfferLayoutBinding) {
            binding = (OdItemPriceOfferLayoutBinding) convertView.getTag();
        } else {
            binding = OdItemPriceOfferLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        }
        final ErrorRelateOrderModel model = dataList.get(position);
        PayTypeModel payType = DataManager.getInstance().getPayTypeModelMap().get(model.realPayType);
        String name = payType != null ? payType.getPayName() : model.realPayType;
        binding.nameTv.setText(name + " " + (model.mchntOrderNo == null ? "" : model.mchntOrderNo));
        boolean isOrderPay = model.mchntOrderNo != null && model.mchntOrderNo.equals(orderPaySsn);
        if (isOrderPay || model.refundAmt >= model.tradeAmt && model.tradeAmt > 0) {
            binding.priceTv.setText(StringHelp.formatSymbolMoneyFen(model.tradeAmt));
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.priceTv.setText(StringHelp.formatSymbolMoneyFen(model.tradeAmt) + " " + I18nUtils.getString(R.string.shou_dong_tui_kuan));
            binding.getRoot().setOnClickListener(v -> {
                if (ClickUtils.isFastDoubleClick() || listener == null) {
                    return;
                }
                listener.onRefund(model);
            });
        }
        return binding.getRoot();
    }
}
