/*
 * Resumes a suspended coroutine when a TranslateAnimation finishes, letting moveToTarget wait for
 * the move.
 */
package se.belvato.barcodescanner

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class MoveToTargetAnimationListener(val anim: TranslateAnimation, val continuation: CancellableContinuation<Unit>) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Detaches itself first so the continuation is resumed only once.
        anim.setAnimationListener(null)
        continuation.resume(Unit)
    }

    override fun onAnimationStart(animation: Animation?) {
    }
}
