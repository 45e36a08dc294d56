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
import tw.com.quarotor.android.bean.PlaybackListInfoBean;

/**
 * Turns native callbacks into Android Message objects and sends them to every registered Handler.
 * One rule picks the receivers. A Handler that is not a GeoHandler always receives. A GeoHandler
 * with a null deviceId receives events for every device. A GeoHandler with a deviceId receives
 * only events for that device. The receiver tells events apart by msg.what and the Bundle keys.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener{

    private static final String TAG = GeoUtilityLib.class.getSimpleName();

    /**
     * Static, so every instance of this class shares the same set of receivers.
     */
    protected static List<Handler> handlerList;
    protected static boolean SHOW_DEBUG_MSG;



    @Override
    public void deviceDisconnectResult_callBack_jni(long deviceId,boolean result){
        for(Handler nowHandler : handlerList){
            boolean showHandler = false;
            if(nowHandler instanceof GeoHandler){
                GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                if(nowGeoHandler.deviceId != null){
                    // deviceId on the right is a primitive long, so the boxed value is unboxed and
                    // compared by number, not by reference.
                    if(nowGeoHandler.deviceId==deviceId){
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }
            }
            else{
                showHandler = true;
            }

            if(showHandler){
                // obtain(nowHandler) sets the target, so the message is handled on that Handler's
                // own looper thread.
                Message msg = Message.obtain(nowHandler);
                Bundle b = new Bundle();
                b.putBoolean("deviceDisconnectResult",result);
                b.putLong("deviceId",deviceId);
                msg.what = 7;
                msg.setData(b);
                if(nowHandler!=null){
                    nowHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void deviceEventInfoCallback_callBack_jni(long deviceId,String jsonString){
        if(SHOW_DEBUG_MSG) Log.d(TAG,"[deviceEventInfoCallback_callBack_jni]device Id_"+deviceId+",jsonString:"+jsonString);
        // The -1 defaults stay only if the string fails to parse. A missing key gives 0 through
        // optInt instead.
        int deviceEventInfoEventType = -1;
        long deviceEventInfoTimeUTC = -1;

        try{
            JSONObject deviceEventInfoResult = new JSONObject(jsonString);
            deviceEventInfoEventType = deviceEventInfoResult.optInt("event_type");
            // Read as an int, then widened to long for the Bundle.
            deviceEventInfoTimeUTC = deviceEventInfoResult.optInt("posix_time");
            deviceEventInfoResult.optLong("io_event_output");
            deviceEventInfoResult.optInt("camera_record_event_video");
            deviceEventInfoResult.optInt("monitor_event_status");
            deviceEventInfoResult.optInt("monitor_event_toggle");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for(Handler nowHandler : handlerList){
            boolean showHandler = false;
            if(nowHandler instanceof GeoHandler){
                GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                if(nowGeoHandler.deviceId != null){
                    if(nowGeoHandler.deviceId==deviceId){
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }
            }
            else{
                showHandler = true;
            }

            if(showHandler){
                Message msg = Message.obtain(nowHandler);
                Bundle b = new Bundle();
                b.putLong("deviceId",deviceId);
                b.putInt("deviceEventInfoEventType",deviceEventInfoEventType);
                b.putLong("deviceEventInfoTimeUTC",deviceEventInfoTimeUTC);
                b.putString("jsonString",jsonString);
                msg.what = 8;
                msg.setData(b);
                if(nowHandler!=null){
                    nowHandler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void playbackRequest_callBack_jni_playList(long deviceId,String jsonString){
        if(SHOW_DEBUG_MSG) Log.d(TAG,"playbackRequest_callBack_jni_playList : "+jsonString);

        JSONObject jsonObject = null;
        JSONException parseError = null;
        // Stays 0 if parsing fails before "request_query_id" is read. A what 13 sent from the
        // catch path may then carry 0.
        long request_query_id = 0;

        try {
            jsonObject = new JSONObject(jsonString);

            // getInt and getString throw when "code" or "type" is missing. That jumps to the
            // catch, and the catch reports what 13.
            int code = jsonObject.getInt("code");
            String type = jsonObject.getString("type");
            request_query_id = jsonObject.optLong("request_query_id");
            GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE nowCode =
                    GeolibObjectKey.conversion_playbackResponseCode(code);
            GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE targetCode =
                    GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK;

            // A code that is not OK ends processing here. The list data is never read.
            if(! nowCode.equals(targetCode)){
                if(SHOW_DEBUG_MSG) Log.e(TAG,"playbackRequest_callBack_jni_playList :"+"[code] is not OK, [code] value is "+nowCode);
                for(Handler nowHandler : handlerList){
                    boolean showHandler = false;
                    if(nowHandler instanceof GeoHandler){
                        GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                        if(nowGeoHandler.deviceId != null){
                            if(nowGeoHandler.deviceId==deviceId){
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }

                    if(showHandler){
                        Message msg = Message.obtain(nowHandler);
                        Bundle b = new Bundle();
                        b.putLong("deviceId",deviceId);
                        b.putLong("request_query_id",request_query_id);
                        b.putString("playBackJsonString",jsonString);
                        // What 13 here has no "session_failed" key. That is how it differs from
                        // the session-expired case below.
                        msg.what = 13;
                        msg.setData(b);
                        nowHandler.sendMessage(msg);
                    }
                }
                return;
            }

            if("date_info".equals(type)){
                // 先看是否為 hour count data
                JSONObject dateInfo = jsonObject.optJSONObject("date_info");
                // An hour-count reply has no event list. It is reported on its own as what 14 with
                // the "success" flag.
                if(dateInfo.has("hour_count_data")){

                    JSONObject hourCountData = dateInfo.getJSONObject("hour_count_data");
                    // getBoolean throws if "success" is missing. The reply then becomes what 13
                    // instead of what 14.
                    boolean requestResult = hourCountData.getBoolean("success");

                    for(Handler nowHandler : handlerList){
                        boolean showHandler = false;
                        if(nowHandler instanceof GeoHandler){
                            GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                            if(nowGeoHandler.deviceId != null){
                                if(nowGeoHandler.deviceId==deviceId){
                                    showHandler = true;
                                }
                            }
                            else{
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }

                        if(showHandler){
                            Message msg = Message.obtain(nowHandler);
                            Bundle b = new Bundle();
                            b.putLong("deviceId",deviceId);
                            b.putLong("request_query_id",request_query_id);
                            b.putString("playBackJsonString",jsonString);
                            b.putBoolean("requestResult",requestResult);
                            msg.what = 14;
                            msg.setData(b);
                            nowHandler.sendMessage(msg);
                        }
                    }
                }else{
                    // 一般操作下的 event_list

                    PlaybackListInfoBean playbackListInfoBean = new PlaybackListInfoBean();

                    playbackListInfoBean.setCode(code);
                    playbackListInfoBean.setDeviceId(deviceId);
                    playbackListInfoBean.setType(type);

                    int totalCountInQueryInterval = -1;
                    if(dateInfo!=null){
                        try{
                            // A missing or non-numeric "total_count" becomes -1. Only this key is
                            // allowed to be absent without failing the whole reply.
                            totalCountInQueryInterval = dateInfo.getInt("total_count");
                        } catch(JSONException e){
                            totalCountInQueryInterval = -1;
                        }
                        // getInt throws when "file_based" is missing, so the whole reply becomes
                        // what 13. Only the value 1 counts as file based.
                        int is_fileBase = dateInfo.getInt("file_based");
                        if(is_fileBase==1){
                            playbackListInfoBean.setFileBase(true);
                        }else{
                            playbackListInfoBean.setFileBase(false);
                        }

                        // optInt gives 0 when "msg_id" is absent, so a missing msg_id leads to the
                        // normal list path.
                        int msgType = dateInfo.optInt("msg_id");

                        JSONArray listArray = dateInfo.getJSONArray("list");

                        if(listArray != null){
                            List<PlaybackListInfoBean.RpbEventListData> listData = new ArrayList<>();
                            for(int j=0;j<listArray.length();j++){
                                JSONObject nowObject = listArray.getJSONObject(j);
                                if(nowObject != null){
                                    // getInt throws for an entry without "start_time". One bad
                                    // entry turns the whole reply into what 13, and the entries
                                    // before it are dropped.
                                    Integer startTime = nowObject.getInt("start_time");
                                    String preViewImageUrl = nowObject.optString("preview_image_url");
                                    String filePath = nowObject.optString("file_path");
                                    String fileLoc = nowObject.optString("file_loc");
                                    Integer videoLengthSec = nowObject.optInt("video_length_sec");
                                    // isDstRollbackEvent stays null when the key is absent
                                    Boolean isDstRollbackEvent = nowObject.has("is_dst_rollback_time")? Boolean.valueOf(nowObject.optBoolean("is_dst_rollback_time")) : null;
                                    PlaybackListInfoBean.RpbEventListData nowEvtData = new PlaybackListInfoBean.RpbEventListData();
                                    nowEvtData.setPreViewImageUrl(preViewImageUrl);
                                    nowEvtData.setStartTime(startTime);
                                    nowEvtData.setIsDstRollbackEvent(isDstRollbackEvent);
                                    // optString gives "" for a missing key. Empty strings are
                                    // skipped, so the bean keeps whatever default it has for these
                                    // fields.
                                    if(fileLoc != null){if(! fileLoc.equals("")) nowEvtData.setFileLoc(fileLoc);}
                                    if(filePath != null){if(! filePath.equals("")) nowEvtData.setFilePath(filePath);}
                                    if(videoLengthSec != null) nowEvtData.setVideoLengthSec(videoLengthSec);
                                    listData.add(nowEvtData);
                                }
                            }
                            playbackListInfoBean.setEventListData(listData);
                        }//END data parse

                        // The list is already parsed by this point, but on this path it is not
                        // sent. Only the session_failed flag goes to the receivers.
                        if(msgType == 3)
                        {
                            //  msg_id 為 3表示 session需要更新
                            if(SHOW_DEBUG_MSG)
                                Log.e(TAG, "playbackRequest_callBack_jni_playList :session invaild!! [msg_id] is " + msgType);

                            //  通知 ui session 已失效
                            for (Handler nowHandler : handlerList) {
                                boolean showHandler = false;
                                if (nowHandler instanceof GeoHandler) {
                                    GeoHandler nowGeoHandler = (GeoHandler) nowHandler;
                                    if (nowGeoHandler.deviceId != null) {
                                        if (nowGeoHandler.deviceId == deviceId) {
                                            showHandler = true;
                                        }
                                    } else {
                                        showHandler = true;
                                    }
                                } else {
                                    showHandler = true;
                                }

                                if (showHandler) {
                                    Message msg = Message.obtain(nowHandler);
                                    Bundle b = new Bundle();
                                    b.putLong("deviceId", deviceId);
                                    b.putLong("request_query_id", request_query_id);
                                    // This key is how receivers tell an expired session from the
                                    // other what 13 failures.
                                    b.putBoolean("session_failed", true);
                                    b.putString("playBackJsonString", jsonString);
                                    msg.setData(b);
                                    msg.what = 13;
                                    nowHandler.sendMessage(msg);
                                }
                            }
                        }
                        else
                        {
                            for(Handler nowHandler : handlerList){
                                boolean showHandler = false;
                                if(nowHandler instanceof GeoHandler){
                                    GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                                    if(nowGeoHandler.deviceId != null){
                                        if(nowGeoHandler.deviceId==deviceId){
                                            showHandler = true;
                                        }
                                    }
                                    else{
                                        showHandler = true;
                                    }
                                }
                                else{
                                    showHandler = true;
                                }

                                if(showHandler){
                                    Message msg = Message.obtain(nowHandler);
                                    Bundle b = new Bundle();
                                    b.putLong("deviceId",deviceId);
                                    b.putLong("request_query_id",request_query_id);
                                    b.putString("playBackJsonString",jsonString);
                                    // The bean is sent as a Serializable in the Bundle, so its
                                    // event-list type must stay serializable.
                                    b.putSerializable("playbackListInfoBean",playbackListInfoBean);
                                    // The key is left out when the count is unknown. Receivers
                                    // must check containsKey rather than read a default of 0.
                                    if(totalCountInQueryInterval>=0){
                                        b.putInt("totalCountInQueryInterval", totalCountInQueryInterval);
                                    }
                                    msg.what = 12;
                                    msg.setData(b);
                                    nowHandler.sendMessage(msg);
                                }
                            }
                        }
                    }
                }// END "date_info"
            }else{
                if(SHOW_DEBUG_MSG) Log.e(TAG,"playbackRequest_callBack_jni_playList :"+"[type] is invalid, [type] value is "+type);
                for(Handler nowHandler : handlerList){
                    boolean showHandler = false;
                    if(nowHandler instanceof GeoHandler){
                        GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                        if(nowGeoHandler.deviceId != null){
                            if(nowGeoHandler.deviceId==deviceId){
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }

                    if(showHandler){
                        // This null check skips a null entry. Without it, Message.obtain would get
                        // a null target and sendMessage would be called on null.
                        if(nowHandler==null) continue;
                        Message msg = Message.obtain(nowHandler);
                        Bundle b = new Bundle();
                        b.putLong("deviceId",deviceId);
                        b.putLong("request_query_id",request_query_id);
                        b.putString("playBackJsonString",jsonString);
                        msg.what = 13;
                        msg.setData(b);
                        nowHandler.sendMessage(msg);
                    }
                }
                return;
            }

        } catch (JSONException e) {
            // The exception is kept and reported after the try block, so the what 13 fan-out is
            // written once for all parse failures.
            parseError = e;
        }

        if(parseError != null){
            for(Handler nowHandler : handlerList){
                boolean showHandler = false;
                if(nowHandler instanceof GeoHandler){
                    GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                    if(nowGeoHandler.deviceId != null){
                        if(nowGeoHandler.deviceId==deviceId){
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }

                if(showHandler){
                    if(nowHandler==null) continue;
                    Message msg = Message.obtain(nowHandler);
                    Bundle b = new Bundle();
                    b.putLong("deviceId",deviceId);
                    b.putLong("request_query_id",request_query_id);
                    b.putString("playBackJsonString",jsonString);
                    msg.what = 13;
                    msg.setData(b);
                    nowHandler.sendMessage(msg);
                }
            }
            parseError.printStackTrace();
        }
    }

    @Override
    public void playbackRequest_callBack_jni_returnHttpUrl(long deviceId,String jsonString){
        if(SHOW_DEBUG_MSG) Log.d(TAG,"playbackRequest_callBack_jni_returnHttpUrl : "+jsonString);

        try {
            //  Parse Json String
            JSONObject jsonObject = new JSONObject(jsonString);
            // getInt and getString throw when "file_based" or "file_url" is missing. That sends
            // what 15, not a silent return.
            int isFileBased = jsonObject.getInt("file_based");
            String rpbUrlString = jsonObject.getString("file_url");
            // Read from "input_start_time" but sent as "input_playId". optLong gives 0 when the
            // key is absent.
            long inputPlayId = jsonObject.optLong("input_start_time");
            String inputFilepath = jsonObject.optString("input_file_path");
            // optBoolean gives false when the key is absent, so a reply without the flag is
            // treated as a full playback URL (what 18).
            boolean is_only_get_preview_image = jsonObject.optBoolean("is_only_get_preview_image");
            String file_loc =	jsonObject.optString("file_loc");


            if(isFileBased==1
                    // File Based
                    && rpbUrlString !=null && !"".equals(rpbUrlString)){

                if(is_only_get_preview_image){
                    for(Handler nowHandler : handlerList){
                        boolean showHandler = false;
                        if(nowHandler instanceof GeoHandler){
                            GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                            if(nowGeoHandler.deviceId != null){
                                if(nowGeoHandler.deviceId==deviceId){
                                    showHandler = true;
                                }
                            }
                            else{
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                        if(showHandler){
                            Message msg = Message.obtain(nowHandler);
                            Bundle b = new Bundle();
                            b.putLong("deviceId",deviceId);
                            b.putString("playBackFileUrl",rpbUrlString);
                            b.putLong("input_playId", inputPlayId);
                            b.putString("input_filepath", inputFilepath);
                            b.putString("playBackFileLoc", file_loc);

                            msg.what = 19;
                            msg.setData(b);
                            nowHandler.sendMessage(msg);
                        }
                    }
                }
                else
                {
                    for(Handler nowHandler : handlerList){
                        boolean showHandler = false;
                        if(nowHandler instanceof GeoHandler){
                            GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                            if(nowGeoHandler.deviceId != null){
                                if(nowGeoHandler.deviceId==deviceId){
                                    showHandler = true;
                                }
                            }
                            else{
                                showHandler = true;
                            }
                        }
                        else{
                            showHandler = true;
                        }
                        if(showHandler){
                            Message msg = Message.obtain(nowHandler);
                            Bundle b = new Bundle();
                            b.putLong("deviceId",deviceId);
                            b.putString("playBackFileUrl",rpbUrlString);
                            b.putLong("input_playId", inputPlayId);
                            b.putString("input_filepath", inputFilepath);
                            b.putString("playBackFileLoc", file_loc);

                            msg.what = 18;
                            msg.setData(b);
                            nowHandler.sendMessage(msg);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            for(Handler nowHandler : handlerList){
                boolean showHandler = false;
                if(nowHandler instanceof GeoHandler){
                    GeoHandler nowGeoHandler = (GeoHandler)nowHandler;
                    if(nowGeoHandler.deviceId != null){
                        if(nowGeoHandler.deviceId==deviceId){
                            showHandler = true;
                        }
                    }
                    else{
                        showHandler = true;
                    }
                }
                else{
                    showHandler = true;
                }

                if(showHandler){
                    if(nowHandler==null) continue;
                    Message msg = Message.obtain(nowHandler);
                    Bundle b = new Bundle();
                    b.putLong("deviceId",deviceId);
                    // Only "deviceId" is sent here. Receivers of what 15 get no URL, file path or
                    // start time to match against a request.
                    msg.what = 15;        //failed to get playback file url
                    msg.setData(b);
                    nowHandler.sendMessage(msg);
                }
            }
            e.printStackTrace();
        }
    }

}
