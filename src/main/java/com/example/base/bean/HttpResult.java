/*
 * Holds only the envelope fields filled for every reply; callers check code before reading a
 * subclass's data.
 */
package com.example.base.bean;

/**
 * Common reply of the API: {code, msg, data}. code 0 is success, 9 means the token is lost.
 * Each subclass declares its own typed {@code data}; a {@code data} field here would make Gson
 * reject those subclasses (two JSON fields named data), so it is left to them.
 */
public class HttpResult<T> {
    public int code;
    public String msg;
}
