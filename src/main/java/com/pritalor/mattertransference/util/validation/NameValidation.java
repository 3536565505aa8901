/*
 * Checks characters before length, so an overlong name with bad characters reports EXTRAS; an
 * empty name also fails.
 */
package com.pritalor.mattertransference.util.validation;

public class NameValidation {

    public static NameStatus inspect(String name) {
        if (!name.matches("^[a-zA-Z0-9\\_]+$")) {
            return NameStatus.EXTRAS;
        }
        if (name.length() > 20) {
            return NameStatus.TOO_LONG;
        }
        return NameStatus.VALID;
    }

}
