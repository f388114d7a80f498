package ui.utils.swing.fields;

/**
 * A key change listener.
 *
 * @see NumericTextPanel
 */
public interface KeyChangeListener
{
    public void valueChanged();
}
