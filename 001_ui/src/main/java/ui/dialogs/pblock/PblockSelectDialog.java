/*
 * Asks for a Pblock in a combo box of names that get_pblocks returns through the Tcl console,
 * after the view's project has been made current. With allowNone an empty entry comes first, and
 * with allowNew the combo is editable so a name can be typed in; onOk refuses an empty choice
 * unless allowNone. After the dialog was closed with OK, getSelectedPblock looks the name up in
 * the design and, when allowNew is set, runs create_pblock for a name it lacks and looks it up
 * again.
 */
package ui.dialogs.pblock;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.boards.widgets.BaseDialog;
import ui.data.prefs.DesignData;
import ui.data.prefs.Pblock;
import ui.views.ProjectView;

/**
 * Asks for a Pblock of the design (the Pblocks that get_pblocks lists). With allowNew a name that
 * is not a Pblock yet is created (create_pblock); with allowNone the choice may be left empty.
 */
public class PblockSelectDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final DesignData design;
    private final Pblock initial;
    private final String prompt;
    private final boolean allowNew;
    private final boolean allowNone;
    private JComboBox<String> pblockCombo;

    public PblockSelectDialog(ProjectView view, Component owner, DesignData design, Pblock initial, String prompt,
            boolean allowNew, boolean allowNone) {
        // The dialog sits over the given owner, else over the view's main frame, else over
        // nothing.
        super(owner != null ? owner : view != null ? view.getMainFrame() : null, "Select Pblock");
        this.view = view;
        this.design = design;
        this.initial = initial;
        this.prompt = prompt;
        this.allowNew = allowNew;
        this.allowNone = allowNone;
        initDialog();
    }

    /** The Pblocks of the current design, by name. */
    private List<String> listPblocks() {
        List<String> names = new ArrayList<String>();
        if (view != null && view.getProject() != null) {
            // The view's project is made current first, so get_pblocks lists that project's
            // Pblocks.
            ProjectActions.setCurrentProject(view.getProject());
        }
        TclConsole console = TclConsole.getInstance();
        // A nonzero return leaves the list empty; the result is split on whitespace, so "pb_a
        // pb_b\n" gives pb_a and pb_b.
        if (console.execute("get_pblocks -quiet") == 0) {
            String result = console.getTclResult();
            if (result != null) {
                for (String name : result.trim().split("\\s+")) {
                    if (!name.isEmpty()) {
                        names.add(name);
                    }
                }
            }
        }
        return names;
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(6, 6));
        panel.add(new JLabel(prompt != null && !prompt.isEmpty() ? prompt : "Pblock:"), BorderLayout.NORTH);
        List<String> names = listPblocks();
        if (allowNone) {
            // The empty entry goes to the front, ahead of the Pblock names.
            names.add(0, "");
        }
        pblockCombo = new JComboBox<String>(names.toArray(new String[0]));
        pblockCombo.setEditable(allowNew);
        if (initial != null) {
            // The initial Pblock is selected by name; a non-editable combo ignores a name it does
            // not list.
            pblockCombo.setSelectedItem(initial.getName());
        }
        panel.add(pblockCombo, BorderLayout.CENTER);
        return panel;
    }

    private String getChosenName() {
        // With allowNew the editor's text is read, so a typed name counts; otherwise the selected
        // item. A null item gives an empty name.
        Object item = pblockCombo.getEditor() != null && allowNew ? pblockCombo.getEditor().getItem()
                : pblockCombo.getSelectedItem();
        return item != null ? item.toString().trim() : "";
    }

    @Override
    protected void onOk() {
        // An empty name keeps the dialog open with an error unless allowNone is set.
        if (getChosenName().isEmpty() && !allowNone) {
            JOptionPane.showMessageDialog(this, "Please choose a Pblock.", getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        super.onOk();
    }

    /**
     * The chosen Pblock, null when the dialog was cancelled or nothing was chosen. A new name
     * (allowNew) is created first.
     */
    public Pblock getSelectedPblock() {
        // Null when the dialog was not closed with OK or there is no design to look the name up
        // in.
        if (!isOK() || design == null) {
            return null;
        }
        String name = getChosenName();
        if (name.isEmpty()) {
            return null;
        }
        Pblock pblock = design.findPblock(name);
        if (pblock == null && allowNew) {
            // The name is put in braces for Tcl and then looked up again; if it is still not
            // found, null is returned.
            TclConsole.getInstance().execute("create_pblock {" + name + "}");
            pblock = design.findPblock(name);
        }
        return pblock;
    }
}
