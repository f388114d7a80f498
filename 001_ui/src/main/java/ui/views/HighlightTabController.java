/*
 * Tab pane for HighlightPanel that keeps the owner's tab labels in step with the selection. On
 * each tab change the label at the new index becomes bold and every other label becomes plain.
 */
package ui.views;

import java.awt.Font;

import javax.swing.JLabel;

import ui.frmwork.resources.Resource;

class HighlightTabController extends HighlightTabs {
    final HighlightPanel owner;

    HighlightTabController(HighlightPanel highlightPanel, Resource res) {
        super(highlightPanel, res);
        this.owner = highlightPanel;
    }

    @Override
    public void onTabChanged(int idx) {
        // Skipped while tabLabels is empty, as happens between refresh clearing the labels and
        // adding new ones.
        if (this.owner.tabLabels.size() > 0) {
            this.owner.tabLabels.get(idx).setFont(this.owner.tabLabels.get(idx).getFont().deriveFont(Font.BOLD));
            for (int i = 0; i < this.owner.tabLabels.size(); i++) {
                if (i != idx) {
                    this.owner.tabLabels.get(i).setFont(this.owner.tabLabels.get(i).getFont().deriveFont(Font.PLAIN));
                }
            }
        }
    }
}
