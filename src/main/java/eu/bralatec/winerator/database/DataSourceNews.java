/*
 * Reads news items from a separate news database opened through DatabaseConnectionNews, whose
 * constructor copies the bundled file into place, so each new DataSourceNews refreshes that file.
 * open() must run before the queries, and close() closes the helper's handle. Lists come newest
 * first, and getPrevId and getNextId step to neighbouring ids.
 */
package eu.bralatec.winerator.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import eu.bralatec.winerator.model.News;

import java.util.ArrayList;
import java.util.List;

public class DataSourceNews {

	private SQLiteDatabase database;
	private DatabaseConnectionNews dbHelper;

	private final String newsTable = "news";

	public DataSourceNews(Context context) {

		dbHelper = new DatabaseConnectionNews(context, 1);
	}

	public void open() throws SQLException {
		// Opened through the helper, unlike DataSource, which opens its file by path.
		database = dbHelper.getReadableDatabase();
	}

	public void close() {
		dbHelper.close();
	}

	public List<News> getNews() {
		List<News> records = new ArrayList<News>();

		// This table names its columns nazov and clanok, not the name and article used by the news
		// table in DataSource.
		Cursor cursor = database.query(newsTable, new String[] { "_id",
				"nazov", "clanok" }, null, null, null, null, BaseColumns._ID
				+ " DESC");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			News record = new News(cursor.getString(0));
			record.setTitle(cursor.getString(1));
			record.setArticle(cursor.getString(2));
			records.add(record);
			cursor.moveToNext();
		}
		cursor.close();

		return records;
	}

	/**
	 * The row must exist; the cursor is read without a count check.
	 */
	public News getNewDetail(int id) {
		String where = BaseColumns._ID + " = " + id;
		Cursor cursor = database.query(newsTable, new String[] { "_id",
				"nazov", "clanok" }, where, null, null, null, null);

		cursor.moveToFirst();
		News record = new News(cursor.getString(0));
		record.setTitle(cursor.getString(1));
		record.setArticle(cursor.getString(2));
		cursor.close();

		return record;
	}

	/**
	 * Smallest _id above id, or -1; all three columns are fetched, though only _id is read.
	 */
	public int getPrevId(int id) {
		int newId = -1;
		String where = BaseColumns._ID + " > " + id;
		Cursor cursor = database.query(newsTable, new String[] { "_id",
				"nazov", "clanok" }, where, null, null, null, BaseColumns._ID
				+ " ASC");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			newId = cursor.getInt(0);
		}
		cursor.close();

		return newId;
	}

	/**
	 * Largest _id below id, or -1, the neighbour in the other direction.
	 */
	public int getNextId(int id) {
		int newId = -1;
		String where = BaseColumns._ID + " < " + id;
		Cursor cursor = database.query(newsTable, new String[] { "_id",
				"nazov", "clanok" }, where, null, null, null, BaseColumns._ID
				+ " DESC");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			newId = cursor.getInt(0);
		}
		cursor.close();

		return newId;
	}

}
