/*
 * Builds a yes/no alert in Slovak asking whether to leave; the positive button calls
 * finishAffinity on the host activity, and the negative one only dismisses the dialog.
 */
package eu.bralatec.winerator.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks whether to leave the app; yes finishes all its screens.
 */
public class ExitDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("Naozaj chcete ukončiť aplikáciu?")
				.setPositiveButton("Áno",
						new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								// Closes this activity and the ones below it in the task that
								// share its affinity, not only the current screen.
								getActivity().finishAffinity();
							}

						})
				.setNegativeButton("Nie", null);
		return builder.create();
	}

}
