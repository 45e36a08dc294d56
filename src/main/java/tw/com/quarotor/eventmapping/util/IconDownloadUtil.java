/*
 * Downloads one icon from a URL into a file under external storage and reports whether the
 * download completed.
 */
package tw.com.quarotor.eventmapping.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class IconDownloadUtil
{
	/**
	 * Returns true only after the whole stream has been written and the output closed; any
	 * IOException leaves it false.
	 */
	public static boolean downloadIcon(String icon, String folder_name, String folder_main)
	{
		boolean downloadJustOnceFlag = false;
		InputStream input = null;
		OutputStream output = null;
		try
		{

			URL url = new URL(icon);
			input = new BufferedInputStream(url.openStream(), 10 * 1024);
			// folder_main is the file name inside the folder, and folder_name needs a leading
			// separator because it is joined to the storage path as plain text.
			File outputfd = new File(Environment.getExternalStorageDirectory() + folder_name, folder_main);
			output = new FileOutputStream(outputfd);

			byte[] data = new byte[20 * 1000];

			int count = 0;
			while((count = input.read(data)) != -1)
				output.write(data, 0 , count);

			output.close();
			downloadJustOnceFlag = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return downloadJustOnceFlag;
	}
}
