package com.zalvezo.diy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches an image off the main thread and shows it in the ImageView, then hides the progress
 * bar. When the fetch or the decode fails, the view keeps what it had.
 */
public class ImageDownloader {

	public void download(String src, ImageView imageView, ProgressBar progBar) {
		new BitmapDownloaderTask(imageView, progBar).execute(src);
	}

	private static class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private final ImageView imageView;
		private final ProgressBar progBar;

		BitmapDownloaderTask(ImageView imageView, ProgressBar progBar) {
			this.imageView = imageView;
			this.progBar = progBar;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			try {
				InputStream in = new URL(params[0]).openStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
			progBar.setVisibility(View.GONE);
		}
	}
}
