package com.elrizo.customer.model.rest.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so numeric-looking values such as font_size and component_value are
 * kept as sent and must be parsed by the caller. A key missing from the JSON leaves its field
 * null. Unlike Booking and PaymentSplit, this class is not Serializable, so a Serializable class
 * cannot hold it as a field without adding that.
 */
public class FareSplit{

  @SerializedName("font_size")
  @Expose
  private String fontSize;
  @SerializedName("sub_heading")
  @Expose
  private String subHeading;
  @SerializedName("component_value")
  @Expose
  private String componentValue;
  @SerializedName("heading")
  @Expose
  private String heading;
  @SerializedName("component_type")
  @Expose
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

}
