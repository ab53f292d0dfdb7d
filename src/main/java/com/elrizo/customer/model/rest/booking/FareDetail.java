/*
 * Holds four String values that Gson reads from one JSON object under the keys font_size,
 * component_value, heading and component_type. Any of the four stays null when its key is absent,
 * and the getters and setters only read and write the fields with no conversion or checks.
 */
package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FareDetail {

    @Expose
    @SerializedName("font_size")
    private String fontSize;
    @Expose
    @SerializedName("component_value")
    private String componentValue;
    @Expose
    @SerializedName("heading")
    private String heading;
    @Expose
    @SerializedName("component_type")
    private String componentType;

    /**
     * 
     * @return
     *     The fontSize
     */
    public String getFontSize() {
        return fontSize;
    }

    /**
     * 
     * @param fontSize
     *     The font_size
     */
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * 
     * @return
     *     The componentValue
     */
    public String getComponentValue() {
        return componentValue;
    }

    /**
     * 
     * @param componentValue
     *     The component_value
     */
    public void setComponentValue(String componentValue) {
        this.componentValue = componentValue;
    }

    /**
     * 
     * @return
     *     The heading
     */
    public String getHeading() {
        return heading;
    }

    /**
     * 
     * @param heading
     *     The heading
     */
    public void setHeading(String heading) {
        this.heading = heading;
    }

    /**
     * 
     * @return
     *     The componentType
     */
    public String getComponentType() {
        return componentType;
    }

    /**
     * 
     * @param componentType
     *     The component_type
     */
    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    /**
     * Wraps each field in single quotes, so a null field prints as 'null' and cannot be told apart
     * from the text null. FareEstimateResponse.toString prints its fareDetails list through this
     * method.
     */
    @Override
    public String toString() {
        return "FareDetail{" +
                "fontSize='" + fontSize + '\'' +
                ", componentValue='" + componentValue + '\'' +
                ", heading='" + heading + '\'' +
                ", componentType='" + componentType + '\'' +
                '}';
    }
}
