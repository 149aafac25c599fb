/*
 * Feeds a list view with member rows and highlights one chosen row. setDataList and setSelectIndex
 * each replace adapter state and then redraw every visible row. getView inflates a row only when
 * no recycled view is offered, keeps a holder in the view's tag, and rebinds that holder to the
 * current position and model. The holder's update reads the adapter's selectIndex to pick the row
 * background, masks the phone text through StringHelp, and loads the avatar as a circle with a
 * default placeholder.
 */
package com.talvatia.pay.saas.adapter.vip;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.jarmodel.member.MemberInfoModel;
import com.talvatia.pay.saas.utils.GlideHelp;
import com.talvatia.pay.saas.utils.StringHelp;

import java.util.List;

public class SokMemberInfoListAdapter extends BaseAdapter {
    private List<MemberInfoModel> dataList;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectIndex is called; setDataList
     * does not reset it.
     */
    private int selectIndex = 0;

    public SokMemberInfoListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<MemberInfoModel> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No null check is needed here because getCount reports 0 for a null list, and a list view
        // asks only for positions below that count.
        MemberInfoModel model = dataList.get(position);
        MemberInfoHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_member_name_list_layout, null);
            holder = new MemberInfoHolder(convertView);
        } else {
            // A recycled row already carries the holder that the holder constructor stored with
            // setTag.
            holder = (MemberInfoHolder) convertView.getTag();
        }
        holder.index = position;
        holder.model = model;
        holder.update();
        return convertView;
    }


    /**
     * Precondition: dataList is non-null and selectIndex is within its size, otherwise get throws.
     */
    public MemberInfoModel getSelectModel() {
        return dataList.get(selectIndex);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Used only to cache the row's views; index and model are overwritten on every getView call.
     */
    private class MemberInfoHolder extends RecyclerView.ViewHolder {
        int index;
        MemberInfoModel model;

        View contentLayout;
        TextView nameTv;
        TextView phoneTv;
        ImageView logoIv;

        public MemberInfoHolder(View convertView) {
            super(convertView);
            // Storing the holder in the tag is what lets getView rebind recycled rows without
            // calling findViewById again.
            convertView.setTag(this);

            contentLayout = convertView.findViewById(R.id.contentLayout);
            nameTv = convertView.findViewById(R.id.nameTv);
            phoneTv = convertView.findViewById(R.id.phoneTv);
            logoIv = convertView.findViewById(R.id.logoIv);
            // getDimension already returns pixels, so the sizes below use COMPLEX_UNIT_PX to avoid
            // scaling them a second time.
            float textSize = context.getResources().getDimension(R.dimen.auto_scale_18sp);
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            phoneTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        public void update() {
            // Compares against the adapter's current selectIndex; because setSelectIndex redraws
            // all rows, the previously selected row falls back to the plain background.
            contentLayout.setBackgroundResource(selectIndex == index ? R.drawable.style_line_tran_round_bg : R.drawable.round_all_whilte_gray_line_bg);
            nameTv.setText(model.getShowName());
            phoneTv.setText(StringHelp.keepPhoneScreat(model.getPhone(), true));
            GlideHelp.requestManager().load(model.getImgUrl())
                    .placeholder(R.mipmap.default_head)
                    .dontAnimate()
                    .circleCrop()
                    .into(logoIv);
        }
    }

}
