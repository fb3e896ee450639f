/*
 * Runs a blocking TCP listener on port 7801 that reads one line per connection. On the Handler's
 * thread it relaunches KithchenDisplayActivity when that activity is already in front and the code
 * is 3, 4, 12, 13 or 14. The Handler is created with the object, so it binds to the Looper of the
 * constructing thread, which must have one. run loops forever, so calling it directly blocks the
 * caller. The socket, reader, line and table_name are fields overwritten on every connection.
 */
package com.velvavia.tmbill.tmbillkitchen.common;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;

import com.velvavia.tmbill.tmbillkitchen.activities.KithchenDisplayActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class ServerConnectionThread implements Runnable {
    ServerSocket ss;
    Socket s;
    Handler handler = new Handler();
    InputStreamReader isr;
    BufferedReader bufferedReader;
    String line;
    Context ctx;
    String act_flag;
    SharedPreferences sharedPreferences;
    /**
     * Holds the text after '&' from the latest message that had one; messages without '&' leave
     * the previous value in place.
     */
    String table_name;

    public ServerConnectionThread(Context ctx, String flag) {
        this.ctx = ctx;
        this.act_flag = flag;

    }

    @Override
    public void run() {


        try {
            // If the port cannot be bound, for example because another listener holds it, run
            // returns at once and does not retry.
            ss = new ServerSocket(7801);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        while (true) {
            try {
                // Blocks until a client connects, so connections are served one at a time.
                s = ss.accept();
                sharedPreferences = ctx.getSharedPreferences(AppConstant.MYPREFERENCES, Context.MODE_PRIVATE);
                isr = new InputStreamReader(s.getInputStream());
                bufferedReader = new BufferedReader(isr);
                // Only the first line is used. readLine returns null if the client closes without
                // sending a line, and the NullPointerException that follows is swallowed by the
                // outer catch.
                line = bufferedReader.readLine();
                s.close();

                // Throws on an empty line, which drops the message through the outer catch.
                char no = line.charAt(0);

                // message may carry a table name after '&'
                if (line.contains("&")) {
                    // For example "12&T5" gives line "12" and table_name "T5". "12&" splits into a
                    // single element, so reading splitdata[1] throws and the message is dropped.
                    String splitdata[] = line.split("&");
                    line = splitdata[0];
                    table_name = splitdata[1];
                }

                // The runnable reads its own copy, as the next message may arrive before it runs.
                final String message = line;

                // Queues the work on the Handler's Looper, so the activity lookup and
                // startActivity run there and not on the listener thread.
                handler.post(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @SuppressLint("ObsoleteSdkInt")
                    public void run() {


                        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

                        // The first in the list of RunningTasks is always the foreground task.
                        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);


                        // toShortString yields the "{package/class}" form that is compared against
                        // the literals below.
                        String foregroundTaskPackageName = foregroundTaskInfo.topActivity.toShortString();

                        try {
                            // All five codes act the same; any other code falls through with no
                            // effect.
                            if (message.equals("3")) {
                                if (foregroundTaskPackageName.equals("{com.velvavia.tmbill.tmbillkitchen/com.velvavia.tmbill.tmbillkitchen.activities.KithchenDisplayActivity}")) {
                                    Intent intent = new Intent(ctx, KithchenDisplayActivity.class);
                                    ctx.startActivity(intent);

                                }
                            } else if (message.equals("4")) {
                                if (foregroundTaskPackageName.equals("{com.velvavia.tmbill.tmbillkitchen/com.velvavia.tmbill.tmbillkitchen.activities.KithchenDisplayActivity}")) {
                                    Intent intent = new Intent(ctx, KithchenDisplayActivity.class);
                                    ctx.startActivity(intent);

                                }
                            } else if (message.equals("12")) {
                                if (foregroundTaskPackageName.equals("{com.velvavia.tmbill.tmbillkitchen/com.velvavia.tmbill.tmbillkitchen.activities.KithchenDisplayActivity}")) {
                                    Intent intent = new Intent(ctx, KithchenDisplayActivity.class);
                                    ctx.startActivity(intent);

                                }
                            } else if (message.equals("13")) {
                                if (foregroundTaskPackageName.equals("{com.velvavia.tmbill.tmbillkitchen/com.velvavia.tmbill.tmbillkitchen.activities.KithchenDisplayActivity}")) {
                                    Intent intent = new Intent(ctx, KithchenDisplayActivity.class);
                                    ctx.startActivity(intent);

                                }
                            } else if (message.equals("14")) {

                                if (foregroundTaskPackageName.equals("{com.velvavia.tmbill.tmbillkitchen/com.velvavia.tmbill.tmbillkitchen.activities.KithchenDisplayActivity}")) {
                                    Intent intent = new Intent(ctx, KithchenDisplayActivity.class);
                                    ctx.startActivity(intent);

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
