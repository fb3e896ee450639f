/*
 * Lists bumped KOTs and lets a tap on a row restore one to normal. onCreate starts a background
 * task that reads the server address from the "homepreferences" store. That task fetches bumped
 * dine-in KOTs and then TAHD KOTs into one shared list and attaches each KOT's items. The list
 * goes to the adapter on the main thread once loading ends. A row tap sends the restore from a
 * background thread, and an item result of 1 shows a dialog whose OK opens a fresh copy of this
 * screen, which reloads the list.
 */
package com.velvavia.tmbill.tmbillkitchen.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvavia.tmbill.tmbillkitchen.R;

import java.util.ArrayList;
import java.util.List;

import mvc.models.KOT;
import mvc.models.KotItem;

import pojo.KOT_Details;
import pojo.KotItem_Details;

public class BumpOrderActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Null until the loading task runs. After that it holds the dine-in KOTs followed by the TAHD
     * KOTs, each with its item list, and the adapter shows this same list object.
     */
    ArrayList<KOT_Details> myactivekotsdinein;
    SharedPreferences sharedPreferences;
    /**
     * Set by the loading task and read by both restore methods, so a restore relies on the load
     * having run first. It is the empty string when no address has been saved.
     */
    String ipAddress;
    String user_name;


    /**
     * Built as a field while the activity is constructed on the main thread, so its toast runs
     * there even though the loading task sends from a background thread. The message contents are
     * ignored, so any message shows the same toast.
     */
    private Handler mHandler6 = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Toast.makeText(BumpOrderActivity.this, "Connection lost", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bump_order);
        getSupportActionBar().setTitle("Bump Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // Every new instance loads afresh. The success dialog reloads the screen by starting
        // another instance, not by refreshing this one.
        new getAllActiveKOTSAsynkBump(this).execute();


    }





    /**
     * Binds one row per KOT from the list given at construction. The whole row layout, not a
     * button, is the tap target for restoring.
     */
    public class bumpAdapter extends RecyclerView.Adapter<bumpAdapter.ItemViewHolder> {

        List<KOT_Details> kot_detailsList ;
        Context context;

        public bumpAdapter(Context context,List<KOT_Details> kot_detailsList) {
            this.context = context;
            this.kot_detailsList=kot_detailsList;

        }

        @NonNull
        @Override
        public bumpAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.bump_kot_field, viewGroup, false);

            return new bumpAdapter.ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull bumpAdapter.ItemViewHolder itemViewHolder, int position) {

            final KOT_Details kot_details = kot_detailsList.get(position);
            // For a KOT numbered 12 with an amount of 250, the row reads "KOT No - 12" and "₹
            // 250". The amount is appended as returned, with no formatting.
            itemViewHolder.kot_no.setText("KOT No - "+ String.valueOf(kot_details.getKotNo()));
            itemViewHolder.kot_price.setText("₹ "+kot_details.getAmount1());
            itemViewHolder.table_name.setText("Order on - "+kot_details.getTable_name());




            itemViewHolder.bump_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The restore reaches the server, so it runs off the main thread.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // A check flag of 1 takes the TAHD calls, and every other value, 0
                            // included, takes the dine-in calls. Both use the KOT and item list
                            // captured when the row was bound.
                            if (kot_details.getCheck_flag() == 1) {
                                updateTAHDBumptoNormal(kot_details.getKotNo(),kot_details.getCurrentkot_itemlist());
                            }
                            else{
                                updateDineBumptoNormal(kot_details.getKotNo(),kot_details.getCurrentkot_itemlist());
                            }
                            return null;
                        }
                    }.execute();
                }
            });





        }

        @Override
        public int getItemCount() {
            return kot_detailsList.size();
        }


        public class ItemViewHolder extends RecyclerView.ViewHolder  {

            TextView kot_no,retrive_button,kot_price,table_name;
            LinearLayout bump_linear;


            public ItemViewHolder(@NonNull View itemView) {

                super(itemView);
                kot_no=itemView.findViewById(R.id.kot_no_id);
                retrive_button=itemView.findViewById(R.id.retrive_button_id);
                kot_price=itemView.findViewById(R.id.kot_price_id);
                table_name=itemView.findViewById(R.id.table_name_id);
                bump_linear=itemView.findViewById(R.id.bump_linear_id);



            }
        }
    }


    /**
     * Shows a progress dialog, loads the KOTs and their items off the main thread, and then
     * dismisses the dialog and installs the adapter. It writes the activity's fields instead of
     * returning a result.
     */
    public class getAllActiveKOTSAsynkBump extends AsyncTask<Void, Void, Void> {

        Context context;

        public getAllActiveKOTSAsynkBump(Context context) {
            this.context = context;
        }

        ProgressDialog progressDialog1 = new ProgressDialog(BumpOrderActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1.setTitle("Please wait...");
            progressDialog1.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // The address is read on each load, so a newly saved address takes effect the next
                // time the screen opens.
                sharedPreferences = getSharedPreferences("homepreferences", MODE_PRIVATE);
                ipAddress = sharedPreferences.getString("ip_address", "");



                KOT k = new KOT(ipAddress);
                // TAHD KOTs are appended to the returned list, so dine-in KOTs always come first.
                myactivekotsdinein = k.getDineInKDSActiveKOTBump();

                KOT k1 = new KOT(ipAddress);
                ArrayList<KOT_Details> myactivekotstahd = k1.getTAHDKDSActiveKOTBump();

                myactivekotsdinein.addAll(myactivekotstahd);

                // Makes one item request per KOT, chosen by check flag: 0 reads dine-in items and
                // any other value reads TAHD items. With 3 dine-in and 2 TAHD KOTs, the load makes
                // 2 list requests and 5 item requests.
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
                // Any exception ends the whole load, and KOTs after the failing one keep no item
                // list. onPostExecute still runs afterwards.
                mHandler6.sendEmptyMessage(0);
            }


            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                progressDialog1.dismiss();
                bumpAdapter adapter = new bumpAdapter(BumpOrderActivity.this, myactivekotsdinein);

                recyclerView.setAdapter(adapter);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs off the main thread. The KOT status is updated first and its result is not checked.
     * Only the item update's result of 1 shows the success dialog, on the main thread, and any
     * other result shows nothing.
     */
    private void updateTAHDBumptoNormal(int kot_id, ArrayList<KotItem_Details> kot_items) {
        KOT kot = new KOT(ipAddress);
        kot.UpdateTAHD_Bump_KOT_Status_To_Noramal(kot_id);

        KotItem kotItem = new KotItem(ipAddress);
        int update_kot_items = kotItem.Update_Bump_TAHD_Kot_items_To_Normal(kot_id, kot_items);

        if (update_kot_items == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog2("Success","Bump order retrive successfully",true,1,"");
                }
            });
        }
    }


    /**
     * Follows the same order as the TAHD version but with the dine-in calls. The status is updated
     * first and left unchecked, then the items, and only an item result of 1 shows the success
     * dialog from the main thread.
     */
    private void updateDineBumptoNormal(int kot_id, ArrayList<KotItem_Details> kot_items) {

        KOT kot = new KOT(ipAddress);
        kot.UpdateDineIn_Bump_KOT_StatusTo_Noramal(kot_id);

        KotItem kotItem = new KotItem(ipAddress);
        int update_kot_items = kotItem.Update_Bump_DineIn_Kot_items_To_Normal(kot_id, kot_items);

        if (update_kot_items == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog2("Success","Bump order retrived successfully",true,1,"");
                }
            });
        }
    }


    /**
     * The dialog is non-cancelable, so only OK closes it. On success, OK opens a new copy of this
     * screen, which reloads the list; otherwise OK only closes the dialog.
     */
    private void showDialog2(String title, String message, final boolean isSuccess, int status,String Error_message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(""+message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if(isSuccess) {

                            // This instance is not finished, so it stays on the back stack under
                            // the reloaded one.
                            Intent intent = new Intent(BumpOrderActivity.this, BumpOrderActivity.class);
                            BumpOrderActivity.this.startActivity(intent);


                        }
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(""+title);
        if (isSuccess) {
            alertDialog.setIcon(R.drawable.ic_checked);
        } else {
            alertDialog.setIcon(R.drawable.ic_checked);
        }
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first, and then a new chooser is started instead of returning
        // to whatever lay beneath.
        Intent intent = new Intent(BumpOrderActivity.this, ChooseActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Every menu item, not only the up arrow, opens the chooser, and this screen is left
            // on the back stack.
            Intent intent = new Intent(BumpOrderActivity.this, ChooseActivity.class);

            startActivity(intent);


        return super.onOptionsItemSelected(item);
    }

}
