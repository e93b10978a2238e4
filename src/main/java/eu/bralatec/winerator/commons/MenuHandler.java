package eu.bralatec.winerator.commons;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import eu.bralatec.winerator.AboutActivity;
import eu.bralatec.winerator.MainMenuActivity;
import eu.bralatec.winerator.R;
import eu.bralatec.winerator.ShowWineListActivity;
import eu.bralatec.winerator.dialogs.ExitDialog;

/**
 * Class that handle onCLickListeners of MenuItem elements.
 * 
 */
public class MenuHandler {

	/**
	 * Function receive MenuItem element and context where it was created and
	 * create intents to all activities that were called.
	 * 
	 * @param item
	 *            - MenuItem
	 * @param context
	 *            - FragmentActivity context
	 * @return true if the item was handled here, otherwise the result of the
	 *         activity's own handling
	 */
	public static boolean menu(MenuItem item, FragmentActivity context) {

		// Handled items open an activity or dialog and return true. Any other id is passed to the
		// activity's own onOptionsItemSelected, and its result is returned.
		switch (item.getItemId()) {

		case R.id.favourites:
			Intent favouriteActivity = new Intent(context, ShowWineListActivity.class);
			// Passes "favourites" as the "show" extra, so ShowWineListActivity opens with that
			// value.
			favouriteActivity.putExtra("show", "favourites");
			context.startActivity(favouriteActivity);
			break;

		case R.id.info:
			Intent infoAct = new Intent(context, AboutActivity.class);
			context.startActivity(infoAct);
			break;

		case R.id.home:
			Intent mainMenu = new Intent(context, MainMenuActivity.class);
			context.startActivity(mainMenu);
			break;

		case R.id.exit:
			ExitDialog ed = new ExitDialog();
			ed.show(context.getSupportFragmentManager(), "Winerator");
			break;

		case R.id.fb:
			try {
				// getApplicationInfo throws NameNotFoundException when the Facebook app is not
				// installed. The catch then opens the web page in a browser instead.
				context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
				Intent appFb = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
				context.startActivity(appFb);
			} catch (PackageManager.NameNotFoundException e) {
				Intent fb = new Intent(Intent.ACTION_VIEW);
				fb.setData(Uri.parse("https://www.facebook.com/pages/ExamplePage/100000000000000"));
				context.startActivity(fb);
			}
			break;

		case R.id.twit:
			try {
				// Catching any Exception sends both a missing Twitter app and a failure to start
				// its activity to the web profile.
				context.getPackageManager().getPackageInfo("com.twitter.android", 0);
				Intent itwit = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000000"));
				itwit.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(itwit);
			} catch (Exception e) {
				Intent itwit = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleAccount"));
				context.startActivity(itwit);
			}
			break;

		default:
			return context.onOptionsItemSelected(item);
		}

		return true;
	}

}
