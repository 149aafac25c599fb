/*
 * Builds the pickable practice rows for one goods and keeps the picks in that goods' own
 * practiceParamList, which is edited in place on the model passed to setProductModel.
 * setProductModel rebuilds the rows from DataManager's practice list plus any hand-typed picks
 * already on the goods. Each tap goes through toggle, which matches rows to picks by uuid. changed
 * then recalculates the goods' practice total for productCount, redraws the list and tells the
 * listener. Calls made before initView fill the rows but skip the redraw, because the adapter is
 * still null.
 */
package com.talvatia.pay.saas.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.adapter.QuickAdapter;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.databinding.LayoutProductPracticeInfoViewBinding;
import com.talvatia.pay.saas.dialog.DialogUtil;
import com.talvatia.pay.saas.dialog.InputStringDialog;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.saas.model.ProductPracticeModel;
import com.talvatia.pay.saas.params.SfOrderGoodsPracticeParams;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 做法选择 of the product detail: the shop's practices that apply to the goods (the goods' own, its
 * group's, or every goods'), each picked or dropped with a tap. Picks go into the goods'
 * practiceParamList at the detail's price per unit; a single-choice practice keeps one detail.
 * addBtn adds a practice typed in by hand, free of charge.
 */
public class ProductPracticeView extends FrameLayout {

    /**
     * Called after every pick or drop, once the goods' practice total has been recalculated.
     */
    public interface OnChangePracitceListener {
        void onChange();
    }

    /** One pickable line: a practice detail, or a practice typed in by hand (no group). */
    private static class Row {
        /**
         * A detail row sets group and detail and leaves custom null; a hand-typed row sets only
         * custom.
         */
        ProductPracticeModel group;
        ProductPracticeModel.PracticeDetailModel detail;
        SfOrderGoodsPracticeParams custom;

        /**
         * The key that links a row to a pick in practiceParamList. A detail row gives
         * practiceId_detailId, so practice 3, detail 12 gives 3_12. A hand-typed row uses its
         * params' own uuid.
         */
        String uuid() {
            return custom != null ? custom.uuid : group.getPracticeId() + "_" + detail.getDetailId();
        }
    }

    private LayoutProductPracticeInfoViewBinding binding;
    private ProductModel infoProductModel;
    private int cartIndex = -1;
    /**
     * Starts at 1, so totals are worked out for one unit until setProductCount is called.
     */
    private double productCount = 1;
    private final List<Row> rows = new ArrayList<>();
    private QuickAdapter<Row> adapter;
    private OnChangePracitceListener listener;

    public ProductPracticeView(Context context) {
        this(context, null);
    }

    public ProductPracticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPracticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView() {
        // Inflates only once; repeat calls return here and do nothing.
        if (binding != null) {
            return;
        }
        binding = LayoutProductPracticeInfoViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.addBtn.setText(I18nUtils.getString(R.string.zi_ding_yi_zuo_fa));
        binding.selectPracticeListView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuickAdapter<Row>(rows) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_product_practice;
            }

            @Override
            public void convert(VH holder, Row row, int position) {
                CheckBox cb = holder.getView(R.id.practiceCb);
                String text;
                if (row.custom != null) {
                    text = row.custom.practiceTxt;
                } else {
                    // A detail row reads practice name, a colon, then the detail name. A detail
                    // priced above zero appends " +" and its price formatted from fen; a free
                    // detail shows no price.
                    text = row.group.getPracticeName() + ":" + row.detail.getDetailName();
                    if (row.detail.getPrice() > 0) {
                        text += " +" + StringHelp.formatSymbolMoneyFen(row.detail.getPrice());
                    }
                }
                cb.setText(text);
                // The check state is worked out again from practiceParamList on every bind, so the
                // redraw in changed shows the new picks.
                cb.setChecked(isPicked(row));
                holder.itemView.setOnClickListener(v -> toggle(row));
            }
        };
        binding.selectPracticeListView.setAdapter(adapter);
        // The typed text reaches addCustom only after the dialog is dismissed.
        binding.addBtn.setOnClickListener(v -> DialogUtil.INSTANCE.showInputStrDialog(getContext(), "",
                I18nUtils.getString(R.string.qing_shu_ru_zuo_fa), 30, I18nUtils.getString(R.string.zi_ding_yi_zuo_fa), 1,
                new InputStringDialog.InputCall() {
                    @Override
                    public void callBack(Dialog dialog, String editStr) {
                        dialog.dismiss();
                        addCustom(editStr);
                    }
                }));
        // The shop's practices are loaded once and kept; the first goods opened before they
        // arrive shows only what is typed in by hand.
        if (DataManager.getInstance().getPracticeList().isEmpty()) {
            DataManager.getInstance().loadPracticeList();
        }
    }

    /**
     * The goods whose practices are picked; practices already on it (a cart line) show as picked.
     */
    public void setProductModel(int cartIndex, ProductModel model) {
        this.cartIndex = cartIndex;
        this.infoProductModel = model;
        // Rows are rebuilt from scratch on each call, so a hand-typed row survives only while its
        // pick is still in practiceParamList.
        rows.clear();
        if (model == null) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        long[] typeIds = model.getTypeIdArray();
        for (ProductPracticeModel group : DataManager.getInstance().getPracticeList()) {
            // Groups that do not apply, or that have no details, add no row.
            if (!appliesTo(group, model.getGoodsId(), typeIds) || !group.hasDetails()) {
                continue;
            }
            for (ProductPracticeModel.PracticeDetailModel detail : group.getDetails()) {
                Row row = new Row();
                row.group = group;
                row.detail = detail;
                rows.add(row);
            }
        }
        if (model.practiceParamList != null) {
            for (SfOrderGoodsPracticeParams params : model.practiceParamList) {
                // A pick whose practiceId and practiceDetailId are both 0 is taken as hand-typed.
                // Picks made from details carry their ids and match a detail row by uuid instead.
                if (params.practiceId == 0 && params.practiceDetailId == 0) {
                    Row row = new Row();
                    row.custom = params;
                    rows.add(row);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private static boolean appliesTo(ProductPracticeModel group, long goodsId, long[] typeIds) {
        // A group applies when it is marked general, names this goods, or names one of the goods'
        // type ids. For example, a group with goodsTypeId 5 applies to a goods whose typeIds are
        // [2, 5]. A null typeIds skips the type check.
        if (isYes(group.getContainGeneral()) || group.getGoodsId() == goodsId) {
            return true;
        }
        if (typeIds != null) {
            for (long typeId : typeIds) {
                if (typeId == group.getGoodsTypeId()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isYes(String flag) {
        // Accepts "1", "01" or "Y" in any case; null and any other value count as no.
        return "1".equals(flag) || "01".equals(flag) || "Y".equalsIgnoreCase(flag);
    }

    public boolean hasProctice() {
        // Counts hand-typed rows as well as detail rows.
        return !rows.isEmpty();
    }

    public void setOnChangePracitceListener(OnChangePracitceListener listener) {
        this.listener = listener;
    }

    /** The count the practice totals are worked out for. */
    public void setProductCount(double productCount) {
        // Nothing is recalculated here; the new count is used at the next pick or drop.
        this.productCount = productCount;
    }

    public ProductModel getInfoProductModel() {
        return infoProductModel;
    }

    private boolean isPicked(Row row) {
        if (infoProductModel == null || infoProductModel.practiceParamList == null) {
            return false;
        }
        String uuid = row.uuid();
        for (SfOrderGoodsPracticeParams params : infoProductModel.practiceParamList) {
            if (uuid.equals(params.uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A picked row is dropped, removing every pick with its uuid. An unpicked hand-typed row adds
     * its own params object. An unpicked detail row adds a new pick built from its group and
     * detail.
     */
    private void toggle(Row row) {
        if (infoProductModel == null) {
            return;
        }
        if (infoProductModel.practiceParamList == null) {
            // Created on the goods the first time anything is picked, so the first pick has a list
            // to go into.
            infoProductModel.practiceParamList = new ArrayList<>();
        }
        List<SfOrderGoodsPracticeParams> picked = infoProductModel.practiceParamList;
        if (isPicked(row)) {
            String uuid = row.uuid();
            for (Iterator<SfOrderGoodsPracticeParams> it = picked.iterator(); it.hasNext(); ) {
                if (uuid.equals(it.next().uuid)) {
                    it.remove();
                }
            }
        } else if (row.custom != null) {
            picked.add(row.custom);
        } else {
            // For a single-choice practice, picking detail B while detail A is picked removes A
            // first, so the practice keeps one pick. A multi-choice practice keeps every pick.
            if (!row.group.isMultiChoice()) {
                for (Iterator<SfOrderGoodsPracticeParams> it = picked.iterator(); it.hasNext(); ) {
                    if (it.next().practiceId == row.group.getPracticeId()) {
                        it.remove();
                    }
                }
            }
            SfOrderGoodsPracticeParams params = new SfOrderGoodsPracticeParams(row.uuid());
            params.practiceId = row.group.getPracticeId();
            params.practiceName = row.group.getPracticeName();
            params.practiceDetailId = row.detail.getDetailId();
            params.practiceDetailName = row.detail.getDetailName();
            // Holds the detail's price for one unit; updatePracticeTotalAmt works out the total
            // from productCount.
            params.addPrice = row.detail.getPrice();
            params.practiceTxt = row.detail.getDetailName();
            picked.add(params);
        }
        changed();
    }

    private void addCustom(String text) {
        if (TextUtils.isEmpty(text) || infoProductModel == null) {
            return;
        }
        // The uuid is custom_ followed by the text, so typing the same text again matches the
        // existing row. The method then returns, even when that row is not picked.
        SfOrderGoodsPracticeParams params = new SfOrderGoodsPracticeParams("custom_" + text);
        params.practiceTxt = text;
        Row row = new Row();
        row.custom = params;
        for (Row r : rows) {
            if (r.custom != null && row.uuid().equals(r.uuid())) {
                return;
            }
        }
        rows.add(row);
        // The new row is picked at once, and toggle then recalculates and redraws.
        toggle(row);
    }

    private void changed() {
        // Only reached from toggle after its null check, so infoProductModel is set here.
        infoProductModel.updatePracticeTotalAmt(productCount);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onChange();
        }
    }
}
