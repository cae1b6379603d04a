// Stands in for com.redmadrobot.inputmask.helper.Mask (input-mask 3.x, not on Maven Central): a small formatter for
// the same format syntax. In brackets, 0/9 is a required/optional digit, A/a a letter and _/- a letter or digit;
// every other character (braces dropped) is fixed text, taken over from the input when it is typed there.
package com.redmadrobot.inputmask.helper;

import com.redmadrobot.inputmask.model.CaretString;

public class Mask {
    private final String format;

    public Mask(String format) {
        this.format = format;
    }

    public Result apply(CaretString text, boolean autocomplete) {
        String input = text.getString();
        StringBuilder out = new StringBuilder();
        int in = 0;
        int caret = text.getCaretPosition() <= 0 ? 0 : -1;
        boolean inSlot = false;
        for (int f = 0; f < format.length(); f++) {
            char c = format.charAt(f);
            if (c == '[' || c == ']') {
                inSlot = c == '[';
                continue;
            }
            if (c == '{' || c == '}') {
                continue;
            }
            if (!inSlot) {
                if (in < input.length() && input.charAt(in) == c) {
                    in++;
                } else if (in >= input.length() && !autocomplete) {
                    break;
                }
                out.append(c);
            } else {
                while (in < input.length() && !accepts(c, input.charAt(in))) {
                    in++;
                    if (caret < 0 && in >= text.getCaretPosition()) {
                        caret = out.length();
                    }
                }
                if (in >= input.length()) {
                    break;
                }
                out.append(input.charAt(in++));
            }
            if (caret < 0 && in >= text.getCaretPosition()) {
                caret = out.length();
            }
        }
        return new Result(new CaretString(out.toString(), caret < 0 ? out.length() : caret));
    }

    private static boolean accepts(char slot, char ch) {
        switch (slot) {
            case '0':
            case '9':
                return Character.isDigit(ch);
            case 'A':
            case 'a':
                return Character.isLetter(ch);
            default:
                return Character.isLetterOrDigit(ch);
        }
    }

    public static class Result {
        private final CaretString formattedText;

        Result(CaretString formattedText) {
            this.formattedText = formattedText;
        }

        public CaretString getFormattedText() {
            return formattedText;
        }
    }
}
