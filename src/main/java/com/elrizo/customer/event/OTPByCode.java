package com.elrizo.customer.event;

/**
 * An OTP the user typed in, to be verified.
 */
public class OTPByCode {
    private String otpCode;

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
