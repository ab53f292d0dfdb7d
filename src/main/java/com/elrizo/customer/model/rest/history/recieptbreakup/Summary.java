/*
 * Models the summary row of a receipt breakdown as five Gson-mapped strings. There is no logic
 * beyond plain field access, so instances are simple mutable holders.
 */
package com.elrizo.customer.model.rest.history.recieptbreakup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Summary {

    @SerializedName("component_value")
    @Expose
    private String componentValue;

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("component_type")
    @Expose
    private String componentType;

    @SerializedName("font_size")
    @Expose
    private String fontSize;

    @SerializedName("sub_heading")
    @Expose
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

    /**
     * Holds the row's value as text, and a missing key yields null.
     */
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
