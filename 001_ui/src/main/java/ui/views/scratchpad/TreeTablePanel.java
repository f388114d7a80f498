/*
 * Builds the scratch pad's main panel: a scroll pane holding the tree table, a validation header
 * table as its row header, and a corner beside the column header. The constructor also wires the
 * model. The panel is attached to the actual model, the model passes through the tree table's
 * wrapper, and the wrapper's display model becomes the table's model, which the header listens to.
 * The tree table is created in createTable and stored on the owner, and the rest of the
 * constructor reads it from there.
 */
package ui.views.scratchpad;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;

import javax.swing.event.TableModelEvent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.utils.swing.filterlist.FilterableList;
import ui.boards.widgets.BaseTreeTableView;
import ui.views.FloorplanView;
import ui.strings.ResourceStrings;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.table.TableModelBase;

// main scratch pad panel embedded in view
class TreeTablePanel extends BaseTreeTableView<FloorplanView, ScratchPadTreeTable, TableModelBase> {
    final ScratchPadView owner;
    boolean headerHidden;

    TreeTablePanel(ScratchPadView owner) {
        // set before the superclass constructor, which calls createTable
        this.owner = owner;
        super(owner.floorplan, true, ResourceStrings.ScratchPad_TREE_TABLE_PANEL);
        String panelTitle = "Tree Table Panel";

        // case of no content
        final JLabel emptyLabel = new ResourceLabel("No content", ResourceStrings.ScratchPad_NO_CONTENT);
        emptyLabel.setDoubleBuffered(false);

        emptyLabel.setForeground(Color.gray);
        emptyLabel.setHorizontalAlignment(SwingConstants.CENTER);
        emptyLabel.setVerticalAlignment(SwingConstants.CENTER);
        // The label is never added to the pane; the pane paints it itself while headerHidden is
        // set.
        JScrollPane scr = new TreeTableScrollPane(this, owner.treeTable, owner, emptyLabel);
        scr.getViewport().setBackground(Color.white);

        scr.setInheritsPopupMenu(true);
        ValidationHeaderTable header = new ValidationHeaderTable(owner.floorplan, owner.treeTable);
        scr.setRowHeaderView(header);
        header.getParent().setBackground(Color.white);
        scr.setCorner(JScrollPane.UPPER_LEADING_CORNER, new HeaderCorner(header));
        // header must be aligned with table
        scr.getRowHeader().setPreferredSize(header.getPreferredSize());
        add(scr);

        ScratchPadTableModel mainModel = new ScratchPadTableModel(owner.floorplan);

        attachModel((TableModelBase) TableModelWrapperUtils.getActualTableModel(mainModel));
        owner.treeTable.setModel(mainModel);
        // fix up initial model
        owner.treeTable.getModelWrapper().setTableModel(mainModel);
        owner.treeTable.setModel(owner.treeTable.getModelWrapper().getDisplayTableModel());
        owner.treeTable.createDefaultColumnsFromModel();
        // The listener is added after the final setModel, so the header hears changes on the
        // display model the table now uses.
        owner.treeTable.getModel().addTableModelListener(header);

        setInheritsPopupMenu(true);
    }

    /**
     * Whether the panel follows the events of its table model. Switched off around a bulk change
     * (an insert, expanding or collapsing all), the panel hears nothing of the single rows; switched
     * on again, it takes the finished state in at once.
     */
    void setEventsEnabled(boolean enabled) {
        if (treeModel == null) {
            return;
        }
        // Removing the listener first means that enabling twice still leaves a single
        // registration.
        treeModel.removeTableModelListener(this);
        if (enabled) {
            treeModel.addTableModelListener(this);
            // A TableModelEvent that has only a source reports that all rows may have changed, so
            // the panel refreshes against the whole model.
            tableChanged(new TableModelEvent(treeModel));
        }
    }

    @Override
    protected void customizeLayout() {
    }

    @Override
    protected void customizeMenu(JPopupMenu pop) {
    }

    @Override
    protected SortableTable createTable() {
        owner.treeTable = new ScratchPadTreeTable(owner.floorplan, getResource());
        // The new table is kept both on the owner and in the inherited table field, so getTable
        // and the superclass use the same instance.
        return table = owner.treeTable;
    }

    @Override
    public SortableTable getTable() {
        return owner.treeTable;
    }

    @Override
    public void toggleHeaderVisibility() {
        // Acts only when the tree table's header visibility differs from the stored flag, so
        // repeated calls do nothing.
        boolean headerHidden0 = !owner.treeTable.isHeaderVisible();
        if (headerHidden != headerHidden0) {
            // The same flag makes TreeTableScrollPane paint its empty label in place of the table.
            headerHidden = headerHidden0;
            owner.treeTable.getTableHeader().setVisible(!headerHidden);
            JScrollPane scroller = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, owner.treeTable);
            HeaderCorner headerCorner = (HeaderCorner) scroller.getCorner(JScrollPane.UPPER_LEADING_CORNER);
            // The corner beside the column header is hidden and shown together with the header.
            headerCorner.setVisible(!headerHidden);
            repaint();
        }
    }
}
