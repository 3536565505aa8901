/*
 * Lists the results of name validation, each carrying the text shown to users; VALID carries an
 * empty message.
 */
package com.pritalor.mattertransference.util.validation;

public enum NameStatus {

    VALID(""),
    TOO_LONG("must be 20 or less characters"),
    EXTRAS("must be all a-z, A-Z, 0-9, and _");

    private String message;
    NameStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

}
