/*
 * Fetches a URL with a plain GET and returns the response body as text. getRedirectUrlForRpbEvent
 * opens the connection with short timeouts, and only on HTTP 200 hands the stream to
 * changeInputStream, which drains it into memory and decodes it as UTF-8. Every failure leads to
 * null from the public method, and the connection is always disconnected in finally.
 */
package tw.com.quarotor.mygvcam.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final String TAG = HttpUtils.class.getSimpleName();

    private static final String ENCODE = "utf-8";
    /**
     * Returns the body of a 200 response as the text itself, null for any other status or on any
     * exception; the body is not parsed, so any trimming is left to the caller.
     */
    public static String getRedirectUrlForRpbEvent(String recoedUrl) {
        HttpURLConnection httpURLConnection = null;
        URL url = null;
        int responseCode = -1;
        String urlString = null;
        try {
            url = new URL (recoedUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");// 提交模式
            // Waits up to 5 seconds between reads once connected and up to 10 seconds to connect.
            httpURLConnection.setReadTimeout(5*1000);
            httpURLConnection.setConnectTimeout(10 * 1000);

            responseCode = httpURLConnection.getResponseCode();
            if(responseCode == httpURLConnection.HTTP_OK){
                InputStream input = httpURLConnection.getInputStream();
                urlString = changeInputStream(input);
            }
            else {
                Log.d(TAG, "redirectUrl 取得rpb url 失敗" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (httpURLConnection!=null) {
                httpURLConnection.disconnect();
            }
        }

        return urlString;
    }
    /**
     * Reads the stream to its end in 1 KB chunks and decodes it as UTF-8; returns "" for a null
     * stream or when reading fails, since the result is assigned only after the full read.
     */
    private static String changeInputStream( InputStream inputStream) {
        String jsonString = "";
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        if (inputStream != null) {
            try {
                while ((len = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, len);
                }
                jsonString = new String(outputStream.toByteArray(), ENCODE);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("text", "Http_Client.changeInputStream.IOException=" + e.toString());
            }
        }
        return jsonString;
    }
}
