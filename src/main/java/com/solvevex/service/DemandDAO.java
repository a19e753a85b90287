/*
 * Local SQLite store for demand records kept in one table. open() builds the helper and a writable
 * database, and that shared handle is used by insert, delete, query and update. close() releases
 * it. open() must be called before any other method, or sqliteDb is still null. Query methods
 * return cursors that the caller owns.
 */
package com.solvevex.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DemandDAO {	
	private DemandDaoSQLiteHelper dbHelper;
	private SQLiteDatabase sqliteDb;

	private  Context ctx;
	 /**
	  * These names build both the schema and every query. Renaming one without raising the
	  * helper's version leaves existing databases with the old columns.
	  */
	 private final String dbname = "demand.db";
	 private final String tablename = "tb_demand";
	 private final String f_id = "_id";
	 private final String f_title = "title";
	 private final String f_content = "content";
	 private final String f_createtime = "createtime";
	 private final String f_status = "status";
	 private final String f_pagefilepath = "pagefilepath";
	 private final String f_introduce = "indroduce";
	 private final String f_filePaths = "filepath";
	 private final String f_fileuri = "fileuri ";
 
	
    public  DemandDAO(Context ctx) {
        this.ctx=ctx;
    }
    public DemandDAO open() { // 打开数据库
       dbHelper = new DemandDaoSQLiteHelper(ctx);
        sqliteDb = dbHelper.getWritableDatabase();
        return this;
    }
 
    public void close() { // 关闭数据库 
        dbHelper.close();
    }
 
    /**
     * Every column except _id is declared not null. The values must therefore include title,
     * content, createtime, status, fileuri, pagefilepath, indroduce and filepath, or the insert
     * returns -1.
     */
    public long insertDemand(ContentValues initValues) { // 插入操作
        //ContentValues为存储一组键值对，其中键对应与数据表的列名
        return sqliteDb.insert(tablename, null, initValues);
    }
 
    public int delete(long rowid){    // 删除操作
        // Returns the number of rows removed, which is 0 when no row has that id.
        return sqliteDb.delete(tablename, f_id+"=?", new String[]{(rowid+"")});
    }

    public void deleteAll(){    // 删除操作
    	sqliteDb.execSQL("delete from "+tablename);
    }
 
    public Cursor getAll() { // 获取所有数据
        // Only six of the nine columns are read; pagefilepath, indroduce and filepath are left out
        // of the cursor.
        String[] col = { f_id, f_title, f_content, f_createtime,f_status,f_fileuri};
        return sqliteDb.query(tablename, col, null, null, null, null, null);
    }
 
    public Cursor getDemandById(long rowid) {
        Cursor cursor;
        String[] col = {f_title, f_content, f_fileuri};
        // Because _id is the primary key, this matches at most one row; the cursor is empty when
        // the id does not exist.
        cursor = sqliteDb.query(tablename, col, f_id+"="+rowid, null, null, null, null);
        return cursor;
    }
 
    //update表名称 ，待修改的数据，查找特定数据的字段 表达式，指定条件的占位符
    public int update(ContentValues initValues, long id) {
    	
        int row = sqliteDb.update(tablename, initValues, "_id = " + id, null);
        return row;
    }
    public Cursor getTitle(String title) {
    	Cursor cursor;
    	String[] col = { f_id, f_title, f_content, f_createtime, f_status, f_fileuri};
        // Substring match: a title of abc finds every row whose title contains abc anywhere.
        cursor = sqliteDb.query(tablename, col, f_title+" like ?", new String[]{"%"+title+"%"}, null, null, null);
        return cursor;
    }
    
 
    
    private class DemandDaoSQLiteHelper extends SQLiteOpenHelper{
    	
        public DemandDaoSQLiteHelper(Context ctx) {
            super(ctx, dbname, null, 1);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
        	String createDemandTB = "create table "+tablename+"("+f_id+" integer primary key AUTOINCREMENT," +
        			f_title+" text not null,"+
        			f_content+" text not null,"+
        			f_createtime+" text not null,"+
        			f_status+" text not null,"+
        			f_fileuri+"  " +
					"text not null," +
					f_pagefilepath +"  " +
					"text not null," +
					f_introduce +"  " +
					"text not null," +
					f_filePaths +"  " +
					"text not null)";
            db.execSQL(createDemandTB);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change discards all stored demands before recreating the table.
            db.execSQL("drop table if exists "+ tablename);
            onCreate(db);
        }
    }
}
