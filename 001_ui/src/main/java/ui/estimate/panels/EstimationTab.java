/*
 * Estimation section of a project. Its content is an error viewer bound to the project's working
 * directory and the file name "xpp.pb", centred in a BorderLayout panel; each buildContent call
 * replaces the stored viewer.
 */
package ui.estimate.panels;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.k.xppview.ProjectSession;
import ui.utils.swing.actions.ErrorView;

public class EstimationTab extends AbstractSectionPanel {
    private ErrorView estimationViewer;

    public EstimationTab(ProjectSession project) {
        super(project, "Estimation");
    }

    @Override
    public Component buildContent() {
        JPanel panel = new JPanel(new BorderLayout());
        FormBuilder form = new FormBuilder(false);
        estimationViewer = new ErrorView(project.getWorkingDirectory(), "xpp.pb");
        form.add(estimationViewer);
        panel.add(form, BorderLayout.CENTER);
        return panel;
    }
}
