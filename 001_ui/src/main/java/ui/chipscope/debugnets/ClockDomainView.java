package ui.chipscope.debugnets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ProjectView;

/**
 * The content of the find dialog: the search bar (the clock domain type, whether the whole
 * hierarchy is searched, Find, expand and collapse), the tree of the nets found and the status
 * line. Find clears the results shown and refreshes the clock domains of the view's design.
 */
class ClockDomainView extends JPanel {
    final FindClockDomainsDialog dialog;
    final ProjectView session;

    ClockDomainView(FindClockDomainsDialog dialog) {
        super(new BorderLayout(5, 5));
        this.dialog = dialog;
        this.session = dialog.session;
        // The dialog's search controls are made here, so its fields for them stay null until the
        // content is built.
        dialog.typeComboBox = new ClockDomainTypeComboBox(dialog);
        dialog.hierarchicalBox = new ResourceCheckBox("Hierarchical", true, (Resource) null);
        JButton findButton = new JButton("Find");
        findButton.addActionListener(new FindActionListener(this));
        ExpandCollapseAction expandCollapse = new ExpandCollapseAction(dialog);
        JButton expandButton = new JButton("Expand All");
        // Both buttons share one listener; the action command is what tells them apart.
        expandButton.setActionCommand("expand_all");
        expandButton.addActionListener(expandCollapse);
        JButton collapseButton = new JButton("Collapse All");
        collapseButton.setActionCommand("collapse_all");
        collapseButton.addActionListener(expandCollapse);

        JPanel searchBar = new JPanel(new FlowLayout(FlowLayout.LEADING));
        searchBar.add(new JLabel("Type:"));
        searchBar.add(dialog.typeComboBox);
        searchBar.add(dialog.hierarchicalBox);
        searchBar.add(findButton);
        searchBar.add(expandButton);
        searchBar.add(collapseButton);
        add(searchBar, BorderLayout.NORTH);
        // Made after the search bar, with the dialog's tree, which the dialog's constructor made
        // before init.
        add(new ClockDomainTreePanel(dialog), BorderLayout.CENTER);
        add(dialog.statusLabel, BorderLayout.SOUTH);
    }

    /** Takes away the nets shown. */
    void resetView() {
        dialog.rootNode.removeAllChildren();
        // The count is zeroed before the status is refreshed, so the line reads "0 nets found".
        dialog.treeCounts.put(dialog.tree, 0);
        FindClockDomainsDialog.reloadTree(dialog, dialog.tree);
        dialog.refreshStatus();
    }
}
