/*
 * Shows kitchen order items that are waiting for confirmation and lets staff approve or reject
 * each one. onCreateView reads the user name and server address from the "homepreferences" store,
 * sets up the list and fills it. getConfirmation is the one path that refills the list. It runs on
 * creation, when the fragment becomes visible again, and after any approve or reject call that
 * returns 2. Approving from a row goes straight to the server with code 3, while rejecting first
 * opens a dialog that asks for a reason. Both dialogs are kept in one shared field.
 */
package com.velvavia.tmbill.tmbillkitchen.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.velvavia.tmbill.tmbillkitchen.R;
import com.velvavia.tmbill.tmbillkitchen.common.GetTime;

import java.util.ArrayList;

import mvc.models.KotItem;

import pojo.KotItem_Details;
import pojo.Live_Status_Pojo;
import pojo.Table_Details;

public class confirmation_fragment extends Fragment {

    RecyclerView confirm_kot_recycler,live_status_table_recycler;
    SharedPreferences sharedPreferences;
    String user_name;
    ArrayList<Live_Status_Pojo> allLiveStatuslist = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Holds whichever dialog was opened last. The close and action listeners dismiss through this
     * field, so they always act on the most recently opened dialog.
     */
    Dialog dialog22;
    /**
     * Read once in onCreateView and falls back to an empty string when the preference is absent.
     * Every KotItem built in this fragment takes its address from here.
     */
    String ipAddress;
    KotitemlistAdapter kotitemlistAdapter;


    public confirmation_fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_confirmation_fragment, container, false);

        sharedPreferences = getContext().getSharedPreferences("homepreferences", Context.MODE_PRIVATE);
        user_name = sharedPreferences.getString("name","");
        ipAddress = sharedPreferences.getString("ip_address","");

        // Marks the view as built, which lets setUserVisibleHint refetch. Before this point the
        // recycler is still null, so fetching then would fail.
        loadedOrnot = 1;

        confirm_kot_recycler = view.findViewById(R.id.confirm_kot_recycler_id);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        confirm_kot_recycler.setLayoutManager(linearLayoutManager3);

        // First fill of the list. Later refills come from setUserVisibleHint and from successful
        // approve or reject calls.
        getConfirmation();

        return view;
    }
    ArrayList<Table_Details> allLiveStatusTablelist = new ArrayList<>();
    int row_index = -1;
    /**
     * Stays 0 until onCreateView runs, so a visibility change that arrives before the view exists
     * does not try to fill a recycler that is not there.
     */
    int loadedOrnot =0;
    private boolean isLoaded=false;


    boolean _areLecturesLoaded = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isLoaded = isVisibleToUser;
        if (this.isLoaded && (loadedOrnot == 1)) {
            getConfirmation();
            this.isLoaded=false;
        }
    }

    private boolean isVisibleToUser;

    /**
     * Rebuilds the adapter from a fresh fetch on every call, so rows always reflect the last
     * server response. An exception anywhere closes the progress dialog and is shown as a toast,
     * and the previous adapter stays in place.
     */
    private void getConfirmation() {
        try{
            // A new progress dialog is created on each call and dismissed on both the success and
            // failure paths.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setTitle("Please wait...");
            progressDialog.show();

            // The fetch runs on the thread that called getConfirmation, which is the UI thread for
            // every caller here, so the screen waits until it returns. The argument 2 is passed
            // through as given.
            KotItem kotItem = new KotItem(ipAddress);
            ArrayList<KotItem_Details> confPreReadyItem = kotItem.getConfPreReadyItem(2);
            kotitemlistAdapter = new KotitemlistAdapter(confPreReadyItem);
            confirm_kot_recycler.setAdapter(kotitemlistAdapter);
            progressDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the list it was built with and never changes it. A refresh replaces the whole adapter
     * instead of updating rows in place.
     */
    private class KotitemlistAdapter extends RecyclerView.Adapter<KotitemlistAdapter.itemHolder>{
        private final ArrayList<KotItem_Details> records;
        class itemHolder extends RecyclerView.ViewHolder{
            TextView textName,qty,table_name,kot_time,kot_no,status,order_type;
            CardView item_card_view;
            Button reject_order_button,confirm_order_button;

            public itemHolder(View itemView) {
                super(itemView);
                textName = itemView.findViewById(R.id.itemname_id2);
                item_card_view = itemView.findViewById(R.id.item_card_view_id);
                qty = itemView.findViewById(R.id.quantityView1);
                table_name = itemView.findViewById(R.id.table_name1);
                kot_time = itemView.findViewById(R.id.kot_time1);
                kot_no = itemView.findViewById(R.id.kot_no1);
                status = itemView.findViewById(R.id.status1);
                order_type = itemView.findViewById(R.id.order_type_id);

                reject_order_button = itemView.findViewById(R.id.reject_order_button_id);
                confirm_order_button = itemView.findViewById(R.id.approve_order_button_id);

                reject_order_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition returns -1 when the holder is no longer bound to
                            // a position. records.get then throws, the catch swallows it, and the
                            // tap does nothing.
                            int currentposition = getAdapterPosition();
                            KotItem_Details currentitem = records.get(currentposition);
                            // The reject button does not contact the server here. The request is
                            // sent only after the reason dialog is saved.
                            RejectAttention(currentitem);

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                confirm_order_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            int currentposition = getAdapterPosition();
                            KotItem_Details currentitem = records.get(currentposition);
                            // Code 3 is sent straight away, with no dialog. A result of 2 is
                            // treated as success and refreshes the list; any other value leaves
                            // the list as it is and shows no message.
                            int status=new KotItem(ipAddress).updateRejectApproveReady(currentitem.getKot_item_id(),3,currentitem.getOrder_type());
                            if (status==2){
                                getConfirmation();
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }
        }

        public KotitemlistAdapter(ArrayList<KotItem_Details> records){
            this.records = records;
        }

        @Override
        public itemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.kitchen_item_field, parent, false);
            return new itemHolder(view);
        }


        @Override
        public void onBindViewHolder(itemHolder holder, int position) {
            try {
                if (records.isEmpty() == false) {
                    KotItem_Details currentitem = records.get(position);
                    holder.textName.setText(currentitem.getItem_name());
                    holder.table_name.setText(currentitem.getTable_name());
                    holder.kot_no.setText("Kot no-"+String.valueOf(currentitem.getKot_no()));
                    holder.status.setText(currentitem.getStatus_name());
                    GetTime getTime = new GetTime();
                    String kot_time = getTime.getKot_time(currentitem.getKot_time1());
                    holder.kot_time.setText(String.valueOf(kot_time));

                    String qty = String.valueOf(currentitem.getQty());
                    holder.qty.setText(" Qty - "+qty);
                    // Maps the numeric order type to a label. For example, 1 shows "Takeaway".
                    // Values outside 0–2 set no text, so the view keeps whatever it showed for an
                    // earlier row it was bound to.
                    int order_type = currentitem.getOrder_type();
                    if (order_type==0){
                        holder.order_type.setText("Dine in");
                    }else if (order_type==1){
                        holder.order_type.setText("Takeaway");
                    }else if (order_type==2){
                        holder.order_type.setText("Home Delivery");
                    }
                    // parseColor throws on a null or unrecognised colour string, so the colour
                    // comes last, when the time, quantity and order type are already set.
                    holder.status.setTextColor(Color.parseColor(currentitem.getStatus_color()));

                }
            }catch (Exception e){
                // A failure here is only logged, so the row may be left partly filled.
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the fetched list, so an empty result shows no
            // rows.
            return records.size();
        }


    }

    /**
     * Dialog showing an item's name, quantity, KOT number and table number, with approve and
     * reject actions. Because it is not cancelable, back or an outside touch will not close it;
     * only the close button or one of the actions does.
     */
    private void RejectApprove(final KotItem_Details currentitem){
        dialog22 = new Dialog(getActivity());
        dialog22.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog22.setContentView(R.layout.dialog_my_confirmation);
        dialog22.setCancelable(false);
        dialog22.show();
        ImageButton close_live_dialog = dialog22.findViewById(R.id.close_live_dialog_id8);
        TextView item_name = dialog22.findViewById(R.id.item_name_id8);
        TextView qty = dialog22.findViewById(R.id.qty_id88);
        TextView estimated_time = dialog22.findViewById(R.id.estimated_time_id8);
        TextView kot_no = dialog22.findViewById(R.id.kot_no_id8);
        TextView table_no = dialog22.findViewById(R.id.table_no_id8);
        Button select_time = dialog22.findViewById(R.id.select_time_id8);
        Button reject_button = dialog22.findViewById(R.id.reject_button_id8);
        Button approve_button = dialog22.findViewById(R.id.approve_button_id8);

        close_live_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog22.dismiss();
            }
        });
        // Text is filled after show(). If a getter fails, the dialog stays open with its remaining
        // fields left as laid out.
        try {
            item_name.setText(currentitem.getItem_name());
            qty.setText("Qty - "+ String.valueOf(currentitem.getQty()));
            kot_no.setText("KOT NO - "+String.valueOf(currentitem.getKot_no()));
            table_no.setText("Table No - "+String.valueOf(currentitem.getTable_no()));
        }catch (Exception e){
            e.printStackTrace();
        }


         approve_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 try{
                     // The dialog is dismissed before the server call, so it closes even if that
                     // call throws.
                     dialog22.dismiss();
                     KotItem kotItem = new KotItem(ipAddress);
                     // Approve sends code 3. On a result of 2 it shows a toast and refreshes the
                     // list; any other result closes the dialog silently.
                     int status = kotItem.updateRejectApproveReady(
                             currentitem.getKot_item_id(),3,currentitem.getOrder_type());
                     if (status==2){
                         Toast.makeText(getActivity(), "Item approved", Toast.LENGTH_SHORT).show();
                         getConfirmation();
                     }
                 }catch (Exception e){
                     e.printStackTrace();
                 }
            }
        });

         reject_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialog22.dismiss();
                    KotItem kotItem = new KotItem(ipAddress);
                    // Reject sends code 1 through the same call as approve, with the same result
                    // handling.
                    int status3 = kotItem.updateRejectApproveReady(
                            currentitem.getKot_item_id(),1,currentitem.getOrder_type());
                    if (status3==2){
                        Toast.makeText(getActivity(), "Item rejected", Toast.LENGTH_SHORT).show();
                        getConfirmation();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reject path used by the list rows. It shows a dialog that collects a reason, and only the
     * save button contacts the server.
     */
    private void RejectAttention(final KotItem_Details currentitem){
        dialog22 = new Dialog(getActivity());
        dialog22.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog22.setContentView(R.layout.dialog_attention);
        dialog22.setCancelable(false);
        dialog22.show();
        ImageButton close_live_dialog = dialog22.findViewById(R.id.close_live_dialog_id88);
        // Declared final so the save listener's inner class can read it.
        final EditText edit_reason = dialog22.findViewById(R.id.edit_reason_id);
        Button savendproceed_button = dialog22.findViewById(R.id.savendproceed_button_id8);

        close_live_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog22.dismiss();
            }
        });

        savendproceed_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try{
                   dialog22.dismiss();
                   KotItem kotItem = new KotItem(ipAddress);
                   // The reason is read at the moment of the tap. An empty field is sent as an
                   // empty string.
                   String reason = edit_reason.getText().toString();
                   // Sends reject code 1 together with the reason and the order type. The list
                   // refreshes only when the result is 2.
                   int status3 = kotItem.RejectOrder(currentitem.getKot_item_id(),1,reason,currentitem.getOrder_type());
                   if (status3==2){
                       getConfirmation();
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
            }
        });

    }
}
