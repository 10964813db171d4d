/*
 * Shows a list of strings in a RecyclerView, one title per row. Rows alternate the type label's
 * background between yellow and blue, and a tap reports the row's position to the callback passed
 * to the constructor. updata swaps in a new list and redraws every row.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MLActivityAdapter extends RecyclerView.Adapter<MLActivityAdapter.ViewHolder> {

    private List<String> mList = new ArrayList<>();
    private Context mContext;
    OnCallBackListener onCallBackListener;
    public MLActivityAdapter(Context context, List<String> list, OnCallBackListener onCallBackListener) {
        this.mList = list;
        this.mContext = context;
        this.onCallBackListener = onCallBackListener;
    }
    /**
     * Keeps the caller's list reference and calls notifyDataSetChanged, so every visible row is
     * rebound.
     */
    public void updata(List<String> list) {
        this.mList = list;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, because RecyclerView attaches row
        // views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayoutId(mContext, "ml_item_activity"), parent, false);
        return new ViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(mList.get(position));

        // Even positions get yellow and odd ones blue, so rows 0, 2 and 4 are yellow and rows 1
        // and 3 are blue.
        if (position % 2 == 0) {
            holder.tv_type.setBackgroundColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_mine_yellow")));
        } else {
            holder.tv_type.setBackgroundColor(mContext.getResources().getColor(ResourceUtil.getColorId(mContext, "ml_mine_blue")));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so a recycled holder reports the
                // position it was last bound to.
                onCallBackListener.callBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows RecyclerView.ViewHolder.itemView. This is the LinearLayout with id "itemView"
         * inside the row, and the adapter's click listener is set on it rather than on the row
         * root.
         */
        LinearLayout itemView;
        TextView tv_type;
        TextView tv_title;
        TextView tv_time;


        public ViewHolder(View view, Context context) {
            super(view);
            itemView = (LinearLayout) view.findViewById(ResourceUtil.getId(context, "itemView"));
            tv_type = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_type"));
            tv_title = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_title"));
            tv_time = (TextView) view.findViewById(ResourceUtil.getId(context, "tv_time"));
        }
    }
}
