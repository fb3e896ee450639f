/*
 * Shows active KOTs as cards in a four-column grid, each with its table name, note and item rows,
 * and bumps a KOT when its card is tapped. onCreate plays a notification sound and starts a
 * background task that fetches active dine-in KOTs and then TAHD KOTs into one shared list with
 * their items. The adapter is installed on the main thread afterwards. A card tap sends the bump
 * from a background thread, and an item result of 1 relaunches the screen and finishes this
 * instance, which is how the grid refreshes.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvavia.tmbill.tmbillkitchen.R;
import com.velvavia.tmbill.tmbillkitchen.common.CustomAlertDialog;
import com.velvavia.tmbill.tmbillkitchen.common.MessageEvent;

import java.util.ArrayList;

import mvc.models.KOT;
import mvc.models.KotItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pojo.KOT_Details;
import pojo.KotItem_Details;

public class KithchenDisplayActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Null until loaded. After that it holds the dine-in KOTs followed by the TAHD KOTs with their
     * item lists, and it is shared directly with the adapter.
     */
    ArrayList<KOT_Details> myactivekotsdinein;
    SharedPreferences sharedPreferences;
    /**
     * Set by the loading task and read by both bump methods, so a bump relies on the load having
     * run.
     */
    String ipAddress;
    String user_name;
    ProgressDialog progressDialog;
    /**
     * Each instance has one player, created in onCreate and released in onDestroy.
     */
    MediaPlayer mp;

    private StaggeredGridLayoutManager _sGridLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kithchen_display);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // Uses four vertical columns with staggered heights, so cards with many item rows grow
        // taller without stretching their neighbours.
        _sGridLayoutManager = new StaggeredGridLayoutManager(
                4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(_sGridLayoutManager);
        // If create fails it returns null, and the isPlaying call below then throws into the
        // catch. The screen stays silent but still loads.
        mp = MediaPlayer.create(KithchenDisplayActivity.this, R.raw.noti);


        try {
            // A freshly created player is not playing, so this branch is normally skipped and
            // start runs directly.
            if (mp.isPlaying()) {
                mp.stop();
                mp.release();
                mp = MediaPlayer.create(KithchenDisplayActivity.this, R.raw.noti);
            }
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }


        new getAllActiveKOTSAsynk(this).execute();
    }

    /**
     * Built as a field on the main thread, so the toast runs there when the background load sends
     * a message. The message contents are ignored.
     */
    private Handler mHandler6 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Toast.makeText(KithchenDisplayActivity.this, "Connection lost", Toast.LENGTH_SHORT).show();
        }
    };


    public class getAllActiveKOTSAsynk extends AsyncTask<Void, Void, Void> {

        Context context;

        public getAllActiveKOTSAsynk(Context context) {
            this.context = context;
        }

        /**
         * Created along with the task on the main thread; it is shown before the background load
         * and dismissed after it.
         */
        ProgressDialog progressDialog1 = new ProgressDialog(KithchenDisplayActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1.setTitle("Please wait...");
            progressDialog1.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                sharedPreferences = getSharedPreferences("homepreferences", MODE_PRIVATE);
                ipAddress = sharedPreferences.getString("ip_address", "");

                KOT k = new KOT(ipAddress);
                myactivekotsdinein = k.getDineInKDSActiveKOT();

                KOT k1 = new KOT(ipAddress);
                ArrayList<KOT_Details> myactivekotstahd = k1.getTAHDKDSActiveKOT();

                myactivekotsdinein.addAll(myactivekotstahd);

                // Makes one item request per KOT: check flag 0 reads dine-in items and any other
                // value reads TAHD items. Four dine-in KOTs and one TAHD KOT cost 2 list requests
                // and 5 item requests.
                for (int i = 0; i < myactivekotsdinein.size(); i++) {
                    KOT_Details kd = myactivekotsdinein.get(i);

                    if (kd.getCheck_flag() == 0) {
                        KotItem kot = new KotItem(ipAddress);
                        kd.setCurrentkot_itemlist(kot.getKDSDineKOTItems(kd.getKotNo()));
                    } else {
                        KotItem kot = new KotItem(ipAddress);
                        kd.setCurrentkot_itemlist(kot.getKDSTAHDKOTItems(kd.getKotNo()));
                    }


                }
            } catch (Exception e) {
                // Any exception ends the load early, and later KOTs keep no item list.
                // onPostExecute still installs whatever was loaded.
                mHandler6.sendEmptyMessage(0);
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                progressDialog1.dismiss();
                SampleRecyclerViewAdapter adapter = new SampleRecyclerViewAdapter(KithchenDisplayActivity.this, myactivekotsdinein);

                recyclerView.setAdapter(adapter);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up one card's views once per inflated layout. Each bind fills the container with item
     * rows.
     */
    public class SampleViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tableName, kot_note;
        CardView cardView;
        LinearLayout container;

        public SampleViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            cardView = itemView.findViewById(R.id.card_view);
            tableName = itemView.findViewById(R.id.AuthorName);
            kot_note = itemView.findViewById(R.id.kot_note_id);
            container = itemView.findViewById(R.id.container);


        }

        @Override
        public void onClick(View view) {

        }
    }


    public class SampleRecyclerViewAdapter extends RecyclerView.Adapter<SampleViewHolders> {

        private ArrayList<KOT_Details> kotList;
        private Context context;

        public SampleRecyclerViewAdapter(Context context, ArrayList<KOT_Details> kotList) {
            this.kotList = kotList;
            this.context = context;
        }

        @Override
        public SampleViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the root's layout_ attributes are not applied and the
            // grid's layout manager supplies default layout params.
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_list_item, null);
            return new SampleViewHolders(layoutView);
        }


        @Override
        public void onBindViewHolder(SampleViewHolders holder, int position) {

            try {

                final KOT_Details kot_details = kotList.get(position);

                // A recycled card still holds the item rows of the KOT it showed before.
                holder.container.removeAllViews();

                // Clicks are handled on the card, not on itemView, whose own listener does
                // nothing. It is set before the fields that can throw, so a recycled card never
                // keeps the listener of its previous KOT. The bump reaches the server, so it runs
                // off the main thread.
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AsyncTask<Void, Void, Void>() {
                            @Override
                            protected Void doInBackground(Void... voids) {
                                // A check flag of 1 bumps through the TAHD calls, and every other
                                // value, 0 included, through the dine-in calls.
                                if (kot_details.getCheck_flag() == 1) {
                                    updateTAHDBump(kot_details.getKotNo(),kot_details.getCurrentkot_itemlist());
                                }
                                else{
                                    updateDineBump(kot_details.getKotNo(),kot_details.getCurrentkot_itemlist());
                                }
                                return null;
                            }
                        }.execute();
                    }
                });

                holder.tableName.setText(kot_details.getTable_name());



                // Flag 1 colours the table name with theme5 and any other flag with theme10, which
                // tells the two kinds of card apart.
                if(kot_details.getCheck_flag()==1){
                    holder.tableName.setBackgroundColor(KithchenDisplayActivity.this.getResources().getColor(R.color.theme5));
                }
                else{
                    holder.tableName.setBackgroundColor(KithchenDisplayActivity.this.getResources().getColor(R.color.theme10));

                }

                // A null note throws here. The catch then leaves the card with its name and
                // listener set but without item rows.
                if (!kot_details.getKot_note().isEmpty()) {

                    holder.kot_note.setVisibility(View.VISIBLE);

                    holder.kot_note.setText("Note - " + kot_details.getKot_note());
                } else {
                    holder.kot_note.setVisibility(View.GONE);
                }


                ArrayList<KotItem_Details> current_KOT_Item_lis_details = kot_details.getCurrentkot_itemlist();


                // Rows are added in item-list order. For quantity 2, item Tea and note "less
                // sugar", the row reads "2 ×  Tea ( less sugar )"; with an empty note the bracket
                // is left off.
                for (int i = 0; i < current_KOT_Item_lis_details.size(); i++) {
                    final KotItem_Details kd = current_KOT_Item_lis_details.get(i);
                    final LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View addView = inflater.inflate(R.layout.row, null);
                    final TextView textOut = addView.findViewById(R.id.textout);

                    if (kd.getKot_note().isEmpty()) {
                        textOut.setText("" + String.valueOf(kd.getQty()) + " ×  " + kd.getItem_name());
                    } else {
                        textOut.setText("" + String.valueOf(kd.getQty()) + " ×  " + kd.getItem_name() + " ( " + kd.getKot_note() + " )");
                    }

                    // Status 2 turns the row red with white text, and a comment other than "None"
                    // replaces the note in the bracket. Quantity 1, item Dosa and comment "no
                    // onion" give "1 ×  Dosa ( no onion )" whatever the note was.
                    if (kd.getStatus() == 2) {
                        textOut.setBackgroundColor(KithchenDisplayActivity.this.getResources().getColor(R.color
                                .red));
                        if(!kd.getComment().equals("None")){
                            textOut.setText("" + String.valueOf(kd.getQty()) + " ×  " + kd.getItem_name() + " ( " + kd.getComment() + " )");
                        }
                        textOut.setTextColor(KithchenDisplayActivity.this.getResources().getColor(R.color
                                .white));

                    }


                    holder.container.addView(addView);

                }


            } catch (Exception e) {
                e.printStackTrace();

            }

        }


        @Override
        public int getItemCount() {
            return kotList.size();
        }
    }


    /**
     * Runs off the main thread. The KOT status is bumped first and its result is ignored. Only an
     * item update returning 1 relaunches the screen, on the main thread, in place of this one; any
     * other result leaves it unchanged.
     */
    private void updateTAHDBump(int kot_id, ArrayList<KotItem_Details> kot_items) {
        KOT kot = new KOT(ipAddress);
        kot.UpdateTAHD_Bump_KOT_Status(kot_id);

        KotItem kotItem = new KotItem(ipAddress);
        int update_kot_items = kotItem.Update_Bump_TAHD_Kot_items(kot_id, kot_items);

        if (update_kot_items == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Starting the new instance and finishing this one replaces the screen, so
                    // repeated bumps do not stack copies on the back stack.
                    Intent intent = new Intent(KithchenDisplayActivity.this, KithchenDisplayActivity.class);

                    startActivity(intent);
                    finish();
                }
            });
        }
    }


    /**
     * Follows the same order as the TAHD version but with the dine-in calls. The status is bumped
     * first and left unchecked, and only an item result of 1 relaunches the screen from the main
     * thread.
     */
    private void updateDineBump(int kot_id, ArrayList<KotItem_Details> kot_items) {

        KOT kot = new KOT(ipAddress);
        kot.UpdateDineIn_Bump_KOT_Status(kot_id);

        KotItem kotItem = new KotItem(ipAddress);
        int update_kot_items = kotItem.Update_Bump_DineIn_Kot_items(kot_id, kot_items);

        if (update_kot_items == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(KithchenDisplayActivity.this, KithchenDisplayActivity.class);

                    startActivity(intent);
                    finish();
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the calls paired and limits alerts
        // to the times the grid is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        Log.e("Dashboardpause ", "pause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound plays once per launch, so its player goes with the screen.
        if (mp != null) {
            mp.release();
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        CustomAlertDialog.alertDialogShow(this, event.getMessage());
    }

}
