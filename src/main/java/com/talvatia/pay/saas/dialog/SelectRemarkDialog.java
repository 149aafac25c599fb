/*
 * A dialog that builds a remark from selectable tags plus free text. initData splits the previous
 * remark on commas: parts that match a tag are preselected, and the remaining parts go into the
 * edit box. Tapping a tag toggles its string in selectedSet. Submit joins the selected tags and
 * the typed text with commas and passes the result to the listener. For example, with tags [A, B]
 * and an old remark "A,x,y", A is preselected and the box shows "xy".
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.saas.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SelectRemarkDialog extends BaseDialog implements View.OnClickListener {

	private TextView titleTv;
	private List<String> list = new ArrayList<>();
	private Set<String> selectedSet;
	private TagAdapter tagAdapter;
	private RemarkListener listener;
	private String mDefineRemark = "";
	private EditText editRemark;
	private String oldRemark;

	TagFlowLayout tagFlowLayout;
	ScrollView scrollView;

	/**
	 * The list must not be null. Its elements are copied, so later changes to the caller's list do
	 * not change the tags.
	 */
	public SelectRemarkDialog(Context context, String remark, List<String> list, int theme) {
		super(context, theme);
		oldRemark = remark;
		this.list = new ArrayList<>();
		this.list.addAll(list);
	}

	public SelectRemarkDialog(Context context, String remark, List<String> list) {
		this(context, remark, list, R.style.fullDialog);
	}

	/**
	 * This works only after onCreate, because titleTv is assigned there.
	 */
	public void setTitle(String title) {
		titleTv.setText(title);
	}

	public void setList(List<String> list) {
		if (list == null)
			return;
		final LayoutInflater mInflater = LayoutInflater.from(getContext());
		tagAdapter = new TagAdapter<String>(list) {
			@Override
			public View getView(FlowLayout parent, int position, String key) {
				CheckedTextView view = (CheckedTextView) mInflater.inflate(R.layout.item_text_tag, tagFlowLayout, false);
				view.setText(key);
				// Selection is tracked by string, so duplicate tag texts are checked and unchecked
				// together.
				view.setChecked(selectedSet.contains(key));
				return view;
			}
		};
		tagFlowLayout.setAdapter(tagAdapter);
		tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				String key = list.get(position);
				// add() returns false when the key is already present, which turns this into a
				// toggle.
				if (!selectedSet.add(key))
					selectedSet.remove(key);
				tagAdapter.notifyDataChanged();
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_remark);
		// selectedSet must exist before initData, because both initData and the tag adapter read
		// it.
		selectedSet = new HashSet<>();
		tagFlowLayout = (TagFlowLayout) this.findViewById(R.id.tagFlowLayout);
		scrollView = findViewById(R.id.scrollView);
		editRemark = (EditText) this.findViewById(R.id.defineEt);
		titleTv = (TextView) this.findViewById(R.id.titleTv);
		this.findViewById(R.id.cancel).setOnClickListener(this);
		this.findViewById(R.id.submit).setOnClickListener(this);
		initData();
	}

	private void initData() {
		if (!TextUtils.isEmpty(oldRemark)) {
			String[] split = oldRemark.split(",");
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < split.length; i++) {
				if (list.contains(split[i])) {
					selectedSet.add(split[i]);
				} else {
					// Parts that do not match a tag are appended with no separator between them.
					s.append(split[i]);
				}
			}

			if (TextUtils.isEmpty(s.toString())) {
				editRemark.setText("");
			} else {
				editRemark.setText(s);
			}
		}
		setList(list);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.submit) {
			StringBuilder remark = new StringBuilder();
			mDefineRemark = editRemark.getText().toString();
			// HashSet iteration order is unspecified, so the order of the tags in the remark can
			// differ from the tag list.
			Iterator<String> iterator = selectedSet.iterator();
			while (iterator.hasNext()) {
				String next = iterator.next();
				remark.append(next);
				if (iterator.hasNext()) {
					remark.append(",");
				}
			}

			// A comma goes between the two parts only when both are non-empty. For example, {A}
			// plus "xy" gives "A,xy", and {} plus "xy" gives "xy".
			if (!TextUtils.isEmpty(mDefineRemark) && !TextUtils.isEmpty(remark)) {
				remark.append(",");
			}

			remark.append(mDefineRemark);

			if (listener != null)
				listener.remarkLinster(remark.toString());

			KeyboardUtils.hideInput(editRemark, getContext());
			dismiss();
		} else if (id == R.id.cancel) {
			if (listener != null)
				listener.cancel();
			KeyboardUtils.hideInput(editRemark, getContext());
			dismiss();
		}
	}

	public void setListener(RemarkListener listener) {
		this.listener = listener;
	}

	public interface RemarkListener {
		void remarkLinster(String remark);

		void cancel();
	}

}
