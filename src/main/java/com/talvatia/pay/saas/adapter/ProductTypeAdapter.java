/*
 * Renders a list of product categories in one of two row styles, chosen by
 * LMAppConfig.isZZSYProject() each time a row view is created. One style is a label with a
 * picture. The other is a label that can expand into a nested sub-category list. The owner
 * supplies rows through setDataList and picks the highlighted row through setSelectIndex, and both
 * redraw every row. Row taps and sub-category taps go to the OnProductTypeClickListener. A row tap
 * never moves the highlight itself, while a sub-category tap records its choice in the shared
 * selectSubIndex field that expanded rows read back on every bind.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.config.SSAppConfig;
import com.talvatia.pay.saas.model.ProductTypeModel;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.StringHelp;
import com.talvatia.pay.ui.utils.DisplayUtil;

import java.util.List;

/**
 * 左边的分类liew
 *
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<ProductTypeModel> dataList;
    /**
     * Row count cached by setDataList. getItemCount returns it, so items added to or removed from
     * the list elsewhere are not counted until setDataList runs again.
     */
    int count;
    /**
     * Position of the highlighted row. The initial -1 matches no row, so nothing starts checked or
     * expanded.
     */
    private int selectIndex = -1;
    /**
     * Last tapped sub-category position, shared by all rows. It is reapplied when the selected row
     * rebinds. It is reset to -1 whenever a row with sub-categories binds while not selected, so
     * scrolling such a row into view clears it.
     */
    private int selectSubIndex = -1;
    private Context mContext;
    private OnProductTypeClickListener onPositionClickListener;
    /**
     * Passed unchanged to every nested ProductSubTypeAdapter.
     */
    private int senceType;
    private int rowCount = 8;
    /**
     * Only when true can a row with sub-categories show its arrow and nested list. The
     * one-argument constructor leaves it false.
     */
    private boolean showSubType = false;
    /**
     * Shared by all holders and replaced each time a holder builds its nested list for the first
     * time.
     */
    private LinearLayoutManager subTypeLayoutManager;

    public ProductTypeAdapter(int senceType) {
        this.senceType = senceType;
    }

    public ProductTypeAdapter(int senceType, boolean showSubType) {
        this.senceType = senceType;
        this.showSubType = showSubType;
    }

    public void setDataList(List<ProductTypeModel> dataList) {
        this.dataList = dataList;
        this.count = dataList == null ? 0 : dataList.size();
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        // Calling again with the current index returns early and skips a full redraw.
        if (this.selectIndex == selectIndex)
            return;
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) viewHolder;
            holder.index = position;
            holder.update();
        } else if (viewHolder instanceof SokTypeViewHolder) {
            SokTypeViewHolder holder = (SokTypeViewHolder) viewHolder;
            holder.index = position;
            holder.update();
        }
    }

    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The check runs for every new view, so both holder types can appear only if the config
        // answer changes between creations. onBindViewHolder handles either type.
        if (LMAppConfig.isZZSYProject()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_product_type_sok, parent, false);
            return new SokTypeViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_product_type_test, parent, false);
            return new MyViewHolder(view);
        }


    }

    public List<ProductTypeModel> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setOnPositionClickListener(OnProductTypeClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    /**
     * Both callbacks use positions in dataList. onSubTypeClick also passes the position inside
     * that row's sub-category list and the tapped sub-category model.
     */
    public interface OnProductTypeClickListener {
        void onProductTypeClick(int position);

        void onSubTypeClick(int typePosition, int subTypePosition, ProductTypeModel subProductTypeModel);
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        CheckBox topBtn;
        View line;
        int index;
        TextView topCountTv;
        ImageView ivSubArrow;
        RecyclerView rvSubTypes;
        ProductSubTypeAdapter subTypeAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            topBtn = (CheckBox) itemView.findViewById(R.id.topBtn);
            // The click handler finds the row through the button's tag, which showText sets to the
            // bound position.
            topBtn.setOnClickListener(onPositionClick);
            line = itemView.findViewById(R.id.line);
            topCountTv = (TextView) itemView.findViewById(R.id.topCountTv);
            ivSubArrow = (ImageView) itemView.findViewById(R.id.ivSubArrow);
            rvSubTypes = itemView.findViewById(R.id.rv_product_sub_type);

        }

        void update() {
            // showText draws label, check state and count, and then the rest of the method decides
            // expansion.
            showText(index, topBtn, topCountTv);
            ProductTypeModel item = dataList.get(index);
            if (showSubType && item.getSubTypeList() != null && !item.getSubTypeList().isEmpty()) {
                // Adds 15dp of right padding while the arrow is visible. The else branch sets it
                // back to 0 so a recycled holder does not keep it.
                topBtn.setPadding(0, 0, DisplayUtil.dp2px(15), 0);
                ivSubArrow.setVisibility(View.VISIBLE);
                if (index == selectIndex) {
                    ivSubArrow.setImageResource(R.mipmap.arrow_up_black);
                    rvSubTypes.setVisibility(View.VISIBLE);
                    // The sub adapter and its layout manager are set up only the first time this
                    // holder expands. Later binds reuse them and hand them the bound row's sub-types.
                    if (subTypeAdapter == null) {
                        subTypeLayoutManager = new LinearLayoutManager(itemView.getContext());
                        rvSubTypes.setLayoutManager(subTypeLayoutManager);
                        subTypeAdapter = new ProductSubTypeAdapter(senceType);
                        rvSubTypes.setAdapter(subTypeAdapter);
                        // The lambda reads the holder field index when tapped, not when created,
                        // so after rebinding it reports the row currently shown. It does nothing
                        // when no listener is set.
                        subTypeAdapter.setOnPositionClickListener(position -> {
                            if (onPositionClickListener != null) {
                                onPositionClickListener.onSubTypeClick(index, position, dataList.get(index).getSubTypeList().get(position));
                                subTypeAdapter.setSelectIndex(position);
                                selectSubIndex = position;
                            }
                        });
                    }
                    subTypeAdapter.setDataList(item.getSubTypeList());
                    // Restores the highlight after a rebind, for example when the selected row
                    // scrolls back into view with selectSubIndex still at 2.
                    if (selectSubIndex >= 0) {
                        subTypeAdapter.setSelectIndex(selectSubIndex);
                    }
                } else {
                    ivSubArrow.setImageResource(R.mipmap.arrow_down_black);
                    rvSubTypes.setVisibility(View.GONE);
                    // Collapsing a row drops the sub-category choice, so the next expansion starts
                    // with none highlighted unless a tap sets one.
                    selectSubIndex = -1;
                }
            } else {
                topBtn.setPadding(0, 0, 0, 0);
                ivSubArrow.setVisibility(View.GONE);
                rvSubTypes.setVisibility(View.GONE);
            }
        }

        private void showText(int index, CheckBox topBtn, TextView topCountTv) {
            // Positions past the end of the list leave the row's views as they were.
            if (index >= dataList.size()) {
                return;
            }
            ProductTypeModel model = dataList.get(index);
            topBtn.setText(model.getTypeNameMainLanguage());
            topBtn.setTag(index);
            // Checked state and the underline follow selectIndex, so a holder recycled from the
            // selected row loses its highlight here.
            topBtn.setChecked(selectIndex == index);
            line.setVisibility(selectIndex == index ? View.VISIBLE : View.INVISIBLE);

            checkShowCount(model, topCountTv);

        }

        public void checkShowCount(ProductTypeModel model, TextView topCountTv) {
            // The badge appears only when the local config enables counts and the count is
            // positive. A count of 42 shows its StringHelp.formatDoubleCount text, and a count of
            // 150 (100 or more) shows "•••".
            if (SSAppConfig.getLocalConfig().isTypeProductCount()) {
                if (model.getProductCount() > 0) {
                    topCountTv.setText(model.getProductCount() < 100 ? StringHelp.formatDoubleCount(model.getProductCount()) : "•••");
                    topCountTv.setVisibility(View.VISIBLE);
                } else {
                    topCountTv.setVisibility(View.GONE);
                }
            } else {
                topCountTv.setVisibility(View.GONE);
            }
        }

        private View.OnClickListener onPositionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox) v).setChecked(true);
                // The listener gets the position first. Then, only for rows with sub-categories,
                // the model's isCheck is set and every row redraws.
                if (onPositionClickListener != null && v != null && v.getTag() != null) {
                    int index = (int) v.getTag();
                    onPositionClickListener.onProductTypeClick(index);
                    ProductTypeModel item = dataList.get(index);
                    if (item.getSubTypeList() != null && !item.getSubTypeList().isEmpty()) {
                        item.isCheck = true;
                        notifyDataSetChanged();
                    }
                }
            }
        };


    }

    /**
     * sok 分类样式
     */
    protected class SokTypeViewHolder extends RecyclerView.ViewHolder {

        CheckBox topBtn;
        int index;
        TextView topCountTv;
        ImageView ivProductTypePic;

        public SokTypeViewHolder(View itemView) {
            super(itemView);
            topBtn = (CheckBox) itemView.findViewById(R.id.topBtn);
            // Tap handling matches the other style and likewise leaves selectIndex to
            // setSelectIndex.
            topBtn.setOnClickListener(onPositionClick);
            topCountTv = (TextView) itemView.findViewById(R.id.topCountTv);
            ivProductTypePic = (ImageView) itemView.findViewById(R.id.iv_product_type_pic);
        }

        void update() {
            showText(index, topBtn, topCountTv);
            ProductTypeModel item = dataList.get(index);
        }

        private void showText(int index, CheckBox topBtn, TextView topCountTv) {
            if (index >= dataList.size()) {
                return;
            }
            ProductTypeModel model = dataList.get(index);
            topBtn.setText(model.getTypeNameMainLanguage());
            topBtn.setTag(index);
            boolean isSelected = (selectIndex == index);
            topBtn.setChecked(isSelected);
            // The selected row uses white text, which the icon tint below matches. Other rows use
            // #666666.
            if (isSelected) {
                topBtn.setTextColor(Color.WHITE);
            } else {
                topBtn.setTextColor(Color.parseColor("#666666"));
            }
            // Rows without a picture show the built-in icon tinted with SRC_IN: white when
            // selected, #E2E2E2 otherwise.
            if (model.getTypePic() == null || TextUtils.isEmpty(model.getTypePic())) {
                ivProductTypePic.setImageResource(R.mipmap.icon_product_type);
                if (isSelected) {
                    ivProductTypePic.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                } else {
                    ivProductTypePic.setColorFilter(Color.parseColor("#E2E2E2"), PorterDuff.Mode.SRC_IN);
                }
            } else {
                // Clears a tint left by an earlier bind of this recycled view before Glide loads
                // the row's picture, so the picture keeps its own colours.
                ivProductTypePic.clearColorFilter();
                GlideHelp.requestManager().load(model.getTypePic()).into(ivProductTypePic);
            }
            checkShowCount(model, topCountTv);

        }

        public void checkShowCount(ProductTypeModel model, TextView topCountTv) {
            if (SSAppConfig.getLocalConfig().isTypeProductCount()) {
                if (model.getProductCount() > 0) {
                    topCountTv.setText(model.getProductCount() < 100 ? StringHelp.formatDoubleCount(model.getProductCount()) : "•••");
                    topCountTv.setVisibility(View.VISIBLE);
                } else {
                    topCountTv.setVisibility(View.GONE);
                }
            } else {
                topCountTv.setVisibility(View.GONE);
            }
        }

        private View.OnClickListener onPositionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CheckBox) v).setChecked(true);
                if (onPositionClickListener != null && v != null && v.getTag() != null) {
                    int index = (int) v.getTag();
                    onPositionClickListener.onProductTypeClick(index);
                    ProductTypeModel item = dataList.get(index);
                    if (item.getSubTypeList() != null && !item.getSubTypeList().isEmpty()) {
                        item.isCheck = true;
                        notifyDataSetChanged();
                    }
                }
            }
        };


    }


}
