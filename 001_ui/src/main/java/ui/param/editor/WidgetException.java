package ui.param.editor;

// Unchecked exception for widget errors.
public class WidgetException extends RuntimeException
{
    /**
     * Package-private, so only this package creates it.
     */
    WidgetException(String message)
    {
        super(message);
    }
}
