/*
 * Represents one link between a GroupTable and a PageLayout, together with the position of that
 * layout within the group. Each side is resolved lazily through the attached DaoSession by loading
 * the row whose key is stored in group_id or layout_id. The result is cached along with the key it
 * was loaded for.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "Group_Layout".
 */
public class Group_Layout {

    private Long id;
    private Long group_id;
    private Long layout_id;
    private Integer position;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    private GroupTable groupTable;
    /**
     * The key groupTable was last loaded for; null means it has not been loaded yet.
     */
    private Long groupTable__resolvedKey;

    private PageLayout pageLayout;
    private Long pageLayout__resolvedKey;

    public Group_Layout() {
    }

    public Group_Layout(Long id, Long group_id, Long layout_id, Integer position) {
        this.id = id;
        this.group_id = group_id;
        this.layout_id = layout_id;
        this.position = position;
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

    public Long getLayout_id() {
        return layout_id;
    }

    public void setLayout_id(Long layout_id) {
        this.layout_id = layout_id;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /** To-one relationship, resolved on first access. */
    public GroupTable getGroupTable() {
        Long __key = this.group_id;
        // Reloads whenever group_id has changed since the last lookup, so calling getGroupTable
        // after setGroup_id returns the new group. With a null group_id the stored key stays null,
        // so every call goes back to the session.
        if (groupTable__resolvedKey == null || !groupTable__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GroupTableDao targetDao = daoSession.getGroupTableDao();
            // load returns null when no GroupTable has that id, and that null is cached just like
            // a found row.
            GroupTable groupTableNew = targetDao.load(__key);
            synchronized (this) {
                groupTable = groupTableNew;
                groupTable__resolvedKey = __key;
            }
        }
        return groupTable;
    }

    /** To-one relationship, resolved on first access. */
    public PageLayout getPageLayout() {
        Long __key = this.layout_id;
        // Same rule as getGroupTable, applied to layout_id and PageLayoutDao.
        if (pageLayout__resolvedKey == null || !pageLayout__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PageLayoutDao targetDao = daoSession.getPageLayoutDao();
            PageLayout pageLayoutNew = targetDao.load(__key);
            synchronized (this) {
                pageLayout = pageLayoutNew;
                pageLayout__resolvedKey = __key;
            }
        }
        return pageLayout;
    }

}
