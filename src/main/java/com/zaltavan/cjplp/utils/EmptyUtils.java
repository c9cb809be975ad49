/*
 * Decides whether a value counts as empty: null, a zero-length CharSequence, or an empty
 * Collection or Map.
 */
package com.zaltavan.cjplp.utils;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * null、空字符串、空集合、空Map 都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Any other type, including arrays and numbers such as 0, never counts as empty here.
        return false;
    }
}
