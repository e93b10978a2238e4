/*
 * Shows the fixed about screen from its layout and gives it the shared main options menu, whose
 * item taps go to MenuHandler.
 */
package eu.bralatec.winerator;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import eu.bralatec.winerator.commons.MenuHandler;

/**
 * A text about the app.
 */
public class AboutActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The result is whatever MenuHandler returns, the same handler FindVinotekaActivity uses
		// for this menu.
		return MenuHandler.menu(item, this);
	}

}
