package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.StyledAttrs;

/**
 * Stand-in for androidx.cardview.widget.CardView: a FrameLayout on a rounded, filled background
 * (app:cardBackgroundColor, app:cardCornerRadius) with an elevation (app:cardElevation) that clips its
 * children to the rounded outline, and content padding (app:contentPadding*).
 */
public class CardView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Defaults to plain white, whereas the library picks its default card colour from the
     * lightness of the theme's background.
     */
    private ColorStateList backgroundColor = ColorStateList.valueOf(Color.WHITE);
    private float maxElevation;
    /**
     * This field, maxElevation and preventCornerOverlap are only stored here and change no padding
     * or shadow, while the library uses them to add padding around the content.
     */
    private boolean useCompatPadding;
    private boolean preventCornerOverlap = true;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float radius = 0, elevation = 0;
        if (attrs != null) {
            StyledAttrs a = StyledAttrs.read(context, attrs, "cardBackgroundColor", "cardCornerRadius", "cardElevation",
                    "cardMaxElevation", "cardUseCompatPadding", "cardPreventCornerOverlap", "contentPadding",
                    "contentPaddingLeft", "contentPaddingTop", "contentPaddingRight", "contentPaddingBottom");
            if (a.has("cardBackgroundColor")) backgroundColor = ColorStateList.valueOf(a.color("cardBackgroundColor", Color.WHITE));
            radius = a.dimensionFloat("cardCornerRadius", 0);
            elevation = a.dimensionFloat("cardElevation", 0);
            maxElevation = a.dimensionFloat("cardMaxElevation", elevation);
            useCompatPadding = a.bool("cardUseCompatPadding", false);
            preventCornerOverlap = a.bool("cardPreventCornerOverlap", true);
            if (a.has("contentPadding") || a.has("contentPaddingLeft") || a.has("contentPaddingTop")
                    || a.has("contentPaddingRight") || a.has("contentPaddingBottom")) {
                int all = a.dimension("contentPadding", 0);
                setPadding(a.dimension("contentPaddingLeft", all), a.dimension("contentPaddingTop", all),
                        a.dimension("contentPaddingRight", all), a.dimension("contentPaddingBottom", all));
            }
            a.recycle();
        }
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        setBackground(background);
        setClipToOutline(true);
        setElevation(elevation);
    }

    public void setCardBackgroundColor(int color) {
        setCardBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setCardBackgroundColor(ColorStateList color) {
        backgroundColor = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        background.setColor(backgroundColor);
        if (getBackground() != background) setBackground(background);
        invalidate();
    }

    public ColorStateList getCardBackgroundColor() {
        return backgroundColor;
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
        invalidateOutline();
        invalidate();
    }

    public float getRadius() {
        return background.getCornerRadius();
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public float getCardElevation() {
        return getElevation();
    }

    public void setMaxCardElevation(float maxElevation) {
        this.maxElevation = maxElevation;
    }

    public float getMaxCardElevation() {
        return maxElevation;
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        this.useCompatPadding = useCompatPadding;
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        this.preventCornerOverlap = preventCornerOverlap;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }

    /**
     * Content padding is the view's own padding here; the library keeps content padding apart and
     * makes setPadding do nothing.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    public int getContentPaddingLeft() {
        return getPaddingLeft();
    }

    public int getContentPaddingTop() {
        return getPaddingTop();
    }

    public int getContentPaddingRight() {
        return getPaddingRight();
    }

    public int getContentPaddingBottom() {
        return getPaddingBottom();
    }
}
