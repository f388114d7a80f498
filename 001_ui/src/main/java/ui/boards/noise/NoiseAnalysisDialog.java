/*
 * Asks for a name for the noise analysis results, suggesting "ssn_" plus a counter. On OK it runs
 * report_ssn under that name in the Tcl console.
 */
package ui.boards.noise;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.HelpTitled;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

/**
 * Runs the simultaneous switching noise analysis of the I/O (report_ssn) into results of the given
 * name.
 */
public class NoiseAnalysisDialog extends HelpTitled {

    private static final long serialVersionUID = 1L;

    /**
     * The counter is static, so suggestions go on across dialogs: ssn_1 first, then ssn_2 after
     * one accepted OK. It rises only when OK succeeds.
     */
    private static int count = 1;

    private final ProjectView view;
    private final JTextField nameField;

    public NoiseAnalysisDialog(ProjectView view) {
        super(view != null ? view.getMainFrame() : null, "Run Noise Analysis");
        this.view = view;
        JPanel content = new JPanel(new BorderLayout(6, 6));
        content.setBorder(SwingUtils.createEmptyBorder(9, 9, 9, 9));
        JPanel row = new JPanel(new BorderLayout(6, 0));
        row.add(new JLabel("Results name:"), BorderLayout.WEST);
        nameField = new JTextField("ssn_" + count, 24);
        row.add(nameField, BorderLayout.CENTER);
        content.add(row, BorderLayout.CENTER);
        content.add(createButtonPanel(), BorderLayout.SOUTH);
        setContentPane(content);
    }

    @Override
    public void onOk() {
        String name = nameField.getText().trim();
        // A blank name keeps the dialog open and leaves the counter unchanged.
        if (name.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please enter a name for the results.", getTitle(),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
        count++;
        if (view != null && view.getProject() != null) {
            ProjectActions.setCurrentProject(view.getProject());
        }
        // The braces make Tcl take the name as one word, even if it has spaces, without
        // substituting anything inside it.
        TclConsole.getInstance().execute("report_ssn -name {" + name + "}");
    }
}
