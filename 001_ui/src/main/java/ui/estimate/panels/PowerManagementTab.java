/*
 * Section titled "Power Management" whose buildContent supplies an empty JPanel with no widgets.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class PowerManagementTab extends AbstractSectionPanel {
    public PowerManagementTab(ProjectSession project) {
        super(project, "Power Management");
    }

    @Override
    public Component buildContent() {
        return new JPanel();
    }
}
