/*
 * Stream and file helpers for unpacking a bundled library. getSdkFilePath picks a relative,
 * ABI-specific path for the .sdk file, and getSoFilePath names the .so target inside the app's
 * private "libs" directory. copyAssetToFile copies an asset to a target only when the target is
 * missing or empty. copy is the shared read/write loop behind copyStreamToInt and readBytes, and
 * closeQuietly and deleteRecursive handle cleanup.
 */
package com.brivovia.payment.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil {

    /* libxxxx.sdk */
    public static final String SDK_FILE_NAME = "libipsdk.sdk";

    /* libxxxx/{cpu_type}/libxxxx.sdk */
    public static final String SDK_FILE_PATH = "libipsdk";

    /* libxxxx.so */
    public static final String SO_FILE_NAME = "libipsdk.so";

    private static final int BUFFER_SIZE = 1024 * 8;

    /**
     * Starts from the armeabi path, and only a trimmed, case-insensitive "arm64-v8a" or "x86"
     * replaces it; any other ABI keeps armeabi. For example "arm64-v8a" gives
     * libipsdk/arm64-v8a/libipsdk.sdk.
     */
    public static String getSdkFilePath() {
        String cpuAbi = android.os.Build.CPU_ABI;
        String path = null;

        StringBuilder sb = new StringBuilder();
        sb.append(SDK_FILE_PATH);
        sb.append(File.separator);
        sb.append("armeabi");
        sb.append(File.separator);
        sb.append(SDK_FILE_NAME);

        path = sb.toString();

        if (!TextUtils.isEmpty(cpuAbi)) {
            // Empties the builder so an ABI path can be built fresh; when neither branch matches,
            // path still holds the armeabi value.
            sb.delete(0, sb.length());

            if (cpuAbi.trim().equalsIgnoreCase("arm64-v8a")) {
                sb.append(SDK_FILE_PATH);
                sb.append(File.separator);
                sb.append("arm64-v8a");
                sb.append(File.separator);
                sb.append(SDK_FILE_NAME);
                path = sb.toString();
            } else if (cpuAbi.trim().equalsIgnoreCase("x86")) {
                sb.append(SDK_FILE_PATH);
                sb.append(File.separator);
                sb.append("x86");
                sb.append(File.separator);
                sb.append(SDK_FILE_NAME);
                path = sb.toString();
            }
        }

        return path;
    }

    public static String getSoFilePath(Context context) {
        StringBuilder sb = new StringBuilder();
        // getDir creates the directory when it does not exist yet.
        sb.append(context.getDir("libs", Context.MODE_PRIVATE).getAbsolutePath());
        sb.append(File.separator);
        sb.append(SO_FILE_NAME);

        return  sb.toString();
    }

    /**
     * Returns the byte count, or -1 when more than Integer.MAX_VALUE bytes were copied; the data
     * is written in either case.
     */
    public static int copyStreamToInt(InputStream input, OutputStream output)
            throws IOException {
        long count = copy(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    /**
     * Null is ignored, and a failed close is printed rather than thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes children before their directory, since File.delete fails on a directory that still
     * has entries. An empty or nonexistent path returns at once.
     */
    public static void deleteRecursive(String file) {
        if (TextUtils.isEmpty(file)) {
            return;
        }

        File fileOrDic = new File(file);
        if (fileOrDic == null || !fileOrDic.exists()) {
            return;
        }

        if (fileOrDic.isDirectory()) {
            File fileArray[] = fileOrDic.listFiles();
            for (int i = 0; i < fileArray.length; i++) {
                File item = fileArray[i];
                deleteRecursive(item.toString());
            }
        }

        fileOrDic.delete();
    }

    /**
     * @param source   assest目录下的文件名
     * @param target   要写入文件的全路径
     */
    public static boolean copyAssetToFile(Context mContext, String source,
                                          String target) {
        InputStream in = null;
        FileOutputStream out = null;
        boolean result = true;

        try {
            File file = new File(target);
            // An existing non-empty target is kept as is, and the method returns true without
            // opening the asset.
            if (!file.exists() || file.length() <= 0) {
                out = new FileOutputStream(file);
                in = null;
                int length = -1;
                byte[] buf = new byte[1024];
                in = mContext.getAssets().open(source);
                while ((length = in.read(buf)) > 0) {
                    out.write(buf, 0, length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When the output was already opened, the partial file is closed and deleted, so the
            // next call finds it missing and copies again.
            if (out != null) {
                closeQuietly(out);
                new File(target).delete();
            }
            result = false;
        } finally {
            // Runs on both the success and the failure path.
            closeQuietly(out);
            closeQuietly(in);
        }
        return result;
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // The count is ignored here. The input is closed afterwards, so the caller must not use it
        // again.
        copyStreamToInt(in, buf);
        closeQuietly(in);
        closeQuietly(buf);
        // ByteArrayOutputStream.close has no effect, so toByteArray still returns the collected
        // bytes.
        return buf.toByteArray();
    }

    public static long copy(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];

        long count = 0;
        int n = 0;
        // Writes only the n bytes read in each pass, so the last short read is not padded out to
        // the buffer size.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
