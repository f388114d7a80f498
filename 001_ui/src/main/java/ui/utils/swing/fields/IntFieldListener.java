/*
 * Callback that a field's key-release adapter calls after each released key.
 */
package ui.utils.swing.fields;

public abstract interface IntFieldListener {
	public abstract void onKeyReleased();
}
