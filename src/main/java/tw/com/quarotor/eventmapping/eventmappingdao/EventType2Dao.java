/*
 * Maps EventType2 entities to and from the SQLite table "EventType2" for greenDAO's AbstractDao,
 * which calls the hooks overridden here when it inserts, loads and updates rows. Each of the 23
 * columns keeps one position in three places: the Properties ordinal and CREATE TABLE order (0 to
 * 22), the cursor offset in both readEntity methods (offset + ordinal), and the 1-based statement
 * index in bindValues (ordinal + 1). The _id column is the Long key: readKey and getKey expose it,
 * and updateKeyAfterInsert writes the row id SQLite assigns back to the entity. Reordering or
 * adding a column means changing all these places together.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
* DAO for table "EventType2".
*/
public class EventType2Dao extends AbstractDao<EventType2, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out instead of using this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "EventType2";

    /**
     * Properties of entity EventType2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, an entity field name, a primary-key flag
         * and a column name. The ordinal must equal the column's position in CREATE TABLE and its
         * cursor offset in readEntity. Id is the only property flagged as primary key, and it is
         * stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The two Integer columns are read with getInt and bound with bindLong, which widens the
         * int value without loss.
         */
        public final static Property Eventtype_id = new Property(1, Integer.class, "eventtype_id", false, "EVENTTYPE_ID");
        public final static Property Eventtype_rpb = new Property(2, Integer.class, "eventtype_rpb", false, "EVENTTYPE_RPB");
        /**
         * The remaining twenty properties are nullable TEXT columns, one per language field.
         * Ordinals 3 to 22 run in the same order as the SQL columns and as bind indices 4 to 23.
         */
        public final static Property En_language = new Property(3, String.class, "en_language", false, "EN_LANGUAGE");
        public final static Property Tc_language = new Property(4, String.class, "tc_language", false, "TC_LANGUAGE");
        public final static Property Jp_language = new Property(5, String.class, "jp_language", false, "JP_LANGUAGE");
        public final static Property Sc_language = new Property(6, String.class, "sc_language", false, "SC_LANGUAGE");
        public final static Property Fra_language = new Property(7, String.class, "fra_language", false, "FRA_LANGUAGE");
        public final static Property Gem_language = new Property(8, String.class, "gem_language", false, "GEM_LANGUAGE");
        public final static Property Pol_language = new Property(9, String.class, "pol_language", false, "POL_LANGUAGE");
        public final static Property Ptu_language = new Property(10, String.class, "ptu_language", false, "PTU_LANGUAGE");
        public final static Property Spn_language = new Property(11, String.class, "spn_language", false, "SPN_LANGUAGE");
        public final static Property Rus_language = new Property(12, String.class, "rus_language", false, "RUS_LANGUAGE");
        public final static Property Arb_language = new Property(13, String.class, "arb_language", false, "ARB_LANGUAGE");
        public final static Property Heb_language = new Property(14, String.class, "heb_language", false, "HEB_LANGUAGE");
        public final static Property Hun_language = new Property(15, String.class, "hun_language", false, "HUN_LANGUAGE");
        public final static Property Ita_language = new Property(16, String.class, "ita_language", false, "ITA_LANGUAGE");
        public final static Property Czh_language = new Property(17, String.class, "czh_language", false, "CZH_LANGUAGE");
        public final static Property Dan_language = new Property(18, String.class, "dan_language", false, "DAN_LANGUAGE");
        public final static Property Tai_language = new Property(19, String.class, "tai_language", false, "TAI_LANGUAGE");
        public final static Property Nld_language = new Property(20, String.class, "nld_language", false, "NLD_LANGUAGE");
        public final static Property Srl_language = new Property(21, String.class, "srl_language", false, "SRL_LANGUAGE");
        public final static Property Prs_language = new Property(22, String.class, "prs_language", false, "PRS_LANGUAGE");
    };


    public EventType2Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Does the same as the one-argument constructor but also hands the DaoSession to the base
     * class.
     */
    public EventType2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false, SQLite reports an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id that SQLite does not reuse after deletions. No other column has a NOT NULL
        // constraint, so every other field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EventType2\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENTTYPE_ID\" INTEGER," + // 1: eventtype_id
                "\"EVENTTYPE_RPB\" INTEGER," + // 2: eventtype_rpb
                "\"EN_LANGUAGE\" TEXT," + // 3: en_language
                "\"TC_LANGUAGE\" TEXT," + // 4: tc_language
                "\"JP_LANGUAGE\" TEXT," + // 5: jp_language
                "\"SC_LANGUAGE\" TEXT," + // 6: sc_language
                "\"FRA_LANGUAGE\" TEXT," + // 7: fra_language
                "\"GEM_LANGUAGE\" TEXT," + // 8: gem_language
                "\"POL_LANGUAGE\" TEXT," + // 9: pol_language
                "\"PTU_LANGUAGE\" TEXT," + // 10: ptu_language
                "\"SPN_LANGUAGE\" TEXT," + // 11: spn_language
                "\"RUS_LANGUAGE\" TEXT," + // 12: rus_language
                "\"ARB_LANGUAGE\" TEXT," + // 13: arb_language
                "\"HEB_LANGUAGE\" TEXT," + // 14: heb_language
                "\"HUN_LANGUAGE\" TEXT," + // 15: hun_language
                "\"ITA_LANGUAGE\" TEXT," + // 16: ita_language
                "\"CZH_LANGUAGE\" TEXT," + // 17: czh_language
                "\"DAN_LANGUAGE\" TEXT," + // 18: dan_language
                "\"TAI_LANGUAGE\" TEXT," + // 19: tai_language
                "\"NLD_LANGUAGE\" TEXT," + // 20: nld_language
                "\"SRL_LANGUAGE\" TEXT," + // 21: srl_language
                "\"PRS_LANGUAGE\" TEXT);"); // 22: prs_language
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the statement succeeds when the table is missing; with false, execSQL
        // fails in that case. Either way, every row in the table is discarded.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EventType2\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventType2 entity) {
        // The statement is reused across inserts, so clearing first resets every parameter to
        // NULL. Each field skipped below because it is null therefore writes NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        // Index 1 is the _id parameter. A null id leaves it NULL so SQLite assigns the key, which
        // updateKeyAfterInsert then stores on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The parameter index is the Property ordinal plus one, because SQLite bind indices start
        // at 1. For example, eventtype_id has ordinal 1 and binds at index 2.
        Integer eventtype_id = entity.getEventtype_id();
        if (eventtype_id != null) {
            stmt.bindLong(2, eventtype_id);
        }
 
        Integer eventtype_rpb = entity.getEventtype_rpb();
        if (eventtype_rpb != null) {
            stmt.bindLong(3, eventtype_rpb);
        }
 
        // Text fields follow the same rule: en_language has ordinal 3 and binds at 4, and
        // tc_language has ordinal 4 and binds at 5.
        String en_language = entity.getEn_language();
        if (en_language != null) {
            stmt.bindString(4, en_language);
        }
 
        String tc_language = entity.getTc_language();
        if (tc_language != null) {
            stmt.bindString(5, tc_language);
        }
 
        String jp_language = entity.getJp_language();
        if (jp_language != null) {
            stmt.bindString(6, jp_language);
        }
 
        String sc_language = entity.getSc_language();
        if (sc_language != null) {
            stmt.bindString(7, sc_language);
        }
 
        String fra_language = entity.getFra_language();
        if (fra_language != null) {
            stmt.bindString(8, fra_language);
        }
 
        String gem_language = entity.getGem_language();
        if (gem_language != null) {
            stmt.bindString(9, gem_language);
        }
 
        String pol_language = entity.getPol_language();
        if (pol_language != null) {
            stmt.bindString(10, pol_language);
        }
 
        String ptu_language = entity.getPtu_language();
        if (ptu_language != null) {
            stmt.bindString(11, ptu_language);
        }
 
        String spn_language = entity.getSpn_language();
        if (spn_language != null) {
            stmt.bindString(12, spn_language);
        }
 
        String rus_language = entity.getRus_language();
        if (rus_language != null) {
            stmt.bindString(13, rus_language);
        }
 
        String arb_language = entity.getArb_language();
        if (arb_language != null) {
            stmt.bindString(14, arb_language);
        }
 
        String heb_language = entity.getHeb_language();
        if (heb_language != null) {
            stmt.bindString(15, heb_language);
        }
 
        String hun_language = entity.getHun_language();
        if (hun_language != null) {
            stmt.bindString(16, hun_language);
        }
 
        String ita_language = entity.getIta_language();
        if (ita_language != null) {
            stmt.bindString(17, ita_language);
        }
 
        String czh_language = entity.getCzh_language();
        if (czh_language != null) {
            stmt.bindString(18, czh_language);
        }
 
        String dan_language = entity.getDan_language();
        if (dan_language != null) {
            stmt.bindString(19, dan_language);
        }
 
        String tai_language = entity.getTai_language();
        if (tai_language != null) {
            stmt.bindString(20, tai_language);
        }
 
        String nld_language = entity.getNld_language();
        if (nld_language != null) {
            stmt.bindString(21, nld_language);
        }
 
        String srl_language = entity.getSrl_language();
        if (srl_language != null) {
            stmt.bindString(22, srl_language);
        }
 
        // This is the last parameter, index 23, matching the 23 columns listed in createTable.
        String prs_language = entity.getPrs_language();
        if (prs_language != null) {
            stmt.bindString(23, prs_language);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at offset + 0. Checking isNull
        // first keeps a NULL _id as null rather than a numeric value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EventType2 readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-fields constructor, whose argument order must match
        // the ordinals. The offset lets these 23 columns start anywhere in the cursor row: with
        // offset 5, id comes from column 5 and prs_language from column 27. Every column is
        // null-checked, so a NULL value stays null in the boxed field.
        EventType2 entity = new EventType2(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // eventtype_id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // eventtype_rpb
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // en_language
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tc_language
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jp_language
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sc_language
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // fra_language
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gem_language
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pol_language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ptu_language
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // spn_language
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // rus_language
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // arb_language
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // heb_language
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // hun_language
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ita_language
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // czh_language
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // dan_language
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tai_language
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // nld_language
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // srl_language
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // prs_language
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventType2 entity, int offset) {
        // Refills an existing entity in place instead of allocating one, using the same offset
        // scheme. Every field is overwritten, and a field becomes null when its column is NULL, so
        // no value from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventtype_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEventtype_rpb(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setEn_language(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTc_language(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJp_language(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSc_language(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFra_language(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGem_language(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPol_language(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPtu_language(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpn_language(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRus_language(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArb_language(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeb_language(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHun_language(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIta_language(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCzh_language(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDan_language(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTai_language(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setNld_language(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSrl_language(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPrs_language(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventType2 entity, long rowId) {
        // This runs after an insert with the row id SQLite returned. Storing it on the entity lets
        // later getKey calls and updates find the row. For example, inserting an entity with a
        // null id into a new table gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        // The returned value is the key the base class associates with this entity from now on.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventType2 entity) {
        // A null entity and an entity that has not been inserted yet (null id) both yield null
        // here.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this table may be updated in place,
        // keyed by the _id primary key.
        return true;
    }
    
}
