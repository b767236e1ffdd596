/*
 * Two helpers: a numeric comparison of dotted version strings, and a test of the free space on the
 * storage behind the app's private files directory from SharedVars.context.
 */
package com.brivovia.payment.sdk.utils;

import android.os.StatFs;

import com.brivovia.payment.sdk.SharedVars;

public class CommonUtil {

    /**
     * Compares part by part as integers and returns 1, -1 or 0. For example, "1.10" against "1.9"
     * gives 1 because 10 > 9. "1.2" against "1.2.0" gives -1 because when the shared parts are
     * equal the longer string counts as greater. A part that is not a number throws
     * NumberFormatException.
     */
    public static int compareVersion(String firstVersion, String secondVersion) {
        int ret = 0;

        String[] v1 = firstVersion.split("\\.");
        String[] v2 = secondVersion.split("\\.");

        int minSize = v1.length <= v2.length ? v1.length : v2.length;
        for (int i = 0; i < minSize; i++) {
            if (Integer.valueOf(v1[i]) > Integer.valueOf(v2[i])) {
                ret = 1;
                break;
            } else if (Integer.valueOf(v1[i]) < Integer.valueOf(v2[i])) {
                ret = -1;
                break;
            }
        }

        if (ret == 0) {
            if (v1.length > v2.length)
                ret = 1;
            else if (v1.length < v2.length)
                ret = -1;
        }

        return ret;
    }

    public static boolean isFreeSpaceAbove(int mb) {
        double freeSpace = getFreeSpaceMb();
        // Strictly greater, so free space of exactly mb megabytes returns false.
        if (freeSpace > mb)
            return true;
        else
            return false;
    }

    //------------------------private--------------------------


    private static double getFreeSpaceMb() {
        String path = SharedVars.context.getFilesDir().getPath();
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The product is computed in long before the divisions; for example 25600 blocks of 4096
        // bytes gives 100.0 MB.
        double avalibleFileSize = availableBlocks * blockSize / 1024.0 / 1024.0;
        return avalibleFileSize;
    }


}
