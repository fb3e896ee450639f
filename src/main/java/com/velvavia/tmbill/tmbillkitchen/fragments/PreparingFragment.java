/*
 * Shows the kitchen order items that are in status 3 (preparing) in a vertical list and lets the
 * cook mark each one ready. getConfirmation fetches the list through a KotItem built from the
 * stored server address, wraps it in a new adapter and attaches it to the recycler. It runs when
 * the view is created, whenever the tab later becomes visible, and after each successful status
 * change. Both the row's button and the dialog built by RejectApprove send status 4 through
 * updateRejectApproveReady and reload the list when the call returns 2.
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

public class PreparingFragment extends Fragment {
    /**
     * Replaced by a new instance on every reload, so it always wraps the most recently fetched
     * list.
     */
    KotitemlistAdapter kotitemlistAdapter;
    RecyclerView preparing_recycler,live_status_table_recycler;
    ArrayList<Table_Details> allLiveStatusTablelist= new ArrayList<>();
    int row_index = -1;
    ArrayList<Live_Status_Pojo> allLiveStatuslist = new ArrayList<>();
    SharedPreferences sharedPreferences;
    String user_name,ipAddress;
    /**
     * Holds the latest visibility hint only until the reload it triggers, then is cleared.
     */
    private boolean isLoaded = false;
    boolean _areLecturesLoaded =false;
    /**
     * Stays 0 until onCreateView sets it to 1, which keeps visibility hints that arrive before the
     * view exists from fetching without an address or a recycler.
     */
    int loadedOrnot =0;
    ProgressDialog progressDialog;
    Dialog dialog22;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_preparing,container,false);
        // Missing keys fall back to the empty-string defaults given to getString.
        sharedPreferences = getContext().getSharedPreferences("homepreferences",Context.MODE_PRIVATE);
        user_name = sharedPreferences.getString("name","");
        ipAddress = sharedPreferences.getString("ip_address","");
        // Set before the first fetch, so a visibility hint arriving from now on may reload the
        // list.
        loadedOrnot =1;
        preparing_recycler = view.findViewById(R.id.preparing_recycler_id);
        LinearLayoutManager layoutManager_new = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        preparing_recycler.setLayoutManager(layoutManager_new);
        // First load; later loads come from setUserVisibleHint and from the ready actions.
        getConfirmation();
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isLoaded = isVisibleToUser;
        // reload the list whenever the tab becomes visible after the view was created
        if (isLoaded && loadedOrnot ==1) {
            getConfirmation();
            // Cleared so the flag does not carry over to the next hint.
            isLoaded = false;
        }
    }
    private void getConfirmation() {
        try {
            // A new progress dialog is made on each call, and it is dismissed on both the success
            // path and the failure path.
            progressDialog =new ProgressDialog(getActivity());
            progressDialog.setTitle("Please wait...");
            progressDialog.show();
            KotItem kotItem = new KotItem(ipAddress);
            // Code 3 selects preparing items; the list is returned directly, so the fetch
            // completes inside this call before the adapter is built.
            ArrayList<KotItem_Details> preparingItems = kotItem.getConfPreReadyItem(3);
            // The whole adapter is swapped rather than updated, so the list redraws from scratch
            // after each reload.
            kotitemlistAdapter = new KotitemlistAdapter(preparingItems);
            if (preparing_recycler ==null){
                Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
            }
            else {
                preparing_recycler.setAdapter(kotitemlistAdapter);
            }
                progressDialog.dismiss();
            } catch (Exception e) {
                // Any failure in fetching or attaching ends here: the dialog closes and the
                // exception text is shown in a short toast.
                progressDialog.dismiss();
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
            }
    }
    private class KotitemlistAdapter extends RecyclerView.Adapter<KotitemlistAdapter.itemHolder>{
        /**
         * Fixed for the adapter's life; new data always arrives as a new adapter.
         */
        private final ArrayList<KotItem_Details> records;

        public KotitemlistAdapter(ArrayList<KotItem_Details> records){
            this.records = records;
        }
        @Override
        public KotitemlistAdapter.itemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.kitchen_item_field, parent, false);
            return new KotitemlistAdapter.itemHolder(view);
        }
        @Override
        public void onBindViewHolder(KotitemlistAdapter.itemHolder itemHolder, int index) {
            try{
                // getItemCount returns 0 for an empty list, so bind is not normally reached then;
                // the check is a second guard against indexing an empty list.
                if (!records.isEmpty()){
                    KotItem_Details kotItem_details = records.get(index);
                    itemHolder.textName.setText(kotItem_details.getItem_name());
                    itemHolder.kot_no.setText(String.valueOf(kotItem_details.getKot_no()));
                    itemHolder.table_name.setText(kotItem_details.getTable_name());
                    itemHolder.status.setText(kotItem_details.getStatus_name());

                    GetTime getTime = new GetTime();
                    String kot_time = getTime.getKot_time(kotItem_details.getKot_time1());
                    itemHolder.kot_time.setText(String.valueOf(kot_time));
                    String quantity = String.valueOf(kotItem_details.getQty());
                    itemHolder.qty.setText(" Qty - "+quantity);
                    // INVISIBLE rather than GONE keeps the reject button's space in the row layout
                    // while hiding it.
                    itemHolder.reject_order_button.setVisibility(View.INVISIBLE);
                    // The approve button is relabelled and becomes the row's only action, handled
                    // by the click listener in itemHolder.
                    itemHolder.confirm_order_button.setText("Ready");
                    int order_type = kotItem_details.getOrder_type();
                    // Any other value leaves the label unchanged, so a reused holder keeps the
                    // order type it last showed.
                    if (order_type ==0){
                        itemHolder.order_type.setText("Dine in");
                    }else if (order_type ==1){
                        itemHolder.order_type.setText("Takeaway");
                    }else if (order_type ==2){
                        itemHolder.order_type.setText("Home Delivery");
                    }
                    // Color.parseColor throws on a null or malformed string, so the colour comes
                    // last, when the other fields of the row are already set.
                    itemHolder.status.setTextColor(Color.parseColor(kotItem_details.getStatus_color()));
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class itemHolder extends RecyclerView.ViewHolder{
            TextView textName,qty,table_name,kot_time,status,kot_no,order_type;
            Button reject_order_button,confirm_order_button;
            CardView item_card_view;
            /**
             * Holds the row's views; the click listener is attached once per holder and finds its
             * record at click time, because holders are reused for different rows.
             */
            public itemHolder(View itemView) {
                super(itemView);

                textName = itemView.findViewById(R.id.itemname_id2);
                item_card_view = itemView.findViewById(R.id.item_card_view_id);
                qty = itemView.findViewById(R.id.quantityView1);
                table_name = itemView.findViewById(R.id.table_name1);
                kot_time = itemView.findViewById(R.id.kot_time1);
                status = itemView.findViewById(R.id.status1);
                kot_no = itemView.findViewById(R.id.kot_no1);
                order_type = itemView.findViewById(R.id.order_type_id);
                reject_order_button = itemView.findViewById(R.id.reject_order_button_id);
                confirm_order_button = itemView.findViewById(R.id.approve_order_button_id);
                confirm_order_button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Returns -1 when the holder is not bound to a row; records.get(-1)
                            // then throws and the catch below only prints the trace.
                            int pos = getAdapterPosition();
                            KotItem_Details kotItem_details = records.get(pos);
                            KotItem kotItem = new KotItem(ipAddress);
                            // status 4 marks the item as ready
                            int update = kotItem.updateRejectApproveReady(kotItem_details.getKot_item_id(),4,kotItem_details.getOrder_type());
                            // Only a result of 2 counts as success; any other value gives no
                            // message and no reload.
                            if (update ==2){
                                Toast.makeText(getActivity(), "Item ready", Toast.LENGTH_SHORT).show();
                                // Refetches status 3 items and rebuilds the adapter, so the list
                                // reflects the change.
                                getConfirmation();
                            }

                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });

            }

        }
    }
    /**
     * Builds a confirmation dialog for one item showing its name, quantity, KOT number and table
     * number, with a ready button that sets status 4.
     */
    private void RejectApprove(final KotItem_Details kotItem_details) {

        dialog22 =new Dialog(getActivity());
        dialog22.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog22.setContentView(R.layout.dialog_confirm_status1);
        // Not cancelable, so only the close button or the ready button dismisses it.
        dialog22.setCancelable(false);
        dialog22.show();
        ImageButton close_kot = dialog22.findViewById(R.id.close_live_dialog_id8);
        TextView itemname = dialog22.findViewById(R.id.item_name_id8);
        TextView qty = dialog22.findViewById(R.id.qty_id88);
        TextView pre_time = dialog22.findViewById(R.id.estimated_time_id8);
        TextView kot_no = dialog22.findViewById(R.id.kot_no_id8);
        TextView table_no = dialog22.findViewById(R.id.table_no_id8);
        Button select_time = dialog22.findViewById(R.id.select_time_id8);
        Button ready_button = dialog22.findViewById(R.id.ready_button_id8);
        close_kot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog22.dismiss();
            }
        });
        // A failure while filling the text fields is only printed; the dialog stays open with
        // whatever was set.
        try{
            itemname.setText(kotItem_details.getItem_name());
            qty.setText("Qty - "+String.valueOf(kotItem_details.getQty()));
            kot_no.setText("KOT NO - "+String.valueOf(kotItem_details.getKot_no()));
            table_no.setText("Table No - "+String.valueOf(kotItem_details.getTable_no()));

        }catch (Exception ex){
            ex.printStackTrace();
        }
        ready_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The dialog closes before the update is sent, so it is gone even if the
                    // update throws.
                    dialog22.dismiss();
                    KotItem kotItem = new KotItem(ipAddress);
                    int update = kotItem.updateRejectApproveReady(kotItem_details.getKot_item_id(),4,kotItem_details.getOrder_type());
                    // As on the row button, only a result of 2 triggers a reload.
                    if (update ==2){
                        getConfirmation();
                    }

                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }
        });
    }
}
