/*
 * Holds the text for an update dialog: a title, a message and the label of its negative button.
 * All three are given at construction and can be changed later through setters.
 */
package com.elrizo.customer.model.rest;

public class UpdateDialog {
    private String updateDialogTitle;
    private String updateDialogMessage;
    private String updateNegativeButtonText;

    /**
     * Arguments go in the order title, message, negative button text. Because all three are
     * strings, swapping two of them still compiles and shows the wrong text.
     */
    public UpdateDialog(String updateDialogTitle, String updateDialogMessage, String updateNegativeButtonText) {
        this.updateDialogTitle = updateDialogTitle;
        this.updateDialogMessage = updateDialogMessage;
        this.updateNegativeButtonText = updateNegativeButtonText;
    }

    public String getUpdateDialogTitle() {
        return updateDialogTitle;
    }

    public void setUpdateDialogTitle(String updateDialogTitle) {
        this.updateDialogTitle = updateDialogTitle;
    }

    public String getUpdateDialogMessage() {
        return updateDialogMessage;
    }

    public void setUpdateDialogMessage(String updateDialogMessage) {
        this.updateDialogMessage = updateDialogMessage;
    }

    public String getUpdateNegativeButtonText() {
        return updateNegativeButtonText;
    }

    public void setUpdateNegativeButtonText(String updateNegativeButtonText) {
        this.updateNegativeButtonText = updateNegativeButtonText;
    }

    @Override
    public String toString() {
        // Prints all three strings, with null ones shown as null.
        return "UpdateDialog{" +
                "updateDialogTitle='" + updateDialogTitle + '\'' +
                ", updateDialogMessage='" + updateDialogMessage + '\'' +
                ", updateNegativeButtonText='" + updateNegativeButtonText + '\'' +
                '}';
    }
}
