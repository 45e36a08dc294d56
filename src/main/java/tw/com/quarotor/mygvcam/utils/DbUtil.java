/*
 * Static persistence layer that maps the app's beans (cameras, accounts, page layouts,
 * notifications, fisheye settings) to and from greenDAO entities in one SQLite file. init must run
 * first: it stores the DaoMaster and file reference that every other method reads, and most
 * methods return an empty, null, false or 0 result when init has not succeeded or the file is
 * gone. Each call opens a fresh DaoSession, so entities are not shared between calls. The private
 * transform methods do the field mapping in both directions. Camera reads join through
 * VisableGroup, GroupTable, Group_Layout and PageLayout to work out which grid page a camera sits
 * on.
 */
package tw.com.quarotor.mygvcam.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import tw.com.quarotor.android.GeolibFisheyeObjectKey;
import tw.com.quarotor.android.GeolibFisheyeObjectKey.GEO_FISHEYE_MOUNT_TYPE;
import tw.com.quarotor.android.GeolibFisheyeObjectKey.GEO_FISHEYE_VIEW_MODE;
import tw.com.quarotor.android.GeolibObjectKey;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean.Panorama_180;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean.Panorama_360;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean.Ptz;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean.Quad;
import tw.com.quarotor.android.bean.FisheyeControllerInfoBean.Source_filter;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.liveview.utils.DateTimeUtil;
import tw.com.quarotor.module.liveview.utils.FileUtil;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.bean.NotifyEventInfoBean;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.dao.Account;
import tw.com.quarotor.mygvcam.dao.AccountDao;
import tw.com.quarotor.mygvcam.dao.Camera_Layout;
import tw.com.quarotor.mygvcam.dao.Camera_LayoutDao;
import tw.com.quarotor.mygvcam.dao.Cameras;
import tw.com.quarotor.mygvcam.dao.CamerasDao;
import tw.com.quarotor.mygvcam.dao.DaoMaster;
import tw.com.quarotor.mygvcam.dao.DaoSession;
import tw.com.quarotor.mygvcam.dao.FishEye;
import tw.com.quarotor.mygvcam.dao.FishEyeDao;
import tw.com.quarotor.mygvcam.dao.GroupTable;
import tw.com.quarotor.mygvcam.dao.GroupTableDao;
import tw.com.quarotor.mygvcam.dao.Group_Layout;
import tw.com.quarotor.mygvcam.dao.Group_LayoutDao;
import tw.com.quarotor.mygvcam.dao.Notification;
import tw.com.quarotor.mygvcam.dao.NotificationDao;
import tw.com.quarotor.mygvcam.dao.PageLayout;
import tw.com.quarotor.mygvcam.dao.PageLayoutDao;
import tw.com.quarotor.mygvcam.dao.VisableGroup;
import tw.com.quarotor.mygvcam.dao.VisableGroupDao;

public class DbUtil {
    private static final String TAG = "DbUtil";
    private static final boolean IS_DEBUG_FLAG = false;
    /**
     * Set by init; every query builds a new session from it, so it must be non-null before any
     * other public method runs past its guard.
     */
    private static DaoMaster daoMaster;
    /**
     * Guard flag checked at the top of nearly every method; true only after init got a writable
     * database and built the DaoMaster.
     */
    private static boolean mIsAlreadInit = false;
    /**
     * Database file given to init; most methods also test exists(), so a file deleted at runtime
     * makes them return their empty result instead of querying.
     */
    private static File mDbFile;

    /**
     * The parent directory is created first because the helper opens the database at mDbFile's
     * parent path and name. Returns false and leaves mIsAlreadInit untouched when no writable
     * database comes back. Calling it again replaces daoMaster and mDbFile for all later calls.
     */
    public static boolean init(Context context, File db) {
        mDbFile = db;
        FileUtil.mkDirs(mDbFile.getParent());
        DaoMaster.DevSDOpenHelper helper = new DaoMaster.DevSDOpenHelper(context, mDbFile.getParent(), mDbFile.getName(), null);
        SQLiteDatabase sqLiteDatabase = helper.getWritableDatabase();

        if (sqLiteDatabase == null) {
            Log.e(TAG, "DbUtil.java 執行 init() 失敗!!");
            return false;
        }

        daoMaster = new DaoMaster(sqLiteDatabase);

        if (daoMaster == null) {
            Log.e(TAG, "DbUtil.java 執行 init() 失敗!!");
        }
        // The flag mirrors the DaoMaster result, so isInit reports the same value init returned.
        mIsAlreadInit = (daoMaster != null);
        return mIsAlreadInit;
    }

    /**
     * 回傳是否已經init過
     */
    public static boolean isInit() {
        // Reflects only the last init result; it does not check whether the database file still
        // exists.
        return mIsAlreadInit;
    }

    /**
     * [function]得到所有 get all of camera data.
     */
    public static List<OneServerHostBean> getCamerasData(Long accountPK) {
        // A null targetMac means no MAC filter, so all of the account's cameras come back.
        return getCamerasData(accountPK, null);
    }

    /**
     * [function]得到所有或特定 get all of camera data or special mac data.
     */
    public static List<OneServerHostBean> getCamerasData(Long accountPK, String targetMac) {

        Log.d(TAG, "userId: " + accountPK);
        // The output is never null: it stays an empty list for an uninitialised store, a missing
        // file or a failed query. An exception halfway through the conversion loop returns the
        // cameras converted so far.
        List<OneServerHostBean> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        try {
            if (!mDbFile.exists()) return output;
            DaoSession daoSession = daoMaster.newSession();
            CamerasDao cameraDao = daoSession.getCamerasDao();
            List<Cameras> camerasList = null;
            // A null accountPK reads every camera of every account and ignores targetMac. With an
            // account, targetMac narrows the result to an exact MAC match; for example, account 3
            // with MAC "AA" returns only account 3's rows whose Mac equals "AA".
            if (accountPK != null) {
                if (targetMac != null) {
                    camerasList = cameraDao.queryBuilder().where(CamerasDao.Properties.User_id.eq(accountPK), CamerasDao.Properties.Mac.eq(targetMac)).list();
                } else {
                    camerasList = cameraDao.queryBuilder().where(CamerasDao.Properties.User_id.eq(accountPK)).list();
                }
            } else {
                camerasList = cameraDao.queryBuilder().list();
            }

            Log.e(TAG, "mac:" + targetMac);
            Log.e(TAG, "accout_id:" + accountPK);
            Log.e(TAG, "camera.size():" + camerasList.size());
            for (int i = 0; i < camerasList.size(); i++) {
                // The conversion runs further queries per camera (unread count, layouts, visible
                // group), all through the same daoSession.
                OneServerHostBean item = transformCamera_dbToBean(camerasList.get(i), daoSession);
                output.add(item);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return output;
    }

    public static boolean isCamerasEmpty(Long accountPK) {
        // A null key answers false, not true, so "no account" is never read as "no cameras".
        // Otherwise it loads the full list and tests only whether it is empty.
        if (accountPK == null) return false;
        List<OneServerHostBean> output = DbUtil.getCamerasData(accountPK);
        return output.isEmpty();
    }

    /**
     * 當camera info 被清空時，資料庫也會清空。
     */
    public static boolean clearCameraInfo() {
        // Callers use this when the camera list became empty; saveCameraInfo refuses an empty
        // list, so this is the path that removes all cameras.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        DaoSession daoSession = daoMaster.newSession();
        CamerasDao cameraDao = daoSession.getCamerasDao();
        // Only the Cameras table is emptied; Camera_Layout and FishEye rows that point at those
        // cameras are left in place.
        cameraDao.deleteAll();
        Log.d(TAG, "Clear camera info(when camera list is empty.)");

        return true;
    }

    /**
     * [function]save cameras info
     */
    public static boolean saveCameraInfo(List<OneServerHostBean> deviceInfoBeanList) {
        // Saves one account's whole camera list and then makes the database match it. Each bean is
        // merged into its stored row, and each camera's Camera_Layout rows are replaced by the
        // bean's layouts. Stored cameras of that account that are missing from the list are
        // deleted along with their layouts. Returns false for an empty list, a size mismatch, any
        // exception in the main block, or a failed pruning transaction.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        // An empty list is rejected rather than treated as "delete all cameras".
        if (deviceInfoBeanList == null || deviceInfoBeanList.isEmpty()) {
            Log.e(TAG, "db_saveCameraInfo()失敗,因為傳進來的list為空,所以寫入失敗!");
            return false;
        }
        DaoSession daoSession = daoMaster.newSession();
        CamerasDao cameraDao = daoSession.getCamerasDao();

        try {

            Long linkAccountKey = null;

            List<Cameras> camerasList = new ArrayList<Cameras>();
            Cameras src = null;
            for (int i = 0; i < deviceInfoBeanList.size(); i++) {
                OneServerHostBean deviceInfoBean = deviceInfoBeanList.get(i);
                // The stored row is looked up by the bean's database id so
                // transformCamera_beanToDb can merge into it; only usable bean values overwrite
                // stored columns. When no row has that id, unique() returns null and the transform
                // builds a new entity.
                src = cameraDao.queryBuilder().where(CamerasDao.Properties.Id.eq(deviceInfoBean.getHostDB_Id())).unique();

                Cameras desc = transformCamera_beanToDb(deviceInfoBean, src);
                camerasList.add(desc);
                // The account key comes from the last bean, so the pruning pass below treats every
                // bean in the list as belonging to that one account.
                linkAccountKey = deviceInfoBean.getUser_Id();
            }


            // Passing true makes greenDAO write generated primary keys back into the entities, so
            // new cameras have ids before the loop below copies them into the beans. The list
            // order matches deviceInfoBeanList, which the index-based pairing below relies on.
            cameraDao.insertOrReplaceInTx(camerasList, true);

            if (camerasList.size() != deviceInfoBeanList.size()) {
                Log.e(TAG, "奇怪了!!居然發生 prepareToSaveCamerasList.size()!= deviceInfoBeanList.size() !! break!!");
                return false;
            }

            // Beans and saved entities are paired by index, which holds because exactly one entity
            // was added per bean in the same order.
            for (int i = 0; i < deviceInfoBeanList.size(); i++) {
                OneServerHostBean deviceInfoBean = deviceInfoBeanList.get(i);
                MyDeviceInfoBean info = deviceInfoBean.getDeviceInfoBean();
                Cameras cameraObject = camerasList.get(i);
                // Both the device info and the host bean get the database id, so later saves find
                // this row again instead of inserting a duplicate.
                info.setKeyId(cameraObject.getId());
                deviceInfoBean.setHostDB_Id(cameraObject.getId());


                List<Camera_Layout> outputList = new ArrayList<>();
                //add
                Camera_LayoutDao dao = daoSession.getCamera_LayoutDao();

                List<MyDeviceInfoBean.CameraLayoutBean> clbl = info.getCameraLayout();
                // The camera's layouts are read before the insert below, so this list holds the
                // previous layout rows that the delete pass compares against.
                List<Camera_Layout> memoryList = cameraObject.getCamera_LayoutList();

                // Layouts whose page object is null are skipped. They are neither written nor kept
                // safe from the delete pass, so a stored layout in that state is removed.
                for (MyDeviceInfoBean.CameraLayoutBean cl : clbl) {
                    PageLayoutBean pageLayout_object = cl.getPageLayoutObject();
                    if (pageLayout_object != null) {
                        // A null key from cl.getKeyId() creates a new row. The true flag in the
                        // insert below fills in the generated id, which the delete pass needs for
                        // its id comparison.
                        Camera_Layout item = new Camera_Layout(cl.getKeyId(), pageLayout_object.getKey_id(), cameraObject.getId(), cl.getGrid_index());
                        outputList.add(item);
                    } else {
                        Log.e(TAG, "Error!!! pageLayoutObject is null , 所以這筆layout 不會 update!!");
                    }
                }

                // The layouts are written before the delete pass so that every kept row has an id
                // to compare.
                if (!outputList.isEmpty()) dao.insertOrReplaceInTx(outputList, true);

                //delete
                List<Camera_Layout> willBeDelete = new ArrayList<Camera_Layout>();
                final boolean PRE_BOOLEAN = true;
                boolean choice = PRE_BOOLEAN;

                // Every previous layout whose id is not among the rows just written is marked for
                // deletion. Example: previous ids 10, 11 and 12 with written ids 10 and 12 put
                // only 11 in willBeDelete. When outputList is empty the inner loop never runs and
                // choice keeps its initial true, so every previous layout is deleted.
                for (Camera_Layout item : memoryList) {
                    for (Camera_Layout item2 : outputList) {
                        if (item.getId().equals(item2.getId())) {
                            choice = !PRE_BOOLEAN;
                            break;
                        } else {
                            choice = PRE_BOOLEAN;
                        }
                    }
                    if (choice) {
                        willBeDelete.add(item);
                    }
                }

                // Deleting in one transaction keeps the camera's layout set from being left half
                // removed.
                if (!willBeDelete.isEmpty()) dao.deleteInTx(willBeDelete);
            }

            List<Cameras> allCameraList;
            // A positive account key prunes only that account's cameras; otherwise every camera in
            // the table is checked against the list.
            if (linkAccountKey > 0) {
                allCameraList = cameraDao.queryBuilder().where(CamerasDao.Properties.User_id.eq(linkAccountKey)).list();
            } else {
                allCameraList = cameraDao.queryBuilder().list();
            }

            boolean result = true;
            // Any stored camera whose id matches no bean is removed. Example: beans with ids 5 and
            // 7 and stored rows 5, 7 and 9 for the account, so camera 9 is deleted.
            for (Cameras camera : allCameraList) {
                long key = camera.getId();
                final boolean PRE_BOOLEAN = true;
                boolean choice = PRE_BOOLEAN;

                for (OneServerHostBean bean : deviceInfoBeanList) {
                    if (bean.getHostDB_Id() == key) {
                        choice = !PRE_BOOLEAN;
                        break;
                    }
                }

                if (choice) {
                    SQLiteDatabase mSQLiteDatabase = cameraDao.getDatabase();
                    // Layout rows and the camera row are deleted in one transaction per camera, so
                    // a failure leaves that camera and its layouts together. The loop then
                    // continues with the next camera and the method reports false at the end.
                    mSQLiteDatabase.beginTransaction();
                    try {
                        Camera_LayoutDao mCameraLayoutDao = daoSession.getCamera_LayoutDao();
                        List<Camera_Layout> despose = mCameraLayoutDao.queryBuilder().where(Camera_LayoutDao.Properties.Camera_id.eq(camera.getId())).list();
                        // Layouts are removed before the camera so no Camera_Layout row is left
                        // pointing at a deleted camera id.
                        if (despose != null && !despose.isEmpty()) mCameraLayoutDao.deleteInTx(despose);
                        cameraDao.deleteByKey(key);

                        mSQLiteDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = false;
                    } finally {
                        mSQLiteDatabase.endTransaction();
                    }
                }

            }

            return result;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while insert to \"Cameras\" table");
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Migrates the older page and grid columns on Cameras into Camera_Layout rows inside one
     * transaction, which commits only if every step succeeds. A camera with a page index of 0 to 5
     * gets a Camera_Layout pointing at PageLayout id index + 1 with the same grid index. Its page
     * and grid columns are then cleared, so a second run finds nothing to migrate for it.
     */
    public static boolean transferCamerasLayout() {

        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        try {
            if (!mDbFile.exists()) return false;
            DaoSession daoSession = daoMaster.newSession();
            Camera_LayoutDao layoutDao = daoSession.getCamera_LayoutDao();
            CamerasDao camerasDao = daoSession.getCamerasDao();

            SQLiteDatabase mSQLiteDatabase = camerasDao.getDatabase();
            mSQLiteDatabase.beginTransaction();
            try {

                // Empty-string page or grid values are first turned into NULL so the isNotNull
                // query below excludes those cameras.
                List<Cameras> camearas = camerasDao.queryBuilder().whereOr(CamerasDao.Properties.Pageindex.eq(""), CamerasDao.Properties.Gridindex.eq("")).list();
                for (Cameras temp : camearas) {
                    temp.setPageindex(null);
                    temp.setGridindex(null);
                    Log.d(TAG, "transferCamerasLayout()_page or grid is empty,so set NULL. camera: " + temp.getDisplayname());
                }
                // Writing the cleared cameras back inside the same transaction makes the second
                // query see the NULL values.
                camerasDao.insertOrReplaceInTx(camearas);

                //entity
                List<Cameras> camearas_remain =
                        camerasDao.queryBuilder().where(CamerasDao.Properties.Pageindex.isNotNull(), CamerasDao.Properties.Gridindex.isNotNull()).list();

                List<Camera_Layout> camera_layout_entitys = new ArrayList<>();
                for (int i = 0; i < camearas_remain.size(); i++) {
                    Cameras old = camearas_remain.get(i);
                    long camera_id = old.getId();
                    Integer page_index = old.getPageindex();
                    Integer grid_index = old.getGridindex();
                    long page_id = -1;
                    // page_index is not null here because the query kept only rows with both
                    // columns set. Example: page index 2 and grid index 3 become a Camera_Layout
                    // with layout id 3 and grid index 3.
                    switch (page_index) {
                        case 0:
                            page_id = 1;
                            break;
                        case 1:
                            page_id = 2;
                            break;
                        case 2:
                            page_id = 3;
                            break;
                        case 3:
                            page_id = 4;
                            break;
                        case 4:
                            page_id = 5;
                            break;
                        case 5:
                            page_id = 6;
                            break;
                        default:
                            Log.e(TAG, "transferCamerasLayout()_找不到對應的 pageId. camera: " + old.getDisplayname());
                            break;
                    }

                    // Page indexes outside 0..5 keep page_id at -1 and are skipped; their old
                    // columns are not cleared, so a later run sees them again.
                    if (page_id < 0) {
                        Log.e(TAG, "transferCamerasLayout()_找不到對應的 pageId,所以直接不做這筆. camera: " + old.getDisplayname());
                        continue;
                    }

                    Camera_Layout new_entity = new Camera_Layout();
                    new_entity.setCamera_id(camera_id);
                    new_entity.setGrid_index(grid_index);
                    new_entity.setLayout_id(page_id);
                    camera_layout_entitys.add(new_entity);
                    old.setGridindex(null);
                    old.setPageindex(null);
                }

                // New layout rows are inserted before the cleared cameras are written back, both
                // within the still-open transaction.
                layoutDao.insertInTx(camera_layout_entitys);
                camerasDao.insertOrReplaceInTx(camearas_remain);
                mSQLiteDatabase.setTransactionSuccessful();
                // Returning inside the try still runs the finally block; since the transaction was
                // marked successful, endTransaction commits it.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mSQLiteDatabase.endTransaction();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }

    /**
     * [function]get all of account data.
     */

    public static List<AccountTableBean> getAccountDataList() {
        // The login type of the current session, not of each stored row, decides below whether
        // passwords are decrypted.
        Integer localType = AccountDelegate.getLoginType();

        // Returns every stored account as a bean, with the username and mobile fields URL-decoded.
        // The password is decrypted only when the current login type is ORIGINAL; for other types
        // each bean's password is empty. Any exception ends the loop silently and returns the
        // accounts converted up to that point.
        List<AccountTableBean> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (!mDbFile.exists()) return output;
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao accountDao = daoSession.getAccountDao();
            // All accounts are listed, not only the one currently logged in.
            List<Account> accountList = accountDao.queryBuilder().list();
            for (int i = 0; i < accountList.size(); i++) {
                Account account = accountList.get(i);

                AccountTableBean dataRow = new AccountTableBean();
                dataRow.setUsername(URLDecoder.decode(account.getUsername(), "utf-8"));
                // A null stored password is treated as empty text before decryption is attempted.
                String encryptPassword = (account.getPassword() == null) ? "" : account.getPassword();
                String realPassword = "";


                try {
                    // A decryption failure leaves the password empty instead of dropping the
                    // account from the list.
                    if (localType != null && AccountTableBean.LoginTypeValue.ORIGINAL.getValue() == localType) {//為原生登入才解析密碼
                        realPassword = EncryptionUtil.decrypt(encryptPassword);//解密
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解密失敗!!!!");
                    e.printStackTrace();
                }

                dataRow.setPassword(realPassword);
                dataRow.setLogin_token(account.getAccount_login_token());
                Log.d(TAG, "aaa_getAccount_login_type: " + account.getAccount_login_type() + " username : " + account.getUsername());
                // Rows saved without a login type are read as ORIGINAL.
                if (account.getAccount_login_type() == null) {
                    dataRow.setLogin_type(AccountTableBean.LoginTypeValue.ORIGINAL);
                } else {
                    dataRow.setLogin_type(AccountTableBean.LoginTypeValue.getEnum(account.getAccount_login_type()));
                }
                // The mobile token is decoded only when present; the other mobile fields are
                // decoded without a check.
                if (account.getMobile_token() != null)
                    dataRow.setMobile_token(URLDecoder.decode(account.getMobile_token(), "utf-8"));
                dataRow.setMobile_type(URLDecoder.decode(account.getMobile_type(), "utf-8"));
                dataRow.setUser_id(account.getId());
                dataRow.setMobile_ap_name(URLDecoder.decode(account.getMobile_ap_name(), "utf-8"));
                dataRow.setLast_cameralist_timestamp(account.getLast_cameralist_timestamp());
                // The login time is formatted to whole seconds and parsed back, which drops the
                // milliseconds: a stored 12:00:00.750 comes back as 12:00:00.000. The Date built
                // first from the bean's own value is overwritten by setTime.
                Date last_login_date = new Date(dataRow.getLast_login_datetime());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String out_time = sdf.format(account.getLast_login_datetime());
                Date out_date = sdf.parse(out_time);
                last_login_date.setTime(out_date.getTime());
                dataRow.setLast_login_datetime(last_login_date.getTime());

                output.add(dataRow);
            }

        } catch (Throwable tr) {
        }

        return output;

    }

    /**
     * [function] get current account data.
     */

    public static AccountTableBean getCurrentAccountData(String account_name) {

        // Scans every account and fills the bean from the row whose username matches account_name
        // ignoring case; if several rows match, the later row's values overwrite the earlier ones.
        // With no match the result is an empty bean, not null. Null means the store is not ready
        // or an exception occurred.
        AccountTableBean dataRow = new AccountTableBean();

        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return null;
        }
        if (!mDbFile.exists()) return null;
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao accountDao = daoSession.getAccountDao();
            List<Account> accountList = accountDao.queryBuilder().list();
            for (int i = 0; i < accountList.size(); i++) {
                Account account = accountList.get(i);

                // Comparing lowercase forms lines up with saveAccountInfo, which stores usernames
                // lowercased.
                if (account.getUsername().toLowerCase().equals(account_name.toLowerCase())) {
                    dataRow.setUsername(URLDecoder.decode(account.getUsername(), "utf-8"));
                    String encryptPassword = account.getPassword();
                    String realPassword = "";
                    // A null or empty stored password skips decryption and gives an empty
                    // password.
                    if (!TextUtils.isEmpty(encryptPassword)) {
                        try {
                            realPassword = EncryptionUtil.decrypt(encryptPassword);//解密
                        } catch (Exception e) {
                            Log.e(TAG, "解密失敗!!!!");
                            e.printStackTrace();
                        }
                    }
                    dataRow.setPassword(realPassword);
                    dataRow.setLogin_token(account.getAccount_login_token());
                    Log.d(TAG, "getAccount_login_type: " + account.getAccount_login_type());
                    if (account.getAccount_login_type() == null) {
                        dataRow.setLogin_type(AccountTableBean.LoginTypeValue.ORIGINAL);
                        Log.d(TAG, "aaa_getAccount_login_type4: " + account.getAccount_login_type());
                    } else {
                        dataRow.setLogin_type(AccountTableBean.LoginTypeValue.getEnum(account.getAccount_login_type()));
                    }
                    dataRow.setMobile_token(URLDecoder.decode(account.getMobile_token(), "utf-8"));
                    dataRow.setMobile_type(URLDecoder.decode(account.getMobile_type(), "utf-8"));
                    dataRow.setUser_id(account.getId());
                    dataRow.setMobile_ap_name(URLDecoder.decode(account.getMobile_ap_name(), "utf-8"));
                    dataRow.setLast_cameralist_timestamp(account.getLast_cameralist_timestamp());
                    Date last_login_date = new Date(dataRow.getLast_login_datetime());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String out_time = sdf.format(account.getLast_login_datetime());
                    Date out_date = sdf.parse(out_time);
                    last_login_date.setTime(out_date.getTime());
                    dataRow.setLast_login_datetime(last_login_date.getTime());

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataRow = null;
        }
        return dataRow;
    }

    public static PageLayoutBean getPageLayoutDataByKey(long key) {
        // Reads one PageLayout by primary key into a bean without a page index, because a page's
        // position is stored per group in Group_Layout. When no row has the key, unique() yields
        // null, the first getter call throws, and the method returns null as it does for other
        // read errors.
        PageLayoutBean output = new PageLayoutBean();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return null;
        }
        if (!mDbFile.exists()) return null;

        try {
            DaoSession daoSession = daoMaster.newSession();
            PageLayoutDao aPageLayoutDao = daoSession.getPageLayoutDao();
            PageLayout result = aPageLayoutDao.queryBuilder().where(PageLayoutDao.Properties.Id.eq(key)).unique();
            output.setColum_num(result.getColum_num());
            output.setIsDemoPage(result.getIs_demo_page());
            output.setKey_id(result.getId());
            output.setRow_num(result.getRow_num());
            output.setTitle(result.getTitle());

        } catch (Throwable e) {
            Log.e(TAG, "read data failed! from getPageLayoutDataByKey()");
            e.printStackTrace();
            output = null;
        }
        return output;
    }

    /**
     * 自動取得可視的 Layout data
     */
    public static List<PageLayoutBean> getVisableLayoutData() {
        // Builds the pages of the group named in the first VisableGroup row. Each Group_Layout
        // link gives one bean whose page index is that link's position. An empty VisableGroup
        // table makes get(0) throw, and the method returns null. An uninitialised store returns an
        // empty list, while a missing file returns null.
        List<PageLayoutBean> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (!mDbFile.exists()) return null;

        try {
            DaoSession daoSession = daoMaster.newSession();
            VisableGroupDao visableGroupDao = daoSession.getVisableGroupDao();
            List<VisableGroup> result = visableGroupDao.queryBuilder().list();
            VisableGroup visableGroup = result.get(0);
            GroupTable mGroupTable = visableGroup.getGroupTable();
            // Only links from this one group are used; the same page linked from other groups is
            // ignored here.
            List<Group_Layout> group_LayoutList = mGroupTable.getGroup_LayoutList();
            for (Group_Layout temp : group_LayoutList) {
                PageLayout result4 = temp.getPageLayout();
                PageLayoutBean dataRow = new PageLayoutBean();
                dataRow.setColum_num(result4.getColum_num());
                dataRow.setKey_id(result4.getId());
                dataRow.setPage_index(temp.getPosition());
                dataRow.setRow_num(result4.getRow_num());
                dataRow.setTitle(result4.getTitle());
                output.add(dataRow);
            }
            // Sorting by position puts the page with the lowest position first; for example,
            // positions 2, 0 and 1 come out in the order 0, 1, 2.
            Collections.sort(output, new Comparator<PageLayoutBean>() {

                @Override
                public int compare(PageLayoutBean arg0, PageLayoutBean arg1) {
                    return arg0.getPage_index().compareTo(arg1.getPage_index());
                }
            });

        } catch (Throwable e) {
            Log.e(TAG, "read data from output table error:" + e.toString());
            e.printStackTrace();
            output = null;
        }

        return output;
    }

    /**
     * 自動取得可視的 Layout
     */
    public static List<PageLayout> getVisableLayout() {
        // Returns each PageLayout that is linked through Group_Layout to a group referenced by any
        // VisableGroup row. Pages stay in table query order, not position order. The break stops
        // after the first matching link, so a page is added once even if several of its groups are
        // visible.
        List<PageLayout> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (!mDbFile.exists()) return null;
        try {
            DaoSession daoSession = daoMaster.newSession();
            PageLayoutDao pageLayoutDao = daoSession.getPageLayoutDao();
            List<PageLayout> pageLayoutList = pageLayoutDao.queryBuilder().list();
            for (PageLayout pageLayout : pageLayoutList) {
                List<Group_Layout> gl_list = pageLayout.getGroup_LayoutList();
                for (Group_Layout gl : gl_list) {
                    GroupTable mGroupTable = gl.getGroupTable();
                    // One extra query per link checks whether its group appears in VisableGroup.
                    List<VisableGroup> vgglist = daoSession.getVisableGroupDao().queryBuilder().where(VisableGroupDao.Properties.Group_id.eq(mGroupTable.getId())).list();
                    if (vgglist != null && !vgglist.isEmpty()) {//找到了
                        output.add(pageLayout);
                        break;
                    }
                }
            }

        } catch (Throwable e) {
            Log.e(TAG, "read data from output table error:" + e.toString());
            e.printStackTrace();
            output = null;
        }

        return output;
    }

    public static PageLayoutBean getPageLayoutBeanByPageIndex(int targetIndex) {
        // Looks in the first VisableGroup row's group for the link whose position equals
        // targetIndex and returns that page as a bean. Returns null when no position matches, when
        // the visible-group table is empty, or when the store is not ready.
        PageLayoutBean output = null;
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return null;
        }
        if (!mDbFile.exists()) return null;
        try {
            DaoSession daoSession = daoMaster.newSession();
            VisableGroupDao visableGroupDao = daoSession.getVisableGroupDao();
            List<VisableGroup> vgList = visableGroupDao.queryBuilder().list();
            VisableGroup vg = vgList.get(0);
            GroupTable mGroupTable = vg.getGroupTable();
            List<Group_Layout> group_LayoutList = mGroupTable.getGroup_LayoutList();
            for (Group_Layout gl : group_LayoutList) {
                // The first link with a matching position wins; a second link at the same position
                // is never reached.
                int target_pageindex = gl.getPosition();
                if (target_pageindex == targetIndex) {
                    PageLayout result = gl.getPageLayout();
                    output = new PageLayoutBean();
                    output.setColum_num(result.getColum_num());
                    output.setKey_id(result.getId());
                    output.setPage_index(gl.getPosition());
                    output.setRow_num(result.getRow_num());
                    output.setTitle(result.getTitle());
                    return output;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "read data from output table error:" + e.toString());
            e.printStackTrace();
            return null;
        }

        Log.d(TAG, "db_getPageLayoutBeanByPageIndex()_end!!");
        return output;
    }

    /**
     * [function]get all of NotifyEvent data.
     */

    public static List<NotifyEventInfoBean> getNotifyEventData() {
        // Converts every notification in the table, across all accounts, URL-decoding the text
        // columns. Any exception ends the loop silently and returns the rows already converted.
        // Video start time is read without a null check, while read time is optional.
        List<NotifyEventInfoBean> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (!mDbFile.exists()) return output;
        try {
            DaoSession daoSession = daoMaster.newSession();
            NotificationDao dao = daoSession.getNotificationDao();
            List<Notification> conditionResult = null;
            conditionResult = dao.queryBuilder().list();
            for (int i = 0; i < conditionResult.size(); i++) {
                Notification notify = conditionResult.get(i);

                NotifyEventInfoBean dataRow = new NotifyEventInfoBean();
                dataRow.setEventDB_Id(notify.getId());
                dataRow.setHostServerName(URLDecoder.decode(notify.getHost_name(), "utf-8"));
                dataRow.setHostServerIP(URLDecoder.decode(notify.getIp(), "utf-8"));
                dataRow.setHostServerMac(URLDecoder.decode(notify.getMac(), "utf-8"));
                // Port, event time and firmware become strings by concatenation, so a null column
                // turns into the text "null".
                dataRow.setHostServerCommandPort(notify.getPort() + "");
                dataRow.setEventTime(URLDecoder.decode(notify.getEvent_time() + "", "utf-8"));
                dataRow.setFirmware(URLDecoder.decode(notify.getFw_version() + "", "utf-8"));
                dataRow.setEvent_id(notify.getEvent_id());
                dataRow.setEvent_type(notify.getEvent_type());
                dataRow.setEvent_guid(URLDecoder.decode(notify.getEvent_guid(), "utf-8"));
                dataRow.setHost_id(URLDecoder.decode(notify.getHost_id(), "utf-8"));
                dataRow.setHost_type(notify.getHost_type());
                dataRow.setEventIndex(notify.getI1());
                dataRow.setIndex2(notify.getI2());
                dataRow.setRaw_data(URLDecoder.decode(notify.getRaw_data(), "utf-8"));
                dataRow.setSource_type(notify.getSource_type());
                dataRow.setStatusShow(notify.getStatus());
                if (notify.getReadtime() != null) dataRow.setReadTime(notify.getReadtime().getTime() + "");
                dataRow.setSnapshot_path(URLDecoder.decode(notify.getPreview_image_path(), "utf-8"));
                dataRow.setVideo_url(URLDecoder.decode(notify.getVideo_url(), "utf-8"));
                dataRow.setVideoStartTime(notify.getVideo_start_time().getTime() + "");
                // The stored boolean becomes 1 or 0, the same encoding
                // transformNotification_beanToDb reads back.
                dataRow.setIsDelete(notify.getIsDelete() == true ? 1 : 0);

                output.add(dataRow);

            }

        } catch (Throwable tr) {
        }

        return output;

    }

    /**
     * [function]get all of NotifyEvent data and mac.
     */

    public static List<NotifyEventInfoBean> getNotifyEventData(String targetMac) {
        // Uses the same conversion as the unfiltered version. The MAC filter is applied in memory
        // after loading the whole table, with an exact, case-sensitive equals against the stored
        // value.
        List<NotifyEventInfoBean> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (!mDbFile.exists()) return output;
        try {
            DaoSession daoSession = daoMaster.newSession();
            NotificationDao dao = daoSession.getNotificationDao();
            List<Notification> conditionResult = null;
            conditionResult = dao.queryBuilder().list();
            for (int i = 0; i < conditionResult.size(); i++) {
                Notification notify = conditionResult.get(i);
                if (notify.getMac().equals(targetMac)) {
                    NotifyEventInfoBean dataRow = new NotifyEventInfoBean();
                    dataRow.setEventDB_Id(notify.getId());
                    dataRow.setHostServerName(URLDecoder.decode(notify.getHost_name(), "utf-8"));
                    dataRow.setHostServerIP(URLDecoder.decode(notify.getIp(), "utf-8"));
                    dataRow.setHostServerMac(URLDecoder.decode(notify.getMac(), "utf-8"));
                    dataRow.setHostServerCommandPort(notify.getPort() + "");
                    dataRow.setEventTime(URLDecoder.decode(notify.getEvent_time() + "", "utf-8"));
                    dataRow.setFirmware(URLDecoder.decode(notify.getFw_version() + "", "utf-8"));
                    dataRow.setEvent_id(notify.getEvent_id());
                    dataRow.setEvent_type(notify.getEvent_type());
                    dataRow.setEvent_guid(URLDecoder.decode(notify.getEvent_guid(), "utf-8"));
                    dataRow.setHost_id(URLDecoder.decode(notify.getHost_id(), "utf-8"));
                    dataRow.setHost_type(notify.getHost_type());
                    dataRow.setEventIndex(notify.getI1());
                    dataRow.setIndex2(notify.getI2());
                    dataRow.setRaw_data(URLDecoder.decode(notify.getRaw_data(), "utf-8"));
                    dataRow.setSource_type(notify.getSource_type());
                    dataRow.setStatusShow(notify.getStatus());
                    if (notify.getReadtime() != null) dataRow.setReadTime(notify.getReadtime().getTime() + "");
                    dataRow.setSnapshot_path(URLDecoder.decode(notify.getPreview_image_path(), "utf-8"));
                    dataRow.setVideo_url(URLDecoder.decode(notify.getVideo_url(), "utf-8"));
                    dataRow.setVideoStartTime(notify.getVideo_start_time().getTime() + "");
                    dataRow.setIsDelete(notify.getIsDelete() == true ? 1 : 0);
                    output.add(dataRow);
                }
            }

        } catch (Throwable tr) {
        }

        return output;

    }

    public static long getUnReadNotifyEventCount(long account_id, String cameraMac) {

        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return 0;
        }
        if (!mDbFile.exists()) return 0;
        // Counts in SQL the account's notifications for one camera MAC whose status column is 0;
        // transformCamera_dbToBean uses it for each camera's unread count. Returns 0 when the
        // store is not ready or the query throws.
        long output = 0;
        try {
            DaoSession daoSession = daoMaster.newSession();
            NotificationDao dao = daoSession.getNotificationDao();
            output = dao.queryBuilder().where(NotificationDao.Properties.User_id.eq(account_id), NotificationDao.Properties.Mac.eq(cameraMac), NotificationDao.Properties.Status.eq(0))
                    .count();
        } catch (Throwable tr) {
        }

        return output;

    }

    public static boolean savePageLayout(List<PageLayoutBean> gridviewpageList) {

        // Writes each page bean to PageLayout and sets its position in the current visible group
        // to its index in the list. Example: beans A, B and C give Group_Layout positions 0, 1 and
        // 2 for the links between the visible group and those pages. It returns true even when an
        // exception stops the loop partway; only the init and null checks give false.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        // This tests mDbFile for null rather than checking that the file exists, as most other
        // methods do.
        if (mDbFile == null || gridviewpageList == null) return false;
        DaoSession daoSession = daoMaster.newSession();
        PageLayoutDao pageLayoutDao = daoSession.getPageLayoutDao();

        try {
            int positon = 0;
            for (PageLayoutBean gridviewpage : gridviewpageList) {
                Long key_id = gridviewpage.getKey_id();
                String title = (gridviewpage.getTitle() != null) ? gridviewpage.getTitle() : null;

                Integer columnNum = (gridviewpage.getColum_num() != null) ? gridviewpage
                        .getColum_num() : null;
                Integer rowNum = (gridviewpage.getRow_num() != null) ? gridviewpage.getRow_num()
                        : null;
                boolean isDemoPage = (gridviewpage.getIsDemoPage() != null) ? gridviewpage
                        .getIsDemoPage() : false;

                PageLayout gridviewpageForDb = new PageLayout();
                // A bean without a key inserts a new page; insertOrReplace stores the generated id
                // on the entity, which the Group_Layout query below uses.
                if (key_id != null) gridviewpageForDb.setId(key_id);
                gridviewpageForDb.setColum_num(columnNum);
                gridviewpageForDb.setRow_num(rowNum);
                gridviewpageForDb.setTitle(title);
                gridviewpageForDb.setIs_demo_page(isDemoPage);
                pageLayoutDao.insertOrReplace(gridviewpageForDb);

                //group_layout
                VisableGroupDao mVisableGroupDao = daoSession.getVisableGroupDao();
                // The visible group is read again for every page, so it must not change while the
                // loop runs.
                List<VisableGroup> vgList = mVisableGroupDao.queryBuilder().build().list();
                if (vgList != null && !vgList.isEmpty()) {
                    // Only links belonging to the first VisableGroup row are renumbered; links
                    // from other groups keep their positions. A page with no link in that group
                    // gets no position.
                    VisableGroup vg = vgList.get(0);//僅取得第一位，因為vg只有一筆
                    Group_LayoutDao mGroup_LayoutDao = daoSession.getGroup_LayoutDao();
                    List<Group_Layout> gll = mGroup_LayoutDao.queryBuilder().where(Group_LayoutDao.Properties.Layout_id.eq(gridviewpageForDb.getId()),
                            Group_LayoutDao.Properties.Group_id.eq(vg.getGroup_id())).list();
                    for (Group_Layout gl : gll) {
                        gl.setPosition(positon);
                        mGroup_LayoutDao.insertOrReplace(gl);
                    }
                }

                // The counter advances for every bean, including pages that had no link, so
                // positions follow list order without reuse.
                positon++;
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while savePageLayout()");
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Deletes only the Cameras row for the key; its Camera_Layout rows stay, unlike the pruning in
     * saveCameraInfo. The result is true after the guards even if the delete throws.
     */
    public static boolean deleteCameraListInfo(Long deleteId) {

        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        try {
            DaoSession daoSession = daoMaster.newSession();
            CamerasDao cameraDao = daoSession.getCamerasDao();
            cameraDao.deleteByKey(deleteId);
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while deleteStorageInfo()");
            e.printStackTrace();
        }
        return true;

    }

    /**
     * Deletes the Account row by key and leaves that account's cameras and notifications in place.
     * Returns true after the guards whether or not the delete succeeded.
     */
    public static boolean deleteAccountListInfo(Long deleteId) {

        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao dao = daoSession.getAccountDao();
            dao.deleteByKey(deleteId);
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while deleteStorageInfo()");
            e.printStackTrace();
        }
        return true;

    }


    /**
     * [function]變更 VisableGroup table 所指向的 group
     *
     * @param targetKey target GroupTable 的key id
     */
    public static boolean changeVisableGroupByGroupId(long targetKey) {
        // Repoints the first VisableGroup row at the target group and deletes every further row,
        // leaving the table with at most one row. If the target group does not exist, or the table
        // is empty, nothing changes and the method still returns true. Only the init and null-file
        // checks give false.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (mDbFile == null) return false;
        DaoSession daoSession = daoMaster.newSession();
        VisableGroupDao visableGroupDao = daoSession.getVisableGroupDao();
        GroupTableDao groupTableDao = daoSession.getGroupTableDao();
        try {
            // Querying by primary key yields at most one group, so only emptiness needs checking.
            List<GroupTable> groutTableList = groupTableDao.queryBuilder().where(GroupTableDao.Properties.Id.eq(targetKey)).list();

            if (groutTableList.isEmpty()) {
                Log.e(TAG, "Can't find this group by id , id:" + targetKey);
            } else {

                GroupTable groupTable = groutTableList.get(0);

                List<VisableGroup> output = visableGroupDao.queryBuilder().list();
                int positon = 0;

                for (VisableGroup item : output) {
                    if (positon == 0) {
                        // Both the foreign key and the cached relation object are set, so code
                        // reading getGroupTable from this entity sees the new group.
                        item.setGroup_id(groupTable.getId());
                        item.setGroupTable(groupTable);
                        visableGroupDao.update(item);
                    } else {
                        if (output.size() > 1) {
                            Log.w(TAG, "有問題喔~因為VisableGroup table 應該只能有一筆!!小心!~~");
                        }
                        visableGroupDao.delete(item);
                    }

                    positon++;
                }

            }
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while changeVisableGroupToDemoMode()");
            e.printStackTrace();
        }

        return true;

    }

    /**
     * [function]尋找目前在VisableGroup table中的 groupid
     */
    public static long getGroupIdInVisableGroupTable() {
        // Returns -1 when the store is not ready, the table is empty or the query fails; otherwise
        // it returns the group id of the first row.
        long output = -1;
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (mDbFile == null) return output;
        DaoSession daoSession = daoMaster.newSession();
        VisableGroupDao visableGroupDao = daoSession.getVisableGroupDao();
        try {
            List<VisableGroup> useList = visableGroupDao.queryBuilder().list();
            if (useList.isEmpty()) {
                Log.e(TAG, "No data in visableGroup table");
            } else {
                output = useList.get(0).getGroup_id();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while changeVisableGroupToDemoMode()");
            e.printStackTrace();
        }

        return output;
    }

    /**
     * [function]update account login token
     */
    public static boolean updateDbToken(Context context, SharedPreferences sp, String account_name, String token) {
        // Finds the account with a LIKE match on the username. In SQLite this compares ASCII
        // letters case-insensitively and treats % and _ in account_name as wildcards. unique()
        // throws when more than one row matches and returns null when none does; either case ends
        // in the catch and returns false. Only the login token column changes.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;

        DaoSession daoSession = daoMaster.newSession();
        AccountDao accountDao = daoSession.getAccountDao();

        try {
            Account newAccount = new Account();

            newAccount = accountDao.queryBuilder().where(AccountDao.Properties.Username.like(account_name)).unique();

            newAccount.setAccount_login_token(token);

            accountDao.update(newAccount);
            Log.d(TAG, "AAA_UPDATE SECCESS");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while saveAccountInfo()");
            e.printStackTrace();
        }
        return false;

    }

    /**
     * [function]save account info
     */
    public static boolean saveAccountInfo(String account_name, String password, String mobile_token, String mobile_type,
                                          String mobile_ap_name, Long last_cameralist_timestamp, Long last_login_datetime, String tokenObj, Integer loginType) {
        // Upserts one account: an existing row found by a LIKE match on the name is reused so
        // insertOrReplace updates it; otherwise a new row is inserted. The username is stored
        // lowercase, and password, token and login type are always overwritten. The mobile fields
        // and timestamps replace stored values only when the argument is not null. The password is
        // stored exactly as passed, unlike saveAccountInfoByList, which encrypts it.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;

        DaoSession daoSession = daoMaster.newSession();
        AccountDao accountDao = daoSession.getAccountDao();
        try {
            Account newAccount = new Account();
            List<Account> list = accountDao.queryBuilder().where(AccountDao.Properties.Username.like(account_name)).list();

            if (list != null && !list.isEmpty()) {
                // When several rows match the pattern, only the first one is updated.
                newAccount = list.get(0);
            }
            newAccount.setUsername(account_name.toLowerCase());
            newAccount.setPassword(password);
            newAccount.setAccount_login_token(tokenObj);
            newAccount.setAccount_login_type(loginType);
            if (mobile_token != null) newAccount.setMobile_token(mobile_token);
            if (mobile_type != null) newAccount.setMobile_type(mobile_type);
            if (mobile_ap_name != null) newAccount.setMobile_ap_name(mobile_ap_name);
            if (last_cameralist_timestamp != null)
                newAccount.setLast_cameralist_timestamp(last_cameralist_timestamp);
            if (last_login_datetime != null)
                newAccount.setLast_login_datetime(new Date(last_login_datetime));
            accountDao.insertOrReplace(newAccount);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while saveAccountInfo()");
            e.printStackTrace();
        }
        return false;

    }

    /**
     * [function]save account info list
     */
    public static boolean saveAccountInfoByList(List<AccountTableBean> grid_View_List) {
        // Writes each bean as a freshly built Account, so every column is replaced, not merged. A
        // user id above 0 targets that existing row; otherwise a new row gets a generated id. Null
        // strings are saved as empty strings, and the password is encrypted, with an empty string
        // stored if encryption fails. Returns true even when an exception stops the loop midway.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;

        DaoSession daoSession = daoMaster.newSession();
        AccountDao accountDao = daoSession.getAccountDao();

        try {
            for (int i = 0; i < grid_View_List.size(); i++) {
                AccountTableBean deviceInfoBean = grid_View_List.get(i);

                String stringObjOfName = (deviceInfoBean.getUsername() != null) ? deviceInfoBean.getUsername() : "";
                String stringObjOfMobile_token = (deviceInfoBean.getMobile_token() != null) ? deviceInfoBean.getMobile_token() : "";

                String stringObjOfNotify_token = (deviceInfoBean.getMobile_type() != null) ? deviceInfoBean.getMobile_type() : "";
                String stringObjOfMobile_ap_name = (deviceInfoBean.getMobile_ap_name() != null) ? deviceInfoBean.getMobile_ap_name() : "";
                Long longObjOfLast_cameralistdatetime = deviceInfoBean.getLast_cameralist_timestamp();
                Long intObjOfLast_logindatetime = deviceInfoBean.getLast_login_datetime();
                String password = (deviceInfoBean.getPassword() != null) ? deviceInfoBean.getPassword() : "";
                String encryptPassword = "";
                try {
                    encryptPassword = EncryptionUtil.encrypt(password);//加密
                } catch (Exception e) {
                    Log.e(TAG, "加密失敗!!!!");
                    e.printStackTrace();
                }

                Account desc = new Account();
                // Beans that came from getAccountDataList carry their row id, so they update in
                // place instead of adding rows.
                if (deviceInfoBean.getUser_id() > 0) {
                    desc.setId(deviceInfoBean.getUser_id());
                }
                desc.setUsername(stringObjOfName.toLowerCase());
                desc.setPassword(encryptPassword);
                desc.setAccount_login_token(deviceInfoBean.getLogin_token());
                // The login type enum is converted to an integer with getIndexEnum; the read paths
                // turn it back with getEnum.
                desc.setAccount_login_type(AccountTableBean.LoginTypeValue.getIndexEnum(deviceInfoBean.getLogin_type()));
                desc.setMobile_token(stringObjOfMobile_token);
                desc.setMobile_type(stringObjOfNotify_token);
                desc.setMobile_ap_name(stringObjOfMobile_ap_name);
                desc.setLast_cameralist_timestamp(longObjOfLast_cameralistdatetime);
                // The login time is unboxed here, so a bean with no login time throws and ends the
                // loop, leaving the earlier accounts written.
                desc.setLast_login_datetime(new Date(intObjOfLast_logindatetime));
                accountDao.insertOrReplace(desc);
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while saveAccountInfoByList()");
            e.printStackTrace();
        }
        return true;

    }

    public static AccountTableBean.LoginTypeValue getLoginType(String accountKey) {

        // Has no init guard: before init, newSession throws and the catch returns null. Null also
        // comes back when no account, or more than one account, matches the LIKE pattern.
        AccountTableBean.LoginTypeValue output = null;
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao accountDao = daoSession.getAccountDao();
            Account accountObj = accountDao.queryBuilder().where(AccountDao.Properties.Username.like(accountKey)).unique();
            output = AccountTableBean.LoginTypeValue.getEnum(accountObj.getAccount_login_type());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Can not get token by " + null + " maybe it`s first login lol");
        }

        return output;
    }

    /**
     * [function]get login token by account.
     */
    public static String getTokenByAccount(String accountKey) {
        // Returns "" when no single account matches the LIKE pattern, when the lookup throws, or
        // before init. A matched account without a token yields whatever its getter returns.
        String output = "";
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao accountDao = daoSession.getAccountDao();
            Account accountObj = accountDao.queryBuilder().where(AccountDao.Properties.Username.like(accountKey)).unique();
            output = accountObj.getAccount_login_token();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "Can not get token by " + accountKey + " maybe it`s frist login lol");
            output = "";
        }

        return output;

    }

    /**
     * [function]get account data of a google login.
     */

    private static AccountTableBean getAccountDataByGoogleToken(String toke_name) {
        // Looks up the account whose username LIKE-matches the given name and returns it with the
        // login type forced to GOOGLE and an empty password. Null means not found, store not
        // ready, or a failure before the bean was created. A failure after that point returns the
        // partly filled bean.
        AccountTableBean dataRow = null;
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return null;
        }
        if (!mDbFile.exists()) return null;
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao accountDao = daoSession.getAccountDao();
            Account account = accountDao.queryBuilder().where(AccountDao.Properties.Username.like(toke_name)).unique();
            if (account != null) {
                dataRow = new AccountTableBean();
                dataRow.setUsername(URLDecoder.decode(account.getUsername(), "utf-8"));

                String realPassword = "";
                dataRow.setPassword(realPassword);

                dataRow.setMobile_token(URLDecoder.decode(account.getMobile_token(), "utf-8"));
                dataRow.setMobile_type(URLDecoder.decode(account.getMobile_type(), "utf-8"));
                dataRow.setUser_id(account.getId());
                dataRow.setMobile_ap_name(URLDecoder.decode(account.getMobile_ap_name(), "utf-8"));
                dataRow.setLast_cameralist_timestamp(account.getLast_cameralist_timestamp());

                dataRow.setLogin_type(AccountTableBean.LoginTypeValue.GOOGLE);
                dataRow.setLogin_token(account.getAccount_login_token());

                Date last_login_date = new Date(dataRow.getLast_login_datetime());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String out_time = sdf.format(account.getLast_login_datetime());
                Date out_date = sdf.parse(out_time);
                last_login_date.setTime(out_date.getTime());
                dataRow.setLast_login_datetime(last_login_date.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataRow;
    }


    /**
     * [function]get account data by account and password.
     */
    //帳密登入
    private static AccountTableBean getAccountDataByAccountAndPassword(String toke_name, String password) {
        // Matches the username pattern and the password column by SQL equality, so the caller must
        // pass the password in the same form it is stored; the returned bean carries the decrypted
        // password. The login token is cleared and the type set to ORIGINAL. An exception after
        // the bean exists returns it partly filled.
        AccountTableBean dataRow = null;
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return null;
        }
        if (!mDbFile.exists()) return null;
        try {
            DaoSession daoSession = daoMaster.newSession();
            AccountDao accountDao = daoSession.getAccountDao();
            Account account = accountDao.queryBuilder().where(AccountDao.Properties.Username.like(toke_name),
                    AccountDao.Properties.Password.eq(password)).unique();
            if (account != null) {
                dataRow = new AccountTableBean();
                dataRow.setUsername(URLDecoder.decode(account.getUsername(), "utf-8"));
                String encryptPassword = "";
                if (account.getPassword() != null) {
                    encryptPassword = account.getPassword();
                }
                String realPassword = "";
                if (!TextUtils.isEmpty(encryptPassword)) {
                    try {
                        realPassword = EncryptionUtil.decrypt(encryptPassword);//解密
                    } catch (Exception e) {
                        Log.e(TAG, "解密失敗!!!!");
                        e.printStackTrace();
                    }
                }
                dataRow.setPassword(realPassword);
                dataRow.setLogin_token("");
                dataRow.setLogin_type(AccountTableBean.LoginTypeValue.ORIGINAL);
                dataRow.setMobile_token(URLDecoder.decode(account.getMobile_token(), "utf-8"));
                dataRow.setMobile_type(URLDecoder.decode(account.getMobile_type(), "utf-8"));
                dataRow.setUser_id(account.getId());
                dataRow.setMobile_ap_name(URLDecoder.decode(account.getMobile_ap_name(), "utf-8"));
                dataRow.setLast_cameralist_timestamp(account.getLast_cameralist_timestamp());

                Date last_login_date = new Date(dataRow.getLast_login_datetime());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String out_time = sdf.format(account.getLast_login_datetime());
                Date out_date = sdf.parse(out_time);
                last_login_date.setTime(out_date.getTime());
                dataRow.setLast_login_datetime(last_login_date.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataRow;
    }


    /**
     * 透過account的pk獲得所有的通知資料
     *
     * @param linkAccountPk 必填
     * @param targetMac     選填
     * @param eventType     選填
     * @param status        選填
     * @param event_time    選填
     * @param host_id       選填
     */
    public static List<NotifyEventInfoBean> getNotifyDatas(long linkAccountPk, String targetMac, Integer eventType, Integer status, Date event_time, String host_id) {

        // Builds one SQL query: the account condition always applies, and each non-null optional
        // argument adds an AND condition, so passing only the account returns all its
        // notifications. Example: account 4, MAC "AA" and status 0 select that camera's status-0
        // rows for account 4. Rows that fail conversion are logged and skipped. An exception
        // returns the list built so far.
        List<NotifyEventInfoBean> output = new ArrayList<>();
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return output;
        }
        if (!mDbFile.exists()) return output;
        try {
            DaoSession daoSession = daoMaster.newSession();
            NotificationDao notificationDao = daoSession.getNotificationDao();
            QueryBuilder<Notification> qb = notificationDao.queryBuilder()
                    .where(NotificationDao.Properties.User_id.eq(linkAccountPk));
            if (targetMac != null) qb = qb.where(NotificationDao.Properties.Mac.eq(targetMac));
            if (eventType != null)
                qb = qb.where(NotificationDao.Properties.Event_type.eq(eventType));
            if (status != null) qb = qb.where(NotificationDao.Properties.Status.eq(status));
            // Event_time is compared as text, so the Date is formatted to "yyyy-MM-dd HH:mm:ss"
            // and must match the stored string exactly, to the second.
            if (event_time != null) qb = qb.where(NotificationDao.Properties.Event_time.eq(convertDateByString(event_time)));
            if (host_id != null) qb = qb.where(NotificationDao.Properties.Host_id.eq(host_id));

            // Results come in the order the query returns them, with no sort on event time.
            List<Notification> mNotifications = qb.list();

            for (int i = 0; i < mNotifications.size(); i++) {
                NotifyEventInfoBean item = transformNotification_dbToBean(mNotifications.get(i));
                if (item != null) {
                    output.add(item);
                } else {
                    Log.e(TAG, "transformNotificationToNotifyEventInfoBean occur error!! ");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }

    /**
     * [function]save notification info
     */
    public static NotifyEventInfoBean saveNotifyInfo(NotifyEventInfoBean notifyInfo) {
        // Merges the bean into the stored row of the same id and user, or into a new entity, then
        // upserts it. The resulting id is written back into the same bean, which is returned. Null
        // means the store was not ready or the write threw.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return null;
        }
        if (!mDbFile.exists()) return null;
        DaoSession daoSession = daoMaster.newSession();
        NotificationDao notificationDao = daoSession.getNotificationDao();

        try {
            Notification src = null;
            if (notifyInfo.getEventDB_Id() != null) {
                // The user condition restricts the merge to a row of the same account. With no
                // match, the new entity still takes the bean's id, so insertOrReplace replaces
                // whatever row has that key.
                src = notificationDao.queryBuilder().where(NotificationDao.Properties.Id.eq(notifyInfo.getEventDB_Id())
                        , NotificationDao.Properties.User_id.eq(notifyInfo.getUserKey())).unique();
            }

            Notification desc = transformNotification_beanToDb(notifyInfo, src);
            notificationDao.insertOrReplace(desc);
            // After an insert the entity holds the generated id, so the caller's bean can be saved
            // again as an update.
            notifyInfo.setEventDB_Id(desc.getId());
            return notifyInfo;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while saveNotifyInfo()");
            e.printStackTrace();
        }
        return null;

    }

    public static boolean deleteNotifyTableByKeys(ArrayList<Long> deleteIds) {

        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        try {
            DaoSession daoSession = daoMaster.newSession();
            NotificationDao dao = daoSession.getNotificationDao();
            // All keys are deleted in a single greenDAO transaction; false is returned only if it
            // throws.
            dao.deleteByKeyInTx(deleteIds);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while deleteNotifyTableByKeys()");
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 這個函式會把所有超過 30 天的，以現在的時間來看的這群 notification 刪除。
     */
    public static void deleteNotifyOver30Day(Long account_pk) {
        // Removes an account's notifications whose event time is more than 30 days before now,
        // then deletes each one's snapshot file, named by its stored path plus ".jpg". Now is
        // formatted to text and converted by the same DateTimeUtil routine as the event times, so
        // both values go through the same conversion. A store that is not ready gives an empty
        // list from getNotifyDatas, so nothing is deleted.
        if (account_pk == null) {
            Log.d(TAG, "deleteNotifyOver30Day is fail! 因為account_pk==null");
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTimeStr = sdf.format(new java.sql.Date(System.currentTimeMillis()));
        //to millisecond
        long currentMillisecondsTime = DateTimeUtil.convertString_yyyymmddToMillisecondsTime(currentTimeStr);
        // Every notification of the account is loaded; filtering by age happens in memory below.
        List<NotifyEventInfoBean> result = DbUtil.getNotifyDatas(account_pk, null, null, null, null, null);

        // Reversing the list changes only the order of deletion and logging, not which rows are
        // selected.
        Collections.reverse(result);//倒裝
        ArrayList<Long> key_list = new ArrayList<>();
        List<String> path_list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            long eventTimeMillisecondsTime = DateTimeUtil.convertString_yyyymmddToMillisecondsTime(result.get(i).getEventTime());
            // Example: an event at 10:00 on the 1st and a current time of 10:00:01 on the 31st are
            // 30 days and one second apart, so the event is deleted; at exactly 10:00 on the 31st
            // it is kept.
            if (isOver30Days(eventTimeMillisecondsTime, currentMillisecondsTime)) {
                key_list.add(result.get(i).getEventDB_Id());
                path_list.add(result.get(i).getSnapshot_path());
                Log.d(TAG, "刪除過期的notification,db_key:" + result.get(i).getEventDB_Id());
            }
        }
        if (!key_list.isEmpty()) {
            // Rows are deleted first; the file deletions follow whatever the delete result.
            DbUtil.deleteNotifyTableByKeys(key_list);
            for (int i = 0; i < path_list.size(); i++) {//補刪圖檔
                FileUtil.delFile(path_list.get(i) + ".jpg");
            }
        }
    }

    /**
     * [function]delete all of notification table data.
     */
    public static boolean deleteAllNotifyTable() {

        // Clears the notifications of every account, not only the current one.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        try {
            DaoSession daoSession = daoMaster.newSession();
            NotificationDao notificationDao = daoSession.getNotificationDao();
            notificationDao.deleteAll();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while deleteStorageInfo()");
            e.printStackTrace();
        }
        return false;

    }


    public static boolean saveCamaeraInfo(OneServerHostBean anCamerasInfo) {

        // Merges a single camera bean into its stored row, or a new one, and upserts it. Unlike
        // saveCameraInfo, it neither updates Camera_Layout rows nor prunes other cameras, and it
        // does not write a generated id back into the bean.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        DaoSession daoSession = daoMaster.newSession();
        CamerasDao dao = daoSession.getCamerasDao();

        try {

            Cameras src = null;
            // unique() returns null for an unknown id, which makes the transform start from a new
            // entity.
            src = dao.queryBuilder().where(CamerasDao.Properties.Id.eq(anCamerasInfo.getHostDB_Id())).unique();
            Cameras desc = transformCamera_beanToDb(anCamerasInfo, src);

            dao.insertOrReplace(desc);

            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while saveNotifyInfo()");
            e.printStackTrace();
        }
        return false;

    }

    /******fish eye start********/
    public static boolean saveFishEyeInfo(FisheyeControllerInfoBean anFishEyeControllerInfoBean) {

        // Converts the controller settings into a FishEye row and upserts it by the bean's key; a
        // bean without a key inserts a new row. Any exception gives false.
        if (!mIsAlreadInit) {
            Log.e(TAG, "DbUtil.java 尚未執行 init()!!");
            return false;
        }
        if (!mDbFile.exists()) return false;
        DaoSession daoSession = daoMaster.newSession();
        FishEyeDao dao = daoSession.getFishEyeDao();

        try {
            FishEye desc = transformFishEyeInfo_beanToDb(anFishEyeControllerInfoBean);
            dao.insertOrReplace(desc);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception:error occurred while saveNotifyInfo()");
            e.printStackTrace();
        }
        return false;

    }
    /******fish eye end********/

    /**************
     * tool ↓
     **************/

    private static float[] convertStringToFloatArray(float defaultValue, int ArrayLengthInClient, String ArraySrcString) {
        // Parses the first ArrayLengthInClient comma-separated values. If any value fails to
        // parse, if there are too few values, or if the string is null, every slot gets
        // defaultValue, never a mix. Extra values are ignored. Example: "0.0, 12.5, 3.0, 4.0" with
        // length 4 gives 0.0, 12.5, 3.0 and 4.0, since parseFloat accepts the leading spaces;
        // "1.0, 2.0" with length 4 fails at index 2 and gives four defaults.
        float[] result = new float[ArrayLengthInClient];
        try {
            String[] temp = ArraySrcString.split(",");

            for (int i = 0; i < ArrayLengthInClient; i++) {
                result[i] = Float.parseFloat(temp[i]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Both catch branches reset the whole array, so slots parsed before the failure are
            // overwritten too.
            for (int i = 0; i < ArrayLengthInClient; i++) {
                result[i] = defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            for (int i = 0; i < ArrayLengthInClient; i++) {
                result[i] = defaultValue;
            }
        }

        return result;
    }

    /**************
     * transform ↓
     **************/

    private static NotifyEventInfoBean transformNotification_dbToBean(Notification db_level_notification) {
        // Maps a Notification row to a bean for getNotifyDatas. Text columns are URL-decoded, the
        // optional ones only when non-null, while event time is copied as stored. Read and video
        // start times are formatted as "yyyy-MM-dd HH:mm:ss". Any exception returns null, which
        // the caller skips.
        NotifyEventInfoBean output = new NotifyEventInfoBean();
        try {

            //notify
            output.setEventDB_Id(db_level_notification.getId());
            output.setUserKey(db_level_notification.getUser_id());
            output.setHostServerName(URLDecoder.decode(db_level_notification.getHost_name(), "utf-8"));
            output.setHostServerIP(URLDecoder.decode(db_level_notification.getIp(), "utf-8"));
            output.setHostServerMac(URLDecoder.decode(db_level_notification.getMac(), "utf-8"));
            // The port is concatenated before decoding, so a null port becomes the text "null".
            output.setHostServerCommandPort(URLDecoder.decode(db_level_notification.getPort() + "", "utf-8"));
            output.setEventTime(db_level_notification.getEvent_time());
            output.setFirmware(db_level_notification.getFw_version() + "");
            output.setEvent_id(db_level_notification.getEvent_id());
            output.setEvent_type(db_level_notification.getEvent_type());
            if (db_level_notification.getEvent_guid() != null)
                output.setEvent_guid(URLDecoder.decode(db_level_notification.getEvent_guid(), "utf-8"));
            if (db_level_notification.getHost_id() != null)
                output.setHost_id(URLDecoder.decode(db_level_notification.getHost_id(), "utf-8"));
            output.setHost_type(db_level_notification.getHost_type());
            output.setEventIndex(db_level_notification.getI1());
            output.setIndex2(db_level_notification.getI2());
            if (db_level_notification.getRaw_data() != null)
                output.setRaw_data(URLDecoder.decode(db_level_notification.getRaw_data(), "utf-8"));
            output.setSource_type(db_level_notification.getSource_type());
            output.setStatusShow(db_level_notification.getStatus());
            if (db_level_notification.getReadtime() != null) {
                String temp = convertDateByString(db_level_notification.getReadtime());
                if (temp != null) output.setReadTime(temp);
            }
            if (db_level_notification.getPreview_image_path() != null)
                output.setSnapshot_path(URLDecoder.decode(db_level_notification.getPreview_image_path(), "utf-8"));
            if (db_level_notification.getVideo_url() != null)
                output.setVideo_url(URLDecoder.decode(db_level_notification.getVideo_url(), "utf-8"));
            if (db_level_notification.getVideo_start_time() != null) {
                String temp = convertDateByString(db_level_notification.getVideo_start_time());
                if (temp != null) output.setVideoStartTime(temp);
            }
            // isDelete becomes 1 or 0; a null column throws on unboxing and turns this row's
            // result into null.
            output.setIsDelete(db_level_notification.getIsDelete() == true ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
            output = null;
        }
        return output;
    }


    private static Notification transformNotification_beanToDb(NotifyEventInfoBean anNotifyEventInfoBean, Notification anNotification) {
        // Merges bean values into the given entity, or into a new one. Most fields overwrite only
        // when the bean value is not null, so stored values survive missing bean values. Event id,
        // event type, host type, both indexes, source type and status are always copied. An
        // exception partway returns the entity filled up to that point.
        Notification output = new Notification();

        if (anNotification != null) {
            output = anNotification;
        }

        try {


            if (anNotifyEventInfoBean.getEventDB_Id() != null)
                output.setId(anNotifyEventInfoBean.getEventDB_Id());
            if (anNotifyEventInfoBean.getUserKey() != null)
                output.setUser_id(anNotifyEventInfoBean.getUserKey());
            // Strings are URL-decoded on the way into the database as well as on the way out.
            if (anNotifyEventInfoBean.getHostServerName() != null)
                output.setHost_name(URLDecoder.decode(anNotifyEventInfoBean.getHostServerName(), "utf-8"));
            if (anNotifyEventInfoBean.getHostServerIP() != null)
                output.setIp(URLDecoder.decode(anNotifyEventInfoBean.getHostServerIP(), "utf-8"));
            if (anNotifyEventInfoBean.getHostServerMac() != null)
                output.setMac(URLDecoder.decode(anNotifyEventInfoBean.getHostServerMac(), "utf-8"));
            // Port and firmware are parsed from text; a non-numeric value is logged and the stored
            // number is kept.
            if (anNotifyEventInfoBean.getHostServerCommandPort() != null)
                try {
                    output.setPort(Integer.valueOf(anNotifyEventInfoBean.getHostServerCommandPort()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (anNotifyEventInfoBean.getEventTime() != null)
                output.setEvent_time(anNotifyEventInfoBean.getEventTime());
            if (anNotifyEventInfoBean.getFirmware() != null)
                try {
                    output.setFw_version(Integer.valueOf(anNotifyEventInfoBean.getFirmware()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            output.setEvent_id(anNotifyEventInfoBean.getEvent_id());
            output.setEvent_type(anNotifyEventInfoBean.getEvent_type());
            if (anNotifyEventInfoBean.getEvent_guid() != null)
                output.setEvent_guid(URLDecoder.decode(anNotifyEventInfoBean.getEvent_guid(), "utf-8"));
            if (anNotifyEventInfoBean.getHost_id() != null)
                output.setHost_id(URLDecoder.decode(anNotifyEventInfoBean.getHost_id(), "utf-8"));
            output.setHost_type(anNotifyEventInfoBean.getHost_type());
            output.setI1(anNotifyEventInfoBean.getEventIndex());
            output.setI2(anNotifyEventInfoBean.getIndex2());
            if (anNotifyEventInfoBean.getRaw_data() != null)
                output.setRaw_data(URLDecoder.decode(anNotifyEventInfoBean.getRaw_data(), "utf-8"));
            output.setSource_type(anNotifyEventInfoBean.getSource_type());
            output.setStatus(anNotifyEventInfoBean.getStatusShow());
            // Times are parsed from "yyyy-MM-dd HH:mm:ss"; an unparsable value leaves the stored
            // date untouched.
            if (anNotifyEventInfoBean.getReadTime() != null) {
                Date temp = convertStringToDate(anNotifyEventInfoBean.getReadTime());
                if (temp != null) output.setReadtime(temp);
            }
            if (anNotifyEventInfoBean.getSnapshot_path() != null)
                output.setPreview_image_path(URLDecoder.decode(anNotifyEventInfoBean.getSnapshot_path(), "utf-8"));
            if (anNotifyEventInfoBean.getVideo_url() != null)
                output.setVideo_url(URLDecoder.decode(anNotifyEventInfoBean.getVideo_url(), "utf-8"));
            if (anNotifyEventInfoBean.getVideoStartTime() != null) {
                Date temp = convertStringToDate(anNotifyEventInfoBean.getVideoStartTime());
                if (temp != null) output.setVideo_start_time(temp);
            }
            // An isDelete of -1 means no change; 1 sets the deleted flag and any other value
            // clears it.
            if (anNotifyEventInfoBean.getIsDelete() != -1) {
                output.setIsDelete(anNotifyEventInfoBean.getIsDelete() == 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    private static Date convertStringToDate(String targetString) {
        // Uses the same pattern as convertDateByString, so a date formatted there parses back here
        // to whole seconds in the default time zone. Returns null when parsing fails.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date output = null;
        try {
            output = sdf.parse(targetString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    private static String convertDateByString(Date targetDate) {
        // The output has no milliseconds or zone; it is the text form used for Event_time
        // comparisons and for read and video times.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return sdf.format(targetDate);
    }


    private static Cameras transformCamera_beanToDb(OneServerHostBean anCamerasInfo, Cameras anCameras) {
        // Merges a camera bean into anCameras when given, else into a new entity, setting a column
        // only when the bean supplies a usable value. Numeric text is parsed with Integer.valueOf,
        // and a null or non-numeric string throws NumberFormatException, which leaves that column
        // unchanged. Example: webPort "80" writes 80, while "" keeps the stored port. The fisheye,
        // opal, battery, wifi, power and online fields are always overwritten.
        Cameras output = null;
        MyDeviceInfoBean mDeviceInfoBean = anCamerasInfo.getDeviceInfoBean();
        // Ids of 0 or below become null, so the entity keeps its existing id or receives a
        // generated one on insert.
        Long keyId = (anCamerasInfo.getHostDB_Id() > 0) ? anCamerasInfo.getHostDB_Id() : null;
        Long userKey = (anCamerasInfo.getUser_Id() > 0) ? anCamerasInfo.getUser_Id() : null;
        String displayName = (mDeviceInfoBean.getHostname() != null) ? mDeviceInfoBean.getHostname() : null;
        String ip = (mDeviceInfoBean.getIp() != null) ? mDeviceInfoBean.getIp() : null;
        String macStr = (mDeviceInfoBean.getMac() != null) ? mDeviceInfoBean.getMac() : null;
        String webportStr = (mDeviceInfoBean.getWebPort() != null) ? mDeviceInfoBean.getWebPort() : null;
        String cmdportStr = (mDeviceInfoBean.getCommandPort() != null) ? mDeviceInfoBean.getCommandPort() : null;


        String modelId = (mDeviceInfoBean.getModelID() != null) ? mDeviceInfoBean.getModelID() : null;
        String cameraIndex = (mDeviceInfoBean.getCameraIndex() != null) ? mDeviceInfoBean.getCameraIndex() : null;
        String uid = (mDeviceInfoBean.getUid() != null) ? mDeviceInfoBean.getUid() : null;
        String name = (anCamerasInfo.getName() != null) ? anCamerasInfo.getName() : null;
        String em = (mDeviceInfoBean.getEm() != null) ? mDeviceInfoBean.getEm() : null;
        String eu = (mDeviceInfoBean.getEu() != null) ? mDeviceInfoBean.getEu() : null;
        int ex_cmdport = (mDeviceInfoBean.getEx_cmdport());
        String host_external_httpsPort = (anCamerasInfo.getHost_external_httpsPort() != null) ? anCamerasInfo.getHost_external_httpsPort() : null;
        String ex_ip = (mDeviceInfoBean.getEx_ip() != null) ? mDeviceInfoBean.getEx_ip() : null;
        String host_external_rtspPort = (anCamerasInfo.getHost_external_rtspPort() != null) ? anCamerasInfo.getHost_external_rtspPort() : null;
        int ex_webport = (mDeviceInfoBean.getEx_webport());
        String firmware = (anCamerasInfo.getFirmware() != null) ? anCamerasInfo.getFirmware() : null;
        String firmware_type = (anCamerasInfo.getFirmware_type() != null) ? anCamerasInfo.getFirmware_type() : null;
        String host_guid = (anCamerasInfo.getHost_guid() != null) ? anCamerasInfo.getHost_guid() : null;
        String host_internal_httpsPort = (anCamerasInfo.getHost_internal_httpsPort() != null) ? anCamerasInfo.getHost_internal_httpsPort() : null;
        String relay_server = (mDeviceInfoBean.getRelay_server() != null) ? mDeviceInfoBean.getRelay_server() : null;
        String host_internal_rtspPort = (anCamerasInfo.getHost_internal_rtspPort() != null) ? anCamerasInfo.getHost_internal_rtspPort() : null;
        String hostId = (anCamerasInfo.getHost_id() != null) ? anCamerasInfo.getHost_id() : null;

        //user setting
        String allowConfig = (anCamerasInfo.getbAllowConfig() != null) ? anCamerasInfo.getbAllowConfig() : null;
        String allowLive = (anCamerasInfo.getbAllowLive() != null) ? anCamerasInfo.getbAllowLive() : null;
        String allowRPB = (anCamerasInfo.getbAllowRPB() != null) ? anCamerasInfo.getbAllowRPB() : null;
        // A missing motion-detect value becomes "0", so it resets the stored setting instead of
        // keeping it.
        String motion_detect = (anCamerasInfo.getMotionDetect() != null) ? anCamerasInfo.getMotionDetect() : "0";


        Integer camindex = null;
        Integer cmdport = null;
        Integer webport = null;
        Integer model_id = null;
        Integer host_external_httpsPor = null;
        Integer host_external_rtspPor = null;
        Integer ex_httpsport = ex_webport;
        Integer host_internal_rtspPor = null;
        Integer allowConfigInt = null;
        Integer allowLiveInt = null;
        Integer allowRPBInt = null;
        Integer motion_detect_int = null;

        //String -> integer
        try {
            camindex = Integer.valueOf(cameraIndex);
        } catch (NumberFormatException e) {
            camindex = null;
        }
        try {
            cmdport = Integer.valueOf(cmdportStr);
        } catch (NumberFormatException e) {
            cmdport = null;
        }

        try {
            webport = Integer.valueOf(webportStr);
        } catch (NumberFormatException e) {
            webport = null;
        }

        try {
            model_id = Integer.valueOf(modelId);
        } catch (NumberFormatException e) {
            model_id = null;
        }
        try {
            host_external_httpsPor = Integer.valueOf(host_external_httpsPort);
        } catch (NumberFormatException e) {
            host_external_httpsPor = null;
        }

        try {
            host_external_rtspPor = Integer.valueOf(host_external_rtspPort);
        } catch (NumberFormatException e) {
            host_external_rtspPor = null;
        }


        //httpsport 以 ex_webport 代入
        try {
            // ex_webport is a primitive, so ex_httpsport is never null and the Httpsport column is
            // always overwritten with it, even when it is 0.
            ex_httpsport = ex_webport;
        } catch (NumberFormatException e) {
            ex_httpsport = null;
        }

        try {
            host_internal_rtspPor = Integer.valueOf(host_internal_rtspPort);
        } catch (NumberFormatException e) {
            host_internal_rtspPor = null;
        }
        try {
            allowConfigInt = Integer.valueOf(allowConfig);
        } catch (NumberFormatException e) {
            allowConfigInt = null;
        }

        try {
            allowLiveInt = Integer.valueOf(allowLive);
        } catch (NumberFormatException e) {
            allowLiveInt = null;
        }

        try {
            allowRPBInt = Integer.valueOf(allowRPB);
        } catch (NumberFormatException e) {
            allowRPBInt = null;
        }

        try {
            motion_detect_int = Integer.valueOf(motion_detect);
        } catch (NumberFormatException e) {
            motion_detect_int = null;
        }


        // When a stored entity is given, it is modified in place and returned.
        output = (anCameras != null) ? anCameras : new Cameras();//有參考物件時沿用，否則新建

        if (keyId != null) output.setId(keyId);
        if (userKey != null) output.setUser_id(userKey);
        if (displayName != null) output.setDisplayname(displayName);
        if (em != null) output.setEm(em);
        if (eu != null) output.setEu(eu);
        if (camindex != null) output.setCamindex(camindex);
        if (cmdport != null) output.setCmdport(cmdport);
        if (webport != null) output.setWebport(webport);
        if (ip != null) output.setIp(ip);
        if (macStr != null) output.setMac(macStr);
        if (model_id != null) output.setModelId(model_id);
        if (uid != null) output.setUid(uid);
        // External command and web ports are primitives, so only positive values are written; 0
        // keeps the stored port.
        if (ex_cmdport > 0) output.setEx_cmdport(ex_cmdport);
        if (host_external_httpsPor != null) output.setEx_httpsport(host_external_httpsPor);
        if (ex_ip != null) output.setEx_ip(ex_ip);
        if (host_external_rtspPor != null) output.setEx_rtsp_port(host_external_rtspPor);
        if (ex_webport > 0) output.setEx_webport(ex_webport);
        if (firmware != null) output.setFirmware(firmware);
        if (firmware_type != null) output.setFirmware_type(firmware_type);
        if (name != null) output.setName(name);
        if (ex_httpsport != null) output.setHttpsport(ex_httpsport);
        if (relay_server != null) output.setRelay_server(relay_server);
        if (host_internal_rtspPor != null) output.setRtsp_port(host_internal_rtspPor);
        if (hostId != null) output.setHostId(hostId);

        //user settings
        if (allowConfigInt != null) output.setAllowConfig(allowConfigInt);
        if (allowLiveInt != null) output.setAllowLive(allowLiveInt);
        if (allowRPBInt != null) output.setAllowRPB(allowRPBInt);
        if (motion_detect_int != null) output.setMotion_detect(motion_detect_int);

        //host guid
        if (host_guid != null) output.setGuid(host_guid);

        //ISW
        output.setIs_fisheye(anCamerasInfo.is_fisheye());
        output.setIs_opel(anCamerasInfo.getIs_opal());
        output.setBattery_cap(anCamerasInfo.getBattery_cap());
        output.setWifi_quality(anCamerasInfo.getWifi_quality());
        output.setPower_status(anCamerasInfo.getPower_status());
        //Online status
        output.setOnline(anCamerasInfo.isOnline());


        // This also writes to the input bean: its device info is marked as a cloud-camera
        // connection.
        mDeviceInfoBean.setConnectType(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM);


        return output;
    }


    private static OneServerHostBean transformCamera_dbToBean(Cameras dbCameras, DaoSession daoSession) {
        // Builds a host bean and its device info from a Cameras row, pulling the unread count,
        // layout placement and fisheye settings through extra lookups. Numeric columns become text
        // by concatenation, so a null column shows up as the string "null"; for example, a camera
        // without a web port gets webPort "null". Battery, wifi and power values are copied only
        // for opal cameras; others get zeros and DC power.
        OneServerHostBean output = null;
        MyDeviceInfoBean deviceInfoBean = new MyDeviceInfoBean();
        deviceInfoBean.setKeyId(dbCameras.getId());
        deviceInfoBean.setHostname(dbCameras.getDisplayname());
        deviceInfoBean.setIp(dbCameras.getIp());
        deviceInfoBean.setMac(dbCameras.getMac());
        deviceInfoBean.setModelID(dbCameras.getModelId() + "");
        deviceInfoBean.setCameraIndex(dbCameras.getCamindex() + "");
        deviceInfoBean.setWebPort(dbCameras.getWebport() + "");
        deviceInfoBean.setCommandPort(dbCameras.getCmdport() + "");
        deviceInfoBean.setEm(dbCameras.getEm() + "");
        deviceInfoBean.setEu(dbCameras.getEu() + "");
        deviceInfoBean.setUid(dbCameras.getUid() + "");
        deviceInfoBean.setEx_cmdport(dbCameras.getEx_cmdport());
        deviceInfoBean.setEx_ip(dbCameras.getEx_ip());
        deviceInfoBean.setEx_webport(dbCameras.getEx_webport());
        deviceInfoBean.setRelay_server(dbCameras.getRelay_server());
        deviceInfoBean.setConnectType(Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM);

        output = new OneServerHostBean();
        output.setHostDB_Id(dbCameras.getId());
        output.setHost_id(dbCameras.getHostId());
        output.setUser_Id(dbCameras.getUser_id());
        output.setHost_external_httpsPort(dbCameras.getEx_httpsport() + "");
        output.setHost_external_rtspPort(dbCameras.getEx_rtsp_port() + "");
        output.setFirmware(dbCameras.getFirmware());
        output.setHost_guid(dbCameras.getGuid());
        output.setFirmware_type(dbCameras.getFirmware_type());
        output.setHost_internal_httpsPort(dbCameras.getHttpsport() + "");
        output.setHost_internal_rtspPort(dbCameras.getRtsp_port() + "");
        // This is a separate count query per camera, and it yields 0 if it fails.
        output.setUnread_count(getUnReadNotifyEventCount(dbCameras.getUser_id(), dbCameras.getMac()) + "");
        //user settings
        output.setbAllowConfig(dbCameras.getAllowConfig() + "");
        output.setbAllowLive(dbCameras.getAllowLive() + "");
        output.setbAllowRPB(dbCameras.getAllowRPB() + "");
        output.setMotionDetect(dbCameras.getMotion_detect() + "");
        //isw
        Boolean unkonwn_is_fisheye = dbCameras.getIs_fisheye();
        // A null fisheye flag is read as false.
        if (unkonwn_is_fisheye == null) {
            output.setIs_fisheye(false);
            Log.e(TAG, "AAA_fisheye 為null 這邊強制設為 :" + dbCameras.getIs_fisheye());
        } else {
            output.setIs_fisheye(dbCameras.getIs_fisheye());
        }

        // The opal values are set on both the host bean and the device info's status object, so
        // either can be read.
        if (dbCameras.getIs_opel()) {
            output.setIs_opal(true);
            output.setWifi_quality(dbCameras.getWifi_quality());
            output.setBattery_cap(dbCameras.getBattery_cap());
            output.setPower_status(dbCameras.getPower_status());
            deviceInfoBean.setIs_opal(true);
            deviceInfoBean.getOpalStatus().setWifi_quality(dbCameras.getWifi_quality());
            deviceInfoBean.getOpalStatus().setBattery_cap(dbCameras.getBattery_cap());
            deviceInfoBean.getOpalStatus().setPower_status(GeolibObjectKey.OPAL_PWR_STATUS.getEnum(dbCameras.getPower_status()));
        } else {
            output.setIs_opal(false);
            output.setWifi_quality(0);
            output.setBattery_cap(0);
            output.setPower_status(0);
            deviceInfoBean.setIs_opal(false);
            deviceInfoBean.getOpalStatus().setWifi_quality(0);
            deviceInfoBean.getOpalStatus().setBattery_cap(0);
            deviceInfoBean.getOpalStatus().setPower_status(GeolibObjectKey.OPAL_PWR_STATUS.OPAL_PWR_DC);
        }
        //Online status
        output.setOnline(dbCameras.getOnline());
        deviceInfoBean.getOpalStatus().setOnline(dbCameras.getOnline());


        //Camera_Layout
        List<Camera_Layout> camera_layoutlist = dbCameras.getCamera_LayoutList();
        ArrayList<MyDeviceInfoBean.CameraLayoutBean> cameraLayoutList = new ArrayList<>();
        // For each layout row, the page index is the position of its page inside the first
        // VisableGroup row's group; a page outside that group keeps a null index and the layout is
        // marked not visible. Example: a layout on page 7 while the visible group links pages 1
        // and 2 gets index null and visible false.
        for (Camera_Layout item : camera_layoutlist) {

            //pageLayout
            PageLayout pageLayout = item.getPageLayout();
            VisableGroupDao mVisableGroupDao = daoSession.getVisableGroupDao();
            // The visible group is queried once per layout row; an empty table makes get(0) throw,
            // which ends getCamerasData's list at that camera.
            List<VisableGroup> vgList = mVisableGroupDao.queryBuilder().list();
            VisableGroup vg = vgList.get(0);//僅取得第一位，因為vg只有一筆
            Long targetLayoutKey = pageLayout.getId();
            List<Group_Layout> gl_list = vg.getGroupTable().getGroup_LayoutList();
            Integer target_pageindex = null;
            for (Group_Layout gl : gl_list) {
                if (gl.getPageLayout().getId().longValue() == targetLayoutKey.longValue()) {
                    target_pageindex = gl.getPosition();
                    break;
                }
            }


            PageLayoutBean pageLayoutBean = new PageLayoutBean();
            pageLayoutBean.setColum_num(pageLayout.getColum_num());
            pageLayoutBean.setKey_id(pageLayout.getId());
            pageLayoutBean.setPage_index(target_pageindex);
            pageLayoutBean.setRow_num(pageLayout.getRow_num());
            pageLayoutBean.setTitle(pageLayout.getTitle());
            pageLayoutBean.setIsDemoPage(pageLayout.getIs_demo_page());

            MyDeviceInfoBean.CameraLayoutBean cameraLayout = new MyDeviceInfoBean.CameraLayoutBean();
            cameraLayout.setGrid_index(item.getGrid_index());
            cameraLayout.setKeyId(item.getId());
            cameraLayout.setPageLayoutObject(pageLayoutBean);


            // Visibility depends only on whether the page was found in the visible group, not on
            // the grid index.
            if (target_pageindex == null) {
                cameraLayout.setVisable(false);
            } else {
                cameraLayout.setVisable(true);
            }

            cameraLayoutList.add(cameraLayout);

        }

        deviceInfoBean.setCameraLayout(cameraLayoutList);
        // The Em and Eu columns are also used as the device credentials.
        String username = dbCameras.getEm();
        String password = dbCameras.getEu();

        deviceInfoBean.setUsername(username);
        deviceInfoBean.setPassword(password);
        FishEye fish = dbCameras.getFishEye();
        FisheyeControllerInfoBean fisheyeControllerInfoBean = null;
        // Stored fisheye settings take priority; a fisheye camera without a FishEye row gets a
        // default controller bean, and a non-fisheye camera gets null.
        if (fish != null) {
            fisheyeControllerInfoBean = transformFishEyeInfo_dbToBean(fish);
        } else {
            if (Boolean.TRUE.equals(dbCameras.getIs_fisheye())) fisheyeControllerInfoBean = new FisheyeControllerInfoBean();
        }

        deviceInfoBean.setFisheyeControllerInfo(fisheyeControllerInfoBean);


        output.setDeviceInfoBean(deviceInfoBean);
        return output;
    }

    /***************
     * transform ↑
     ***************/
    /******fisheye start*******/
    private static FishEye transformFishEyeInfo_beanToDb(FisheyeControllerInfoBean anFisheyeControllerInfoBean) {
        // Flattens the controller bean into FishEye columns. Arrays become comma-separated text
        // through Arrays.toString with the brackets removed; for example, {0, 0, 0, 0} becomes
        // "0.0, 0.0, 0.0, 0.0", which convertStringToFloatArray reads back. View mode and mount
        // type are stored as enum ordinals, so reordering those enum constants changes the meaning
        // of saved rows. A null sub-object or enum throws, and the method returns null.
        FishEye output = null;
        output = new FishEye();

        if (anFisheyeControllerInfoBean.getKey() != null)
            output.setId(anFisheyeControllerInfoBean.getKey());
        try {

            float[] t_quad_pan = new float[]{0, 0, 0, 0};
            float[] t_quad_tilt = new float[]{0, 0, 0, 0};
            float[] t_quad_zoom = new float[]{100, 100, 100, 100};
            float[] t_panorama_360_pan = new float[]{0, 0, 0};
            float[] t_panorama_360_tilt = new float[]{0, 0, 0};
            float[] t_panorama_360_zoom = new float[]{100, 100, 100};
            float t_panorama_180_pan = 0;
            float t_ptz_pan = 0;
            float t_ptz_tilt = 0;
            float t_ptz_zoom = 0;
            float t_source_filter_cirlceCenter_x = 0.5f;
            float t_source_filter_cirlceCenter_y = 0.5f;
            float t_source_filter_cirlceRadius = 0.48f;
            int t_mount_type = 0;
            int t_view_mode = 0;

            Quad mSourceQuad = anFisheyeControllerInfoBean.getQuad();
            Panorama_360 mSourcePanorama_360 = anFisheyeControllerInfoBean.getPanorama_360();
            Panorama_180 mSourcePanorama_180 = anFisheyeControllerInfoBean.getPanorama_180();
            Ptz mSourcePtz = anFisheyeControllerInfoBean.getPtz();
            Source_filter mSourcmSource_filter = anFisheyeControllerInfoBean.getSource_filter();
            GEO_FISHEYE_VIEW_MODE s_view_mode = anFisheyeControllerInfoBean.getView_mode();
            GEO_FISHEYE_MOUNT_TYPE s_mount_type = anFisheyeControllerInfoBean.getMount_type();


            t_quad_pan = mSourceQuad.getPan();
            t_quad_tilt = mSourceQuad.getTilt();
            t_quad_zoom = mSourceQuad.getZoom();

            t_panorama_360_pan = mSourcePanorama_360.getPan();
            t_panorama_360_tilt = mSourcePanorama_360.getTilt();
            t_panorama_360_zoom = mSourcePanorama_360.getZoom();


            t_panorama_180_pan = mSourcePanorama_180.getPan();

            t_ptz_pan = mSourcePtz.getPan();
            t_ptz_tilt = mSourcePtz.getTilt();
            t_ptz_zoom = mSourcePtz.getZoom();


            t_source_filter_cirlceCenter_x = mSourcmSource_filter.getCenter_x();
            t_source_filter_cirlceCenter_y = mSourcmSource_filter.getCenter_y();
            t_source_filter_cirlceRadius = mSourcmSource_filter.getRadius();
            // The ordinal is the enum's declaration index; the read path turns it back through
            // GeolibFisheyeObjectKey's conversion methods.
            t_view_mode = s_view_mode.ordinal();
            t_mount_type = s_mount_type.ordinal();


            Log.d(TAG, "view_mode: " + t_view_mode + " mount_type: " + t_mount_type);
            output.setPanorama_180_pan(t_panorama_180_pan + "");
            // Removing the brackets leaves ", " between values, which the read path splits on the
            // comma.
            output.setPanorama_360_pan(Arrays.toString(t_panorama_360_pan).replace("[", "").replace("]", ""));
            output.setPanorama_360_tilt(Arrays.toString(t_panorama_360_tilt).replace("[", "").replace("]", ""));
            output.setPanorama_360_zoom(Arrays.toString(t_panorama_360_zoom).replace("[", "").replace("]", ""));
            output.setPtz_pan(t_ptz_pan + "");
            output.setPtz_tilt(t_ptz_tilt + "");
            output.setPtz_zoom(t_ptz_zoom + "");
            output.setQuad_pan(Arrays.toString(t_quad_pan).replace("[", "").replace("]", ""));
            output.setQuad_tilt(Arrays.toString(t_quad_tilt).replace("[", "").replace("]", ""));
            output.setQuad_zoom(Arrays.toString(t_quad_zoom).replace("[", "").replace("]", ""));
            output.setSource_filter_cirlceCenter_x(t_source_filter_cirlceCenter_x);
            output.setSource_filter_cirlceCenter_y(t_source_filter_cirlceCenter_y);
            output.setSource_filter_cirlceRadius(t_source_filter_cirlceRadius);

            output.setView_mode(t_view_mode);
            output.setMount_type(t_mount_type);
        } catch (Exception e) {
            e.printStackTrace();
            output = null;
        }

        return output;
    }

    private static FisheyeControllerInfoBean transformFishEyeInfo_dbToBean(FishEye anFishEye) {
        // Rebuilds the controller bean from a FishEye row, falling back per field to defaults when
        // a value is missing or unreadable. The defaults are pan and tilt 0, zoom 100 for quad,
        // panorama 360 and PTZ, circle center 0.5, radius 0.48, and ordinal 0 for mount type and
        // view mode. Each scalar has its own try, so one bad column does not reset the others.
        FisheyeControllerInfoBean output = new FisheyeControllerInfoBean();
        float[] t_quad_pan = null;
        float[] t_quad_tilt = null;
        float[] t_quad_zoom = null;
        float[] t_panorama_360_pan = null;
        float[] t_panorama_360_tilt = null;
        float[] t_panorama_360_zoom = null;
        float t_panorama_180_pan = -1;
        float t_ptz_pan = -1;
        float t_ptz_tilt = -1;
        float t_ptz_zoom = -1;
        float t_source_filter_cirlceCenter_x = -1;
        float t_source_filter_cirlceCenter_y = -1;
        float t_source_filter_cirlceRadius = -1;
        int t_mount_type = -1;
        int t_view_mode = -1;
        try {
            t_quad_pan = new float[]{0, 0, 0, 0};
            t_quad_tilt = new float[]{0, 0, 0, 0};
            t_quad_zoom = new float[]{100, 100, 100, 100};
            t_panorama_360_pan = new float[]{0, 0, 0};
            t_panorama_360_tilt = new float[]{0, 0, 0};
            t_panorama_360_zoom = new float[]{100, 100, 100};
            t_source_filter_cirlceCenter_x = 0.5f;
            t_source_filter_cirlceCenter_y = 0.5f;
            t_source_filter_cirlceRadius = 0.48f;
            t_quad_pan = convertStringToFloatArray(0, t_quad_pan.length, anFishEye.getQuad_pan());
            t_quad_tilt = convertStringToFloatArray(0, t_quad_tilt.length, anFishEye.getQuad_tilt());
            // Arrays fall back as a whole: one bad quad zoom value gives four zooms of 100.
            t_quad_zoom = convertStringToFloatArray(100, t_quad_zoom.length, anFishEye.getQuad_zoom());
            t_panorama_360_pan = convertStringToFloatArray(0, t_panorama_360_pan.length, anFishEye.getPanorama_360_pan());
            t_panorama_360_tilt = convertStringToFloatArray(0, t_panorama_360_tilt.length, anFishEye.getPanorama_360_tilt());
            t_panorama_360_zoom = convertStringToFloatArray(100, t_panorama_360_zoom.length, anFishEye.getPanorama_360_zoom());
            // Each scalar is preset to its default just before its own parse, so a failed parse
            // keeps the default rather than the -1 it was declared with.
            t_panorama_180_pan = 0;

            try {
                t_panorama_180_pan = Float.parseFloat(anFishEye.getPanorama_180_pan());
            } catch (Exception e) {
            }
            t_ptz_pan = 0;
            t_ptz_tilt = 0;
            t_ptz_zoom = 100;
            try {
                t_ptz_pan = Float.parseFloat(anFishEye.getPtz_pan());
            } catch (Exception e) {
            }
            try {
                t_ptz_tilt = Float.parseFloat(anFishEye.getPtz_tilt());
            } catch (Exception e) {
            }
            try {
                t_ptz_zoom = Float.parseFloat(anFishEye.getPtz_zoom());
            } catch (Exception e) {
            }

            t_source_filter_cirlceCenter_x = 0.5f;
            t_source_filter_cirlceCenter_y = 0.5f;
            t_source_filter_cirlceRadius = 0.48f;
            try {
                // If reading the column throws, the default set just above is kept.
                t_source_filter_cirlceCenter_x = anFishEye.getSource_filter_cirlceCenter_x();
            } catch (Exception e) {
            }
            try {
                t_source_filter_cirlceCenter_y = anFishEye.getSource_filter_cirlceCenter_y();
            } catch (Exception e) {
            }
            try {
                t_source_filter_cirlceRadius = anFishEye.getSource_filter_cirlceRadius();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A mount type or view mode that cannot be read falls back to ordinal 0.
            t_mount_type = 0;
            t_view_mode = 0;
            try {
                t_mount_type = anFishEye.getMount_type();
            } catch (Exception e) {
            }
            try {
                t_view_mode = anFishEye.getView_mode();
            } catch (Exception e) {
            }

            Quad mSourceQuad = new Quad();
            mSourceQuad.setPan(t_quad_pan);
            mSourceQuad.setTilt(t_quad_tilt);
            mSourceQuad.setZoom(t_quad_zoom);

            Panorama_360 mSourcePanorama_360 = new Panorama_360();
            mSourcePanorama_360.setPan(t_panorama_360_pan);
            mSourcePanorama_360.setTilt(t_panorama_360_tilt);
            mSourcePanorama_360.setZoom(t_panorama_360_zoom);

            Panorama_180 mSourcePanorama_180 = new Panorama_180();
            mSourcePanorama_180.setPan(t_panorama_180_pan);

            Ptz mSourcePtz = new Ptz();
            mSourcePtz.setPan(t_ptz_pan);
            mSourcePtz.setTilt(t_ptz_tilt);
            mSourcePtz.setZoom(t_ptz_zoom);

            Source_filter mSourcmSource_filter = new Source_filter();
            mSourcmSource_filter.setCenter_x(t_source_filter_cirlceCenter_x);
            mSourcmSource_filter.setCenter_y(t_source_filter_cirlceCenter_y);
            mSourcmSource_filter.setRadius(t_source_filter_cirlceRadius);

            output.setPanorama_180(mSourcePanorama_180);
            output.setPanorama_360(mSourcePanorama_360);
            output.setPtz(mSourcePtz);
            output.setQuad(mSourceQuad);
            output.setSource_filter(mSourcmSource_filter);

            // The stored integers go back through GeolibFisheyeObjectKey's conversion methods. The
            // key ties the bean to its row, so saving it again updates that row.
            output.setView_mode(GeolibFisheyeObjectKey.conversion_viewMode(t_view_mode));
            output.setMount_type(GeolibFisheyeObjectKey.conversion_mountType(t_mount_type));
            output.setKey(anFishEye.getId());
        } catch (Exception e) {
            e.printStackTrace();
            output = null;
        }

        return output;
    }


    /******fisheye end*******/


    /**
     * @param startDate   起日
     * @param compareDate 比較日
     * @return 比較日是否超過起日 30 天
     */
    private static boolean isOver30Days(long startDate, long compareDate) {
        // Adds 30 calendar days to startDate in the default time zone and answers whether
        // compareDate is strictly later; equal instants do not count as over.
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTimeInMillis(startDate);
        startDateCalendar.add(Calendar.DATE, 30);

        Calendar compareCalendar = Calendar.getInstance();
        compareCalendar.setTimeInMillis(compareDate);

        return compareCalendar.after(startDateCalendar);
    }

    public static AccountTableBean getAccountDataByAccountAndPasswordSelector(String username, String password, int loginType) {
        // Chooses the lookup by login type: ORIGINAL matches the name and stored password, and
        // GOOGLE matches the name only, ignoring the password argument. Any other type is logged
        // and null is returned.
        AccountTableBean output = null;
        if (AccountTableBean.LoginTypeValue.ORIGINAL.equals(AccountTableBean.LoginTypeValue.getEnum(loginType))) {
            output = getAccountDataByAccountAndPassword(username, password);
        } else if (AccountTableBean.LoginTypeValue.GOOGLE.equals(AccountTableBean.LoginTypeValue.getEnum(loginType))) {
            output = getAccountDataByGoogleToken(username);
        } else {
            Log.e(TAG, "getAccountDataByAccountAndPasswordSelector fail username: " + username + " loginType: " + loginType);
        }
        return output;
    }
}
