/*
 * Opens the news database through SQLiteOpenHelper after copying the bundled asset file over the
 * file in the databases directory. The copy runs on every construction, so any local changes to
 * that file are replaced. onCreate and onUpgrade do nothing because the schema comes ready-made in
 * the asset.
 */
package eu.bralatec.winerator.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseConnectionNews extends SQLiteOpenHelper {
	public static final String COLUMN_ID = "_id";
	private static final String DB_NAME_NEWS = "db_news.sqlite";
	/**
	 * Hard-coded target directory that copyDataBase writes into.
	 */
	private static final String DB_PATH = "/data/data/eu.bralatec.winerator/databases/";
	private final Context context;

	public DatabaseConnectionNews( Context context,int version) {
			// The version argument is not used; 1 is always passed.
			super(context, DB_NAME_NEWS, null, 1);
	        this.context = context;
			try {
				copyDataBase();

			} catch (IOException e) {
				// A failed copy is only printed, so the constructor still returns normally.
				e.printStackTrace();
			}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	private void copyDataBase() throws IOException {

		InputStream myInputNews = context.getAssets().open(DB_NAME_NEWS);

		// Make sure the databases directory exists

		File f = new File(DB_PATH);

		// mkdir creates only the last directory, so its parent must already exist.
		if (!f.exists())
			f.mkdir();

		// Open the target db file as the output stream
		OutputStream myOutputNews = new FileOutputStream(DB_PATH + DB_NAME_NEWS);

		// transfer bytes from the input file to the output file
		byte[] bufferNews = new byte[1024];
		int lengthNews;
        // read returns -1 at the end of the stream, which ends the loop; each pass writes only the
        // bytes just read.
        while ((lengthNews = myInputNews.read(bufferNews)) > 0) {
            myOutputNews.write(bufferNews, 0, lengthNews);
        }

        // Close the streams
        myOutputNews.flush();
        myOutputNews.close();
        myInputNews.close();		
	}
}
