/*
 * Mutable SDK version strings; JarEntryParser overwrites CLIENT_PARAM_KEY_VE while parsing.
 */
package com.brivovia.payment.sdk.common;

public final class CommonConst {
    // SDK呈现的版本号
    public static String MVE = "sdk_2.0.0";
    public static String CLIENT_PARAM_KEY_VE = "2.0.0";

}
