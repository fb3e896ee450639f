/*
 * Turns a java.sql.Time into an hour:minute:rest string by splitting its locale-dependent text
 * form on colons and padding the hour to two characters.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

import java.sql.Time;
import java.util.StringTokenizer;

public class GetTime {
    Time kot_time;

    public String getKot_time(Time kot_time) {

        String hour = "";
        String minute = "";
        String nu = "";

        // toLocaleString depends on the device locale; with text such as "Jan 1, 1970 9:05:07 AM"
        // the tokens are "Jan 1, 1970 9", "05" and "07 AM", which gives "09:05:07 AM".
        String s = kot_time.toLocaleString();
        String tokens = ":";
        StringTokenizer token = new StringTokenizer(s, tokens);
        int i = 0;
        while (token.hasMoreTokens()) {
            if (i == 0) {
                String temp = token.nextToken();
                int j = temp.length();
                char asc1 = temp.charAt(j - 2);
                char asc2 = temp.charAt(j - 1);
                if (asc1 == ' ') {
                    asc1 = '0';
                }
                temp = String.valueOf(asc1) + String.valueOf(asc2);
                hour = temp;

            } else if(i == 1){
                minute = token.nextToken();
            }else if(i == 2){
                nu = token.nextToken();
            }

            i++;


        }
        return hour+":"+minute+":"+nu;

    }
}
