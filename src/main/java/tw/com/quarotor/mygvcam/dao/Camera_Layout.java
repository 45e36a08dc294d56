/*
 * Entity for a row that places one camera on one page layout at a grid position, with layout_id
 * and camera_id as foreign keys. getPageLayout and getCameras load the related objects lazily
 * through the DAO session and cache each one against the key it was loaded for. The matching
 * setters change the cached object, the foreign key and that key together. delete, update and
 * refresh need a session, set first through __setDaoSession.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

public class Camera_Layout {

    private Long id;
    private Long layout_id;
    private Long camera_id;
    private Integer grid_index;

    /**
     * The foreign-key value the cached pageLayout was loaded for. When layout_id no longer equals
     * it, the next getPageLayout reloads.
     */
    private Long pageLayout__resolvedKey;

    private Long cameras__resolvedKey;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient Camera_LayoutDao myDao;

    private PageLayout pageLayout;
    private Cameras cameras;

    public Camera_Layout() {
    }

    public Camera_Layout(Long id) {
        this.id = id;
    }

    public Camera_Layout(Long id, Long layout_id, Long camera_id, Integer grid_index) {
        this.id = id;
        this.layout_id = layout_id;
        this.camera_id = camera_id;
        this.grid_index = grid_index;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh then
        // throw.
        myDao = daoSession != null ? daoSession.getCamera_LayoutDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLayout_id() {
        return layout_id;
    }

    /**
     * Changing the key here leaves pageLayout in place; the next getPageLayout sees the key differ
     * from pageLayout__resolvedKey and loads again.
     */
    public void setLayout_id(Long layout_id) {
        this.layout_id = layout_id;
    }

    public Long getCamera_id() {
        return camera_id;
    }

    public void setCamera_id(Long camera_id) {
        this.camera_id = camera_id;
    }

    public Integer getGrid_index() {
        return grid_index;
    }

    public void setGrid_index(Integer grid_index) {
        this.grid_index = grid_index;
    }

    /**
     * To-one relationship, resolved on first access; any failure yields null.
     */
    public PageLayout getPageLayout() {
        Long __key = this.layout_id;
        // Reloads when nothing has been resolved yet or layout_id has changed. For example, after
        // layout_id goes from 3 to 7, the cached layout for 3 is replaced. While layout_id is
        // null, the resolved key also stays null, so the load is retried on every call.
        if (pageLayout__resolvedKey == null || !pageLayout__resolvedKey.equals(__key)) {
            try {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                PageLayoutDao targetDao = daoSession.getPageLayoutDao();
                PageLayout pageLayoutNew = targetDao.load(__key);
                // The object and its key are written together under the same lock the setter uses.
                synchronized (this) {
                    pageLayout = pageLayoutNew;
                    pageLayout__resolvedKey = __key;
                }
            } catch (Exception e) {
                // The resolved key is left unchanged, so a later call tries the load again.
                pageLayout = null;
            }
        }
        return pageLayout;
    }

    public void setPageLayout(PageLayout pageLayout) {
        synchronized (this) {
            this.pageLayout = pageLayout;
            // Setting null clears both the key and the cache. Otherwise the key is taken from the
            // object, so the next getPageLayout does not reload.
            layout_id = pageLayout == null ? null : pageLayout.getId();
            pageLayout__resolvedKey = layout_id;
        }
    }

    /**
     * To-one relationship, resolved on first access; any failure yields null.
     */
    public Cameras getCameras() {
        Long __key = this.camera_id;
        // Same caching rule as getPageLayout, keyed on camera_id.
        if (cameras__resolvedKey == null || !cameras__resolvedKey.equals(__key)) {
            try {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                CamerasDao targetDao = daoSession.getCamerasDao();
                Cameras camerasNew = targetDao.load(__key);
                synchronized (this) {
                    cameras = camerasNew;
                    cameras__resolvedKey = __key;
                }
            } catch (Exception e) {
                // As with the page layout, a failed load leaves cameras__resolvedKey unchanged, so
                // the next call retries.
                cameras = null;
            }
        }
        return cameras;
    }

    public void setCameras(Cameras cameras) {
        synchronized (this) {
            this.cameras = cameras;
            camera_id = cameras == null ? null : cameras.getId();
            cameras__resolvedKey = camera_id;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
