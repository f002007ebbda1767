/*
 * Creates uniquely named JPEG files in an "uploads" folder of the app cache and exposes them as
 * FileProvider content URIs. copyToCache copies a content URI's bytes into such a file and returns
 * its absolute path, or null when opening or copying fails.
 */
package app.util2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Helper class for arranging uploads.
 */

public class UploadFileHelper {

    private final Context context;

    public UploadFileHelper(Context context) {
        this.context = context;
    }

    /**
     * A random UUID keeps repeated captures or copies from overwriting each other.
     */
    private String randomFileName() {
        return UUID.randomUUID().toString();
    }

    private File getUploadFile(String title) {
        // Creates the folder if it is missing; the result of mkdir is not checked before the file
        // is returned.
        File mediaStorageDir = new File(context.getCacheDir(), "uploads");
        mediaStorageDir.mkdir();
        return new File(mediaStorageDir, title);
    }

    public File createImageFile() {
        return getUploadFile(String.format("%s%s", randomFileName(), ".jpg"));
    }

    /**
     * Streams the source into a new cache file in 4 KiB chunks, and try-with-resources closes both
     * streams. A null input stream leaves the new file empty, but its path is still returned.
     */
    public String copyToCache(Uri sourceUri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            InputStream in = resolver.openInputStream(sourceUri);
            File destinationFile = createImageFile();
            try (in; OutputStream out = new FileOutputStream(destinationFile)) {
                byte[] buffer = new byte[4 * 1024];
                int read;
                if (in != null) {
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.flush();
                return destinationFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Uri getFileUri(File file) {
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException if no provider with that authority covers the file.
        return FileProvider.getUriForFile(context, String.format("%s%s", context.getPackageName(), ".provider"), file);
    }

}
