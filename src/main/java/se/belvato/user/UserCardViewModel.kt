/*
 * Wraps one card for a row binding and reports whether its id equals preferredCardId.
 */
package se.belvato.user

import se.belvato.models.UserCard

class UserCardViewModel(
    var userCard: UserCard,
    var preferredCardId: String,
    var profileEventHandler: ProfileEventHandler? = null
) {
    val isPreferred: Boolean
        get() = userCard.id == preferredCardId
}
