/*
 * Opens the SQLite database file ArtPokerDemo.games at version 1. On first creation it builds the
 * states table, with an integer _id key and a non-null blob column. DATA and TABLE name that
 * column and table. onUpgrade is empty, so raising the version keeps the old schema.
 */
package cydaro.artpoker_demo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GameStateDBHelper extends SQLiteOpenHelper{

	public static final String DATABASE_NAME = "ArtPokerDemo.games";
	public static final String DATA = "data";
	public static final String TABLE = "states";
	private static final int DATABASE_VERSION = 1;
	
	public GameStateDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("onCreate");
		
		// An integer primary key aliases SQLite's rowid, so an insert without _id gets a new one.
		String sql = "create table states( _id integer primary key, data blob not null);";
		db.execSQL(sql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
}
