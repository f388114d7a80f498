/*
 * Keeps the Groups tab's PortGroupRow list and lays each row out on two grid lines. The first line
 * holds the numbered reference label and field; the second holds the ports label, field and
 * add/remove buttons. Rows are added at the end. Removal detaches every row and re-adds the
 * survivors, so numbers and grid lines stay contiguous. Remove buttons are enabled only while more
 * than one row exists.
 */
package ui.boards.reports;

import java.awt.GridBagConstraints;
import java.util.ArrayList;

class GroupPanel extends ui.boards.widgets.FormBuilder {

    /**
     * List order equals the 1-based numbers on screen and the order in which DatasheetDialog emits
     * the groups.
     */
    ArrayList<PortGroupRow> groups = new ArrayList<>();
    final DatasheetDialog dialog;

    GroupPanel(DatasheetDialog datasheetDialog) {
        super(false);
        this.dialog = datasheetDialog;
        // At least one group is required.
        addGroup();
    }

    void addGroup() {
        // The new row's number is one past the current count; the constructor's first call gives
        // 1.
        int pos = groups.size() + 1;
        PortGroupRow group = new PortGroupRow(dialog, this, pos);
        addRowComponents(group, pos);
        groups.add(group);
        refreshAfterChange(false);
    }

    void addRowComponents(PortGroupRow data, int index) {
        int y = (index * 2) + 1;
        addCell(0, y, 1, GridBagConstraints.LINE_START, GridBagConstraints.NONE, 0, data.referenceLabel);
        addCell(1, y++, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, data.referencePort);
        addCell(0, y, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE, 0, data.portsLabel);
        addCell(1, y, 1, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 1, data.portList);
        addCell(2, y, 1, GridBagConstraints.LINE_END, GridBagConstraints.NONE, 0, data.buttonPanel);
    }

    void removeRowComponents(PortGroupRow data) {
        removeComponent(data.referenceLabel);
        removeComponent(data.referencePort);
        removeComponent(data.portsLabel);
        removeComponent(data.portList);
        removeComponent(data.buttonPanel);
    }

    void removeGroup(PortGroupRow data) {
        for (PortGroupRow group : groups) {
            removeRowComponents(group);
        }
        groups.remove(data);
        int pos = 0;
        for (PortGroupRow group : groups) {
            group.setPosition(++pos);
            addRowComponents(group, pos);
        }
        refreshAfterChange(true);
        // Remove buttons are disabled while only one row exists, so removal through them leaves a
        // row at index 0 to take focus.
        groups.get(0).portList.requestFocusInWindow();
    }

    int getRowCount() {
        return groups.size();
    }

    private void updateButtons() {
        boolean enabled = (groups.size() > 1);
        for (PortGroupRow group : groups) {
            group.removeButton.setEnabled(enabled);
        }
    }

    private void refreshAfterChange(boolean generateCommand) {
        // removeGroup passes true so the removed row's text drops out of the command; addGroup
        // passes false.
        if (generateCommand) {
            dialog.generateCommand();
        }

        updateButtons();
        layoutRows();
    }

    @Override
    public void cleanup() {
        if (groups != null && !groups.isEmpty()) {
            for (PortGroupRow item : groups) {
                item.cleanup();
            }
            groups.clear();
        }
        super.cleanup();
    }
}
