package se.belvato.payment;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.Stripe;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmPaymentIntentParams;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.Token;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow at the hand-over to Stripe's service, which can't be reached here: it keeps what the app hands to the
 * SDK's network calls and answers as an unreachable service does. Use with
 * {@code @Config(instrumentedPackages = "com.stripe.android", shadows = StripeHandOver.class)}.
 */
@Implements(Stripe.class)
public class StripeHandOver {
    public static ConfirmPaymentIntentParams confirmed;
    public static Card tokenized;

    @Implementation
    protected PaymentIntent confirmPaymentIntentSynchronous(ConfirmPaymentIntentParams params, String idempotencyKey) throws APIConnectionException {
        confirmed = params;
        throw new APIConnectionException("api.stripe.com can't be reached", null);
    }

    @Implementation
    protected void createCardToken(Card card, String idempotencyKey, String stripeAccountId, ApiResultCallback<? super Token> callback) {
        tokenized = card;
        callback.onError(new APIConnectionException("api.stripe.com can't be reached", null));
    }
}
