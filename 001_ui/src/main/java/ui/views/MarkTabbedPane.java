/*
 * Tab pane for MarkPanel that, on each selection change, bolds the label of the newly selected tab
 * and sets every other label in the panel's tabLabels to plain.
 */
package ui.views;

import java.awt.Font;

import ui.frmwork.resources.Resource;

class MarkTabbedPane extends ColorTabbedPane {
    final MarkPanel markPanel;

    MarkTabbedPane(MarkPanel markPanel, Resource helpRes) {
        super(markPanel, helpRes);
        this.markPanel = markPanel;
    }

    @Override
    public void selectedTabChanged(int fromIndex) {
        // Skipped while no labels exist yet, as when the first tab is added before its label.
        if (markPanel.tabLabels.size() > 0) {
            markPanel.tabLabels.get(fromIndex).setFont(markPanel.tabLabels.get(fromIndex).getFont().deriveFont(Font.BOLD));
            for (int i = 0; i < markPanel.tabLabels.size(); i++) {
                if (i!= fromIndex) {
                    markPanel.tabLabels.get(i).setFont(markPanel.tabLabels.get(i).getFont().deriveFont(Font.PLAIN));
                }
            }
        }
    }
}
