package ui.bytePlanner;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jidesoft.grid.TreeTable;

import ui.actions.PortCommands;
import ui.data.Design;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.PortSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalGroup;
import ui.data.signal.SignalTree;
import ui.frmwork.resources.Resource;
import ui.utils.table.TableModelBase;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.BannerItem;
import ui.views.StaleBanner;

/**
 * The table of the memory bank/byte planner: each I/O bank of the package as a folder with its byte
 * lanes, and for each byte lane the memory signal group assigned to it. A signal group chosen in
 * the table is only planned; applyPlan places the planned groups on their byte lanes through the
 * design's memory (MIG) manager, which the planner loads when it opens and unloads on closePlan.
 */
public class PlannerTree extends JPanel implements ActionListener {

    private static final long serialVersionUID = 1L;

    private final Design design;
    private final ButtonStateListener buttonListener;
    private final boolean editable;
    private final PlannerModel model = new PlannerModel();
    private final TreeTable table = new TreeTable(model);
    private final Toolbar toolbar;
    private final StaleBanner staleBanner = new StaleBanner(false);

    /** The memory signal groups of the design, the choices of a byte lane. */
    private final List<Signal> signals = new ArrayList<Signal>();

    /** The byte lanes whose signal group the plan changed, with the group planned for them. */
    private final Map<PinByteGroup, Signal> plannedSignals = new LinkedHashMap<PinByteGroup, Signal>();

    /** The signal groups that the plan takes off their byte lanes. */
    private final List<Signal> removedSignals = new ArrayList<Signal>();

    private boolean modified;

    /**
     * @param owner     the component that the planner belongs to (may be null)
     * @param editable  whether signal groups can be assigned in the table
     * @param expandAll whether the banks start expanded
     * @param resource  the help of the table
     */
    public PlannerTree(Object owner, boolean editable, boolean expandAll, Resource resource, Design design,
            ButtonStateListener buttonListener) {
        // The banner is made here but not added; the code that builds the planner places it.
        super(new BorderLayout());
        this.design = design;
        this.buttonListener = buttonListener;
        this.editable = editable;
        if (resource != null) {
            table.setToolTipText(resource.getDescription());
        }

        toolbar = new Toolbar(this, owner);
        toolbar.addExpandAllButton(this, this, "_byte_planner");
        toolbar.addCollapseAllButton(this, this, "_byte_planner");

        // The memory manager is loaded before load() reads the placed groups and the byte lanes'
        // other uses; closePlan unloads it again.
        PortCommands.loadMigManager(design);
        load();

        add(new JScrollPane(table), BorderLayout.CENTER);
        // Must follow load(), since the choices come from the signal groups that load() gathers.
        installSignalEditor();
        if (expandAll) {
            // Called after the rows are in the model, so there is something to expand.
            table.expandAll();
        }
        updateBanner();
        // Starts unmodified, so OK stays disabled until the first change to the plan.
        setModified(false);
    }

    /** Fills the table from the banks of the package, and the choices from the memory signal groups. */
    private void load() {
        SignalTree tree = design.getNetlist().getSignalTree();
        for (PortSignal signal : tree.getMemorySignals(design)) {
            signals.add(new Signal(signal.getHandle()));
        }
        List<PlannerNode> folders = new ArrayList<PlannerNode>();
        for (ConstraintHolder bank : design.getPackageInfo().getBanks()) {
            PlannerNode folder = new PlannerNode(new BankFolder(bank), model);
            List<PlannerNode> byteLanes = new ArrayList<PlannerNode>();
            for (PinByteGroup byteGroup : bank.getByteGroups()) {
                SignalGroup placed = tree.getSignalGroup(design, byteGroup);
                // A byte lane with no placed group starts with a null signal.
                Signal signal = placed != null ? new Signal(placed.getHandle()) : null;
                // A byte lane that non-memory signals use can't take a signal group.
                boolean free = PortCommands.getNonMigSignalForBankByte(design, Integer.toString(bank.getId()),
                        byteGroup.getName()).size() == 0;
                byteLanes.add(new PlannerNode(new PlannerByte(bank, byteGroup, signal, this, free), model));
            }
            folder.setChildren(byteLanes);
            folders.add(folder);
        }
        model.setOriginalRows(folders);
    }

    /** The signal group column is edited with a choice of the memory signal groups (or none). */
    private void installSignalEditor() {
        JComboBox<String> choices = new JComboBox<String>();
        // The empty first item stands for no signal group.
        choices.addItem("");
        for (Signal signal : signals) {
            choices.addItem(signal.getName());
        }
        // The column is found by the enum's ordinal, which matches its index in the model (see
        // PlannerColumn.getColumns).
        table.getColumnModel().getColumn(PlannerColumn.PARAM.ordinal()).setCellEditor(new DefaultCellEditor(choices));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** The banner over the table that lists the byte lanes whose planned group is not legal. */
    public StaleBanner getStaleBanner() {
        return staleBanner;
    }

    public Design getDesign() {
        return design;
    }

    /** The memory signal groups that the byte lanes can take. */
    public List<Signal> getSignals() {
        return signals;
    }

    /** Plans the signal group on the byte lane of the node. */
    void assignSignal(PlannerNode node, Signal signal, PinByteGroup byteGroup) {
        node.byteItem.setSignal(signal);
        // A byte lane planned twice keeps only the last group, but keeps its first place in the
        // order applyPlan follows.
        plannedSignals.put(byteGroup, signal);
        // A group planned again is no longer taken off its byte lane when the plan is applied.
        removedSignals.remove(signal);
        changed(node);
    }

    /** Plans the byte lane of the node without a signal group. */
    void unassignSignal(PlannerNode node, Signal signal) {
        node.byteItem.setSignal(null);
        // The byte lane drops out of the planned changes, and its former group is listed to be
        // taken off.
        plannedSignals.remove(node.byteItem.getByteGroup());
        removedSignals.add(signal);
        changed(node);
    }

    private void changed(PlannerNode node) {
        // Every edit redraws the row, checks the banner again and enables OK, in that order.
        node.notifyRowUpdated();
        updateBanner();
        setModified(true);
    }

    /** Whether the plan has changes that were not applied. */
    public boolean isModified() {
        return modified;
    }

    private void setModified(boolean modified) {
        this.modified = modified;
        if (buttonListener != null) {
            // OK is enabled only for an editable planner with changes that were not applied.
            buttonListener.setOkEnabled(editable && modified);
        }
    }

    /** Places the planned signal groups on their byte lanes, after taking the removed ones off theirs. */
    public void applyPlan() {
        // Removals run first, so a group moved to another byte lane is taken off its old one
        // before it is placed again.
        for (Signal signal : removedSignals) {
            PortCommands.unplaceOnName(design, signal.getName());
        }
        PortCommands commands = new PortCommands();
        for (Map.Entry<PinByteGroup, Signal> planned : plannedSignals.entrySet()) {
            // Groups are placed in the order their byte lanes were first planned.
            commands.placeGripOnSite(design, planned.getValue(), planned.getKey());
        }
        // One refresh after all the placements instead of one for each group.
        PortCommands.refreshGrip(design);
        // After applying, the plan is empty and unmodified, so a further apply does nothing until
        // the next edit.
        removedSignals.clear();
        plannedSignals.clear();
        setModified(false);
    }

    /** Lets go of the design's memory manager; the plan is dropped unless it was applied. */
    public void closePlan() {
        PortCommands.unloadMigManager(design);
    }

    /** Shows the byte lanes whose signal group does not pass the placement rules. */
    private void updateBanner() {
        ArrayList<BannerItem> items = new ArrayList<BannerItem>();
        // Every row of the model is checked again on each change; the banner is hidden when no row
        // is invalid.
        for (int row = 0; row < model.getRowCount(); row++) {
            PlannerNode node = model.getRowAt(row);
            if (!node.isValid()) {
                items.add(new BannerItem(node.getLabel(false) + ": " + node.getToolTip(), (Resource) null));
            }
        }
        staleBanner.setItems(items);
        staleBanner.setVisible(!items.isEmpty());
    }

    /** The Expand All and Collapse All buttons of the toolbar. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands other than expand and collapse are ignored.
        if (Toolbar.EXPAND_ALL.equals(e.getActionCommand())) {
            table.expandAll();
        } else if (Toolbar.COLLAPSE_ALL.equals(e.getActionCommand())) {
            table.collapseAll();
        }
    }

    /** The rows of the planner: bank folders with their byte lanes, in the planner's columns. */
    private static class PlannerModel extends TableModelBase<PlannerNode> {

        private static final long serialVersionUID = 1L;

        @Override
        public int getColumnCount() {
            // The columns come from PlannerColumn, so the enum alone sets their number, order and
            // titles.
            return PlannerColumn.getColumns().size();
        }

        @Override
        public String getColumnName(int column) {
            // A column outside the enum's range throws IndexOutOfBoundsException from the list.
            return PlannerColumn.getColumns().get(column).getTitle();
        }
    }
}
