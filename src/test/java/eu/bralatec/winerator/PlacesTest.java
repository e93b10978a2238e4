/*
 * Robolectric tests for the producer, grape-variety, wine-shop, gallery, about and exit screens,
 * driven by clicks on real views against the bundled sample data. Each test starts from the main
 * menu that App.start returns and follows screens with App.next. Shown text is checked through
 * App.text or, for FlowTextView, by reading its private text field. Images are checked by
 * comparing one pixel of the displayed bitmap with the same pixel of the decoded asset.
 */
package eu.bralatec.winerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import eu.bralatec.winerator.commons.DynamicImageView;
import eu.bralatec.winerator.commons.FlowTextView;
import eu.bralatec.winerator.dialogs.ExitDialog;
import eu.bralatec.winerator.gallery.GalleryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap and Canvas really draw and decode pixels, which the pixel
 * comparisons and the text-overlap scan depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlacesTest {

	/**
	 * Fresh main menu for each test, set before every test runs.
	 */
	MainMenuActivity menu;

	@Before
	public void start() throws Exception {
		menu = App.start();
	}

	/** The text a FlowTextView draws. */
	private static String flowText(View view) throws Exception {
		// FlowTextView lays out and draws its own text rather than exposing it, so the test reads
		// the private field by reflection.
		java.lang.reflect.Field text = FlowTextView.class.getDeclaredField("text");
		text.setAccessible(true);
		return (String) text.get(view);
	}

	/**
	 * Reads one pixel from the bitmap behind the view's drawable, so the drawable must be a
	 * BitmapDrawable or the cast throws.
	 */
	private static int pixel(ImageView image, int x, int y) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(x, y);
	}

	/**
	 * Decodes the asset file and samples the same (5, 5) point that pixel reads, so a match shows
	 * the view holds that picture.
	 */
	private int assetPixel(String path) throws Exception {
		return BitmapFactory.decodeStream(menu.getAssets().open(path)).getPixel(5, 5);
	}

	@Test
	public void producerFromWineDetailWithGallery() throws Exception {
		// Wine 1 is made by the producer that has a three-image gallery, so its detail page leads
		// to a full producer screen.
		View page = App.page(App.wine(1));
		page.findViewById(R.id.detailVyrobca).performClick();
		ProducerActivity producer = App.next((WineDetailActivity) page.getContext(), ProducerActivity.class);
		View screen = producer.getWindow().getDecorView();
		assertEquals("Vinárstvo Pod Hradom", App.text(screen, R.id.producerName));
		assertTrue(flowText(screen.findViewById(R.id.producerDesc)).startsWith("Rodinné vinárstvo pod hradom"));
		assertEquals("http://vinarstvo-pod-hradom.example", App.text(screen, R.id.producerWeb));
		assertEquals("info@vinarstvo-pod-hradom.example", App.text(screen, R.id.newsEmail1));
		assertEquals("+421 900 111 222", App.text(screen, R.id.phone1));
		int[] thumbs = { R.id.gallery_image_t_1, R.id.gallery_image_t_2, R.id.gallery_image_t_3 };
		for (int i = 0; i < 3; i++) {
			ImageView thumb = (ImageView) screen.findViewById(thumbs[i]);
			assertEquals(View.VISIBLE, thumb.getVisibility());
			// Thumbnail i must show image i of producer 1's gallery folder, in order 0, 1, 2.
			assertEquals(assetPixel("gallery/vyrobcovia/1/" + i + ".jpg"), pixel(thumb, 5, 5));
		}
	}

	@Test
	public void producerPickedByNameWithoutGallery() {
		menu.findViewById(R.id.btnShowCategories).performClick();
		ShowCatListActivity categories = App.next(menu, ShowCatListActivity.class);
		// The second autocomplete on the category screen takes producer names; picking one opens
		// the producer screen straight away.
		App.pick((AutoCompleteTextView) categories.findViewById(R.id.catsAutoComplete2), "Vínne pivnice Modra");
		ProducerActivity producer = App.next(categories, ProducerActivity.class);
		assertEquals("vyrobca", producer.getIntent().getStringExtra("showType"));
		assertEquals("Vínne pivnice Modra", App.text(producer.getWindow().getDecorView(), R.id.producerName));
		// This producer has no gallery images, so every thumbnail is hidden with GONE rather than
		// left as an empty slot.
		assertEquals(View.GONE, producer.findViewById(R.id.gallery_image_t_1).getVisibility());
		assertEquals(View.GONE, producer.findViewById(R.id.gallery_image_t_2).getVisibility());
		assertEquals(View.GONE, producer.findViewById(R.id.gallery_image_t_3).getVisibility());
	}

	@Test
	public void grapeVarietyOrNoticeWhenMissing() throws Exception {
		View page = App.page(App.wine(1));
		page.findViewById(R.id.detailOdroda).performClick();
		ProducerActivity variety = App.next((WineDetailActivity) page.getContext(), ProducerActivity.class);
		assertEquals("Rizling rýnsky", App.text(variety.getWindow().getDecorView(), R.id.producerName));
		assertEquals("Neskoro dozrievajúca biela odroda s výraznou kyselinou.",
				flowText(variety.findViewById(R.id.producerDesc)));

		// Wine 5 has no grape variety, so the same screen opens with an empty title and a
		// not-available notice as its text.
		page = App.page(App.wine(5));
		page.findViewById(R.id.detailOdroda).performClick();
		variety = App.next((WineDetailActivity) page.getContext(), ProducerActivity.class);
		assertEquals("", App.text(variety.getWindow().getDecorView(), R.id.producerName));
		assertEquals("Požadovaný záznam nie je dostupný", flowText(variety.findViewById(R.id.producerDesc)));
	}

	@Test
	public void missingProducerOrVarietyIsNull() {
		// Ids past the end of the sample data give null rather than throwing.
		assertNull(MainMenuActivity.ds.getProducer(99));
		assertNull(MainMenuActivity.ds.getOdroda(9));
		assertNull(MainMenuActivity.ds.getVinoteka(99));
	}

	/**
	 * Names of the shops currently listed, one per row, in list order.
	 */
	private List<String> shops(FindVinotekaActivity find) {
		return App.rows((ListView) find.findViewById(R.id.findListView), R.id.name);
	}

	@Test
	public void shopsByCityOpenOne() throws Exception {
		menu.findViewById(R.id.btnSearchByName).performClick();
		FindVinotekaActivity find = App.next(menu, FindVinotekaActivity.class);
		// Before any filter, all three shops are listed in name order, and the city map's keys are
		// the two distinct cities.
		assertEquals(Arrays.asList("Centrum vína", "Nitrianska vináreň", "Vinotéka U Sudu"), shops(find));
		assertEquals(new HashSet<String>(Arrays.asList("Bratislava", "Nitra")),
				MainMenuActivity.ds.getCitiesNames().keySet());

		App.pick((AutoCompleteTextView) find.findViewById(R.id.fieldFindByNameAuto), "Bratislava");
		assertEquals(Arrays.asList("Centrum vína", "Vinotéka U Sudu"), shops(find));

		ListView lv = (ListView) find.findViewById(R.id.findListView);
		// Item click at position 1 with id 1: after the Bratislava filter, that row is the second
		// match, Vinotéka U Sudu.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		View shop = App.next(find, VinotekaActivity.class).getWindow().getDecorView();
		assertEquals("Vinotéka U Sudu", App.text(shop, R.id.vinotekaName));
		assertEquals("Bratislava", App.text(shop, R.id.vinotekaCity));
		assertTrue(flowText(shop.findViewById(R.id.vinotekaDesc)).startsWith("Vinotéka v starom meste"));
		assertEquals("http://vinoteka-u-sudu.example", App.text(shop, R.id.vinotekaWeb));
		assertEquals("obchod@u-sudu.example", App.text(shop, R.id.newsEmail1));
		assertEquals("+421 2 555 0101", App.text(shop, R.id.phone1));
	}

	@Test
	public void secondThumbnailOpensGalleryOnItsPage() throws Exception {
		VinotekaActivity shop = Robolectric.buildActivity(VinotekaActivity.class,
				new Intent(menu, VinotekaActivity.class).putExtra("id", 1)).setup().get();
		ProducerActivity producer = Robolectric.buildActivity(ProducerActivity.class,
				new Intent(menu, ProducerActivity.class).putExtra("id", 1).putExtra("showType", "vyrobca")).setup().get();
		String[] folders = { "vinoteky", "vyrobcovia" };
		FragmentActivity[] from = { shop, producer };
		// The same check runs once from the shop screen and once from the producer screen, each
		// reading its own asset folder.
		for (int s = 0; s < 2; s++) {
			from[s].findViewById(R.id.gallery_image_t_2).performClick();
			GalleryActivity gallery = App.next(from[s], GalleryActivity.class);
			ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
			// The second thumbnail is index 1, so the gallery must open on page 1 of its four
			// pages.
			assertEquals(1, pager.getCurrentItem());
			assertEquals(4, pager.getAdapter().getCount());
			for (int i = 0; i < 4; i++) {
				// Jumps without animation, then lets pending work finish so the page's fragment
				// and image exist before they are read.
				pager.setCurrentItem(i, false);
				App.finishTasks();
				ImageView image = (ImageView) gallery.getSupportFragmentManager()
						.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView().findViewById(R.id.imageGallery);
				assertEquals(assetPixel("gallery/" + folders[s] + "/1/" + i + ".jpg"), pixel(image, 5, 5));
			}
		}
	}

	@Test
	public void flowTextKeepsClearOfChildren() {
		ProducerActivity producer = Robolectric.buildActivity(ProducerActivity.class,
				new Intent(menu, ProducerActivity.class).putExtra("id", 1).putExtra("showType", "vyrobca")).setup().get();
		App.finishTasks();
		FlowTextView desc = (FlowTextView) producer.findViewById(R.id.producerDesc);
		// Black background plus hidden children leave only the text lit. INVISIBLE, unlike GONE,
		// keeps the children's bounds in the layout, so the text must still flow around them.
		desc.setBackgroundColor(Color.BLACK);
		for (int i = 0; i < desc.getChildCount(); i++) {
			desc.getChildAt(i).setVisibility(View.INVISIBLE);
		}
		Bitmap shot = Bitmap.createBitmap(desc.getWidth(), desc.getHeight(), Bitmap.Config.ARGB_8888);
		desc.draw(new Canvas(shot));
		View thumb = desc.getChildAt(0);
		boolean textBeside = false;
		for (int y = 0; y < shot.getHeight(); y++) {
			for (int x = 0; x < shot.getWidth(); x++) {
				// A red channel above 60 on the black background counts as text.
				boolean lit = Color.red(shot.getPixel(x, y)) > 60;
				for (int i = 0; i < desc.getChildCount(); i++) {
					View child = desc.getChildAt(i);
					if (lit && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
						throw new AssertionError("text under thumbnail " + i + " at " + x + "," + y);
					}
				}
				// Records that some text lies in the first thumbnail's rows. This shows the text
				// wraps beside the image rather than only starting below it.
				textBeside |= lit && y >= thumb.getTop() && y < thumb.getBottom();
			}
		}
		assertTrue(textBeside);
	}

	@Test
	public void dynamicImageHeightFollowsPictureRatio() {
		DynamicImageView image = new DynamicImageView(menu, null);
		// A 160 by 120 picture at an exact width of 200 should measure 200 × 120 / 160 = 150 high.
		image.setImageBitmap(Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
		image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		assertEquals(200, image.getMeasuredWidth());
		assertEquals(150, image.getMeasuredHeight());
	}

	/**
	 * A PackageInfo with a matching ApplicationInfo, added to the shadow package manager, makes
	 * the app count as installed for later lookups.
	 */
	private static void install(android.content.pm.PackageManager packages, String name) {
		PackageInfo app = new PackageInfo();
		app.packageName = name;
		app.applicationInfo = new ApplicationInfo();
		app.applicationInfo.packageName = name;
		shadowOf(packages).installPackage(app);
	}

	/**
	 * Clicks a menu item, checks that it started a VIEW intent, and returns that intent's URI.
	 */
	private static String link(AboutActivity about, int item) {
		shadowOf(about).clickMenuItem(item);
		Intent started = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	@Test
	public void optionsMenuOpensScreensAndPages() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		List<String> texts = new ArrayList<String>();
		App.texts(about.getWindow().getDecorView(), texts);
		assertTrue(texts.contains(about.getString(R.string.inform)));
		int[] items = { R.id.home, R.id.info, R.id.favourites };
		Class<?>[] screens = { MainMenuActivity.class, AboutActivity.class, ShowWineListActivity.class };
		// items and screens are parallel arrays: the home, info and favourites menu items each
		// start the activity at the same index.
		for (int i = 0; i < items.length; i++) {
			shadowOf(about).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		}

		// With neither social app installed, both links point to web pages.
		assertEquals("https://www.facebook.com/pages/ExamplePage/100000000000000", link(about, R.id.fb));
		assertEquals("https://twitter.com/ExampleAccount", link(about, R.id.twit));
		install(about.getPackageManager(), "com.facebook.katana");
		install(about.getPackageManager(), "com.twitter.android");
		// Once the packages are installed, the same menu items switch to the apps' own URI
		// schemes.
		assertEquals("fb://profile/100000000000000", link(about, R.id.fb));
		assertEquals("twitter://user?user_id=1000000000", link(about, R.id.twit));
	}

	@Test
	public void exitDialogNoStaysYesFinishes() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		shadowOf(about).clickMenuItem(R.id.exit);
		App.finishTasks();
		// The exit item shows an ExitDialog under the tag Winerator. The negative button leaves
		// the activity running.
		assertTrue(about.getSupportFragmentManager().findFragmentByTag("Winerator") instanceof ExitDialog);
		App.press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(about.isFinishing());

		// The dialog is opened again because the first one was dismissed by the negative button.
		shadowOf(about).clickMenuItem(R.id.exit);
		App.finishTasks();
		App.press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(about.isFinishing());
	}
}
