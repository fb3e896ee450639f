/*
 * Holds two public string constants, MYPREFERENCES1 and NAME1, for other classes.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

public class AppConstantOne {
    public static final String MYPREFERENCES1 = "homepreferences1";
    public static final String NAME1 = "name1";
}
