/*
 * Supplies AutoCompleteAddress entries to a list widget, drawing each row as an
 * AutocompleteAddressResultView.
 */
package com.elrizo.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elrizo.customer.model.AutoCompleteAddress;
import com.elrizo.customer.view.AutocompleteAddressResultView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AddressAutocompleteAdapter extends ArrayAdapter<AutoCompleteAddress> {
    Context context;
    List<AutoCompleteAddress> addressList;
    public AddressAutocompleteAdapter(Context context,  int resource, ArrayList<AutoCompleteAddress> objects) {
        super(context, resource, objects);
        this.addressList = objects;
        this.context = context;
    }

    @Override
    public View getView(int position,
                        View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so any convertView handed back must be an
        // AutocompleteAddressResultView; a new one is built only when none is given.
        AutocompleteAddressResultView addressResultView = (AutocompleteAddressResultView) convertView;
        if (convertView == null) {

            addressResultView = new AutocompleteAddressResultView(context);
        }
        addressResultView.setAutoCompleteAddress(addressList.get(position));

        return addressResultView;
    }

    @Override
    public int getCount() {
        // Counts the list kept in addressList, the same list that was handed to the superclass.
        return addressList.size();
    }
}
