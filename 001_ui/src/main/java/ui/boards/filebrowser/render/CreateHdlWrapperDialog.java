package ui.boards.filebrowser.render;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ui.boards.widgets.BaseDialog;
import ui.views.ProjectView;

/**
 * Asks how the HDL wrapper of the selected block designs is kept: managed by the tool (made again
 * whenever the block design changes), or copied into the project so that it can be edited by hand.
 */
public class CreateHdlWrapperDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final int designCount;
    private JRadioButton managedButton;
    private JRadioButton copyButton;

    public CreateHdlWrapperDialog(ProjectView view, Collection<?> designs) {
        super(view != null ? view.getMainFrame() : null, "Create HDL Wrapper");
        // A null collection counts as zero designs, and the label then reads "the 0 block
        // designs".
        this.designCount = designs != null ? designs.size() : 0;
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        // Only exactly one design gets the singular wording; every other count, zero included,
        // gets the plural.
        panel.add(new JLabel(designCount == 1
                ? "You can let the tool manage the wrapper of the block design, or copy it to edit it yourself."
                : "You can let the tool manage the wrappers of the " + designCount
                        + " block designs, or copy them to edit them yourself."), BorderLayout.NORTH);
        JPanel options = new JPanel(new GridLayout(0, 1, 0, 2));
        ButtonGroup group = new ButtonGroup();
        // Managed starts out selected, so OK without touching the choice keeps the wrapper
        // managed.
        managedButton = new JRadioButton("Let the tool manage the wrapper and update it automatically", true);
        copyButton = new JRadioButton("Copy the generated wrapper to allow user edits", false);
        group.add(managedButton);
        group.add(copyButton);
        options.add(managedButton);
        options.add(copyButton);
        panel.add(options, BorderLayout.CENTER);
        return panel;
    }

    /** True when the wrapper is copied into the project for editing. */
    public boolean shouldCopyToProject() {
        // Both buttons share one group, so false means the managed choice.
        return copyButton.isSelected();
    }
}
