/*
 * A numeric EditText for a six-digit SMS code. One TextWatcher reports each edit to the single
 * listener. It calls onComplete when the text reaches exactly six characters and onInput for any
 * other length.
 */
package com.jalredex.zouzoubu.widgets.verifytextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a six-digit SMS code, its digits spread out. The listener hears every change
 * (onInput) and the code once all six digits are typed (onComplete).
 */
public class VerificationCodeInputZZBView extends AppCompatEditText {

    public static final int LENGTH = 6;

    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private OnInputListener listener;

    public VerificationCodeInputZZBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at six characters, so pasted longer text is cut and
        // onComplete still receives exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        // A spacing of 1 em gives each digit roughly a character's width of gap, spreading the
        // code across the field.
        setLetterSpacing(1f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not reported later, even if the text is
                // already complete.
                if (listener == null) {
                    return;
                }
                // Deleting one digit from a full code leaves five and calls onInput. Typing it
                // again calls onComplete a second time, so a listener may hear several
                // completions.
                if (s.length() == LENGTH) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onInput();
                }
            }
        });
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops all reports.
     */
    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }
}
