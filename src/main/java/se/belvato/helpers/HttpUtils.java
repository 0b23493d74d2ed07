/*
 * Downloads one tutorial video file from a storage base URL into the app's files directory, with
 * the file name and base URL taken from string resources. A single static Deferred is shared, so
 * repeated callers get the same promise. A new attempt starts only when there is no promise yet or
 * the last one was rejected. A file already on disk resolves at once with null. Otherwise OkHttp
 * runs the request asynchronously, and its callback writes the body to disk, then resolves with
 * the Response or rejects with the IOException.
 */
package se.belvato.helpers;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.evvinor.pej.R;

public class HttpUtils {
	/**
	 * Shared between calls; after success it stays resolved, so the file is not fetched again in
	 * this process.
	 */
	public static Deferred downloadVideoPromise;

	/**
	 * Download file from URL and write to device memory.
	 * Do not download them multiple times if not needed by caching it.
	 */
	public static Promise downloadFileToStorage(Context context) {

		// A rejected promise is replaced, so a failed download is retried on the next call.
		if (downloadVideoPromise == null || downloadVideoPromise.isRejected()) {
			downloadVideoPromise = new DeferredObject();

			final String fileName = context.getString(R.string.url_confirm_at_counter_tutorial_file_name);
			File outputFile = new File(context.getFilesDir(), fileName);
			String path = context.getString(R.string.url_pej_storage);
			String staticUrl = path + context.getString(R.string.url_confirm_at_counter_tutorial_file_name);

			if (outputFile.exists()) {
				downloadVideoPromise.resolve(null);
			} else {
				Request request = new Request.Builder()
						.url(staticUrl)
						.get()
						.build();

				OkHttpClient client = new OkHttpClient();
				client.newCall(request).enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						downloadVideoPromise.reject(e);
					}

					@Override
					public void onResponse(Call call, final Response response) throws IOException {

						File outputFile = new File(context.getFilesDir(), fileName);
						BufferedSource source;
						BufferedSink sink = null;
						try {
							if (!response.isSuccessful()) {
								throw new IOException("Unexpected response code " + response.code());
							}
							source = response.body().source();
							sink = Okio.buffer(Okio.sink(outputFile));
							sink.writeAll(source);
							sink.close();
							// Clearing sink after a successful close tells the catch block that
							// only a half-written file needs closing and deleting.
							sink = null;
							downloadVideoPromise.resolve(response);
						} catch (IOException e) {
							e.printStackTrace();
							if (sink != null) {
								try {
									sink.close();
								} catch (IOException ignored) {
								}
								// Removing the partial file stops the exists() check from treating
								// it as a finished download later.
								outputFile.delete();
							}
							downloadVideoPromise.reject(e);
						} finally {
							// The body is closed on every path so the connection is released.
							response.body().close();
						}
					}
				});
			}
		}

		return downloadVideoPromise.promise();
	}
}
