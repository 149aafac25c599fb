/*
 * A title bar built as a RelativeLayout. The constructor reads the TitleBarView styleable
 * attributes into fields. init then inflates the bar layout, finds the left icon, left text,
 * centre title, right text and right icon, and pushes each stored value through the matching
 * public setter. Clicks on the left icon or left text close the hosting Activity only while
 * isBackView is true, and setLeftClickListener swaps those handlers for the caller's own. A final
 * project check can restyle the bar after the attributes are applied, so its colours and sizes win
 * over the XML ones.
 */
package com.talvatia.pay.saas.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talvatia.pay.saas.LMAppConfig;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.utils.NullCheck;

public class TitleBarView extends RelativeLayout {

    private ImageView leftImageView;
    private ImageView rightImageView;
    private TextView rightTitleTv;
    private TextView titleTv;
    private TextView leftTitleTv;
    private RelativeLayout parentRl;

    // 中间标题
    private String title;
    private float titleTextSize;
    private int titleColor;
    private boolean titleVisible;


    // 左边文字
    private String leftText;
    // 左边图片
    private Drawable leftIcon;
    // 左边按钮显示状态
    private int leftIconVisible;
    //左边文字显示状态
    private int leftTextVisible;

    private int leftTextColor;
    // 左边文字大小
    private float leftTextSize;
    /**
     * When true, a click on the left icon or left text finishes the hosting Activity; finish()
     * reads it on every such click. It comes from titlebar_left_isBackView (default false) and
     * isBackView(boolean), and setLeftClickListener clears it.
     */
    private boolean isBackView;


    // 控件右边的文字和图标
    private String rightText;
    private Drawable rightIcon;

    /**
     * Holds a View visibility constant, since it goes straight to setVisibility; it defaults to
     * GONE so the right side stays hidden unless the XML turns it on.
     */
    private int rightIconVisible;//控制图标显示状态
    private int rightTextVisible;//控制文字显示状态


    private int rightTextColor;
    /**
     * Kept in sp, matching the COMPLEX_UNIT_SP used when it is applied.
     */
    private float rightTextSize;//控制字体大小


    /**
     * A code-built bar passes null attributes, so every field below takes its default value.
     */
    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be read before init runs, because init applies these fields through
        // the setters.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBarView);

        // 标题
        title = typedArray.getString(R.styleable.TitleBarView_titlebar_title);
        titleTextSize = typedArray.getDimension(R.styleable.TitleBarView_titlebar_title_textSize, 14);
        titleColor = typedArray.getColor(R.styleable.TitleBarView_titlebar_title_textColor, ContextCompat.getColor(getContext(), R.color.white));
        titleVisible = typedArray.getBoolean(R.styleable.TitleBarView_titlebar_title_visible, true);

        // 左边
        leftText = typedArray.getString(R.styleable.TitleBarView_titlebar_leftText);
        leftIcon = typedArray.getDrawable(R.styleable.TitleBarView_titlebar_leftIcon);
        // Visibility attributes are read as plain ints and later passed to setVisibility, so the
        // XML value must be one of View's constants; the left parts default to VISIBLE and the
        // right parts to GONE.
        leftIconVisible = typedArray.getInt(R.styleable.TitleBarView_titlebar_leftIcon_visible, android.view.View.VISIBLE);
        leftTextVisible = typedArray.getInt(R.styleable.TitleBarView_titlebar_leftText_visible, android.view.View.VISIBLE);
        leftTextColor = typedArray.getColor(R.styleable.TitleBarView_titlebar_leftTextColor, ContextCompat.getColor(getContext(), R.color.white));
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // getDimension returns pixels, so dividing by scaledDensity turns the value back into sp
        // for setLeftTextSize, which applies it as SP. For example, with scaledDensity 3 an XML
        // value of 16sp comes back as 48px and is stored as 16, and an absent attribute gives 14 *
        // 3 / 3 = 14.
        leftTextSize = typedArray.getDimension(R.styleable.TitleBarView_titlebar_leftTextSize, 14 * scaledDensity) / scaledDensity;
        isBackView = typedArray.getBoolean(R.styleable.TitleBarView_titlebar_left_isBackView, false);

        // 右边
        rightText = typedArray.getString(R.styleable.TitleBarView_titlebar_rightText);
        rightIcon = typedArray.getDrawable(R.styleable.TitleBarView_titlebar_rightIcon);
        rightIconVisible = typedArray.getInt(R.styleable.TitleBarView_titlebar_rightIcon_visible, android.view.View.GONE);
        rightTextVisible = typedArray.getInt(R.styleable.TitleBarView_titlebar_rightText_visible, android.view.View.GONE);
        rightTextColor = typedArray.getColor(R.styleable.TitleBarView_titlebar_rightTextColor, ContextCompat.getColor(getContext(), R.color.white));
        // Same pixel-to-sp conversion as the left size.
        rightTextSize = typedArray.getDimension(R.styleable.TitleBarView_titlebar_rightTextSize, 14 * scaledDensity) / scaledDensity;


        // Recycled only after the last read; the array must not be used after this point.
        typedArray.recycle();

        init(context);


    }


    private void init(Context context) {
        // Inflated without attaching and then added explicitly, so the layout root becomes a child
        // of this bar and keeps the layout params generated for this bar as parent.
        View mView = LayoutInflater.from(context).inflate(R.layout.view_title_bar_layout, this, false);
        addView(mView);

        parentRl = mView.findViewById(R.id.title_bar_parent);

        leftTitleTv = (TextView) mView.findViewById(R.id.leftTitle);
        titleTv = (TextView) mView.findViewById(R.id.titleBarTitle);

        leftImageView = (ImageView) mView.findViewById(R.id.leftImgView);
        rightImageView = (ImageView) mView.findViewById(R.id.rightImgView);
        rightTitleTv = mView.findViewById(R.id.rightTitle);


        setTitleColor(titleColor);

        setTitle(title);
        setTitleVisible(titleVisible);

        setLeftTitle(leftText);
        setLeftTextColor(leftTextColor);
        setLeftIconDrawable(leftIcon);
        setLeftBackViewVisible(leftIconVisible);
        setLeftTextViewVisible(leftTextVisible);
        // setLeftTextSize ignores values of zero or less, so such a size leaves the layout's own
        // text size.
        setLeftTextSize(leftTextSize);


        setRightTitle(rightText);
        setRightTextColor(rightTextColor);
        setRightIconDrawable(rightIcon);
        setRightBackViewVisible(rightIconVisible);
        setRightTextViewVisible(rightTextVisible);
        setRightTextSize(rightTextSize);

        // The default back handlers are installed here; whether they close the page is decided by
        // isBackView at click time.
        setBackListener();
        // Runs last so the project-specific colours and sizes replace the ones just applied from
        // the attributes.
        initByApplication();
    }

    /**
     * 根据业务不同进行标题栏风格不同
     */
    private void initByApplication() {
        // Only for that project: nav_color background, the nav_back icon replacing any leftIcon
        // from XML, white title at 20sp and white right text at 18sp. Otherwise nothing changes.
        if (LMAppConfig.isZZSYProject()) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.nav_color));
            leftImageView.setImageResource(R.mipmap.nav_back);
            titleTv.setTextColor(Color.WHITE);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            rightTitleTv.setTextColor(Color.WHITE);
            rightTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }


    /**
     * Unlike setTitle(String), this overload also forces the title visible, undoing
     * setTitleVisible(false); the int is a string resource id.
     */
    public void setTitle(int title) {
        titleTv.setVisibility(android.view.View.VISIBLE);
        titleTv.setText(getResources().getString(title));
    }

    public void setTitle(String title) {
        titleTv.setText(NullCheck.getString(title));
    }

    public void setTitleVisible(boolean visible) {
        titleTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置标题的文字颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        titleTv.setTextColor(color);
    }

    /**
     * 设置头部居左标题
     *
     * @param left
     */
    public void setLeftTitle(String left) {
        leftTitleTv.setText(NullCheck.getString(left));
    }

    /**
     * 设置头部居左文字
     *
     * @param name
     */
    public void setTitleName(String name) {
        // Writes the left text view, not the centre title, and does the same as
        // setLeftTitle(String).
        leftTitleTv.setText(NullCheck.getString(name));
    }

    /**
     * 设置头部居左标题
     *
     * @param left
     */
    public void setLeftTitle(int left) {
        // The int is a string resource id.
        leftTitleTv.setText(left);
    }

    /**
     * 设置头部居左标题的字体大小
     */
    public void setLeftTextSize(float leftTextSize) {
        // Sizes of zero or less are ignored, leaving both the field and the shown size unchanged;
        // the value is taken as sp.
        if (leftTextSize > 0) {
            this.leftTextSize = leftTextSize;
            leftTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
        }

    }

    /**
     * 设置左边图片的显示
     *
     * @param left
     */
    public void setLeftIconDrawable(Drawable left) {
        // A null drawable keeps the current image instead of clearing it, so an absent attribute
        // leaves the layout's icon.
        if (left != null) {
            leftImageView.setImageDrawable(left);
        }
    }

    /**
     * 设置左边图片的显示
     *
     * @param left
     */
    public void setLeftIconRes(int left) {
        leftImageView.setImageResource(left);
    }

    /**
     * 控制左边文字显示状态
     *
     * @param visible
     */

    public void setLeftTextViewVisible(int visible) {
        // Expects a View visibility constant.
        leftTitleTv.setVisibility(visible);
    }

    /**
     * 控制头部居左的文字字体颜色改变
     *
     * @param color
     */
    public void setLeftTextColor(int color) {
        leftTitleTv.setTextColor(color);
    }

    /**
     * 控制返回按钮图片显示状态
     *
     * @param visible
     */
    public void setLeftBackViewVisible(int visible) {
        leftImageView.setVisibility(visible);
    }


    /**
     * 控制头部居右的文字
     *
     * @param right
     */
    public void setRightTitle(String right) {
        rightTitleTv.setText(NullCheck.getString(right));
    }

    /**
     * 控制头部居右的文字
     *
     * @param right
     */
    public void setRightTitle(int right) {
        rightTitleTv.setText(right);
    }


    /**
     * 控制头部居右的文字的大小
     */
    public void setRightTextSize(float rightTextSize) {
        // Same rule as setLeftTextSize: sizes of zero or less are skipped, and the value is in sp.
        if (rightTextSize > 0) {
            this.rightTextSize = rightTextSize;
            rightTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);

        }

    }

    /**
     * 设置右侧文字的背景图片
     *
     * @param rightBgRes
     */
    public void setRightTitleBgRes(int rightBgRes) {
        // 0 means no resource, so 0 or less is skipped and the current background stays.
        if (rightBgRes > 0) {
            rightTitleTv.setBackgroundResource(rightBgRes);
        }

    }

    /**
     * 控制右边图标显示
     * 设置右边图标显示的图标
     *
     * @param right
     */
    public void setRightIconDrawable(Drawable right) {
        // Null keeps the current icon.
        if (right != null) {
            rightImageView.setImageDrawable(right);
        }
    }


    /**
     * 控制右边图标显示
     * 设置右边图标显示的图标
     *
     * @param right
     */
    public void setRightIconRes(int right) {
        // Negative ids are skipped; 0 still reaches setImageResource.
        if (right < 0) return;
        rightImageView.setImageResource(right);
    }


    /**
     * 控制右边文字显示
     *
     * @param visible
     */

    public void setRightTextViewVisible(int visible) {
        rightTitleTv.setVisibility(visible);
    }

    /**
     * 控制头部居右的文字字体颜色改变
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        rightTitleTv.setTextColor(color);
    }

    /**
     * 控制右边图标显示
     *
     * @param visible
     */
    public void setRightBackViewVisible(int visible) {
        rightImageView.setVisibility(visible);
    }

    /**
     * 头部居左监听
     *
     * @param listener 监听准备事件
     */
    public void setLeftClickListener(OnClickListener listener) {
        // A null listener is ignored, so the default back handlers stay. Otherwise the caller's
        // listener replaces them on both the icon and the text, and isBackView is cleared.
        if (listener != null ) {
            isBackView=false;
            leftImageView.setOnClickListener(listener);
            leftTitleTv.setOnClickListener(listener);
        }
    }


    /**
     * 头部居左监听
     */
    private void setBackListener() {
        // Both left views get the same behaviour, so tapping either one closes the page.
        leftTitleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        leftImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 头部居右的监听事件
     *
     * @param listener
     */
    public void setRightTitleTvClickListener(OnClickListener listener) {
        rightTitleTv.setOnClickListener(listener);

    }


    /**
     * Called from the default left handlers. When isBackView is true, the context must be an
     * Activity, or the cast throws ClassCastException.
     */
    private void finish() {
        if (isBackView) {
            ((Activity) getContext()).finish();
        }
    }


    //设置头部右边图片
    public void setRightImage(int resid) {
        // Unlike setRightIconRes, the id is not checked.
        rightImageView.setImageResource(resid);
    }

    //头部右边图片监听
    public void setRightImageClickListener(OnClickListener listener) {
        rightImageView.setOnClickListener(listener);
    }

    //设置标题字体大小（空实现）
    public void setTitleTextSize(float titleTextSize) {

    }

    //获取右边图标ImageView
    public ImageView getRightImageView() {
        // Exposes the child so callers can change what the setters don't cover.
        return rightImageView;
    }

    //获取右边文字Tv
    public TextView getRightTitleTv() {
        return rightTitleTv;
    }

    //获取标题TextView
    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * 设置点击左侧时是否关闭当前页面
     * @param is true 点击左侧关闭页面
     *           false 点击左侧不关闭页面
     */
    public void isBackView(boolean is){
        // Only has an effect while the default handlers from init are still attached, since they
        // are the only code that reads the flag.
        isBackView = is;
    }

}
