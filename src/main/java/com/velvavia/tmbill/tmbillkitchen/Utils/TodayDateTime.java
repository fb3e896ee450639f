/*
 * Formats the device's current date, in its default time zone, as a four-digit year, two-digit
 * month and two-digit day joined by hyphens.
 */
package com.velvavia.tmbill.tmbillkitchen.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TodayDateTime {



    public String getTodaysDate() {
        Calendar c = Calendar.getInstance();
        Date currentdate = c.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(currentdate);
        return formattedDate;
    }

}
