/*
 * Gives one session its own DAO for each of the three entities. The constructor copies each shared
 * DaoConfig from DaoMaster and attaches an identity scope of the requested type. It then builds
 * each DAO on its copy and registers it by entity class, so generic session calls and the typed
 * getters reach the same DAO instances.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO per entity, each with its own identity scope.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig eventTypeDaoConfig;
    private final DaoConfig eventType2DaoConfig;
    private final DaoConfig eventTypeVersionDaoConfig;

    private final EventTypeDao eventTypeDao;
    private final EventType2Dao eventType2Dao;
    private final EventTypeVersionDao eventTypeVersionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map must hold this key, which DaoMaster's constructor puts there.
        eventTypeDaoConfig = daoConfigMap.get(EventTypeDao.class).clone();
        eventTypeDaoConfig.initIdentityScope(type);

        eventType2DaoConfig = daoConfigMap.get(EventType2Dao.class).clone();
        eventType2DaoConfig.initIdentityScope(type);

        eventTypeVersionDaoConfig = daoConfigMap.get(EventTypeVersionDao.class).clone();
        eventTypeVersionDaoConfig.initIdentityScope(type);

        eventTypeDao = new EventTypeDao(eventTypeDaoConfig, this);
        eventType2Dao = new EventType2Dao(eventType2DaoConfig, this);
        eventTypeVersionDao = new EventTypeVersionDao(eventTypeVersionDaoConfig, this);

        // Maps the entity class to its DAO, so the base session's generic insert, update and load
        // calls can route an object by its class.
        registerDao(EventType.class, eventTypeDao);
        registerDao(EventType2.class, eventType2Dao);
        registerDao(EventTypeVersion.class, eventTypeVersionDao);
    }
    
    public void clear() {
        // Empties the cached entities so that later loads read rows again; objects already handed
        // out are left as they are.
        eventTypeDaoConfig.getIdentityScope().clear();
        eventType2DaoConfig.getIdentityScope().clear();
        eventTypeVersionDaoConfig.getIdentityScope().clear();
    }

    public EventTypeDao getEventTypeDao() {
        return eventTypeDao;
    }

    public EventType2Dao getEventType2Dao() {
        return eventType2Dao;
    }

    public EventTypeVersionDao getEventTypeVersionDao() {
        return eventTypeVersionDao;
    }

}
