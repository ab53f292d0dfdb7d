/*
 * Event wrapping one error message string, set in the constructor and replaceable through its
 * setter.
 */
package com.elrizo.common.event;

public class ErrorEvent {
    String errorMessage;

    public ErrorEvent(String errorMessage) {
        super();
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
