/*
 * Displays a list of rule strings, one text row per entry, with no click handling. Each holder
 * finds its text view once when created, and onBindViewHolder only replaces the text, so a
 * recycled row needs no other reset.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrizo.customer.R;

import java.util.List;

public class RulesRecyclerViewAdapter extends RecyclerView.Adapter<RulesRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private List<String> mRules;

    public RulesRecyclerViewAdapter(Context context, List<String> rules) {
        mContext = context;
        // The list is kept by reference; its size at each call decides getItemCount.
        this.mRules = rules;
    }

    @Override
    public RulesRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        final View itemRow = LayoutInflater.from(mContext).inflate(R.layout.single_item_rules, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(RulesRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        // The position indexes straight into mRules, so it must stay within the list's current
        // size.
        viewHolder.rulesText.setText(mRules.get(position));
    }

    @Override
    public int getItemCount() {
        return mRules.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rulesText)
        TextView rulesText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
