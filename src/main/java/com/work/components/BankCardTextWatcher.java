/*
 * Turns an EditText into a grouped card-number field: bind sets numeric input, caps the length and
 * attaches one watcher per field. After each edit the watcher rebuilds the text from its digits
 * alone, writes it back under the formatting flag, and puts the cursor after the same count of
 * digits it followed before.
 */
package com.work.components;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four digits ("6222 0212 3456 7890"). Anything but digits
 * is dropped as it is typed; readers strip the spaces before use.
 */
public class BankCardTextWatcher implements TextWatcher {

    private static final int MAX_DIGITS = 19;

    private final EditText editText;
    /**
     * True while afterTextChanged writes its own result, so the nested callback that the replace
     * triggers returns at once instead of formatting again.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 19 digits plus the 4 spaces between their groups.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + MAX_DIGITS / 4)});
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Digits past the 19th are dropped, and only kept digits left of the cursor count
            // toward its new place.
            if (c >= '0' && c <= '9' && digits.length() < MAX_DIGITS) {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Text that is already in shape is left alone, so the cursor is not moved.
        if (formatted.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // One space comes before every fourth digit after the first group: 5 digits before the
        // cursor give 5 + 4/4 = 6, just past "1234 5", while 4 give 4, which is before the space.
        int newCursor = digitsBeforeCursor + Math.max(0, (digitsBeforeCursor - 1) / 4);
        editText.setSelection(Math.min(newCursor, s.length()));
    }
}
