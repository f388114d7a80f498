/*
 * Property change listener given to the bitstream options table that ignores every event, so the
 * table's values are read only when the task collects them.
 */
package ui.cellcreate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NoOpPropertyListener implements PropertyChangeListener {
	final WriteBitstreamDialog dialog;

	NoOpPropertyListener(WriteBitstreamDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// do nothing
	}
}
