/*
 * Holds public string constants for other classes to reference instead of repeating literals; the
 * values are plain text, and nothing here reads or writes them.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

public class AppConstant {
    /**
     * ServerConnectionThread opens a SharedPreferences file under this name, so changing the value
     * switches it to a different stored file.
     */
    public static final String MYPREFERENCES = "homepreferences";
    public static final String NAME = "name";
    public static final String USER_MOBILE = "user_mobile";
    public static final String IP_ADDRESS = "ip_address";
    public static final String DEVICE_LIMIT = "device_limit";
    public static final String DEVICE_LIMIT_MSG = "device_limit_msg";
    public static final String ACTIVATION_PENDING = "activation_pending";
    public static final String ACTIVATION_PENDING_MSG = "activation_pending_msg";
    public static final String PRODUCT_KEY_EXPIRE = "product_key_expire";
    public static final String PRODUCT_KEY_EXPIRE_MSG = "product_key_expire_msg";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";

}
