/*
 * Limits a text document to integer text no longer than maxLength. Each insert, remove or replace
 * is first applied to a copy of the whole document text from buildText. The edit is forwarded to
 * the default DocumentFilter only if isAcceptable passes the resulting text; otherwise it is
 * dropped without notice.
 */
package ui.utils.swing.fields;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import ui.utils.StringUtils2;

public class NumericDocumentFilter extends DocumentFilter  {
    private int maxLength;

    public NumericDocumentFilter(int maxLength) {
        super();
        this.maxLength = maxLength;
    }

    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        StringBuilder sb = buildText(fb);
        sb.delete(offset, offset + length);
        if (isAcceptable(sb.toString())) {
            super.remove(fb, offset, length);
        }
    }

    public void insertString(FilterBypass fb, int offs, String str, AttributeSet a) throws BadLocationException {
        StringBuilder sb = buildText(fb);
        sb.insert(offs, str);
        if (isAcceptable(sb.toString())) {
            super.insertString(fb, offs, str, a);
        }
    }

    public void replace(FilterBypass fb, int offs, int length, String str, AttributeSet a) throws BadLocationException {
        StringBuilder sb = buildText(fb);
        sb.replace(offs, offs + length, str);
        if (isAcceptable(sb.toString())) {
            super.replace(fb, offs, length, str, a);
        }
    }

    /**
      Validates candidate for text.
      Empty text is acceptable; other text is not acceptable if it is not numeric or too long
      @param candidateText the text after the edit
      @return true if is acceptable
    */
    private boolean isAcceptable(String candidateText) {
      if (!StringUtils2.isValid(candidateText)) return true;
      // The length includes a sign: with maxLength 3, "-12" passes and "-123" fails.
      if (candidateText.length()>maxLength) return false;
      try {
        // Integer.parseInt rejects a lone "-" and values outside the int range, so with maxLength
        // 12 the text "9999999999" is refused even though it fits; "-5" is accepted.
        Integer.parseInt(candidateText);
        return true;
      } catch (NumberFormatException nfe) {
        return false;
      }
    }
    
    
    private StringBuilder buildText(FilterBypass fb) throws BadLocationException {
        StringBuilder sb = new StringBuilder();
        Document doc = fb.getDocument();
        sb.append(doc.getText(0, doc.getLength()));
        return sb;
    }    
}
