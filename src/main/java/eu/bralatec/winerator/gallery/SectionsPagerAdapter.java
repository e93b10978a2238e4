/*
 * Supplies one ImageFragment per page to the gallery ViewPager. Each page's arguments hold its
 * position as imageID, plus the gallery number and directory shared by all pages.
 */
package eu.bralatec.winerator.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

	private int galleryID, count;
	private String directory;

	public SectionsPagerAdapter(FragmentManager fm, int galleryID, int count,
			String directory)
	{
		super(fm);
		// galleryID is the gallery folder number passed to every page.
		this.galleryID = galleryID;
		this.count = count;
		this.directory = directory;
	}

	@Override
	public Fragment getItem(int position)
	{
		// FragmentPagerAdapter calls this only when the FragmentManager has no fragment for the
		// position yet. Positions 0 to count - 1 become image numbers, so image files are numbered
		// from 0.
		Fragment fragment = new ImageFragment();
		Bundle args = new Bundle();
		args.putInt("imageID", position);
		args.putInt("galleryID", galleryID);
		args.putString("directory", directory);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public int getCount()
	{
		// The page count is fixed when the adapter is constructed.
		return count;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// The inherited PagerAdapter title is null, so pages have no titles.
		return super.getPageTitle(position);
	}

}
