/*
 * Holds five String values that Gson decodes from one JSON object, using the same font_size,
 * component_value, heading and component_type keys as FareDetail plus a sub_heading key. Each
 * value stays null when its key is missing, and the accessors only move references in and out.
 */
package com.elrizo.customer.model.rest.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @Expose
    @SerializedName("font_size")
    private String fontSize;
    /**
     * sub_heading is the one key this class maps that FareDetail lacks; Gson skips keys with no
     * matching field, so one JSON object can be decoded into either class.
     */
    @Expose
    @SerializedName("sub_heading")
    private String subHeading;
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
     *     The subHeading
     */
    public String getSubHeading() {
        return subHeading;
    }

    /**
     * 
     * @param subHeading
     *     The sub_heading
     */
    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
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
     * Quotes every field, so both a missing value and the literal text null show as 'null'; fields
     * appear in declaration order.
     */
    @Override
    public String toString() {
        return "Item{" +
                "fontSize='" + fontSize + '\'' +
                ", subHeading='" + subHeading + '\'' +
                ", componentValue='" + componentValue + '\'' +
                ", heading='" + heading + '\'' +
                ", componentType='" + componentType + '\'' +
                '}';
    }
}
