package com.samsung.android.net.wifi.wifiguider.activity.fragments.guideap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.net.wifi.wifiguider.R;

import java.util.List;

/**
 * Shows one tip string per row. The list is kept by reference, so the caller's later changes
 * appear only after a notify call.
 */
public class GuideApListAdapter extends RecyclerView.Adapter<GuideApListAdapter.ViewHolder> {
    private List<String> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public GuideApListAdapter(Context context, List<String> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.guide_ap_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row, replaces the contents of the view with new element
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String tip = mData.get(position);
        holder.myTextView.setText(tip);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.guide_ap_list_item_textview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and the
            // listener receives it unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    // callback for item clicks
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
