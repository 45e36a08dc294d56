package tw.com.quarotor.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
    private final static String TAG;
    protected static boolean SHOW_DEBUG_MSG;
    protected static List<Handler> handlerList;

    @Override
    public void cloudCamWifiSetup_callBack_jni(long requestId, String uuid, String retStr) {
        int result_code = -1;
        boolean mIsSuccess = false;
        if (SHOW_DEBUG_MSG) Log.d(TAG,"cloudCamWifiSetup_callBack_jni:requestId="+requestId+","+retStr);

        try {
            JSONObject jsonObject;
            jsonObject = new JSONObject(retStr);
            int code = jsonObject.getInt("code");
            String dataStr = jsonObject.optString("data");
            if (code == 200) {
                // The data field is itself a JSON string and is parsed a second time; a missing
                // msg_id gives 0 through optInt.
                jsonObject = new JSONObject(dataStr);
                result_code = jsonObject.optInt("msg_id");

                // getBoolean throws when success is absent, which lands in the catch and reports
                // failure.
                if (jsonObject.getBoolean("success")) {
                    mIsSuccess = true;
                }else{
                    mIsSuccess = false;
                    if (SHOW_DEBUG_MSG) Log.e(TAG,"HttpResponse success_value is false!!requestId="+requestId);
                }
            } else {
                mIsSuccess = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mIsSuccess = false;
        }finally {
            // The finally block runs even after a JSONException, so every handler not skipped
            // still gets a reply; on parse failure it carries requestResult false and
            // setup_wifi_result_code -1, or the msg_id read before the failure.
            for (Handler handler : handlerList) {
                if (checkIsSkipHandle(handler,requestId)) continue;

                Message msg = Message.obtain(handler);
                Bundle bundle = new Bundle();
                bundle.putLong("requestId", requestId);
                bundle.putBoolean("requestResult", mIsSuccess);
                bundle.putInt("setup_wifi_result_code", result_code);
                // Receivers tell this reply apart by what 36.
                msg.what = 36;
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }
    }
}
