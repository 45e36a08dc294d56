/*
 * Static helpers that create folders, copy and delete folder trees, and register new pictures with
 * the media store. The copy and delete walks recurse through listFiles and stop quietly wherever a
 * folder cannot be listed. Most other calls ignore the boolean results of mkdirs and delete, so a
 * failure only shows up in later reads or writes.
 */
package tw.com.quarotor.module.liveview.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and folder helpers used by the live view module and the app.
 */
public class FileUtil {

    /**
     * Adds an entry for a new picture to the media store, in Pictures/folder, and returns its
     * content uri; the picture itself is written later through that uri.
     */
    public static Uri createPictureUri(Context context, String mimeType, String displayName, String folder) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // From Android 10 the media store places the file by RELATIVE_PATH and makes the folder
        // itself. Before that the absolute path goes into DATA, so the folder is created here
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, displayName).getAbsolutePath());
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A refused insert returns null; it becomes an IOException, so callers never receive a
        // null uri.
        if (uri == null) {
            throw new IOException("MediaStore insert failed for " + displayName);
        }
        return uri;
    }

    /**
     * True when external storage is mounted and the folder exists afterwards (it is created when
     * missing).
     */
    public static boolean checkSdCard(String dirPath) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File dir = new File(dirPath);
        // exists is checked first because mkdirs returns false for a folder that already exists.
        return dir.exists() || dir.mkdirs();
    }

    public static void mkDirs(String dirPath) {
        // Whether the folder could be made is not reported; checkSdCard returns that.
        new File(dirPath).mkdirs();
    }

    public static void delFile(String filePath) {
        new File(filePath).delete();
    }

    /**
     * Copies every file and sub folder of fromDir into toDir, which is created when missing.
     */
    public static void copyFolder(String fromDir, String toDir) {
        File[] files = new File(fromDir).listFiles();
        // listFiles is null when fromDir is missing or not a folder, and then toDir is not created
        // either.
        if (files == null) {
            return;
        }
        new File(toDir).mkdirs();
        for (File file : files) {
            // A file of the same name in toDir is overwritten, because FileOutputStream truncates
            // it.
            File target = new File(toDir, file.getName());
            if (file.isDirectory()) {
                copyFolder(file.getAbsolutePath(), target.getAbsolutePath());
            } else {
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                } catch (IOException e) {
                    // A failed file is only logged and the walk goes on, so a copy can end
                    // incomplete without the caller being told.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static void deleteAllFolderAndFiles(String dirPath) {
        // The contents go first, because File.delete only removes an empty folder.
        delAllFile(dirPath);
        new File(dirPath).delete();
    }

    /**
     * Empties the folder (files and sub folders) but keeps the folder itself.
     */
    public static void delAllFile(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Sub folders go through deleteAllFolderAndFiles, which calls back here for their
                // contents, so the two methods recurse through the whole tree.
                deleteAllFolderAndFiles(file.getAbsolutePath());
            } else {
                file.delete();
            }
        }
    }
}
