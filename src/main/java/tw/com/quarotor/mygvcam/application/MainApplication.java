/*
 * Sets up the application and holds state shared across it. It installs multidex, registers
 * activity lifecycle callbacks, keeps the application context, turns on the library's debug logs
 * and starts Flurry analytics. When MainActivity, MultiLiveViewActivity or OneLiveViewActivity
 * pauses, a one-shot task is scheduled for 15 seconds later, and when any of those three resumes,
 * the task is cancelled. If the task runs, it disconnects each listed device whose status is not
 * NONE, except the device stored through setDeviceInfoBean, and then clears that stored device.
 * Static accessors also share the group id and the main activity.
 */
package tw.com.quarotor.mygvcam.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tw.com.quarotor.android.MyGeoUtilityLib;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.MainActivity;
import tw.com.quarotor.mygvcam.MultiLiveViewActivity;
import tw.com.quarotor.mygvcam.OneLiveViewActivity;

public class MainApplication extends Application {

    private static final String TAG = MainApplication.class.getSimpleName();
    /**
     * Set in onCreate, so it reads as null before the application is created.
     */
    private static Context context;
    private static AppCompatActivity mainActivity;
    private static Integer groupId;
    /**
     * The device the timer task leaves connected. The Timer's thread reads it and resets it to
     * null after each run.
     */
    private static MyDeviceInfoBean deviceInfoBean;
    private final MyGeoUtilityLib lib = MyGeoUtilityLib.getInstance();
    /**
     * Holds only the most recently created task, which is the one stopTimerTask cancels.
     */
    private TimerTask mTimerInitDataTask;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here so that classes in secondary dex files can load before onCreate and any other
        // app code.
        MultiDex.install(this);
    }

    private ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if(activity.getClass() == MainActivity.class) {
                Log.d(TAG, "MainActivityCreated: " + activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.d(TAG, "onActivityStarted: " + activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Moving between the three streaming screens pauses one and then resumes the next, so
            // this resume cancels the task that the pause just scheduled.
            if(activity.getClass() == MainActivity.class
                    || activity.getClass() == MultiLiveViewActivity.class
                    || activity.getClass() == OneLiveViewActivity.class ) {
                stopTimerTask();
            }
            Log.d(TAG, "onActivityResumed: " + activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if(lib != null) {
                Log.d(TAG, "lib not null");
                if(activity.getClass() == MainActivity.class
                        || activity.getClass() == MultiLiveViewActivity.class
                        || activity.getClass() == OneLiveViewActivity.class ) {
                    startTimerTask();
                }
            }
            Log.d(TAG, "onActivityPaused: " + activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Log.d(TAG, "onActivityStopped: " + activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.d(TAG, "onActivityDestroyed: " + activity);
        }
    };

    /**
     * Each call makes a new Timer and a new task, then runs the task once after 15 * 1000 = 15000
     * ms on that Timer's background thread.
     */
    private void startTimerTask()
    {
        Timer mTimerInitData = new Timer();
        initializeTimerTask();
        mTimerInitData.schedule(mTimerInitDataTask, (15 * 1000));
        Log.d(TAG, "startTimer.");
    }

    private void stopTimerTask()
    {
        // The null check makes repeat calls do nothing, as when the task calls this after it
        // finishes.
        if (mTimerInitDataTask != null)
        {
            mTimerInitDataTask.cancel();
            mTimerInitDataTask = null;
            Log.d(TAG, "stopTimerTask.");
        }
    }

    public static Integer getGroupId() {
        return groupId;
    }

    /**
     * Static, so the value lasts for the life of the process and every caller shares it.
     */
    public static void setGroupId(Integer groupId) {
        MainApplication.groupId = groupId;
    }

    public void initializeTimerTask() {

        mTimerInitDataTask = new TimerTask() {
            public void run() {
                List<MyDeviceInfoBean> deviceList = GeoDeviceManagement.getDeviceList();
                for(MyDeviceInfoBean infoBean:deviceList){
                    // Devices whose status is NONE are skipped, so only devices with some
                    // connection status are disconnected.
                    if(!Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE.equals(infoBean.getConnectStatus())) {
                        // With no device stored, every connected device is disconnected. Otherwise
                        // the device with the stored id is spared.
                        if (deviceInfoBean == null || infoBean.getDeviceId() != deviceInfoBean.getDeviceId()) {
                            lib.disconnectDevice(infoBean);
                            Log.d(TAG, "Device id: " + infoBean.getDeviceId() + "deviceInfoBean ConnectStatus: " + infoBean.getConnectStatus());
                        }
                    }
                }
                // Clearing the kept device means the next run disconnects every device unless
                // setDeviceInfoBean is called again first.
                deviceInfoBean = null;
                stopTimerTask();
            }
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "MainApplication_onCreate");
        // Registered in onCreate, before any activity is created, so every pause and resume is
        // seen.
        this.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        context = getApplicationContext();
        MyGeoUtilityLib.getInstance().writeDebugLogs();
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    public void onTerminate() {
        this.unregisterActivityLifecycleCallbacks(this
                .activityLifecycleCallbacks);
        super.onTerminate();
    }

    public static Context getAppContext() {
        return context;
    }

    public static AppCompatActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(AppCompatActivity mainActivity) {
        MainApplication.mainActivity = mainActivity;
    }

    /**
     * Marks the device that a pending timer task should leave connected.
     */
    public static void setDeviceInfoBean(MyDeviceInfoBean deviceInfoBean) {
        MainApplication.deviceInfoBean = deviceInfoBean;
    }
}
