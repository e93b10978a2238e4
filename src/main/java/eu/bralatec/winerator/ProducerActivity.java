/*
 * Shows a detail screen for a record chosen by the launching intent, where the "showType" extra
 * picks between a producer record and an "odroda" record. Both are fetched from the DataSource
 * returned by MainMenuActivity.openDataSource. For a producer, text fields are filled through
 * setText, and up to three thumbnails are loaded from bundled assets under
 * gallery/vyrobcovia/<id>/. Tapping a thumbnail opens GalleryActivity at that image's index,
 * passing the count from getImagesCountOfGallery. Options menu selections are handed to
 * MenuHandler.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import eu.bralatec.winerator.commons.DynamicImageView;
import eu.bralatec.winerator.commons.FlowTextView;
import eu.bralatec.winerator.commons.MenuHandler;
import eu.bralatec.winerator.database.DataSource;
import eu.bralatec.winerator.gallery.GalleryActivity;
import eu.bralatec.winerator.gallery.ThumbsAdapter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProducerActivity extends FragmentActivity {
	FlowTextView desc;
	TextView name, phone1, web, email1;
	/**
	 * Row for the current id, read by position: in producer mode, 0 is the name, 1 the
	 * description, 2 the web address, 3 the email and 6 the phone.
	 */
	List<String> record = new ArrayList<String>();
	/**
	 * producerID is set only in producer mode. Thumbnail click listeners read it later, so they
	 * open the gallery of the producer shown here.
	 */
	int catId = 99, producerID;
	DynamicImageView thumb1, thumb2, thumb3;
	ThumbsAdapter adapter;
	GridView thumbsGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String show = intent.getStringExtra("showType");
		setContentView(R.layout.activity_producer);
		name = (TextView) findViewById(R.id.producerName);
		desc = (FlowTextView) findViewById(R.id.producerDesc);
		web = (TextView) findViewById(R.id.producerWeb);
		desc.setColor(Color.WHITE);
		DataSource ds = MainMenuActivity.openDataSource(this);
		catId = intent.getIntExtra("catId", 98);
		String tName, tDesc, tWeb;
		// equals is called on the extra itself, so the intent must carry "showType". Any value
		// other than the two handled leaves every view as the layout defines it.
		if (show.equals("vyrobca")) {
			producerID = intent.getIntExtra("id", 1);
			record = ds.getProducer(producerID);
			tName = record.get(0);
			tDesc = record.get(1);
			tWeb = record.get(2);
			setText(name, tName);
			if (tDesc != null) {
				desc.setText(tDesc);
			}
			setText(web, tWeb);

			email1 = (TextView) findViewById(R.id.newsEmail1);
			phone1 = (TextView) findViewById(R.id.phone1);
			// Thumbnails load only when asset 0.jpg exists. Each setThumbImage call catches its
			// own IOException, so a missing 1.jpg or 2.jpg leaves just that thumbnail unchanged.
			if (existsGallery(producerID, "vyrobcovia")) {
				thumb1 = (DynamicImageView) findViewById(R.id.gallery_image_t_1);
				thumb2 = (DynamicImageView) findViewById(R.id.gallery_image_t_2);
				thumb3 = (DynamicImageView) findViewById(R.id.gallery_image_t_3);
				final int countOfImages = getImagesCountOfGallery(producerID);
				setThumbImage(thumb1, producerID, "0.jpg", countOfImages);
				setThumbImage(thumb2, producerID, "1.jpg", countOfImages);
				setThumbImage(thumb3, producerID, "2.jpg", countOfImages);
				// Forces desc to redraw after the thumbnails have changed visibility.
				desc.invalidate();
			}
			setText(email1, record.get(3));
			setText(phone1, record.get(6));
		} else if (show.equals("odroda")) {
			record = ds.getOdroda(intent.getIntExtra("id", 1));
			// A null row or a null description shows a fixed message and clears name and web
			// instead.
			if (record == null || record.get(1) == null) {
				desc.setText("Požadovaný záznam nie je dostupný");
				name.setText("");
				web.setText("");
			} else {
				name.setText(record.get(0));
				desc.setText(record.get(1));
			}
		}
	}

	/**
	 * Null or empty text returns early, so the view keeps its layout visibility. Only a real value
	 * makes it VISIBLE.
	 */
	private void setText(TextView view, String text) {
		if (text != null && !text.equals(""))
			view.setText(text);
		else
			return;
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * Probes for the first image by opening and immediately closing it. An IOException from open
	 * means no gallery, and both outcomes are logged under the tag "CHYBA".
	 */
	private boolean existsGallery(int id, String directory) {
		AssetManager am = getAssets();
		try {
			am.open("gallery/" + directory + "/" + id + "/0.jpg").close();
			Log.e("CHYBA", "Existuje");
			return true;
		} catch (IOException e) {
			Log.e("CHYBA", "Neexistuje");
			return false;
		}
	}

	private void initGallery(int id, int imageID, int count) {
		Intent intent = new Intent(this, GalleryActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("imageID", imageID);
		intent.putExtra("count", count);
		intent.putExtra("directory", "vyrobcovia");
		startActivity(intent);
	}

	/**
	 * Decodes the asset into the ImageView, makes it visible and attaches a click listener. If the
	 * asset is missing, the IOException is printed and the view is left untouched.
	 */
	private void setThumbImage(ImageView image, int dirID, final String imageName, final int count) {
		AssetManager am = getAssets();
		try {
			BufferedInputStream is = new BufferedInputStream(am.open("gallery/vyrobcovia/" + dirID + "/" + imageName));
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			image.setImageBitmap(bitmap);
			image.setVisibility(View.VISIBLE);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The first character of the name is taken as the image index, so "2.jpg"
					// gives "2" and the gallery opens at imageID 2.
					String id = imageName.substring(0, 1);
					initGallery(producerID, Integer.parseInt(id), count);
				}
			});
			is.close();
		} catch (NullPointerException e0) {
			e0.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	private void fillThumbsGallery(int dirID) {
		thumbsGrid = (GridView) findViewById(R.id.thumbsGriedView);
		ArrayList<ImageView> views = new ArrayList<ImageView>();
		AssetManager am = getAssets();
		try {
			String[] images = am.list("gallery/vyrobcovia/" + dirID);
			int i = 0;
			for (String image : images) {
				if (image.contains("_t")) {
					if (i==3) break;
					i++;
					ImageView imageView = new ImageView(this);
					setThumbImage(imageView, dirID, image, images.length/2);
					views.add(imageView);
				}
			}
			adapter = new ThumbsAdapter(this, views);
			thumbsGrid.setAdapter(adapter);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private int getImagesCountOfGallery(int dirID) {
		int count = 0;
		AssetManager am = getAssets();
		try {
			String[] images = am.list("gallery/vyrobcovia/" + dirID);
			// The count is the number of directory entries minus three, so ten entries give 7. On
			// an IOException, count stays 0.
			count = images.length-3;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handling is delegated entirely to MenuHandler.menu, and its result is returned
		// unchanged.
		return MenuHandler.menu(item, this);
	}
}
