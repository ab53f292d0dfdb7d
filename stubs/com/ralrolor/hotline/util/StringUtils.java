// Stand-in for the Hotline support SDK's string helpers.
package com.ralrolor.hotline.util;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
