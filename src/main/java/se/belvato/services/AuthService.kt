/*
 * Adapts a Play services Task to a jdeferred promise, and defines file-private key names for a
 * stored auth token and user id.
 */
package se.belvato.services

import com.google.android.gms.tasks.Task
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import se.belvato.services.core.ApiError

fun <T> taskToPromise(task: Task<T>): Promise<T, Throwable, Void> {
    val deferred = DeferredObject<T, Throwable, Void>()

    // A successful task resolves with its result. Any other completion rejects with it.exception
    // wrapped by ApiError.create.
    task.addOnCompleteListener {
        if (it.isSuccessful) {
            deferred.resolve(it.result)
        } else {
            deferred.reject(ApiError.create(it.exception))
        }
    }

    return deferred.promise()
}

private const val PROPERTY_AUTH_TOKEN_BASIC = "AuthApi.authToken"
private const val PROPERTY_AUTH_TOKEN_ENCRYPTED = "AuthApi.authToken2"
private const val PROPERTY_USER_ID = "AuthApi.userId"
