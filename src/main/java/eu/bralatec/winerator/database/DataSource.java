/*
 * Reads the wine catalogue from a prebuilt SQLite file and returns categories, wines, producers,
 * wine shops and news as model objects, plain lists or maps. It also writes to a favourites table
 * and a news table. open() must run before any query, because every method except getTopNews uses
 * the database field without a check. open() opens the file by path and, when a probe of the wine
 * table fails, has the helper replace the file and then reopens it. Wine list methods look up each
 * producer's name through getProducer, and the position and id helpers walk tables in _id order to
 * step through records.
 */
package eu.bralatec.winerator.database;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.provider.BaseColumns;

import eu.bralatec.winerator.model.Category;
import eu.bralatec.winerator.model.News;
import eu.bralatec.winerator.model.Vinoteka;
import eu.bralatec.winerator.model.Wine;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataSource {

	/**
	 * Set by open() and used by every query; null until then.
	 */
	private SQLiteDatabase database;
	/**
	 * Used only for tryCopyDatabase; queries run on the handle opened by path, not through this
	 * helper.
	 */
	private DatabaseConnection dbHelper;
	public static final int FIND_WINE_BY_NAME = 1;
	public static final int FIND_WINE_BY_EAN= 2;
	/**
	 * Full path of the catalogue file in the app's databases directory, fixed at construction.
	 */
	private String DATABASE_PATH;

	private String[] catsCols = { "_id", "nazov", "popis" };
	/**
	 * The order of this array fixes the cursor indexes read in getWine: 0 is _id, 2 kategoria, 13
	 * rating, 19 odroda.
	 */
	private String[] winesCols = { "_id", "vyrobca",
			"kategoria", "meno", "rocnik", "povod", "vlastnosti", "podavanie",
			"ocenenia", "privlastok", "cukornatost_nm", "zvyskovy_cukor",
			"teplota", "rating", "cena",
			"alkohol", "RIFD", "URL", "Image", "odroda" };
	private final String winesTable = "Vina";
	private final String catsTable = "kategorie";
	private final String producersTable = "vyrobcovia";
	private final String odrodyTable = "odrody";
	private final String vinotekyTable = "vinoteky";
	private final String newsTable = "news";
	private final String favouritesTable = "favourites";

	public DataSource(Context context) {

		dbHelper = new DatabaseConnection(context, 1);
		// getDatabasePath only builds the path; the file is opened later, in open().
		DATABASE_PATH = context.getDatabasePath("db_v1.2.sqlite").toString();
	}

	public void open() throws SQLException {
		// Opened read-write straight by path, so the file must already exist; if it is missing,
		// openDatabase throws before the probe runs.
		database = SQLiteDatabase.openDatabase(DATABASE_PATH,null,SQLiteDatabase.OPEN_READWRITE);
		// When the probe fails, the helper copies the database over the closed file, which is then
		// opened again.
		if (!newVersionOfDB()) {
			database.close();
			dbHelper.tryCopyDatabase();
			database = SQLiteDatabase.openDatabase(DATABASE_PATH,null,SQLiteDatabase.OPEN_READWRITE);
		}
	}
	
	/*
	 * Zistuje ci sa jedna o novu databazu
	 */
	private boolean newVersionOfDB(){
		Cursor c;
		try {
			// Probes for the Image column: if the wine table lacks it, rawQuery throws, and any
			// exception counts as an old file. An empty table still passes, since moveToFirst just
			// returns false.
			c = database.rawQuery("SELECT Image FROM Vina LIMIT 1", null);
			c.moveToFirst();
			c.close();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public void close() {
		database.close();
	}

	public List<Category> getAllCats() {
		List<Category> records = new ArrayList<Category>();

		// No selection and no order, so categories come back in table order.
		Cursor cursor = database.query(catsTable, catsCols, null, null, null,
				null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			records.add(new Category(cursor.getString(0), cursor.getString(1),
					cursor.getString(2)));
			cursor.moveToNext();
		}
		cursor.close();
		return records;
	}

	public List<Wine> getWinesByCat(int cat_id, String orderBy, String orderDir) {
		List<Wine> records = new ArrayList<Wine>();
		Cursor cursor = database.query(winesTable, new String[] { "_id",
				"meno", "rating", "vyrobca", "rocnik", "cena" }, "kategoria = "
				+ cat_id, null, null, null, orderBy + " " + orderDir);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Wine wine = new Wine(cursor.getString(0));
			// Column 1 is meno, stored through setOdroda.
			wine.setOdroda(cursor.getString(1));
			String rating = cursor.getString(2);
			if(rating != null){
				// Decimal commas become points, e.g. "4,5" becomes "4.5"; a null rating is left
				// unset.
				wine.setRating(rating.replace(",", "."));
			}
			// getProducer returns null for an unknown producer id, so each listed wine must point
			// to an existing producer row; index 0 of the returned list is the producer's nazov.
			wine.setVyrobca(getProducer(cursor.getInt(3)).get(0));
			wine.setRocnik(cursor.getString(4));
			// Unlike rating, cena has no null check, so a null price throws here.
			wine.setCena(cursor.getString(5).replace(",", "."));
			records.add(wine);
			cursor.moveToNext();
		}
		cursor.close();
		return records;
	}

	/**
	 * Builds a lookup from a search label to wine id, where each label is "meno, producer name,
	 * rocnik". For example, name "Veltlínske zelené", producer "P" and year "2012" give
	 * "Veltlínske zelené, P, 2012", plus the stripped form "Veltlinske zelene, P, 2012".
	 */
	public HashMap<String, String> getWinesNames() {
		HashMap<String, String> hm = new HashMap<String, String>();
		Cursor cursor = database.query(winesTable, new String[] { "_id",
				"meno", "vyrobca", "rocnik" }, null, null, null, null, null);

		cursor.moveToFirst();

		String wineName;
		List<String> producer;
		while (!cursor.isAfterLast()) {
			// Rows missing a name, producer or year are skipped; vyrobca is parsed with parseInt,
			// so it must hold a decimal integer.
			if (cursor.getString(1) != null && cursor.getString(2) != null && cursor.getString(3) != null) {
				producer = getProducer(Integer.parseInt(cursor.getString(2)));
				wineName = cursor.getString(1) + ", " + producer.get(0)+", "+cursor.getString(3);
				// Both spellings map to the same id. When the label has no diacritics, the second
				// put rewrites the same entry, and duplicate labels keep the id of the last row
				// read.
				hm.put(wineName, cursor.getString(0));
				hm.put(removeDiacritics(wineName), cursor.getString(0));
			}
			cursor.moveToNext();
		}

		cursor.close();

		return hm;
	}

	/**
	 * NFD splits each accented letter into its base letter plus a combining mark, and the regex
	 * then drops every non-ASCII char, so "č" becomes "c". Characters with no ASCII base, such as
	 * "ß", vanish. If Normalizer is missing at runtime, the NoClassDefFoundError is swallowed and
	 * the text comes back unchanged.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private String removeDiacritics(String original) {
		try{
			String normalized = Normalizer.normalize(original, Normalizer.Form.NFD);
			original = normalized.replaceAll("[^\\p{ASCII}]", "");
		} catch (NoClassDefFoundError e){
			
		}
		return original;
	}

	/**
	 * Maps each non-null RIFD value to its wine id for barcode lookups; when two wines share a
	 * code, only the last id read is kept.
	 */
	public HashMap<String, String> getWinesEANs() {
		HashMap<String, String> hm = new HashMap<String, String>();

		Cursor cursor = database.query(winesTable, new String[] { "_id",
				"RIFD" }, null, null, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			if (cursor.getString(1) != null) {
				hm.put(cursor.getString(1), cursor.getString(0));
			}
			cursor.moveToNext();
		}

		cursor.close();

		return hm;
	}

	/**
	 * Maps each producer name, both as stored and with diacritics stripped, to its producer id, in
	 * the same way as getWinesNames.
	 */
	public HashMap<String, String> getProducersNames() {
		HashMap<String, String> hm = new HashMap<String, String>();

		Cursor cursor = database.query(producersTable, new String[] { "_id",
				"nazov" }, null, null, null, null, null);

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			if (cursor.getString(1) != null) {
				hm.put(cursor.getString(1), cursor.getString(0));
				hm.put(removeDiacritics(cursor.getString(1)), cursor.getString(0));
			}
			cursor.moveToNext();
		}

		cursor.close();

		return hm;
	}

	/**
	 * Reads one full wine by _id. The row must exist, since getString on an empty cursor throws;
	 * indexes follow winesCols.
	 */
	public Wine getWine(int wine_id) {
		String where = BaseColumns._ID + " = " + wine_id;

		Cursor cursor = database.query(winesTable, winesCols, where, null,
				null, null, null);

		cursor.moveToFirst();

		Wine wine = new Wine(cursor.getString(0));
		wine.setVyrobca(cursor.getString(1));
		// Column 3 is meno and column 9 is privlastok; they are stored through setOdroda and
		// setCukornatost.
		wine.setOdroda(cursor.getString(3));
		wine.setRocnik(cursor.getString(4));
		wine.setPovod(cursor.getString(5));
		wine.setVlastnosti(cursor.getString(6));
		wine.setPodavanie(cursor.getString(7));
		wine.setOcenenia(cursor.getString(8));
		wine.setCukornatost(cursor.getString(9));
		wine.setCukornatostNM(cursor.getString(10));
		wine.setZvyskovyCukor(cursor.getString(11));
		wine.setTeplota(cursor.getString(12));
		// Rating and price get the same comma-to-point change as list rows, but here both must be
		// non-null.
		wine.setRating(cursor.getString(13).replace(",", "."));
		wine.setCena(cursor.getString(14).replace(",", "."));
		wine.setAlkohol(cursor.getString(15));
		wine.setRifd(cursor.getString(16));
		wine.setUrl(cursor.getString(17));
		wine.setImage(cursor.getString(18));
		// kategoria must be a decimal integer string, or parseInt throws NumberFormatException.
		wine.setKategoria(Integer.parseInt(cursor.getString(2)));
		
		// odroda is optional: null or an empty string leaves the variety id unset.
		if(cursor.getString(19)!= null && !cursor.getString(19).equals("")){
			wine.setOdrodaID(Integer.parseInt(cursor.getString(19)));
		}
		

		cursor.close();

		return wine;
	}

	public Wine getWineByEan(String ean) {
		Wine wine = null;
		// The code is passed as a bound argument. If several rows match, only the first is used;
		// if none match, the method returns null.
		Cursor cursor = database.query(winesTable, new String[] { "_id" }, "RIFD = ?",
				new String[] { ean }, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			wine = getWine(cursor.getInt(0));
		}

		cursor.close();

		return wine;
	}

	public Wine getWineAtPosition(int pos) {
		Wine wine = null;

		// LIMIT pos+1 on ids in ascending order, so the last row fetched is the zero-based pos-th
		// wine: pos 0 gives LIMIT "1" and the first wine, and pos 4 gives LIMIT "5" and the fifth.
		// A pos past the end returns the table's last wine, and pos -1 gives LIMIT "0" and null.
		Cursor cursor = database.query(winesTable, new String[] { "_id" }, null,
				null, null, null, BaseColumns._ID + " ASC", ((pos + 1) + ""));

		if (cursor.getCount() > 0) {
			cursor.moveToLast();
			wine = getWine(cursor.getInt(0));
		}

		cursor.close();

		return wine;

	}

	/**
	 * Zero-based index of the wine with this id in ascending _id order, the inverse of
	 * getWineAtPosition; an id not in the table yields the row count.
	 */
	public int getWinePositionById(int id) {
		int counter = 0;

		Cursor cursor = database.query(winesTable, new String[] { "_id" }, null,
				null, null, null, BaseColumns._ID + " ASC");

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			if (id == cursor.getInt(0)) {
				break;
			}
			counter++;
			cursor.moveToNext();
		}

		cursor.close();
		return counter;
	}

	/**
	 * Same walk as getWinePositionById but matching on RIFD. ean must not be null, and an
	 * unmatched code yields the row count.
	 */
	public int getWinePositionByEan(String ean) {
		int counter = 0;

		Cursor cursor = database.query(winesTable, new String[] { "RIFD" }, null,
				null, null, null, BaseColumns._ID + " ASC");

		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			if (ean.equals(cursor.getString(0))) {
				break;
			}
			counter++;
			cursor.moveToNext();
		}

		cursor.close();
		return counter;
	}

	/**
	 * Counts rows by loading every _id into a cursor.
	 */
	public int getWinesCount() {
		Cursor c = database.query(winesTable, new String[] { "_id" }, null,
				null, null, null, null);
		int count = c.getCount();

		c.close();
		return count;
	}

	/**
	 * Returns [nazov, popis] of one variety, or null when no row has that id.
	 */
	public List<String> getOdroda(int id) {
		List<String> record = null;
		String where = BaseColumns._ID + " = '" + id + "'";

		Cursor cursor = database.query(odrodyTable, new String[] { "nazov",
				"popis" }, where, null, null, null, null);

		if (cursor.getCount() > 0) {
			record = new ArrayList<String>();

			cursor.moveToFirst();
			record.add(cursor.getString(0));
			record.add(cursor.getString(1));
		}

		cursor.close();

		return record;

	}

	/**
	 * Returns the nine producer fields in the order of the column array, name first, or null when
	 * no producer has that id; callers that take get(0) rely on the row existing.
	 */
	public List<String> getProducer(int id) {
		List<String> record = null;
		String where = BaseColumns._ID + " = " + id;
		Cursor cursor = database.query(producersTable, new String[] { "nazov",
				"popis", "url", "email1", "email2", "email3", "phone1",
				"phone2", "phone3" }, where, null, null, null, null);

		if (cursor.getCount() > 0) {
			record = new ArrayList<String>();
			cursor.moveToFirst();
			record.add(cursor.getString(0));
			record.add(cursor.getString(1));
			record.add(cursor.getString(2));
			record.add(cursor.getString(3));
			record.add(cursor.getString(4));
			record.add(cursor.getString(5));
			record.add(cursor.getString(6));
			record.add(cursor.getString(7));
			record.add(cursor.getString(8));
		}

		cursor.close();

		return record;

	}

	/**
	 * Lists shops with only id and name, sorted by name. The city is matched with LIKE, so % and _
	 * act as wildcards, and in SQLite ASCII letters match regardless of case.
	 */
	public List<Vinoteka> getVinoteky(String city) {
		List<Vinoteka> records = new ArrayList<Vinoteka>();

		Cursor cursor = database.query(vinotekyTable,
				new String[] { "_id", "nazov" }, city != null ? "mesto LIKE ?" : "",
				city != null ? new String[] { city } : null, null, null, "nazov");

		cursor.moveToFirst();
		
		Vinoteka vinoteka;
		while (!cursor.isAfterLast()) {
			vinoteka = new Vinoteka(cursor.getString(0));
			vinoteka.setNazov(cursor.getString(1));
			// The cursor moves on before the add; this has no effect, since vinoteka already holds
			// this row's values.
			cursor.moveToNext();
			records.add(vinoteka);
			
		}

		cursor.close();

		return records;
	}

	/**
	 * Returns the ten shop fields in array order, name first, or null when the id is unknown.
	 */
	public List<String> getVinoteka(int id) {
		List<String> record = null;
		String where = BaseColumns._ID + " = " + id;
		Cursor cursor = database.query(vinotekyTable, new String[] { "nazov",
				"popis", "mesto", "url", "email1", "email2", "email3",
				"phone1", "phone2", "phone3" }, where, null, null, null, null);

		if (cursor.getCount() > 0) {
			record = new ArrayList<String>();
			cursor.moveToFirst();
			record.add(cursor.getString(0));
			record.add(cursor.getString(1));
			record.add(cursor.getString(2));
			record.add(cursor.getString(3));
			record.add(cursor.getString(4));
			record.add(cursor.getString(5));
			record.add(cursor.getString(6));
			record.add(cursor.getString(7));
			record.add(cursor.getString(8));
			record.add(cursor.getString(9));
		}

		cursor.close();

		return record;

	}

	/**
	 * Maps each non-null city name to the id of one shop in it; a city with several shops keeps
	 * the id of the last row read, so the keys form a distinct-city list.
	 */
	public HashMap<String, String> getCitiesNames() {
		HashMap<String, String> hm = new HashMap<String, String>();

		Cursor cursor = database.query(vinotekyTable, new String[] { "_id",
				"mesto" }, null, null, null, null, null);

		cursor.moveToFirst();

		String name;
		while (!cursor.isAfterLast()) {
			if (cursor.getString(1) != null) {
				name = cursor.getString(1);

				hm.put(name, cursor.getString(0));
			}
			cursor.moveToNext();
		}
		cursor.close();

		return hm;
	}

	/**
	 * Toggles a wine in favourites. An existing row for wineId is deleted and false is returned;
	 * otherwise a row is inserted and true is returned, so the result says whether the wine is now
	 * a favourite.
	 */
	public boolean addRemoveWineToFavourites(int wineId) {
		Cursor c = database.query(favouritesTable,
				new String[] { BaseColumns._ID }, "wine_id = " + wineId, null,
				null, null, null);
		if (c.getCount() > 0) {
			database.delete(favouritesTable, "wine_id =" + wineId, null);
			c.close();
			return false;
		} else {
			ContentValues content = new ContentValues();
			content.put("wine_id", wineId);
			database.insert(favouritesTable, null, content);
			c.close();
			return true;
		}

	}

	public ArrayList<Wine> getFavouritesWines() {
		ArrayList<Wine> wines = new ArrayList<Wine>();

		// All columns are read, and index 1 is taken as the wine id, so wine_id must stay the
		// second column of the favourites table.
		Cursor c = database.query(favouritesTable, null, null, null, null,
				null, null);

		c.moveToFirst();

		Cursor cursor;
		while (!c.isAfterLast()) {
			// Runs one query per favourite; if the wine no longer exists, the cursor is empty and
			// nothing is added.
			cursor = database.query(winesTable, new String[] { "_id", "meno",
					"rating", "vyrobca", "rocnik", "cena" }, BaseColumns._ID
					+ " = " + c.getString(1), null, null, null, null);
			cursor.moveToFirst();

			Wine wine;

			while (!cursor.isAfterLast()) {
				wine = new Wine(cursor.getString(0));
				wine.setOdroda(cursor.getString(1));
				String rating = cursor.getString(2);
				if(rating != null){
					wine.setRating(rating.replace(",", "."));
				}
				wine.setVyrobca(getProducer(cursor.getInt(3)).get(0));
				wine.setRocnik(cursor.getString(4));
				wine.setCena(cursor.getString(5).replace(",", "."));
				wines.add(wine);
				cursor.moveToNext();
			}
			cursor.close();
			c.moveToNext();
		}
		c.close();
		return wines;

	}

	/**
	 * Newest first, with a higher _id counting as newer.
	 */
	public List<News> getNews() {
		List<News> records = new ArrayList<News>();

		Cursor cursor = database.query(newsTable, new String[] { "_id", "name",
				"article" }, null, null, null, null, BaseColumns._ID + " DESC");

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
	 * The row must exist; an unknown id makes getString throw on the empty cursor.
	 */
	public News getNewDetail(int id) {
		String where = BaseColumns._ID + " = " + id;
		Cursor cursor = database.query(newsTable, new String[] { "_id", "name",
				"article", "Date", "email1", "email2", "phone1", "phone2",
				"URL" }, where, null, null, null, null);

		cursor.moveToFirst();
		News record = new News(cursor.getString(0));
		record.setTitle(cursor.getString(1));
		record.setArticle(cursor.getString(2));
		record.setDate(cursor.getString(3));
		record.setEmail1(cursor.getString(4));
		record.setEmail2(cursor.getString(5));
		record.setPhone1(cursor.getString(6));
		record.setPhone2(cursor.getString(7));
		record.setUrl(cursor.getString(8));
		cursor.close();

		return record;
	}

	/**
	 * Returns the smallest _id above id in the given table, or -1 when there is none. In a list
	 * shown in descending id order, as from getNews, that is the entry just before. table goes
	 * into the query as it is and must be a table name.
	 */
	public int getPrevId(int id, String table) {
		int newId = -1;
		String where = BaseColumns._ID + " > " + id;
		Cursor cursor = database.query(table, new String[] { BaseColumns._ID },
				where, null, null, null, BaseColumns._ID + " ASC");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			newId = cursor.getInt(0);
		}
		cursor.close();

		return newId;
	}

	/**
	 * Mirror of getPrevId: returns the largest _id below id, or -1, which is the next entry in
	 * descending order.
	 */
	public int getNextId(int id, String table) {
		int newId = -1;
		String where = BaseColumns._ID + " < " + id;
		Cursor cursor = database.query(table, new String[] { BaseColumns._ID },
				where, null, null, null, BaseColumns._ID + " DESC");
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			newId = cursor.getInt(0);
		}
		cursor.close();

		return newId;
	}

	/**
	 * Replaces the whole news table: every row is deleted, then each item is inserted with its own
	 * _id, so an empty list leaves the table empty. The keys "date" and "url" reach the columns
	 * read as "Date" and "URL" because SQLite column names ignore case.
	 */
	public void updateNews(ArrayList<News> list) {
		database.delete(newsTable, null, null);

		for (News news : list) {
			ContentValues content = new ContentValues();
			content.put("_id", news.getId());
			content.put("name", news.getTitle());
			content.put("article", news.getArticle());
			content.put("date", news.getDate());
			content.put("email1", news.getEmail1());
			content.put("email2", news.getEmail2());
			content.put("phone1", news.getPhone1());
			content.put("phone2", news.getPhone2());
			content.put("url", news.getUrl());
			database.insert(newsTable, null, content);
		}

	}

	public News getTopNews() {
		News record = null;
		// The null check makes this return null before open() rather than throw.
		if (database != null) {
			// Reads all columns and takes indexes 0 to 2 as _id, name and article, which relies on
			// the table's column order.
			Cursor c = database.query(newsTable, null, null, null, null, null,
					BaseColumns._ID + " DESC");

			c.moveToFirst();

			if (c.getCount() > 0) {
				record = new News(c.getString(0));
				record.setTitle(c.getString(1));
				record.setArticle(c.getString(2));
			}

			c.close();
		}
		return record;
	}
}
