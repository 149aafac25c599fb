/*
 * Shows a scrollable list of countries and their dialing codes in a PopupWindow, and reports the
 * row the user taps. The constructor reads the real screen size and loads the country list once.
 * The chained setters must be called before show, because setView reads them each time it rebuilds
 * the views. In phone mode the popup fills the screen, dims the background and slides the list up
 * from the bottom. Otherwise it drops down under the anchor view. Tapping a row dismisses the
 * popup and then passes the code and name to the listener.
 */
package com.talvatia.pay.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatia.pay.ui.countryPick.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

public class CountryPhoneView {
    private final String TAG = "CountryPhoneView";

    private RecyclerView recyclerView;
    private LinearLayout rootView;
    private PopupWindow popupWindow;

    private Context mContext;

    /**
     * Full display size in pixels from getRealMetrics; it sizes the phone-mode popup and sets the
     * default list height.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Loaded once in the constructor; show returns early while it is null, and setView only shows
     * a toast when it is empty.
     */
    private List<Country> dataList;

    /**
     * 显示数据的控件的总高度
     */
    private int viewHeight = 0;

    /**
     * Zero means the dropdown takes the anchor's width; only setViewWidth changes it, and only
     * with a positive value.
     */
    private int viewWidth = 0;

    /**
     * 默认选择的电话区号 中国区
     */
    private String defaultSelect = "86";
    private OnSelectListener onSelectListener;
    /**
     * 默认是否显示分割线
     */
    private boolean showGapLine = true;
    /**
     * 默认选中的颜色
     */
    private int selectColor = Color.parseColor("#fca857");
    /**
     * Text color of every row whose code differs from defaultSelect.
     */
    private int defaultColor = Color.parseColor("#595959");


    /**
     * 是否展示动画
     */
    private boolean showAnim = true;
    /**
     * Length in milliseconds of the slide-in and slide-out animation; setDuration keeps it at zero
     * or above.
     */
    private long duration = 200;
    /**
     * Created on each phone-mode show and reversed on dismiss, so the list slides back down the
     * way it came in.
     */
    private ObjectAnimator bottomAnimator;

    //是否是手机模式
    private boolean isPhoneModel = false;
    /**
     * json文件的来源地址
     */
    private String sourcePath = "phone.json";


    /**
     * Screen size and data are read here, so the context must be able to supply the window
     * service.
     */
    public CountryPhoneView(Context context) {
        this.mContext = context;
        initDate();
    }

    /**
     * getRealMetrics includes the system bar areas, so on a 1080x2400 display the fields hold 1080
     * and 2400.
     */
    private void initDate() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        dataList = Country.getAll(mContext, true, null);
    }


    /**
     * 展示弹出层
     *
     * @param anchorView
     * @param defaultSelect
     */
    public void show(View anchorView, String defaultSelect) {

        // An anchor is required only in dropdown mode; in phone mode the null check is skipped.
        if (!isPhoneModel) {
            if (anchorView == null)
                return;
        }

        if (dataList == null) {
            Log.d(TAG, "init first");
            return;
        }
        // A second call while the popup is showing does nothing, so popups never stack.
        if (popupWindow != null && popupWindow.isShowing())
            return;
        // A null or empty argument keeps the previous selection, which starts as "86".
        if (!TextUtils.isEmpty(defaultSelect))
            this.defaultSelect = defaultSelect;
        // setView builds new views on each call; with an empty list it leaves rootView as it was,
        // so this check returns only if no view was ever built.
        setView();
        if (rootView == null)
            return;
        popupWindow = new PopupWindow();
        popupWindow.setContentView(rootView);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        // setIsLaidOutInScreen exists only from Android Q on, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setIsLaidOutInScreen(true);
        }
        popupWindow.setOutsideTouchable(true);

        if (isPhoneModel) {
            popupWindow.setWidth(screenWidth);
            popupWindow.setHeight(screenHeight);
            if (showAnim) {
                // With screenHeight 2400 and the default height of 840, the list starts 840 px
                // below its place and reaches 0 after 200 ms.
                bottomAnimator = ObjectAnimator.ofFloat(recyclerView, "translationY", viewHeight, 0);
                bottomAnimator.setDuration(duration);
                bottomAnimator.start();
            }
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            // With no width set, the dropdown matches the anchor; it sits 2 px below the anchor.
            popupWindow.setWidth(viewWidth == 0 ? anchorView.getWidth() : viewWidth);
            popupWindow.setHeight(viewHeight);
            popupWindow.showAsDropDown(anchorView, 0, 2);
        }

        // Posted so that the scroll runs after the list is attached. The loop stops at the first
        // country whose code, as a string, equals defaultSelect (for example "86").
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if ((dataList.get(i).code + "").equals(defaultSelect)) {
                            recyclerView.scrollToPosition(i);
                            break;
                        }
                    }
                }
            }
        });

    }


    /**
     * Builds a new root layout and list on each call. The list height falls back to 35% of the
     * screen height, but only while no height has been set.
     */
    private void setView() {
        if (dataList == null || dataList.isEmpty()) {
            Toast.makeText(mContext, "parse json fail", Toast.LENGTH_SHORT).show();
        } else {
            rootView = new LinearLayout(mContext);
            if (viewHeight == 0)
                viewHeight = (int) ((screenHeight) * 0.35);
            if (isPhoneModel) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
                rootView.setLayoutParams(layoutParams);
                rootView.setGravity(Gravity.BOTTOM);
                // A translucent full-screen backdrop. A tap on it dismisses the popup, after the
                // reverse animation if one exists.
                rootView.setBackgroundColor(Color.parseColor("#26000000"));
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            if (showAnim && bottomAnimator != null) {
                                // The listener is added before reversing, so the popup is
                                // dismissed only once the list has slid out.
                                bottomAnimator.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        popupWindow.dismiss();
                                    }
                                });
                                bottomAnimator.reverse();
                            } else {
                                popupWindow.dismiss();
                            }
                        }
                    }
                });

            }

            // A white card with rounded corners and a 1 px border. In dropdown mode it backs the
            // whole root; in phone mode it backs only the list.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#ffffff"));
            drawable.setCornerRadius(6.0F);
            drawable.setStroke(1, Color.parseColor("#e6e6e6"));

            if (!isPhoneModel) {
                rootView.setBackground(drawable);
            }
            recyclerView = new RecyclerView(mContext);
            if (showGapLine) {
                recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            }
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            if (isPhoneModel) {
                // The list is viewHeight tall, and the root's bottom gravity pins it to the bottom
                // of the screen.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setBackground(drawable);
            }


            ListAdapter listAdapter = new ListAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(listAdapter);

            rootView.addView(recyclerView);
        }
    }


    /**
     * Binds one TextView row per country, reading dataList, defaultSelect and the colors from the
     * enclosing view.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            if (isPhoneModel) {
                textView.setGravity(Gravity.CENTER);
            }
            return new ViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Country country = dataList.get(position);
            ((TextView) holder.itemView).setText(country.name + " " + country.code);
            // The code is compared as a string, so code 86 matches defaultSelect "86" and that row
            // gets selectColor.
            if (Objects.equals(defaultSelect, country.code + "")) {
                ((TextView) holder.itemView).setTextColor(selectColor);
            } else {
                ((TextView) holder.itemView).setTextColor(defaultColor);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time. The popup is dismissed before the
                    // listener is told, so the listener sees it closed.
                    Country country = dataList.get(position);
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(country.code + "", country.name);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 读取本地json文件
     *
     * @param context
     * @param fileName
     */
    private String loadJSONFromAsset(Context context, String fileName) {
        // Reads the whole asset as UTF-8 and joins the lines without separators. It returns null
        // on any IOException; try-with-resources closes the stream.
        String json = null;
        try (InputStream is = context.getAssets().open(fileName)) {
            StringBuffer sbTestString = new StringBuffer();
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = br.readLine();
            while (line != null) {
                sbTestString.append(line);
                line = br.readLine();
            }
            json = sbTestString.toString();

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * When animating, the popup is dismissed from the animation-end callback; otherwise it is
     * dismissed at once.
     */
    private void startDisAnimation() {
        if (showAnim && bottomAnimator != null) {
            bottomAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    popupWindow.dismiss();
                }
            });
            bottomAnimator.reverse();
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Does nothing unless a popup is currently showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            startDisAnimation();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null && popupWindow.isShowing()) {
            return true;
        }
        return false;
    }


    /**
     * Converts dp to pixels; for example, 10 dp at density 3.0 gives 30.
     */
    private int getWidthValue(int target) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, target, mContext.getResources().getDisplayMetrics());
    }

    public interface OnSelectListener {
        void onSelect(String phoneNum, String area);
    }

    /**
     * True gives the full-screen bottom sheet; false gives the dropdown under the anchor.
     */
    public CountryPhoneView isPhoneModel(boolean phoneModel) {
        isPhoneModel = phoneModel;
        return this;
    }

    public CountryPhoneView isShowGapLine(boolean showGapLine) {
        this.showGapLine = showGapLine;
        return this;
    }


    public CountryPhoneView setDuration(long duration) {
        // Negative durations are clamped to 0.
        this.duration = duration < 0 ? 0 : duration;
        return this;
    }

    public CountryPhoneView setListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        return this;
    }


    public CountryPhoneView setSelectColor(int color) {
        selectColor = color;
        return this;
    }

    public CountryPhoneView setShowAnim(boolean show) {
        showAnim = show;
        return this;
    }


    public CountryPhoneView setViewHeight(int height) {
        // A non-positive height becomes 200 px. Any set height replaces the 35% default in
        // setView.
        viewHeight = height <= 0 ? 200 : height;
        return this;
    }

    public CountryPhoneView setViewWidth(int width) {
        // Non-positive widths are ignored and the previous width is kept.
        if (width > 0) {
            viewWidth = width;
        }
        return this;
    }


}
