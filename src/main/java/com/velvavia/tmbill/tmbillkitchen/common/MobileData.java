/*
 * A plain holder for five device strings, each written and read through its own setter and getter
 * with no checks; a field stays null until its setter runs.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

/**
 * The device details that MainActivity posts with its activation requests.
 */
public class MobileData {

    private String manufacturer;
    private String model;
    private String os_name;
    private String api_level;
    private String imei;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs_name() {
        return os_name;
    }

    public void setOs_name(String os_name) {
        this.os_name = os_name;
    }

    /**
     * The API level is kept as a String, so a numeric level has to be turned into text before it
     * goes to setApi_level.
     */
    public String getApi_level() {
        return api_level;
    }

    public void setApi_level(String api_level) {
        this.api_level = api_level;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
