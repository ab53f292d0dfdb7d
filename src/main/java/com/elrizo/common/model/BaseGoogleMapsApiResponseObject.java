/*
 * Maps the inherited raw status string onto the shared Status enum: exactly "OK" yields SUCCESS,
 * and any other value yields ERROR.
 */
package com.elrizo.common.model;

public class BaseGoogleMapsApiResponseObject extends BaseApiResponseObject {

    @Override
    public BaseApiResponseObject.Status getStatus() {
        switch (status) {
            case "OK":
                return BaseApiResponseObject.Status.SUCCESS;
            default:
                return BaseApiResponseObject.Status.ERROR;
        }

    }
}
