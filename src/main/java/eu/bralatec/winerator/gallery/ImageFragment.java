/*
 * Shows one gallery page: it reads its fragment arguments, opens the matching JPEG from the app's
 * assets and puts the decoded bitmap into the ImageView.
 */
package eu.bralatec.winerator.gallery;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import eu.bralatec.winerator.R;

import java.io.BufferedInputStream;
import java.io.IOException;

public class ImageFragment extends Fragment {

	/**
	 * Android recreates fragments through a public no-argument constructor, so this page gets its
	 * data only from getArguments.
	 */
	public ImageFragment()
	{

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_image, container,
				false);
		ImageView image = (ImageView) rootView.findViewById(R.id.imageGallery);
		AssetManager am = getActivity().getAssets();
		BufferedInputStream is;
		// The asset path is "gallery/<directory>/<galleryID>/<imageID>.jpg"; for example,
		// directory "red", gallery 2 and page 0 give "gallery/red/2/0.jpg".
		try
		{

			is = new BufferedInputStream(am.open("gallery/"
					+ getArguments().getString("directory") + "/"
					+ getArguments().getInt("galleryID") + "/"
					+ getArguments().getInt("imageID") + ".jpg"));
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			image.setImageBitmap(bitmap);
			is.close();

		}
		catch (IOException e)
		{
			// A missing or unreadable file only prints the stack trace, and the page is still
			// returned with an empty ImageView.
			e.printStackTrace();
		}
		return rootView;
	}

}
