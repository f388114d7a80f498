/*
 * Runs a background search for clock nets through the Tcl console. The nets it finds are
 * registered under a fresh object name, and the dialog is told when nothing was found. The
 * constructor picks the name, execute clears the earlier results and issues the command, and
 * onFinished runs afterwards to report an empty result and refresh the controls.
 */
package ui.chipscope.debugnets;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.utils.swing.CustomOptionPane;
import ui.frmwork.BackgroundTask;

class FindClockNetsTask extends BackgroundTask {
    final FindClockDomainsDialog dialog;

    public FindClockNetsTask(FindClockDomainsDialog dialog) {
        this.dialog = dialog;
        // A random suffix gives each search its own object name, which execute registers with the
        // core manager before the command runs.
        dialog.objectName = "CLK_NET" + Math.random();
    }

    @Override
    public String getTitle() {
        return "Find Nets as Clock Domains";
    }

    @Override
    public String getProgressMessage() {
        return "Finding Nets as Clock Domains...";
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public void execute() {
        if (this.dialog.foundNets != null) {
            this.dialog.foundNets.clear();
        }

        // Reset before the command runs; onFinished treats a value that is still false as an empty
        // result.
        this.dialog.found = false;
        TclConsole console = TclConsole.getInstance();
        this.dialog.session.getChipscope().getCoreManager(this.dialog.session.getDesign()).registerObjectsName(this.dialog.objectName);
        StringBuilder builder = new StringBuilder();
        // With hierarchical search on and LOCAL_CLOCK chosen, this builds: show_objects -name
        // <objectName> [get_nets -hierarchical -filter {TYPE == "LOCAL_CLOCK"}].
        builder.append("show_objects -name ").append(this.dialog.objectName).append(" [get_nets ");
        if (this.dialog.hierarchicalBox.isSelected()) {
            builder.append("-hierarchical ");
        }

        builder.append("-filter {TYPE == \"");
        if (this.dialog.typeComboBox.isAllSelected()) {
            // ALL_CLOCK is not a real type, so the filter ORs the three concrete types instead.
            builder.append("GLOBAL_CLOCK\" || TYPE == \"LOCAL_CLOCK\" || TYPE == \"REGIONAL_CLOCK\"}]");
        } else {
            builder.append(this.dialog.typeComboBox.getSelectedText()).append("\"}]");
        }

        console.runCommand(builder.toString());
    }

    @Override
    public void onFinished(int result) {
        if (!this.dialog.found) {
            // On an empty result, the tree is emptied and its count set to 0 before the status and
            // tree are refreshed, so no results from an earlier search stay on screen.
            this.dialog.rootNode.removeAllChildren();
            this.dialog.treeCounts.put(this.dialog.tree, 0);
            this.dialog.refreshStatus();
            FindClockDomainsDialog.reloadTree(this.dialog, this.dialog.tree);
            StringBuilder sb = new StringBuilder();
            sb.append("Nothing found for: ");
            sb.append(this.dialog.typeComboBox.getSelectedText());
            CustomOptionPane.showMessage(this.dialog, sb.toString(), "Find", JOptionPane.INFORMATION_MESSAGE);
        }

        this.dialog.updateControls();
    }
}
