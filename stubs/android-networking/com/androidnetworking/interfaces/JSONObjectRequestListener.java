// Small stand-in for the API of the networking library that MainActivity uses,
// written for this project because no package registry here serves that library.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {

    void onResponse(JSONObject response);

    void onError(ANError anError);
}
