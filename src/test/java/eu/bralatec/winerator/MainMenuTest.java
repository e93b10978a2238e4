/*
 * Robolectric tests that drive the main menu through App. They cover the newest bundled news on
 * start, replacing a database file without the expected data, and screens that open the database
 * themselves. They also cover the barcode flows: a known code, an unknown code that ends in a
 * mailed photo, a cancelled scan and a missing scanner app.
 */
package eu.bralatec.winerator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import eu.bralatec.winerator.dialogs.SendPhotoDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsNewestNewsOfBundledDatabase() throws Exception {
		MainMenuActivity menu = App.start();

		assertEquals("Nové vína v katalógu", ((TextView) menu.findViewById(R.id.hotNew)).getText().toString());
	}

	@Test
	public void outdatedDatabaseIsReplacedByTheBundledOne() throws Exception {
		// Puts a file at the path DatabaseConnection checks, so its constructor sees a copy and
		// skips the asset; the app must still end up with the bundled data.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("db_v1.2.sqlite");
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		// A bare Vina table with no rows, unlike the bundled database.
		old.execSQL("CREATE TABLE Vina (_id INTEGER PRIMARY KEY, meno TEXT)");
		old.close();

		MainMenuActivity menu = App.start();
		assertEquals("Nové vína v katalógu", ((TextView) menu.findViewById(R.id.hotNew)).getText().toString());
		// Seven is the wine count of the bundled asset.
		assertEquals(7, MainMenuActivity.ds.getWinesCount());
	}

	@Test
	public void screensOpenedBeforeTheDatabaseIsLoadedOpenIt() throws Exception {
		// launch leaves the menu's background tasks paused, so the database has not been loaded
		// when the news button is clicked.
		MainMenuActivity menu = App.launch();
		menu.findViewById(R.id.btnAktuality).performClick();
		// The news screen has to open the data source itself to list the three bundled items.
		assertEquals(3, ((ListView) App.next(menu, NewsActivity.class).findViewById(R.id.itemsList_news)).getCount());

		// A process restored straight into a screen has not run the main menu.
		MainMenuActivity.ds = null;
		// Built with no intent, as a screen the system restores on its own.
		FindWineActivity find = Robolectric.buildActivity(FindWineActivity.class).setup().get();
		App.pick((AutoCompleteTextView) find.findViewById(R.id.fieldFindByNameAuto), "8588000000059");
		MainMenuActivity.ds = null;
		ShowCatListActivity categories = Robolectric.buildActivity(ShowCatListActivity.class).setup().get();
		// Lets the category screen's background work finish before its field is used.
		App.finishTasks();
		// Passes if the pick runs without an exception; nothing else is asserted.
		App.pick((AutoCompleteTextView) categories.findViewById(R.id.catsAutoComplete2), "Vinarstvo Kovac");
	}

	/** Presses the scan button and answers as the scanner app would. */
	private void scan(MainMenuActivity menu, int result, String code) {
		menu.findViewById(R.id.searchByEAN).performClick();
		// The click must start the scanner for a result with its SCAN action; receiveResult then
		// returns the given result code and SCAN_RESULT extra to the menu.
		Intent scan = shadowOf(menu).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(menu).receiveResult(scan, result, new Intent().putExtra("SCAN_RESULT", code));
		App.finishTasks();
	}

	@Test
	public void scannedKnownCodeOpensThatWine() throws Exception {
		MainMenuActivity menu = App.start();
		// This code is in the bundled database, so the menu starts the detail screen with it as
		// the "ean" extra.
		scan(menu, Activity.RESULT_OK, "8588000000066");
		WineDetailActivity detail = App.next(menu, WineDetailActivity.class);
		assertEquals("8588000000066", detail.getIntent().getStringExtra("ean"));
		assertEquals("Zweigeltrebe rosé", App.text(App.page(detail), R.id.detailOdroda));
	}

	@Test
	public void unknownCodeOffersPhotoWhichIsMailed() throws Exception {
		MainMenuActivity menu = App.start();
		scan(menu, Activity.RESULT_OK, "1234567890123");
		// An unknown code shows SendPhotoDialog rather than starting a screen.
		assertTrue(menu.getSupportFragmentManager().findFragmentByTag("Winerator") instanceof SendPhotoDialog);

		App.press(DialogInterface.BUTTON_POSITIVE);
		TakePhotoAndSendActivity photo = App.next(menu, TakePhotoAndSendActivity.class);
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// An OK from the camera with no data must lead straight to a mail chooser.
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
		Intent chooser = shadowOf(photo).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The type message/rfc822 offers mail apps; subject and text come from the photo screen's
		// string resources.
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "photos@wine-app.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(photo.getString(R.string.emailSubject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(photo.getString(R.string.emailText), mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(photo.getString(R.string.oznam), App.text(photo.getWindow().getDecorView(), R.id.producerName));
	}

	@Test
	public void cancelledScanToastsAndMissingScannerOpensItsStorePage() throws Exception {
		MainMenuActivity menu = App.start();
		scan(menu, Activity.RESULT_CANCELED, null);
		// A cancelled result only shows a toast.
		assertEquals("Problém pri skenovaní", ShadowToast.getTextOfLatestToast());

		Uri store = Uri.parse("market://details?id=com.google.zxing.client.android");
		ResolveInfo storeApp = new ResolveInfo();
		storeApp.activityInfo = new ActivityInfo();
		storeApp.activityInfo.packageName = "com.android.vending";
		storeApp.activityInfo.name = "Store";
		// Only a store app resolves for the store page, and checkActivities makes starting an
		// unresolved intent fail, so the scanner intent cannot start and the menu must open the
		// store page instead.
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.searchByEAN).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(store, started.getData());
	}
}
