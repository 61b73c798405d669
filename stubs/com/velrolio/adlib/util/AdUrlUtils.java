// Stand-in for the maker's ad library: it knows no ad addresses to intercept.
package com.velrolio.adlib.util;

public class AdUrlUtils {

    public static boolean shouldIntercept(String url) {
        return false;
    }
}
