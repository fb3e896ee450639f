/*
 * Plain mutable holder that pairs two strings, _name and _author, set by the constructor and read
 * or replaced through getters and setters; nothing is validated, so nulls pass through.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

public class ItemObject {
    private String _name;
    private String _author;


    public ItemObject(String _name, String _author) {
        this._name = _name;
        this._author = _author;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_author() {
        return _author;
    }

    public void set_author(String _author) {
        this._author = _author;
    }
}
