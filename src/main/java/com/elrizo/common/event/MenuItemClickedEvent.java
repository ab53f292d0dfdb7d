/*
 * Event carrying a SliderMenuItem, set at construction and replaceable by the setter, so
 * subscribers learn which menu entry it concerns.
 */
package com.elrizo.common.event;

import com.elrizo.common.model.SliderMenuItem;

public class MenuItemClickedEvent {
    SliderMenuItem sliderMenuItem;

    public MenuItemClickedEvent(SliderMenuItem sliderMenuItem) {
        this.sliderMenuItem = sliderMenuItem;
    }

    public SliderMenuItem getSliderMenuItem() {
        return sliderMenuItem;
    }

    public void setSliderMenuItem(SliderMenuItem sliderMenuItem) {
        this.sliderMenuItem = sliderMenuItem;
    }
}
