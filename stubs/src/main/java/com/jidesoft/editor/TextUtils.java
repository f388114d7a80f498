/*
 * Replaces JIDE's com.jidesoft.editor.TextUtils, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

/**
 * Text helpers of the code editor.
 */
public class TextUtils {

    private TextUtils() {
    }

    /** Blank text as wide as count tabs: tab characters, or spaces when tabs are replaced. */
    public static String createWhiteSpace(int count, int tabSize, boolean replaceTabWithSpace) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (replaceTabWithSpace) {
                for (int s = 0; s < tabSize; s++) {
                    text.append(' ');
                }
            }
            else {
                text.append('\t');
            }
        }
        return text.toString();
    }
}
