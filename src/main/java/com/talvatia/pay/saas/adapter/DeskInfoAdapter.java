/*
 * Shows each table as a card whose background, state colour, seat count, amount text and notice
 * icon come from the DeskInfoModel at its position plus per-table data kept by DeskStateManager:
 * reservations, a DeskStateModel and a shared notification map. getView reuses a card's
 * MyViewHolder through the view tag, stores the position in it, and update() then reads dataList
 * at that index and resets every view it touches, so a recycled card keeps no state from its
 * previous table. A tap on the card reports the index to the listener. A tap on the notice icon
 * removes that table's entry from the shared notification map.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.ConstHelps;
import com.talvatia.pay.saas.listener.OnItemClickListener;
import com.talvatia.pay.saas.manager.DeskStateManager;
import com.talvatia.pay.saas.model.DeskInfoModel;
import com.talvatia.pay.saas.model.DeskReserveModel;
import com.talvatia.pay.saas.model.DeskStateModel;
import com.talvatia.pay.saas.model.NotifyDeskModel;
import com.talvatia.pay.saas.utils.AnimatorUtils;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

public class DeskInfoAdapter extends BaseAdapter {
    private Context mContent;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as is, not copied; a null list makes getCount return 0, so no
     * cards are drawn.
     */
    List<DeskInfoModel> dataList;
    private OnItemClickListener onItemClickListener;

    public DeskInfoAdapter(Context mContent) {
        this.mContent = mContent;
        this.inflater = (LayoutInflater) mContent.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Swapping the list and calling notifyDataSetChanged makes the list view call getView again
     * for each visible position against the new data.
     */
    public void setDataList(List<DeskInfoModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and a position below getCount(); otherwise the get call throws.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a table when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        MyViewHolder lvViewHolder;
        // A holder is created and stored in the tag only for a new view; a recycled view brings
        // its holder back through getTag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_layout_desk, parent, false);
            lvViewHolder = new MyViewHolder(view);
            view.setTag(lvViewHolder);
        } else {
            lvViewHolder = (MyViewHolder) view.getTag();
        }
        // The index has to be set before update(), because update() reads dataList.get(index) and
        // the click listener reports index when tapped.
        lvViewHolder.index = position;
        lvViewHolder.update();

        return view;
    }


    /**
     * Used here only to keep view references and the current index and model; none of
     * RecyclerView's own position tracking is used, since a BaseAdapter drives it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        TextView orderAmtTv;
        TextView stateTv;
        TextView countTv;
        TextView eatTypeTv;
        TextView standardTypeTv;
        TextView dishCompleteTv;
        TextView timeTv;
        ImageView noticeIv;
        ImageView printStateIv;
        View bottomLayout;
        TextView lineTv;
        TextView childCountTv;

        /**
         * Rewritten on each bind, and the click listeners read it when clicked, so a reused card
         * reports the position it shows now.
         */
        int index;

        /**
         * Kept from the last update() so the notice-icon click knows which table's notification to
         * drop.
         */
        DeskInfoModel model;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            orderAmtTv = itemView.findViewById(R.id.orderAmtTv);
            stateTv = itemView.findViewById(R.id.stateTv);
            countTv = itemView.findViewById(R.id.countTv);
            eatTypeTv = itemView.findViewById(R.id.eatTypeTv);
            standardTypeTv = itemView.findViewById(R.id.standardTypeTv);
            dishCompleteTv = itemView.findViewById(R.id.dishCompleteTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            noticeIv = itemView.findViewById(R.id.noticeIv);
            lineTv = itemView.findViewById(R.id.lineTv);
            childCountTv = itemView.findViewById(R.id.childCountTv);
            bottomLayout = itemView.findViewById(R.id.bottomLayout);
            printStateIv = itemView.findViewById(R.id.printStateIv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Passes the current index and null as the second argument.
                        onItemClickListener.onItemClick(index, null);
                    }
                }
            });

            noticeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing removes the map entry as well as hiding the icon, so the next
                    // update() finds no notification and does not show the icon again.
                    noticeIv.clearAnimation();
                    if (model != null) {
                        DeskStateManager.getInstance().getNotifyMap().remove(model.getTermId());
                    }
                    noticeIv.setVisibility(View.GONE);
                }
            });

        }

        void update() {
            model = dataList.get(index);

            // Font weight and size come from the terminal config on every bind, so a config change
            // shows up the next time cards are redrawn.
            nameTv.setTypeface(Typeface.defaultFromStyle(SSAppConfig.getTermInfoConfig().isProductTextBold() ? Typeface.BOLD : Typeface.NORMAL));
            nameTv.setTextSize(SSAppConfig.getTermInfoConfig().getProductTextSize());

            nameTv.setText(model.getTableNm());

            stateTv.setText(ConstHelps.getDeskStateStr(model.getTableState()));
            // The badge shows the number of sub-tables, for example "3". INVISIBLE rather than
            // GONE keeps its space when there are none.
            if (model.subTableList != null && model.subTableList.size() > 0) {
                childCountTv.setVisibility(View.VISIBLE);

                childCountTv.setText("" + model.subTableList.size());
            } else {
                childCountTv.setVisibility(View.INVISIBLE);
            }

            List<DeskReserveModel> reserveTableList = DeskStateManager.getInstance().getReserveTableList(model.getTermId());
            // Resets the icon and the amount text size first, because a recycled card may still
            // carry the animation or the 10f size set by the reservation branch.
            noticeIv.clearAnimation();
            noticeIv.setVisibility(View.GONE);
            orderAmtTv.setTextSize(12f);

            DeskStateModel deskStateModel = null;
            try {
                // Any failure while reading the desk state is rethrown unchecked, so it stops the
                // bind instead of showing a partial card.
                deskStateModel = DeskStateManager.getInstance().getDeskStateModel(model.getTermId());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            //信息通知动画
            NotifyDeskModel notifyDesk = DeskStateManager.getInstance().getNotifyMap().get(model.getTermId());
            if (notifyDesk != null) {
                // The icon animates only if the message was sent within 600000 ms, which is 10
                // minutes. Sent 9 minutes ago, diff is 540000 and it animates; sent 11 minutes
                // ago, diff is 660000 and the stale entry is removed from the shared map.
                long diff = System.currentTimeMillis() - notifyDesk.getMqttSendTime();
                if (diff <= 600000L) {
                    AnimatorUtils.showAnimation(noticeIv);
                } else {
                    DeskStateManager.getInstance().getNotifyMap().remove(model.getTermId());
                }
            }
            dishCompleteTv.setVisibility(View.GONE);
            //就餐类型
            if (deskStateModel != null && "02".equals(deskStateModel.eatingModel)) {
                // Only eating model "02" shows the eat-type label. Any other value, or no desk
                // state, hides it.
                eatTypeTv.setVisibility(View.VISIBLE);
            } else {
                eatTypeTv.setVisibility(View.GONE);
            }

            //标准桌台
            if (deskStateModel != null && !TextUtils.isEmpty(deskStateModel.tableLevelName)) {
                standardTypeTv.setText(deskStateModel.tableLevelName);
                standardTypeTv.setVisibility(View.VISIBLE);
            } else {
                standardTypeTv.setVisibility(View.GONE);
            }

            // These defaults apply unless a state branch below replaces them. Both are applied
            // only at the end of update().
            int backgroundRes = R.drawable.bg_new_desk_info;
            int stateTextColorId = R.color.table_state_font_color_normal;

            if (model.isFreeStatus()) {
                //空闲
                countTv.setText("0/" + model.getSeatNum());
                orderAmtTv.setText("");
                timeTv.setText("");
                timeTv.setVisibility(View.GONE);
                lineTv.setVisibility(View.GONE);
                nameTv.setTextColor(Color.parseColor("#FF333333"));
                countTv.setTextColor(Color.parseColor("#FF666666"));
                DeskReserveModel deskReserveModel = null;

                try {
                    if (reserveTableList != null && reserveTableList.size() > 0) {
                        // Only the first reservation's details are shown, but the state text
                        // counts them all. With 3 reservations the state reads "3" followed by the
                        // localized reservation label.
                        deskReserveModel = reserveTableList.get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (deskReserveModel != null) {
                    stateTv.setText(reserveTableList.size() + I18nUtils.getString(R.string.tiao_yu_ding));
                    backgroundRes = R.drawable.bg_new_desk_reserve_info;
                    orderAmtTv.setTextColor(Color.parseColor("#ff666666"));
                    orderAmtTv.setTextSize(10f);
                    orderAmtTv.setText(I18nUtils.getString(R.string.yu_ding_ren_b) + deskReserveModel.getContactName() + "\n" + I18nUtils.getString(R.string.cao_zuo_ren_b) + deskReserveModel.getReserveUsr() + "\n" + I18nUtils.getString(R.string.yu_ding_shi_jian_b_1) + StringHelp.getSimpleDate(deskReserveModel.getReserveTime()));
                }
                // Removes the value MmkvUtil holds under the table id as a string whenever a free
                // table is drawn.
                MmkvUtil.remove(model.getTableId() + "");
            } else {
                dishCompleteTv.setVisibility(View.GONE);
                nameTv.setTextColor(Color.parseColor("#FF333333"));
                countTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                // Shows occupied over total seats, for example "2/4".
                countTv.setText(model.getCurSeatNum() + "/" + model.getSeatNum());

                // The states are checked in order open, then waiting for clearing, then eating.
                // Only the first match applies.
                if (model.isOpenStatus()) {
                    //开台
                    backgroundRes = R.drawable.bg_new_desk_info2;
                    nameTv.setTextColor(Color.parseColor("#FFffffff"));
                    stateTextColorId = R.color.table_state_font_color_open;
                    orderAmtTv.setText("");
                } else if (model.isWaitClear()) {
                    //待清理
                    backgroundRes = R.drawable.bg_new_clear_desk;
                    stateTextColorId = R.color.color_c11;
                    nameTv.setTextColor(Color.parseColor("#FFffffff"));
                    orderAmtTv.setText("");
                } else {
                    //就餐
                    dishCompleteTv.setVisibility(deskStateModel != null && deskStateModel.isCompleteDish ? View.VISIBLE : View.GONE);
                    backgroundRes = R.drawable.bg_new_desk_info3;
                    // The first line is the formatted order amount. A highlighted payment line may
                    // be appended below it.
                    SpannableStringBuilder ssb = new SpannableStringBuilder(StringHelp.formatSymbolMoneyFen(model.getOrderAmt()));
                    nameTv.setTextColor(Color.parseColor("#FFffffff"));
                    stateTextColorId = R.color.table_state_font_color_eat;
                    orderAmtTv.setTextColor(Color.parseColor("#FFffffff"));

                    // Pre-print sets its own background and colour, but the paid-in-full case
                    // below can replace them again.
                    if (model.isPrePrintStatus()) {
                        //预打印
                        backgroundRes = R.drawable.bg_new_desk_info4;
                        stateTextColorId = R.color.table_state_font_color_print;
                    }
                    // A payment line is added only once the desk state has loaded (not firstLoad),
                    // nothing is unconfirmed and wxNotPayCount is zero or less.
                    if (deskStateModel != null && !deskStateModel.firstLoad && !deskStateModel.hasNotConfirm && deskStateModel.wxNotPayCount <= 0) {
                        // With an amount still to pay, the unpaid amount is highlighted. With
                        // waitPayAmt zero or less, the last branch marks the table paid in full
                        // and changes the background and colour.
                        if (deskStateModel.waitPayAmt > 0) {
                            ssb.append("\n");
                            StringHelp.hignStr(ssb, I18nUtils.getString(R.string.wei_fu) + StringHelp.formatSymbolMoneyFen(deskStateModel.waitPayAmt), FyRes.INSTANCE.getColor(R.color.style_color_press));
                        } else if (deskStateModel.wxNotPayCount > 0) {
                            ssb.append("\n");
                            StringHelp.hignStr(ssb, I18nUtils.getString(R.string.xiao_cheng_xu_wei_fu) + deskStateModel.wxNotPayCount + I18nUtils.getString(R.string.ge), FyRes.INSTANCE.getColor(R.color.style_color_press));
                        } else {
                            ssb.append("\n");
                            StringHelp.hignStr(ssb, I18nUtils.getString(R.string.yi_fu_qing), FyRes.INSTANCE.getColor(R.color.style_color_press));
                            backgroundRes = R.drawable.bg_new_desk_info6;
                            stateTextColorId = R.color.table_state_pay_done;
                        }
                    }
                    orderAmtTv.setText(ssb);
                }
                // Open time and divider show for every non-free state, including open and waiting
                // for clearing.
                timeTv.setText(model.getOpenTimeStr());
                timeTv.setVisibility(View.VISIBLE);
                lineTv.setVisibility(View.VISIBLE);
            }

            // Colour and background are applied once, after all branches have made their choice.
            stateTv.setTextColor(FyRes.INSTANCE.getColor(stateTextColorId));
            itemView.setBackgroundResource(backgroundRes);
            bottomLayout.setBackgroundColor(FyRes.INSTANCE.getColor(R.color.while_tran_10));
        }
    }


    /**
     * Can be set after cards exist, because the holders read this field only at click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
