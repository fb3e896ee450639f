// Small stand-in for the API of the networking library that MainActivity uses,
// written for this project because no package registry here serves that library.
package com.androidnetworking.error;

public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
