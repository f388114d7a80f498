package ui.utils.swing.fields;

/**
 * Validates the contents of a text component.
 */
public interface TextValidator
{
    public boolean isValid(String text);
}
