/*
 * Hands a grid the ready ImageViews it was given, one per position, with the position as the item
 * id.
 */
package eu.bralatec.winerator.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Serves ready thumbnail views to a grid.
 */
public class ThumbsAdapter extends BaseAdapter {

	/**
	 * Stored as passed, not copied, so the adapter shows whatever the caller's list holds.
	 */
	private ArrayList<ImageView> views;

	public ThumbsAdapter(Context context, ArrayList<ImageView> views)
	{
		this.views = views;
	}

	@Override
	public int getCount()
	{
		return views.size();
	}

	@Override
	public Object getItem(int position)
	{
		return views.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// convertView is ignored and the same view object comes back for a position each time.
		return views.get(position);
	}

}
