package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.NotificationInfoBean;
import tw.com.quarotor.android.bean.NotificationInfoBean.NotificationMessageText;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener
{
    private static final String TAG;
    protected static boolean SHOW_DEBUG_MSG;


    //-----------------------------------------Method for notification JNI interface
    //////////////////////////////////////////////////
    // Method: getNotificationUnreadInfoFromGvMsgServer
    private static final int MSG_GET_NOTIFICATION_UNREAD_INFO_FROM_GVMSGSERVER = 0x2C;
    protected static List<Handler> handlerList;

    /**
     * Called from native code with a JSON reply; it turns that reply into a list of
     * NotificationInfoBean and posts it to each interested handler under
     * MSG_GET_NOTIFICATION_UNREAD_INFO_FROM_GVMSGSERVER.
     */
    @Override
    public void getNotificationUnreadInfoFromGvMsgServer_callBack_jni(long requestId, String userData, String jsonNotificationResultData) {
        if(SHOW_DEBUG_MSG)
            Log.d(TAG, "getNotificationUnreadInfoFromGvMsgServer_callBack_jni=" +requestId+","+ jsonNotificationResultData);

        // Starts at -1 and false so handlers can tell a reply that never got a usable code apart
        // from a server error code.
        int code =  -1;
        boolean requestResult = false;
        // Sent to handlers even when empty, so receivers never see a missing list for this
        // message.
        ArrayList<NotificationInfoBean> NotificationInfoBeanList = new ArrayList<NotificationInfoBean>();
        try{
            // JsonReader reads as a stream, so the begin/end calls must match the nesting exactly;
            // a mismatch throws an IOException that is caught below.
            JsonReader jsonReader = new JsonReader(new StringReader(jsonNotificationResultData));
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String tagName = jsonReader.nextName();
                // A "code" of 200 is the only value that marks success; any other number leaves
                // requestResult false, and a missing or null "code" leaves it at -1.
                if (tagName.equals("code") && (jsonReader.peek() != JsonToken.NULL) ) {
                    {
                        code = jsonReader.nextInt();

                        if(code==200) {
                            requestResult = true;

                        }
                    }
                }else if (tagName.equals("data") && (jsonReader.peek() != JsonToken.NULL)) {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        tagName = jsonReader.nextName();
                        // Only data_array inside data is read; any other member of data is
                        // skipped.
                        if (tagName.equals("data_array") && (jsonReader.peek() != JsonToken.NULL)) {
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                NotificationInfoBean NotificationInfoBean = new NotificationInfoBean();
                                jsonReader.beginObject();
                                while (jsonReader.hasNext()) {
                                    tagName = jsonReader.nextName();
                                    if (tagName.equals("notification_id") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setNotification_id(jsonReader.nextInt());
                                        }
                                    }else if (tagName.equals("user_id") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setUser_id(jsonReader.nextString());
                                        }
                                    }else if (tagName.equals("status") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setStatus(jsonReader.nextString());
                                        }
                                    }else if (tagName.equals("create_time") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            NotificationInfoBean.setCreate_time(jsonReader.nextString());
                                        }
                                    }else if (tagName.equals("message_text") && (jsonReader.peek() != JsonToken.NULL)) {
                                        {
                                            // message_text carries a nested JSON document as a string
                                            String tmpMessageText = jsonReader.nextString();
                                            long StypeNumber = 0;
                                            // The nested document is parsed on its own so a
                                            // malformed message_text is logged and skipped without
                                            // aborting the outer parse; that bean is still added,
                                            // just without a message text.
                                            try {
                                                JSONObject jsonObject = new JSONObject(tmpMessageText);

                                                // opt* getters never throw on a missing key: absent
                                                // numbers become 0, absent booleans false and absent
                                                // strings empty, so a bean can hold defaults rather
                                                // than real values.
                                                StypeNumber = jsonObject.optLong("s_type");

                                                long HtypeNumber = jsonObject.optLong("h_type");

                                                String Hid = jsonObject.optString("h_id");

                                                String object_id = jsonObject.optString("object_id");

                                                String Hname = jsonObject.optString("h_name");

                                                long i1 = jsonObject.optLong("i1");

                                                long i2 = jsonObject.optLong("i2");
                                                long i3 = jsonObject.optLong("i3");
                                                long e_time = jsonObject.optLong("e_time");
                                                long utc_time = jsonObject.optLong("utc_time");
                                                boolean dst_rollback = jsonObject.optBoolean("dst_rollback");
                                                String time_zone_id = jsonObject.optString("timezone_id");
                                                long e_type = jsonObject.optLong("e_type");
                                                long e_id = jsonObject.optLong("e_id");
                                                String dev_name = jsonObject.optString("dev_name");

                                                NotificationMessageText NotificationMessageText = new NotificationMessageText();
                                                NotificationMessageText.setH_type(HtypeNumber);
                                                NotificationMessageText.setS_type(StypeNumber);
                                                NotificationMessageText.setH_id(Hid);
                                                NotificationMessageText.setObject_id(object_id);
                                                NotificationMessageText.setH_name(Hname);
                                                NotificationMessageText.setI1(i1);
                                                NotificationMessageText.setI2(i2);
                                                NotificationMessageText.setI3(i3);
                                                NotificationMessageText.setE_time(e_time);
                                                NotificationMessageText.setUtc_time(utc_time);
                                                NotificationMessageText.setIs_dst_rollback(dst_rollback);
                                                NotificationMessageText.setTime_zone_id(time_zone_id);
                                                NotificationMessageText.setE_type(e_type);
                                                NotificationMessageText.setE_id(e_id);
                                                NotificationMessageText.setDev_name(dev_name);

                                                NotificationInfoBean.setMessage_text(NotificationMessageText);
                                            }catch (Throwable t) {
                                                Log.e("My App", "Could not parse malformed JSON:" + tmpMessageText);
                                            }

                                        }
                                    }else
                                        jsonReader.skipValue();
                                }
                                // The bean is added even when it had no recognised fields, so the
                                // list length always matches the number of objects in data_array.
                                NotificationInfoBeanList.add(NotificationInfoBean);
                                jsonReader.endObject();
                            }
                            jsonReader.endArray();
                        }else
                            jsonReader.skipValue();
                    }
                    jsonReader.endObject();
                }else
                    jsonReader.skipValue();
            }
            jsonReader.endObject();
            jsonReader.close();

        }catch(IOException e){
            e.printStackTrace();
        }finally {
            // Runs in finally so every registered handler still gets a reply when parsing throws
            // an IOException; it then carries whatever code, flag and partial list were gathered
            // before the failure.
            for (Handler handler : handlerList) {
                // checkIsSkipHandle decides, per handler and requestId, which handlers should not
                // get this reply.
                if (checkIsSkipHandle(handler,requestId))
                    continue;

                // Message.obtain(handler) sets the target, so sendMessage delivers the message on
                // that handler's own thread.
                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                // The list goes into the Bundle as a Serializable, so NotificationInfoBean has to
                // stay serializable for the receivers.
                bundle.putSerializable("NotificationInfoBeanList", NotificationInfoBeanList);
                msg.what = MSG_GET_NOTIFICATION_UNREAD_INFO_FROM_GVMSGSERVER;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }

        }
    }

    //////////////////////////////////////////////////
    // Method: UpdateNotification was Read In GvMsgServer
    private static final int MSG_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER = 0x2D;

    /**
     * Native callback for a single mark-as-read request; it reports only the code and a success
     * flag, with no payload.
     */
    @Override
    public void updateNotificationStatusToReadInGvMsgServer_callBack_jni(long requestId, String userData, String jsonNotificationUpdateResultData) {
        if(SHOW_DEBUG_MSG)
            Log.d(TAG, "updateNotificationStatusToReadInGvMsgServer_callBack_jni=" +requestId+","+ jsonNotificationUpdateResultData);


        int code = -1;
        boolean requestResult = false;

        try {
            JSONObject obj = new JSONObject(jsonNotificationUpdateResultData);
            // getInt throws when "code" is missing or is not a number; the catch then leaves code
            // at -1 and requestResult false.
            code = obj.getInt("code");

            if(code==200)
            {
                requestResult = true;

            }else
            {
                requestResult = false;
            }


        } catch (JSONException e) {
            // Only JSONException is caught; the finally block still notifies the handlers whatever
            // happens.
            e.printStackTrace();
        }finally {
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler,requestId))
                    continue;

                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                msg.what = MSG_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }
    }

    //////////////////////////////////////////////////
    // Method: BatchUpdateNotificationStatusToReadInGvMsgServer
    private static final int MSG_BATCH_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER = 0x2E;

    /**
     * Same reply handling as the single update, but posted under its own message id so receivers
     * can tell batch replies apart.
     */
    @Override
    public void batchUpdateNotificationStatusToReadInGvMsgServer_callBack_jni(long requestId, String userData, String jsonNotificationUpdateResultData) {
        if(SHOW_DEBUG_MSG)
            Log.d(TAG, "batchUpdateNotificationStatusToReadInGvMsgServer_callBack_jni=" +requestId+","+ jsonNotificationUpdateResultData);


        int code = -1;
        boolean requestResult = false;

        try {
            // A null or malformed reply string lands in the catch, leaving code at -1 and the flag
            // false.
            JSONObject obj = new JSONObject(jsonNotificationUpdateResultData);
            code = obj.getInt("code");

            if(code==200)
            {
                requestResult = true;

            }else
            {
                requestResult = false;
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }finally {
            // Every handler not skipped for this requestId is notified, including on a parse
            // failure, so callers waiting on the batch always get an answer.
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler,requestId))
                    continue;

                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putInt("code", code);
                bundle.putBoolean("requestResult", requestResult);
                msg.what = MSG_BATCH_UPDATE_NOTIFICATION_STATUS_TO_READ_IN_GVMSGSERVER;
                msg.setData(bundle);

                handler.sendMessage(msg);
            }
        }
    }


}
