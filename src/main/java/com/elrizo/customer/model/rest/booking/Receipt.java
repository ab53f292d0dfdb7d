package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A fare receipt: its lines in groups, which the receipt list shows with a separator between one
 * group and the next. Parsed from /app/receipt-items/v2/, or built from a fare estimate's details.
 */
public class Receipt {

    @SerializedName("items")
    @Expose
    private List<List<Item>> items;

    public List<List<Item>> getItems() {
        return items;
    }

    public void setItems(List<List<Item>> items) {
        this.items = items;
    }
}
