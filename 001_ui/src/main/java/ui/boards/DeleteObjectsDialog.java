/*
 * Shows the selected data objects for confirmation and deletes them on OK, or at once through
 * deleteWithoutDialog. The deletion sorts the objects into three groups: Pblocks reached through
 * their rectangles, constraint sets, and everything else. Pblocks go to the design in one call,
 * and each set is deleted as a fileset. The rest go to the cell and net remove commands, each only
 * when the design finds objects of that type among them.
 */
package ui.boards;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.actions.DesignActions;
import ui.actions.PblockCommands2;
import ui.actions.TclCommands;
import ui.boards.widgets.BaseDialog;
import ui.data.Design;
import ui.data.design.ConstraintSet;
import ui.data.prefs.DataObject;
import ui.data.prefs.Pblock;
import ui.data.prefs.PblockRect;
import ui.views.ProjectView;

/**
 * Asks before the selected objects of the design are deleted, listing them, and deletes them:
 * Pblocks, source sets, and the other objects of the
 * design by the Tcl commands that remove them.
 */
public class DeleteObjectsDialog extends BaseDialog {

    private static final long serialVersionUID = 1L;

    private final ProjectView view;
    private final ArrayList<DataObject> objects;

    /** @param objects the selected objects; those that are not objects of the design are left out */
    public DeleteObjectsDialog(ProjectView view, Collection<?> objects) {
        // The view may be null; the dialog then has no owner frame and deletion finds no design.
        super(view != null ? view.getFrame() : null, "Delete");
        this.view = view;
        this.objects = new ArrayList<DataObject>();
        // Entries that are not DataObjects are dropped here, so the count in the prompt and the
        // listed rows cover only data objects.
        for (Object object : objects) {
            if (object instanceof DataObject) {
                this.objects.add((DataObject) object);
            }
        }
        initDialog();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        panel.add(new JLabel(objects.size() == 1 ? "Delete this object?" : "Delete these " + objects.size() + " objects?"),
                BorderLayout.NORTH);
        DefaultListModel<String> model = new DefaultListModel<String>();
        for (DataObject object : objects) {
            model.addElement(object.getTypeName() + " " + object.getName());
        }
        JList<String> list = new JList<String>(model);
        // The list shows between 3 and 12 rows: 1 object still gets 3 rows, and 20 objects get 12
        // rows with a scroll bar.
        list.setVisibleRowCount(Math.min(12, Math.max(3, objects.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        // The note appears when at least one selected Pblock rectangle has children.
        if (hasChildPblocks()) {
            panel.add(new JLabel("The child Pblocks of these Pblocks are deleted with them."), BorderLayout.SOUTH);
        }
        return panel;
    }

    private boolean hasChildPblocks() {
        for (DataObject object : objects) {
            if (object instanceof PblockRect && ((PblockRect) object).hasChildren()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onOk() {
        super.onOk();
        deleteObjects();
    }

    /** Deletes the objects without asking. */
    public void deleteWithoutDialog() {
        deleteObjects();
    }

    private void deleteObjects() {
        Design design = view != null ? view.getFloorplan() : null;
        ArrayList<Pblock> pblocks = new ArrayList<Pblock>();
        ArrayList<ConstraintSet> sets = new ArrayList<ConstraintSet>();
        ArrayList<DataObject> others = new ArrayList<DataObject>();
        for (DataObject object : objects) {
            if (object instanceof PblockRect) {
                Pblock pblock = ((PblockRect) object).getPblock();
                // Several rectangles can belong to one Pblock. The contains check keeps that
                // Pblock once, so two rectangles of the same Pblock delete it a single time.
                if (pblock != null && !pblocks.contains(pblock)) {
                    pblocks.add(pblock);
                }
            } else if (object instanceof ConstraintSet) {
                sets.add((ConstraintSet) object);
            } else {
                others.add(object);
            }
        }
        // Pblocks are deleted only when a design is present; without a view, the Pblock, cell and
        // net steps are all skipped.
        if (design != null && !pblocks.isEmpty()) {
            PblockCommands2.deletePblocks(design, pblocks, false);
        }
        for (ConstraintSet set : sets) {
            DesignActions.deleteFileset(view.getProjectRef(), set, true);
        }
        // cells and nets each go by their remove command (removeObjects makes copies of them)
        if (design != null && !Design.findAllOfType(design, others, ui.data.ahier.Hierarchy.class).isEmpty()) {
            TclCommands.removeCells(design, others);
        }
        if (design != null && !Design.findAllOfType(design, others, ui.data.ahier.HierNet.class).isEmpty()) {
            TclCommands.removeNets(design, others);
        }
    }
}
