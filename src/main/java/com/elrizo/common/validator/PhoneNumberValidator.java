/*
 * Checks one captured string as a phone number and gives back the message fixed at construction
 * when the check fails.
 */
package com.elrizo.common.validator;

import com.elrizo.common.util.StringUtil;

public class PhoneNumberValidator implements Validator {
    String inputValue;
    String errorMessage;

    public PhoneNumberValidator(String message, String input) {
        this.errorMessage = message;
        this.inputValue = input;
    }
    @Override
    public boolean isValid() {
        // The input must be exactly ten characters that isNumeric accepts, so "0123456789" passes
        // while an eleven-digit number fails on length.
        return StringUtil.isNonEmpty(inputValue) && StringUtil.isNumeric(inputValue) && inputValue.length() == 10;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
