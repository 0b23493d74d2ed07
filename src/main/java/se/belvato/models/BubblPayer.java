/*
 * Payer message model, built either from a User or as a placeholder for a guest, and serialized
 * with the shared Jackson writer. Both factories set the bubble_pay_payer type.
 */
package se.belvato.models;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;

import se.belvato.services.core.JacksonObjectMapperConfig;

public class BubblPayer {
	public static final String BUBBL_PAYER = "bubble_pay_payer";
	private static final String TAG = BubblPayer.class.getSimpleName();

	public String firstName;
	public Long id;
	public Boolean isBackgroundUser;
	public String lastName;
	public String picture;
	public String type;

	public static BubblPayer create(User user) {
		BubblPayer bubblPayer = new BubblPayer();
		bubblPayer.type = BUBBL_PAYER;
		bubblPayer.firstName = user.firstName;
		bubblPayer.id = user.id;
		bubblPayer.lastName = user.lastName;

		// picture stays null when the user has no image or the image has no URL.
		if (user.image != null && user.image.url != null) {
			bubblPayer.picture = user.image.url;
		}

		return bubblPayer;
	}

	/**
	 * Guest payers get id 0 and N/A for both names; picture is left null.
	 */
	public static BubblPayer createNotLoggedIn() {
		BubblPayer bubblPayer = new BubblPayer();
		bubblPayer.type = BUBBL_PAYER;
		bubblPayer.firstName = "N/A";
		bubblPayer.id = 0L;
		bubblPayer.lastName = "N/A";

		return bubblPayer;
	}

	/**
	 * Returns null after logging when serialization fails.
	 */
	public String toJson() {
		try {
			return JacksonObjectMapperConfig.objectWriterLocal().writeValueAsString(this);
		} catch (JsonProcessingException e) {
			Log.e(TAG, e.getMessage());
			e.printStackTrace();
			return null;
		}
	}
}
