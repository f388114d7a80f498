/*
 * Builds a single-selection list of the project's block designs, leaving out the design being
 * edited. OK is let through only while a row is selected, and callers read the choice through
 * getSelectedObject.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.BaseDialog;
import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;

/**
 * Add Module: lists the designs (modules) of the project that can be referenced from the block
 * design (all but the block design itself); OK takes the one selected.
 */
class BlockDesignSelection extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final DesignContext context;
    private JList<Object> list;

    BlockDesignSelection(Component parent, DesignContext context) {
        super(parent, "Add Module");
        this.context = context;
        buildDialog();
    }

    @Override
    protected String getPromptText() {
        return "Select a module to add to the block design.";
    }

    @Override
    protected Component createContent() {
        ArrayList<BlockDesign> designs = context.getProject().getBlockDesignManager().getBlockDesigns();
        ArrayList<Object> modules = new ArrayList<>();
        for (BlockDesign d : designs) {
            // equals, not identity, decides which design is left out. Every other design from the
            // manager is offered, in the manager's order.
            if (!d.equals(context.getBlockDesign())) {
                modules.add(d);
            }
        }
        // toArray takes a snapshot, so the list does not follow designs added to or removed from
        // the project while the dialog is open.
        list = new JList<>(modules.toArray());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroll = new JScrollPane(list);
        scroll.setPreferredSize(new Dimension(350, 250));
        JPanel host = new JPanel(new BorderLayout());
        host.add(scroll, BorderLayout.CENTER);
        return host;
    }

    /** The module that was selected, or null. */
    public DataObject getSelectedObject() {
        // getSelectedValue gives null when no row is selected; an entry that is not a DataObject
        // is also reported as null.
        Object o = list.getSelectedValue();
        return o instanceof DataObject ? (DataObject) o : null;
    }

    @Override
    protected void onOk() {
        // With no selection, OK's default handling is skipped and the dialog stays as it is. A
        // result reached through OK therefore always has a non-null module.
        if (getSelectedObject() != null) {
            super.onOk();
        }
    }
}
