/*
 * Robolectric tests for wine listing, sorting, lookups and the wine detail screen with its
 * favourite, share and buy buttons. The tests run against the bundled sample wines from a fresh
 * main menu. Some tests go through the real screens by clicking views and following started
 * activities with App.next. Others call the DataSource in MainMenuActivity.ds directly to check
 * ordering and lookups by id, position, EAN and name.
 */
package eu.bralatec.winerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import eu.bralatec.winerator.commons.WinesArrayAdapter;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.model.Wine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WineTest {

	/**
	 * Main menu started before each test; its static ds gives the data source that the direct
	 * lookups use.
	 */
	MainMenuActivity menu;

	@Before
	public void start() throws Exception {
		menu = App.start();
	}

	/**
	 * Opens the category screen from the main menu button and returns it.
	 */
	private ShowCatListActivity categories() {
		menu.findViewById(R.id.btnShowCategories).performClick();
		return App.next(menu, ShowCatListActivity.class);
	}

	/**
	 * Each row becomes one string of name, rating and price, as the expected values show.
	 */
	private List<String> rows(ShowWineListActivity list) {
		return App.rows((ListView) list.findViewById(R.id.itemsList), R.id.wineName, R.id.wineItemRating,
				R.id.wineItemPrice);
	}

	@Test
	public void categoryListedByPriceBothWays() {
		ShowCatListActivity categories = categories();
		// The by-price button asks for a direction: positive gives ascending prices (6.5, 8.9,
		// 12.9), negative gives the reverse.
		categories.findViewById(R.id.btnwhiteByPrice).performClick();
		App.finishTasks();
		App.press(DialogInterface.BUTTON_POSITIVE);
		List<String> ascending = rows(App.next(categories, ShowWineListActivity.class));
		assertEquals(Arrays.asList("Veltlínske zelené, Vínne pivnice Modra, 2020 | Hodnotenie : 8.5 | Cena : 6.5€",
				"Rizling rýnsky, Vinárstvo Pod Hradom, 2019 | Hodnotenie : 7.8 | Cena : 8.9€",
				"Chardonnay, Vinárstvo Pod Hradom, 2018 | Hodnotenie : 9.1 | Cena : 12.9€"), ascending);

		categories.findViewById(R.id.btnwhiteByPrice).performClick();
		App.finishTasks();
		App.press(DialogInterface.BUTTON_NEGATIVE);
		Collections.reverse(ascending);
		assertEquals(ascending, rows(App.next(categories, ShowWineListActivity.class)));
	}

	@Test
	public void winesOfCategorySortedByEachKeyBothWays() {
		// Expected ids for category 1 under each key. By name, Chardonnay(3), Rizling(1),
		// Veltlínske(2). By price, 6.5(2), 8.9(1), 12.9(3). By rating, 7.8(1), 8.5(2), 9.1(3).
		String[][] orders = { { ShowCatListActivity.SORT_BY_NAME, "[3, 1, 2]" },
				{ ShowCatListActivity.SORT_BY_PRICE, "[2, 1, 3]" }, { ShowCatListActivity.SORT_BY_RATING, "[1, 2, 3]" } };
		for (String[] order : orders) {
			List<Integer> ids = new ArrayList<Integer>();
			for (Wine wine : MainMenuActivity.ds.getWinesByCat(1, order[0], ShowCatListActivity.ORDER_DIR_ASC)) {
				ids.add(wine.getId());
			}
			// The sort key is the failure message, so a failing order names itself.
			assertEquals(order[0], order[1], ids.toString());
			Collections.reverse(ids);
			List<Integer> descending = new ArrayList<Integer>();
			for (Wine wine : MainMenuActivity.ds.getWinesByCat(1, order[0], ShowCatListActivity.ORDER_DIR_DESC)) {
				descending.add(wine.getId());
			}
			// Descending must be the exact reverse of ascending, which holds here because no two
			// wines in the category tie on any key.
			assertEquals(order[0], ids, descending);
		}
	}

	@Test
	public void nameKeysWithAndWithoutDiacritics() {
		HashMap<String, String> wines = MainMenuActivity.ds.getWinesNames();
		// The names map holds the accented name and its plain-letter form as separate keys, both
		// mapping to the id as a string.
		assertEquals("2", wines.get("Veltlínske zelené, Vínne pivnice Modra, 2020"));
		assertEquals("2", wines.get("Veltlinske zelene, Vinne pivnice Modra, 2020"));
		assertEquals("1", MainMenuActivity.ds.getProducersNames().get("Vinarstvo Pod Hradom"));
	}

	@Test
	public void positionIdAndCodeLookups() {
		DataSource ds = MainMenuActivity.ds;
		// Positions start at 0 in id order here: wine 4 sits at position 3.
		assertEquals(3, ds.getWinePositionById(4));
		assertEquals(4, ds.getWineAtPosition(3).getId());
		assertEquals(3, ds.getWinePositionByEan("8588000000042"));
		assertEquals(4, ds.getWineByEan("8588000000042").getId());
		// An unknown EAN gives no wine, and its position equals the wine count, one past the last
		// valid position.
		assertNull(ds.getWineByEan("1234567890123"));
		assertEquals(ds.getWinesCount(), ds.getWinePositionByEan("1234567890123"));
	}

	@Test
	public void wineNamePickedOpensItsDetail() {
		ShowCatListActivity categories = categories();
		// Typed without diacritics; the plain-letter key still resolves to the wine.
		App.pick((AutoCompleteTextView) categories.findViewById(R.id.catsAutoComplete),
				"Frankovka modra, Vinne pivnice Modra, 2017");
		View page = App.page(App.next(categories, WineDetailActivity.class));
		assertEquals("Frankovka modrá", App.text(page, R.id.detailOdroda));
		assertEquals("Vínne pivnice Modra", App.text(page, R.id.detailVyrobca));
	}

	@Test
	public void listRowOpensItsWine() {
		ShowWineListActivity list = Robolectric.buildActivity(ShowWineListActivity.class,
				new Intent(menu, ShowWineListActivity.class).putExtra("id", 2).putExtra("show", "byCat")
						.putExtra("orderBy", ShowCatListActivity.SORT_BY_NAME).putExtra("orderDir", "ASC"))
				.setup().get();
		ListView lv = (ListView) list.findViewById(R.id.itemsList);
		// Category 2 sorted by name ascending puts Frankovka at row 1.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		View page = App.page(App.next(list, WineDetailActivity.class));
		assertEquals("Frankovka modrá", App.text(page, R.id.detailOdroda));
	}

	@Test
	public void typedCodeOpensItsWine() {
		menu.findViewById(R.id.btnFinByEan).performClick();
		FindWineActivity find = App.next(menu, FindWineActivity.class);
		// Entering an EAN code in the find field opens that wine's detail.
		App.pick((AutoCompleteTextView) find.findViewById(R.id.fieldFindByNameAuto), "8588000000059");
		View page = App.page(App.next(find, WineDetailActivity.class));
		assertEquals("Cabernet Sauvignon", App.text(page, R.id.detailOdroda));
		assertEquals("Vinárstvo Kováč", App.text(page, R.id.detailVyrobca));
	}

	@Test
	public void detailShowsEveryFieldAndSwipesToNextWine() {
		WineDetailActivity detail = App.wine(1);
		View page = App.page(detail);
		assertEquals("Vinárstvo Pod Hradom", App.text(page, R.id.detailVyrobca));
		assertEquals("Rizling rýnsky", App.text(page, R.id.detailOdroda));
		assertEquals("Neskorý zber, Biele, 2019", App.text(page, R.id.kratkeInfo));
		assertEquals("Hodnotenie : 7.8", App.text(page, R.id.detailRating));
		assertEquals("Cena : 8.9 €", App.text(page, R.id.detailCena));
		assertEquals("Alkohol : 12 %", App.text(page, R.id.detailAlkohol));
		assertEquals("Cukornatosť : 21 °NM", App.text(page, R.id.detailCukornatostNM));
		assertEquals("Zvyškový cukor : 6 g/l", App.text(page, R.id.detailZvyskovyCukor));
		assertEquals("Teplota podávania : 10 °C", App.text(page, R.id.detailTeplota));
		// Each property section is followed by a blank line, including the last.
		assertEquals("Malokarpatská oblasť\n\nVôňa broskýň a lipového kvetu.\n\nK rybám a hydine.\n\nZlatá medaila\n\n",
				App.text(page, R.id.detailVlastnosti));
		assertNotNull(((ImageView) page.findViewById(R.id.imageView)).getDrawable());

		ViewPager pager = (ViewPager) detail.findViewById(R.id.wine_detail_pager);
		// The pager holds one page per wine. Moving from wine 1 at position 0 to position 1 shows
		// wine 2, Veltlínske zelené.
		assertEquals(7, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		App.finishTasks();
		assertEquals("Veltlínske zelené", App.text(App.page(detail), R.id.detailOdroda));
	}

	@Test
	public void pageWithoutWineResumesEmpty() {
		WineDetailActivity detail = App.wine(1);
		WineDetailFragment fragment = new WineDetailFragment();
		Bundle args = new Bundle();
		// Position -1 matches no wine. The fragment must still resume and show empty fields rather
		// than fail.
		args.putInt("winePos", -1);
		fragment.setArguments(args);
		detail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		App.finishTasks();
		assertEquals("", App.text(fragment.getView(), R.id.detailOdroda));
	}

	@Test
	public void namesFilterShowsOnlyMatches() throws Exception {
		WinesArrayAdapter adapter = new WinesArrayAdapter(menu, android.R.layout.simple_list_item_1,
				new ArrayList<String>(Arrays.asList("Cabernet Sauvignon", "Rizling rýnsky", "Čierny Peter")));
		// Filtering runs off the main thread. The loop waits up to 100 × 20 ms while the count is
		// still 3, idling the main looper so the result can be published.
		adapter.getFilter().filter("sauv");
		for (int i = 0; i < 100 && adapter.getCount() == 3; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// "sauv" matches Cabernet Sauvignon regardless of case, and no other name.
		assertEquals(1, adapter.getCount());
		assertEquals("Cabernet Sauvignon", adapter.getItem(0));
	}

	@Test
	public void emptyFieldsHideTheirRowsAndShortInfoSkipsThem() {
		View page = App.page(App.wine(5));
		// Wine 5 lacks the fields that are not shown, so the short info keeps only colour and
		// year, and their rows are hidden.
		assertEquals("Červené, 2016", App.text(page, R.id.kratkeInfo));
		assertEquals(View.GONE, page.findViewById(R.id.detailZvyskovyCukor).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.detailCukornatostNM).getVisibility());
		assertEquals("Alkohol : 14 %", App.text(page, R.id.detailAlkohol));
		assertEquals("Tokaj\n\n", App.text(page, R.id.detailVlastnosti));

		page = App.page(App.wine(3));
		// Wine 3 still gets a visible image with a drawable.
		assertEquals(View.VISIBLE, page.findViewById(R.id.imageView).getVisibility());
		assertNotNull(((ImageView) page.findViewById(R.id.imageView)).getDrawable());
	}

	@Test
	public void favouriteAddedListedAndRemoved() {
		WineDetailActivity detail = App.wine(4);
		// The favourite button toggles: the first click adds the wine and shows the added toast.
		App.page(detail).findViewById(R.id.btnfavourite).performClick();
		assertEquals(detail.getString(R.string.pridaneDoOblubenych), ShadowToast.getTextOfLatestToast());
		shadowOf(detail).clickMenuItem(R.id.favourites);
		assertEquals(Arrays.asList("Frankovka modrá, Vínne pivnice Modra, 2017 | Hodnotenie : 8.8 | Cena : 9.9€"),
				rows(App.next(detail, ShowWineListActivity.class)));

		App.page(detail).findViewById(R.id.btnfavourite).performClick();
		assertEquals(detail.getString(R.string.odstraneneZOblubenych), ShadowToast.getTextOfLatestToast());
		shadowOf(detail).clickMenuItem(R.id.favourites);
		// After the second click removes the wine, the favourites list is empty and reports so
		// with a toast.
		assertEquals(0, rows(App.next(detail, ShowWineListActivity.class)).size());
		assertEquals(detail.getString(R.string.favoritesEmpty), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsWineAsTextWithWebOnlyForWebLink() {
		WineDetailActivity detail = App.wine(1);
		App.page(detail).findViewById(R.id.btnshare).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is name line, rating out of 10, price, an optional web line, then a
		// fixed link and signature.
		assertEquals("Rizling rýnsky, Vinárstvo Pod Hradom, 2019\nHodnotenie: 7.8/10\nCena: 8.9€\n"
				+ "Web: http://vinarstvo-pod-hradom.example/rizling\n\nhttp://goo.gl/example\n"
				+ "Odoslané aplikáciou Winerator pre Android", share.getStringExtra(Intent.EXTRA_TEXT));

		detail = App.wine(2);
		App.page(detail).findViewById(R.id.btnshare).performClick();
		// Wine 2 has no web link, so its shared text has no Web line.
		assertFalse(shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("Web:"));
	}

	@Test
	public void buyOpensWebPageOnlyForWebLink() {
		WineDetailActivity detail = App.wine(1);
		App.page(detail).findViewById(R.id.btnbuy).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://vinarstvo-pod-hradom.example/rizling", buy.getDataString());

		// Without a web link, the buy button is INVISIBLE rather than starting a VIEW intent.
		assertEquals(View.INVISIBLE, App.page(App.wine(2)).findViewById(R.id.btnbuy).getVisibility());
	}
}
