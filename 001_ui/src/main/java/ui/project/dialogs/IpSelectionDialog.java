/*
 * Shows a given SelectionList in a dialog titled "Select IPs to export" with OK and Cancel
 * buttons. It is owned by the window that contains the parent component, and the list's selection
 * can be read back after the dialog closes.
 */
package ui.project.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.HelpTitled;
import ui.utils.setup.SelectionList;
import ui.utils.swing.SwingUtils;

class IpSelectionDialog extends HelpTitled {
    private SelectionList ipList; 
    final ExportSimulationDialog owner;
    
    public IpSelectionDialog(ExportSimulationDialog dialog, Component parent, SelectionList ipList) {
        super(SwingUtilities.getWindowAncestor(parent), "Select IPs to export", true, DialogOption.OK_CANCEL_OPTION);

        owner = dialog;
        this.ipList = ipList;
        // The list fills the center of a BorderLayout with 6-pixel gaps, the buttons sit at the
        // bottom, and the preferred size is 400 by 300 scaled.
        JPanel contentPane = new JPanel(new BorderLayout(6, 6));
        contentPane.add(this.ipList);
        contentPane.add(getButtonPanel(), BorderLayout.SOUTH);
        setContentPane(contentPane);
        setPreferredSize(SwingUtils.scaledDimension(400, 300));
    }

    public Object[] getSelectedValues() {
        return ipList.getSelectedValues();
    }

}
