/*
 * Document filter that runs a TextValidator on the text an edit would produce and performs the
 * edit only when the validator accepts it. Removal, insertion and replacement all go through
 * isInsertionValid, which splices the new text into a copy of the current contents. A rejected
 * edit is dropped without notice, and a null validator lets every edit through.
 */
package ui.utils.swing.fields;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

class ValidatingDocumentFilter extends DocumentFilter
{
    final TextValidator validator;
    final Document document;

    ValidatingDocumentFilter(TextValidator validator, Document document)
    {
        this.validator = validator;
        this.document = document;
    }

    @Override
    public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException
    {
        // A removal is checked as replacing the range with an empty string.
        if (this.isInsertionValid(offset, length, ""))
        {
            fb.remove(offset, length);
        }
    }

    @Override
    public void insertString(DocumentFilter.FilterBypass fb, int offset, String text, AttributeSet attr)
            throws BadLocationException
    {
        if (this.isInsertionValid(offset, 0, text))
        {
            fb.insertString(offset, text, attr);
        }
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attr)
            throws BadLocationException
    {
        if (this.isInsertionValid(offset, length, text))
        {
            fb.replace(offset, length, text, attr);
        }
    }

    private boolean isInsertionValid(int offset, int length, String text) throws BadLocationException
    {
        if (this.validator == null)
        {
            return true;
        }
        try
        {
            // For contents "12.5", offset 2, length 1 and text "7", the validator checks "12" +
            // "7" + "5" = "1275".
            String targetString = this.document.getText(0, this.document.getLength());
            String text1 = targetString.substring(0, offset);
            String text2 = targetString.substring(offset + length);
            return this.validator.isValid(text1 + text + text2);
        }
        catch (IndexOutOfBoundsException e)
        {
            // An offset or range outside the contents is reported as the BadLocationException that
            // the filter methods declare.
            throw new BadLocationException("Bad Location Exception", offset + length);
        }
    }
}
