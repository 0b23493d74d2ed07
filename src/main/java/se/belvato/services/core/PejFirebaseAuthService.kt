/*
 * Holds one shared Firebase auth implementation and forwards its login and user id streams. The
 * implementation is chosen on first use from the REST-auth flag of PejFirebaseService, so that
 * flag must be set before the first call.
 */
package se.belvato.services.core

import io.reactivex.Observable

import se.belvato.services.utils.Optional

object PejFirebaseAuthService {
    @Suppress("ObjectPropertyName")
    private var auth: PejFirebaseAuthInterface? = null

    fun auth(): PejFirebaseAuthInterface {
        if (auth == null) {
            synchronized(this) {
                if (auth == null) {
                    // Both variants are built on PejFirebaseService.app(), so its settings must
                    // already be in place.
                    auth = if (PejFirebaseService.useRestAuth) {
                        PejFirebaseRestAuth(PejFirebaseService.app())
                    } else {
                        PejFirebaseGooglePlayAuth(PejFirebaseService.app())
                    }
                }
            }
        }
        return auth!!
    }


    val loggedInObservable: Observable<Boolean>
        get() = auth().loggedInObservable

    val userIdObservable: Observable<Optional<String>>
        get() = auth().userIdObservable

}
