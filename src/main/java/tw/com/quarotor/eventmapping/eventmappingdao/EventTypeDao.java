/*
 * Maps EventType objects to rows of the EventType SQLite table for greenDAO's AbstractDao base
 * class, which drives inserts, updates and loads through the hooks in this class. createTable and
 * dropTable issue the schema statements. bindValues copies an entity's 23 fields into a prepared
 * statement, and the two readEntity methods copy a cursor row back into an entity. Both directions
 * depend on one shared column order, set by the ordinals in Properties and the column list in
 * createTable, so adding, removing or moving a column means changing all of them together. The
 * primary key is the id field, which updateKeyAfterInsert fills in from the new row id after an
 * insert.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "EventType".
*/
public class EventTypeDao extends AbstractDao<EventType, Long> {

    /**
     * Table name for this entity. The SQL strings in createTable and dropTable spell the name out
     * again instead of reading this constant, so a rename must change every one of them.
     */
    public static final String TABLENAME = "EventType";

    /**
     * Properties of entity EventType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A Property's ordinal is the column's position in the row. It must equal the cursor index
         * read at offset plus ordinal, and it is one less than the bind index used in bindValues.
         * Only Id is flagged as the primary key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer on the entity side and an INTEGER column in the table. bindValues writes it with
         * bindLong, and the readEntity methods read it back with getInt.
         */
        public final static Property Eventtype_id = new Property(1, Integer.class, "eventtype_id", false, "EVENTTYPE_ID");
        public final static Property En_language = new Property(2, String.class, "en_language", false, "EN_LANGUAGE");
        public final static Property Tc_language = new Property(3, String.class, "tc_language", false, "TC_LANGUAGE");
        public final static Property Jp_language = new Property(4, String.class, "jp_language", false, "JP_LANGUAGE");
        public final static Property Sc_language = new Property(5, String.class, "sc_language", false, "SC_LANGUAGE");
        public final static Property Fra_language = new Property(6, String.class, "fra_language", false, "FRA_LANGUAGE");
        public final static Property Gem_language = new Property(7, String.class, "gem_language", false, "GEM_LANGUAGE");
        public final static Property Pol_language = new Property(8, String.class, "pol_language", false, "POL_LANGUAGE");
        public final static Property Ptu_language = new Property(9, String.class, "ptu_language", false, "PTU_LANGUAGE");
        public final static Property Spn_language = new Property(10, String.class, "spn_language", false, "SPN_LANGUAGE");
        public final static Property Rus_language = new Property(11, String.class, "rus_language", false, "RUS_LANGUAGE");
        public final static Property Arb_language = new Property(12, String.class, "arb_language", false, "ARB_LANGUAGE");
        public final static Property Heb_language = new Property(13, String.class, "heb_language", false, "HEB_LANGUAGE");
        public final static Property Hun_language = new Property(14, String.class, "hun_language", false, "HUN_LANGUAGE");
        public final static Property Ita_language = new Property(15, String.class, "ita_language", false, "ITA_LANGUAGE");
        public final static Property Czh_language = new Property(16, String.class, "czh_language", false, "CZH_LANGUAGE");
        public final static Property Dan_language = new Property(17, String.class, "dan_language", false, "DAN_LANGUAGE");
        public final static Property Tai_language = new Property(18, String.class, "tai_language", false, "TAI_LANGUAGE");
        public final static Property Nld_language = new Property(19, String.class, "nld_language", false, "NLD_LANGUAGE");
        public final static Property Srl_language = new Property(20, String.class, "srl_language", false, "SRL_LANGUAGE");
        public final static Property Prs_language = new Property(21, String.class, "prs_language", false, "PRS_LANGUAGE");
        /**
         * Last column: ordinal 22, cursor index offset plus 22, bind index 23. A column added
         * after it would need ordinal 23 and bind index 24, and it would have to be added in every
         * mapping method.
         */
        public final static Property Eventtype_icon = new Property(22, String.class, "eventtype_icon", false, "EVENTTYPE_ICON");
    };


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public EventTypeDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Hands the owning DaoSession to AbstractDao together with the config.
     */
    public EventTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "EventType"
        // (...). Calling it on a database that already has the table then does nothing instead of
        // raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves the id unbound gets a
        // new row id that SQLite never reuses. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"EventType\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENTTYPE_ID\" INTEGER," + // 1: eventtype_id
                "\"EN_LANGUAGE\" TEXT," + // 2: en_language
                "\"TC_LANGUAGE\" TEXT," + // 3: tc_language
                "\"JP_LANGUAGE\" TEXT," + // 4: jp_language
                "\"SC_LANGUAGE\" TEXT," + // 5: sc_language
                "\"FRA_LANGUAGE\" TEXT," + // 6: fra_language
                "\"GEM_LANGUAGE\" TEXT," + // 7: gem_language
                "\"POL_LANGUAGE\" TEXT," + // 8: pol_language
                "\"PTU_LANGUAGE\" TEXT," + // 9: ptu_language
                "\"SPN_LANGUAGE\" TEXT," + // 10: spn_language
                "\"RUS_LANGUAGE\" TEXT," + // 11: rus_language
                "\"ARB_LANGUAGE\" TEXT," + // 12: arb_language
                "\"HEB_LANGUAGE\" TEXT," + // 13: heb_language
                "\"HUN_LANGUAGE\" TEXT," + // 14: hun_language
                "\"ITA_LANGUAGE\" TEXT," + // 15: ita_language
                "\"CZH_LANGUAGE\" TEXT," + // 16: czh_language
                "\"DAN_LANGUAGE\" TEXT," + // 17: dan_language
                "\"TAI_LANGUAGE\" TEXT," + // 18: tai_language
                "\"NLD_LANGUAGE\" TEXT," + // 19: nld_language
                "\"SRL_LANGUAGE\" TEXT," + // 20: srl_language
                "\"PRS_LANGUAGE\" TEXT," + // 21: prs_language
                "\"EVENTTYPE_ICON\" TEXT);"); // 22: eventtype_icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error; with
        // true the drop is skipped. When the table exists, all of its rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EventType\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventType entity) {
        // The statement can still hold values bound for an earlier entity. A null field below is
        // never bound, so this reset is what makes it store NULL instead of the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id stays unbound and is stored as NULL, which lets the AUTOINCREMENT key choose
        // the row id on insert. A non-null id is written as an explicit key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // SQLite parameters start at 1, so each bind index is the Property ordinal plus one. For
        // example, eventtype_id has ordinal 1 and binds at index 2. The Integer is widened to long
        // for bindLong.
        Integer eventtype_id = entity.getEventtype_id();
        if (eventtype_id != null) {
            stmt.bindLong(2, eventtype_id);
        }
 
        // The language strings follow the same pattern at bind indices 3 to 22. Each one is
        // skipped when null, so its column stores NULL.
        String en_language = entity.getEn_language();
        if (en_language != null) {
            stmt.bindString(3, en_language);
        }
 
        String tc_language = entity.getTc_language();
        if (tc_language != null) {
            stmt.bindString(4, tc_language);
        }
 
        String jp_language = entity.getJp_language();
        if (jp_language != null) {
            stmt.bindString(5, jp_language);
        }
 
        String sc_language = entity.getSc_language();
        if (sc_language != null) {
            stmt.bindString(6, sc_language);
        }
 
        String fra_language = entity.getFra_language();
        if (fra_language != null) {
            stmt.bindString(7, fra_language);
        }
 
        String gem_language = entity.getGem_language();
        if (gem_language != null) {
            stmt.bindString(8, gem_language);
        }
 
        String pol_language = entity.getPol_language();
        if (pol_language != null) {
            stmt.bindString(9, pol_language);
        }
 
        String ptu_language = entity.getPtu_language();
        if (ptu_language != null) {
            stmt.bindString(10, ptu_language);
        }
 
        String spn_language = entity.getSpn_language();
        if (spn_language != null) {
            stmt.bindString(11, spn_language);
        }
 
        String rus_language = entity.getRus_language();
        if (rus_language != null) {
            stmt.bindString(12, rus_language);
        }
 
        String arb_language = entity.getArb_language();
        if (arb_language != null) {
            stmt.bindString(13, arb_language);
        }
 
        String heb_language = entity.getHeb_language();
        if (heb_language != null) {
            stmt.bindString(14, heb_language);
        }
 
        String hun_language = entity.getHun_language();
        if (hun_language != null) {
            stmt.bindString(15, hun_language);
        }
 
        String ita_language = entity.getIta_language();
        if (ita_language != null) {
            stmt.bindString(16, ita_language);
        }
 
        String czh_language = entity.getCzh_language();
        if (czh_language != null) {
            stmt.bindString(17, czh_language);
        }
 
        String dan_language = entity.getDan_language();
        if (dan_language != null) {
            stmt.bindString(18, dan_language);
        }
 
        String tai_language = entity.getTai_language();
        if (tai_language != null) {
            stmt.bindString(19, tai_language);
        }
 
        String nld_language = entity.getNld_language();
        if (nld_language != null) {
            stmt.bindString(20, nld_language);
        }
 
        String srl_language = entity.getSrl_language();
        if (srl_language != null) {
            stmt.bindString(21, srl_language);
        }
 
        String prs_language = entity.getPrs_language();
        if (prs_language != null) {
            stmt.bindString(22, prs_language);
        }
 
        // The icon binds last, at index 23, which matches its place as the final column in
        // createTable.
        String eventtype_icon = entity.getEventtype_icon();
        if (eventtype_icon != null) {
            stmt.bindString(23, eventtype_icon);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when that column is NULL. offset is where
        // this entity's columns begin in the cursor, so a query that puts other columns first
        // still reads the right one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventType readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 23-argument constructor in column order. Each column is
        // checked with isNull first, so a NULL becomes null instead of whatever getLong or getInt
        // would return. For example, with offset 3, eventtype_id is read from cursor column 4 and
        // the icon from column 25.
        EventType entity = new EventType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eventtype_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // en_language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tc_language
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jp_language
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sc_language
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fra_language
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // gem_language
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pol_language
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ptu_language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // spn_language
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rus_language
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // arb_language
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // heb_language
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // hun_language
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ita_language
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // czh_language
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // dan_language
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tai_language
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // nld_language
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // srl_language
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // prs_language
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // eventtype_icon
        );
        // The entity is returned as built, with no further checks on its fields.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventType entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor path. Every field is overwritten, and a field is set to null where the row
        // holds NULL, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventtype_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEn_language(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTc_language(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJp_language(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSc_language(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFra_language(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGem_language(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPol_language(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPtu_language(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpn_language(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRus_language(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArb_language(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHeb_language(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHun_language(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIta_language(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCzh_language(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDan_language(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTai_language(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setNld_language(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSrl_language(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPrs_language(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setEventtype_icon(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventType entity, long rowId) {
        // Stores the row id from the insert as the entity's id and returns it as the key. Because
        // _id is an INTEGER PRIMARY KEY, it is SQLite's row id, so the two values are the same.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventType entity) {
        // A null entity gives a null key instead of throwing. An entity whose id was never set or
        // assigned also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that EventType objects can be changed in place.
        // updateKeyAfterInsert and the second readEntity both rely on this when they write into an
        // existing instance.
        return true;
    }
    
}
