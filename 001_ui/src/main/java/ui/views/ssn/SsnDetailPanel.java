/*
 * Lays out one set of SSN results as a split pane: a table-of-contents tree on the left and a card
 * panel on the right whose visible card follows the tree selection. Tree and cards are wired
 * together only while the panel is displayable, through addNotify and removeNotify. Signal
 * removal, entry changes and expand or collapse requests from the results view go to the I/O bank
 * panel inside the cards. hasAlerts lets the tree renderer colour the bank node red.
 */
package ui.views.ssn;

import com.jidesoft.swing.JideSplitPane;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import ui.data.prefs.DataObject;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.data.ssn.Captioned;
import ui.data.ssn.Results;
import ui.strings.ResourceStrings;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

public class SsnDetailPanel extends JPanel implements SsnTabContent {

    // table of contents labels
    private static final String SUMMARY_LABEL      = "Summary";
    private static final String MESSAGES_LABEL     = "Messages";
    /**
     * Compared with the selected tree node's text in expandAll and collapseAll, so it must equal
     * the label SsnTreeModel gives that node.
     */
    private static final String IO_BANK_LABEL      = "I/O Bank Details";
    private static final String LINKS_LABEL        = "Links";

    /**
     * Package-private so the tree, its model and renderer, and the card panel can read them
     * through their outer reference.
     */
    Results        ssnData;
    ProjectView    viewContainer;
    SsnTree        tree;

    private SsnCardPanel       cards;

    public SsnDetailPanel(ProjectView viewContainer, Results ssnData) {
        this.ssnData = ssnData;
        this.viewContainer = viewContainer;

        JideSplitPane splitPane = new ContentSplitPane();
        splitPane.setShowGripper(true);
        splitPane.setProportionalLayout(true);


        if (!LookAndFeelManager.isSynthetica()) {
            splitPane.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEtchedBorder(EtchedBorder.RAISED),
                    SwingUtils.createEmptyBorder(2, 2, 2, 2)));
        }

        String label = "Table of Contents";
        // The tree preselects the I/O Bank Details row while being built, but the card panel only
        // starts listening in installListeners.
        tree = new SsnTree(this, ResourceStrings.SSNResultContainer_TABLE_OF_CONTENTS);
        ScrollPaneFactory treeScrollPane = new ScrollPaneFactory(tree);
        treeScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        splitPane.add(treeScrollPane);

        cards = new SsnCardPanel(this);
        splitPane.add(cards);

        // The tree pane starts at 14 percent of the width and the card panel takes the rest.
        splitPane.setProportions(new double[] { 0.14 });

        // Add the split pane to this panel
        setLayout(new BorderLayout());
        add(splitPane);
    }

    @Override
    public Captioned getSsn() {
        return ssnData;
    }

    @Override
    public void removeSignal(PortSignal signal) {
        // A negative index means the bank panel has no row for this signal, and nothing changes.
        final int ix = cards.bankPanel.indexOf(signal);
        if (ix >= 0) {
            cards.bankPanel.removeRow(ix);
        }
    }

    @Override
    public void removeSignalBus(BusSignal bus) {
        for (PortSignal ps : bus.getPorts()) {
            removeSignal(ps);
        }
    }

    @Override
    public void expandAll() {
        // Acts only when the table of contents points at the bank card, through its label node or
        // a ConstraintHolder node; no selection or any other node leaves the bank tree alone.
        final TreePath tp = tree.getSelectionPath();
        Object ob = (tp != null) ? tp.getLastPathComponent() : null;
        String label = null;

        if (ob instanceof DefaultMutableTreeNode) {
            ob = ((DefaultMutableTreeNode) ob).getUserObject();
        } else {
            ob = null;
        }

        label = (ob != null) ? ob.toString() : null;

        if ((label != null && label.equals(IO_BANK_LABEL))
                || (ob instanceof ConstraintHolder)) {
            cards.bankPanel.getTree().expandAll();
        }
    }

    @Override
    public void collapseAll() {
        // Uses the same selection test as expandAll.
        final TreePath tp = tree.getSelectionPath();
        Object ob = (tp != null) ? tp.getLastPathComponent() : null;
        String label = null;

        if (ob instanceof DefaultMutableTreeNode) {
            ob = ((DefaultMutableTreeNode) ob).getUserObject();
        } else {
            ob = null;
        }

        label = (ob != null) ? ob.toString() : null;

        if ((label != null && label.equals(IO_BANK_LABEL))
                || (ob instanceof ConstraintHolder)) {
            cards.bankPanel.getTree().collapseAll();
        }
    }

    @Override
    public void addEntry(DataObject ob) {
        cards.bankPanel.addItem(ob);
    }

    @Override
    public void removeEntry(DataObject ob) {
        cards.bankPanel.removeItem(ob);
    }

    @Override
    public void addNotify() {
        // Wiring is redone whenever the panel becomes displayable and undone on removal, so a
        // panel off screen keeps no links between tree and cards.
        installListeners();
        super.addNotify();
    }

    @Override
    public void removeNotify() {
        uninstallListeners();
        super.removeNotify();
    }

    /**
     * Removing first means repeated addNotify calls never register the hyperlink handler or the
     * selection listener twice.
     */
    private void installListeners() {
        // first, uninstall listeners we shouldn't have
        uninstallListeners();

        cards.installListeners();
        tree.addTreeSelectionListener(cards);

        // start in the same place we were before
        final TreePath selectionPath = tree.getSelectionPath();
        if (selectionPath != null) {
            // Clearing and reselecting the same path fires a fresh selection event, so the
            // just-attached card panel shows the matching card; on first display that is the I/O
            // Bank Details card.
            tree.clearSelection();
            tree.setSelectionPath(selectionPath);
        }
    }

    private void uninstallListeners() {
        cards.uninstallListeners();
        tree.removeTreeSelectionListener(cards);
    }

    /**
     * Determines whether the alerts are drawn in red: true if the results have an
     * error or critical warning, or if any device has at least one issue.
     */
    final boolean hasAlerts() {
        // First, check ssns
        boolean hasAlert = false;

        hasAlert = ssnData.hasErrorOrCriticalWarning();

        if (hasAlert) {
            return hasAlert;
        }

        // Stops at the first device whose id has a positive issue count in these results; with no
        // devices, or none with issues, the answer is false.
        for (ConstraintHolder holder : viewContainer.getDesign().getDeviceOps().getDevices()) {
            int errorCount = ssnData.getIssueCount(holder.getId());
            if ((errorCount > 0)) {
                hasAlert = true;
                break;
            }
        }

        return hasAlert;
    }
}
