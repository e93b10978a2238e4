/*
 * Opens the camera for a photo saved to a date-named JPEG in a Winerator folder under the public
 * Pictures directory, then offers an email chooser with that file attached. onCreate builds the
 * target URI and starts the capture for a result. On RESULT_OK for its own request code,
 * onActivityResult calls sendEmail and then shows the confirmation text. sendEmail rebuilds the
 * URI rather than keeping it, so it names the same file only when both calls fall on the same day.
 */
package eu.bralatec.winerator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import eu.bralatec.winerator.commons.MenuHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TakePhotoAndSendActivity extends FragmentActivity {

  /**
   * Request code checked in onActivityResult to recognise the camera's reply.
   */
  private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
  public static final int MEDIA_TYPE_IMAGE = 1;

  private TextView mInfoText;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_send_photo);

    mInfoText = (TextView) findViewById(R.id.producerName);

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // fileUri is null when external storage is not mounted.
    Uri fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
    startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only the capture request returning RESULT_OK sends mail and updates the text; a cancelled
    // capture leaves the screen as it was.
    if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        sendEmail("photos@wine-app.example");
        mInfoText.setText(getString(R.string.oznam));
      }
    }
  }

  /**
   * Sends email with current taken photo to specified email address.
   * 
   * @param recipient Email address, where the message is going to be sent.
   */
  private void sendEmail(String recipient) {   
    try {
      String subject = getString(R.string.emailSubject);
      String text = getString(R.string.emailText);
      // The file name comes from today's date, so every photo taken on one day maps to the same
      // Pictures/Winerator/<yyyy-MM-dd>.jpg.
      Uri uri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);

      final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
      // The type message/rfc822 limits the chooser to apps that handle email messages.
      emailIntent.setType("message/rfc822");
      emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { recipient });
      emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
      emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
      // With no URI the message goes out with subject and text but no attachment.
      if (uri != null) {
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
      }
      // The chooser lets the user pick which mail app handles the send intent.
      Intent mailer = Intent.createChooser(emailIntent, getString(R.string.emailSendVia));
      startActivity(mailer);

    } catch (Throwable t) {
      // Any failure while building or starting the intent is caught and shown to the user in a
      // long toast.
      Toast
          .makeText(this, "Request failed try again: " + t.toString(), Toast.LENGTH_LONG).show();
    }
  }


  /**
   * Create a file Uri for saving an image
   */
  private static Uri getOutputMediaFileUri(int type) {
    File file = getOutputMediaFile(type);
    // A null file from getOutputMediaFile passes through as a null URI.
    return file == null ? null : Uri.fromFile(file);
  }

  /**
   * Create a File for saving an image
   */
  private static File getOutputMediaFile(int type) {
    File mediaStorageDir = null;
    String os = Environment.getExternalStorageState();

    // A directory is produced only while external storage is mounted; otherwise the state string
    // is logged and null returned.
    if (Environment.MEDIA_MOUNTED.equals(os)) {
      mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "Winerator");

      // Create the storage directory if it does not exist
      if (!mediaStorageDir.exists()) {
        // Creates the Winerator folder and any missing parents on first use.
        mediaStorageDir.mkdirs();
      }
    } else {
      Log.d(TakePhotoAndSendActivity.class.getSimpleName(), os);
      return null;
    }

    // Create a media file name
    File mediaFile = null;
    // Only MEDIA_TYPE_IMAGE yields a file; any other type gives null.
    if (type == MEDIA_TYPE_IMAGE) {
      // The stamp has day precision and no time part.
      String timeStamp = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
          .format(new Date().getTime());
      String mImageName = mediaStorageDir.getPath() + File.separator + timeStamp + ".jpg";
      mediaFile = new File(mImageName);
    } else {
      return null;
    }

    return mediaFile;
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return MenuHandler.menu(item, this);
  }


}
