package com.elrizo.customer.util;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saving downloaded files.
 */
public class FileUtil {

    /**
     * Copies the stream into the app's files directory under the given name, replacing a file of
     * that name, and returns the file's Uri. Both streams are closed.
     */
    public static Uri getFileUriFromInputStream(Context context, InputStream inputStream, String fileName) throws IOException {
        File outputFile = new File(context.getFilesDir(), fileName);
        OutputStream outputStream;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
        } catch (IOException e) {
            inputStream.close();
            throw e;
        }
        try {
            byte[] data = new byte[1024];
            int count;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
        } finally {
            outputStream.close();
            inputStream.close();
        }
        return Uri.fromFile(outputFile);
    }
}
