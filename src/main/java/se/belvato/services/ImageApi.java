/*
 * Uploads a local file as an image in two steps and reports the object name the server assigned.
 * signedUpload asks the authenticated API for an upload target, passing the media subtype as the
 * extension, then sends the file with OkHttp to the returned URL using the returned HTTP method.
 * Only when both steps succeed does the returned promise resolve to a ServingImage carrying the
 * objectName from the first response, and the first ApiError from either step rejects it. A single
 * shared instance from imageService holds the OkHttp client and the Retrofit service.
 */
package se.belvato.services;

import android.net.Uri;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jdeferred.DeferredManager;
import org.jdeferred.DonePipe;
import org.jdeferred.FailPipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DefaultDeferredManager;
import org.jdeferred.multiple.MultipleResults;
import org.jdeferred.multiple.OneReject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import se.belvato.models.responses.SignedUrlResponse;
import se.belvato.models.shared.ServingImage;
import se.belvato.services.core.ApiError;
import se.belvato.services.core.Connection;
import se.belvato.services.utils.PromiseHelper;

public class ImageApi {
	/**
	 * volatile makes the double-checked lock in imageService publish a fully built instance to
	 * other threads.
	 */
	private static volatile ImageApi instance;

	public static ImageApi imageService() {
		if (instance == null) {
			synchronized(ImageApi.class) {
				if (instance == null) {
					instance = new ImageApi();
				}
			}
		}

		return instance;
	}

	// signed upload

	private OkHttpClient client = new OkHttpClient();

	public Promise<ServingImage, ApiError, Void> signedUpload(Uri uri, final MediaType type) {
		return signedUpload(new File(uri.getPath()), type);
	}

	public Promise<ServingImage, ApiError, Void> signedUpload(final File file, final MediaType type) {
		DeferredManager deferredManager = new DefaultDeferredManager();

		// Only the subtype is sent, e.g. image/png sends ext=png.
		final Promise<SignedUrlResponse, ApiError, Void> url =
			PromiseHelper.callToPromiseApi(service.signedUrl(type.subtype()));

		Promise<ResponseBody, ApiError, Void> upload =
			url.then(new DonePipe<SignedUrlResponse, ResponseBody, ApiError, Void>() {
				@Override
				public Promise<ResponseBody, ApiError, Void> pipeDone(SignedUrlResponse result) {
					RequestBody body = RequestBody.create(type, file);
					Request request = new Request.Builder()
						.url(result.uploadUrl)
						.method(result.method, body)
						.build();
					okhttp3.Call call = client.newCall(request);
					return PromiseHelper.callToPromise(call);
				}
			});

		Promise<ServingImage, ApiError, Void> image =
			deferredManager.when(url, upload).then(new DonePipe<MultipleResults, ServingImage, ApiError, Void>() {
				@Override
				public Promise<ServingImage, ApiError, Void> pipeDone(MultipleResults results) {
					SignedUrlResponse urlRes = (SignedUrlResponse) results.get(0).getResult();
					ServingImage servingImage = new ServingImage();
					servingImage.objectName = urlRes.objectName;
					return PromiseHelper.resolve(servingImage);
				}
			}, new FailPipe<OneReject, ServingImage, ApiError, Void>() {
				@Override
				public Promise<ServingImage, ApiError, Void> pipeFail(OneReject result) {
					ApiError error = (ApiError) result.getReject();

					return PromiseHelper.reject(error);
				}
			});

		return image;
	}

	// service

	private final Resources service = Connection.INSTANCE.getRfAuthed().create(Resources.class);

	protected interface Resources {
		@GET("images/signedUrl")
		Call<SignedUrlResponse> signedUrl(@Query("ext") String extension);
	}

	/**
	 * Private, so instances come only from imageService.
	 */
	private ImageApi() {
	}
}
