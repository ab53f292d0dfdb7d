/*
 * Null-tolerant checks, so null gives false from both methods.
 */
package com.elrizo.common.util;

/**
 * String checks used by the validators.
 */
public class StringUtil {

    public static boolean isNonEmpty(String value) {
        // Trim makes whitespace-only text such as "  " count as empty.
        return value != null && value.trim().length() > 0;
    }

    public static boolean isNumeric(String value) {
        if (value == null || value.length() == 0) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // A sign or decimal point fails here, so "-1" and "1.5" give false.
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
