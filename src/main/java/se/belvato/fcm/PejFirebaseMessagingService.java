/*
 * Receives FCM messages. A non-empty data payload goes to MessageParser.handle, while a
 * notification payload is only logged.
 */
package se.belvato.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class PejFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "PejFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Only non-empty data maps reach MessageParser from here.
            Map<String, String> msgData = remoteMessage.getData();

            Log.i(TAG, "Notification msg:" + msgData);


            // Work with the given data
            MessageParser.handle(msgData);
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
