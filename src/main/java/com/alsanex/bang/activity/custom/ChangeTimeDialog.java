/*
 * Shows a dialog anchored to the bottom of the screen with three non-cyclic wheels. The month
 * wheel lists the current month and the eleven after it. The day wheel is sized for the selected
 * month. The time wheel lists 48 half-hour slots starting at the next half hour. Pressing complete
 * builds a "year-month-day h:mm:00" string, stores it in the static date field, writes it to the
 * optional TextView, posts it on the voice bus with state as the message, and dismisses.
 * getDataPick must fill listMonth and norYear before any call to yearOf or initDay, because both
 * read them.
 */
package com.alsanex.bang.activity.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alsanex.R;
import com.alsanex.bang.activity.adapter.StringWheelAdapter;
import com.alsanex.bang.activity.demand.time.NumericWheelAdapter;
import com.alsanex.bang.activity.demand.time.OnWheelScrollListener;
import com.alsanex.bang.activity.demand.time.WheelView;
import com.alsanex.bang.tools.EventCache;
import com.alsanex.bang.tools.MsgBean;
import com.alsanex.bang.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ChangeTimeDialog extends Dialog {
    private View dialogView;
    private Window dialogWindow;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater = null;
    private int mYear = 1996;
    /**
     * getDataPick turns mMonth + 1 and mDay back into starting wheel indices: month index 0, which
     * is the current month, and day index 0, which is day 1.
     */
    private int mMonth = 0;
    private int mDay = 1;
    /**
     * The current calendar year, set in getDataPick. yearOf adds one to it for months that wrapped
     * into the next year.
     */
    int norYear;
    Context context;
    String state;
    /**
     * Month numbers as strings without padding, starting from the current month, for example "11",
     * "12", "1", … "10".
     */
    List<String> listMonth = new ArrayList<>();
    /**
     * Day numbers 1 to n for the selected month. getDay rebuilds this list each time the day
     * adapter changes.
     */
    List<Integer> listDay = new ArrayList<>();
    /**
     * Labels such as "9:30" or "10:00"; the hour is not padded.
     */
    List<String> listTime = new ArrayList<>();
    /**
     * Static, so the last completed selection is shared by all instances and outlives the dialog.
     */
    public static String date;
    private WheelView month,day,time;
    private TextView txtComplete, tv;


public ChangeTimeDialog(Context context, int theme) {
    super(context, theme);
    this.context = context;
    init(context);
}

public ChangeTimeDialog(Context context, int theme, TextView tv, String state) {
    super(context, theme);
    this.context = context;
    this.tv = tv;
    this.state = state;
    init(context);
}

protected ChangeTimeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    this.context = context;
    init(context);
}

private void init(Context c) {
    dialogWindow = getWindow();
    dialogView = LayoutInflater.from(context).inflate(R.layout.wheel_date_picker, null, false);
    dialogWindow.setContentView(dialogView);
    dialogWindow.setWindowAnimations(R.style.shareDialog_animstyle);
    lp = dialogWindow.getAttributes();
    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    dialogWindow.setGravity(Gravity.BOTTOM);
    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
    lp.height = Utils.dpTopx(context,230f); // 高度

    dialogWindow.setAttributes(lp);

    // These lookups succeed only because the window received its content view above.
    month = (WheelView)findViewById(R.id.month);
    day = (WheelView)findViewById(R.id.day);
    time = (WheelView)findViewById(R.id.time);
    txtComplete = (TextView)findViewById(R.id.txtComplete);

    txtComplete.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            // Each index maps to the list at the same position. For the day wheel, index d maps to
            // listDay.get(d), which is d + 1.
            int m = month.getCurrentItem();
            int d = day.getCurrentItem();
            int t = time.getCurrentItem();
            // The result has the form norYear-month-day time:00, for example norYear-3-5 9:30:00,
            // with no zero padding. The year part is norYear, or norYear+1 for months that wrapped
            // past December.
            date = yearOf(m) + "-" + listMonth.get(m) + "-" + listDay.get(d)+ " "+listTime.get(t)+":00";
            // Null for the constructors that take no TextView; the result is then only posted and
            // stored.
            if (tv != null) {
                tv.setText(date);
            }
            MsgBean mb = new MsgBean();
            mb.setMsg(state);
            mb.setValue(date);
            EventCache.voice.post(mb);
            // The event is posted before dismissal, so receivers get the date while the dialog is
            // still open.
            ChangeTimeDialog.this.dismiss();
        }
    });

    // Fills the lists and binds the adapters; the click handler above reads those lists only when
    // complete is pressed.
    getDataPick();
}
    /**
     * Registered on the month and time wheels. When a scroll ends, the day adapter is rebuilt for
     * the currently selected month and its year, so February shows 28 or 29 days.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }
        @Override public void onScrollingFinished(WheelView wheel) {
            // Example: if listMonth starts with "11" and the month index is 3, the month is "2"
            // and yearOf gives norYear + 1. The day wheel then gets February of the next year.
            initDay(yearOf(month.getCurrentItem()), Integer.parseInt(listMonth.get(month.getCurrentItem())));
            }
        };
    private void getDataPick() {
        Calendar c = Calendar.getInstance();
        // Taken from the same Calendar that gives the starting month and hour, so all three wheels
        // start from one moment.
        norYear = c.get(Calendar.YEAR);


        int curYear = mYear;
        int curMonth = mMonth + 1;
        int curDate = mDay;
        // Calendar.MONTH is 0-based, so adding 1 gives 1–12, for example 10 for November.
        int last = c.get(Calendar.MONTH)+1;
        listMonth.add(""+last);
        // Eleven more entries after the current month make twelve. Resetting 13 to 1 wraps past
        // December: starting at 11 gives 11, 12, 1 … 10.
        for (int i = 0; i < 11; i++){
            last++;
            if(last==13){
                last = 1;
            }
            listMonth.add(""+last);
        }

        StringWheelAdapter monthAdapter = new StringWheelAdapter(context, listMonth);
        monthAdapter.setLabel("月");
        month.setViewAdapter(monthAdapter);
        month.setCyclic(false);
        month.addScrollingListener(scrollListener);
        month.addScrollingListener(scrollListener);

        // Day
        initDay(norYear, Integer.parseInt(listMonth.get(0)));

        day.setCyclic(false);

        //time
        int h =c.get(Calendar.HOUR_OF_DAY);
        // The first slot is the next half hour. At 9:10 it is "9:30". At 9:45 the hour advances
        // and it is "10:00". At 23:50 the hour 24 wraps to "0:00".
        int m = 30;
        if(c.get(Calendar.MINUTE)<30){
            m=30;
        }else{
            m=0;
            h=h+1;
            if(h==24){
                h = 0;
            }
        }
        listTime.add(h+":"+(m==0?"00":"30"));

        // Forty-seven more half-hour steps give 48 slots, a full day. After "9:30" come "10:00"
        // and "10:30"; hour 24 becomes 0.
        for(int i=0;i<47;i++){
            if(m==0){
                m=30;
            }else{
                m=0;
                h=h+1;
            }
            if(h==24){
                h = 0;
            }
            listTime.add(h+":"+(m==0?"00":"30"));
        }
        StringWheelAdapter timeAdapter = new StringWheelAdapter(context, listTime);
        time.setCyclic(false);
        time.setViewAdapter(timeAdapter);
        time.addScrollingListener(scrollListener);







        month.setVisibleItems(3);
        day.setVisibleItems(3);
        time.setVisibleItems(3);

        // With the defaults, all three wheels start on their first entry: the current month, day 1
        // and the first time slot.
        month.setCurrentItem(curMonth- 1);
        day.setCurrentItem(curDate - 1);
        time.setCurrentItem(0);

    }

    /**
     * Returns the day count for months 1–12; any other number falls to 30. As a side effect it
     * refills listDay with 1..count, which the completion handler reads. For example, year 2024
     * and month 2 give 29, and listDay becomes 1..29.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        GregorianCalendar cs = (GregorianCalendar) GregorianCalendar
                .getInstance();
        flag = cs.isLeapYear(year);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }

        // Cleared first so that listDay holds only the current month's days and not an earlier
        // month's.
        listDay.clear();
        for(int i=1;i<=day;i++){
            listDay.add(i);
        }
        return day;

    }

    /**
     * Any month number smaller than the first listed month must lie after December. Example with a
     * first entry of "11": "3" gives norYear + 1, and "12" gives norYear. Index 0 always gives
     * norYear.
     */
    private int yearOf(int index) {
        return Integer.parseInt(listMonth.get(index)) < Integer.parseInt(listMonth.get(0))
                ? norYear + 1 : norYear;
    }

    // 按年月刷新日期滚轮
    private void initDay(int arg1, int arg2) {
        // The adapter covers 1 to the month's day count and is given the format "%02d". The
        // completion string uses the unpadded value from listDay.
        NumericWheelAdapter dayAdapter = new NumericWheelAdapter(context, 1,
                getDay(arg1, arg2), "%02d");
        dayAdapter.setLabel("日");
        day.setViewAdapter(dayAdapter);
    }
}
