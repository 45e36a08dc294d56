/*
 * Persists one record of fisheye view settings per row of the "FishEye" table, read by its DAO
 * through the all-arguments constructor and written back through the getters. Every column value
 * is nullable: text for the pan, tilt and zoom settings, Float for the source circle and Integer
 * for the mode fields. Once the DAO attaches a DaoSession, the entity can delete, update and
 * refresh itself. It can also lazily load a related Cameras row using its own id as the key. The
 * id is therefore a primary key shared with that related row.
 */
package tw.com.quarotor.mygvcam.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "FishEye".
 */
public class FishEye {

    /**
     * Row key and also the key used to load the related Cameras; it stays null on a new entity
     * until the DAO stores the row id after insert.
     */
    private Long id;
    private String CameraHost_id;
    private String Camera_mac;
    private String quad_pan;
    private String quad_tilt;
    private String quad_zoom;
    private String panorama_360_pan;
    private String panorama_360_tilt;
    private String panorama_360_zoom;
    private String panorama_180_pan;
    private String ptz_pan;
    private String ptz_tilt;
    private String ptz_zoom;
    /**
     * The three circle values are stored as REAL columns, and a null leaves the column NULL rather
     * than zero.
     */
    private Float source_filter_cirlceCenter_x;
    private Float source_filter_cirlceCenter_y;
    private Float source_filter_cirlceRadius;
    private Integer mount_type;
    private Integer view_mode;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FishEyeDao myDao;

    /**
     * Cached related camera, valid only while cameras__resolvedKey equals the current id.
     */
    private Cameras cameras;
    /**
     * The id that the cached camera was last loaded or set for; null means nothing has been
     * resolved yet.
     */
    private Long cameras__resolvedKey;


    public FishEye() {
    }

    public FishEye(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order the DAO reads from a cursor, so adding a column
     * means changing both together.
     */
    public FishEye(Long id, String CameraHost_id, String Camera_mac, String quad_pan, String quad_tilt, String quad_zoom, String panorama_360_pan, String panorama_360_tilt, String panorama_360_zoom, String panorama_180_pan, String ptz_pan, String ptz_tilt, String ptz_zoom, Float source_filter_cirlceCenter_x, Float source_filter_cirlceCenter_y, Float source_filter_cirlceRadius, Integer mount_type, Integer view_mode) {
        this.id = id;
        this.CameraHost_id = CameraHost_id;
        this.Camera_mac = Camera_mac;
        this.quad_pan = quad_pan;
        this.quad_tilt = quad_tilt;
        this.quad_zoom = quad_zoom;
        this.panorama_360_pan = panorama_360_pan;
        this.panorama_360_tilt = panorama_360_tilt;
        this.panorama_360_zoom = panorama_360_zoom;
        this.panorama_180_pan = panorama_180_pan;
        this.ptz_pan = ptz_pan;
        this.ptz_tilt = ptz_tilt;
        this.ptz_zoom = ptz_zoom;
        this.source_filter_cirlceCenter_x = source_filter_cirlceCenter_x;
        this.source_filter_cirlceCenter_y = source_filter_cirlceCenter_y;
        this.source_filter_cirlceRadius = source_filter_cirlceRadius;
        this.mount_type = mount_type;
        this.view_mode = view_mode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh then throw until the
        // entity is attached again.
        myDao = daoSession != null ? daoSession.getFishEyeDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCameraHost_id() {
        return CameraHost_id;
    }

    public void setCameraHost_id(String CameraHost_id) {
        this.CameraHost_id = CameraHost_id;
    }

    public String getCamera_mac() {
        return Camera_mac;
    }

    public void setCamera_mac(String Camera_mac) {
        this.Camera_mac = Camera_mac;
    }

    public String getQuad_pan() {
        return quad_pan;
    }

    public void setQuad_pan(String quad_pan) {
        this.quad_pan = quad_pan;
    }

    public String getQuad_tilt() {
        return quad_tilt;
    }

    public void setQuad_tilt(String quad_tilt) {
        this.quad_tilt = quad_tilt;
    }

    public String getQuad_zoom() {
        return quad_zoom;
    }

    public void setQuad_zoom(String quad_zoom) {
        this.quad_zoom = quad_zoom;
    }

    public String getPanorama_360_pan() {
        return panorama_360_pan;
    }

    public void setPanorama_360_pan(String panorama_360_pan) {
        this.panorama_360_pan = panorama_360_pan;
    }

    public String getPanorama_360_tilt() {
        return panorama_360_tilt;
    }

    public void setPanorama_360_tilt(String panorama_360_tilt) {
        this.panorama_360_tilt = panorama_360_tilt;
    }

    public String getPanorama_360_zoom() {
        return panorama_360_zoom;
    }

    public void setPanorama_360_zoom(String panorama_360_zoom) {
        this.panorama_360_zoom = panorama_360_zoom;
    }

    public String getPanorama_180_pan() {
        return panorama_180_pan;
    }

    public void setPanorama_180_pan(String panorama_180_pan) {
        this.panorama_180_pan = panorama_180_pan;
    }

    public String getPtz_pan() {
        return ptz_pan;
    }

    public void setPtz_pan(String ptz_pan) {
        this.ptz_pan = ptz_pan;
    }

    public String getPtz_tilt() {
        return ptz_tilt;
    }

    public void setPtz_tilt(String ptz_tilt) {
        this.ptz_tilt = ptz_tilt;
    }

    public String getPtz_zoom() {
        return ptz_zoom;
    }

    public void setPtz_zoom(String ptz_zoom) {
        this.ptz_zoom = ptz_zoom;
    }

    public Float getSource_filter_cirlceCenter_x() {
        return source_filter_cirlceCenter_x;
    }

    public void setSource_filter_cirlceCenter_x(Float source_filter_cirlceCenter_x) {
        this.source_filter_cirlceCenter_x = source_filter_cirlceCenter_x;
    }

    public Float getSource_filter_cirlceCenter_y() {
        return source_filter_cirlceCenter_y;
    }

    public void setSource_filter_cirlceCenter_y(Float source_filter_cirlceCenter_y) {
        this.source_filter_cirlceCenter_y = source_filter_cirlceCenter_y;
    }

    public Float getSource_filter_cirlceRadius() {
        return source_filter_cirlceRadius;
    }

    public void setSource_filter_cirlceRadius(Float source_filter_cirlceRadius) {
        this.source_filter_cirlceRadius = source_filter_cirlceRadius;
    }

    public Integer getMount_type() {
        return mount_type;
    }

    public void setMount_type(Integer mount_type) {
        this.mount_type = mount_type;
    }

    public Integer getView_mode() {
        return view_mode;
    }

    public void setView_mode(Integer view_mode) {
        this.view_mode = view_mode;
    }

    /** To-one relationship, resolved on first access; any failure leaves it null. */
    public Cameras getCameras() {
        // The lookup key is this entity's own id, not a separate foreign key column.
        Long __key = this.id;
        // Reloads only when nothing has been resolved yet or when the id has changed since the
        // last load; for example, after the id changes from 5 to 7, the next call loads camera 7.
        if (cameras__resolvedKey == null || !cameras__resolvedKey.equals(__key)) {
            try {
                if (daoSession == null) {
                    throw new DaoException("Entity is detached from DAO context");
                }
                CamerasDao targetDao = daoSession.getCamerasDao();
                // When no camera row exists, load yields null, and that null is cached under the
                // key, so the query is not repeated for the same id.
                Cameras cameras1Old = targetDao.load(__key);
                // Locks so that the cached camera and its key are replaced together and another
                // caller never sees one without the other.
                synchronized (this) {
                    cameras = cameras1Old;
                    cameras__resolvedKey = __key;
                }
            } catch (Exception e) {
                // The resolved key is left as it was, so the next call with a mismatched key tries
                // the load again; a detached entity reaches this path through the thrown
                // DaoException.
                cameras = null;
            }
        }
        return cameras;
    }

    public void setCameras(Cameras cameras) {
        synchronized (this) {
            this.cameras = cameras;
            // Assigning a camera overwrites this entity's own id with the camera's id, and passing
            // null clears the id, which changes which row update or delete will target.
            id = cameras == null ? null : cameras.getId();
            cameras__resolvedKey = id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Needs __setDaoSession to have been called, which the DAO does when it loads or inserts
        // this entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
