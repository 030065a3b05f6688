package azva.gold.azvaapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a remote image: the spinner runs while the image is fetched and decoded in the
 * background, then the image is set and the spinner hidden.
 */
public class ImageLoader {

	/**
	 * The context is not kept.
	 */
	public ImageLoader(Context context) {
	}

	/**
	 * Call this on the main thread, because the views are touched before and after the fetch.
	 */
	public void DisplayImage(final String url, final ImageView imageView,
			final ProgressBar progressBar) {
		progressBar.setVisibility(View.VISIBLE);
		new AsyncTask<Void, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream is = new URL(url).openStream();
					Bitmap bitmap = BitmapFactory.decodeStream(is);
					is.close();
					return bitmap;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
				// The spinner is hidden even when the fetch or decode fails. In that case the
				// image view keeps what it showed before.
				progressBar.setVisibility(View.GONE);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
