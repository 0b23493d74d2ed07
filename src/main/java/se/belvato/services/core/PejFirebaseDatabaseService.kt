package se.belvato.services.core

import com.google.firebase.database.FirebaseDatabase

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

import se.belvato.services.utils.Optional

object PejFirebaseDatabaseService {

    private var firebaseRtdb: FirebaseDatabase? = null

    /**
     * Get an observable providing the rtdb service that needs to be authenticated.
     *
     * @return an observable providing the authenticated firebase rtdb, or empty when not logged in
     */
    @JvmStatic
    fun firebaseRtdbAuthed(): Observable<Optional<FirebaseDatabase>> {
        // This emits again on every login-state change. Each true maps to the same cached database
        // instance.
        return PejFirebaseAuthService.loggedInObservable
                .map {
                    if (it) Optional.of(firebaseRtdb())
                    else Optional.empty()
                }
    }

    /**
     * Lazily creates the realtime database for the Firebase app.
     *
     * @return the firebase database associated with the project
     */
    @JvmStatic
    fun firebaseRtdb(): FirebaseDatabase {
        // The database is created once from the shared Firebase app. The first call builds that
        // app, so its settings must already be set.
        if (firebaseRtdb == null) {
            synchronized(this) {
                if (firebaseRtdb == null) {
                    firebaseRtdb = FirebaseDatabase.getInstance(PejFirebaseService.app())
                }
            }
        }
        return firebaseRtdb!!
    }
}
