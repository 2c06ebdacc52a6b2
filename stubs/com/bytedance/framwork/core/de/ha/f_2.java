/*
 * Stand-in for a collection check of ByteDance's APM framework (com.bytedance.framwork), which is
 * not served: a(list) tells whether the list is null or empty.
 */
package com.bytedance.framwork.core.de.ha;

import java.util.Collection;

public final class f_2 {
    private f_2() {
    }

    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
