/*
 * Holds one calendar date as 1-based year, month and day fields, plus a reservation flag and a
 * title for display as a cell of the month grid. The Calendar field is created lazily and reused
 * as scratch by getDate, dayOfWeek and getActualMaximum, which each clear it and reload it from
 * the fields, so the fields are the source of truth. Ordering and equality look only at year,
 * month and day. toString gives the zero-padded "yyyy-MM-dd" key that the other classes match on.
 */
package app.zalletix.a15843.view.storeService.daypicker;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class CalendarDay implements Serializable, Comparable<CalendarDay> {

    /**
     * Null until a method needs it; the Calendar-taking constructors only read their argument and
     * leave this null.
     */
    private Calendar calendar;

    /**
     * 是否有约可预约
     */
    public int isReservation;
    public int year;
    /**
     * 1-based (January is 1), unlike Calendar.MONTH, hence the +1 on read and the -1 on write.
     */
    public int month;

    /**
     * Day of month (1-31), 0 for a padding cell
     */
    public int day;

    public String dateTitle;

    public CalendarDay(Calendar calendar, String dateTitle) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        this.dateTitle = dateTitle;
    }

    public CalendarDay() {
        setTime(System.currentTimeMillis());
    }

    public CalendarDay(int year, int month, int day) {
        setDay(year, month, day);
    }

    public CalendarDay(long timeInMillis) {
        setTime(timeInMillis);
    }

    public CalendarDay(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setTime(long timeInMillis) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(timeInMillis);
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void set(CalendarDay date) {
        year = date.year;
        month = date.month;
        day = date.day;
    }

    public void setDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Return a Date that represents this CalendarDay
     */
    public Date getDate() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // clear() zeroes the time fields, so the Date is midnight of this day in the default time
        // zone.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * 是否有约可预约
     */
    public void setIsReservation(int isReservation) {
        this.isReservation = isReservation;
    }

    public int dayOfWeek() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.clear();
        calendar.set(year, month - 1, day);
        // Sunday is 1 and Saturday is 7; MonthListAdapter counts leading padding cells from this.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getActualMaximum() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.clear();
        // For a padding cell (day 0) the lenient Calendar rolls back to the previous month's last
        // day, so the result is that month's length.
        calendar.set(year, month - 1, day);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public void setTitle(String title) {
        this.dateTitle = title;
    }


    @Override
    public String toString() {
        // For example, 2024, 3, 5 gives "2024-03-05", and a padding cell gives "2024-03-00".
        String s = this.year + "-";
        if (month < 10) {
            s += "0";
        }
        s += month + "-";
        if (day < 10) {
            s += "0";
        }
        s += day;
        return s;
    }

    @Override
    public int compareTo(CalendarDay other) {
        if (other == null) {
            throw new IllegalArgumentException("被比较的日期不能是null");
        }
        // The second branch holds only when this date is later: for 2024-03-05 against 2024-03-01,
        // year and month are equal and 5 >= 1, so the result is 1; after and before rely on the
        // results being exactly -1, 0 or 1.
        if (this.year == other.year && this.month == other.month && this.day == other.day) {
            return 0;
        } else if (this.year >= other.year && (this.year != other.year || this.month >= other.month)
                && (this.year != other.year || this.month != other.month || this.day >= other.day)) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and gives false rather than reaching compareTo's
        // exception.
        return o instanceof CalendarDay && this.compareTo((CalendarDay) o) == 0;
    }

    public boolean after(Object o) {
        return o instanceof CalendarDay && this.compareTo((CalendarDay) o) == 1;
    }

    public boolean before(Object o) {
        return o instanceof CalendarDay && this.compareTo((CalendarDay) o) == -1;
    }

    public boolean isSameMonth(Object o) {
        if (o instanceof CalendarDay) {
            CalendarDay other = (CalendarDay) o;
            if (other.year == year && other.month == month) {
                return true;
            }
        }
        return false;
    }
}
