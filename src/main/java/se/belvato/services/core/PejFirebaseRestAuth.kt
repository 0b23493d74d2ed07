/*
 * Does the same session sync as the Google Play variant, but through the FirebaseRestAuth client.
 * For each user id from PejAuthService, it keeps a matching user, signs out a mismatched one, or
 * signs in with a custom token from the backend. It exposes the resulting user as login and uid
 * streams. The token refresher of the client can be tied to a lifecycle owner through bindTo.
 */
package se.belvato.services.core

import androidx.lifecycle.LifecycleOwner

import com.google.firebase.FirebaseApp
import com.google.firebase.nongmsauth.FirebaseRestAuth
import com.google.firebase.nongmsauth.FirebaseRestAuthUser

import io.reactivex.Observable

import org.jdeferred.DonePipe
import org.jdeferred.FailPipe

import se.belvato.services.PejAuthService
import se.belvato.services.taskToPromise
import se.belvato.services.utils.Optional
import se.belvato.services.utils.PromiseHelper
import se.belvato.services.utils.RxUtilsJava

class PejFirebaseRestAuth(app: FirebaseApp) : PejFirebaseAuthInterface {


    var firebaseRestAuth: FirebaseRestAuth = FirebaseRestAuth.getInstance(app)

    /**
     * Binds the token refresher to the given lifecycle owner.
     * @param lifecycleOwner the lifecycle owner to bind to
     */
    fun bindTo(lifecycleOwner: LifecycleOwner) {
        // The lifecycle owner is handed to the client's token refresher, so refreshing follows
        // that owner's lifecycle.
        firebaseRestAuth.tokenRefresher.bindTo(lifecycleOwner)
    }

    val currentUser: Observable<Optional<FirebaseRestAuthUser>>
        get() {
            return PejAuthService.userId
                    .switchMap { pejUserId ->
                        val firebaseUser = firebaseRestAuth.currentUser
                        val firebaseUserId = firebaseUser?.userId

                        if (firebaseUserId != null) {
                            // A user matches only when its userId equals the id's decimal text,
                            // e.g. "42" for id 42. Any other user is signed out first.
                            if (firebaseUserId == pejUserId.toString()) {
                                return@switchMap Observable.just(Optional.of(firebaseUser))
                            } else {
                                firebaseRestAuth.signOut()
                            }
                        }
                        // An id of 0 gives an empty value with no token request.
                        if (pejUserId == 0L) {
                            return@switchMap Observable.just(Optional.empty())
                        }

                        val promise =
                                PejAuthService.createFirebaseToken()
                                        .then(DonePipe { taskToPromise(firebaseRestAuth.signInWithCustomToken(it.token)) },
                                                PromiseHelper.PassOnFailPipe())
                                        .then(
                                                DonePipe {
                                                    // The user is read back from the client after
                                                    // sign-in, because the sign-in result itself is not
                                                    // used.
                                                    PromiseHelper.resolve(Optional.ofNullable(firebaseRestAuth.currentUser))
                                                },
                                                FailPipe<Throwable, Optional<FirebaseRestAuthUser>,Throwable,Any> { _ -> PromiseHelper.resolve(Optional.empty()) }
                                        )
                        // A failure reaching the last step becomes an empty value rather than an
                        // error. Through switchMap, a newer id drops this pending result.
                        return@switchMap RxUtilsJava.observePromise(promise)
                    }
        }

    override val loggedInObservable: Observable<Boolean>
        get() = currentUser.map { o -> o.isPresent }

    override val userIdObservable: Observable<Optional<String>>
        get() = currentUser
                .map { firebaseUserOptional ->
                    val firebaseUser = firebaseUserOptional.nullable

                    Optional.ofNullable(firebaseUser?.userId)
                }
}
