/*
 * Split pane that places a list panel above a scrollable note label with a gradient background.
 * The label defaults to five rows.
 */
package ui.views;

import com.jidesoft.swing.MultilineLabel;

import javax.swing.JScrollPane;

import ui.panel.selection.ListPanelBase;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.SwingUtils;

class NoteLabelPanel extends ContentSplitPane {
  MultilineLabel label;

  NoteLabelPanel(ListPanelBase listPanel, String string) {
    super(0);
    label = new GradientMultilineLabel(this, string);
    label.setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));
    label.setRows(5);
    // The list panel takes the varying share of space, while the note keeps its flexible share.
    add(listPanel, "vary");
    add(new JScrollPane(label), "flexible");
  }

  MultilineLabel getLabel() {
    return label;
  }
}
