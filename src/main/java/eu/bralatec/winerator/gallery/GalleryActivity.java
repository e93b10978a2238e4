/*
 * Opens a full-screen, title-less pager of gallery images. Intent extras pick the gallery number,
 * the starting image, the page count and the asset directory, and SectionsPagerAdapter passes
 * these on to each ImageFragment page.
 */
package eu.bralatec.winerator.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import eu.bralatec.winerator.R;

public class GalleryActivity extends FragmentActivity {
	SectionsPagerAdapter adapter;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title feature must be removed before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_gallery);
		Intent intent = getIntent();
		// Missing extras fall back to gallery 1, first image 0 and a single page; a missing
		// directory stays null.
		int galleryID = intent.getIntExtra("id", 1);
		int imageID = intent.getIntExtra("imageID", 0);
		int count = intent.getIntExtra("count", 1);
		String directory = intent.getStringExtra("directory");
		adapter = new SectionsPagerAdapter(getSupportFragmentManager(),
				galleryID, count, directory);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		// Jumps to the requested page with smooth scrolling after the adapter is set, so the pager
		// already knows its page count.
		viewPager.setCurrentItem(imageID, true);
	}
}
