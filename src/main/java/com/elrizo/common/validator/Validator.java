/*
 * Contract for field checks: a pass/fail result and its failure message.
 */
package com.elrizo.common.validator;

public interface Validator {
    boolean isValid();

    String getErrorMessage();
}
