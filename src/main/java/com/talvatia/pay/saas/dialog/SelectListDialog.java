/*
 * A dialog for choosing one or several items from a list, with a custom title. In single-select
 * mode, tapping a row records its position, reports it through confirm() and closes the dialog. In
 * multi-select mode, taps toggle positions in selectIndexList, trimmed to selectMax by
 * checkMaxCount(), and the confirm button reports the chosen positions and items. The adapter
 * reads list, selectIndex and selectIndexList on every redraw. The caller's OnSelectListListener
 * supplies each row's text and receives the result.
 */
package com.talvatia.pay.saas.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表弹窗 自定义标题
 *
 * @param <T>
 */
public class SelectListDialog<T> extends BaseDialog implements
		View.OnClickListener {

	List<T> list;
	/**
	 * -1 means no row is chosen yet; this field is used only in single-select mode.
	 */
	int selectIndex = -1;
	String title = "";
	boolean isMultiSelect = false; // 多选
	/**
	 * Positions are kept newest first, because each tap inserts at index 0.
	 */
	List<Integer> selectIndexList; // 多选 索引
	int selectMax; // 多选时，最多选择的个数，> 0 生效

	OnSelectListListener<T> onSelectListListener;
	ListView listView;
	TextView titleTv;
	private String emptyText;
	private TextView emptyTv;

	/**
	 * Field initializers run after the BaseDialog constructor, so getContext() is already
	 * available here. Chosen rows are drawn red with a round badge, and all other rows gray with
	 * an arrow.
	 */
	ArrayAdapter adapter = new ArrayAdapter<T>(getContext(), R.layout.simple_list_item_1) {

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = View.inflate(getContext(), R.layout.simple_list_item_1, null);
			TextView tv = ((TextView) convertView);
			tv.setText(onSelectListListener.getItemText(list.get(position)));
			if ((!isMultiSelect && position == selectIndex) ||
					(isMultiSelect && selectIndexList.contains(position))) {
				tv.setTextColor(Color.RED);
				tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.round_red_bg, 0);
			} else {
				tv.setTextColor(Color.GRAY);
				tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.od_arrow_right_black, 0);
			}

			return convertView;
		}
	};

	public SelectListDialog(String title, int selectIndex, List<T> list,
			OnSelectListListener<T> listener) {
		super(ActivityManager.getInstance().getCurrentActivity());
		this.title = title;
		this.list = list;
		this.selectIndex = selectIndex;
		this.onSelectListListener = listener;
	}

	/**
	 * The caller's selectIndexList is used as the preselection and is toggled in place until
	 * checkMaxCount replaces it with a trimmed copy.
	 */
	public SelectListDialog(String title, int selectMax, List<Integer> selectIndexList,
			List<T> list, OnSelectListListener<T> listener) {
		super(ActivityManager.getInstance().getCurrentActivity());
		this.title = title;
		this.selectMax = selectMax;
		this.list = list;
		this.selectIndexList = selectIndexList;
		this.onSelectListListener = listener;
		this.isMultiSelect = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_list_layout);

		if (list == null)
			list = new ArrayList<>(5);

		// Making this list non-null lets getView and confirm call contains() in either mode.
		if (selectIndexList == null)
			selectIndexList = new ArrayList<>(list.size());

		// Trims any preselection that has more entries than selectMax.
		checkMaxCount();
		findViewById(R.id.ivDialogClose).setOnClickListener(this);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
		findViewById(R.id.confirmBtn).setOnClickListener(this);

		// The confirm and cancel buttons are shown only in multi-select mode, because
		// single-select confirms as soon as a row is tapped.
		findViewById(R.id.bottomBtnLayout).setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);

		listView = findViewById(R.id.listView);
		emptyTv = findViewById(R.id.emptyTv);
		setEmptyText(emptyText);
		listView.setEmptyView(emptyTv);
		titleTv = findViewById(R.id.titleTv);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (isMultiSelect) {
					// Boxing the position makes this call remove(Object), which removes that
					// value, rather than remove(int), which removes by index.
					if (selectIndexList.contains(position))  // 切换选中状态
						selectIndexList.remove(Integer.valueOf(position));
					else
						selectIndexList.add(0, position);

					// For example, with selectMax 2 and list [3, 1], tapping position 5 gives [5,
					// 3, 1], which is trimmed to [5, 3], so the oldest choice is dropped.
					checkMaxCount();

					adapter.notifyDataSetChanged();
				} else {
					// 选中
					selectIndex = position;
					confirm();
					dismiss();
				}
			}
		});
	}

	private void checkMaxCount() {
		if (selectMax <= 0)
			return;

		int count = Math.min(selectMax, selectIndexList.size());
		// A new ArrayList is built so the field holds its own list rather than a view onto the old
		// one.
		selectIndexList = new ArrayList<>(selectIndexList.subList(0, count));
	}

	@Override
	public void onClick(View v) {
		if (ClickUtils.isFastDoubleClick())
			return;
		int vid = v.getId();
		if (vid == R.id.ivDialogClose || vid == R.id.cancelBtn) { // 取消
			dismiss();
		} else if (vid == R.id.confirmBtn) { // 确定
			if (!confirm())
				return;
			dismiss();
		}
	}

	private boolean confirm() {
		if (isMultiSelect) {
			if (onSelectListListener != null) {
				List<T> result = new ArrayList<>();
				// resultList follows the order of list, while indexList passed alongside keeps the
				// newest-first tap order.
				for (int i = 0; i < list.size(); i++) {
					T obj = list.get(i);
					if (selectIndexList.contains(i)) {
						// 选中
						result.add(obj);
					}
				}
				onSelectListListener.onSelectListConfirm(selectIndexList, result);
			}
		} else {
			// With nothing chosen, the title text is shown as a toast and false keeps the dialog
			// open.
			if (selectIndex < 0) {
				AppInfoUtils.toast(titleTv.getText().toString());
				return false;
			}
			if (onSelectListListener != null)
				onSelectListListener.onSelectConfirm(selectIndex, list.get(selectIndex));
		}
		return true;
	}

	@Override
	public void show() {
		// On the first show, super.show() runs onCreate, so the views exist before updateUI uses
		// them.
		super.show();
		updateUI();
	}

	public void notifyDataChanged() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
	public void setTitle(String title) {
		this.title = title;
		if (titleTv != null)
			titleTv.setText(title);
	}

	public SelectListDialog<T> setEmptyText(String emptyText) {
		this.emptyText = emptyText;
		if (emptyTv != null) {
			emptyTv.setText(TextUtils.isEmpty(emptyText) ? I18nUtils.getString(R.string.no_data) : emptyText);
		}
		return this;
	}

	/**
	 * 监听窗口消失
	 *
	 * @param listener
	 */
	public void registerDismissListener(DialogInterface.OnDismissListener listener) {
		setOnDismissListener(listener);
	}

	private void updateUI() {
		// An empty title leaves the layout's own title text in place.
		if (!TextUtils.isEmpty(title))
			titleTv.setText(title);

		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public static abstract class OnSelectListListener<T> {

		public abstract String getItemText(T t);

		public void onSelectConfirm(int index, T t) {
		}

		public void onSelectListConfirm(List<Integer> indexList, List<T> resultList) {

		}
	}
}
