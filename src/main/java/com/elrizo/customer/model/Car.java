package com.elrizo.customer.model;

/**
 * A car type as the car picker shows it: its name, icon and review image, and the value that goes
 * into a booking's car type after the chosen transmission ("Manual - Sedan").
 */
public class Car {
    private String carType;
    private int carIcon;
    private int carImage;
    private String carSlug;
    private String carValue;
    private String carTransmission;

    public Car(String carType, int carIcon, int carImage, String carSlug, String carValue) {
        this.carType = carType;
        this.carIcon = carIcon;
        this.carImage = carImage;
        this.carSlug = carSlug;
        this.carValue = carValue;
    }

    public String getCarType() {
        return carType;
    }

    public int getCarIcon() {
        return carIcon;
    }

    public int getCarImage() {
        return carImage;
    }

    public String getCarValue() {
        return carValue;
    }

    public String getCarTransmission() {
        return carTransmission;
    }

    public void setCarTransmission(String carTransmission) {
        this.carTransmission = carTransmission;
    }
}
