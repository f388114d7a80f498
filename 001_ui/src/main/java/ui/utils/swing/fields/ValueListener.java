/*
 * Callback that FloatField notifies after each key release in its field.
 */
package ui.utils.swing.fields;

public interface ValueListener {
    public void onValueCommit();
}
