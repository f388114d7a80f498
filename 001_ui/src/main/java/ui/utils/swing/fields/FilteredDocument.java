package ui.utils.swing.fields;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import ui.utils.StringUtils2;

/**
 * A plain text document that filters on insertion of string content
 */
class FilteredDocument extends PlainDocument
{
    final ResourceTextField textField;

    FilteredDocument(ResourceTextField textField)
    {
        this.textField = textField;
    }

    /**
     * Filters input against a character mask.
     *
     * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     */
    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
    {
        // Null or invalid strings are dropped without inserting anything.
        if (!StringUtils2.isValid(str))
        {
            return;
        }

        // With no mask and no length limit the text goes in unfiltered.
        if (!StringUtils2.isValid(textField.mask) && textField.maxLength == Integer.MAX_VALUE)
        {
            super.insertString(offs, str, a);
            return;
        }

        // Each pasted character is kept only if the mask allows it and the text stays within
        // maxLength. For 3 existing characters, maxLength 5 and "abcd", only "ab" is kept.
        if (str.length() > 1) // content being pasted
        {
            StringBuilder filtered = new StringBuilder();
            for (int i = 0; i < str.length(); i++)
            {
                if ((textField.mask == null || textField.mask.indexOf(str.charAt(i)) != -1) && getLength() + filtered.length() < textField.maxLength)
                {
                    filtered.append(str.substring(i, i + 1));
                }
            }

            if (filtered.length() > 0)
            {
                super.insertString(offs, filtered.toString(), a);
            }
        }
        else
        // normal typing
        {
            // A typed character needs to be in the mask and the text must be shorter than maxLength.
            if ((!StringUtils2.isValid(textField.mask) || textField.mask.contains(str)) && getLength() < textField.maxLength)
            {
                super.insertString(offs, str, a);
            }
        }
    }
}
