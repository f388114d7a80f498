/*
 * Provides the dialog's "Export IPs" field and lets the user pick IPs in a modal selection list.
 * collectIpNames gathers the names of every IP-type block design across the project's designs, in
 * iteration order and with duplicates kept. showIpDialog offers those names and preselects each
 * one that appears in the field's current text. getObjectName then turns the chosen names into a
 * get_ips expression through formatIpList. The dialog instance is kept in ipDialog so the
 * selection can be read after it closes.
 */
package ui.project.dialogs;

import java.awt.Dialog;
import java.util.ArrayList;

import ui.data.design.BlockDesign;
import ui.data.addr.DesignIter;
import ui.data.design.ElfIterator;
import ui.boards.widgets.ChangeEvent2;
import ui.frmwork.resources.Resource;
import ui.utils.setup.SelectionList;

class IpChooserField extends ChangeEvent2 {
    
    IpSelectionDialog ipDialog;
    final ExportSimulationDialog owner;

    public IpChooserField(ExportSimulationDialog dialog, Dialog parentDialog, Resource defaultText, boolean addRecentFiles) {
        super(parentDialog, defaultText, addRecentFiles);
        owner = dialog;
    }

    @Override
    protected boolean showIpDialog() {
        boolean okPressed;

        Object[] ipNames = collectIpNames();
        SelectionList selectionList = new SelectionList(ipNames, true);
        selectionList.setSourceTitle("Project IPs");
        selectionList.setTargetTitle("IPs to export");
        // Matching checks whether the whole field text contains each name; an empty field starts
        // with nothing selected.
        if (!owner.ipsField.getText().isEmpty()) {
            String initialSelection = owner.ipsField.getText();
            for (int i = 0; i < ipNames.length; i++) {
                if (initialSelection.contains(ipNames[i].toString())) {
                    selectionList.getModel().addSelectionInterval(i, i);
                }
            }
        } else {
            selectionList.getModel().clearSelection();
        }
        ipDialog = new IpSelectionDialog(owner, owner, selectionList);
        ipDialog.showDialog();

        // The result reports whether OK was pressed; the selected names are read afterwards
        // through getObjectName.
        okPressed = ipDialog.isOK();

        return okPressed;
    }

    @Override
    protected String getObjectName() {
        if (ipDialog != null) {
            Object[] IPs_selected = ipDialog.getSelectedValues();
            return formatIpList(IPs_selected);
        }
        // Before the selection dialog has been shown at least once, there is no selection, so null
        // is returned.
        return null;
    }
    
    final Object[] collectIpNames() {
        ArrayList<String> names = new ArrayList<String>();
        DesignIter designIter = owner.project.getDesignMgr().createDesignIter();
        while (designIter.hasNext()) {
            ElfIterator iterator = designIter.nextDesign().getBlockDesigns();
            while (iterator.hasNext()) {
                BlockDesign design = iterator.nextBlockDesign();
                if (design.getFileType().isIp()) {
                    names.add(design.getDesignName());
                }
            }
        }
        return names.toArray();
    }
    
    /**
     * Joins the names with single spaces inside braces, so ["a", "b"] gives "[get_ips {a b}]" and
     * ["a"] gives "[get_ips {a}]". An empty array gives "", which buildCommand treats as no IP
     * filter.
     */
    final String formatIpList(Object[] ipList) {
        if (ipList.length > 0) {
            StringBuffer str = new StringBuffer("[get_ips {");
            for (int i = 0; i < ipList.length; i++) {
                str.append(ipList[i].toString());
                // Adding space to all elements except the last one
                if (i != (ipList.length - 1)) {
                    str.append(" ");
                }
            }
            str.append("}]");
            return str.toString();
        }
        return "";
    }
}
