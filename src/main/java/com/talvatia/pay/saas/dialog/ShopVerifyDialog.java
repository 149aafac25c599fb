/*
 * Asks for an operation permission password before a menu action runs. On submit, the typed
 * password and the menu id of the action set through setAction go to DataManager.verifyShopPwd. On
 * success, the listener receives the action and the dialog closes. On failure, ActivityManager
 * handles the error and the field gets focus again. setAction must be called before submit,
 * because the request reads action.getMenuId(). The Enter key takes the same path as the submit
 * button.
 */
package com.talvatia.pay.saas.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvatia.pay.dialog.utils.KeyboardUtils;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.http.HttpStatus;
import com.talvatia.pay.saas.ActivityManager;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.data.DataManager;
import com.talvatia.pay.saas.data.OnDataListener;
import com.talvatia.pay.saas.listener.OnVerifyActionListener;
import com.talvatia.pay.saas.model.VerifyMenuModel;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.translate.I18nUtils;

/**
 * 门店权限验证弹窗
 */
public class ShopVerifyDialog extends BaseDialog implements View.OnClickListener {


	private static final String TAG = "ShopVerifyDialog";
	TextView titleTv;
	EditText pwdEt;
	Button submitBtn;

	private OnVerifyActionListener onVerifyActionListener;
	private VerifyMenuModel action;

	public ShopVerifyDialog(Context context) {
		super(context, R.style.fullDialog);
	}

	public ShopVerifyDialog(Context context, int theme) {
		super(context, theme);
	}

	protected ShopVerifyDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clearing the decor padding and setting the width to 70% of ViewHelps.widthPs sizes the
		// window before the content is set.
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams attr = getWindow().getAttributes();
		attr.width = (int) (ViewHelps.widthPs * 0.7);
		getWindow().setAttributes(attr);
		setContentView(R.layout.dialog_shop_verify_layout);
		init();
	}

	private void init() {
		titleTv = (TextView) findViewById(R.id.titleTv);
		pwdEt = (EditText) findViewById(R.id.pwdEt);
		submitBtn = (Button) findViewById(R.id.submitBtn);
		// A password input type switches the field to a monospace font, so the default typeface is
		// set again afterwards.
		pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		pwdEt.setTypeface(Typeface.DEFAULT);
		// 输入框获取焦点
		pwdEt.requestFocus();
		// 回车键提交
		pwdEt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter and numpad Enter both submit through the button's handler. Returning false
				// lets the EditText still receive the key.
				if (KeyEvent.KEYCODE_ENTER == keyCode || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
					if (ClickUtils.isFastDoubleClick())
						return false;
					submitBtn.callOnClick();
				}
				return false;
			}
		});
		findViewById(R.id.cancelBtn).setOnClickListener(this);
		findViewById(R.id.submitBtn).setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
		// The title and hint are set from localized strings on every show; onCreate has already
		// run by this point.
		titleTv.setText(I18nUtils.getString(R.string.men_dian_quan_xian_yan_zheng));
		pwdEt.setHint(I18nUtils.getString(R.string.qing_shu_ru_cao_zuo_quan_xian_mi_ma));
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if (vid == R.id.cancelBtn) { // 取消
			// Cancelling calls ActivityManager.dismissDialog() before this dialog's own dismiss().
			ActivityManager.getInstance().dismissDialog();
			dismiss();
		} else if (vid == R.id.submitBtn) { // 确定
			// The empty check applies only while the field is enabled, and the hint text doubles
			// as the error message.
			if (pwdEt.isEnabled() && pwdEt.getText().length() < 1) {
				pwdEt.setError(pwdEt.getHint());
				return;
			}
			String pwd = pwdEt.getText().toString();
			DataManager.getInstance().verifyShopPwd(action.getMenuId(),pwd, new OnDataListener() {
				@Override
				public void callBack(HttpStatus status) {
					if (!status.success) {
						ActivityManager.getInstance().handleHttpError(status);
						pwdEt.requestFocus();
					} else {
						if (onVerifyActionListener != null)
							onVerifyActionListener.onVerifyAction(status.success, status.msg, action);
						// The dialog closes only on success; on failure it stays open so the
						// password can be entered again.
						dismiss();
					}
				}
			});
		}
	}

	@Override
	public void dismiss() {
		// Every close path goes through this override, so the keyboard is hidden before the window
		// goes away.
		KeyboardUtils.hideInput(pwdEt, getContext());
		super.dismiss();
	}

	public void setAction(VerifyMenuModel action) {
		this.action = action;
	}

	public void setOnVerifyActionListener(OnVerifyActionListener onVerifyActionListener) {
		this.onVerifyActionListener = onVerifyActionListener;
	}
}
