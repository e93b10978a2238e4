/*
 * Gives a ViewPager one new WineDetailFragment per position, handing the position over as
 * "winePos". The page count comes from the wine count of the data source shared through
 * MainMenuActivity.
 */
package eu.bralatec.winerator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Class that make pages From fragments.
 * */
public class WineDetailPagerAdapter extends FragmentPagerAdapter {

	FragmentActivity activity;

	public WineDetailPagerAdapter(FragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new WineDetailFragment();

		Bundle args = new Bundle();
		args.putInt("winePos", position);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public int getCount() {
		return MainMenuActivity.ds.getWinesCount();
	}
}
