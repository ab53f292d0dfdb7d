/*
 * Wires an AddMoneyOptionsRecyclerViewAdapter.ViewHolder to its inflated item view: bind finds the
 * amount text and the background container by id and stores them in the holder, and unbind sets
 * both fields back to null.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class AddMoneyOptionsRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends AddMoneyOptionsRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        View view;
        // Each lookup is required, so a layout lacking either id fails here instead of leaving a
        // null field in the holder.
        view = finder.findRequiredView(source, R.id.addMoneyAmount, "field 'addMoneyAmount'");
        holder.addMoneyAmount = finder.castView(view, R.id.addMoneyAmount, "field 'addMoneyAmount'");
        view = finder.findRequiredView(source, R.id.addMoneyItemBackground, "field 'addMoneyItemBackground'");
        holder.addMoneyItemBackground = finder.castView(view, R.id.addMoneyItemBackground, "field 'addMoneyItemBackground'");
    }

    @Override
    public void unbind(T holder) {
        holder.addMoneyAmount = null;
        holder.addMoneyItemBackground = null;
    }
}
