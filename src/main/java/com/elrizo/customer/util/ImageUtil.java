package com.elrizo.customer.util;

import com.elrizo.customer.R;

/**
 * Icons for car types given as text, such as "Manual - Sedan".
 */
public class ImageUtil {

    /**
     * The review icon of the body style named in the text, looked for as hatchback, sedan, SUV,
     * luxury in that order and ignoring case; the sedan icon when none is named.
     */
    public static int getIconFromCarType(String carType) {
        String type = carType != null ? carType.toLowerCase() : "";
        if (type.contains("hatchback")) {
            return R.drawable.ic_review_hatchback;
        } else if (type.contains("sedan")) {
            return R.drawable.ic_review_sedan;
        } else if (type.contains("suv")) {
            return R.drawable.ic_review_xuv;
        } else if (type.contains("luxury")) {
            return R.drawable.ic_review_luxury;
        }
        return R.drawable.ic_review_sedan;
    }
}
