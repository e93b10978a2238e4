package eu.bralatec.winerator.commons;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter which is used to filtring TextView in gallery of wines.
 */
public class WinesArrayAdapter extends ArrayAdapter<String> {

	private List<String> mObjects;
	private final Object mLock = new Object();
	private ArrayList<String> mOriginalValues;
	private HRArrayFilter mFilter;

	public WinesArrayAdapter(Context context, int resource, List<String> objects) {
		super(context, resource, objects);
		// Keeps the passed list as the unfiltered source. The cast requires callers to pass an
		// ArrayList.
		mOriginalValues = (ArrayList<String>) objects;
		mObjects = objects;
	}

	/** The list shows mObjects, which the filter replaces with its result. */
	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public String getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public Filter getFilter() {
		// One filter is created on first use and reused for every later query.
		if (mFilter == null) {
			mFilter = new HRArrayFilter();
		}
		return mFilter;
	}

	/**
	 * Class which filter iterates over list of wines and prepare filtered list.
	 * Filter text is compared with wine name and all its words.
	 */
	private class HRArrayFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// mObjects is copied only when no source list exists yet.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<String>(mObjects);
				}
			}

			// A null or empty query returns a copy of every value, so the result never shares the
			// source list.
			if (prefix == null || prefix.length() == 0) {
				synchronized (mLock) {
					ArrayList<String> list = new ArrayList<String>(mOriginalValues);
					results.values = list;
					results.count = list.size();
				}
			} else {
				String prefixString = prefix.toString().toLowerCase();

				ArrayList<String> values = mOriginalValues;
				int count = values.size();

				ArrayList<String> newValues = new ArrayList<String>(count);
				ArrayList<String> tmpValues = new ArrayList<String>();

				for (int i = 0; i < count; i++) {
					String value = values.get(i);
					// Both value and query are lowercased, so matching ignores case.
					String valueText = value.toLowerCase();
					String valueTextNoPalatals = toNoPalatals(valueText);
					String prefixStringNoPalatals = toNoPalatals(prefixString);

					// firstly check if string which should be filtred
					// starts with actual text english or slovak
					if (valueText.startsWith(prefixString) || valueTextNoPalatals.startsWith(prefixStringNoPalatals)) {
						newValues.add(value);
					} else {
						// Words are split on single spaces and compared with the lowercased query
						// without accent folding. So "sauv" matches "Cabernet Sauvignon" here.
						String[] words = valueText.split(" ");
						for (String word : words) {
							// if not if checked if any word in string
							// starts with filtered string
							if (word.startsWith(prefixString)) {
								newValues.add(value);
								break;
							}
						}
					}
				}

				results.values = newValues;
				results.count = newValues.size();
			}

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// noinspection unchecked
			mObjects = (List<String>) results.values;
			// An empty result invalidates the data set, while a non-empty result only reports a
			// change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

		/**
		 * Runs on lowercased text, so only the lowercase replacements take effect. Letters not
		 * listed keep their accents.
		 */
		private String toNoPalatals(String original) {
			return original.replace("Č", "C").replace("Ć", "C").replace("Š ", "S").replace("Đ", "D").replace("Ž", "Z")
					.replace("č", "c").replace("ć", "c").replace("š", "s").replace("đ", "d").replace("ž", "z");
		}
	}
}
