// Small stand-in for the API of the networking library that MainActivity uses,
// written for this project because no package registry here serves that library.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
