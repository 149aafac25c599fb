/*
 * Lists the times-card items of an order and lets the user choose how many uses to apply to each,
 * through plus and minus buttons that keep a model's currentCount between 0 and its maxCount. The
 * buttons change the models in place, so getDataList returns the same objects carrying the user's
 * choices. setTimesCardInfo must be called before rows are drawn, because every row reads that
 * shared card info for the unlimited check and the weekly-limit text. Rows are recycled through a
 * holder kept in the view's tag, and a button click redraws only its own row.
 */
package com.talvatia.pay.saas.adapter.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.calc.AppCalcUtils;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.model.vip.OrderTimeCardModel;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;
import com.talvatia.saas.order.client.member.timesCard.data.TimesCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：订单计次卡列表
 */
public class TimeProductAdapter extends BaseAdapter {
    /**
     * Starts empty; setDataList may replace it with null, which getCount reports as zero rows.
     */
    List<OrderTimeCardModel> dataList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private int refundColor;
    private int payColor;

    /**
     * Shared by every row; update calls getWeekLimit on it without a null check.
     */
    TimesCardInfo timesCardInfo;

    public TimeProductAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        refundColor = context.getResources().getColor(R.color.red);
        payColor = context.getResources().getColor(R.color.green);
    }

    public void setDataList(List<OrderTimeCardModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; the row models are reached through getDataList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderTimeCardModel timeProductModel = dataList.get(position);
        TimeCardHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_time_card_layout, null);
            holder = new TimeCardHolder(convertView);
        } else {
            holder = (TimeCardHolder) convertView.getTag();
        }
        holder.index = position;
        holder.model = timeProductModel;
        holder.update();
        return convertView;
    }

    /**
     * Holds one row's views; index and model are rebound by getView, so the click listeners always
     * act on the model the row currently shows.
     */
    private class TimeCardHolder extends RecyclerView.ViewHolder {
        int index;
        OrderTimeCardModel model;

        View countLayout;
        TextView goodsNameTv;
        TextView goodsPriceTv;
        TextView totalCountTv;
        TextView maxCountTv;
        TextView useVerityTv;
        TextView buyCountTv;
        TextView removeCountTv;
        TextView addCountTv;

        public TimeCardHolder(View convertView) {
            super(convertView);
            convertView.setTag(this);
            countLayout = convertView.findViewById(R.id.countLayout);
            goodsNameTv = convertView.findViewById(R.id.goodsNameTv);
            goodsPriceTv = convertView.findViewById(R.id.goodsPriceTv);
            totalCountTv = convertView.findViewById(R.id.totalCountTv);
            maxCountTv = convertView.findViewById(R.id.maxCountTv);
            useVerityTv = convertView.findViewById(R.id.useVerityTv);
            buyCountTv = convertView.findViewById(R.id.buyCountTv);
            removeCountTv = convertView.findViewById(R.id.removeCountTv);
            addCountTv = convertView.findViewById(R.id.addCountTv);
            // Listeners are attached once per inflated view and read the holder's model field at
            // click time, so a recycled row edits whichever model it has been rebound to.
            addCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increment then clamp: with maxCount 3 and currentCount 3, the count becomes
                    // 4 and is set back to 3.
                    model.currentCount += 1;
                    if (model.currentCount > model.maxCount) {
                        model.currentCount = model.maxCount;
                    }
                    // Redraws this row only; the adapter is not notified because just this model
                    // changed.
                    update();
                }
            });

            removeCountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrement then clamp at 0, so pressing minus at 0 leaves the count at 0.
                    model.currentCount -= 1;
                    if (model.currentCount < 0) {
                        model.currentCount = 0;
                    }
                    update();
                }
            });

        }
        public void update() {
            goodsNameTv.setText(model.detailData.getGoodsName());
            // Shown price is goodsPrice plus goodsExtraPrice, formatted by
            // StringHelp.formatSymbolMoneyFen.
            goodsPriceTv.setText(I18nUtils.getString(R.string.shang_pin_shou_jia_b) + StringHelp.formatSymbolMoneyFen(model.detailData.getGoodsPrice() + model.detailData.getGoodsExtraPrice()));
            //次卡是否无限次 isCardMaxCount
            if(AppCalcUtils.isCardMaxCount(timesCardInfo)){
                // An unlimited card shows a fixed text instead of the remaining count.
                totalCountTv.setText(I18nUtils.getString(R.string.sheng_yu_ci_shu_bwu_xian_ci));
            }else{
                // Remaining uses come from disTimes.getTotalTimes().
                totalCountTv.setText(I18nUtils.getString(R.string.sheng_yu_ci_shu_b) + model.disTimes.getTotalTimes() + I18nUtils.getString(R.string.ci));
            }
            maxCountTv.setText(I18nUtils.getString(R.string.ben_ci_ke_yong_b) + model.maxCount  + I18nUtils.getString(R.string.ci));
            // Concatenating with "" passes a String; setText with a plain int would be read as a
            // string resource id.
            buyCountTv.setText("" + model.currentCount);
            // The weekly usage limit text is built by ConstHelps from the shared card info.
            useVerityTv.setText(I18nUtils.getString(R.string.shi_yong_xian_zhi_b) + ConstHelps.getWeekLimitInfo(timesCardInfo.getWeekLimit()));
        }
    }

    /**
     * Returns the live list, including the counts edited by the plus and minus buttons.
     */
    public List<OrderTimeCardModel> getDataList() {
        return dataList;
    }

    public void setTimesCardInfo(TimesCardInfo timesCardInfo) {
        this.timesCardInfo = timesCardInfo;
    }
}
