/*
 * Reports the chosen car type with its transmission, or that the dialog was cancelled.
 */
package com.elrizo.customer.listener;

import com.elrizo.customer.model.rest.config.CarTypesV1;

/**
 * Answer of the car-type dialog.
 */
public interface CarTypeDialogActionListener {
    void onCarTypeSelected(CarTypesV1 carType, String transmissionType);

    void onCancelSelected();
}
