package com.elrizo.customer.event;

/**
 * An OTP read from an SMS, posted on the bus for OtpFragment to verify.
 */
public class OTPByMessage {
    private final String message;

    public OTPByMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
