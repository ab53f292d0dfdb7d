/*
 * Null-tolerant collection helpers that treat a null collection as empty.
 */
package com.ralrolor.hotline.util;

import java.util.ArrayList;
import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return ((collection == null) || collection.size() == 0);
    }
    public static boolean isNotEmpty(Collection<?> collection){
        return !isEmpty(collection);
    }
    public static int size(Collection<?> collection){
        return collection!=null?collection.size():0;
    }

    /**
     * Always returns a new ArrayList; null or empty input yields an empty list, and each element
     * is converted with toString before trimming, keeping order and duplicates.
     */
    public static Collection<String> trimAll(Collection<String> tags) {

        Collection<String> trimmed = new ArrayList<>();

        if(!CollectionUtils.isEmpty(tags)){
            for (Object tag:tags) {
                String str=tag.toString();
                str = str.trim();
                trimmed.add(str);
            }
        }

        return trimmed;
    }
}
