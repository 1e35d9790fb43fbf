/*
 * Static file helpers: a check that external storage is mounted, recursive deletion, whole-file
 * reads of assets or files into a String, and appending text to a file. Exceptions are printed and
 * swallowed. The readers then return null and appendToFile simply returns.
 */
package com.daltevel.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件 工具类
 */
public class FileUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns only whether the top file or directory itself was deleted. A path that does not
     * exist returns false. For a directory, failures on children show only as a failed final
     * delete.
     */
    public static boolean deleteRecursive(File file) {
        boolean success = false;
        if (file.exists()) {
            if (file.isFile()) {
                success = file.delete();
            } else if (file.isDirectory()) {
                // listFiles returns null on an I/O error or when the entry is not a readable
                // directory, so the null check skips the loop.
                File[] files = file.listFiles();
                // children first, a non-empty directory cannot be deleted
                if (files != null) {
                    for (File f : files) {
                        deleteRecursive(f);
                    }
                }
                success = file.delete();
            }
        }
        return success;
    }

    public static boolean deletePath(String path) {
        return deleteRecursive(new File(path));
    }

    public static String readAssetText(Context context, String path) {
        String result = null;
        try {
            InputStream inputStream = context.getResources().getAssets().open(path);
            // Sizes the buffer from available() and fills it with one read call. The bytes are
            // decoded with the platform default charset.
            int length = inputStream.available();
            byte[] buffers = new byte[length];
            inputStream.read(buffers);
            result = new String(buffers);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String readFileText(File file) {
        String result = null;
        // Returns null whenever external storage is not mounted, even for a file outside external
        // storage, and also when the file is missing.
        if (isExternalStorageMounted() && file.exists()) {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                int length = inputStream.available();
                byte[] buffers = new byte[length];
                inputStream.read(buffers);
                result = new String(buffers);
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void appendToFile(File file, String content) {
        // Creates the parent directories and an empty file first, so the append below has a file
        // to open.
        if (!file.exists()) {
            try {
                File dir = file.getParentFile();
                if (!dir.exists()) {
                    if (!dir.mkdirs()) {
                        if (dir.exists()) {
                            dir.delete();
                        }
                    }
                }
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // true opens the stream in append mode, so each call adds to the end. The bytes use
            // the default charset.
            FileOutputStream outputStream = new FileOutputStream(file, true);
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
