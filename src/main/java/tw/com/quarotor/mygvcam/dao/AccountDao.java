/*
 * greenDAO data-access object for the Account table. createTable and dropTable manage the schema,
 * bindValues turns an Account into statement parameters for writes, and readKey and readEntity
 * turn cursor rows back into Accounts. All of them depend on one column order: property ordinal n
 * is column n in createTable, cursor position offset + n when reading, and bind index n + 1 when
 * writing. When the DAO was built with a session, entities it attaches receive that session.
 */
package tw.com.quarotor.mygvcam.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table Account.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "Account";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id property lives in the column user_id rather than in a column named after the
         * property. The true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "user_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property Account_login_token = new Property(3, String.class, "account_login_token", false, "ACCOUNT_LOGIN_TOKEN");
        public final static Property Account_login_type = new Property(4, Integer.class, "account_login_type", false, "ACCOUNT_LOGIN_TYPE");
        public final static Property Mobile_token = new Property(5, String.class, "mobile_token", false, "MOBILE_TOKEN");
        public final static Property Mobile_type = new Property(6, String.class, "mobile_type", false, "MOBILE_TYPE");
        public final static Property Mobile_ap_name = new Property(7, String.class, "mobile_ap_name", false, "MOBILE_AP_NAME");
        public final static Property Last_cameralist_timestamp = new Property(8, Long.class, "last_cameralist_timestamp", false, "LAST_CAMERALIST_TIMESTAMP");
        public final static Property Last_login_datetime = new Property(9, java.util.Date.class, "last_login_datetime", false, "LAST_LOGIN_DATETIME");
    }

    /**
     * Stays null when the single-argument constructor is used; attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "Account" (...),
        // so it can run against a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // user_id is INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so the row id
        // returned by an insert is the account id. The date column is stored as INTEGER
        // milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"Account\" (" + //
                "\"user_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"PASSWORD\" TEXT," + // 2: password
                "\"ACCOUNT_LOGIN_TOKEN\" TEXT," + // 3: account_login_token
                "\"ACCOUNT_LOGIN_TYPE\" INTEGER," + // 4: account_login_type
                "\"MOBILE_TOKEN\" TEXT," + // 5: mobile_token
                "\"MOBILE_TYPE\" TEXT," + // 6: mobile_type
                "\"MOBILE_AP_NAME\" TEXT," + // 7: mobile_ap_name
                "\"LAST_CAMERALIST_TIMESTAMP\" INTEGER," + // 8: last_cameralist_timestamp
                "\"LAST_LOGIN_DATETIME\" INTEGER);"); // 9: last_login_datetime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Account\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // Clearing first means a field skipped below because it is null is written as NULL, not as
        // a value bound earlier on this statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, one above the property ordinal: id is ordinal 0 at
            // position 1, and last_login_datetime is ordinal 9 at position 10.
            stmt.bindLong(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String account_login_token = entity.getAccount_login_token();
        if (account_login_token != null) {
            stmt.bindString(4, account_login_token);
        }

        Integer account_login_type = entity.getAccount_login_type();
        if (account_login_type != null) {
            stmt.bindLong(5, account_login_type);
        }

        String mobile_token = entity.getMobile_token();
        if (mobile_token != null) {
            stmt.bindString(6, mobile_token);
        }

        String mobile_type = entity.getMobile_type();
        if (mobile_type != null) {
            stmt.bindString(7, mobile_type);
        }

        String mobile_ap_name = entity.getMobile_ap_name();
        if (mobile_ap_name != null) {
            stmt.bindString(8, mobile_ap_name);
        }

        Long last_cameralist_timestamp = entity.getLast_cameralist_timestamp();
        if (last_cameralist_timestamp != null) {
            stmt.bindLong(9, last_cameralist_timestamp);
        }

        java.util.Date last_login_datetime = entity.getLast_login_datetime();
        if (last_login_datetime != null) {
            // Stored as epoch milliseconds. readEntity rebuilds the Date from the same long, so a
            // round trip keeps millisecond precision.
            stmt.bindLong(10, last_login_datetime.getTime());
        }
    }

    @Override
    protected void attachEntity(Account entity) {
        // Runs the base bookkeeping first, then hands the entity this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset lets the same code read an
        // Account that starts partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL column becomes a null field instead
        // of whatever getLong or getInt returns for NULL.
        Account entity = new Account( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account_login_token
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // account_login_type
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile_token
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile_type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mobile_ap_name
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // last_cameralist_timestamp
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // last_login_datetime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Fills an existing Account in place with the same column mapping as the constructor form,
        // so a refresh keeps the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount_login_token(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccount_login_type(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMobile_token(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMobile_type(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMobile_ap_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLast_cameralist_timestamp(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLast_login_datetime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // Copies the new row id into the entity, so an Account inserted with a null id carries its
        // assigned key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements for Account rows.
        return true;
    }

}
