/*
 * Backs a popup list of goods batches. Each row shows the batch serial, a localized store label
 * with a count worked out through the product model, and a localized expiry label with the due
 * date. setList replaces the data and redraws, and setProductModel supplies the product used for
 * counts. A tap on a row passes that row's GoodsBatchModel to the registered
 * BatchItemClickListener. The product model must be set before rows are drawn, because getView
 * calls it for every row.
 */
package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.model.GoodsBatchModel;
import com.talvatia.pay.saas.model.ProductModel;
import com.talvatia.pay.translate.I18nUtils;

import java.util.List;

public class BatchPopupWindowAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<GoodsBatchModel> mList;
    private Context mContext;
    private BatchItemClickListener batchItemClickListener;
    /**
     * Only used to turn a batch's current count into display text in getView, so it must be
     * non-null before any row is bound.
     */
    private ProductModel productModel;

    public BatchPopupWindowAdapter(Context mContext) {
        this.mContext = mContext;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is kept by reference and may be null, which getCount shows as an empty list.
     */
    public void setList(List<GoodsBatchModel> mModelList) {
        mList = mModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holder;
        // A row is inflated only when there is no recycled view, and its child views are cached in
        // a HolderView stored as the tag so later binds skip findViewById.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_batch_popup_layout, null);
            holder = new HolderView();
            holder.batchItemLl = convertView.findViewById(R.id.batchItemLl);
            holder.batchItemTv = convertView.findViewById(R.id.batchItemTv);
            holder.batchCountTv = convertView.findViewById(R.id.batchCountTv);
            holder.batchDateTv = convertView.findViewById(R.id.batchDateTv);
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }
        GoodsBatchModel model = mList.get(position);
        // A null or empty serial or due date shows as "--" instead of a blank.
        holder.batchItemTv.setText(TextUtils.isEmpty(model.getBatchSsn()) ? "--" : model.getBatchSsn());
        holder.batchCountTv.setText(I18nUtils.getString(R.string.dialogs_store_m) + productModel.caulNoMainSpcProdcuCount(model.getCurCount()));
        holder.batchDateTv.setText(I18nUtils.getString(R.string.dialogs_expiry_date2) + (TextUtils.isEmpty(model.getDueDate()) ? "--" : model.getDueDate()));
        // The listener is replaced on each bind, so a recycled row reports the batch it now shows.
        // The callback field is read at click time, so it may be registered after the list
        // appears.
        holder.batchItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (batchItemClickListener != null) {
                    batchItemClickListener.onClickBatch(model);
                }
            }
        });
        return convertView;
    }

    public void setBatchItemClickListener(BatchItemClickListener batchItemClickListener) {
        this.batchItemClickListener = batchItemClickListener;
    }

    public void setProductModel(ProductModel productModel) {
        this.productModel = productModel;
    }

    public interface BatchItemClickListener {
        public void onClickBatch(GoodsBatchModel batchModel);
    }

    private static class HolderView {
        public LinearLayout batchItemLl;
        public TextView batchItemTv;
        public TextView batchCountTv;
        public TextView batchDateTv;
    }
}
