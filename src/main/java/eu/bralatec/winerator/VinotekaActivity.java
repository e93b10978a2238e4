/*
 * Shows one wine shop record chosen by the intent's id, filling text views from a list of strings
 * whose indexes stand for fields. If the asset gallery for that id exists, up to three thumbnails
 * are shown. Tapping one opens GalleryActivity at that image. Gallery images are read from assets
 * under gallery/vinoteky/<id>/. The image count handed to the gallery is the number of entries in
 * that folder minus three.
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VinotekaActivity extends FragmentActivity {

  TextView city;
  TextView name;
  FlowTextView desc;

  TextView web;
  TextView email1;
  TextView phone1;

  /**
   * Record layout by index as read here: 0 name, 1 description, 2 city, 3 web, 4 email, 7 phone.
   */
  List<String> record = new ArrayList<String>();
  int vinotekaID;
  DynamicImageView thumb1;
  DynamicImageView thumb2;
  DynamicImageView thumb3;

  GridView thumbsGrid;
  ThumbsAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vinoteka);

    name = (TextView) this.findViewById(R.id.vinotekaName);
    desc = (FlowTextView) this.findViewById(R.id.vinotekaDesc);
    desc.setColor(Color.WHITE);

    city = (TextView) this.findViewById(R.id.vinotekaCity);
    web = (TextView) this.findViewById(R.id.vinotekaWeb);
    email1 = (TextView) this.findViewById(R.id.newsEmail1);
    phone1 = (TextView) this.findViewById(R.id.phone1);

    DataSource ds = MainMenuActivity.openDataSource(this);
    // The shop id falls back to 1 when the intent has no "id" extra.
    vinotekaID = getIntent().getIntExtra("id", 1);

    record = ds.getVinoteka(vinotekaID);

    name.setText(record.get(0));
    desc.setText(record.get(1));
    city.setText(record.get(2));
    web.setText(record.get(3));
    email1.setText(record.get(4));
    phone1.setText(record.get(7));

    // Set thumbnails for gallery
    if (existsGallery(vinotekaID, "vinoteky")) {
      thumb1 = (DynamicImageView) this.findViewById(R.id.gallery_image_t_1);
      thumb2 = (DynamicImageView) this.findViewById(R.id.gallery_image_t_2);
      thumb3 = (DynamicImageView) this.findViewById(R.id.gallery_image_t_3);

      // The count is computed once and shared by all three thumbnails, so each opens the gallery
      // with the same total.
      int countOfImages = getImagesCountOfGallery(vinotekaID);
      // A missing thumbnail asset raises an IOException inside setThumbImage, where it is caught
      // and printed; that view keeps its layout visibility.
      setThumbImage(thumb1, vinotekaID, "0.jpg", countOfImages);
      setThumbImage(thumb2, vinotekaID, "1.jpg", countOfImages);
      setThumbImage(thumb3, vinotekaID, "2.jpg", countOfImages);
    }
  }

  /**
   * Checks if gallery exists (if its first image can be opened).
   * 
   * @param id id of gallery
   * @return true if gallery exists
   */
  private boolean existsGallery(int id, String directory) {
    AssetManager am = getAssets();
    try {
      // Opening the asset serves only as an existence check; the stream is closed unread.
      am.open("gallery/" + directory + "/" + id + "/0.jpg").close();
      Log.e("CHYBA", "Existuje");
      return true;
    } catch (IOException e) {
      Log.e("CHYBA", "Neexistuje");
      return false;
    }
  }

  /**
   * Packs the gallery id, start image, image count and asset directory "vinoteky" as extras for
   * GalleryActivity.
   */
  private void initGallery(int id, int imageID, int count) {
    Intent intent = new Intent(this, GalleryActivity.class);
    intent.putExtra("id", id);
    intent.putExtra("imageID", imageID);
    intent.putExtra("count", count);
    intent.putExtra("directory", "vinoteky");
    startActivity(intent);
  }

  /**
   * Set bitmap image to given ImageView.
   * 
   * @param image ImageView which will display image.
   * @param dirID id of gallery where is image placed.
   * @param imageName name of image which will be set in given ImageView
   * @param count count of images in the gallery.
   */
  private void setThumbImage(ImageView image, int dirID, final String imageName, final int count) {
    AssetManager am = getAssets();
    InputStream is;
    try {
      is = new BufferedInputStream(am.open("gallery/vinoteky/" + dirID + "/" + imageName));
      final Bitmap bitmap = BitmapFactory.decodeStream(is);
      image.setImageBitmap(bitmap);
      // The view is made visible only after its bitmap is set, so images that fail to open never
      // show.
      image.setVisibility(View.VISIBLE);
      image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the first character of the file name is parsed as the start index, e.g. "2.jpg"
          // gives 2.
          String id = imageName.substring(0, 1);
          initGallery(vinotekaID, Integer.parseInt(id), count);
        }
      });
      // The stream is closed once decoded; the click listener keeps only the name and count, not
      // the stream.
      is.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void fillThumbsGallery(int dirID) {
    thumbsGrid = (GridView) findViewById(R.id.thumbsGriedView);

    ArrayList<ImageView> views = new ArrayList<ImageView>();
    AssetManager am = getAssets();
    try {
      // Only entries whose names contain "_t" become thumbnails, and the count passed on is half
      // the folder listing, e.g. 10 entries gives 5.
      String[] images = am.list("gallery/vinoteky/" + dirID);
      for (String image : images) {
        if (image.contains("_t")) {
          ImageView imageView = new ImageView(this);
          setThumbImage(imageView, dirID, image, images.length / 2);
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
    AssetManager am = getAssets();
    int count = 0;
    try {
      String[] images = am.list("gallery/vinoteky/" + dirID);
      // The count is the folder's entry count minus three, e.g. 8 entries gives 5; if listing
      // fails it stays 0.
      count = images.length - 3;
    } catch (IOException e) {
      e.printStackTrace();
    }
    return count;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Menu selections are delegated to the shared MenuHandler.
    return MenuHandler.menu(item, this);
  }

}
