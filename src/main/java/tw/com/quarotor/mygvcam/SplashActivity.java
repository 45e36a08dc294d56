/*
 * Runs the launch sequence. It moves a legacy database folder into the app's external files
 * directory, makes sure the CA certificate file is present, empties the temporary download folder,
 * and rebuilds the event-mapping files and database on a background thread. It then asks Firebase
 * for an instance ID token. When the token arrives, it is saved, and a worker thread waits one
 * second and posts message 2 to MyHandler, which opens MainActivity and closes this screen. If the
 * token request fails, a retry dialog registers the same listener again.
 */
package tw.com.quarotor.mygvcam;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import tw.com.quarotor.eventmapping.bean.EventMappingXMLBean;
import tw.com.quarotor.eventmapping.database.EventMappingDBManager;
import tw.com.quarotor.eventmapping.util.XmlUtil;
import tw.com.quarotor.module.liveview.utils.FileUtil;
import tw.com.quarotor.mygvcam.utils.AppUtil;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;

public class SplashActivity extends AppCompatActivity
{
    private static final String TAG = "SplashActivity";
    /**
     * Created in onCreate before the Firebase listener is registered, because the token callback
     * posts its message through this field.
     */
    private MyHandler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Log.d(TAG, "onCreate");
        // The handler is built on the main thread, so messages sent later from the worker thread
        // are handled on the main thread.
        myHandler = new MyHandler(this);
        AppUtil.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));

        ////如果舊目錄的db存在就把db copy到新目錄(getExternalFilesDir(null)) ////////////////////////
        //新目錄
        File dbFile = new File(this.getExternalFilesDir(null), "camApp.db");
        //舊目錄
        File oldDbFile = new File(Environment.getExternalStorageDirectory() + "/QuaroTor/CamApp/camApp.db");
        // Migration runs only when the new database is missing, the old one exists and the old one
        // is writable. It copies the whole folder holding camApp.db, not just that file, and
        // deletes the old folder only after both the move and the backup copy are done.
        if (!dbFile.exists())
        {
            if (oldDbFile.exists())
            {
                if (oldDbFile.canWrite())
                {
                    //copy舊db到新目錄
                    FileUtil.copyFolder(oldDbFile.getParent(), dbFile.getParent());
                    //設定備份路徑, 把db copy過去備份
                    String backupPath = new File(Environment.getExternalStorageDirectory() + "/QuaroTor/GeoGVCloudEye_backup/").getAbsolutePath();
                    // The backup goes to a separate folder on shared storage, so the old data
                    // survives the delete that follows.
                    FileUtil.copyFolder(oldDbFile.getParent(), backupPath);
                    //刪除舊資料夾
                    FileUtil.deleteAllFolderAndFiles(oldDbFile.getParent());
                }
            }
        }

        //判斷file有沒有到外部目錄getExternalFilesDir(null) 有没有 ca-certificates.crt
        File certFile = new File(this.getExternalFilesDir(null), "ca-certificates.crt");
        // The asset copy happens only when the file is missing, so an existing certificate is
        // never overwritten.
        if (!certFile.exists())
        {
            Log.d(TAG, "android file 找不到certFile, 所以要從AssetFolder copy");
            tw.com.quarotor.mygvcam.utils.FileUtil.copyFileFromAssetFolder(this, "ca-certificates.crt",
                new File(this.getExternalFilesDir(null).getAbsolutePath(), "ca-certificates.crt"));
        }

        //清空暫存下載資料夾
        FileUtil.delAllFile(getExternalFilesDir("temp/rpb_download/").getAbsolutePath());

        // Rebuilding the event-mapping files involves file I/O and XML parsing, so it runs off the
        // main thread. Exceptions are only printed, so a failure here does not stop the splash
        // flow.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    checkAndCopyAssetsFile();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }).start();

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(onCompleteListener);
    }

    /**
     * 刪除手機資料位置上舊的EventMapping db與xml, 再從Asset folder copy一份event映射表到
     * getExternalFilesDir("eventMapping/")
     * 並匯入EventMapping.db
     */
    private void checkAndCopyAssetsFile()
    {
        // Must run off the main thread; it is called from the worker started in onCreate.
        Log.d(TAG, "SplashActivity checkAndCopyAssetsFile...");
        FileUtil.checkSdCard(this.getExternalFilesDir("eventMapping/").getAbsolutePath());
        // The stale database, its journal and the old XML are each deleted only when present, so
        // the copy below starts from the bundled asset versions.
        File eventXMLFile = new File(this.getExternalFilesDir("CamAppEventMapping.db").getAbsolutePath());
        if (eventXMLFile.exists())
        {
            eventXMLFile.delete();
        }
        File eventXMLJournalFile = new File(this.getExternalFilesDir("CamAppEventMapping.db-journal").getAbsolutePath());
        if (eventXMLJournalFile.exists())
        {
            eventXMLJournalFile.delete();
        }
        File eventMappingXMLFile = new File(this.getExternalFilesDir("eventMapping/EventMapping.xml").getAbsolutePath());
        if (eventMappingXMLFile.exists())
        {
            eventMappingXMLFile.delete();
        }
        if (!eventMappingXMLFile.exists())
        {
            // Copies the eventMapping asset folder into external storage, parses the copied
            // EventMapping.xml into a bean, and hands it to the DB manager rooted at the external
            // files directory.
            tw.com.quarotor.eventmapping.util.FileUtil.copyFilesFromAssetFolder(this, "eventMapping",
                new File(this.getExternalFilesDir("eventMapping/").getAbsolutePath()));
            EventMappingXMLBean xmlBean = XmlUtil.getEventMappingFromXml(getExternalFilesDir("eventMapping/EventMapping.xml").getAbsolutePath());
            EventMappingDBManager.getInstance(this, getExternalFilesDir(null).getAbsolutePath()).isUpdateEventMappingDB(xmlBean);
        }
        else
        {
            // Adds a .nomedia marker under eventMapping when it is absent; a failure to create it
            // is only logged.
            File eventFile = new File(getExternalFilesDir(null), "eventMapping/" + File.separator + ".nomedia");
            if (!eventFile.exists())
            {
                try
                {
                    eventFile.createNewFile();
                    Log.d(TAG, "Create .nomedia file");
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only message code 2 does anything; any other code is ignored.
     */
    private void myHandleMessage(Message msg)
    {
        if (!Thread.currentThread().isInterrupted())
        {
            switch (msg.what)
            {
                case 2:
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing the splash screen keeps Back from returning to it from
                    // MainActivity.
                    SplashActivity.this.finish();
                    break;
            }
        }
    }

    /**
     * Holds the activity through a weak reference, so a pending message does not keep a destroyed
     * splash screen in memory. If the activity is already gone, the message is dropped.
     */
    static class MyHandler extends Handler
    {
        WeakReference<SplashActivity> weakReference;

        MyHandler(SplashActivity splashActivity)
        {
            weakReference = new WeakReference<>(splashActivity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            SplashActivity splashActivity = weakReference.get();
            if (splashActivity != null)
            {
                splashActivity.myHandleMessage(msg);
            }
        }
    }

    /**
     * The retry button re-adds this same listener, so the user can retry as many times as needed
     * until a token is obtained. The return after the dialog keeps the failure path from reaching
     * the navigation code.
     */
    OnCompleteListener onCompleteListener = new OnCompleteListener<InstanceIdResult>()
    {
        @Override
        public void onComplete(@NonNull Task<InstanceIdResult> task)
        {
            if (!task.isSuccessful())
            {
                Log.w(TAG, "getInstanceId failed", task.getException());
                new AlertDialog.Builder(SplashActivity.this)
                    .setMessage(getString(R.string.dialog_fcm_token_get_failed))
                    .setPositiveButton(getString(R.string.g_retry), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(onCompleteListener);
                        }
                    })
                    .show();
                return;
            }

            // Get new Instance ID token
            if (null != task.getResult())
            {
                String fcmToken = task.getResult().getToken();
                // The token is stored before navigation is scheduled.
                ConfigSharedPreferencesUtil.setFcmToken(fcmToken);

                Log.d(TAG, "GetToken_getInstanceId:" + fcmToken);

                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                            // The one-second pause keeps the splash visible after the token
                            // arrives. An interrupt skips the message, so no navigation happens.
                            Thread.sleep(1000);

                            Message msg = myHandler.obtainMessage(2);
                            myHandler.sendMessage(msg);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    };
}
