/*
 * Supplies a JComponent to callers that ask for one.
 */
package ui.utils.swing.toolbar;

import javax.swing.JComponent;

public abstract interface ComponentProvider {
	public abstract JComponent getComponent();
}
