/*
 * Handles dates stored as integers, converting them to and from day counts and display text, and
 * formats minute counts with localized unit labels. daysBetween uses the cumulative month table
 * and isLeapYear, and currentDateNumber produces values in the same integer form the other methods
 * take.
 */
package app.todo.helper;

import android.content.Context;
import android.content.res.Resources;

import com.zaldanor.dailytodo.HUAWEI.R;

import app.text.StringAppender;

import java.util.Calendar;

public class DateHelper {
    public Resources resources;
    /**
     * Holds the number of days before each month in a non-leap year, indexed by month minus one;
     * for example, index 2 (March) is 59, which is 31 plus 28.
     */
    public final int[] dayTable = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
    public int weekDay;

    public DateHelper(Context context) {
        resources = new LocaleHelper(context).getLocalizedResources();
    }

    // dates are encoded as yyyyMMdd
    public int currentDateNumber() {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH counts from zero, hence the +1; 7 March 2024 becomes 2024*10000 + 3*100 +
        // 7 = 20240307.
        return (calendar.get(Calendar.YEAR) * 10000) + ((calendar.get(Calendar.MONTH) + 1) * 100) + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int currentWeekDay() {
        // Uses Calendar numbering, where 1 is Sunday and 7 is Saturday; this is the range that
        // TaskFilter accepts.
        weekDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return weekDay;
    }

    /**
     * Gregorian rule: 2024 is a leap year, 1900 is not (divisible by 100 but not 400), and 2000 is
     * (divisible by 400).
     */
    public final boolean isLeapYear(int year) {
        if (year % 100 == 0) {
            return year % 400 == 0;
        } else {
            return year % 4 == 0;
        }
    }

    /**
     * Example: 135 minutes produces "2 <h> 15 " and then goes to StringAppender with R.string.min.
     * Values under 60 skip the hour part entirely, so 45 starts from "45 ".
     */
    public String formatMinutes(int totalMinutes) {
        String formattedTime;
        if (totalMinutes >= 60) {
            StringBuilder builder = new StringBuilder().append(totalMinutes / 60).append(" ").append(resources.getString(R.string.h))
                    .append(" ").append(totalMinutes % 60).append(" ");
            formattedTime = StringAppender.appendResourceString(resources, R.string.min, builder);
        } else {
            formattedTime = StringAppender.appendResourceString(resources, R.string.min, new StringBuilder().append(totalMinutes).append(" "));
        }
        return formattedTime;
    }

    public int daysBetween(int startDate, int endDate) {

        // Returns 0 for a reversed range or a non-positive start. A month outside 1–12 in either
        // date would index outside dayTable and throw.
        if (endDate < startDate || startDate <= 0) return 0;
        int endYear = endDate / 10000, endMonth = endDate % 10000 / 100, endDay = endDate % 100;

        int startYear = startDate / 10000, startMonth = startDate % 10000 / 100, startDay = startDate % 100;

        // Example: 20240301 to 20250301 gives 365 + (59+1) − (59+1) = 365. The loop adds 1 for
        // 2024, and the start-year check subtracts 1 because 29 Feb 2024 falls before the start,
        // which leaves 365.
        int daysBetween = (endYear - startYear) * 365 + (dayTable[endMonth - 1] + endDay) - (dayTable[startMonth - 1] + startDay);

        // account for February 29 in every leap year that is crossed
        for (int year = startYear; year < endYear; year++) {
            if (isLeapYear(year)) daysBetween++;
        }
        // Counts 29 February of the end year only when the end date is past February.
        if (isLeapYear(endYear) && endMonth > 2) daysBetween++;
        if (isLeapYear(startYear) && startMonth > 2) daysBetween--;
        return daysBetween;
    }

    public String formatDate(int date) {

        // Month and day are padded to two digits: 20240307 becomes "2024.03.07", and 20241225
        // becomes "2024.12.25".
        int year = date / 10000, month = date % 10000 / 100, day = date % 100;
        String dateText;
        if (month < 10) {
            if (day < 10) dateText = year + ".0" + month + ".0" + day;
            else dateText = year + ".0" + month + "." + day;
        } else {
            if (day < 10) dateText = year + "." + month + ".0" + day;
            else dateText = year + "." + month + "." + day;
        }
        return dateText;
    }
}
