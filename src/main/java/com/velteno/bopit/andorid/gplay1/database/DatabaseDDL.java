package com.velteno.bopit.andorid.gplay1.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velteno.bopit.andorid.gplay1.util.Logger;

public class DatabaseDDL {
	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private Cursor cursor;
	public DatabaseDDL(Context context) {
		dbHelper = new DatabaseHelper(context);
	}
	
	 /**
	  * Returns the shared cursor field, or null if the query throws.
	  */
	 public Cursor rawQuery(String query,String[] args){
		 try {
				database=dbHelper.getReadableDatabase();
				cursor=database.rawQuery(query, args);
			} catch (Exception e) {
				e.printStackTrace();
				cursor=null;
			}
			return cursor;
	 }
	 
	public Cursor query(String tableName,String columns[] ,String where, String[] whereArgs,
			String groupBy, String having, String orderBy){
		
		try {
			database=dbHelper.getReadableDatabase();
			Logger.log("DatabaseDDL", "tableName = "+tableName);
			cursor=database.query(tableName, columns, where, whereArgs, groupBy, having, orderBy);
		} catch (Exception e) {
			e.printStackTrace();
			cursor=null;
		}
		return cursor;
	}
	
	/**
	 * Closes the last cursor from query or rawQuery as well, so callers must finish reading it
	 * before any close, insert or delete.
	 */
	public void close(){
		
		if(database!=null){
			database.close();
			database=null;
		}
		if(cursor!=null){
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		dbHelper.close();
	}
	
	
	/**
	 * Ends by calling close(), which also closes any cursor still held from an earlier query.
	 */
	public void insert(String tableName,ContentValues values){
		
		SQLiteDatabase db=null;
		try {
			db=dbHelper.getWritableDatabase();
			db.insert(tableName, null, values);
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
	/**
	 * Like insert, this closes the helper and the last query cursor afterwards.
	 */
	public void delete(String tableName,String where,String[] whereArgs){
		
		try {
			database=dbHelper.getWritableDatabase();
			database.delete(tableName, where, whereArgs);
			close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
