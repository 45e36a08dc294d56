/*
 * Holds one VisableGroup row, made up of its own id and a group_id. It links to the GroupTable row
 * that group_id names, loading that row on demand through the attached DaoSession. The loaded row
 * is cached together with the key it was loaded for, so changing group_id makes the next read load
 * again.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "VisableGroup".
 */
public class VisableGroup {

    private Long id;
    private Long group_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private GroupTable groupTable;
    /**
     * Each getGroupTable call compares this with group_id. A mismatch triggers a fresh load.
     */
    private Long groupTable__resolvedKey;

    public VisableGroup() {
    }

    public VisableGroup(Long id, Long group_id) {
        this.id = id;
        this.group_id = group_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(Long group_id) {
        this.group_id = group_id;
    }

    /** To-one relationship, resolved on first access. */
    public GroupTable getGroupTable() {
        Long __key = this.group_id;
        // For example, if setGroup_id changes 3 to 5, the cached key 3 no longer equals 5, so row
        // 5 is loaded and cached under key 5.
        if (groupTable__resolvedKey == null || !groupTable__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupTableDao targetDao = daoSession.getGroupTableDao();
            GroupTable groupTableNew = targetDao.load(__key);
            // The object and its key are stored together under the lock, so a reader never sees
            // one updated without the other.
            synchronized (this) {
                groupTable = groupTableNew;
                groupTable__resolvedKey = __key;
            }
        }
        return groupTable;
    }

    public void setGroupTable(GroupTable groupTable) {
        synchronized (this) {
            this.groupTable = groupTable;
            // Takes the foreign key from the target's id, so the field, the link and the cached
            // key agree. A null argument clears all three.
            group_id = groupTable == null ? null : groupTable.getId();
            groupTable__resolvedKey = group_id;
        }
    }

}
