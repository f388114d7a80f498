/*
 * Listener for the toolbar's group-by-location widget. On each action it passes the widget's
 * selected state to the panel's model and then rebuilds the tree so the new grouping shows.
 */
package ui.navigator.tree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;

class GroupByLocationListener implements ActionListener {
    final ParamWidget checkBox;
    final ReportNavigatorWindow window;

    GroupByLocationListener(ReportNavigatorWindow window, ParamWidget checkBox) {
        this.window = window;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.navigatorPanel.setGroupByLocation(checkBox.isSelected());
        window.rebuild();
    }
}
