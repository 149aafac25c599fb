/*
 * Holds the settings for one top tab: its label, colours for the selected and unselected states,
 * indicator colour, font sizes, optional bitmaps, background and fragment class, and a type
 * marking it as text, bitmap or default. Each constructor fills a different subset of these
 * fields. Equality and hashing use only the name, so two infos with the same name count as the
 * same tab in list lookups such as indexOf.
 */
package com.talvatia.pay.ui.tab.top;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.talvatia.pay.ui.R;
import com.talvatia.pay.ui.utils.FyRes;

import java.util.Objects;

public class FyTabTopInfo<Color> {

    public FyTabTopInfo(String name, Color defaultColor, Color tintColor, Drawable selectBackground) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
        this.tabType = TabType.DEFAUL;
        this.selectBackground = selectBackground;
    }

    /**
     * Built through the raw type, so the tint and indicator colours come from the nav_color
     * resource while the unselected colour is a hex string; callers must read them with a matching
     * Color type.
     */
    public static FyTabTopInfo getDefaulInstance(String name) {
        FyTabTopInfo fyTabTopInfo = new FyTabTopInfo();
        fyTabTopInfo.tintColor = FyRes.INSTANCE.getColor(R.color.nav_color);
        fyTabTopInfo.defaultColor = "#666666";
        fyTabTopInfo.indicatorColor = FyRes.INSTANCE.getColor(R.color.nav_color);
        fyTabTopInfo.name = name;
        fyTabTopInfo.tabType = TabType.DEFAUL;
        return fyTabTopInfo;
    }


    public FyTabTopInfo() {

    }

    public String name;
    public Object obj;
    public Color tintColor;//选中时显示的颜色
    public Color defaultColor;//非选中时显示的颜色
    public TabType tabType;
    public Drawable selectBackground;
    public Class<? extends Fragment> fragment;

    /**
     * DEFAUL is set by the name-only factory and by the background constructor; the colour-only
     * constructors set TXT.
     */
    public enum TabType {
        BITMAP, TXT, DEFAUL
    }

    public Bitmap defaultBitmap;
    public Bitmap selectedBitmap;
    /**
     * Unchecked cast: through erasure the field holds this String whatever Color is, until a
     * constructor that takes an indicator colour replaces it.
     */
    public Color indicatorColor = (Color) "#04BD6E";
    public int normalFontSize = 13;//tabTopLayout未选中字体大小
    public int selectFontSize = 13;//tabTopLayout选中字体大小

    /**
     * A text tab with no background; the indicator colour and both font sizes keep their field
     * defaults.
     */
    public FyTabTopInfo(String name, Color defaultColor, Color selectColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = selectColor;
        this.tabType = TabType.TXT;
    }

    public FyTabTopInfo(String name, Color defaultColor, Color selectColor, Color indicatorColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.indicatorColor = indicatorColor;
        this.tintColor = selectColor;
        this.tabType = TabType.TXT;
    }

    public FyTabTopInfo(String name, Color defaultColor, Color selectColor, Color indicatorColor, int normalFontSize, int selectFontSize) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = selectColor;
        this.tabType = TabType.TXT;
        this.indicatorColor = indicatorColor;
        this.selectFontSize = selectFontSize;
        this.normalFontSize = normalFontSize;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FyTabTopInfo<?> fyTabTopInfo = (FyTabTopInfo<?>) o;
        return Objects.equals(name, fyTabTopInfo.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
