/*
 * Main menu screen: three buttons open the kitchen display, the all-actions screen and the bump
 * orders screen, and a logout icon clears the saved login. Each onCreate starts a
 * ServerConnectionThread with "2". While the screen is in the foreground it is registered with the
 * default EventBus and shows each MessageEvent's message in an alert.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvavia.tmbill.tmbillkitchen.R;
import com.velvavia.tmbill.tmbillkitchen.common.CustomAlertDialog;
import com.velvavia.tmbill.tmbillkitchen.common.MessageEvent;
import com.velvavia.tmbill.tmbillkitchen.common.ServerConnectionThread;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseActivity extends AppCompatActivity {

    ImageButton kitchen_display,all_action,bump_order;
    ImageView logout;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        kitchen_display=findViewById(R.id.kitchen_display_id);
        all_action=findViewById(R.id.all_action_id);
        bump_order=findViewById(R.id.bump_orders_id);
        logout=findViewById(R.id.tmbill_logout_id);

        // A new thread starts on every creation of this screen, and nothing here stops it.
        new Thread(new ServerConnectionThread(this, "2")).start();


        kitchen_display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseActivity.this, KithchenDisplayActivity.class);
                startActivity(intent);
            }
        });
        all_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseActivity.this, KitchenActivity.class);
                startActivity(intent);
            }
        });
        bump_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChooseActivity.this, BumpOrderActivity.class);
                startActivity(intent);
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout blanks the name, server address and mobile instead of removing them.
                // commit writes them before continuing, so the next screen already reads empty
                // strings. This screen is not finished.
                sharedPreferences = getSharedPreferences("homepreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("name", "");
                editor.putString("ip_address", "");
                editor.putString("user_mobile", "");
                editor.commit();

                Toast.makeText(ChooseActivity.this, "Logout", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ChooseActivity.this, MainActivity.class);

                startActivity(intent);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause keeps the calls paired, since
        // EventBus throws when a subscriber registers twice. It also limits alerts to the times
        // this screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        Log.e("Dashboardpause ", "pause");
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        CustomAlertDialog.alertDialogShow(this, event.getMessage());
    }



    @Override
    public void onBackPressed() {
        // super finishes this screen before the login screen is started anew.
        super.onBackPressed();
        Intent intent = new Intent(ChooseActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
