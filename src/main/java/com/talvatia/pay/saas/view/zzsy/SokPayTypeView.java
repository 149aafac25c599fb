/*
 * Builds the grid of payment choices and turns a tap into a call on OnPayTypeClickListener.
 * buildItems gathers entries from the login user model, DataManager, SqliteProductManager and the
 * local config, keeps at most six, resolves each icon URL and assigns grid spans. The adapter
 * renders them and routes clicks to dispatchPayType. The static selectPayType builds a view only
 * to decide between a toast, a direct dispatch or a SokPayTypeDialog. The adapter must exist
 * before buildItems runs, because buildItems records on it whether the POS entry needs a
 * second-level list.
 */
package com.talvatia.pay.saas.view.zzsy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.baselibrary.util.Tools;
import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.activity.BaseActivity;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.dialog.SokPosPayTypeDialog;
import com.talvatia.pay.saas.jarmodel.PayTypeModel;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.manager.SqliteProductManager;
import com.talvatia.pay.saas.model.PosSettingModel;
import com.talvatia.pay.saas.model.SokPayTypeItem;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

public class SokPayTypeView extends FrameLayout {

    private static final String TAG = "SokPayTypeView";
    /**
     * Grid width in spans, and also the cap on how many entries buildItems keeps; six divides
     * evenly by one, two and three items per row.
     */
    private static final int SPAN_COUNT = 6;
    /**
     * Number of items placed in the bottom row once there are more entries than this.
     */
    private static final int ROW_SIZE = 3;
    /**
     * Device model names compared with Build.MODEL in checkSupportFaceModel.
     */
    private static final String K1 = "K1";
    private static final String K2 = "K2";
    private static final String K2MINI = "K2_MINI";
    private RecyclerView recyclerView;

    private int dineType;

    private BaseActivity activity;

    /**
     * 付款方式被点击
     */
    public interface OnPayTypeClickListener {
        void onPayTypeSelected(PayTypeModel payTypeModel, boolean isThirdPay);
    }

    /**
     * Receives the chosen model; when null, taps that pass the POS and balance checks do nothing
     * further.
     */
    private OnPayTypeClickListener onPayTypeClickListener;

    public SokPayTypeView(Context context) {
        super(context);
        init(context);
    }

    public SokPayTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_sok_pay_type_view, this, true);
        recyclerView = findViewById(R.id.payTypeRv);

        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup can be asked before the adapter is assigned further down in init, or
                // while the list is empty; a span of 1 avoids a null or index error.
                if (adapter == null || adapter.getItemCount() == 0) {
                    return 1;
                }
                SokPayTypeItem item = adapter.getItem(position);
                // spanSize is filled by assignSpans, so every cell width comes from that step.
                return item.spanSize;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Created before initViews because buildItems writes the POS list flag into this adapter.
        adapter = new SokPayTypeAdapter();
        recyclerView.setAdapter(adapter);
        initViews();
    }

    private @Nullable
    SokPayTypeAdapter adapter;

    /**
     * Rebuilds the entries from the current login, config and database state and swaps them into
     * the adapter.
     */
    public void initViews() {
        List<SokPayTypeItem> items = buildItems();
        adapter.setItems(items);
    }

    public static void selectPayType(BaseActivity activity, int dineType, boolean isNeedShowDialog, final SokPayTypeView.OnPayTypeClickListener onPayTypeClickListener) {
        selectPayType(activity, dineType, isNeedShowDialog, onPayTypeClickListener, null);
    }

    /**
     * The view built here is not added to any parent; it computes the item list and runs
     * dispatchPayType with the listener and cancel callback attached. Example: with
     * isNeedShowDialog false and only the scan entry available, the listener fires at once with
     * that model and no dialog appears.
     */
    public static void selectPayType(BaseActivity activity, int dineType, boolean isNeedShowDialog, final SokPayTypeView.OnPayTypeClickListener onPayTypeClickListener, Runnable onSelectionCancelled) {
        SokPayTypeView sokPayTypeView = new SokPayTypeView(activity);
        sokPayTypeView.setActivityAndFlag(activity, dineType);
        sokPayTypeView.setOnPayTypeClickListener(onPayTypeClickListener);
        sokPayTypeView.onSelectionCancelled = onSelectionCancelled;
        List<SokPayTypeItem> items = sokPayTypeView.buildItems();
        if (items.isEmpty()) {
            AppInfoUtils.toast(I18nUtils.getString(R.string.payview_paytype_not_exist));
            if (onSelectionCancelled != null) {
                onSelectionCancelled.run();
            }
            return;
        }
        // A lone POS entry with several configured POS types still opens the POS sub-dialog inside
        // dispatchPayType.
        if (!isNeedShowDialog && items.size() == 1) {
            sokPayTypeView.dispatchPayType(items.get(0));
            return;
        }
        // The dialog gets the same listener and cancel callback; the list built above only decides
        // which path is taken.
        new SokPayTypeDialog(activity, dineType, onPayTypeClickListener, onSelectionCancelled).show();

    }

    /**
     * Run when the list is empty, when the balance check fails, or when the POS sub-dialog closes
     * with nothing picked; only selectPayType sets it, so it is null for views built otherwise.
     */
    private Runnable onSelectionCancelled;

    /**
     * Append order sets the on-screen order: scan, POS, configured third-party types, member card,
     * face, cashier. Only the entries from the POS settings table are flagged isThirdPay true.
     */
    private List<SokPayTypeItem> buildItems() {
        List<SokPayTypeItem> items = new ArrayList<>();
        if (LoginCtrl.getInstance().getUserModel().isSupportScanPay()) {
            items.add(new SokPayTypeItem(
                    1,
                    R.drawable.bg_scan_ll,
                    R.mipmap.pic_pay_scan,
                    0,
                    I18nUtils.getString(R.string.sm_tips),
                    new PayTypeModel("scte", I18nUtils.getString(R.string.sao_ma_zhi_fu)),
                    false
            ));
        }

        List<PayTypeModel> posPayTypeList = DataManager.getInstance().getPosPayTypeList();
        if (!SSAppConfig.getLocalConfig().hidePosPay() && posPayTypeList != null && !posPayTypeList.isEmpty()) {
            PayTypeModel posPayTypeModel = posPayTypeList.get(0);
            // Only the first POS type becomes a tile; when more than one exists, the flag makes
            // dispatchPayType show SokPosPayTypeDialog so the user can pick among them.
            adapter.setPosPayNeedShowList(posPayTypeList.size() > 1);
            items.add(new SokPayTypeItem(
                    1,
                    R.drawable.bg_cash_ll,
                    R.mipmap.pic_pay_pos,
                    0,
                    I18nUtils.getString(R.string.poszhi_fu_2),
                    posPayTypeModel,
                    false)
            );
        }

        List<PosSettingModel> allPosSettingModel = SqliteProductManager.getInstance().getAllPosSettingModel();
        if (allPosSettingModel != null && !allPosSettingModel.isEmpty()) {
            for (PosSettingModel itemModel : allPosSettingModel) {
                // Settings whose payId has no known PayTypeModel are skipped instead of being
                // shown with empty data.
                PayTypeModel byPayId = DataManager.getInstance().getPayTypeModel(itemModel.getPayId());
                if (byPayId == null) {
                    continue;
                }
                items.add(new SokPayTypeItem(
                        1,
                        R.drawable.bg_other_pay_ll,
                        R.mipmap.pic_pay_custom,
                        0,
                        byPayId.getPayName(),
                        byPayId,
                        true)
                );
            }
        }

        if (SSAppConfig.getLocalConfig().canVipPay()) {
            items.add(new SokPayTypeItem(
                    1,
                    R.drawable.bg_vip_ll,
                    R.mipmap.pic_pay_vip,
                    0,
                    I18nUtils.getString(R.string.vip_member_pay),
                    new PayTypeModel("YFK", I18nUtils.getString(R.string.hui_yuan_ka_zhi_fu)),
                    false)
            );
        }

        if (SSAppConfig.getLocalConfig().canFacePay() && checkSupportFaceModel()) {
            // The Alipay flag wins: when supportAliFacePay is set the id is SMILEPAY and the
            // Alipay tip text is shown, otherwise the id is FACE with the WeChat text.
            items.add(
                    new SokPayTypeItem(
                            1,
                            R.drawable.bg_face_ll,
                            R.mipmap.pic_pay_face,
                            0,
                            I18nUtils.getString(
                                    LMAppConfig.supportAliFacePay ? R.string.alipay_tips : R.string.wei_xin_shua_lian_zhi_fu
                            ),
                            new PayTypeModel(LMAppConfig.supportAliFacePay ? "SMILEPAY" : "FACE", I18nUtils.getString(R.string.shua_lian_zhi_fu)),
                            false
                    )
            );
        }

        // 收银机支付
        if (SSAppConfig.getLocalConfig().canCashierPay()) {
            // Only this entry carries a tint colour, so it is the only icon recoloured in
            // onBindViewHolder.
            items.add(new SokPayTypeItem(
                    1,
                    R.drawable.bg_cashier_pay_ll,
                    R.mipmap.icon_cashier,
                    android.R.color.white,
                    I18nUtils.getString(R.string.shou_yin_ji_zhi_fu),
                    new PayTypeModel("goCashier", I18nUtils.getString(R.string.shou_yin_ji_zhi_fu)),
                    false)
            );
        }

        // Returning here means assignSpans never divides SPAN_COUNT by zero.
        if (items.isEmpty()) {
            return items;
        }

        // Keeps the first six in append order; for example eight entries lose the last two.
        // subList returns a view backed by the original list.
        if (items.size() >= (SPAN_COUNT + 1)) {
            items = items.subList(0, SPAN_COUNT);
        }

        for (SokPayTypeItem item : items) {
            // Prefers the picture URL from DataManager's configured type with the same payId; if
            // that is missing or empty the item's own model supplies it, and an empty result falls
            // back to the local icon when bound.
            PayTypeModel configInfo = DataManager.getInstance().getPayTypeModel(item.payTypeModel.getPayId());
            if (configInfo == null || TextUtils.isEmpty(configInfo.getPicUrl())) {
                configInfo = item.payTypeModel;
            }
            item.iconUrl = configInfo.getPicUrl();
        }

        //计算每行显示的项和占总宽的比率
        assignSpans(items);
        return items;
    }

    /**
     * 计算每一行应该显示几个
     */
    private void assignSpans(List<SokPayTypeItem> items) {
        int totalCount = items.size();

        // Small counts share one row, e.g. three items get span 2 each, two get span 3, one gets
        // span 6.
        if (totalCount <= ROW_SIZE) {
            //如果总数在ROW_SIZE个及以内，直接平均分配
            setRowSpan(items, 0, totalCount, totalCount);
        } else {
            //先给前几行的项分配
            int lastRowCount = totalCount - ROW_SIZE;
            // Worked: five items give lastRowCount 2, so the top row holds two items of span 3 and
            // the bottom three of span 2; four items give one full-width item on top, then three
            // of span 2. With at most six items lastRowCount is 1 to 3, so the top group always
            // fits one row.
            setRowSpan(items, 0, lastRowCount, lastRowCount);
            //再给最后一行分配
            setRowSpan(items, lastRowCount, totalCount, ROW_SIZE);
        }
    }

    private void setRowSpan(List<SokPayTypeItem> items, int startIdx, int endIdx, int rowItemCount) {
        // Integer division; rowItemCount is 1 to 3 here, so spans are 6, 3 or 2 and each row fills
        // the six columns exactly.
        int spanSize = SPAN_COUNT / rowItemCount;

        for (int i = startIdx; i < endIdx; i++) {
            SokPayTypeItem item = items.get(i);
            item.spanSize = spanSize;
        }
    }

    /**
     * Returns false when neither face-pay flag is set; otherwise the result is true for every
     * value of Build.MODEL, which is only logged.
     */
    private boolean checkSupportFaceModel() {
        if (!LMAppConfig.supportWxFacePay && !LMAppConfig.supportAliFacePay) {
            return false;
        }
        String model = Build.MODEL;
        XLog.d("机器型号：" + model);
        if (TextUtils.isEmpty(model) || K1.equals(Build.MODEL) || K2.equals(Build.MODEL)) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * 处理支付方式的被点击事件
     */
    private void dispatchPayType(SokPayTypeItem item) {
        // posPayNeedShowList reflects the most recent buildItems call on this view.
        if (item.payTypeModel.isPosPay() && adapter.posPayNeedShowList) {
            // POS 刷卡支付 且 配置了多个
            boolean[] selected = {false};
            SokPosPayTypeDialog dialog = new SokPosPayTypeDialog(getContext(), payTypeModel -> {
                selected[0] = true;
                if (onPayTypeClickListener != null) {
                    // Choices from the POS list are always reported as not third-party.
                    onPayTypeClickListener.onPayTypeSelected(payTypeModel, false);
                }
            });
            dialog.setOnDismissListener(dialogInterface -> {
                if (!selected[0] && onSelectionCancelled != null) {
                    onSelectionCancelled.run();
                }
            });
            dialog.show();
        } else {
            // Balance payments need the member card feature on the user's account; without it the
            // user sees a toast and the flow counts as cancelled.
            if (item.payTypeModel.isBalance()) {
                if (!LoginCtrl.getInstance().getUserModel().isOpenVipCard()) {
                    AppInfoUtils.toast(I18nUtils.getString(R.string.dialog_not_open_customer_service));
                    if (onSelectionCancelled != null) {
                        onSelectionCancelled.run();
                    }
                    return;
                }
            }
            if (onPayTypeClickListener != null) {
                onPayTypeClickListener.onPayTypeSelected(item.payTypeModel, item.isThirdPay);
            }
        }
    }

    /**
     * Stores the host activity and dine type; selectPayType sets them right after construction.
     */
    public void setActivityAndFlag(BaseActivity activity, int dineType) {
        this.activity = activity;
        this.dineType = dineType;
    }

    public void setOnPayTypeClickListener(OnPayTypeClickListener onPayTypeClickListener) {
        this.onPayTypeClickListener = onPayTypeClickListener;
    }

    private class SokPayTypeAdapter extends RecyclerView.Adapter<SokPayTypeAdapter.ViewHolder> {

        private List<SokPayTypeItem> items = new ArrayList<>();

        /**
         * Keeps the given list reference and redraws every cell, so later changes to that list
         * appear on the next bind.
         */
        void setItems(List<SokPayTypeItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        SokPayTypeItem getItem(int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sok_pay_type, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            SokPayTypeItem item = items.get(i);
            viewHolder.itemView.setBackgroundResource(item.backgroundRes);
            Drawable ph = ContextCompat.getDrawable(viewHolder.itemView.getContext(), item.iconRes);
            if (item.iconTintColorRes != 0) {
                // wrap plus mutate gives this cell its own drawable state, so tinting does not
                // recolour the shared resource drawable used elsewhere.
                ph = DrawableCompat.wrap(ph).mutate();
                DrawableCompat.setTint(ph, ContextCompat.getColor(viewHolder.itemView.getContext(), item.iconTintColorRes));
            }
            // Clears any tint left on a recycled ImageView so remote pictures keep their own
            // colours.
            ImageViewCompat.setImageTintList(viewHolder.iconIv, null);
            // Empty URLs become null so Glide shows the fallback; the same local drawable serves
            // as placeholder, error and fallback, so a cell always shows an icon.
            GlideHelp.requestManager()
                    .load(TextUtils.isEmpty(item.iconUrl) ? null : item.iconUrl)
                    .placeholder(ph)
                    .error(ph)
                    .fallback(ph).into(viewHolder.iconIv);
            viewHolder.titleTv.setText(item.text);
            viewHolder.itemView.setOnClickListener(v -> {
                // Dispatch happens only when Tools.isFastClick(500) returns true; otherwise the
                // tap is dropped.
                if (!Tools.isFastClick(500)) {
                    return;
                }
                dispatchPayType(item);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Set by buildItems from the POS type count and read by dispatchPayType.
         */
        private boolean posPayNeedShowList = false;

        public void setPosPayNeedShowList(boolean posPayNeedShowList) {
            this.posPayNeedShowList = posPayNeedShowList;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iconIv;
            TextView titleTv;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                iconIv = itemView.findViewById(R.id.payTypeIconIv);
                titleTv = itemView.findViewById(R.id.payTypeTitleTv);
            }
        }
    }
}
