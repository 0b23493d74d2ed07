/*
 * Small stand-alone helpers for fragments, views and data-binding layouts; they share no state,
 * and the two errorMessage adapters bind one layout attribute on two view types.
 */
package se.belvato.common

import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import se.belvato.models.MenuOptionGroup
import se.belvato.models.MenuOptionItem
import se.belvato.models.inputs.InstantOrderInputItemOption
import se.belvato.models.local.CartItemOption

/**
 * Finds the group by groupId and then the item within that group by id; either can be null when
 * nothing matches, and both are passed on as found.
 */
fun InstantOrderInputItemOption.toCartItemOption(menuOptionGroups: List<MenuOptionGroup>): CartItemOption {
    val foundOptionGroup: MenuOptionGroup? = menuOptionGroups.firstOrNull { item -> item.id == this.groupId }
    val foundOptionItem: MenuOptionItem? =
        foundOptionGroup?.list?.firstOrNull { item -> item.id == this.id }
    return CartItemOption.create(
        foundOptionGroup,
        foundOptionItem,
        this.quantity
    )
}

fun Fragment.getColor(resourceId: Int): Int {
    // From API 23 the overload that takes a theme is called with a null theme.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        resources.getColor(resourceId, null)
    } else {
        resources.getColor(resourceId)
    }
}
/**
 * The animator is returned unstarted, and the caller must start it; with translate left at 0 it
 * moves the view back to its layout position.
 */
fun View.translateAnim(startDelay: Long, duration: Long, isYTrans:Boolean, translate: Float = 0.0f): ObjectAnimator {
    val animation = ObjectAnimator.ofFloat(this,  if(isYTrans) "translationY" else "translationX", translate)
    animation.startDelay = startDelay
    animation.duration = duration

    return animation
}

fun View.getColor(resource: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        context.getColor(resource)
    } else {
        context.resources.getColor(resource)
    }
}

@BindingAdapter("errorMessage")
fun TextInputEditText.setErrorMessage(messageResource: Int) {
    // Any positive resource ID shows that string; 0 or below clears the error.
    if (messageResource > 0) {
        error = context.getString(messageResource)
    } else {
        error = null
    }
}

@BindingAdapter("errorMessage")
fun TextInputLayout.setErrorMessage(messageResource: Int) {
    if (messageResource > 0) {
        error = context.getString(messageResource)
    } else {
        error = null
    }
}

@BindingAdapter("textWithPejDot")
fun TextView.setTextWithPejDot(text: String?) {
    if ((text?.length ?: 0) == 0) {
        this.text = ""
    } else {
        this.text = text
    }
}
