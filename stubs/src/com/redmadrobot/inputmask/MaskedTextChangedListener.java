// Stands in for com.redmadrobot.inputmask.MaskedTextChangedListener (input-mask 3.x, not on Maven Central): formats
// the field's text with the Mask stand-in after every edit and puts the caret after the last typed character.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.Mask;
import com.redmadrobot.inputmask.model.CaretString;

public class MaskedTextChangedListener implements TextWatcher {
    private final Mask mask;
    private final EditText field;
    private boolean formatting;
    private boolean deleting;
    private int caret;

    public MaskedTextChangedListener(String format, EditText field) {
        this.mask = new Mask(format);
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        deleting = before > 0 && count == 0;
        caret = start + count;
    }

    @Override
    public void afterTextChanged(Editable edit) {
        if (formatting) {
            return;
        }
        CaretString formatted = mask.apply(new CaretString(edit.toString(), caret), !deleting).getFormattedText();
        formatting = true;
        if (!formatted.getString().contentEquals(edit)) {
            edit.replace(0, edit.length(), formatted.getString());
        }
        field.setSelection(Math.min(formatted.getCaretPosition(), field.length()));
        formatting = false;
    }
}
