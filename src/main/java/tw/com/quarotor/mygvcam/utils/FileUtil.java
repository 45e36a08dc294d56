/*
 * Reads and writes small files on shared storage under a GeoHost folder, and copies bundled assets
 * to disk. getAccountInfo parses a name and password out of a colon-and-comma text file,
 * createRisgerToken writes a one-line XML token record into a new file, and getRisgerToken slices
 * a token back out of a file with that layout. Every method swallows I/O and parsing failures and
 * reports them only through its result (empty strings or false) or, for the asset copy, a printed
 * stack trace. The methods share no state and open their paths fresh on each call.
 */
package tw.com.quarotor.mygvcam.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class FileUtil {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Streams the named asset into outputFile, replacing its contents; on any failure a stack
     * trace is printed and the caller gets no signal, and the output file may be left partly
     * written.
     */
    public static void copyFileFromAssetFolder(final Context context, final String assertFileName, final File outputFile) {
        InputStream myInput;
        FileOutputStream myOutput;
        try {
            myInput = context.getResources().getAssets().open(assertFileName);
            myOutput = new FileOutputStream(outputFile);
            final byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the asset, and only length bytes are written because
            // the last chunk is usually short, e.g. a 2500-byte asset is copied as 1024, 1024 and
            // 452 bytes.
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myInput.close();
            myOutput.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns {name, password} parsed from Portal.txt laid out as "prefix:name,password"; both
     * entries stay empty strings when the file is missing, unreadable or malformed.
     */
    public static String[] getAccountInfo() {
        String user_name="";
        String user_pwd = "";
        File file = new File("/sdcard/GeoHost/Portal.txt");
        FileInputStream testfile;
        String[] returnValue = {user_name,user_pwd};
        if( file.exists()){
            if(file.canRead()) {
                try {
                    testfile = new FileInputStream(file);
                    // available() gives the bytes readable without blocking, which for a local
                    // FileInputStream is the file's remaining length, so the whole file fits in
                    // one buffer.
                    byte[] buffer = new byte[testfile.available()];
                    // The loop stops when read returns -1 at end of file, or 0 when the buffer has
                    // zero length because the file is empty.
                    while (testfile.read(buffer) > 0) {
                    }
                    // Decodes with the platform default charset.
                    String content =  new String(buffer);
                    int start = content.indexOf(":");
                    // throws when ':' is missing
                    content.substring(0, start);
                    int end = content.indexOf(",");
                    // Example: "user:alice,secret" gives start 4 and end 10, so the name is
                    // "alice" and the password is everything after the comma, "secret"; with no
                    // comma end is -1 and substring throws, which the catch below swallows.
                    user_name = content.substring(start+1, end);
                    user_pwd = content.substring(end+1);
                    // Both entries are written only after both substrings succeed, so a malformed
                    // file never yields a name without a password.
                    returnValue[0] = user_name;
                    returnValue[1] = user_pwd;
                } catch (StringIndexOutOfBoundsException e) {
                } catch (IOException e) {


                }
                finally {

                }
                return returnValue;
            } else{

            }
        } else{

        }
        return returnValue;
    }

    /**
     * Creates GeoHost/account_dataName under /sdcard and writes the token record into it; returns
     * true only when the file did not exist before, token is non-empty, the file could be created
     * and the write completed. An existing file is never overwritten and gives false.
     */
    public static boolean createRisgerToken(String token, String mac, String account_dataName) {
        FileOutputStream fos = null;
        File sdcard = new File("/sdcard/");
        if(sdcard.exists()){
            if(sdcard.canWrite()) {

                File folder_file = new File(sdcard.getAbsolutePath() + "/GeoHost");
                if(!folder_file.exists())
                    folder_file.mkdir();
                File file = new File(folder_file.getAbsolutePath() + "/" +account_dataName);
                if(folder_file.exists() && folder_file.canWrite()) {
                    if (!file.exists()) {
                        if(!token.equals("")) {
                            try {
                                // A failed create is ignored here and caught by the
                                // exists/canWrite check that follows.
                                file.createNewFile();
                            } catch (IOException e) {
                            }
                            if (file.exists() && file.canWrite()) {
                                OutputStreamWriter out = null;
                                boolean result = false;
                                try {
                                    fos = new FileOutputStream(file);
                                    out = new OutputStreamWriter(fos, "UTF-8");

                                    // Example: token "abc" and mac "m1" give <guid="abc"><hc
                                    // mac="m1" state="on"/></guid> as a single line with no XML
                                    // declaration.
                                    String strData = "<guid=\"" + token + "\"><hc mac=\"" + mac + "\" state=\"on\"/></guid>";
                                    out.write(strData);
                                    // result is set before the flush and close in finally, so a
                                    // failure while closing still returns true.
                                    result = true;
                                } catch (FileNotFoundException e) {

                                } catch (IOException e) {

                                } finally {
                                    if (out != null) {
                                        try {
                                            out.flush();
                                            out.close();
                                        } catch (IOException e) {

                                        }
                                    }
                                }
                                return result;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else{
                    return false;
                }
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Returns the token stored in Register.xml, or "" when the file is missing, unreadable or
     * lacks the expected layout.
     */
    public static String getRisgerToken() {
        String token = "";
        File file = new File("/sdcard/GeoHost/Register.xml");
        FileInputStream testfile;
        if( file.exists()){
            if(file.canRead()) {
                try {
                    testfile = new FileInputStream(file);
                    byte[] buffer = new byte[testfile.available()];
                    while (testfile.read(buffer) > 0) {
                    }
                    String content =  new String(buffer);
                    int end = content.indexOf("<hc mac=");
                    // For a file in the layout createRisgerToken writes, index 7 skips the seven
                    // characters <guid=" and end-2 drops the "> before <hc mac=, leaving just the
                    // token; if the marker is absent end is -1 and substring throws, which is
                    // caught so "" is returned.
                    token = content.substring(7, end-2);
                } catch (StringIndexOutOfBoundsException e) {
                } catch (IOException e) {


                }
                finally {

                }
                return token;
            } else{

            }
        } else{

        }
        return token;
    }

}
