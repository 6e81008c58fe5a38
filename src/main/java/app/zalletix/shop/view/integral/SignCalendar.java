/*
 * Draws a month calendar of 6 rows by 7 columns, Sunday first, and overlays sign-in marks and
 * per-day backgrounds keyed by "yyyy-MM-dd" strings. Two page layouts are built once and take
 * turns as the ViewFlipper's visible child. To change month, currentPage is first pointed at the
 * hidden page, then refreshDays fills it from calendarDate, then the flip animates it in.
 * refreshDays rebuilds the shared dayDates table and calls updateCell on every cell, and most mark
 * and color setters end with a refresh. Horizontal flings change the month, and taps on cells or
 * mark icons go to the click listener or to a toast.
 */
package app.zalletix.shop.view.integral;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.integral.SignMarksBean;

import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignCalendar extends ViewFlipper implements GestureDetector.OnGestureListener {
    /**
     * Colors for the header row, the page background and the day text. Day text for this month and
     * for other months is the same black.
     */
    public static final int colorWhite = Color.parseColor("#FFFFFF");
    public static final int colorDayText = Color.parseColor("#000000");
    public static final int colorOtherDayText = Color.parseColor("#000000");
    public static final int colorCellWhite = Color.parseColor("#FFFFFF");
    public static final int colorBackground = Color.parseColor("#ffffff");

    private GestureDetector gestureDetector;
    private Animation inAnim;
    private Animation outAnim;
    private Animation prevInAnim;
    private Animation prevOutAnim;
    private OnDayClickListener dayClickListener;
    private OnDateChangedListener dateChangedListener;
    /**
     * year is the full year and month is 0-based. Together they track the shown month and are
     * rebuilt into calendarDate on each change.
     */
    private int year;
    private int month;
    private int rowCount = 6;
    private int columnCount = 7;
    /**
     * First day of the shown month, as a Date whose year is offset by 1900. refreshDays reads only
     * this, not year and month.
     */
    private Date calendarDate;
    private LinearLayout pageOne;
    private LinearLayout pageTwo;
    /**
     * The page that refreshDays writes into. getCellLayout looks up cells in it.
     */
    private LinearLayout currentPage;
    /**
     * Date string of each cell on the last refreshed page, including the leading and trailing days
     * of the neighbouring months. Click callbacks and getDayDate read from it.
     */
    private String[][] dayDates = new String[rowCount][columnCount];
    private String[] weekDayNames = {"日","一","二","三","四","五","六"};
    private Date today = new Date();
    /**
     * Sign marks keyed by their sign point date string. A mark only appears when that string
     * matches formatDate's "yyyy-MM-dd" output for a cell of the shown month.
     */
    private Map<String, SignMarksBean> signMarksMap = new HashMap<>();
    /**
     * Holds one int per date string. For the leading previous-month cells it is used as a
     * background resource id, and a date with no entry gets a transparent background.
     */
    private Map<String, Integer> dayBgColors = new HashMap<>();
    private boolean dirty=false;


    public SignCalendar(Context context) {
        super(context);
        initView();
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @Description: 布局初始化
     */
    private void initView(){

        this.setBackgroundColor(colorBackground);
        gestureDetector = new GestureDetector(this.getContext(), this);

        //初始化动画
        inAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left_in);
        outAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_left_out);
        prevInAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_right_in);
        prevOutAnim = AnimationUtils.loadAnimation(this.getContext(), R.anim.push_right_out);

        pageOne = new LinearLayout(this.getContext());
        pageOne.setOrientation(LinearLayout.VERTICAL);
        pageOne.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        pageTwo = new LinearLayout(this.getContext());
        pageTwo.setOrientation(LinearLayout.VERTICAL);
        pageTwo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        currentPage = pageOne;

        this.addView(pageOne);
        this.addView(pageTwo);

        // Both pages get the same empty grid here. Only pageOne is filled by the refreshDays call
        // below. pageTwo is filled when the first month change makes it current.
        buildCalendarPage(pageOne);
        buildCalendarPage(pageTwo);

        // Starts on the current month. Date.getYear counts from 1900 and getMonth is 0-based, so
        // year holds the full year and month the 0-based month.
        year = today.getYear() + 1900;
        month = today.getMonth();
        calendarDate = new Date(year - 1900, month, 1);
        refreshDays();

    }

    @SuppressWarnings("deprecation")
    private void buildCalendarPage(LinearLayout currentPage){

        //星期
        LinearLayout linearLayoutWeeks = new LinearLayout(this.getContext());
        linearLayoutWeeks.setBackgroundColor(colorWhite);
        linearLayoutWeeks.setOrientation(LinearLayout.HORIZONTAL);
        // The header row has weight 0.5 against the body's 7, so the week names get a thin strip
        // and the six rows share the rest.
        linearLayoutWeeks.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,0.5f));
        currentPage.addView(linearLayoutWeeks);

        for (int i = 0; i < columnCount; i++) {
            TextView columnHeader = new TextView(this.getContext());

            columnHeader.setGravity(Gravity.CENTER);
            columnHeader.setPadding(0, 10, 0, 10);
            columnHeader.setText(weekDayNames[i]);
            columnHeader.setTextColor(getResources().getColor(R.color.light_text_color));
            columnHeader.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));

            linearLayoutWeeks.addView(columnHeader);
        }
        //星期行
        LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 7));
        currentPage.addView(linearLayout);

        for (int i = 0; i < rowCount; i++) {
            LinearLayout linearLayoutRow = new LinearLayout(this.getContext());
            linearLayoutRow.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1));
            linearLayout.addView(linearLayoutRow);

            for (int j = 0; j < columnCount; j++) {
                RelativeLayout cellLayout = new RelativeLayout(this.getContext());
                cellLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));
                cellLayout.setClickable(false);
                linearLayoutRow.addView(cellLayout);
                //OnClickListener
                cellLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finds the tapped cell's position: first its index within its row, then
                        // the row's index within the body. It then reports the date string stored
                        // in dayDates at that position.
                        ViewGroup row = (ViewGroup) v.getParent();
                        int clickColumn = 0;
                        for (int k = 0; k < row.getChildCount(); k++) {
                            if (v.equals(row.getChildAt(k))) {
                                clickColumn = k;
                                break;
                            }
                        }

                        ViewGroup column = (ViewGroup) row.getParent();
                        int clickRow = 0;
                        for (int k = 0; k < column.getChildCount(); k++) {
                            if (row.equals(column.getChildAt(k))) {
                                clickRow = k;
                                break;
                            }
                        }

                        if (dayClickListener != null) {
                            dayClickListener.onDayClick(clickRow, clickColumn, dayDates[clickRow][clickColumn]);
                        }
                    }
                });

            }
        }

    }

    private void refreshDays(){
        // getDay gives the weekday of the 1st, with Sunday as 0. That number is also how many
        // leading cells the previous month takes.
        int startDayOfWeek = calendarDate.getDay();
        int currentMonthDayCount = getMonthDayCount(calendarDate.getYear(), calendarDate.getMonth());
        int nextMonthDay = 1;
        int thisRealDay = 1;

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                //上月末尾日期
                if (i == 0 && j == 0 && startDayOfWeek != 0) {
                    // Runs once, at the first cell, and fills all of the previous month's leading
                    // cells in one pass. Example: if the 1st is a Wednesday, startDayOfWeek is 3;
                    // with a 30-day previous month prevStartDay is 28, so cells 0 to 2 get dates
                    // 28, 29 and 30.
                    int prevMonthYear = 0;
                    int prevMonth = 0;
                    if (calendarDate.getMonth() == 0) {
                        prevMonthYear = calendarDate.getYear() - 1;
                        prevMonth = 11;
                    } else {
                        prevMonthYear = calendarDate.getYear();
                        prevMonth = calendarDate.getMonth() - 1;
                    }
                    int prevMonhtDayCount = getMonthDayCount(prevMonthYear, prevMonth);
                    int prevStartDay = prevMonhtDayCount - startDayOfWeek + 1;

                    for (int k = 0; k < startDayOfWeek; k++) {
                        int day = prevStartDay + k;
                        RelativeLayout cellLayout = getCellLayout(0, k);
                        cellLayout.setGravity(Gravity.TOP);
                        TextView dayOfMonth = null;
                        if (cellLayout.getChildCount() > 0) { //上一个月的日期格内是否已初始化
                            dayOfMonth = (TextView) cellLayout.getChildAt(0);
                        } else {
                            LinearLayout.LayoutParams fillparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                            dayOfMonth = new TextView(getContext());
                            dayOfMonth.setLayoutParams(fillparams);
                            dayOfMonth.setGravity(Gravity.CENTER);
                            cellLayout.addView(dayOfMonth);
                        }

                        dayOfMonth.setTextSize(14);
                        // Leading days get a date string but show no number.
                        dayOfMonth.setText("");
                        dayOfMonth.setTextColor(colorOtherDayText);

                        dayDates[0][k] = formatDate(new Date(prevMonthYear, prevMonth, day));

                        if (dayBgColors.get(dayDates[0][k]) != null) {
                            dayOfMonth.setBackgroundResource(dayBgColors.get(dayDates[0][k]));
                        } else {
                            dayOfMonth.setBackgroundColor(Color.TRANSPARENT);
                        }

                        updateCell(cellLayout, 0, k, 0);
                    }

                    // Moves the loop past the cells just filled: after j++ the next cell is column
                    // startDayOfWeek, which holds day 1.
                    j = startDayOfWeek - 1;
                } else {
                    RelativeLayout cellLayout = getCellLayout(i, j);
                    cellLayout.setGravity(Gravity.TOP);
                    TextView dayOfMonth = null;
                    if (cellLayout.getChildCount() > 0) {
                        dayOfMonth = (TextView) cellLayout.getChildAt(0);
                    } else {
                        LinearLayout.LayoutParams fillparams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
                        dayOfMonth = new TextView(getContext());
                        dayOfMonth.setLayoutParams(fillparams);
                        dayOfMonth.setGravity(Gravity.CENTER);
                        cellLayout.addView(dayOfMonth);
                    }

                    dayOfMonth.setTextSize(14);
                    // Days 1 up to the month's length are numbered in reading order. The remaining
                    // cells become the next month's days, which also show no number.
                    if (thisRealDay <= currentMonthDayCount) {
                        dayDates[i][j] = formatDate(new Date(calendarDate.getYear(), calendarDate.getMonth(), thisRealDay));

                        dayOfMonth.setText(Integer.toString(thisRealDay));
                        // Today's number is drawn in the main color. Other days of the month, and
                        // days of other months, use the same black.
                        if (today.getDate() == thisRealDay && today.getMonth() == calendarDate.getMonth() && today.getYear() == calendarDate.getYear()) {

                            dayOfMonth.setTextColor(getResources().getColor(R.color.main_color));
                        } else if (today.getMonth() == calendarDate.getMonth() && today.getYear() == calendarDate.getYear()) {
                            dayOfMonth.setTextColor(colorDayText);
                            if (dayBgColors.get(dayDates[i][j]) != null) {
                            } else {
                            }
                        } else {
                            dayOfMonth.setTextColor(colorOtherDayText);
                        }

                        updateCell(cellLayout, i, j, 1);
                        thisRealDay++;
                    } else {
                        // In December, the trailing cells roll over to January of the next year.
                        if (calendarDate.getMonth() == 11) {
                            dayDates[i][j] = formatDate(new Date(calendarDate.getYear() + 1, 0, nextMonthDay));
                        } else {
                            dayDates[i][j] = formatDate(new Date(calendarDate.getYear(), calendarDate.getMonth() + 1, nextMonthDay));
                        }
                        dayOfMonth.setText("");
                        dayOfMonth.setTextColor(colorOtherDayText);

                        if (dayBgColors.get(dayDates[i][j]) == null) {
                            dayOfMonth.setBackgroundColor(Color.TRANSPARENT);
                        }

                        updateCell(cellLayout, i, j, 2);
                        nextMonthDay++;
                    }
                }
            }
        }
    }


    /**
     * month is 1-based here, the same form getCalendarMonth returns, and it is stored 0-based. No
     * date-change callback fires.
     */
    public void setYearMonth(int year, int month){
        this.year = year;
        this.month = month - 1;

        calendarDate = new Date(year - 1900, this.month, 1);
        refreshDays();
    }


    @SuppressWarnings("deprecation")
    public void goToToday(){
        // Uses the device clock, not the today field, to pick the month.
        Date date = new Date();
        this.year = date.getYear() + 1900;
        this.month = date.getMonth();

        calendarDate = new Date(year - 1900, month, 1);
        refreshDays();

    }

    public synchronized void showNextMonth(){
        // Switches to the hidden page before refreshDays runs, so the new month is drawn off
        // screen and showNext then brings that page in.
        if (currentPage == pageOne) {
            currentPage = pageTwo;
        } else {
            currentPage = pageOne;
        }

        this.setInAnimation(this.inAnim);
        this.setOutAnimation(this.outAnim);
        if (month == 11) {
            year++;
            month = 0;
        } else {
            month++;
        }
        calendarDate = new Date(year - 1900, month, 1);
        refreshDays();

        this.showNext();

        if (dateChangedListener != null) {
            // The listener receives a 1-based month.
            dateChangedListener.onDateChanged(year, month + 1);
        }
    }

    /**
     * Mirrors showNextMonth. The hidden page is filled with the previous month, with January
     * stepping back to December of the year before, and is shown using the prev animations.
     */
    public synchronized void showPreviousMonth(){
        if (currentPage == pageOne) {
            currentPage = pageTwo;
        } else {
            currentPage = pageOne;
        }

        this.setInAnimation(this.prevInAnim);
        this.setOutAnimation(this.prevOutAnim);
        if (month == 0) {
            year--;
            month = 11;
        } else {
            month--;
        }
        calendarDate = new Date(year - 1900, month, 1);
        refreshDays();

        this.showPrevious();

        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(year, month + 1);
        }
    }

    @SuppressWarnings("deprecation")
    public int getCalendarYear(){
        // Converts calendarDate back to a full year. getCalendarMonth likewise returns 1 to 12.
        return calendarDate.getYear() + 1900;
    }

    public int getCalendarMonth(){
        return calendarDate.getMonth() + 1;
    }

    /**
     * @Description: 添加单个签到标记
     */
    public void addSignMark(SignMarksBean signMarks){
        if (signMarks != null) {
            // A later mark with the same date string replaces the earlier one. A null mark only
            // triggers a redraw.
            signMarksMap.put(signMarks.getSignPointDate(), signMarks);
        }
        this.refreshDays();
    }

    /**
     * @Description: 添加多个签到标记
     */
    public void addSignMarks(List<SignMarksBean> lstSignMarks){

        if (lstSignMarks != null && lstSignMarks.size() > 0) {
            for (int i = 0; i < lstSignMarks.size(); i++) {
                // Entries are stored in list order, so for a duplicate date the last one is kept.
                signMarksMap.put(lstSignMarks.get(i).getSignPointDate(), lstSignMarks.get(i));
            }
        }

        this.refreshDays();

    }


    public void addSignMarkByDate(Date date){
        removeSignMark(formatDate(date));
    }

    public void removeSignMark(String dateStr){

        signMarksMap.remove(dateStr);

        this.refreshDays();
    }

    public void clearSignMarks(){

        signMarksMap.clear();
        this.refreshDays();
    }



    public void setDayBgColorByDate(Date date, int color){
        setDayBgColor(formatDate(date), color);
    }

    /**
     * A later call for the same date string overwrites the stored value. Each setter here calls
     * refreshDays once, after all of its entries are stored.
     */
    public void setDayBgColor(String dateStr, int color){

        dayBgColors.put(dateStr, color);
        this.refreshDays();
    }

    public void setDayBgColors(List<String> lstDates, int color){

        for (int i = 0; i < lstDates.size(); i++) {
            dayBgColors.put(lstDates.get(i), color);
        }
        this.refreshDays();
    }

    public void setDayBgColorArray(String[] arrDates, int color){

        for (int i = 0; i < arrDates.length; i++) {
            dayBgColors.put(arrDates[i], color);
        }
        this.refreshDays();
    }

    public void clearDayBgColorByDate(Date date){
        removeDayBgColor(formatDate(date));
    }

    public void removeDayBgColor(String dateStr){

        dayBgColors.remove(dateStr);
        this.refreshDays();
    }

    public void clearDayBgColors(){

        dayBgColors.clear();
        this.refreshDays();

    }

    /**
     * row is 0 to 5 and column is 0 to 6. The value reflects the last refreshDays.
     */
    public String getDayDate(int row, int column){
        return dayDates[row][column];
    }

    /**
     * @Description: 是否含有签到标记
     */
    public boolean hasSignMark(String date){
        // Only a key mapped to a non-null mark counts. The date must be in the same string form
        // the marks were stored under.
        if (signMarksMap.get(date) != null) {
            return  true;
        }else{
            return false;
        }

    }

    /**
     * @Description: 清除所有标记
     */
    public void  clearAll(){
        // Clears both maps without calling refreshDays, so cells keep their marks until the next
        // redraw, such as a month change.
        signMarksMap.clear();
        dayBgColors.clear();
    }
    /**
     * @Description: 更新备注内容和签到details
     */
    private void updateCell(RelativeLayout dateCell, int i, int j, int type){
        // Child 0 of a cell is the day number. Any children after it are the mark's details text
        // and sign icon, added here.
        int viewCount = dateCell.getChildCount();

        String day = dayDates[i][j];
        final SignMarksBean signMarks = signMarksMap.get(day);

        // Marks are drawn only on days of the shown month (type 1). Cells belonging to the
        // neighbouring months go to the removal branch.
        if (signMarks != null && type == 1) {

            boolean addTextFlag = false;
            boolean addTagFlag = false;

            ImageView signTag = null;
            TextView detailsText = null;
            View childView = null;

            // Reuses views left from an earlier refresh. A TextView after index 0 is the details
            // text and an ImageView is the icon. The flags stop either from being added twice.
            for (int k = 1; k < viewCount; k++) {
                childView = dateCell.getChildAt(k);
                if (childView != null) {
                    if (childView instanceof TextView) {
                        detailsText = (TextView) childView;
                        addTextFlag = true;
                    } else if (childView instanceof ImageView) {
                        signTag = (ImageView) childView;
                        addTagFlag = true;
                    }
                }

            }

            if (detailsText == null) {
                detailsText = new TextView(this.getContext());
            }


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 0, 0);
            detailsText.setLayoutParams(layoutParams);
            // Data type 0 shows only the succeeded icon, as the text's background at the bottom
            // right. Any other type shows the points as "+N" in small text, hides the day number
            // and adds a centred icon.
            if (signMarks.getDataType() == 0) {
                detailsText.setBackgroundResource(R.drawable.ic_sign_ico_succeed);
            } else {
                layoutParams.setMargins(0, 0, 0, -5);
                detailsText.setLayoutParams(layoutParams);
                detailsText.setTextColor(getResources().getColor(R.color.main_color));
                detailsText.setTextSize(10);
                detailsText.setText("+"+signMarks.getSignPointNum());

                TextView dayOfMonth = (TextView) dateCell.getChildAt(0);

                if (dayOfMonth != null) {
                    dayOfMonth.setText("");
                }

                if (signTag == null) {
                    layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.setMargins(0, 0, 0, 0);
                    signTag = new ImageView(this.getContext());
                    signTag.setLayoutParams(layoutParams);
                }
                // The mark is stored in the view's tag so dayClickHandler can toast its title.
                signTag.setTag(signMarks);
                signTag.setOnClickListener(dayClickHandler);
                // Sign types 1 and 2 share one icon and type 3 gets another. Any other type keeps
                // the reused view's image, or none for a new view.
                if (signMarks.getSignType() == 1 || signMarks.getSignType() == 2) {
                    signTag.setImageResource(R.drawable.ic_sign_ico_fixation);
                } else if (signMarks.getSignType() == 3) {
                    signTag.setImageResource(R.drawable.ic_sign_ico_extra);
                }

                if (!addTagFlag) {
                    dateCell.addView(signTag);
                }
            }

            if (!addTextFlag) {
                dateCell.addView(detailsText);
            }


        } else if (viewCount > 1) {
            // remove from the end so that shifting indices don't skip children
            for (int k = viewCount - 1; k >= 1; k--) {
                // Leaves only child 0, the day number, in cells with no mark to show.
                dateCell.removeView(dateCell.getChildAt(k));
            }
        }
    }

    public View.OnClickListener dayClickHandler  = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is set by updateCell. A view without a mark tag shows nothing.
            SignMarksBean signMarks = (SignMarksBean) v.getTag();
            if(signMarks != null){
                ToastUtils.show(getContext(),signMarks.getSignTitle());
            }
        }
    };

    /**
     * Takes year in Date form, offset by 1900, and a 0-based month, then asks Calendar for that
     * month's real length, so February of a leap year gives 29.
     */
    private int getMonthDayCount(int year , int month){
        int days;
        Calendar mycal = Calendar.getInstance();
        // clear resets every field, including the day of month, so the current day cannot roll the
        // set month over into the next one.
        mycal.clear();
        mycal.set(Calendar.YEAR, year + 1900);
        mycal.set(Calendar.MONTH, month);
        days = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);

        return days;
    }

    private RelativeLayout getCellLayout(int week , int day){

        // Child 0 of a page is the week-name header and child 1 is the body holding the six row
        // layouts.
        LinearLayout body = (LinearLayout) currentPage.getChildAt(1);
        LinearLayout weekLayout = (LinearLayout) body.getChildAt(week);

        return (RelativeLayout) weekLayout.getChildAt(day);

    }

    @SuppressWarnings("deprecation")
    private String formatDate(Date date){
        // Produces "yyyy-MM-dd", the key form used by both maps and by dayDates.
        String formatDate = padNumber(date.getYear() + 1900, 4)
                + "-" + padNumber((date.getMonth() + 1), 2)
                + "-" + padNumber(date.getDate(), 2);
        return formatDate;
    }

    /**
     * Left-pads to 2 digits, or to 4 for years. Widths other than 2 and 4 return the number
     * unchanged. Example: (7, 2) gives "07".
     */
    private static String padNumber(int number,int digits){
        if (digits == 2) {
            if (number < 10) {
                return "0" + number;
            }
        }else if (digits == 4) {
            if (number < 10) {
                return "000" + number;
            }else if (number < 100 && number > 10) {
                return "00" + number;
            }else if (number < 1000 && number > 100) {
                return "0" + number;
            }
        }

        return number + "";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The gesture detector sees each event first. Because the listener methods here return
        // false, events normally still reach super and the cells' click listeners.
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)){
            return true;
        } else{
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event){
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent e1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if(e1.getX() - e2.getX() > 20.0){//向左
            // A leftward fling of more than 20 pixels moves forward a month. monthOffset, counted
            // from the starting month, keeps swipes within one month either side. Example: after
            // one left fling monthOffset is 1, so another left fling does nothing until a right
            // fling brings it back to 0.
            if (monthOffset < 1) {
                showNextMonth();
                monthOffset++;
            }
        }else if(e1.getX() - e2.getX() < -20.0){
            if (monthOffset > -1) {
                showPreviousMonth();
                monthOffset--;
            }
        }
        return false;
    }


    public OnDayClickListener getOnCalendarClickListener() {
        return dayClickListener;
    }

    public void setOnCalendarClickListener(OnDayClickListener calendarClickListener) {
        this.dayClickListener = calendarClickListener;
    }


    public OnDateChangedListener getOnCalendarDateChangedListener() {
        return dateChangedListener;
    }


    public void setOnCalendarDateChangedListener(OnDateChangedListener calendarDateChanged) {
        this.dateChangedListener = calendarDateChanged;
    }

    public Date getThisday() {
        return today;
    }

    /**
     * Sets the date used to highlight today's number. The change shows at the next refreshDays.
     */
    public void setThisday(Date thisday) {
        this.today = thisday;
    }

    public Map<String, Integer> getDayBgColorMap() {
        return dayBgColors;
    }

    /**
     * Replaces the map object itself, so later setters write into the map passed in.
     */
    public void setDayBgColorMap(Map<String, Integer> dayBgColors) {
        this.dayBgColors = dayBgColors;
    }


	/**
	 * Number of months moved by flinging, relative to the starting month. Only onFling changes it,
	 * and it stays within -1 to 1.
	 */
	public int monthOffset=0;

    /**
     * Receives the tapped cell's row and column and its date string from dayDates.
     */
    public interface OnDayClickListener{
        public void onDayClick(int row, int column, String dateString);
    }

    public interface OnDateChangedListener{
        /**
         * newMonth is 1-based.
         */
        public void onDateChanged(int newYear, int newMonth);
    }

}
