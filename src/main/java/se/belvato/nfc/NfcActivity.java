package se.belvato.nfc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Handles incoming events via nfc adaptor.
 * It processes the intent immediately and then closes.
 */
public class NfcActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading runs asynchronously, so the activity can finish at once; results reach
        // NfcManager listeners.
        NfcManager.nfcManager().processIntent(this.getIntent());
        setResult(RESULT_OK);
        finish();
    }
}
