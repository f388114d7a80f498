/*
 * Section titled "Thermal" whose buildContent supplies an empty JPanel with no widgets.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class ThermalTab extends AbstractSectionPanel {
    public ThermalTab(ProjectSession project) {
        super(project, "Thermal");
    }

    @Override
    public Component buildContent() {
        return new JPanel();
    }
}
