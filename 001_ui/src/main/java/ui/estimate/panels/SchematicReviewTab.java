/*
 * Section titled "Schematic Review" whose buildContent supplies an empty JPanel with no widgets.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class SchematicReviewTab extends AbstractSectionPanel {
    public SchematicReviewTab(ProjectSession project) {
        super(project, "Schematic Review");
    }

    @Override
    public Component buildContent() {
        return new JPanel();
    }
}
