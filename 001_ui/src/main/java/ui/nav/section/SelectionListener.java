/*
 * On each mouse press, marks the section's page active and selects its full title in the host
 * before normal handling.
 */
package ui.nav.section;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SelectionListener extends MouseAdapter {
	final SectionPanel panel;

	SelectionListener(SectionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		panel.page.setActive(true);
		panel.host.setSelectedPath(panel.getFullTitle());
		super.mousePressed(e);
	}

}
