package eu.bralatec.winerator.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper for the bundled wine database. The asset is copied to the app's database directory only
 * when no copy is there yet, so rows written locally (favourites, news) outlive a new instance.
 * onCreate and onUpgrade stay empty because the schema comes from the asset.
 */
public class DatabaseConnection extends SQLiteOpenHelper {
	private static final String DB_NAME = "db_v1.2.sqlite";
	private final Context context;

	public DatabaseConnection(Context context, int version) {
		super(context, DB_NAME, null, version);
		this.context = context;
		if (!context.getDatabasePath(DB_NAME).exists()) {
			tryCopyDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Overwrites the local database with the bundled asset.
	 */
	public void tryCopyDatabase() {
		try {
			copyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void copyDataBase() throws IOException {

		InputStream myInput = context.getAssets().open(DB_NAME);

		File f = context.getDatabasePath(DB_NAME);
		f.getParentFile().mkdirs();

		OutputStream myOutput = new FileOutputStream(f);

		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
}
