package ui.data.coregen.config;

/**
 * Thrown when the customizer's GUI names a widget that cannot be made, such as a custom widget
 * class that does not exist.
 */
public class WidgetException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so code that builds widgets need not declare it.
     */
    public WidgetException(String message) {
        super(message);
    }
}
