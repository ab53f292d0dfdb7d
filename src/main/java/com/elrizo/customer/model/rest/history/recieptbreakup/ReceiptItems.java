/*
 * Holds one receipt line with the same five string fields as the other breakdown rows, with values
 * set through its setters.
 */
package com.elrizo.customer.model.rest.history.recieptbreakup;

public class ReceiptItems {


    private String componentValue;
    private String heading;
    private String componentType;
    private String fontSize;
    private String subHeading;

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getComponentValue() {
        return componentValue;
    }

    public void setComponentValue(String componentValue) {
        this.componentValue = componentValue;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

}
