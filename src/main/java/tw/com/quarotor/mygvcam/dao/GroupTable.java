/*
 * Represents one group row with a title, demo flag and index, and lazily loads the Group_Layout
 * rows whose group_id equals this group's id. The list is fetched once through the session's
 * Group_LayoutDao and then cached, so later changes to that table are not seen through this
 * object.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "GroupTable".
 */
public class GroupTable {

    private Long id;
    private String title;
    private Boolean is_demo_group;
    private Integer group_index;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Null until the first getGroup_LayoutList call; after that it keeps the list that was loaded.
     */
    private List<Group_Layout> group_LayoutList;

    public GroupTable() {
    }

    public GroupTable(Long id, String title, Boolean is_demo_group, Integer group_index) {
        this.id = id;
        this.title = title;
        this.is_demo_group = is_demo_group;
        this.group_index = group_index;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIs_demo_group() {
        return is_demo_group;
    }

    public void setIs_demo_group(Boolean is_demo_group) {
        this.is_demo_group = is_demo_group;
    }

    public Integer getGroup_index() {
        return group_index;
    }

    public void setGroup_index(Integer group_index) {
        this.group_index = group_index;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Group_Layout> getGroup_LayoutList() {
        if (group_LayoutList == null) {
            // An entity built with new rather than loaded or inserted through GroupTableDao has no
            // session attached, so the first access fails here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Group_LayoutDao targetDao = daoSession.getGroup_LayoutDao();
            // Runs outside the lock, so two threads may both query. The recheck below keeps
            // whichever list is stored first, and the id used is the one current at first access.
            List<Group_Layout> group_LayoutListNew = targetDao._queryGroupTable_Group_LayoutList(id);
            synchronized (this) {
                if(group_LayoutList == null) {
                    group_LayoutList = group_LayoutListNew;
                }
            }
        }
        return group_LayoutList;
    }

}
