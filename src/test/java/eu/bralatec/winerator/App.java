package eu.bralatec.winerator;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Plays the device for the tests and the launcher: starts screens and runs their background
 * tasks to the end.
 */
public class App {

	static PausedExecutorService tasks;

	/** Starts the manifest's launcher activity and lets its database loader and news download finish. */
	static MainMenuActivity start() throws Exception {
		MainMenuActivity activity = launch();
		finishTasks();
		return activity;
	}

	/** Starts the launcher activity in a new process: no database is open and its tasks wait for finishTasks. */
	static MainMenuActivity launch() throws Exception {
		MainMenuActivity.ds = null;
		tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends FragmentActivity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(FragmentActivity.class);
		return (MainMenuActivity) Robolectric.buildActivity(main, launch).setup().get();
	}

	static void finishTasks() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.runAll() > 0);
	}

	/** Opens the screen that activity last started, as the system would. */
	static <T extends FragmentActivity> T next(FragmentActivity activity, Class<T> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (!intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent);
		}
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		finishTasks();
		return screen.get();
	}

	/** Picks text from the suggestions of field, as a tap on it in the drop-down does. */
	static void pick(AutoCompleteTextView field, String text) {
		ListAdapter suggestions = field.getAdapter();
		for (int i = 0; i < suggestions.getCount(); i++) {
			if (suggestions.getItem(i).equals(text)) {
				ListView dropDown = new ListView(field.getContext());
				dropDown.setAdapter(suggestions);
				field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
				return;
			}
		}
		throw new AssertionError("no suggestion " + text);
	}

	/** Opens the detail of wine id, as a tap on it in a list does. */
	static WineDetailActivity wine(int id) {
		WineDetailActivity detail = Robolectric.buildActivity(WineDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WineDetailActivity.class).putExtra("id", id)).setup().get();
		finishTasks();
		return detail;
	}

	/** The view of the wine detail page that the pager shows. */
	static View page(WineDetailActivity detail) {
		ViewPager pager = (ViewPager) detail.findViewById(R.id.wine_detail_pager);
		return detail.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.wine_detail_pager + ":" + pager.getCurrentItem()).getView();
	}

	/** The rows of a list as its adapter fills them: the texts of the given views, joined by " | ". */
	static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder texts = new StringBuilder();
			for (int id : ids) {
				texts.append(texts.length() > 0 ? " | " : "").append(text(row, id));
			}
			rows.add(texts.toString());
		}
		return rows;
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Presses a button of the dialog shown last. */
	static void press(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Texts of the visible TextViews (Buttons among them) under view, in layout order. */
	static void texts(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
