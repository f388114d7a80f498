package ui.utils.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ui.utils.StringUtils2;

// Document that accepts only the allowed characters, up to a maximum length.
class CharFilterDocument extends PlainDocument {

    private String allowedChars = null;
    private int maxLength = Integer.MAX_VALUE;

    CharFilterDocument(String allowedChars, int maxLength) {
        this.allowedChars = allowedChars;
        this.maxLength = maxLength;
    }

    @Override
    public void insertString(int offset, String string, AttributeSet attr) throws BadLocationException {

        // Null or empty input inserts nothing and raises no error.
        if (string == null || string.isEmpty() ) {
            return;
        }

        // With no valid filter set and no length cap, the text is passed through unchanged.
        if (!StringUtils2.isValid(this.allowedChars) && this.maxLength == Integer.MAX_VALUE) {
            super.insertString(offset, string, attr);
            return;
        }

        if (string.length() > 1){
            // counts only the characters actually inserted, so rejected ones leave no gap
            int inserted = 0;
            for (int i = 0; i < string.length(); i++) {
                // Each kept character goes at offset plus the count kept so far. With offset 2 and
                // max 4, "a1b" under letters-only inserts "a" at 2 and "b" at 3.
                if ((this.allowedChars == null || this.allowedChars.indexOf(string.charAt(i)) != -1)	&& (getLength()<this.maxLength)) {
                    super.insertString(offset + inserted, string.substring(i, i + 1), attr);
                    inserted++;
                }
            }
        } else {
            if  (this.allowedChars == null || this.allowedChars.contains(string))  {
                // Typing when the text already holds maxLength characters is dropped silently, so
                // the text never grows beyond maxLength characters.
                if (getLength()<this.maxLength){
                    super.insertString(offset, string, attr);
                }
            }
        }
    }

}
