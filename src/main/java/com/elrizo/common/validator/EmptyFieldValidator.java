/*
 * Treats a captured field value as valid only when StringUtil.isNonEmpty accepts it, and pairs
 * that result with the given message.
 */
package com.elrizo.common.validator;

import com.elrizo.common.util.StringUtil;

public class EmptyFieldValidator implements Validator {
    String inputValue;
    String errorMessage;

    /**
     * Message comes first and input second, the same order the other validators use.
     */
    public EmptyFieldValidator(String message, String input) {
        this.errorMessage = message;
        this.inputValue = input;
    }

    @Override
    public boolean isValid() {
        return StringUtil.isNonEmpty(inputValue);
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
