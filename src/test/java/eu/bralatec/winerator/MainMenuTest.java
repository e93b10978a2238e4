package eu.bralatec.winerator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void startShowsNewestNewsOfBundledDatabase() throws Exception {
		MainMenuActivity menu = App.start();

		assertEquals("Nové vína v katalógu", ((TextView) menu.findViewById(R.id.hotNew)).getText().toString());
	}
}
