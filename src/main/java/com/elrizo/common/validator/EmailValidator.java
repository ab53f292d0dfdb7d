/*
 * Checks one captured string as an email address and gives back the message fixed at construction
 * when the check fails.
 */
package com.elrizo.common.validator;

import com.elrizo.common.util.StringUtil;

public class EmailValidator implements Validator {
    String inputValue;
    String errorMessage;

    public EmailValidator(String message, String input) {
        this.errorMessage = message;
        this.inputValue = input;
    }

    @Override
    public boolean isValid() {
        // This is a loose check: "a@b." passes because it only needs both characters somewhere,
        // and the non-empty test comes first so contains runs only after it passes.
        return StringUtil.isNonEmpty(inputValue) && inputValue.contains("@") && inputValue.contains(".");
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
