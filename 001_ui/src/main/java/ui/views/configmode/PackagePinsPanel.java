/*
 * Plain JPanel that only records the package pins view that owns it.
 */
package ui.views.configmode;

import javax.swing.JPanel;

class PackagePinsPanel extends JPanel {

	final PackagePinsView owner;
	PackagePinsPanel (PackagePinsView owner) {
		this.owner = owner;
	}
}
