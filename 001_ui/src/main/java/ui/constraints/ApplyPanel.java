package ui.constraints;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.tcl.Command;
import ui.messages.Messages;
import ui.utils.swing.SwingUtils;

/**
 * The view of a page of the timing constraints wizard that shows the Tcl commands that the checked
 * rows of the page make (what Next applies to the design), in a list to select and copy them from.
 */
public class ApplyPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final ConstraintPanel owner;
    private final TclPreviewList previewList;

    public ApplyPanel(ConstraintPanel owner) {
        super(new BorderLayout());
        this.owner = owner;
        setOpaque(false);
        previewList = new TclPreviewList(owner.floorplan, owner, Messages.TclPreviewList_TCL_COMMAND_PREVIEW);
        add(SwingUtils.withToolbar(previewList.getToolbar(), previewList), BorderLayout.CENTER);
    }

    public TclPreviewList getPreviewList() {
        return previewList;
    }

    /** The list shows the commands of the checked rows of the page again. */
    public void refresh() {
        int count = 0;
        // The list is suspended while it is emptied and filled again, so it does not hear of each
        // row. The finally block resumes it even when reading a row throws.
        previewList.setSuspended(true);
        try {
            previewList.clearItems();
            for (Constraint constraint : owner.getCheckedConstraints()) {
                String command = constraint.getCmdStr();
                // Rows without a command, or with only blanks, are left out of both the list and
                // the count.
                if (command != null && !command.trim().isEmpty()) {
                    previewList.addItem(new Command(command));
                    count++;
                }
            }
        } finally {
            previewList.setSuspended(false);
        }
        // the list heard nothing while it was suspended: it is told of the rows now
        if (count > 0) {
            previewList.announceInterval(0, count - 1);
        }
    }
}
