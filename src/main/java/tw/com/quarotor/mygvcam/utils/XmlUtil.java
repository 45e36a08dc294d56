/*
 * Reads and writes the app's XML settings files for camera hosts, fisheye view settings and SMB
 * storage targets. Reading uses a DOM parser, writing uses Android's XmlSerializer. Each reader
 * opens a path, collects hostcfg or storage elements by tag name and copies their attributes onto
 * beans; getDataFromXml and getStorageDataFromXml decrypt stored credentials through
 * EncryptionUtil. createXmlFile and createStorageXmlFile do the reverse, encrypting credentials
 * and writing one element per bean under a host root, with attribute names that those two readers
 * read back. convertStringToFloatArray parses the comma-separated float lists the writers produce;
 * readers swallow failures and writers only log them.
 */
package tw.com.quarotor.mygvcam.utils;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.mygvcam.bean.MyStorageSettingBean;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;

/**
 * Holds only static helpers and no state between calls, so each reader parses its file again and
 * each writer rewrites its file completely.
 */
public class XmlUtil
{
    /**
     * Log tag used by most messages here; createCamAppXmlFile and one message in createXmlFile log
     * under their own literal tags instead.
     */
    private final static String TAG = "XmlUtil";

    /**
     * Parses every hostcfg element in the file at myPathStr into a MyDeviceInfoBean with
     * connection details, decrypted credentials and a FisheyeControllerInfoBean built from the
     * fisheye attributes, in the layout createXmlFile writes. The result is never null: a missing
     * file or malformed XML gives an empty list, and any Throwable inside the loop ends it while
     * keeping the devices already added.
     */
    public static List<MyDeviceInfoBean> getDataFromXml(String myPathStr) {
        List<MyDeviceInfoBean> hostModelArrayList = new ArrayList<>();
        NodeList nodes;
        File file = new File(myPathStr);
        FileInputStream fis;
            try {
                // A missing path throws FileNotFoundException here, which the outer Throwable
                // catch turns into an empty result.
                fis = new FileInputStream(file);
                DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = dbfactory.newDocumentBuilder();
                // getElementsByTagName searches the whole tree in document order, so hostcfg
                // elements are found at any depth, not only directly under the root.
                Document document = builder.parse(fis, null);
                nodes = document.getElementsByTagName("hostcfg");

                // One MyDeviceInfoBean per hostcfg element, added in document order.
                for (int i = 0; i < nodes.getLength(); i++) {
                    float[] quad_pan;
                    float[] quad_tilt;
                    float[] quad_zoom;
                    float[] panorama_360_pan;
                    float[] panorama_360_tilt;
                    float[] panorama_360_zoom;
                    float panorama_180_pan;
                    float ptz_pan;
                    float ptz_tilt;
                    float ptz_zoom;
                    float source_filter_cenrerX;
                    float source_filter_centerY;
                    float source_filter_cirlceRadius;
                    int mount_type;
                    int view_mode;

                    MyDeviceInfoBean myDeviceInfoBean = new MyDeviceInfoBean();
                    // getAttribute returns an empty string, not null, for an absent attribute, so
                    // a missing field becomes "" in the bean.
                    myDeviceInfoBean.setHostname(((Element) nodes.item(i)).getAttribute("hostname"));
                    myDeviceInfoBean.setIp(((Element) nodes.item(i)).getAttribute("ip"));
                    myDeviceInfoBean.setMac(((Element) nodes.item(i)).getAttribute("mac"));
                    myDeviceInfoBean.setModelID(((Element) nodes.item(i)).getAttribute("modelID"));
                    myDeviceInfoBean.setCameraIndex(((Element) nodes.item(i)).getAttribute("cameraIndex"));
                    myDeviceInfoBean.setWebPort(((Element) nodes.item(i)).getAttribute("webPort"));
                    myDeviceInfoBean.setCommandPort(((Element) nodes.item(i)).getAttribute("commandPort"));
                    String decryption_name = "";
                    String decryption_password = "";
                    String name = ((Element) nodes.item(i)).getAttribute("name");
                    String password = ((Element) nodes.item(i)).getAttribute("password");
                    // Both values are decrypted in one try: if the name fails, both stay empty; if
                    // only the password fails, the decrypted name is kept and the password stays
                    // empty. The device is still added either way.
                    try {
                        decryption_name = EncryptionUtil.decrypt(name);
                        decryption_password = EncryptionUtil.decrypt(password);
                    } catch (Exception e) {
                        Log.e(TAG , "解密失敗!!!!");
                        e.printStackTrace();
                    }
                    myDeviceInfoBean.setUsername(decryption_name);
                    myDeviceInfoBean.setPassword(decryption_password);

                    // Only the lengths of these arrays are used below, fixing four entries for
                    // quad and three for panorama_360; the defaults passed with them are 0 for pan
                    // and tilt and 100 for zoom.
                    float[] quad_pan_init_value = new float[]{0f, 0f, 0f, 0f};
                    float[] quad_tilt_init_value = new float[]{0f, 0f, 0f, 0f};
                    float[] quad_zoom_init_value = new float[]{100f, 100f, 100f, 100f};
                    float[] panorama_360_pan_init_value = new float[]{0f, 0f, 0f};
                    float[] panorama_360_tilt_init_value = new float[]{0f, 0f, 0f};
                    float[] panorama_360_zoom_init_value = new float[]{100f, 100f, 100f};

                    String quad_pans = ((Element) nodes.item(i)).getAttribute("quad_pan");
                    // A value such as "0.0, 10.5, 0.0, 0.0" becomes four floats; an absent or
                    // short attribute makes every entry the default, not only the missing ones.
                    quad_pan = convertStringToFloatArray(0f, quad_pan_init_value.length, quad_pans);

                    String quad_tilts = ((Element) nodes.item(i)).getAttribute("quad_tilt");
                    quad_tilt = convertStringToFloatArray(0f, quad_tilt_init_value.length, quad_tilts);

                    String quad_zooms = ((Element) nodes.item(i)).getAttribute("quad_zoom");
                    quad_zoom = convertStringToFloatArray(100f, quad_zoom_init_value.length, quad_zooms);

                    String panorama_360_pans = ((Element) nodes.item(i)).getAttribute("panorama_360_pan");
                    panorama_360_pan = convertStringToFloatArray(0f, panorama_360_pan_init_value.length, panorama_360_pans);

                    String panorama_360_tilts = ((Element) nodes.item(i)).getAttribute("panorama_360_tilt");
                    panorama_360_tilt = convertStringToFloatArray(0f, panorama_360_tilt_init_value.length, panorama_360_tilts);

                    String panorama_360_zooms = ((Element) nodes.item(i)).getAttribute("panorama_360_zoom");
                    panorama_360_zoom = convertStringToFloatArray(100f, panorama_360_zoom_init_value.length, panorama_360_zooms);

                    // An absent attribute is "" and Float.parseFloat("") throws
                    // NumberFormatException, so each scalar falls back to its default: 0 for pan
                    // and tilt, 100 for zoom.
                    try {
                        panorama_180_pan = Float.parseFloat((((Element) nodes.item(i)).getAttribute("panorama_180_pan")));
                    } catch (NumberFormatException exception) {
                        panorama_180_pan = 0;
                        exception.printStackTrace();
                    }
                    try {
                        ptz_pan = Float.parseFloat((((Element) nodes.item(i)).getAttribute("ptz_pan")));
                    } catch (NumberFormatException exception) {
                        ptz_pan = 0;
                        exception.printStackTrace();
                    }

                    try {
                        ptz_tilt = Float.parseFloat((((Element) nodes.item(i)).getAttribute("ptz_tilt")));
                    } catch (NumberFormatException exception) {
                        ptz_tilt = 0;
                        exception.printStackTrace();
                    }


                    try {
                        ptz_zoom = Float.parseFloat((((Element) nodes.item(i)).getAttribute("ptz_zoom")));
                    } catch (NumberFormatException exception) {
                        ptz_zoom = 100;
                        exception.printStackTrace();
                    }

                    // The source circle defaults to a centre of (0.5, 0.5) and a radius of 0.25.
                    // The attribute names keep the cirlceCenter and cirlceRadius spelling the
                    // writers use; renaming one side alone would make every read fall back to
                    // these defaults.
                    try {
                        source_filter_cenrerX = Float.parseFloat((((Element) nodes.item(i)).getAttribute("source_filter_cirlceCenter_x")));
                    } catch (NumberFormatException exception) {
                        source_filter_cenrerX = 0.5f;
                        exception.printStackTrace();

                    }
                    try {
                        source_filter_centerY = Float.parseFloat((((Element) nodes.item(i)).getAttribute("source_filter_cirlceCenter_y")));
                    } catch (NumberFormatException exception) {
                        source_filter_centerY = 0.5f;
                        exception.printStackTrace();

                    }
                    try {
                        source_filter_cirlceRadius = Float.parseFloat((((Element) nodes.item(i)).getAttribute("source_filter_cirlceRadius")));
                    } catch (NumberFormatException exception) {
                        source_filter_cirlceRadius = 0.25f;
                        exception.printStackTrace();

                    }

                    // mount_type and view_mode hold enum ordinals written by the writers; an
                    // unparsable value falls back to 0 and still goes through the
                    // GeolibFisheyeObjectKey conversion below.
                    try {
                        mount_type = Integer.parseInt((((Element) nodes.item(i)).getAttribute("mount_type")));
                    } catch (NumberFormatException exception) {
                        mount_type = 0;
                        exception.printStackTrace();

                    }

                    try {
                        view_mode = Integer.parseInt((((Element) nodes.item(i)).getAttribute("view_mode")));
                    } catch (NumberFormatException exception) {
                        view_mode = 0;
                        exception.printStackTrace();

                    }
                    // Each hostcfg gets fresh sub-objects and freshly parsed arrays, so beans in
                    // the returned list share no arrays or nested settings.
                    FisheyeControllerInfoBean fisheyeControllerInfoBean = new FisheyeControllerInfoBean();
                    FisheyeControllerInfoBean.Quad quad = new FisheyeControllerInfoBean.Quad();
                    quad.setPan(quad_pan);
                    quad.setTilt(quad_tilt);
                    quad.setZoom(quad_zoom);

                    FisheyeControllerInfoBean.Panorama_360 panorama360 = new FisheyeControllerInfoBean.Panorama_360();
                    panorama360.setPan(panorama_360_pan);
                    panorama360.setTilt(panorama_360_tilt);
                    panorama360.setZoom(panorama_360_zoom);

                    FisheyeControllerInfoBean.Panorama_180 panorama180 = new FisheyeControllerInfoBean.Panorama_180();
                    panorama180.setPan(panorama_180_pan);

                    FisheyeControllerInfoBean.Ptz  ptz = new FisheyeControllerInfoBean.Ptz();
                    ptz.setPan(ptz_pan);
                    ptz.setTilt(ptz_tilt);
                    ptz.setZoom(ptz_zoom);

                    FisheyeControllerInfoBean.Source_filter source_filter = new FisheyeControllerInfoBean.Source_filter();
                    source_filter.setCenter_x(source_filter_cenrerX);
                    source_filter.setCenter_y(source_filter_centerY);
                    source_filter.setRadius(source_filter_cirlceRadius);

                    fisheyeControllerInfoBean.setPanorama_180(panorama180);
                    fisheyeControllerInfoBean.setPanorama_360(panorama360);
                    fisheyeControllerInfoBean.setPtz(ptz);
                    fisheyeControllerInfoBean.setQuad(quad);
                    fisheyeControllerInfoBean.setSource_filter(source_filter);
                    // Because the writers store ordinal(), the order of the enum constants and
                    // these conversions must stay in step, or saved files will load a different
                    // mode or mount type.
                    fisheyeControllerInfoBean.setView_mode(GeolibFisheyeObjectKey.conversion_viewMode(view_mode));
                    fisheyeControllerInfoBean.setMount_type(GeolibFisheyeObjectKey.conversion_mountType((mount_type)));
                    myDeviceInfoBean.setFisheyeControllerInfo(fisheyeControllerInfoBean);
                    hostModelArrayList.add(myDeviceInfoBean);
                }

            } catch (Throwable all) {

            }
        // Reached both on success and after any caught Throwable, so callers get an empty or
        // partial list instead of an exception.
        return hostModelArrayList;
    }

    /**
     * Reads the older hostcfg layout, where name and password are plain text and the command port
     * is in a port attribute. Only hostname, ip, credentials and command port are set and no
     * fisheye settings are attached. Failures behave as in getDataFromXml: an empty or partial
     * list, never null.
     */
    public static List<MyDeviceInfoBean> getDataFromOldXml(String myPathStr) {
        List<MyDeviceInfoBean> hostModelArrayList = new ArrayList<>();
        NodeList nodes;
        FileInputStream fis;
        File file = new File(myPathStr);
        try {
            fis = new FileInputStream(file);
            DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            Document document = builder.parse(fis, null);
            nodes = document.getElementsByTagName("hostcfg");

            for (int i = 0; i < nodes.getLength(); i++) {
                MyDeviceInfoBean myDeviceInfoBean = new MyDeviceInfoBean();
                myDeviceInfoBean.setHostname(((Element) nodes.item(i)).getAttribute("hostname"));
                myDeviceInfoBean.setIp(((Element) nodes.item(i)).getAttribute("ip"));
                // Copied as stored, with no EncryptionUtil call, unlike getDataFromXml.
                myDeviceInfoBean.setPassword(((Element) nodes.item(i)).getAttribute("password"));
                myDeviceInfoBean.setUsername(((Element) nodes.item(i)).getAttribute("name"));
                // This layout's port attribute becomes the command port; no web port is read.
                myDeviceInfoBean.setCommandPort(((Element) nodes.item(i)).getAttribute("port"));
                hostModelArrayList.add(myDeviceInfoBean);
            }
        } catch (Throwable all) {

        }
        return hostModelArrayList;
    }

    /**
     * Parses every storage element into a MyStorageSettingBean with SMB host name, path and
     * decrypted credentials, matching the layout createStorageXmlFile writes. Errors are swallowed
     * as in the other readers, giving an empty or partial list.
     */
    public static List<MyStorageSettingBean> getStorageDataFromXml(String myPathStr) {
        List<MyStorageSettingBean> storageSettingModelArrayList = new ArrayList<>();
        NodeList nodes;
        FileInputStream fis;
        File file = new File(myPathStr);
        try {
            fis = new FileInputStream(file);
            DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            Document document = builder.parse(fis, null);
            // The writer places storage elements under a root named host, but lookup is by tag
            // name anywhere in the tree, so the root name is never checked.
            nodes = document.getElementsByTagName("storage");

            // One bean per storage element, in document order.
            for (int i = 0; i < nodes.getLength(); i++) {
                MyStorageSettingBean myStorageSettingBean  = new MyStorageSettingBean();
                myStorageSettingBean.setStorage_name(((Element) nodes.item(i)).getAttribute("storage_name"));
                myStorageSettingBean.setSmb_hostname(((Element) nodes.item(i)).getAttribute("smb_hostname"));
                myStorageSettingBean.setSmb_path(((Element) nodes.item(i)).getAttribute("smb_path"));
                String decryption_name = "";
                String decryption_password = "";
                // The attributes are named username and password, while the bean fields are
                // smb_username and smb_password.
                String name = ((Element) nodes.item(i)).getAttribute("username");
                String password = ((Element) nodes.item(i)).getAttribute("password");
                // Same rule as for devices: a failure on the username leaves both empty, a failure
                // on the password keeps the decrypted username.
                try {
                    decryption_name = EncryptionUtil.decrypt(name);
                    decryption_password = EncryptionUtil.decrypt(password);
                } catch (Exception e) {
                    Log.e(TAG , "解密失敗!!!!");
                    e.printStackTrace();
                }
                myStorageSettingBean.setSmb_username(decryption_name);
                myStorageSettingBean.setSmb_password(decryption_password);
                storageSettingModelArrayList.add(myStorageSettingBean);
            }

        } catch (Throwable all) {

        }
        return storageSettingModelArrayList;
    }

    /**
     * Writes hostListTmp as a complete device file: a host root holding one hostcfg element per
     * bean, credentials encrypted and fisheye settings flattened into attributes, in the layout
     * getDataFromXml reads. Every entry must carry a FisheyeControllerInfoBean with all
     * sub-objects, view mode and mount type set, since each is dereferenced. I/O errors are
     * logged, not thrown, and true is returned on every normal return.
     */
    public static boolean createXmlFile(File xmlFile, List<MyDeviceInfoBean> hostListTmp) {

        // createNewFile only makes an empty file when none exists; the FileOutputStream opened
        // next truncates any existing file, so earlier contents never survive a call.
        if (!xmlFile.exists()) {

            try {

                xmlFile.createNewFile();

            } catch (IOException e) {
                Log.e(TAG, "IOException:exception in createNewFile() method");
                e.printStackTrace();
            }
        }
        //we have to bind the new file with a FileOutputStream
        FileOutputStream fileos = null;
        try {
            fileos = new FileOutputStream(xmlFile);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException:can't create FileOutputStream");
            e.printStackTrace();
        }
        // setOutput must come before startDocument, and each startTag needs a matching endTag in
        // reverse order.
        XmlSerializer serializer = Xml.newSerializer();

        try {
            serializer.setOutput(fileos, "UTF-8");
            // A null encoding here takes the UTF-8 given to setOutput; true marks the declaration
            // standalone.
            serializer.startDocument(null, true);
            serializer.startTag(null, "host");

            // Entries are written in list order, which becomes their order when read back.
            for (int i = 0; i < hostListTmp.size(); i++) {
                MyDeviceInfoBean myDeviceInfoBean = hostListTmp.get(i);
                // Null fields are written as empty strings, so each of these attributes is present
                // even when the bean field is null.
                String hostname = myDeviceInfoBean.getHostname() != null ? myDeviceInfoBean.getHostname() : "";
                String ip = myDeviceInfoBean.getIp() != null ? myDeviceInfoBean.getIp() : "";
                String mac = myDeviceInfoBean.getMac() != null ? myDeviceInfoBean.getMac() : "";
                String webPort = myDeviceInfoBean.getWebPort() != null ? myDeviceInfoBean.getWebPort() : "";
                String commandPort = myDeviceInfoBean.getCommandPort() != null ? myDeviceInfoBean.getCommandPort() : "";
                String modelID = myDeviceInfoBean.getModelID() != null ? myDeviceInfoBean.getModelID() : "";
                String cameraIndex = myDeviceInfoBean.getCameraIndex() != null ? myDeviceInfoBean.getCameraIndex() : "";
                String name = myDeviceInfoBean.getUsername() != null ? myDeviceInfoBean.getUsername() : "";
                String password = myDeviceInfoBean.getPassword() != null ? myDeviceInfoBean.getPassword() : "";
                String encryption_name = "";
                String encryption_password = "";
                // If encryption fails, the failed attribute and any after it stay empty while the
                // entry is still written.
                try {
                    encryption_name = EncryptionUtil.encrypt(name);
                    encryption_password = EncryptionUtil.encrypt(password);
                } catch (Exception e) {
                    Log.e(TAG , "加密失敗!!!!");
                    e.printStackTrace();
                }
                float[] quad_pan_init_value = new float[]{0f, 0f, 0f, 0f};//預設為0
                float[] quad_tilt_init_value = new float[]{0f, 0f, 0f, 0f};//預設為0
                float[] quad_zoom_init_value = new float[]{100f, 100f ,100f, 100f};//預設為100
                float[] panorama_360_pan_init_value = new float[]{0f, 0f, 0f};//預設為0
                float[] panorama_360_tilt_init_value = new float[]{0f, 0f, 0f};//預設為0
                float[] panorama_360_zoom_init_value = new float[]{100f, 100f, 100f};//預設為100

                // Reads back the same nested objects that getDataFromXml builds, field for field.
                FisheyeControllerInfoBean fisheyeControllerInfoBean = myDeviceInfoBean.getFisheyeControllerInfo();

                FisheyeControllerInfoBean.Quad quad = fisheyeControllerInfoBean.getQuad();
                FisheyeControllerInfoBean.Panorama_360 panorama_360 = fisheyeControllerInfoBean.getPanorama_360();
                FisheyeControllerInfoBean.Panorama_180 panorama_180 = fisheyeControllerInfoBean.getPanorama_180();
                FisheyeControllerInfoBean.Ptz  ptz = fisheyeControllerInfoBean.getPtz();
                FisheyeControllerInfoBean.Source_filter source_filter = fisheyeControllerInfoBean.getSource_filter();
                GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE myViewModel = fisheyeControllerInfoBean.getView_mode();
                GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE myMountType = fisheyeControllerInfoBean.getMount_type();



                float[] quad_pans = quad.getPan();
                float[] quad_tilts = quad.getTilt();
                float[] quad_zooms = quad.getZoom();
                float[] panorama_360_pans = panorama_360.getPan();
                float[] panorama_360_tilts = panorama_360.getTilt();
                float[] panorama_360_zooms = panorama_360.getZoom();
                float panorama_180_pans = panorama_180.getPan();
                float ptz_pans = ptz.getPan();
                float ptz_tilts = ptz.getTilt();
                float ptz_zooms = ptz.getZoom();


                float source_filter_cenrerX = source_filter.getCenter_x();
                float source_filter_centerY = source_filter.getCenter_y();
                float source_filter_cirlceRadius =  source_filter.getRadius();

                // Enums are stored as ordinal numbers, so the third constant is written as "2";
                // reordering the constants of GEO_FISHEYE_VIEW_MODE or GEO_FISHEYE_MOUNT_TYPE
                // changes what stored numbers mean.
                int view_mode = myViewModel.ordinal();
                int mount_type = myMountType.ordinal();

                serializer.startTag(null, "hostcfg");
                // The fixed type attribute is written for each entry; getDataFromXml does not read
                // it.
                serializer.attribute(null, "type", "IPCam");
                serializer.attribute(null, "hostname", hostname);
                serializer.attribute(null, "ip", ip);
                serializer.attribute(null, "webPort", webPort);
                // Only encrypted credentials reach the file; getDataFromXml decrypts these two
                // attributes.
                serializer.attribute(null, "name", encryption_name);
                serializer.attribute(null, "password", encryption_password);
                serializer.attribute(null, "commandPort", commandPort);
                serializer.attribute(null, "modelID", modelID);
                serializer.attribute(null, "cameraIndex", cameraIndex);
                serializer.attribute(null, "mac", mac);
                // Arrays.toString gives "[0.0, 0.0, 0.0, 0.0]"; stripping the brackets leaves
                // "0.0, 0.0, 0.0, 0.0", which convertStringToFloatArray splits on commas and
                // Float.parseFloat accepts despite the leading spaces.
                serializer.attribute(null, "quad_pan", Arrays.toString(quad_pans).replace("[","").replace("]",""));
                serializer.attribute(null, "quad_tilt", Arrays.toString(quad_tilts).replace("[","").replace("]",""));
                serializer.attribute(null, "quad_zoom", Arrays.toString(quad_zooms).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_360_pan", Arrays.toString(panorama_360_pans).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_360_tilt", Arrays.toString(panorama_360_tilts).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_360_zoom", Arrays.toString(panorama_360_zooms).replace("[","").replace("]",""));
                // Concatenating with "" uses Float.toString, so 100 becomes "100.0", which
                // Float.parseFloat reads back to the same value.
                serializer.attribute(null, "panorama_180_pan", panorama_180_pans + "");
                serializer.attribute(null, "ptz_pan", ptz_pans + "");
                serializer.attribute(null, "ptz_tilt", ptz_tilts + "");
                serializer.attribute(null, "ptz_zoom", ptz_zooms + "");

                // These names must match those read in getDataFromXml character for character,
                // misspellings included.
                serializer.attribute(null, "source_filter_cirlceCenter_x", source_filter_cenrerX + "");
                serializer.attribute(null, "source_filter_cirlceCenter_y", source_filter_centerY + "");
                serializer.attribute(null, "source_filter_cirlceRadius", source_filter_cirlceRadius + "");
                serializer.attribute(null, "mount_type", mount_type + "");
                serializer.attribute(null, "view_mode", view_mode + "");
                serializer.endTag(null, "hostcfg");

            }
            // Closes the root, then endDocument finishes the document and flush pushes buffered
            // text into fileos before it is closed.
            serializer.endTag(null, "host");
            serializer.endDocument();
            serializer.flush();
            fileos.close();
        } catch (IOException e) {
            Log.e("Exception", "error occurred while creating xml file");
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Writes storageListTmp as storage elements under a host root, encrypting SMB credentials, in
     * the layout getStorageDataFromXml reads. The file is truncated and fully rewritten; I/O
     * errors are logged and true is returned on every normal return.
     */
    public static boolean createStorageXmlFile(File xmlFile, List<MyStorageSettingBean> storageListTmp) {

        if (!xmlFile.exists()) {

            try {

                xmlFile.createNewFile();

            } catch (IOException e) {
                Log.e(TAG, "IOException:exception in createNewFile() method");
                e.printStackTrace();
            }
        }
        //we have to bind the new file with a FileOutputStream
        FileOutputStream fileos = null;
        try {
            fileos = new FileOutputStream(xmlFile);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "FileNotFoundException:can't create FileOutputStream");
            e.printStackTrace();
        }
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(fileos, "UTF-8");
            serializer.startDocument(null, true);
            serializer.startTag(null, "host");
            // Storage entries are written in list order, which the reader keeps.
            for (int i = 0; i < storageListTmp.size(); i++) {
                MyStorageSettingBean myStorageSettingBean = storageListTmp.get(i);
                // Nulls become empty strings so every storage element carries all five attributes.
                String storage_name = myStorageSettingBean.getStorage_name() != null ? myStorageSettingBean.getStorage_name() : "";
                String smb_hostname = myStorageSettingBean.getSmb_hostname() != null ? myStorageSettingBean.getSmb_hostname() : "";
                String smb_path = myStorageSettingBean.getSmb_path() != null ? myStorageSettingBean.getSmb_path() : "";
                String smb_username = myStorageSettingBean.getSmb_username() != null ? myStorageSettingBean.getSmb_username() : "";
                String smb_password = myStorageSettingBean.getSmb_password() != null ? myStorageSettingBean.getSmb_password() : "";
                String encryption_smb_username = "";
                String encryption_smb_password = "";
                // If encryption fails, the failed attribute and any after it stay empty while the
                // element is still written.
                try {
                    encryption_smb_username = EncryptionUtil.encrypt(smb_username);
                    encryption_smb_password = EncryptionUtil.encrypt(smb_password);
                } catch (Exception e) {
                    Log.e(TAG , "加密失敗!!!!");
                    e.printStackTrace();
                }
                serializer.startTag(null, "storage");
                serializer.attribute(null, "storage_name", storage_name);
                serializer.attribute(null, "smb_hostname", smb_hostname);
                serializer.attribute(null, "smb_path", smb_path);
                // The encrypted values go under username and password, the names
                // getStorageDataFromXml reads.
                serializer.attribute(null, "username", encryption_smb_username);
                serializer.attribute(null, "password", encryption_smb_password);
                serializer.endTag(null, "storage");

            }
            serializer.endTag(null, "host");
            serializer.endDocument();
            serializer.flush();
            fileos.close();
        } catch (IOException e) {
            Log.e(TAG, "Exception:error occurred while creating xml file");
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Writes a reduced device file: each hostcfg element carries only type, mac and the fisheye
     * attributes, with no hostname, address, ports or credentials. File handling and preconditions
     * match createXmlFile: truncate and rewrite, every bean needs complete fisheye info, I/O
     * errors only logged, true on every normal return.
     */
    public static boolean createCamAppXmlFile(File xmlFile, List<MyDeviceInfoBean> hostListTmp) {

        if (!xmlFile.exists()) {

            try {

                xmlFile.createNewFile();

            } catch (IOException e) {
                // Errors in this method are logged under literal tags without a stack trace.
                Log.e("IOException", "exception in createNewFile() method");
            }
        }
        //we have to bind the new file with a FileOutputStream
        FileOutputStream fileos = null;
        try {
            fileos = new FileOutputStream(xmlFile);
        } catch (FileNotFoundException e) {
            Log.e("FileNotFoundException", "can't create FileOutputStream");
        }
        XmlSerializer serializer = Xml.newSerializer();

        try {
            serializer.setOutput(fileos, "UTF-8");
            serializer.startDocument(null, true);
            serializer.startTag(null, "host");

            for (int i = 0; i < hostListTmp.size(); i++) {
                MyDeviceInfoBean myDeviceInfoBean = hostListTmp.get(i);
                // mac is the only identifying attribute in this layout, so a null becomes ""
                // rather than being dropped.
                String mac = myDeviceInfoBean.getMac() != null ? myDeviceInfoBean.getMac() : "";
                float[] quad_pan_init_value = new float[]{0f, 0f, 0f, 0f};//預設為0
                float[] quad_tilt_init_value = new float[]{0f, 0f, 0f, 0f};//預設為0
                float[] quad_zoom_init_value = new float[]{100f, 100f ,100f, 100f};//預設為100
                float[] panorama_360_pan_init_value = new float[]{0f, 0f, 0f};//預設為0
                float[] panorama_360_tilt_init_value = new float[]{0f, 0f, 0f};//預設為0
                float[] panorama_360_zoom_init_value = new float[]{100f, 100f, 100f};//預設為100

                FisheyeControllerInfoBean fisheyeControllerInfoBean = myDeviceInfoBean.getFisheyeControllerInfo();

                FisheyeControllerInfoBean.Quad quad = fisheyeControllerInfoBean.getQuad();
                FisheyeControllerInfoBean.Panorama_360 panorama_360 = fisheyeControllerInfoBean.getPanorama_360();
                FisheyeControllerInfoBean.Panorama_180 panorama_180 = fisheyeControllerInfoBean.getPanorama_180();
                FisheyeControllerInfoBean.Ptz  ptz = fisheyeControllerInfoBean.getPtz();
                FisheyeControllerInfoBean.Source_filter source_filter = fisheyeControllerInfoBean.getSource_filter();
                GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE myViewModel = fisheyeControllerInfoBean.getView_mode();
                GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE myMountType = fisheyeControllerInfoBean.getMount_type();



                float[] quad_pans = quad.getPan();
                float[] quad_tilts = quad.getTilt();
                float[] quad_zooms = quad.getZoom();
                float[] panorama_360_pans = panorama_360.getPan();
                float[] panorama_360_tilts = panorama_360.getTilt();
                float[] panorama_360_zooms = panorama_360.getZoom();
                float panorama_180_pans = panorama_180.getPan();
                float ptz_pans = ptz.getPan();
                float ptz_tilts = ptz.getTilt();
                float ptz_zooms = ptz.getZoom();

                float source_filter_cenrerX = source_filter.getCenter_x();
                float source_filter_centerY = source_filter.getCenter_y();
                float source_filter_cirlceRadius =  source_filter.getRadius();

                int view_mode = myViewModel.ordinal();
                int mount_type = myMountType.ordinal();

                serializer.startTag(null, "hostcfg");
                serializer.attribute(null, "type", "IPCam");
                serializer.attribute(null, "mac", mac);
                // Same serialization as createXmlFile, so getDataFromXml can read these fisheye
                // values back; hostname, ip and ports would then come back as empty strings.
                serializer.attribute(null, "quad_pan", Arrays.toString(quad_pans).replace("[","").replace("]",""));
                serializer.attribute(null, "quad_tilt", Arrays.toString(quad_tilts).replace("[","").replace("]",""));
                serializer.attribute(null, "quad_zoom", Arrays.toString(quad_zooms).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_360_pan", Arrays.toString(panorama_360_pans).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_360_tilt", Arrays.toString(panorama_360_tilts).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_360_zoom", Arrays.toString(panorama_360_zooms).replace("[","").replace("]",""));
                serializer.attribute(null, "panorama_180_pan", panorama_180_pans + "");
                serializer.attribute(null, "ptz_pan", ptz_pans + "");
                serializer.attribute(null, "ptz_tilt", ptz_tilts + "");
                serializer.attribute(null, "ptz_zoom", ptz_zooms + "");

                serializer.attribute(null, "source_filter_cirlceCenter_x", source_filter_cenrerX + "");
                serializer.attribute(null, "source_filter_cirlceCenter_y", source_filter_centerY + "");
                serializer.attribute(null, "source_filter_cirlceRadius", source_filter_cirlceRadius + "");
                serializer.attribute(null, "mount_type", mount_type + "");
                serializer.attribute(null, "view_mode", view_mode + "");
                serializer.endTag(null, "hostcfg");
            }
            serializer.endTag(null, "host");
            serializer.endDocument();
            serializer.flush();
            fileos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", "error occurred while creating xml file");
        }
        return true;
    }

    /**
     * Parses a comma-separated list into exactly length floats, using default_value for every slot
     * when anything fails; tokens past length are ignored. With length 4, "1, 2, 3, 4" gives {1,
     * 2, 3, 4}, while "1.5,2" runs past the end at index 2 and "a,1,1,1" fails to parse, both
     * yielding four defaults.
     */
    public static float[] convertStringToFloatArray(float default_value, int length, String value) {
        float[] returnValue = new float[length];
        try {
            // Float.parseFloat trims surrounding whitespace, so the ", " separators written by
            // Arrays.toString need no extra handling.
            String[] tmp =  value.split(",");
            for (int i = 0; i < returnValue.length; i++) {
                returnValue[i] = Float.parseFloat(tmp[i]);
            }
        }catch (NumberFormatException exception ){
            // Entries parsed before the failure are overwritten, so the result is never a mix of
            // parsed values and defaults.
            exception.printStackTrace();
            for (int i = 0; i < returnValue.length; i++) {
                returnValue[i] = default_value ;
            }
        } catch (Exception e) {
            // Catches an index past the end of tmp when value has fewer than length tokens, and
            // the exception from a null value; both reset the whole array.
            e.printStackTrace();
            for (int i = 0; i < returnValue.length; i++) {
                returnValue[i] = default_value ;
            }
        }
        // A length of 0 gives an empty array whatever value holds.
        return returnValue ;
    }

    /**
     * Parses the hostcfg elements of a server list into OneServerHostBean entries; this layout
     * uses its own attribute names, such as name for the host name, cmdport, webport and ex_
     * prefixed external addresses. Parsing stops at the first Throwable and returns the entries
     * gathered before it, or an empty list.
     */
    public static List<OneServerHostBean> getServerListFromXml(String myPathStr) {
        List<OneServerHostBean> hostModelArrayList = new ArrayList<>();
        NodeList nodes;
        FileInputStream fis;
        File file = new File(myPathStr);
        try {
            fis = new FileInputStream(file);
            DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbfactory.newDocumentBuilder();
            Document document = builder.parse(fis, null);
            nodes = document.getElementsByTagName("hostcfg");

            for (int i = 0; i < nodes.getLength(); i++) {
                OneServerHostBean hostModel = new OneServerHostBean();
                MyDeviceInfoBean myDeviceInfoBean = new MyDeviceInfoBean();
                myDeviceInfoBean.setHostname(((Element) nodes.item(i)).getAttribute("name"));
                myDeviceInfoBean.setIp(((Element) nodes.item(i)).getAttribute("ip"));
                myDeviceInfoBean.setCommandPort(((Element) nodes.item(i)).getAttribute("cmdport"));
                myDeviceInfoBean.setWebPort(((Element) nodes.item(i)).getAttribute("webport"));
                // Internal and external RTSP and HTTPS ports stay as strings; only ex_cmdport and
                // ex_webport are converted to integers.
                hostModel.setHost_internal_rtspPort(((Element) nodes.item(i)).getAttribute("rtsp_port"));
                hostModel.setHost_internal_httpsPort(((Element) nodes.item(i)).getAttribute("httpsport"));
                myDeviceInfoBean.setEx_ip(((Element) nodes.item(i)).getAttribute("ex_ip"));
                // Integer.valueOf throws NumberFormatException for an absent or non-numeric value;
                // the outer catch then ends the whole loop, so this hostcfg and every later one
                // are left out.
                myDeviceInfoBean.setEx_cmdport(Integer.valueOf(((Element) nodes.item(i)).getAttribute("ex_cmdport")));
                myDeviceInfoBean.setEx_webport(Integer.valueOf(((Element) nodes.item(i)).getAttribute("ex_webport")));
                hostModel.setHost_external_rtspPort(((Element) nodes.item(i)).getAttribute("ex_rtsp_port"));
                hostModel.setHost_external_httpsPort(((Element) nodes.item(i)).getAttribute("ex_httpsport"));
                hostModel.setHost_ddns(((Element) nodes.item(i)).getAttribute("ddns"));
                myDeviceInfoBean.setRelay_server(((Element) nodes.item(i)).getAttribute("relay_server"));
                myDeviceInfoBean.setMac(((Element) nodes.item(i)).getAttribute("mac"));
                hostModel.setHost_guid(((Element) nodes.item(i)).getAttribute("guid"));
                hostModel.setModelId(((Element) nodes.item(i)).getAttribute("modelId"));
                hostModel.setMsg_id(((Element) nodes.item(i)).getAttribute("msg_id"));
                // bAllowConfig and bAllowRPB are stored as their raw attribute strings, with no
                // boolean parsing here.
                hostModel.setbAllowConfig(((Element) nodes.item(i)).getAttribute("bAllowConfig"));
                hostModel.setbAllowRPB(((Element) nodes.item(i)).getAttribute("bAllowRPB"));
                hostModel.setFirmware(((Element) nodes.item(i)).getAttribute("firmware"));
                hostModel.setFirmware_type(((Element) nodes.item(i)).getAttribute("firmware_type"));
                myDeviceInfoBean.setUsername(((Element) nodes.item(i)).getAttribute("id"));
                myDeviceInfoBean.setPassword(((Element) nodes.item(i)).getAttribute("password"));
                hostModelArrayList.add(hostModel);

            }
        } catch (Throwable all) {

        }
        return hostModelArrayList;
    }
}
