/*
 * Darkens the image while a finger is down and replaces that effect on release or cancel. A press
 * installs a color-matrix filter. Release tints with the color from setBackgroundColor if one was
 * set, else with the origin_color attribute, else clears the filter. The touch listener returns
 * false, so the press still reaches the view's normal click handling.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.talvatia.pay.saas.R;

/**
 * 按下时将图片变暗，抬起或取消时恢复
 */
public class SelectImageView extends AppCompatImageView {

    public SelectImageView(Context context) {
        this(context, null);
    }

    /**
     * Color resource id from the origin_color attribute; 0 when absent, including when the
     * single-argument constructor passes null attributes.
     */
    private int colorResId = 0;

    /**
     * Stays null until setBackgroundColor runs; once set it wins over colorResId on release.
     */
    private Integer originColor = null;

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectImageView);
        colorResId = typedArray.getResourceId(R.styleable.SelectImageView_origin_color, 0);
        typedArray.recycle();
        init();

    }

    public SelectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Remembered so the release tint matches the background color.
        this.originColor = color;
        super.setBackgroundColor(color);
    }

    private void init() {
        setOnTouchListener(onTouchListener);
    }


    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    changeLight();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (originColor != null) {
                        setColorFilter(originColor.intValue());
                    } else if (colorResId <= 0) {
                        setColorFilter(null);
                    } else {
                        setColorFilter(ContextCompat.getColor(getContext(), colorResId));
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * 设置颜色
     */
    private void changeLight() {


        // Subtracts 80 from each of red, green and blue and leaves alpha unchanged; results clamp
        // to 0..255, so a channel of 200 becomes 120 and one of 50 becomes 0.
        ColorMatrix colorMatrix = new ColorMatrix(
                new float[]{
                        1, 0, 0, 0, -80,
                        0, 1, 0, 0, -80,
                        0, 0, 1, 0, -80,
                        0, 0, 0, 1, 0});
        setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

}
