/*
 * Shows the card of the core chosen in the list on each left-button release, turning the selected
 * index into a name through the dialog's coreNames; an entry must be selected for the lookup to
 * work.
 */
package ui.data.coregen.config.presets;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ProtocolListClickListener extends MouseAdapter {
	final CustomizeMultipleCoresDialog owner;

	ProtocolListClickListener(CustomizeMultipleCoresDialog dialog) {
		owner = dialog;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			String coreName = owner.coreNames[owner.protocolListView.getList().getSelectedIndex()];
			owner.cardLayout.show(owner.cardPanel, coreName);
		}
	}
}
