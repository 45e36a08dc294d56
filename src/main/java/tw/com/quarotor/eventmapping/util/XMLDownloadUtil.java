/*
 * Downloads the event-mapping XML from a fixed URL into "EventMapping.xml" inside a folder on
 * external storage, returning whether the whole file was read. A percentage is computed from the
 * bytes read and the reported content length as data arrives.
 */
package tw.com.quarotor.eventmapping.util;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class XMLDownloadUtil {
    public static boolean downloadFilterXML(String folderName){
        boolean downloadDone = false;
        int prevProgress = 0;
        try
        {
            URL url = new URL("https://eventdata.example/resource/EventMapping.xml");

            URLConnection connection = url.openConnection();
            connection.connect();
            // The content length serves only as the divisor for the percentage below.
            int fileLength = connection.getContentLength();

            InputStream inputStream = url.openStream();

            File folder = new File(Environment.getExternalStorageDirectory() +
                    folderName);
            // mkdir creates only the last folder level, so any parent folders must already exist.
            if(!folder.exists())
                folder.mkdir();

            // An existing "EventMapping.xml" in the folder is overwritten.
            FileOutputStream fos = new FileOutputStream(folder + "/EventMapping.xml");

            byte[] buffer = new byte[1024];

            long progressValue = 0;
            int progress = 0;
            int filter = 0;

            while(((filter = inputStream.read(buffer)) != -1))
            {
                progressValue += filter;

                // For example, 5120 of 10240 bytes read gives 5120 * 100 / 10240 = 50.
                progress = (int)progressValue * 100/fileLength;

                // Records the latest multiple of ten reached, once per step.
                if((progress % 10 == 0) && (prevProgress != progress))
                {
                    prevProgress = progress;
                }

                fos.write(buffer, 0, filter);
            }
            // Set as soon as the read loop ends, before the streams are closed.
            downloadDone = true;
            inputStream.close();
            fos.close();
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return downloadDone;
    }
}
