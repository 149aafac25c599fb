package com.talvatia.pay.saas.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.member.MemberCouponInfo;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.saas.views.recyclerview.BaseAdapter;
import com.talvatia.pay.saas.views.recyclerview.BaseHolder;
import com.talvatia.pay.translate.I18nUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A member's coupons: name, value, threshold and validity per row. Usable coupons can be written
 * off (canHandle) or picked for the order being paid (payOrder); the picked ones show checked.
 */
public class MemberCouponAdapter extends BaseAdapter<MemberCouponInfo> {

    public interface HandleCouponListener {
        void handle(int postion);

        void selectCoupon(int position);
    }

    private HandleCouponListener listener;
    private boolean canHandle;
    private boolean payOrder;
    private boolean canUse;
    private Set<MemberCouponInfo> selectCouponSet = new HashSet<>();

    public MemberCouponAdapter(List<MemberCouponInfo> data, int layoutId) {
        super(data, layoutId);
    }

    public void setListener(HandleCouponListener listener) {
        this.listener = listener;
    }

    public void setCanHandle(boolean canHandle) {
        this.canHandle = canHandle;
    }

    public void setPayOrder(boolean payOrder) {
        this.payOrder = payOrder;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
        notifyDataSetChanged();
    }

    public void setSelectCouponSet(Set<MemberCouponInfo> selectCouponSet) {
        this.selectCouponSet = selectCouponSet == null ? new HashSet<>() : selectCouponSet;
        notifyDataSetChanged();
    }

    public void setData(List<MemberCouponInfo> list) {
        setDataList(list);
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemView(int position, BaseHolder<MemberCouponInfo> holder, MemberCouponInfo data) {
        TextView nameTv = holder.getView(R.id.couponNameTv);
        nameTv.setText(data.getCouponName());
        TextView typeTv = holder.getView(R.id.couponTypeTv);
        typeTv.setText(data.getCouponTypeName());
        TextView feeTv = holder.getView(R.id.couponFeeTv);
        if ("00".equals(data.favbType)) {
            feeTv.setText(StringHelp.formatSymbolMoneyFen(data.getCouponFee()));
        } else if (data.getDiscount() > 0) {
            feeTv.setText(data.getDiscount() + I18nUtils.getString(R.string.zhe));
        } else {
            feeTv.setText("");
        }
        TextView limitTv = holder.getView(R.id.couponLimitTv);
        String limit = data.limitContent();
        limitTv.setText(limit);
        limitTv.setVisibility(TextUtils.isEmpty(limit) ? View.GONE : View.VISIBLE);
        TextView timeTv = holder.getView(R.id.couponTimeTv);
        timeTv.setText(data.showUseUntilTime());

        TextView handleTv = holder.getView(R.id.handleTv);
        handleTv.setVisibility(canHandle && canUse ? View.VISIBLE : View.GONE);
        handleTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.handle(holder.getAdapterPosition());
            }
        });
        ImageView selectIv = holder.getView(R.id.selectIv);
        selectIv.setVisibility(payOrder && canUse ? View.VISIBLE : View.GONE);
        selectIv.setImageResource(selectCouponSet.contains(data) ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        holder.itemView.setOnClickListener(payOrder && canUse ? v -> {
            if (listener != null) {
                listener.selectCoupon(holder.getAdapterPosition());
            }
        } : null);
    }
}
