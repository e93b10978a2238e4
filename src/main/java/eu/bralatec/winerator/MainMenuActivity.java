/*
 * Builds the start menu, in which each button switches to its pressed image and starts another
 * screen. The barcode button asks an external scanner for a product code, and onActivityResult
 * opens that wine's detail or a photo dialog. On creation, DatabaseLoader shows a progress dialog
 * while the shared static DataSource is opened on a background thread. Back on the main thread, it
 * loads the top news into the ticker and constructs a NewsManager. Other screens call
 * openDataSource too, so whichever runs first opens the single shared source.
 */
package eu.bralatec.winerator;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.dialogs.SendPhotoDialog;
import eu.bralatec.winerator.managers.NewsManager;
import eu.bralatec.winerator.model.News;

/**
 * Main activity class
 */
public class MainMenuActivity extends FragmentActivity {

	private Button btnFindVinoteka;
	private Button btnShowCat;
	private Button btnFindByBarcode;
	private Button btnFindWineByEAN;
	private Button btnNews;
	private TextView hotNews;

	/**
	 * Stays null until initHotNews finds a top news item, and the ticker's click handler ignores
	 * taps until then.
	 */
	private News actualHotNews;

	/**
	 * Shared with the other activities. It is assigned by openDataSource, on the DatabaseLoader
	 * background thread or by the first screen that starts before the loader has run.
	 */
	public static DataSource ds;

	/**
	 * Shown by DatabaseLoader before the source is opened and dismissed in its onPostExecute.
	 */
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		pd = new ProgressDialog(this);

		btnShowCat = (Button) findViewById(R.id.btnShowCategories);
		btnFindVinoteka = (Button) findViewById(R.id.btnSearchByName);
		btnFindByBarcode = (Button) findViewById(R.id.searchByEAN);
		btnFindWineByEAN = (Button) findViewById(R.id.btnFinByEan);
		btnNews = (Button) findViewById(R.id.btnAktuality);
		hotNews = (TextView) findViewById(R.id.hotNew);

		hotNews.setSelected(true);

		btnShowCat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Each button swaps to its pressed drawable before starting its screen; onResume
				// restores the normal drawables when the user comes back.
				btnShowCat.setBackgroundResource(R.drawable.btnnasevinaclicked);

				Intent i = new Intent(MainMenuActivity.this,
						ShowCatListActivity.class);
				startActivity(i);

			}
		});

		btnFindVinoteka.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				btnFindVinoteka
						.setBackgroundResource(R.drawable.btnvinotekyclicked);

				Intent mapAct = new Intent(MainMenuActivity.this,
						FindVinotekaActivity.class);
				startActivity(mapAct);

			}
		});

		btnFindWineByEAN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				btnFindWineByEAN
						.setBackgroundResource(R.drawable.btnzadajkodclicked);

				Intent mapAct = new Intent(MainMenuActivity.this,
						FindWineActivity.class);
				startActivity(mapAct);

			}
		});

		btnFindByBarcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				btnFindByBarcode
						.setBackgroundResource(R.drawable.btnskenujclicked);

				// When no app handles the scan action, startActivityForResult throws and the catch
				// opens the store page for the scanner instead; request code 0 is what
				// onActivityResult checks.
				try {
					Intent intent = new Intent(
							"com.google.zxing.client.android.SCAN");
					intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
					intent.putExtra("SAVE_HISTORY", false);
					startActivityForResult(intent, 0);
				} catch (Exception e) {
					Uri marketUri = Uri
							.parse("market://details?id=com.google.zxing.client.android");
					Intent marketIntent = new Intent(Intent.ACTION_VIEW,
							marketUri);
					startActivity(marketIntent);
				}

			}
		});

		btnNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				btnNews.setBackgroundResource(R.drawable.btnaktualneclicked);

				Intent mapAct = new Intent(MainMenuActivity.this,
						NewsActivity.class);
				startActivity(mapAct);

			}
		});

		hotNews.setOnClickListener(new View.OnClickListener() {

			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View arg0) {

				// nothing to open until the top news has been loaded
				if (actualHotNews == null) {
					return;
				}

				Intent mapIntent = new Intent(MainMenuActivity.this,
						NewsDetailActivity.class);

				mapIntent.putExtra("id", actualHotNews.getId());

				// CLEAR_TASK with NEW_TASK replaces the current task, so the detail screen becomes
				// its root and this menu is no longer behind it.
				mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(mapIntent);

			}
		});

		// Runs on every onCreate; openDataSource returns the existing source, so a recreated menu
		// does not open a second one.
		DatabaseLoader dl = new DatabaseLoader();
		dl.execute();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String contents = data.getStringExtra("SCAN_RESULT");

				// A separate local DataSource is opened and closed for this one lookup, leaving
				// the shared static source untouched.
				DataSource ds = new DataSource(this);
				ds.open();

				// A wine found for the scanned code opens its detail by "ean"; otherwise
				// SendPhotoDialog is shown.
				if (ds.getWineByEan(contents) != null) {
					Intent mapAct = new Intent(MainMenuActivity.this,
							WineDetailActivity.class);
					mapAct.putExtra("ean", contents);
					startActivity(mapAct);
				} else {
					SendPhotoDialog spd = new SendPhotoDialog();
					spd.show(getSupportFragmentManager(), "Winerator");
				}
				ds.close();

			}

			else if (resultCode == RESULT_CANCELED) {
				// RESULT_CANCELED also arrives when the user leaves the scanner with Back.
				Toast.makeText(this, "Problém pri skenovaní", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		btnFindWineByEAN.setBackgroundResource(R.drawable.btnzadajkod);
		btnShowCat.setBackgroundResource(R.drawable.btnnasevina);
		btnFindVinoteka.setBackgroundResource(R.drawable.btnvinoteky);
		btnFindByBarcode.setBackgroundResource(R.drawable.btnskenuj);
		btnNews.setBackgroundResource(R.drawable.btnaktualne);
	}

	/**
	 * Same scanner launch and store fallback as the scan button's handler.
	 */
	private void isBarcode() {
		try {
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			intent.putExtra("SCAN_MODE", "PRODUCT_MODE");
			intent.putExtra("SAVE_HISTORY", false);

			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Uri marketUri = Uri
					.parse("market://details?id=com.google.zxing.client.android");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuHandler.menu(item, this);
	}

	/**
	 * Called from doInBackground; openDataSource is synchronized, so this call and a screen
	 * calling it on the main thread cannot both create a source.
	 */
	private void loadDatabase() {
		openDataSource(this);

	}

	/**
	 * Opens the shared data source unless it is open already, so a recreated menu keeps the one it
	 * opened and a screen restored without the menu opens it for itself.
	 */
	public static synchronized DataSource openDataSource(Context context) {
		// Only the first caller creates and opens the source, and later calls get the same
		// instance; the application context keeps the static field from holding an activity.
		if (ds == null) {
			ds = new DataSource(context.getApplicationContext());
			ds.open();
		}
		return ds;
	}

	public class DatabaseLoader extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// onPreExecute runs on the main thread before doInBackground, and the dialog cannot be
			// dismissed by tapping outside it.
			pd.setTitle("Načítavanie databázy");
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("Prosím čakajte ...");
			pd.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			loadDatabase();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// onPostExecute runs on the main thread once the source is open; exceptions from the
			// news steps are printed instead of propagating.
			try {
				pd.dismiss();
				initHotNews();
				tryUpdateXmlNews();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void tryUpdateXmlNews() {

		new NewsManager(this);

	}

	public void initHotNews() {

		// getTopNews may return null, which leaves the ticker text as it was and its taps ignored.
		actualHotNews = ds.getTopNews();

		if (actualHotNews != null) {
			hotNews.setText(actualHotNews.getTitle());
		}
	}
}
