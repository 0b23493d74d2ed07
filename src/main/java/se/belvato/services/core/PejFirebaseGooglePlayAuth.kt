/*
 * Keeps the Firebase Auth session of the given app in step with the user id emitted by
 * PejAuthService. For each emitted id, it reuses a signed-in user whose uid matches and signs out
 * one that does not. Otherwise it signs in with a custom token from the backend. The login flag
 * and uid streams are both mapped from that result. Each property access builds a new stream.
 */
package se.belvato.services.core

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

import io.reactivex.Observable

import org.jdeferred.DonePipe
import org.jdeferred.FailPipe

import se.belvato.services.PejAuthService
import se.belvato.services.taskToPromise
import se.belvato.services.utils.Optional
import se.belvato.services.utils.PromiseHelper
import se.belvato.services.utils.RxUtilsJava

class PejFirebaseGooglePlayAuth(app: FirebaseApp) : PejFirebaseAuthInterface {

    var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance(app)

    val currentUser: Observable<Optional<FirebaseUser>>
        get() = PejAuthService.userId
                .switchMap { pejUserId ->
                    val firebaseUser = firebaseAuth.currentUser
                    val firebaseUserId = firebaseUser?.uid

                    if (firebaseUserId != null) {
                        // The uid is compared with the id's decimal text, so id 42 matches uid
                        // "42". Any other uid is signed out before going on.
                        if (firebaseUserId == pejUserId.toString()) {
                            return@switchMap Observable.just(Optional.of(firebaseUser))
                        } else {
                            firebaseAuth.signOut()
                        }
                    }
                    // An id of 0 yields an empty value without asking for a token, after any
                    // mismatched user has been signed out.
                    if (pejUserId == 0L) {
                        return@switchMap Observable.just(Optional.empty())
                    }

                    // A failure reaching the second step resolves to an empty value instead of an
                    // error, so subscribers see a logged-out state.
                    val promise =
                            PejAuthService.createFirebaseToken()
                                    .then(DonePipe { taskToPromise(firebaseAuth.signInWithCustomToken(it.token)) },
                                            PromiseHelper.PassOnFailPipe())
                                    .then(
                                            DonePipe { authResult ->
                                                PromiseHelper.resolve(Optional.ofNullable(authResult.user))
                                            },
                                            FailPipe<Throwable, Optional<FirebaseUser>, Throwable, Any>
                                             { PromiseHelper.resolve(Optional.empty()) }
                                    )
                    // Through switchMap, a new id replaces the pending sign-in result of the
                    // previous one.
                    return@switchMap RxUtilsJava.observePromise(promise)
                }

    override val loggedInObservable: Observable<Boolean>
        get() = currentUser.map { o -> o.isPresent }

    override val userIdObservable: Observable<Optional<String>>
        get() = currentUser
                .map { firebaseUserOptional ->
                    val firebaseUser = firebaseUserOptional.nullable

                    Optional.ofNullable(firebaseUser?.uid)
                }
}
