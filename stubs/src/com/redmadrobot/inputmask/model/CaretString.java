// Stands in for com.redmadrobot.inputmask.model.CaretString (input-mask 3.x, not on Maven Central).
package com.redmadrobot.inputmask.model;

public class CaretString {
    private final String string;
    private final int caretPosition;

    public CaretString(String string, int caretPosition) {
        this.string = string;
        this.caretPosition = caretPosition;
    }

    public String getString() {
        return string;
    }

    public int getCaretPosition() {
        return caretPosition;
    }
}
