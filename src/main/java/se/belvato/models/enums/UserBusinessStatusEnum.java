/*
 * UserBusinessStatusEnum is the approval state of a user's link to a business entity.
 */
package se.belvato.models.enums;

import se.belvato.services.utils.EnumUtils;

public enum UserBusinessStatusEnum
{
    accepted,
    declined,
    pending; // Waiting for approval;

    /**
     * Passes the caller's default through to EnumUtils.
     */
    public static UserBusinessStatusEnum fromString(final String string, final UserBusinessStatusEnum defaultEnumValue) {
        return (UserBusinessStatusEnum) EnumUtils.fromString(UserBusinessStatusEnum.class, string, defaultEnumValue);
    }
}
