/*
 * Three static boolean checks, each reading an EditText's current text and changing nothing on the
 * view.
 */
package com.velroria.utils;

import android.widget.EditText;

/**
 * Input checks for the sign-in, sign-up and form screens.
 */
public class Validation {

    public static boolean isEmpty(EditText editText) {
        // Trimming first means a field holding only spaces counts as empty.
        return editText.getText().toString().trim().length() == 0;
    }

    /** True when the text is NOT a valid 10-digit mobile number (callers treat true as invalid). */
    public static boolean isContactNo(EditText editText) {
        return !editText.getText().toString().trim().matches("[0-9]{10}");
    }

    /** True when the text holds nothing but dots and blanks. */
    public static boolean isDotOnly(EditText editText) {
        // The text is not trimmed, and an empty field also matches, because * allows zero
        // characters.
        return editText.getText().toString().matches("[.\\s]*");
    }
}
