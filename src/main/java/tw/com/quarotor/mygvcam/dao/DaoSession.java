/*
 * Holds one greenDAO session: a private copy of each of the nine DaoConfig entries prepared by
 * DaoMaster, each with its own identity scope, and the DAO built on each copy. The constructor
 * clones and scopes every config, then builds the DAOs, then registers each DAO under its entity
 * class. Callers either use the getters or the generic entity methods of AbstractDaoSession. clear
 * empties every entity cache and leaves the database rows as they are.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; each holds the identity scope its DAO uses, and clear() reaches the
     * caches through these fields.
     */
    private final DaoConfig camerasDaoConfig;
    private final DaoConfig pageLayoutDaoConfig;
    private final DaoConfig groupTableDaoConfig;
    private final DaoConfig visableGroupDaoConfig;
    private final DaoConfig camera_LayoutDaoConfig;
    private final DaoConfig group_LayoutDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig notificationDaoConfig;
    private final DaoConfig fishEyeDaoConfig;

    /**
     * Built once in the constructor and returned unchanged by the getters for the life of the
     * session.
     */
    private final CamerasDao camerasDao;
    private final PageLayoutDao pageLayoutDao;
    private final GroupTableDao groupTableDao;
    private final VisableGroupDao visableGroupDao;
    private final Camera_LayoutDao camera_LayoutDao;
    private final Group_LayoutDao group_LayoutDao;
    private final AccountDao accountDao;
    private final NotificationDao notificationDao;
    private final FishEyeDao fishEyeDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes, as the DaoMaster
     * constructor registers them; a missing entry makes get() return null and the clone call
     * throw.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from the shared config in DaoMaster
        // and from other sessions; initIdentityScope then sets up the cache for the requested
        // scope type.
        camerasDaoConfig = daoConfigMap.get(CamerasDao.class).clone();
        camerasDaoConfig.initIdentityScope(type);

        pageLayoutDaoConfig = daoConfigMap.get(PageLayoutDao.class).clone();
        pageLayoutDaoConfig.initIdentityScope(type);

        groupTableDaoConfig = daoConfigMap.get(GroupTableDao.class).clone();
        groupTableDaoConfig.initIdentityScope(type);

        visableGroupDaoConfig = daoConfigMap.get(VisableGroupDao.class).clone();
        visableGroupDaoConfig.initIdentityScope(type);

        camera_LayoutDaoConfig = daoConfigMap.get(Camera_LayoutDao.class).clone();
        camera_LayoutDaoConfig.initIdentityScope(type);

        group_LayoutDaoConfig = daoConfigMap.get(Group_LayoutDao.class).clone();
        group_LayoutDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        notificationDaoConfig = daoConfigMap.get(NotificationDao.class).clone();
        notificationDaoConfig.initIdentityScope(type);

        fishEyeDaoConfig = daoConfigMap.get(FishEyeDao.class).clone();
        fishEyeDaoConfig.initIdentityScope(type);

        // The DAOs are built after every config is ready, because each takes its scoped config and
        // this session.
        camerasDao = new CamerasDao(camerasDaoConfig, this);
        pageLayoutDao = new PageLayoutDao(pageLayoutDaoConfig, this);
        groupTableDao = new GroupTableDao(groupTableDaoConfig, this);
        visableGroupDao = new VisableGroupDao(visableGroupDaoConfig, this);
        camera_LayoutDao = new Camera_LayoutDao(camera_LayoutDaoConfig, this);
        group_LayoutDao = new Group_LayoutDao(group_LayoutDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        notificationDao = new NotificationDao(notificationDaoConfig, this);
        fishEyeDao = new FishEyeDao(fishEyeDaoConfig, this);

        // Maps each entity class to its DAO, so AbstractDaoSession's generic methods, such as
        // insert(entity), can find the DAO from the entity's class.
        registerDao(Cameras.class, camerasDao);
        registerDao(PageLayout.class, pageLayoutDao);
        registerDao(GroupTable.class, groupTableDao);
        registerDao(VisableGroup.class, visableGroupDao);
        registerDao(Camera_Layout.class, camera_LayoutDao);
        registerDao(Group_Layout.class, group_LayoutDao);
        registerDao(Account.class, accountDao);
        registerDao(Notification.class, notificationDao);
        registerDao(FishEye.class, fishEyeDao);
    }
    
    /**
     * Emptying the caches makes later loads read fresh from the database; stored rows are not
     * changed.
     */
    public void clear() {
        camerasDaoConfig.getIdentityScope().clear();
        pageLayoutDaoConfig.getIdentityScope().clear();
        groupTableDaoConfig.getIdentityScope().clear();
        visableGroupDaoConfig.getIdentityScope().clear();
        camera_LayoutDaoConfig.getIdentityScope().clear();
        group_LayoutDaoConfig.getIdentityScope().clear();
        accountDaoConfig.getIdentityScope().clear();
        notificationDaoConfig.getIdentityScope().clear();
        fishEyeDaoConfig.getIdentityScope().clear();
    }

    public CamerasDao getCamerasDao() {
        return camerasDao;
    }

    public PageLayoutDao getPageLayoutDao() {
        return pageLayoutDao;
    }

    public GroupTableDao getGroupTableDao() {
        return groupTableDao;
    }

    public VisableGroupDao getVisableGroupDao() {
        return visableGroupDao;
    }

    public Camera_LayoutDao getCamera_LayoutDao() {
        return camera_LayoutDao;
    }

    public Group_LayoutDao getGroup_LayoutDao() {
        return group_LayoutDao;
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public NotificationDao getNotificationDao() {
        return notificationDao;
    }

    public FishEyeDao getFishEyeDao() {
        return fishEyeDao;
    }

}
