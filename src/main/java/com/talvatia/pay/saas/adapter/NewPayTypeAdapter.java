package com.talvatia.pay.saas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.saas.jarmodel.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay types of the checkout as grid or list cells: icon and name. A tap on a cell is the grid's item
 * click, which the screen handles.
 */
public class NewPayTypeAdapter extends BaseAdapter {

    private final Context context;
    private List<PayTypeModel> dataList = new ArrayList<>();

    public NewPayTypeAdapter(Context context) {
        this.context = context;
    }

    public List<PayTypeModel> getDataList() {
        return dataList;
    }

    public void setDataList(List<PayTypeModel> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            Context ctx = context != null ? context : parent.getContext();
            float density = ctx.getResources().getDisplayMetrics().density;
            cell = new LinearLayout(ctx);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            cell.setGravity(Gravity.CENTER);
            int padding = (int) (10 * density);
            cell.setPadding(padding, padding, padding, padding);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(2, Color.parseColor("#DDDDDD"));
            cell.setBackground(bg);
            int iconSize = (int) (24 * density);
            cell.addView(new ImageView(ctx), new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView nameTv = new TextView(ctx);
            nameTv.setTextColor(Color.parseColor("#333333"));
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            nameTv.setPaddingRelative((int) (6 * density), 0, 0, 0);
            cell.addView(nameTv);
        }
        PayTypeModel model = dataList.get(position);
        ImageView iconIv = (ImageView) cell.getChildAt(0);
        if (model.icon != 0) {
            iconIv.setImageResource(model.icon);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.GONE);
        }
        ((TextView) cell.getChildAt(1)).setText(model.getPayName());
        cell.setOnClickListener(v -> {
            if (parent instanceof AdapterView) {
                ((AdapterView<?>) parent).performItemClick(v, position, position);
            }
        });
        return cell;
    }
}
