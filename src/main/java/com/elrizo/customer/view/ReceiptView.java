package com.elrizo.customer.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.elrizo.customer.adapter.ReceiptRecyclerViewAdapter;
import com.elrizo.customer.model.rest.booking.Item;
import com.elrizo.customer.model.rest.booking.Receipt;

import java.util.ArrayList;
import java.util.List;

/**
 * A receipt as a list: the lines of each group of the receipt, with a separator row between one
 * group and the next.
 */
public class ReceiptView extends RecyclerView {

    public ReceiptView(Context context) {
        super(context);
    }

    public ReceiptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateRecyclerView(Receipt receipt) {
        List<Object> rows = new ArrayList<>();
        for (List<Item> group : receipt.getItems()) {
            if (!rows.isEmpty()) {
                // Any row that is not an Item is drawn as a separator.
                rows.add(new Object());
            }
            rows.addAll(group);
        }
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new ReceiptRecyclerViewAdapter(getContext(), rows));
    }
}
