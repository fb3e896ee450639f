/*
 * Runs the start-up screen of the kitchen app: it checks that this device is activated for a
 * verified mobile number, then logs a user in to a billing server at an IP address typed by the
 * user. onStart reads cached activation state from the "homepreferences" file and either shows a
 * stored warning, asks for phone-state permission, or calls checkActivation, which posts device
 * data to a remote service and rewrites those cached flags and dates. Number verification runs
 * from sendMobileNumber to openOTPDialog to openTrialActivateDialog to UserIsVerified1 and then
 * back into checkActivation. The login button starts checkLogintask, whose background result
 * reaches onPostExecute through the shared fields check and LOGIN_SUCCESS; on success, the OK
 * button of the success dialog records the login status and opens ChooseActivity.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.velvavia.tmbill.tmbillkitchen.R;
import com.velvavia.tmbill.tmbillkitchen.Utils.TodayDateTime;
import com.velvavia.tmbill.tmbillkitchen.common.ConnectionDetector;
import com.velvavia.tmbill.tmbillkitchen.common.MobileData;
import com.velvavia.tmbill.tmbillkitchen.common.SessionManagement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import mvc.models.tmbin_login;

import org.json.JSONException;
import org.json.JSONObject;

import pojo.tmbin_login_Details;

/**
 * Holds all screen state in fields shared between lifecycle callbacks, dialog listeners, network
 * callbacks and the login task, so the order in which these run decides what values they see.
 */
public class MainActivity extends AppCompatActivity{

    ConnectionDetector checkinternet;
    SessionManagement session;
    SharedPreferences sharedPreferences, sharedPreferences1;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String IPADDRESS = "ip";
    public static final String Name = "username";
    public static final String Email = "emailKey";
    private static final String IS_LOGIN = "IsLoggedIn";

    // Declare Variables
    EditText username, password,ipaddress;
    EditText editText_otp;
    TextView dataView;
    /**
     * Result code of the last login attempt, set by checkLogintask.doInBackground: 1 is success, 0
     * is a bad username or password, 2 means the server is not running and 3 is a general failure,
     * as mapped in onPostExecute.
     */
    int check, userid;
    /**
     * Cached in onCreate from "homepreferences"; onStart uses existingIP to pre-fill the address
     * field, so an IP saved by a login only appears after the activity is created again.
     */
    String existingIP, user_name1;

    checkLogintask checkLogintask;
    tmbin_login  tmbin_login_obj;
    ListView listview;
    private ProgressDialog progressDialog;
    private HashMap<String, String> results;
    private ArrayAdapter<tmbin_login_Details>adapterList;
    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground, so the value is visible there.
     */
    boolean LOGIN_SUCCESS=false;
    Button regbutton,loginButton;
    Dialog dialog22,dialog33,dialog44;
    /**
     * flag1 is "0" after the Trial button and "1" after the Activate button, and is sent as "flag"
     * by UserIsVerified1; imei is filled by getAllMobileData and by the permission callback.
     */
    String user_mob = "",flag1 = "",imei = "";
    AlertDialog alert;

    /**
     * Accepts an optional prefix of "+" or "00" plus one to three digits, optionally followed by a
     * space or hyphen, and then exactly ten digits, e.g. "0012-" followed by ten digits, or ten
     * bare digits.
     */
    String mobileexpression = "^((\\+|00)(\\d{1,3})[\\s-]?)?(\\d{10})$";

    /**
     * True while the OTP dialog is open, so that an onStart during that time does not start the
     * activation checks over again on top of the dialog.
     */
    Boolean optdialogflag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Two preference files: "homepreferences" holds the IP, the name, the verified mobile, the
        // licence dates and the warning flags, and "homepreferences1" holds only "name1", used to
        // pre-fill the username.
        sharedPreferences = getSharedPreferences("homepreferences", Context.MODE_PRIVATE);
        sharedPreferences1 = getSharedPreferences("homepreferences1", Context.MODE_PRIVATE);
        existingIP   = sharedPreferences.getString("ip_address","");
        user_name1   = sharedPreferences.getString("name","");
        // Set up the login form.
        loginButton = findViewById(R.id.loginButton);
        username = findViewById(R.id.userField);
        ipaddress = findViewById(R.id.ipaddress);
        password = findViewById(R.id.passField);

        results=new HashMap<String,String>();
        // Login listener for login button
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Any one of the three fields being empty blocks the login and only shows a toast.
                if(username.getText().toString().equals("") || password.getText().toString().equals("") || ipaddress.getText().toString().equals("") ) {
                    Toast.makeText(getApplicationContext(), "Both fields are necessary", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    try{
                        // Username and password go in as params[0] and params[1]; the task reads
                        // the server IP itself from the field.
                        new checkLogintask().execute(username.getText().toString(),password.getText().toString());
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Opens the success dialog; the real move to the next screen happens in its OK handler, not
     * here.
     */
    private void initDashboard() {
        showAlertMessage1("Success","Login successfully.", true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the address field with a fixed prefix, which the stored values replace below.
        ipaddress.setText("192.168.0.");
        user_mob = sharedPreferences.getString("user_mobile","");
        String name1 = sharedPreferences1.getString("name1", "");
        // When either the stored IP or the stored name is present, both fields are overwritten, so
        // a stored name with no stored IP leaves the address field empty.
        if(!existingIP.isEmpty() || !name1.isEmpty()){

            ipaddress.setText(existingIP);
            username.setText(name1);
        }

        // Skips the activation checks while the OTP dialog is showing.
        if(!optdialogflag)
        {
            String deviceLimit = sharedPreferences.getString("device_limit","");
            String deviceLimitMsg = sharedPreferences.getString("device_limit_msg","");
            String productKeyExpire = sharedPreferences.getString("product_key_expire", "");
            String productKeyExpireMsg = sharedPreferences.getString("product_key_expire_msg", "");
            String activationPending = sharedPreferences.getString("activation_pending", "");
            String activationPendingMsg = sharedPreferences.getString("activation_pending_msg", "");

            // Without a verified mobile number, only the permission prompt runs; the activation
            // request needs that number, so it is not sent on this path.
            if(user_mob.isEmpty()){
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }else{

                // Checks the cached flags in a fixed order: device limit, then expired key, then
                // pending activation. checkActivation sets at most one of them to "1" and clears
                // the others, and the dialog shown runs checkActivation again from its OK button.
                if(deviceLimit.equals("1")){
                    showAlertMessage84("Attention", deviceLimitMsg , true);
                }else if(productKeyExpire.equals("1")){
                    showAlertMessage84("Attention", productKeyExpireMsg, true);
                } else if(activationPending.equals("1")){
                    showAlertMessage84("Attention",activationPendingMsg,true);
                }else{
                    try{
                        Boolean isInternetAvailable = false;
                        checkinternet=new ConnectionDetector(MainActivity.this);
                        if(checkinternet.isConnectingToInternet())
                        {
                            isInternetAvailable = true;

                        }
                        else{
                            isInternetAvailable = false;
                        }

                        // Asks for phone-state permission before each activation check so that the
                        // permission callback can read the IMEI the request sends.
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);

                        // end_date is the value the last successful checkActivation stored; both
                        // dates are parsed in the same "yyyy-MM-dd" form so they compare as whole
                        // days.
                        String endDate = sharedPreferences.getString("end_date","");
                        TodayDateTime todayDateTime = new TodayDateTime();
                        String todaysDate = todayDateTime.getTodaysDate();

                        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
                        Date d1 = null;
                        Date d2 = null;
                        try {
                            d1 = sdformat.parse(endDate);
                            d2 = sdformat.parse(todaysDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // An end date today or later rechecks activation whatever the connection
                        // state; an end date already past needs a live connection, and without one
                        // the user gets a no-internet alert whose OK goes to the home screen.
                        if(d1.after(d2)){
                            checkActivation(user_mob,isInternetAvailable);
                        }else if(d1.equals(d2)){
                            checkActivation(user_mob,isInternetAvailable);
                        }else{
                            checkinternet=new ConnectionDetector(MainActivity.this);
                            if(checkinternet.isConnectingToInternet()){
                                checkActivation(user_mob,isInternetAvailable);
                            }else{
                                showAlertMessage82("No Internet Connection","We can not detect any internet connectivity. Please check your internet connection and try again.",true);
                            }
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * With isConfirm true, OK reads the device's Wi-Fi address, shows it in a toast, reports login
     * status "1" for that address and the typed username to the server at the typed IP, then opens
     * ChooseActivity and finishes this activity. With false, OK only closes the dialog.
     */
    private void showAlertMessage1(String title, String message, boolean isConfirm) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
        builder.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if(isConfirm){
                            WifiManager wifiManager = (WifiManager)getSystemService(WIFI_SERVICE);
                            // WifiManager gives the IPv4 address as a packed int;
                            // Formatter.formatIpAddress turns it into dotted form for display and
                            // for the status update.
                            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                            final String formattedIpAddress = Formatter.formatIpAddress(ipAddress);
                            Toast.makeText(MainActivity.this,formattedIpAddress,Toast.LENGTH_SHORT).show();

                            tmbin_login tmbin_login = new tmbin_login(MainActivity.this, ipaddress.getText().toString());
                            tmbin_login.Updatelogstat(formattedIpAddress,username.getText().toString(),"1");

                            Intent intent = new Intent(MainActivity.this,ChooseActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                });

        android.support.v7.app.AlertDialog alert = builder.create();
        alert.setTitle("" + title);
        if (isConfirm)
            alert.setIcon(R.drawable.ic_checked);
        else
            alert.setIcon(R.drawable.ic_closebutton);

        alert.show();
    }
    /**
     * Information-only dialog used for login failures; OK just closes it, because the isConfirm
     * branch does nothing and both icon branches set the same icon.
     */
    private void showDialog1(String title, String message, boolean isConfirm) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
        builder.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if(isConfirm){

                        }
                    }
                });

        android.support.v7.app.AlertDialog alert = builder.create();
        alert.setTitle("" + title);
        if (isConfirm)
            alert.setIcon(R.drawable.error);
        else
            alert.setIcon(R.drawable.error);

        alert.show();
    }
    /**
     * Shown when checkActivation gets status 201; with isConfirm true and flag 1, OK reopens the
     * licence choice with appstatus 2, which hides the Trial button so only activation is offered.
     */
    private void showDialog2(String title, String message, boolean isConfirm, final int flag, final String user_mob) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(MainActivity.this);
        builder.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if(isConfirm){
                            if(flag ==1){
                                openTrialActivateDialog(user_mob,"0",2);
                            }
                        }
                    }
                });

        android.support.v7.app.AlertDialog alert = builder.create();
        alert.setTitle("" + title);
        if (isConfirm)
            alert.setIcon(R.drawable.ic_checked);
        else
            alert.setIcon(R.drawable.ic_checked);

        alert.show();
    }

    /**
     * Runs the login away from the UI thread. The outcome goes into the activity fields check and
     * LOGIN_SUCCESS instead of the AsyncTask result, and onPostExecute reads them back.
     */
    public class checkLogintask extends AsyncTask<String, Void, Void> {
        ProgressDialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.show();
        }
        @Override
        protected Void doInBackground(String... params) {

                // The server address comes from the field at the moment the task runs, not when
                // the button was pressed.
                String ip=ipaddress.getText().toString();
                check = new tmbin_login(MainActivity.this, ip).Display1(params[0], params[1]);
                // On success, the username goes to both preference files and the IP to
                // "homepreferences", which is how onStart pre-fills both fields next time; commit
                // writes synchronously, which is acceptable on this background thread.
                if (check == 1) {
                    progressDialog.dismiss();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                    editor.putString("name", params[0]);
                    editor1.putString("name1", params[0]);
                    editor1.commit();
                    editor.putString("ip_address", ip);
                    editor.commit();
                    LOGIN_SUCCESS = true;
                } else if (check == 0) {
                    LOGIN_SUCCESS = false;
                    System.out.println("Invalid user/password");
                } else if (check == 2) {
                    LOGIN_SUCCESS = false;
                    System.out.println("Server Not running..");
                } else
                    System.out.println("Something went wrong...");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            progressDialog.dismiss();
            // Success leads to the confirmation dialog; failure codes 0, 2 and 3 each map to a
            // message below, and any other code shows nothing.
            if (LOGIN_SUCCESS) {
                initDashboard();
            }

            String message = "";
            if (check == 0) {
                message = "Invalid username password";
            }
            else if (check == 2) {
                message = "Server not running";
            }
            else if(check == 3){
                message = "Something went wrong";
            }

            if(!message.isEmpty()){
                showDialog1("Attention",message,true);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Asks before leaving; Yes finishes this activity and brings up the device home screen as
        // a new task.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setIcon(getResources().getDrawable(R.drawable.ic_danger))
                .setTitle("Exit App")
                .setMessage("Are you sure you want to exit app ? ")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.clear();

                        finish();

                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_HOME);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Posts the number to the verification service and, when the "success" field is "200", passes
     * the returned "otp" and "user" values to the OTP dialog. "201" means the number is not
     * registered and only shows a toast; any other value only closes the progress dialog.
     */
    private void sendMobileNumber(final String user_mob) {

        final ProgressDialog progressDialog4 = new ProgressDialog(this);
        progressDialog4.setMessage("Please wait");
        progressDialog4.show();
        progressDialog4.setCanceledOnTouchOutside(false);

        String orderurl = "http://www.kitchen-billing.example/billing/KitchenApp/appActivation/VerifyMobile.php";
        AndroidNetworking.post(orderurl)
                .addBodyParameter("VerifyMobile", user_mob)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try
                        {
                            progressDialog4.dismiss();
                            SharedPreferences.Editor editor= sharedPreferences.edit();
                            String status = response.getString("success");

                            if (status.toString().equals("200"))
                            {
                                String otp = response.getString("otp");
                                String user = response.getString("user");

                                openOTPDialog(otp,user_mob,user);

                            }else if(status.toString().equals("201")){

                                Toast.makeText(MainActivity.this,"user not registered",Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Checks the entered code against the OTP the server sent, on the device. On a match with a
     * connection, user "0" stores the mobile number and goes straight to checkActivation; any
     * other user value opens the Trial/Activate choice with both buttons.
     */
    private void openOTPDialog(final String myverifyotp, final String user_mob, final String user) {

        optdialogflag = true;
        dialog33 = new Dialog(this);
        dialog33.setContentView(R.layout.dialog_otp_verification);
        dialog33.setTitle("Verify OTP");
        dialog33.setCancelable(false);
        dialog33.show();

        final Button button = (Button)dialog33.findViewById(R.id.bttnProceed12);
        editText_otp = (EditText)dialog33.findViewById(R.id.txtVerificationCode);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the flag on every tap, even when the code is then rejected and the dialog
                // stays open.
                optdialogflag = false;
                if(editText_otp.getText().toString().isEmpty())
                {
                    editText_otp.setError("Enter OTP");
                }
                else if(myverifyotp.equals(editText_otp.getText().toString()))
                {
                    ConnectionDetector connectionDetector = new ConnectionDetector(MainActivity.this);
                    if(connectionDetector.isConnectingToInternet()){

                        dialog33.dismiss();
                        // Only this branch saves user_mobile; the other branch saves it later in
                        // UserIsVerified1 once the server accepts the registration.
                        if(user.equals("0")){

                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("user_mobile", user_mob);
                            editor.commit();

                            checkActivation(user_mob,true);
                        }else{
                            openTrialActivateDialog(user_mob,user,1);
                        }

                    }else{
                        showAlertMessage1("No Internet Connection","We can not detect any internet connectivity. Please check your internet connection and try again.",true);
                    }

                }
                else
                {
                    editText_otp.setError("Invalid OTP");
                }
            }
        });
    }

    /**
     * Registers the number with device details and the trial/activate choice in flag1. The
     * response is read from "status", not "success" as in sendMobileNumber, and "200" stores the
     * number and then runs checkActivation.
     */
    private void UserIsVerified1(String mobilenum2, String user) {
        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setMessage("Please wait");
        progressDialog1.show();
        progressDialog1.setCanceledOnTouchOutside(false);

        String orderurl = "http://www.kitchen-billing.example/billing/KitchenApp/appActivation" + "/RegisterNew.php";

        MobileData mobileData = getAllMobileData();

        AndroidNetworking.post(orderurl)
                .addBodyParameter("mobile", mobilenum2)
                .addBodyParameter("IMEI",mobileData.getImei() )
                .addBodyParameter("Model", mobileData.getModel())
                .addBodyParameter("Manufacturer", mobileData.getManufacturer())
                .addBodyParameter("Location", "")
                .addBodyParameter("ApiLevel", mobileData.getApi_level())
                .addBodyParameter("OsName",mobileData.getOs_name())
                .addBodyParameter("flag", flag1)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        progressDialog1.dismiss();

                        try {

                            String status = response.getString("status");
                            if(status.equals("200"))
                            {
                                SharedPreferences.Editor editor= sharedPreferences.edit();
                                editor.putString("user_mobile", mobilenum2);
                                editor.commit();

                                checkActivation(mobilenum2,true);

                            }
                            else
                            {
                                Toast.makeText(MainActivity.this,"Something went wrong",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        error.printStackTrace();
                    }
                });

    }

    /**
     * Collects device details for the activation requests. Manufacturer, model, OS release and API
     * level are set before the IMEI, so if getImei throws, because the permission is missing or
     * the API level is too low, the object still carries everything except the IMEI.
     */
    private MobileData getAllMobileData() {

        MobileData mobileData = new MobileData();
        try{

            mobileData.setManufacturer(android.os.Build.MANUFACTURER);
            mobileData.setModel(android.os.Build.MODEL);

            int sdkVersion = android.os.Build.VERSION.SDK_INT;

            String sdkVersionName = String.valueOf(sdkVersion);

            mobileData.setOs_name(android.os.Build.VERSION.RELEASE);
            mobileData.setApi_level(String.valueOf(sdkVersion));

            TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);

            // TelephonyManager.getImei needs the READ_PHONE_STATE permission and API level 26 or
            // higher; the value also goes into the imei field.
            imei = telephonyManager.getImei();
            mobileData.setImei(imei);

        }catch(Exception e){
            e.printStackTrace();
        }

        return mobileData;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Request code 1 is used by every permission request in this activity.
        if (requestCode == 1) {
            try{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);

                    imei = telephonyManager.getImei();

                }else{
                    // On denial, the dialog's OK asks again, so the prompt keeps coming back until
                    // the permission is granted.
                    showAlertMessage83("Attention","Permission is required to continue using app ",true);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the device and owner number to the activation service and stores the result as
     * preference flags that onStart reads next time. Status 200 saves the licence dates and then
     * acts on "flag"; 201 marks an expired key and offers activation; 203 marks the device limit;
     * any other status shows a generic alert that sends the user home.
     */
    private void checkActivation(final String mobile2, boolean isInternetAvailable) {

        final ProgressDialog progressDialog1 = new ProgressDialog(this);
        progressDialog1.setMessage("Please wait");
        progressDialog1.show();
        progressDialog1.setCanceledOnTouchOutside(false);

        String orderurl = "http://www.kitchen-billing.example/billing/KitchenApp/appActivation" + "/ActivationNew.php";
        MobileData mobileData = getAllMobileData();

        // Without a connection, the progress dialog is closed at once, but the request is still
        // sent and its callbacks can still arrive.
        if(!isInternetAvailable)
        {
            progressDialog1.dismiss();
        }


        AndroidNetworking.post(orderurl)
                .addBodyParameter("OwnerMobile", mobile2)
                .addBodyParameter("DeviceIMEI",mobileData.getImei() )
                .addBodyParameter("Manufacturer", mobileData.getManufacturer())
                .addBodyParameter("AndroidVersion", mobileData.getApi_level())
                .addBodyParameter("model", mobileData.getModel())
                .addBodyParameter("location", "none")
                .addBodyParameter("osName", mobileData.getOs_name())
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        progressDialog1.dismiss();
                        try {

                            String status = response.getString("status");
                            if(status.equals("200"))
                            {
                                // All four fields are read before anything is written, so a
                                // missing key throws a JSONException and leaves the stored dates
                                // and flags as they were.
                                String flag = response.getString("flag");
                                String message = response.getString("message");
                                String start_date = response.getString("start_date");
                                String end_date = response.getString("end_date");

                                SharedPreferences.Editor editor= sharedPreferences.edit();
                                editor.putString("start_date", start_date);
                                editor.putString("end_date",end_date);
                                editor.commit();

                                // Flags "0" and "1" both clear every warning and only toast the
                                // server message, so the next onStart goes to the date check; a
                                // flag value other than 0, 1 or 2 leaves the earlier warnings in
                                // place.
                                if(flag.equals("0")) {

                                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();

                                    editor.putString("product_key_expire","");
                                    editor.putString("product_key_expire_msg","");
                                    editor.putString("activation_pending","");
                                    editor.putString("activation_pending_msg","");
                                    editor.putString("device_limit","");
                                    editor.putString("device_limit_msg","");
                                    editor.commit();
                                }
                                else if(flag.equals("1")){

                                    Toast.makeText(MainActivity.this, message , Toast.LENGTH_SHORT).show();
                                    editor.putString("product_key_expire","");
                                    editor.putString("product_key_expire_msg","");
                                    editor.putString("activation_pending","");
                                    editor.putString("activation_pending_msg","");
                                    editor.putString("device_limit","");
                                    editor.putString("device_limit_msg","");
                                    editor.commit();
                                }else if(flag.equals("2")){


                                    // Flag "2" stores a pending activation, which onStart shows
                                    // first on later launches, and the alert now sends the user to
                                    // the home screen.
                                    editor.putString("activation_pending","1");
                                    editor.putString("activation_pending_msg",message);

                                    editor.putString("product_key_expire","");
                                    editor.putString("product_key_expire_msg","");
                                    editor.putString("device_limit","");
                                    editor.putString("device_limit_msg","");
                                    editor.commit();

                                    showAlertMessage82("Attention",message,true);
                                }

                            }else if(status.equals("201")){

                                String message = response.getString("message");

                                SharedPreferences.Editor editor= sharedPreferences.edit();
                                // Status 201 marks the key as expired and clears the other two
                                // flags, keeping the rule that at most one warning is set at a
                                // time.
                                editor.putString("product_key_expire","1");
                                editor.putString("product_key_expire_msg",message);

                                editor.putString("activation_pending","");
                                editor.putString("activation_pending_msg","");
                                editor.putString("device_limit","");
                                editor.putString("device_limit_msg","");

                                editor.commit();

                                showDialog2("Attention",message,true,1,mobile2);

                            }else if(status.equals("203")){

                                String message = response.getString("message");

                                SharedPreferences.Editor editor= sharedPreferences.edit();

                                // Status 203 marks the device limit as reached; onStart checks
                                // this flag before the others.
                                editor.putString("device_limit","1");
                                editor.putString("device_limit_msg",message);

                                editor.putString("product_key_expire","");
                                editor.putString("product_key_expire_msg","");
                                editor.putString("activation_pending","");
                                editor.putString("activation_pending_msg","");

                                editor.commit();

                                showAlertMessage82("Attention",message,true);
                            }
                            else
                            {
                                showAlertMessage82("Attention","Something went wrong",true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // handle error
                        error.printStackTrace();
                    }
                });
    }

    /**
     * appstatus 1 shows both Trial and Activate; any other value shows only Activate. Each button
     * sets flag1 before calling UserIsVerified1, which reads that field while building its
     * request, so the choice is sent with the registration.
     */
    private void openTrialActivateDialog(final String user_mob, final String user, int appstatus) {

        dialog44 = new Dialog(this);
        dialog44.setContentView(R.layout.dialog_trial_activate);
        dialog44.setCancelable(false);
        dialog44.show();

        final Button trialButton = (Button)dialog44.findViewById(R.id.trial_button_id);
        Button activateButton = (Button)dialog44.findViewById(R.id.activate_button_id);


        if(appstatus==1){
            trialButton.setVisibility(View.VISIBLE);
            activateButton.setVisibility(View.VISIBLE);
        }else{
            trialButton.setVisibility(View.GONE);
            activateButton.setVisibility(View.VISIBLE);
        }

        trialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag1= "0";

                checkinternet=new ConnectionDetector(MainActivity.this);
                if(checkinternet.isConnectingToInternet())
                {
                    // The dialog closes only when a connection is present; otherwise it stays open
                    // behind the no-internet alert so the user can try again.
                    dialog44.dismiss();
                    UserIsVerified1(user_mob,user);
                }
                else{
                    showAlertMessage82("No Internet Connection","We can not detect any internet connectivity. Please check your internet connection and try again.",true);
                }


            }
        });
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag1= "1";

                checkinternet=new ConnectionDetector(MainActivity.this);
                if(checkinternet.isConnectingToInternet())
                {
                    dialog44.dismiss();
                    UserIsVerified1(user_mob,user);
                }
                else{
                    showAlertMessage82("No Internet Connection","We can not detect any internet connectivity. Please check your internet connection and try again.",true);
                }

            }
        });
    }

    /**
     * With isConfirm true, OK sends the user to the device home screen without finishing this
     * activity, so coming back runs onStart and its checks again.
     */
    private void showAlertMessage82(String title, String message, boolean isConfirm) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (isConfirm) {
                            dialog.dismiss();
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    }
                });

        // Stored in the shared alert field, so each new alert replaces the earlier reference.
        alert = builder.create();
        alert.setTitle("" + title);

        if (isConfirm)
            alert.setIcon(R.drawable.ic_danger);
        else
            alert.setIcon(R.drawable.ic_danger);

        alert.show();
    }

    /**
     * Permission-denied alert; its OK asks for READ_PHONE_STATE again with the same request code
     * 1.
     */
    private void showAlertMessage83(String title, String message, boolean isConfirm) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (isConfirm) {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                        }
                    }
                });

        alert = builder.create();
        alert.setTitle("" + title);

        if (isConfirm)
            alert.setIcon(R.drawable.ic_danger);
        else
            alert.setIcon(R.drawable.ic_danger);

        alert.show();
    }

    /**
     * Shows a cached activation warning; OK rechecks activation with the user_mob value that
     * onStart loaded, or shows the no-internet alert when there is no connection.
     */
    private void showAlertMessage84(String title, String message, boolean isConfirm) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("" + message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (isConfirm) {
                            checkinternet=new ConnectionDetector(MainActivity.this);
                            if(checkinternet.isConnectingToInternet())
                            {
                                checkActivation(user_mob,true);
                            }
                            else{
                                showAlertMessage82("No Internet Connection","We can not detect any internet connectivity. Please check your internet connection and try again.",true);
                            }
                        }
                    }
                });

        alert = builder.create();
        alert.setTitle("" + title);

        if (isConfirm)
            alert.setIcon(R.drawable.ic_danger);
        else
            alert.setIcon(R.drawable.ic_danger);

        alert.show();
    }

    /**
     * These lifecycle overrides only call the superclass; the activity's own work is in onCreate
     * and onStart.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
