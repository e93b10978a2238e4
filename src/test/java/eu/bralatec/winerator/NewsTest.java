/*
 * Robolectric tests of the news feature. A local HTTP server, reached through the JVM proxy
 * properties, plays the news feed: a valid feed must replace the stored news and the top news, and
 * a feed with a non-numeric id must change nothing. The other tests use the bundled news to check
 * the top news link, list order, opening an item and paging between details. stopFeed undoes
 * serveFeed after each test.
 */
package eu.bralatec.winerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import eu.bralatec.winerator.managers.NewsManager;
import eu.bralatec.winerator.model.News;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * Stays null in tests that use the bundled news; stopFeed then only clears the properties.
	 */
	HttpServer feed;

	/** Serves body as the feed on this machine and points the app at it by the proxy settings. */
	private void serveFeed(String body) throws IOException {
		final byte[] bytes = body.getBytes("UTF-8");
		// Port 0 lets the system pick a free port, read back below for the proxy setting.
		feed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// With the proxy set, plain HTTP requests reach this server whatever host they name, so
		// the app's feed URL only has to end with this path.
		feed.createContext("/app/xml/news.xml", exchange -> {
			// The exact byte length goes out as the content length; UTF-8 letters such as é take
			// two bytes each.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		feed.start();
		// The platform's URL connections read these properties when they open, so they must be set
		// before App.start starts the download.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(feed.getAddress().getPort()));
	}

	@After
	public void stopFeed() {
		if (feed != null) {
			feed.stop(0);
		}
		// Clearing them keeps later tests from sending requests to a stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static String item(String id, String title) {
		// Builds one <new> element with each field the detail shows; email2 and phone2 are left
		// empty.
		return "<new><id>" + id + "</id><title>" + title + "</title><article>O " + title + "</article>"
				+ "<date>1.3.2015</date><email1>info@feed.example</email1><email2></email2><phone1>+421 2 555 0000</phone1>"
				+ "<phone2></phone2><url>http://feed.example/" + id + "</url></new>";
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<String>();
		// Reads the stored news through the data source the menu opened, in getNews order.
		for (News news : MainMenuActivity.ds.getNews()) {
			titles.add(news.getTitle());
		}
		return titles;
	}

	private NewsDetailActivity detail(int id) {
		// Opens a detail by id alone; the tests call App.start first so the data source and news
		// are in place.
		return Robolectric.buildActivity(NewsDetailActivity.class,
				new Intent().putExtra("id", id)).setup().get();
	}

	@Test
	public void feedReplacesNewsAndTopNews() throws Exception {
		serveFeed("<?xml version=\"1.0\" encoding=\"utf-8\"?><news>" + item("7", "Jarné degustácie")
				+ item("8", "Letné slávnosti") + "</news>");
		MainMenuActivity menu = App.start();

		// Item 8 lists before item 7 although the feed sends 7 first.
		assertEquals(Arrays.asList("Letné slávnosti", "Jarné degustácie"), titles());
		assertEquals("Letné slávnosti", App.text(menu.getWindow().getDecorView(), R.id.hotNew));
		News news = MainMenuActivity.ds.getNewDetail(7);
		assertEquals("O Jarné degustácie", news.getArticle());
		assertEquals("1.3.2015", news.getDate());
		assertEquals("info@feed.example", news.getEmail1());
		assertEquals("+421 2 555 0000", news.getPhone1());
		assertEquals("http://feed.example/7", news.getUrl());
	}

	@Test
	public void feedWithBadIdGivesNoListAndLeavesNews() throws Exception {
		// osem is not a number, so building the News for this item fails.
		serveFeed("<news>" + item("osem", "Letné slávnosti") + "</news>");
		MainMenuActivity menu = App.start();

		// The three bundled items remain, in their stored order.
		assertEquals(Arrays.asList("Nové vína v katalógu", "Deň otvorených pivníc", "Otvárame sezónu"), titles());
		assertEquals("Nové vína v katalógu", App.text(menu.getWindow().getDecorView(), R.id.hotNew));
		// startParseNewsFeed gives null for this feed rather than a partial list.
		assertNull(new NewsManager(menu).startParseNewsFeed());
	}

	@Test
	public void topNewsTapOpensItsDetail() throws Exception {
		MainMenuActivity menu = App.start();
		menu.findViewById(R.id.hotNew).performClick();
		View news = App.next(menu, NewsDetailActivity.class).getWindow().getDecorView();

		assertEquals("Nové vína v katalógu", App.text(news, R.id.newsTitle));
		assertEquals("Do katalógu pribudli ružové vína ročníka 2021.", App.text(news, R.id.newsArticle));
		assertEquals("1.6.2014", App.text(news, R.id.newsDate));
		assertEquals("katalog@wine-app.example", App.text(news, R.id.newsEmail1));
		assertEquals("redakcia@wine-app.example", App.text(news, R.id.newsEmail2));
		assertEquals("+421 900 000 003", App.text(news, R.id.newsPhone1));
		assertEquals("+421 900 000 004", App.text(news, R.id.newsPhone2));
		assertEquals("http://wine-app.example/nove", App.text(news, R.id.newsUrl));
	}

	@Test
	public void newsListNewestFirstOpensOne() throws Exception {
		MainMenuActivity menu = App.start();
		menu.findViewById(R.id.btnAktuality).performClick();
		NewsActivity list = App.next(menu, NewsActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.itemsList_news);
		assertEquals(Arrays.asList("Nové vína v katalógu", "Deň otvorených pivníc", "Otvárame sezónu"),
				App.rows(lv, R.id.name));

		// Position 1 is the second-newest item.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		View news = App.next(list, NewsDetailActivity.class).getWindow().getDecorView();
		assertEquals("Deň otvorených pivníc", App.text(news, R.id.newsTitle));
		assertEquals("http://pivnice-modra.example/den", App.text(news, R.id.newsUrl));
		// This item has no email1 or phone1, and their views are GONE.
		assertEquals(View.GONE, news.findViewById(R.id.newsEmail1).getVisibility());
		assertEquals(View.GONE, news.findViewById(R.id.newsPhone1).getVisibility());
	}

	@Test
	public void detailPagesToOlderNewerAndBackToList() throws Exception {
		App.start();
		// Item 2 sits between the other two, so both paging buttons lead somewhere.
		NewsDetailActivity middle = detail(2);
		// Next opens the older item; on the oldest, next is INVISIBLE while prev stays VISIBLE.
		middle.findViewById(R.id.btnNewsNext).performClick();
		NewsDetailActivity older = App.next(middle, NewsDetailActivity.class);
		assertEquals("Otvárame sezónu", App.text(older.getWindow().getDecorView(), R.id.newsTitle));
		assertEquals(View.INVISIBLE, older.findViewById(R.id.btnNewsNext).getVisibility());
		assertEquals(View.VISIBLE, older.findViewById(R.id.btnNewsPrev).getVisibility());

		// Prev from the same middle screen opens the newest item, whose prev button is hidden.
		middle.findViewById(R.id.btnNewsPrev).performClick();
		NewsDetailActivity newer = App.next(middle, NewsDetailActivity.class);
		assertEquals("Nové vína v katalógu", App.text(newer.getWindow().getDecorView(), R.id.newsTitle));
		assertEquals(View.INVISIBLE, newer.findViewById(R.id.btnNewsPrev).getVisibility());

		// Back opens the news list as a new screen.
		newer.findViewById(R.id.btnNewsBack).performClick();
		assertEquals(NewsActivity.class.getName(),
				shadowOf(newer).getNextStartedActivity().getComponent().getClassName());
	}
}
