package com.drararex.AIX.view.customComponents.maskedEdittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for dates that puts typed digits into a mask, "##/##/####" unless the layout gives
 * app:mask: each '#' takes one digit and the other characters are filled in as the user types.
 * Text set whole (setText of a formatted date or of the "DD/MM/YYYY" hint) is left as it is.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private String mask = "##/##/####";
    private boolean selfChange = false;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            String fromLayout = attrs.getAttributeValue(APP_NS, "mask");
            if (fromLayout != null && !fromLayout.isEmpty()) {
                mask = fromLayout;
            }
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            private boolean typed;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a few characters at a time count as typing; whole texts are set by code.
                typed = count <= 1 && before <= 1;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfChange || !typed) {
                    return;
                }
                String formatted = applyMask(s.toString());
                if (!formatted.equals(s.toString())) {
                    selfChange = true;
                    s.replace(0, s.length(), formatted);
                    selfChange = false;
                }
            }
        });
    }

    /** The typed digits placed into the mask, cut where the digits run out. */
    String applyMask(String text) {
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }
}
