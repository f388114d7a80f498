/*
 * Section titled "User Sheet" whose buildContent supplies an empty JPanel with no widgets.
 */
package ui.estimate.panels;

import java.awt.Component;

import javax.swing.JPanel;

import ui.k.xppview.ProjectSession;

public class UserSheetTab extends AbstractSectionPanel {
    public UserSheetTab(ProjectSession project) {
        super(project, "User Sheet");
    }

    @Override
    public Component buildContent() {
        return new JPanel();
    }
}
