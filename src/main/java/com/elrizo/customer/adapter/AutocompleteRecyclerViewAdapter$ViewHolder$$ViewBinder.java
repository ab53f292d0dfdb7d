/*
 * Wires an AutocompleteRecyclerViewAdapter.ViewHolder to its item view: bind finds the header
 * text, the address text and the divider by id and stores them in the holder, and unbind sets all
 * three to null.
 */
package com.elrizo.customer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elrizo.customer.R;

public class AutocompleteRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends AutocompleteRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.autocompleteHeader, "field 'autocompleteHeader'");
        holder.autocompleteHeader = finder.castView(view, R.id.autocompleteHeader, "field 'autocompleteHeader'");
        view = finder.findRequiredView(source, R.id.autocompleteAddress, "field 'autocompleteAddress'");
        holder.autocompleteAddress = finder.castView(view, R.id.autocompleteAddress, "field 'autocompleteAddress'");
        // The divider field is a plain View, so the found view is stored without a cast; like the
        // other two it is required.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        holder.divider = view;
    }

    @Override
    public void unbind(T holder) {
        holder.autocompleteHeader = null;
        holder.autocompleteAddress = null;
        holder.divider = null;
    }
}
