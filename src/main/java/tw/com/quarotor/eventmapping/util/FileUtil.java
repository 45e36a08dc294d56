/*
 * Copies bundled asset files to storage, either one asset to a given path or every file listed
 * under an asset folder into a destination directory. The folder copy also leaves an empty
 * ".nomedia" file in the destination.
 */
package tw.com.quarotor.eventmapping.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil
{

	private static final String TAG = "FileUtil";

	/**
	 * assetFolderName is the asset path of a single file and destFileName is the full target path;
	 * an existing file there is overwritten. Any I/O error is printed and the method returns
	 * normally.
	 */
	public static void copyFileFromAssetFolder (Context context, String assetFolderName, String destFileName)
	{

		try
		{
			Resources r = context.getResources();
			InputStream is = r.getAssets().open(assetFolderName);
			File file = new File(destFileName);
			FileOutputStream fos = new FileOutputStream(file);

			byte[] buffer = new byte[1024];
			int read;
			// Copies in 1 KB chunks until read returns -1 at end of stream.
			while ((read = is.read(buffer)) != -1)
			{
				fos.write(buffer, 0, read);
			}
			is.close();
			fos.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void copyFilesFromAssetFolder(Context context, String sourceFolder, File destinationFolder) {
		AssetManager assetManager = context.getAssets();
		String[] files = null;
		try {
			// If the asset folder cannot be listed the method returns at once, so no files are
			// copied and no ".nomedia" file is made.
			files = assetManager.list(sourceFolder);
		}
		catch (IOException e) {
			e.printStackTrace();
			return;
		}
		for (String filename : files) {
			// Each file has its own try, so a failure on one is printed and the loop goes on with
			// the next.
			try {
				InputStream in = assetManager.open(sourceFolder + File.separator + filename);
				File outFile = new File(destinationFolder, filename);
				OutputStream out = new FileOutputStream(outFile);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				in.close();
				out.flush();
				out.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The ".nomedia" marker tells the Android media scanner to skip this folder; it is created
		// only when it does not already exist.
		File nomedia = new File(destinationFolder + File.separator + ".nomedia");
		if (!nomedia.exists()) {
			try {
				nomedia.createNewFile();
				Log.d(TAG, "Create .nomedia file");
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
