package tw.com.quarotor.eventmapping.util;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import tw.com.quarotor.eventmapping.database.DataBase;

/**
 * Serializes access to one DataBase instance; every query and write method is synchronized on this
 * object, so calls from different threads run one at a time.
 */
public class DataBaseUtil {

    private static final String TAG = "DataBaseUtil";

    protected Context context;
    public String[] createTable;
    private String tableName[];
    private String[] selectColumns;
    private DataBase dataBase;

    public DataBaseUtil(Context context, String[] createTable, String tableName[], String getDBName, String dbName, int version, String dbPath) {
        this.context = context;
        this.createTable = createTable;
        this.tableName = tableName;
        dataBase = new DataBase(context, getDBName, dbName, version, dbPath, createTable, tableName);
    }

    public synchronized Cursor getDataListFromDB(String columnName, String[] rowsName, String orderLine) {
        // With both filters null, selectColumns is ignored and only the ordering is passed on;
        // otherwise the columns last set through setSelectColumns are used, which may still be
        // null.
        if (columnName == null && rowsName == null) {
            return dataBase.select(orderLine);
        } else {
            return dataBase.select(selectColumns, columnName, rowsName, orderLine);
        }
    }

    public synchronized Cursor selectByRawCommand(String command, String account) {
        return dataBase.selectByRawCommand(command, account);
    }
    public synchronized Cursor selectByRawCommandNoAccount(String command) {
        return dataBase.selectByRawCommandNoAccount(command);
    }

    /**
     * Not synchronized, so a reader on another thread may see a value older than the last
     * setSelectColumns call.
     */
    public String[] getSelectColumns(){
        return selectColumns;
    }
    public synchronized void setSelectColumns(String[] selectColumns){
        this.selectColumns = selectColumns;
    }

    public synchronized void insert(String[] columnName, String[] rowsName) {
        dataBase.insert(columnName, rowsName);
    }

    /**
     * Insert multiple rows into the table.
     * @param columns a string array of the column names.
     * @param values an array list of the values to insert to the table.
     */
    public synchronized void insertAll(String[] columns, ArrayList<String[]> values) {
        dataBase.insertAll(columns, values);
    }

    /**
     * Update multiple rows into the table.
     * @param columns a string array of the column names.
     * @param values an array list of the values to update to the table.
     * @param whereClause the WHERE clause to apply when updating.
     * @param whereArgs the values bound to the ?s in the where clause.
     */
    public synchronized void updateAll(String[] columns, ArrayList<String[]> values, String whereClause, String[] whereArgs) {
        dataBase.updateAll(columns, values, whereClause, whereArgs);
    }

    public synchronized int update(long id, String column, String newValue, String idColumn) {
        return dataBase.update(id, column, newValue, idColumn);
    }


    /**
     * Update multiple rows into the table.
     * @param columns a string array of the column names.
     * @param values a string array of the values of the specify column to update to multiple rows.
     * @param idName the column that identifies the rows.
     * @param rows the value of the idName column for each row.
     */
    public synchronized void updateAll(String columns[], String values[], String idName, String[] rows) {
        dataBase.updateAll(columns, values, idName, rows);
    }

    public synchronized void delete(String tableName, String id) {
        dataBase.delete(tableName, id);
    }

    public synchronized void deleteMultipleRows(String tableName, String id) {
        dataBase.deleteMultipleRows(tableName, id);
    }

    public synchronized void clear(String tableName) {
        dataBase.clear(tableName);
    }

    /**
     * Safe to call more than once here; it only forwards to DataBase.close when the instance
     * exists.
     */
    public synchronized void closeDb(){
        if(dataBase != null){
            dataBase.close();
        }
    }

}
