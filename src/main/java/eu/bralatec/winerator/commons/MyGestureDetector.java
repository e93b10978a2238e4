/*
 * Gesture listener that keeps a WineDetailActivity reference. Its only override, onFling, returns
 * false, so every fling is reported as not consumed.
 */
package eu.bralatec.winerator.commons;

import android.view.GestureDetector;
import android.view.MotionEvent;

import eu.bralatec.winerator.WineDetailActivity;

/**
 * Gesture listener for Wine detail activity; flings are not handled.
 */
public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

	private WineDetailActivity context;
	private static final int SWIPE_MIN_DISTANCE = 150;
	private static final int SWIPE_MAX_OFF_PATH = 300;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;

	public MyGestureDetector(WineDetailActivity context) {
		this.context = context;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
