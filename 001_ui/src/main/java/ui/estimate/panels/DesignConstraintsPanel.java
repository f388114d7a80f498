/*
 * Design Constraints section of the report; each buildContent call returns a new, empty JPanel.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class DesignConstraintsPanel extends AbstractSectionPanel {

	public DesignConstraintsPanel(ProjectSession project) {
		super(project, "Design Constraints");
	}

	@Override
	public Component buildContent() {
		JPanel mainPanel = new JPanel();
		return mainPanel;
	}

}
