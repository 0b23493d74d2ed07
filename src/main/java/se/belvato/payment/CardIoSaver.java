/*
 * Wraps card.io scanning and Stripe card tokenization in jdeferred promises. startCardIoActivity
 * launches the scanner, and getCardData pulls the scanned CreditCard out of an Intent carrying
 * card.io's scan-result extra. Callers pass a Stripe Card either to createStripeToken, which only
 * tokenizes, or to saveCard, which tokenizes and then posts the token to the user's card list on
 * the backend. Each Stripe callback resolves or rejects a Deferred, so every call yields one
 * promise.
 */
package se.belvato.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.UUID;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import se.belvato.Constants;
import se.belvato.models.UserCard;
import se.belvato.services.PejUserService;
import se.belvato.services.core.ApiError;
import se.belvato.shared.promise.ActivityPromise;
import se.belvato.shared.promise.ActivityResultTuple;

public class CardIoSaver {

    /**
     * Resolves with the Stripe token, or rejects with the callback exception wrapped by
     * ApiError.create; a fresh random UUID string goes with every request.
     */
    public static Promise<Token, Throwable, Void> createStripeToken(Context context, final Card stripeCard) {
        final Deferred<Token, Throwable, Void> deferred = new DeferredObject<>();
        Stripe stripe = new Stripe(context, Constants.getStripeId(context));
        stripe.createCardToken(stripeCard, UUID.randomUUID().toString(), null, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                deferred.resolve(token);
            }

            @Override
            public void onError(Exception e) {
                deferred.reject(ApiError.create(e));
            }
        });
        return deferred.promise();
    }

    /**
     * Returns null when data is null or has no scan-result extra.
     */
    public static CreditCard getCardData(Intent data) {
        CreditCard scanResult = null;

        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
        }

        return scanResult;
    }

    /**
     * Saves card to backend list via stripe
     */
    public static Promise<UserCard, Throwable, Void> saveCard(Context context, Card stripeCard) {
        // Both steps settle this one deferred. A Stripe error rejects with the wrapped exception
        // and a backend failure rejects with the ApiError from myCardsPost. Success resolves with
        // the card the backend returns.
        final Deferred<UserCard, Throwable, Void> deferred = new DeferredObject<>();
        Stripe stripe = new Stripe(context, Constants.getStripeId(context));

        stripe.createCardToken(stripeCard, UUID.randomUUID().toString(), null, new ApiResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                UserCard postCard = new UserCard();
                // The name is taken from the token, not the input card, so last four digits 4242
                // give "* 4242".
                postCard.name = "* " + token.getCard().getLast4();
                postCard.token = token.getId();

                PejUserService.INSTANCE.myCardsPost(postCard).then(new DoneCallback<UserCard>() {
                    @Override
                    public void onDone(UserCard card) {
                        deferred.resolve(card);
                    }
                }).fail(new FailCallback<ApiError>() {
                    @Override
                    public void onFail(ApiError apiError) {
                        deferred.reject(apiError);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                deferred.reject(ApiError.create(e));
            }
        });

        return deferred.promise();
    }

    /**
     * Asks the scanner for the number and an optional expiry only. Manual entry, the confirmation
     * screen and the logo are suppressed, and no CVV, postal code or holder name is required.
     */
    public static Promise<ActivityResultTuple, Throwable, Void> startCardIoActivity(Activity activity, boolean cameraIsAvailable) {
        Intent scanIntent = new Intent(activity, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);

        // Without a camera, EXTRA_NO_CAMERA is added; otherwise the extra is left out.
        if (!cameraIsAvailable) {
            scanIntent.putExtra(CardIOActivity.EXTRA_NO_CAMERA, true);
        }

        ActivityPromise activityPromiseHandle = ActivityPromise.activityPromiseHandle();
        return activityPromiseHandle.start(activity, scanIntent);
    }
}
