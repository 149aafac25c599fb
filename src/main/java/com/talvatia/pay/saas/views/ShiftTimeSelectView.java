/*
 * Tab strip of five date ranges that turns the chosen tab into a start and end time and passes
 * them to an OnSelectListener. A click or reLoadDate sets selectTextView and runs showByTime,
 * which checks maxDayLimit and builds the range. handleStartTime then aligns that range to the
 * user's eatInOpenTime, and the tabs are repainted. A refused tab is reverted to the last accepted
 * one, kept as an index into textViewList, so that list's order must stay fixed.
 */
package com.talvatia.pay.saas.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvatia.pay.ui.utils.FyRes;
import com.talvatia.pay.device.utils.Log;
import com.talvatia.pay.saas.R;
import com.talvatia.pay.saas.login.LoginCtrl;
import com.talvatia.pay.saas.utils.AppInfoUtils;
import com.talvatia.pay.saas.views.datepicker.DateFormatUtils;
import com.talvatia.pay.translate.I18nUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShiftTimeSelectView extends LinearLayout implements View.OnClickListener{

    /**
     * Range kinds passed to handleStartTime; they are not indexes into textViewList, where current
     * shift is 0 and yesterday is 1.
     */
    private final int YESTERDAY = 0;
    private final int TODAY = 1;
    private final int WEEK = 2;
    private final int MONTH = 3;

    private TextView currentTv;
    private TextView yesterdayTv;
    private TextView todayTv;
    private TextView weekTv;
    private TextView monthTv;

    /**
     * Its order defines the indexes stored in lastIndex: 0 current shift, 1 yesterday, 2 today, 3
     * week, 4 month.
     */
    List<TextView> textViewList = new ArrayList<>(5);

    private TextView selectTextView;
    private String startTime;
    private String endTime;
    /**
     * Day limit for queries; 0 or less disables every check, exactly 1 refuses yesterday, 1 to 6
     * refuses the week tab and 1 to 29 the month tab.
     */
    private int maxDayLimit = 0;

    private OnSelectListener mSelectListener;
    /**
     * Index in textViewList of the last tab whose range was accepted, used to revert a refused
     * selection.
     */
    private int lastIndex = 0;
    /**
     * When non-empty, replaces the computed default start of the current-shift range.
     */
    private String currentBeginTime = "";

    private final static String TIME_SPLIT = " ";

    public ShiftTimeSelectView(Context context) {
        super(context);
        init();
    }

    public ShiftTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShiftTimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShiftTimeSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_shift_time_select, this);
        setGravity(Gravity.CENTER);
        currentTv = view.findViewById(R.id.currentTv);
        yesterdayTv = view.findViewById(R.id.yesterdayTv);
        todayTv = view.findViewById(R.id.todayTv);
        weekTv = view.findViewById(R.id.weekTv);
        monthTv = view.findViewById(R.id.monthTv);

        textViewList.add(currentTv);
        textViewList.add(yesterdayTv);
        textViewList.add(todayTv);
        textViewList.add(weekTv);
        textViewList.add(monthTv);

        for (TextView tv : textViewList){
            tv.setOnClickListener(this);
        }
        // Runs during construction, before any listener can be set, so only the highlight is
        // applied here.
        showDefaultView();
    }

    /**
     * 默认显示当班
     */
    public void showDefaultView(){
        selectTextView = currentTv;
        showByTime(false);
    }

    private void viewInit(){
        for (TextView tv : textViewList){
            tv.setTextColor(getContext().getResources().getColor(R.color.black));
            tv.setBackgroundColor(getContext().getResources().getColor(R.color.tran));
        }
    }

    public boolean isSingleShift(){
        if (selectTextView ==null){
            return false;
        }else if (selectTextView.getId() == currentTv.getId()){
            return true;
        }else {
            return false;
        }
    }

    private void showByTime(boolean isHand){
        // Every path below ends in setSelectTextViewBg, which repaints all tabs after this reset.
        viewInit();
        if (selectTextView.getId() == R.id.currentTv) {
            //当班
            if (mSelectListener!=null){
                //查询当班：默认开始时间 - 当前时间
                String before = DateFormatUtils.getBeforeTime(3, false, false);
                // Default start is the date from getBeforeTime(3, ...) at 01:00:00 unless
                // setCurrentBeginTime supplied one; the current-shift tab is never refused.
                String s = before + " " + "01:00:00";
                if (!TextUtils.isEmpty(currentBeginTime)){
                    s = currentBeginTime;
                }
                String end = DateFormatUtils.long2Str(System.currentTimeMillis(),true,true);

                mSelectListener.onShiftTimeSelect(isHand, s, end);
            }
        } else if (selectTextView.getId() == R.id.yesterdayTv) {
            // Only a limit of exactly 1 refuses yesterday; the toast shows the limit and the
            // selection reverts.
            if (maxDayLimit == 1) {
                //查询昨天
                AppInfoUtils.toast(
                        I18nUtils.getString(R.string.dang_qian_zhang_hao_quan_xian_jin_zhi_chi_cha_xun_jin_5) + maxDayLimit + I18nUtils.getString(R.string.tian_shu_ju));
                setSelectTextViewBg(false);
                return;
            }

            if (mSelectListener!=null){
                //查询昨天：之间为前一天
                String before = DateFormatUtils.getBeforeTime(1, false, false);
                String nowTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false, false);

                startTime =  before;
                endTime =  nowTime;
                // handleStartTime rewrites the startTime and endTime fields in place before the
                // listener reads them.
                handleStartTime(YESTERDAY);

                mSelectListener.onShiftTimeSelect(isHand, startTime, endTime);
            }
        } else if (selectTextView.getId() == R.id.todayTv) {
            if (mSelectListener!=null){
                //查询今天：当前时间往后一天
                String nowTime = DateFormatUtils.long2Str(System.currentTimeMillis(), false, false);
                // 24 * 60 * 60 * 1000 is 86,400,000 ms, so the end is formatted from a moment one
                // day after now.
                String endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + 24 * 60 * 60 * 1000, false, false);

                startTime =  nowTime;
                // Assigns the field explicitly because the local endTime shadows it.
                this.endTime =  endTime;
                handleStartTime(TODAY);

                mSelectListener.onShiftTimeSelect(isHand, startTime, this.endTime);
            }
        } else if (selectTextView.getId() == R.id.weekTv) {

            // A limit of 1 to 6 days refuses the week range; 0 means unlimited.
            if (maxDayLimit > 0 && maxDayLimit<7) {
                //查询一周
                AppInfoUtils.toast(
                        I18nUtils.getString(R.string.dang_qian_zhang_hao_quan_xian_jin_zhi_chi_cha_xun_jin_5) + maxDayLimit + I18nUtils.getString(R.string.tian_shu_ju));
                setSelectTextViewBg(false);
                return;
            }
            if (mSelectListener!=null){
                //查询一周
                String beforeTime = DateFormatUtils.getBeforeTime(6, false, false);
                String endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + 24 * 60 * 60 * 1000, false, false);

                startTime =  beforeTime;
                this.endTime =  endTime;
                handleStartTime(WEEK);
                mSelectListener.onShiftTimeSelect(isHand, startTime, this.endTime);
            }
        } else if (selectTextView.getId() == R.id.monthTv) {

            if (maxDayLimit > 0 && maxDayLimit<30) {
                //查询一个月
                AppInfoUtils.toast(
                        I18nUtils.getString(R.string.dang_qian_zhang_hao_quan_xian_jin_zhi_chi_cha_xun_jin_5) + maxDayLimit + I18nUtils.getString(R.string.tian_shu_ju));
                setSelectTextViewBg(false);
                return;
            }

            if (mSelectListener!=null){
                //查询一个月
                String beforeTime = DateFormatUtils.getBeforeTime(29, false, false);
                String endTime = DateFormatUtils.long2Str(System.currentTimeMillis() + 24 * 60 * 60 * 1000, false, false);

                startTime =  beforeTime;
                this.endTime =  endTime;
                handleStartTime(MONTH);
                mSelectListener.onShiftTimeSelect(isHand, startTime, this.endTime);
            }
        }

        // Reached only when no limit refused the tab, even if no listener is set.
        setSelectTextViewBg(true);
    }

    /**
     * With isRecord true the selected tab is recorded as accepted; with false selectTextView is
     * moved back to the tab at lastIndex before painting.
     */
    private void setSelectTextViewBg(boolean isRecord) {
        if (isRecord){
            lastIndex = textViewList.indexOf(selectTextView);
        }else {
            if (textViewList.indexOf(selectTextView) == lastIndex) {
                // The last accepted tab is refused as well now, so fall back to the current shift.
                selectTextView = currentTv;
                // showByTime never refuses the current-shift tab, so this recursion ends after one
                // call.
                showByTime(false);
                return;
            }
            selectTextView = textViewList.get(lastIndex);
        }

        // The selected tab gets white text on nav_color; all others get color_c12 on color_c6.
        for (TextView tv : textViewList){
            if (selectTextView == tv){
                tv.setTextColor(FyRes.INSTANCE.getColor(R.color.white));
                tv.setBackgroundColor(FyRes.INSTANCE.getColor(R.color.nav_color));
            }else {
                tv.setTextColor(FyRes.INSTANCE.getColor(R.color.color_c12));
                tv.setBackgroundColor(FyRes.INSTANCE.getColor(R.color.color_c6));
            }
        }

    }


    /**
     * Parses eatInOpenTime as two HH:mm times split on an em dash, or on a hyphen when no em dash
     * is found, and moves startTime and endTime to the first time of day. A value without two
     * parts leaves both fields untouched.
     */
    private void handleStartTime(int type){
        String eatInOpenTime = LoginCtrl.getInstance().getUserModel().getEatInOpenTime();
        if (!TextUtils.isEmpty(eatInOpenTime)) {
            String[] split = eatInOpenTime.split("—");
            if (split.length == 1) {
                split = eatInOpenTime.split("-");
            }
            if (split.length > 1) {
                try {
                    String startStr = split[0].trim();

                    SimpleDateFormat groupTimeFormat = new SimpleDateFormat("HH:mm");
                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat timeFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date startTimeDate = groupTimeFormat.parse(startStr);
                    Date endTimeDate = groupTimeFormat.parse(split[1]);
                    Calendar calendar = Calendar.getInstance();
                    Date time = calendar.getTime();
                    //格式化开始时间
                    if (startTimeDate.getTime() > endTimeDate.getTime()) {
                        if (type == TODAY){
                            startTime = timeFormat.format(time)+ " " + startStr + ":00";
                            calendar.setTime(time);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            endTime = timeFormat.format(calendar.getTime()) + " " + startStr + ":00";
                        }else if (type == YESTERDAY){
                            // Appends the time to the date string showByTime stored in startTime;
                            // the end is today at the opening time.
                            startTime = startTime + " " + startStr + ":00";
                            endTime = timeFormat.format(time) + " " + startStr + ":00";
                        }else {
                            calendar.setTime(time);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);

                            startTime = startTime + " " + startStr + ":00";
                            endTime = timeFormat.format(calendar.getTime()) + " " + startStr + ":00";
                        }
                    } else {
                        // Example with 08:00-22:00 on day D for TODAY: start becomes D 08:00:00
                        // and end D+1 08:00:00, which the step below turns into D+1 07:59:59.
                        if (type == TODAY){
                            startTime = timeFormat.format(time) + " " + startStr + ":00";
                        }else {
                            startTime = startTime + " " + startStr + ":00";
                        }
                        if (type==YESTERDAY){
                            endTime = timeFormat.format(time) + " " + startStr + ":00";
                        }else {
                            calendar.setTime(time);
                            calendar.add(Calendar.DAY_OF_YEAR, 1);
                            endTime = timeFormat.format(calendar.getTime()) + " " + startStr + ":00";
                        }
                    }
                    //格式化结束时间
                    calendar.setTime(timeFormat2.parse(endTime));
                    calendar.add(Calendar.SECOND, -1);
                    endTime = timeFormat2.format(calendar.getTime());
                } catch (Exception e) {
                    // Failures are only logged; the listener still receives whatever startTime and
                    // endTime hold at that point.
                    Log.d("Exception", "e: " + e);
                }
            }

        }
    }

    public void clearSelectBg(){
        selectTextView.setBackground(null);
    }

    @Override
    public void onClick(View view) {
        // Every tab shares this listener, so the clicked view identifies the tab; isHand true
        // marks a user click.
        selectTextView = (TextView) view;
        showByTime(true);
    }

    public void reLoadDate() {
        // Recomputes the selected tab's range from the current time, with isHand false.
        if (selectTextView == null){
            return;
        }
        showByTime(false);
    }

    public int getMaxDayLimit() {
        return maxDayLimit;
    }

    public void setCurrentBeginTime(String currentBeginTime) {
        this.currentBeginTime = currentBeginTime;
    }

    public void setMaxDayLimit(int maxDayLimit) {
        this.maxDayLimit = maxDayLimit;
    }

    public void setOnSelectListener(OnSelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    public interface OnSelectListener{
        /**
         * isHand is true only for a tab click and false for the default view, reloads and
         * fallbacks.
         */
        void onShiftTimeSelect(boolean isHand,String start, String end);
    }

}
