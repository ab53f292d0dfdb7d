/*
 * Flattens a receipt reply's three sections into one list of ReceiptItems rows, copying the same
 * five fields from each row type through one helper. The rows are appended to the caller's list,
 * so both arguments must be non-null. For example, two fare rows, no round-off and one payment row
 * add three rows after any already there.
 */
package com.elrizo.customer.util;

import com.elrizo.customer.model.rest.history.recieptbreakup.FareSplit;
import com.elrizo.customer.model.rest.history.recieptbreakup.PaymentMode;
import com.elrizo.customer.model.rest.history.recieptbreakup.ReceiptBreakUp;
import com.elrizo.customer.model.rest.history.recieptbreakup.ReceiptItems;
import com.elrizo.customer.model.rest.history.recieptbreakup.RoundOff;

import java.util.List;

/**
 * Turns receipt replies into the rows the receipt list shows.
 */
public class ApiToLocalModelConveter {

    /**
     * Appends the fare split rows, then the round-off rows, then the payment mode rows, to the given
     * list and returns it. Missing sections add nothing.
     */
    public static List<ReceiptItems> getReceiptItems(List<ReceiptItems> items, ReceiptBreakUp receiptBreakUp) {
        // The order of these three blocks sets the order the rows are shown in.
        if (receiptBreakUp.getFareSplit() != null) {
            for (FareSplit row : receiptBreakUp.getFareSplit()) {
                items.add(toReceiptItem(row.getHeading(), row.getSubHeading(), row.getComponentValue(), row.getComponentType(), row.getFontSize()));
            }
        }
        if (receiptBreakUp.getRoundOff() != null) {
            for (RoundOff row : receiptBreakUp.getRoundOff()) {
                items.add(toReceiptItem(row.getHeading(), row.getSubHeading(), row.getComponentValue(), row.getComponentType(), row.getFontSize()));
            }
        }
        if (receiptBreakUp.getPaymentModes() != null) {
            for (PaymentMode row : receiptBreakUp.getPaymentModes()) {
                items.add(toReceiptItem(row.getHeading(), row.getSubHeading(), row.getComponentValue(), row.getComponentType(), row.getFontSize()));
            }
        }
        // This is the same list object that was passed in, not a copy.
        return items;
    }

    /**
     * The values are copied as they come, with no parsing or defaults, so a null field stays null
     * in the row.
     */
    private static ReceiptItems toReceiptItem(String heading, String subHeading, String componentValue, String componentType, String fontSize) {
        ReceiptItems item = new ReceiptItems();
        item.setHeading(heading);
        item.setSubHeading(subHeading);
        item.setComponentValue(componentValue);
        item.setComponentType(componentType);
        item.setFontSize(fontSize);
        return item;
    }
}
