package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.QueryDeviceHddBean;
import tw.com.quarotor.android.bean.QueryDeviceInfoBean;
import tw.com.quarotor.android.bean.QueryDeviceSmbHostsBean;
import tw.com.quarotor.android.bean.QueryDeviceSmbPathHostsBean;
import tw.com.quarotor.android.bean.QueryDeviceSmbSettingBean;

/**
 * Turns the JSON replies from the native query callback into Handler messages. Every registered
 * handler gets one message per reply. The "what" code tells the query kinds apart: 21 login/device
 * info, 22 HDD, 23 SMB hosts, 24 SMB path hosts, 25 get SMB setting, 26 set SMB setting.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {

    private static final String TAG;
    /**
     * Only controls the extra logging at the start of the callback. Parsing and dispatch work the
     * same whether it is on or off.
     */
    protected static boolean SHOW_DEBUG_MSG;
    /**
     * Every reply is broadcast to each handler in this list. An empty list means replies are
     * parsed but nobody is notified.
     */
    protected static List<Handler> handlerList;

    @Override
    public void queryDevice_callBack_jni(GeoLib.QUERY_DEVICE_METHOD_TYPE queryType, long queryId, String jsonValues) {
        if(SHOW_DEBUG_MSG) {
            Log.d(TAG, "queryDevice_callBack_jni()---- queryId:" + queryId + " jsonString:" + jsonValues);

            // Logging only. The query type has no effect on processing until the device-info step
            // has decided whether to return.
            switch (queryType) {
                case QUERY_NORMAL: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_NORMAL");
                    break;
                }
                case QUERY_HDD: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_HDD");
                    break;
                }
                case QUERY_SMB_HOSTS: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_SMB_HOSTS");
                    break;
                }
                case QUERY_SMB_PATH_HOSTS: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_SMB_PATH_HOSTS");
                    break;
                }
                case QUERY_GET_SMB_SETTING: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_GET_SMB_SETTING");
                    break;
                }
                case QUERY_SET_SMB_SETTING: {
                    Log.d(TAG, "[queryDevice_callBack_jni]QUERY_SET_SMB_SETTING");
                    break;
                }
            }
        }

        // The -1 and empty-string defaults below are what the bean carries for any field that was
        // not reached. A JSONException after "connection_result" stops parsing, and the remaining
        // fields keep these values even on the OK path.
        QueryDeviceInfoBean queryDeviceInfoBean = new QueryDeviceInfoBean();
        queryDeviceInfoBean.setQueryId(queryId);
        List<String> camerasName = new ArrayList<String>();
        List<String> outputName = new ArrayList<String>();
        boolean bCanGetInfo = false;

        //Connection
        int connection_result = -1;
        int connection_odm = -1;
        //Support feature
        int support_playback = -1;
        int number_current_user = -1;
        int audio_one_way = -1;
        //Device info
        int number_camera = -1;
        int camera_mask = -1;
        int viewlog_port = -1;
        int device_type = -1;
        int support_ir_led = -1;
        int support_fisheye = -1;
        String name = "";
        int support_ptz = -1;
        int audio_callback = -1;
        int io_input_mask = -1;
        int io_output_mask = -1;
        String mac = "";
        int support_dual_stream = -1;

        try {
            JSONObject jObject = new JSONObject(jsonValues);
            connection_result = jObject.getInt("connection_result");
            // optInt yields 0 when the key is missing, so a reply without "connection_odm" ends up
            // as setConnection_odm(false).
            connection_odm = jObject.optInt("connection_odm");
            // once the connection result is known it is reported, even if later fields are missing
            bCanGetInfo = true;

            support_playback = jObject.getInt("support_playback");
            number_current_user = jObject.getInt("number_current_user");
            audio_one_way = jObject.getInt("audio_one_way");

            number_camera = jObject.getInt("number_camera");
            camera_mask = jObject.getInt("camera_mask");
            viewlog_port = jObject.getInt("viewlog_port");
            device_type = jObject.getInt("device_type");
            support_ir_led = jObject.getInt("support_ir_led");
            support_fisheye = jObject.getInt("support_fisheye");
            name = jObject.getString("name");
            support_ptz = jObject.getInt("support_ptz");
            audio_callback = jObject.getInt("audio_callback");
            // "mac" and the two io masks are optional. A missing key gives "" or 0 rather than an
            // exception, so they do not cut the parse short the way the getInt fields do.
            mac = jObject.optString("mac");
            io_output_mask = jObject.optInt("io_output_mask");
            support_dual_stream = jObject.getInt("support_dual_stream");
            io_input_mask = jObject.optInt("io_input_mask");

            // The name arrays are optional. When absent, the bean receives empty lists rather than
            // null.
            JSONArray cameras_name =  jObject.optJSONArray("cameras_name");
            if(cameras_name != null) {
                for (int i = 0; i < cameras_name.length(); i++) {
                    camerasName.add(cameras_name.getString(i));
                }
            }

            JSONArray output_name =  jObject.optJSONArray("output_name");
            if(output_name != null) {
                for (int i = 0; i < output_name.length(); i++) {
                    outputName.add(output_name.getString(i));
                }
            }
        }catch (JSONException ex){
            ex.printStackTrace();
        } finally {
            // Because the whole device-info result is decided here, the return below stops the
            // method even when a JSONException was thrown. That exception is swallowed, and the
            // type-specific parsing never runs for this reply.
            if(bCanGetInfo) {
                // Only an OK result fills and attaches the QueryDeviceInfoBean. The
                // invalid-password, too-many-users and fail branches send just the result code,
                // the queryId and the raw JSON.
                if(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK.value() == connection_result){
                    queryDeviceInfoBean.setSupport_playback(support_playback);
                    queryDeviceInfoBean.setNumber_current_user(number_current_user);
                    queryDeviceInfoBean.setAudio_one_way(audio_one_way);
                    queryDeviceInfoBean.setConnection_result(connection_result);
                    queryDeviceInfoBean.setNumber_camera(number_camera);
                    queryDeviceInfoBean.setCamera_mask(camera_mask);
                    queryDeviceInfoBean.setViewlog_port(viewlog_port);
                    queryDeviceInfoBean.setDevice_type(device_type);
                    queryDeviceInfoBean.setSupport_ir_led(support_ir_led);
                    queryDeviceInfoBean.setSupport_fisheye(support_fisheye);
                    queryDeviceInfoBean.setName(name);
                    queryDeviceInfoBean.setSupport_ptz(support_ptz);
                    queryDeviceInfoBean.setAudio_callback(audio_callback);
                    queryDeviceInfoBean.setIo_input_mask(io_input_mask);
                    queryDeviceInfoBean.setMac(mac);
                    queryDeviceInfoBean.setIo_output_mask(io_output_mask);
                    queryDeviceInfoBean.setSupport_dual_stream(support_dual_stream);
                    queryDeviceInfoBean.setCameras_name(camerasName);
                    queryDeviceInfoBean.setOutput_name(outputName);
                    // Only the exact value 1 counts as true. 0, -1 or any other number gives
                    // false.
                    if(connection_odm == 1){
                        queryDeviceInfoBean.setConnection_odm(true);
                    }else{
                        queryDeviceInfoBean.setConnection_odm(false);
                    }

                    // A separate Message and Bundle is obtained for each handler, because a
                    // Message targets one handler and is handed over once it is sent. All of these
                    // bundles hold the same bean object.
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_OK.value());
                        bundle.putSerializable("QueryDeviceInfoBean", queryDeviceInfoBean);
                        // The raw JSON travels with every message, so receivers can read keys that
                        // the beans do not expose.
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }

                }else if(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD.value() == connection_result){
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_INVALID_USER_PASSWD.value());
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }else if(GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER.value() == connection_result){
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_TOO_MANY_USER.value());
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }else{
                    for(Handler handler : handlerList){
                        Message message = Message.obtain(handler);
                        Bundle bundle = new Bundle();
                        bundle.putLong("queryId", queryId);
                        bundle.putInt("queryLoginResult",
                                GeolibObjectKey.GEO_DEVICE_CONNECTION_RESULT.K_GEO_DEVICE_CONNECTION_RESULT_FAIL.value());
                        bundle.putString("jsonString", jsonValues);
                        message.what = 21;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }
                // Returning from inside finally ends the method whether or not parsing threw.
                return;
            }
        }

        // Reached only when the device-info step found no "connection_result". From here on the
        // reply is parsed according to the query type.
        if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_HDD == queryType){
            //get hdd info
            boolean bCanGetHdd = false;
            int hdd_result = 0;
            QueryDeviceHddBean queryDeviceHddBean = new QueryDeviceHddBean();
            queryDeviceHddBean.setQueryId(queryId);
            List<QueryDeviceHddBean.HddInfo> hddInfoList = new ArrayList<QueryDeviceHddBean.HddInfo>();
            try{
                JSONObject jHddObject = new JSONObject(jsonValues);
                // A missing "hdd_result" reads as 0 and is reported as a failure. bCanGetHdd is
                // still set, so any reply that parses as JSON produces a what=22 message.
                hdd_result = jHddObject.optInt("hdd_result");
                bCanGetHdd = true;

                // getJSONArray throws when "hdd_info" is missing. Control then goes to finally
                // with an empty or partial disk list.
                JSONArray hddInfo = jHddObject.getJSONArray("hdd_info");
                if(hddInfo != null){
                    for(int i = 0 ; i < hddInfo.length() ; i++){
                        List<QueryDeviceHddBean.HddPartitions> hddPartitionsList = new ArrayList<QueryDeviceHddBean.HddPartitions>();
                        JSONObject jsonObject = hddInfo.getJSONObject(i);

                        // disk_id, disk_type and both sizes are required for each disk. If any one
                        // is missing, that disk and all later disks are dropped.
                        int disk_id = jsonObject.getInt("disk_id");
                        String disk_type = jsonObject.getString("disk_type");
                        int disk_total_size = jsonObject.getInt("disk_total_size");
                        int disk_total_free_size = jsonObject.getInt("disk_total_free_size");

                        JSONArray partitions = jsonObject.optJSONArray("partitions");
                        for(int j = 0 ; j < partitions.length() ; j++){
                            JSONObject jsonObject_p = partitions.getJSONObject(j);
                            int partition_total_size = jsonObject_p.getInt("partition_total_size");
                            String partition_name = jsonObject_p.getString("partition_name");
                            int partition_total_free_size = jsonObject_p.getInt("partition_total_free_size");
                            int partition_id = jsonObject_p.getInt("partition_id");

                            QueryDeviceHddBean.HddPartitions hddPartitions = new QueryDeviceHddBean.HddPartitions();
                            hddPartitions.setPartition_id(partition_id);
                            hddPartitions.setPartition_name(partition_name);
                            hddPartitions.setPartition_total_free_size(partition_total_free_size);
                            hddPartitions.setPartition_total_size(partition_total_size);
                            hddPartitionsList.add(hddPartitions);
                        }
                        // A disk is added only after all of its partitions were read. The list
                        // therefore never contains a disk with a partially filled partition list.
                        QueryDeviceHddBean.HddInfo hddInfo_p = new QueryDeviceHddBean.HddInfo();
                        hddInfo_p.setDisk_id(disk_id);
                        hddInfo_p.setDisk_total_free_size(disk_total_free_size);
                        hddInfo_p.setDisk_total_size(disk_total_size);
                        hddInfo_p.setDisk_type(disk_type);
                        hddInfo_p.setPartitions(hddPartitionsList);
                        hddInfoList.add(hddInfo_p);
                    }
                }
            }catch(JSONException e){
                // whatever was parsed is reported in finally
            }finally {
                if(bCanGetHdd){
                    // Only hdd_result == 1 attaches the HDD bean. Any other value sends
                    // queryResult=false, and whatever was parsed is discarded.
                    if(hdd_result == 1){
                        queryDeviceHddBean.setHdd_info_list(hddInfoList);
                        queryDeviceHddBean.setHdd_result(hdd_result);
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", true);
                            bundle.putSerializable("QueryDeviceHddBean", queryDeviceHddBean);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 22;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }else{
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", false);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 22;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                    // When the JSON could not be parsed at all, bCanGetHdd stays false. No message
                    // is sent, and the method ends without notifying anyone.
                    return;
                }
            }

        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_SMB_HOSTS == queryType){
            //get smb hosts list
            QueryDeviceSmbHostsBean queryDeviceSmbHosts = new QueryDeviceSmbHostsBean();
            queryDeviceSmbHosts.setQueryId(queryId);
            List<QueryDeviceSmbHostsBean.SmbHosts> smbHostsList = new ArrayList<QueryDeviceSmbHostsBean.SmbHosts>();
            try {

                // Unlike the other branches, this one has no result key. Any JSONException,
                // including a single bad host entry, aborts with no message at all.
                JSONObject jObject2 = new JSONObject(jsonValues);
                JSONArray smbHosts =  jObject2.getJSONArray("smb_hosts");
                if(smbHosts != null){
                    for(int i = 0 ; i < smbHosts.length() ; i++) {
                        JSONObject jsonObject = smbHosts.getJSONObject(i);
                        String smbHostsName = jsonObject.getString("smb_host_name");
                        String smbHostsPath = jsonObject.getString("smb_host_path");
                        QueryDeviceSmbHostsBean.SmbHosts smbHost = new QueryDeviceSmbHostsBean.SmbHosts();
                        smbHost.setSmb_host_name(smbHostsName);
                        smbHost.setSmb_host_path(smbHostsPath);
                        smbHostsList.add(smbHost);
                    }
                }

            } catch (JSONException ex) {
                return;
            }
            // Reaching this point always reports success, even when "smb_hosts" was an empty
            // array.
            queryDeviceSmbHosts.setSmb_hosts_list(smbHostsList);
            for(Handler handler : handlerList){
                Message message = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("queryId", queryId);
                bundle.putBoolean("queryResult", true);
                bundle.putSerializable("QueryDeviceSmbHostsBean", queryDeviceSmbHosts);
                bundle.putString("jsonString", jsonValues);
                message.what = 23;
                message.setData(bundle);
                handler.sendMessage(message);
            }
        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_SMB_PATH_HOSTS == queryType){
            boolean bCanGetPathHosts = false;
            QueryDeviceSmbPathHostsBean queryDeviceSmbPathHosts = new QueryDeviceSmbPathHostsBean();
            queryDeviceSmbPathHosts.setQueryId(queryId);
            List<QueryDeviceSmbPathHostsBean.SmbPathHosts> smbPathHostsList = new ArrayList<QueryDeviceSmbPathHostsBean.SmbPathHosts>();
            int smbPathHostsResult = 0;
            try {

                JSONObject jObject2 = new JSONObject(jsonValues);
                // The result key is required here. If it is missing, bCanGetPathHosts stays false
                // and nothing is sent.
                smbPathHostsResult =  jObject2.getInt("smb_path_hosts_result");
                bCanGetPathHosts = true;

                JSONArray smbSettingSmbPathHosts =  jObject2.getJSONArray("smb_path_hosts");
                if(smbSettingSmbPathHosts != null){
                    for(int i = 0 ; i < smbSettingSmbPathHosts.length() ; i++) {
                        JSONObject jsonObject = smbSettingSmbPathHosts.getJSONObject(i);
                        String smbHostsName = jsonObject.getString("smb_host_name");
                        String smbHostsPath = jsonObject.getString("smb_host_path");
                        QueryDeviceSmbPathHostsBean.SmbPathHosts smbHost = new QueryDeviceSmbPathHostsBean.SmbPathHosts();
                        smbHost.setSmb_host_name(smbHostsName);
                        smbHost.setSmb_host_path(smbHostsPath);
                        smbPathHostsList.add(smbHost);
                    }
                }
            } catch (JSONException e) {
                // whatever was parsed is reported in finally
            }finally {
                if(bCanGetPathHosts){
                    // Success needs the value 1. The host list may still be partial if a later
                    // entry threw.
                    if(smbPathHostsResult == 1){
                        queryDeviceSmbPathHosts.setSmb_path_hosts_result(smbPathHostsResult);
                        queryDeviceSmbPathHosts.setSmbPathHostsList(smbPathHostsList);
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", true);
                            bundle.putSerializable("QueryDeviceSmbPathHostsBean", queryDeviceSmbPathHosts);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 24;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }else{
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", false);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 24;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }
                    }
                }
            }

        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_GET_SMB_SETTING == queryType){
            boolean bCanGetSmbSetting = false;
            QueryDeviceSmbSettingBean queryDeviceSmbSettingBean = new QueryDeviceSmbSettingBean();
            queryDeviceSmbSettingBean.setQueryId(queryId);
            int smb_setting_result = 0;
            String smb_setting_path = "";
            String smb_setting_username = "";
            String smb_setting_password = "";
            try {
                JSONObject jObject = new JSONObject(jsonValues);
                // The result is read before the nested "smb_setting" object. A reply with a result
                // but no settings is therefore still reported, with empty path and credentials.
                smb_setting_result = jObject.getInt("smb_setting_result");
                bCanGetSmbSetting = true;

                JSONObject smb_setting = jObject.getJSONObject("smb_setting");
                smb_setting_path = smb_setting.getString("smb_setting_path");
                smb_setting_username = smb_setting.getString("smb_setting_username");
                smb_setting_password = smb_setting.getString("smb_setting_password");
            } catch (JSONException ex) {
                // whatever was parsed is reported in finally
            }finally {
                if(bCanGetSmbSetting){
                    // Only result 1 attaches the settings bean, including the credentials. Other
                    // values send queryResult=false without the bean.
                    if(smb_setting_result == 1){
                        queryDeviceSmbSettingBean.setSmb_setting_result(smb_setting_result);
                        queryDeviceSmbSettingBean.setSmb_setting_path(smb_setting_path);
                        queryDeviceSmbSettingBean.setSmb_setting_username(smb_setting_username);
                        queryDeviceSmbSettingBean.setSmb_setting_password(smb_setting_password);
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", true);
                            bundle.putSerializable("QueryDeviceSmbSettingBean", queryDeviceSmbSettingBean);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 25;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }else{
                        for(Handler handler : handlerList){
                            Message message = Message.obtain(handler);
                            Bundle bundle = new Bundle();
                            bundle.putLong("queryId", queryId);
                            bundle.putBoolean("queryResult", false);
                            bundle.putString("jsonString", jsonValues);
                            message.what = 25;
                            message.setData(bundle);
                            handler.sendMessage(message);
                        }

                    }
                }
            }
        }else if(GeoLib.QUERY_DEVICE_METHOD_TYPE.QUERY_SET_SMB_SETTING == queryType){
            int set_smb_result = 0;
            try {
                JSONObject jObject = new JSONObject(jsonValues);
                // A missing or non-integer "set_smb_result" returns without notifying any handler.
                // Any integer other than 1 is reported as false.
                set_smb_result = jObject.getInt("set_smb_result");
            } catch (JSONException ex) {
                return;
            }
            if(set_smb_result == 1){
                for(Handler handler : handlerList){
                    Message message = Message.obtain(handler);
                    Bundle bundle = new Bundle();
                    bundle.putLong("queryId", queryId);
                    bundle.putBoolean("queryResult", true);
                    bundle.putString("jsonString", jsonValues);
                    message.what = 26;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }else{
                for(Handler handler : handlerList){
                    Message message = Message.obtain(handler);
                    Bundle bundle = new Bundle();
                    bundle.putLong("queryId", queryId);
                    bundle.putBoolean("queryResult", false);
                    bundle.putString("jsonString", jsonValues);
                    message.what = 26;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }

            }
        }
    }

}
