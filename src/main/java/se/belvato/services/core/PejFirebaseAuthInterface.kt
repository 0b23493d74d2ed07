/*
 * Exposes the Firebase signed-in state and user id as streams.
 */
package se.belvato.services.core

import io.reactivex.Observable

import se.belvato.services.utils.Optional

interface PejFirebaseAuthInterface {
    val loggedInObservable: Observable<Boolean>
    val userIdObservable: Observable<Optional<String>>
}
