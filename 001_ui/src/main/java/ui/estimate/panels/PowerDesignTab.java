/*
 * Section titled "Power Design" whose buildContent supplies an empty JPanel with no widgets.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class PowerDesignTab extends AbstractSectionPanel {
    public PowerDesignTab(ProjectSession project) {
        super(project, "Power Design");
    }

    @Override
    public Component buildContent() {
        return new JPanel();
    }
}
