/*
 * Shows a full-screen transparent dialog where the user edits three preset amounts, each kept
 * under its own key through MmkvUtil. initView fills the three EditText fields from storage and
 * routes their touches to onTouch, which opens one shared KeyBoardDialog bound to the tapped field
 * in place of the system input. Confirm parses and writes all three back, then notifies the
 * listener set through setListener, then dismisses. Cancel dismisses without saving. The layout
 * must be inflated in onCreateView before onViewCreated runs, since every findViewById call goes
 * through getView().
 */
package com.talvatia.pay.saas.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.elvishew.xlog.XLog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialog;
import com.talvatia.pay.dialog.customkeyboard.KeyBoardDialogType;
import com.talvatia.pay.dialog.customkeyboard.SceneType;
import com.talvatia.pay.dialog.utils.ViewHelps;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.amount.AmtHelps;
import com.talvatia.pay.saas.databinding.DialogAiCountDefineLayoutBinding;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.utils.AppUtils;
import com.talvatia.pay.saas.utils.ClickUtils;
import com.talvatia.pay.saas.utils.MmkvUtil;
import com.talvatia.pay.saas.utils.StringHelp;

public class AICountDefineAmtFragment extends DialogFragment implements DialogInterface.OnShowListener, View.OnTouchListener {
    /**
     * Uses the runtime class name, so log lines carry the concrete class name even in a subclass.
     */
    public final String TAG = this.getClass().getSimpleName();
    private int mLayout;
    /**
     * Looks up through getView(), which is null until onCreateView has returned its view, so
     * calling this earlier throws NullPointerException; the cast to T is unchecked, so a wrong
     * type fails only at the assignment.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return getView().findViewById(id);
    }
    protected View rootView;
    protected ViewGroup viewGroup;
    private View bgView;
    private EditText amtEt1,amtEt2,amtEt3;
    private View cancelBtn;
    private KeyBoardDialog keyBoardDialog;
    DialogAiCountDefineLayoutBinding binding;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        XLog.i(TAG+" onCreateView");
        viewGroup = container;
        // Window setup runs here because the dialog already exists but has no content yet. The
        // result is a title-less, padding-free window filling the screen with a transparent
        // background, which a tap outside cannot cancel.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setOnShowListener(this);
        getDialog().setCanceledOnTouchOutside(false);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLayout = R.layout.dialog_ai_count_define_layout;
        if(mLayout != 0){
            // Inflates without attaching to container, since the dialog attaches the view itself,
            // and keeps both rootView and a view binding over the same tree.
            View view = rootView =  inflater.inflate(mLayout, container, false);
            binding = DialogAiCountDefineLayoutBinding.bind(rootView);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        XLog.i(TAG + " onViewCreated onViewCreated");
        bgView =findViewById(R.id.bgView);
        initView();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XLog.i(TAG + " onCreate");
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        XLog.i(TAG +" onHiddenChanged hidden="+hidden);
        // Hiding the fragment through a transaction closes the dialog rather than leaving it
        // hidden.
        if (hidden){
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the framework dismiss is printed and dropped, so the cancel, confirm
        // and hide paths never propagate it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.i(TAG + " onDestroyView");
    }

    protected void toast(@StringRes int resId) {
        // Negative ids are ignored; other values go through getString, which throws for an id that
        // is not a string resource.
        if (resId < 0)
            return;
        toast(getString(resId));
    }
    protected void toast(CharSequence text) {
        // text must be non-null, since toString is called on it.
        AppInfoUtils.toast(text.toString());
    }
    protected void initView() {
        cancelBtn = findViewById(R.id.cancelBtn);
        amtEt1 = (EditText) findViewById(R.id.amt1Tv);
        amtEt2 = (EditText) findViewById(R.id.amt2Tv);
        amtEt3 = (EditText) findViewById(R.id.amt3Tv);
        // Each field starts from its stored value. The first, second and third keys get 50, 100
        // and 200 as the second argument, and the value is formatted by StringHelp.formatMoneyFen
        // before display.
        amtEt1.setText(StringHelp.formatMoneyFen(MmkvUtil.get("ai_define_amt_1",50)));
        amtEt2.setText(StringHelp.formatMoneyFen(MmkvUtil.get("ai_define_amt_2",100)));
        amtEt3.setText(StringHelp.formatMoneyFen(MmkvUtil.get("ai_define_amt_3",200)));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields are parsed and written in order before the callback, so a
                // listener that reads these keys sees the new values.
                MmkvUtil.put("ai_define_amt_1", AmtHelps.strToAmt(amtEt1.getText().toString()).longValue());
                MmkvUtil.put("ai_define_amt_2", AmtHelps.strToAmt(amtEt2.getText().toString()).longValue());
                MmkvUtil.put("ai_define_amt_3", AmtHelps.strToAmt(amtEt3.getText().toString()).longValue());
                if(mListener!=null){
                    mListener.defineCallback();
                }
                dismiss();
            }
        });
        // Touches on the fields go to onTouch, which consumes them, so the EditText's own focus
        // and system soft keyboard handling never runs.
        amtEt1.setOnTouchListener(this);
        amtEt2.setOnTouchListener(this);
        amtEt3.setOnTouchListener(this);
    }


    private void showAmtKeyBoard(EditText et) {
        // Created lazily on the first tap and then reused for all three fields; each call rebinds
        // it to the tapped field and its anchor.
        if(this.keyBoardDialog == null){
            keyBoardDialog = new KeyBoardDialog(AppUtils.unwrap(getContext()));
        }
        // Captured before the keyboard opens so the dismiss listener can put it back if the field
        // is left empty.
        String oldS = et.getText().toString();
        this.keyBoardDialog.changeSceneType(SceneType.AMT_INPUT) //场景类型
                .setEtCurrentShow(et) // 绑定当前输入框
                .setEtFirstSelected(true) // 是否全选内容
                .creat(KeyBoardDialogType.POP_BUBBLE) // 弹窗样式
                .setTextChangeEnable(false)//输入框内容改变监听
                .setDecimalDigits(2) // 保留小数位数
                .setTextChangeLinkLifeCycle(false)//输入框内容改变监听生命周期绑定
                .setBubbleAnchor(et) // 气泡样式位置锚点
                .setGravity(Gravity.BOTTOM) // BUBBLE样式的弹窗位置
                .setConfirmClickListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                    @Override
                    public void onClick(KeyBoardDialog dialog) {
                        // Keyboard confirm only closes the keyboard; the edited text stays in the
                        // field and is saved only by this dialog's confirm button.
                        dialog.dismissWithAnimation();
                    }
                }).setBubbleOffset(ViewHelps.dipToPx(0f))//偏移量
                .setMinNumber("0") // 最小值
                .setMaxNumber("1000")  // 最大值
                .setDismissListener(new KeyBoardDialog.OnKeyBoardClickListener() {
                    @Override
                    public void onClick(KeyBoardDialog dialog) {
                        // Example: the field held "2", the user clears it and closes the keyboard,
                        // the field is empty, so "2" is restored. Any non-empty text is kept as
                        // typed.
                        if(TextUtils.isEmpty(et.getText().toString())){
                            et.setText(oldS);
                        }
                    }
                }) // 弹窗消失回调
                .show();
    }
    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on DOWN consumes the gesture so this listener keeps receiving its later
        // events, including the UP; returning false here would stop delivery of the rest of the
        // gesture.
        if(event.getAction() ==MotionEvent.ACTION_DOWN){
            return true;
        }
        // Only UP opens the keyboard, and a second quick tap is swallowed, so the keyboard dialog
        // is not rebound twice.
        if(event.getAction() !=MotionEvent.ACTION_UP || ClickUtils.isFastDoubleClick()){
            return true;
        }
        // Picks the field by view id; a touch from any other view is consumed without opening a
        // keyboard.
        if(v.getId() == R.id.amt1Tv){
            showAmtKeyBoard(amtEt1);
        }else if(v.getId() == R.id.amt2Tv){
            showAmtKeyBoard(amtEt2);
        }else if(v.getId() == R.id.amt3Tv){
            showAmtKeyBoard(amtEt3);
        }
        return true;
    }

    /**
     * Fired after the three amounts are saved and before the dialog closes.
     */
    public interface AIDefineListener{
        void defineCallback();
    }
    /**
     * May stay null, in which case confirm just saves and closes.
     */
    private AIDefineListener mListener;

    public void setListener(AIDefineListener mListener) {
        this.mListener = mListener;
    }

}
