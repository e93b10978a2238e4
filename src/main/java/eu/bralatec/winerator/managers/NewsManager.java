/*
 * Downloads an XML news feed in the background as soon as it is constructed, turns each <new>
 * element into a News object and hands the list to MainMenuActivity.ds.updateNews. NewsDownloader
 * checks the network, downloads and parses off the UI thread. Its onPostExecute then calls
 * initHotNews on the activity from the UI thread. A failed download or parse leaves the stored
 * news unchanged.
 */
package eu.bralatec.winerator.managers;

import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import eu.bralatec.winerator.MainMenuActivity;
import eu.bralatec.winerator.model.News;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsManager {

	private MainMenuActivity context;
	private NetworkManager network;

	

	public NewsManager(MainMenuActivity context) {
		this.context = context;
		network = new NetworkManager(context);
		// Every new NewsManager starts its own download here; the "" argument is not read by
		// doInBackground.
		NewsDownloader download = new NewsDownloader();
		download.execute("");
	}
	
	/**
	 * Returns null instead of an empty list when any exception is thrown, so a feed that was only
	 * partly parsed is thrown away; callers must check for null.
	 */
	public ArrayList<News> startParseNewsFeed(){
		ArrayList<News> list = null;
		XmlPullParser parser = Xml.newPullParser();
		InputStream input = network.downloadFile("http://news-feed.example/app/xml/news.xml");
		try
		{
			// A null encoding lets the parser detect the encoding from the stream.
			parser.setInput(input, null);
			list = parseNewsFeed(parser);
		}
		catch (XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Walks the pull-parser events. A <new> start tag creates a new News, and the child tags id,
	 * title, article, date, email1, email2, phone1, phone2 and url fill it through nextText. The
	 * closing </new> appends it to the list, and unknown tags are ignored. A child tag before any
	 * <new> throws NullPointerException, and a non-numeric <id> throws NumberFormatException; both
	 * end in startParseNewsFeed's catch.
	 */
	private ArrayList<News> parseNewsFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException
	{
		ArrayList<News> list = new ArrayList<News>();
		int eventType = parser.getEventType();
		News news = null;
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
			case XmlPullParser.END_DOCUMENT:
				Log.d("PARSER", "PARSE");
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if (name.equals("new"))
				{
					news = new News("0");
				}
				else if (name.equals("id"))
				{
					news.setId(Integer.parseInt(parser.nextText()));
				}
				else if (name.equals("title"))
				{
					news.setTitle(parser.nextText());
				}
				else if (name.equals("article"))
				{
					news.setArticle(parser.nextText());
				}
				else if (name.equals("date"))
				{
					news.setDate(parser.nextText());
				}
				else if (name.equals("email1"))
				{
					news.setEmail1(parser.nextText());
				}
				else if (name.equals("email2"))
				{
					news.setEmail2(parser.nextText());
				}
				else if (name.equals("phone1"))
				{
					news.setPhone1(parser.nextText());
				}
				else if (name.equals("phone2"))
				{
					news.setPhone2(parser.nextText());
				}
				else if (name.equals("url"))
				{
					news.setUrl(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:

				if (parser.getName().equals("new"))
				{
					list.add(news);
				}
				break;
			}
			// nextText has already moved past the child's end tag, so next() goes on with the
			// following element.
			eventType = parser.next();
		}
		return list;
	}
	
	private class NewsDownloader extends AsyncTask<String, String, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			if (network.isNetworkAvailable()) {
				ArrayList<News> news = startParseNewsFeed();
				if (news != null) {
					// Runs on the worker thread, so the whole list is stored before onPostExecute
					// runs.
					MainMenuActivity.ds.updateNews(news);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			// Checks the network again instead of the download result, so initHotNews runs
			// whenever the network is up at this point, even if parsing failed.
			if (network.isNetworkAvailable()) {
				context.initHotNews();
			}

		}
	}
	
}
