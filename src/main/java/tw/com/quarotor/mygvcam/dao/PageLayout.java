/*
 * Holds one PageLayout row: id, title, column and row counts, and a demo flag. It also loads its
 * Group_Layout children on demand through the DaoSession that PageLayoutDao attaches. The child
 * list works only after a session-bound DAO has loaded or inserted this instance. A newly
 * constructed instance throws on that call.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "PageLayout".
 */
public class PageLayout {

    private Long id;
    private String title;
    private Integer colum_num;
    private Integer row_num;
    private Boolean is_demo_page;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Stays null until the first getGroup_LayoutList call, and after that it is never reloaded.
     * Group_Layout rows added later therefore do not appear in this instance's list.
     */
    private List<Group_Layout> group_LayoutList;

    public PageLayout() {
    }

    public PageLayout(Long id, String title, Integer colum_num, Integer row_num, Boolean is_demo_page) {
        this.id = id;
        this.title = title;
        this.colum_num = colum_num;
        this.row_num = row_num;
        this.is_demo_page = is_demo_page;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // PageLayoutDao.attachEntity calls this, and getGroup_LayoutList fails without it.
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

    public Integer getColum_num() {
        return colum_num;
    }

    public void setColum_num(Integer colum_num) {
        this.colum_num = colum_num;
    }

    public Integer getRow_num() {
        return row_num;
    }

    public void setRow_num(Integer row_num) {
        this.row_num = row_num;
    }

    public Boolean getIs_demo_page() {
        return is_demo_page;
    }

    public void setIs_demo_page(Boolean is_demo_page) {
        this.is_demo_page = is_demo_page;
    }

    /** To-many relationship, resolved on first access. Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Group_Layout> getGroup_LayoutList() {
        if (group_LayoutList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Group_LayoutDao targetDao = daoSession.getGroup_LayoutDao();
            // The query runs outside the lock, so two threads may both query at the same time.
            List<Group_Layout> group_LayoutListNew = targetDao._queryPageLayout_Group_LayoutList(id);
            // The second null check keeps whichever result was stored first. Every caller then
            // shares one list instance.
            synchronized (this) {
                if(group_LayoutList == null) {
                    group_LayoutList = group_LayoutListNew;
                }
            }
        }
        return group_LayoutList;
    }

}
