package com.samsung.android.net.wifi.wifiguider.activity.bluetooth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.net.wifi.wifiguider.R;

import java.util.List;

/**
 * Plain list of guide titles. A click on a row is reported with that row's adapter position.
 */
public class BluetoothGuideListAdapter extends RecyclerView.Adapter {

    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public BluetoothGuideListAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        // The list is kept, not copied. Changes to it appear only after the adapter is notified.
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.guide_ap_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data (String in this case) to the TextView in each row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes the untyped call to the typed overload below. Holders always come from
        // onCreateViewHolder, so the cast holds.
        onBindViewHolder((ViewHolder) holder, position);
    }
    public void onBindViewHolder(ViewHolder holder, int position) {
        String str = mData.get(position);
        holder.titleView.setText(str);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.guide_ap_list_item_textview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped until a listener is set. The position can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
