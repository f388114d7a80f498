/*
 * Correlation section of the report; each buildContent call returns a new, empty JPanel.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class CorrelationPanel extends AbstractSectionPanel{

	public CorrelationPanel(ProjectSession project) {
		super(project, "Correlation");
	}

	@Override
	public Component buildContent() {
		JPanel mainPanel = new JPanel();
		return mainPanel;
	}

}
