/*
 * Shown when a scanned code matches no wine, it asks in Slovak whether to send a photo of the
 * wine; yes starts TakePhotoAndSendActivity from the host activity, no only dismisses.
 * MainMenuTest finds it under the fragment tag "Winerator".
 */
package eu.bralatec.winerator.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import eu.bralatec.winerator.TakePhotoAndSendActivity;

/**
 * Tells that the scanned wine is not known and offers to send its photo.
 */
public class SendPhotoDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Víno sa nenašlo. Chcete nám poslať jeho fotografiu?")
				.setPositiveButton("Áno",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								// The intent carries no extras, so the photo screen gets nothing
								// about the scanned code from here.
								getActivity().startActivity(new Intent(getActivity(),
										TakePhotoAndSendActivity.class));
							}

						})
				.setNegativeButton("Nie", null);
		return builder.create();
	}

}
