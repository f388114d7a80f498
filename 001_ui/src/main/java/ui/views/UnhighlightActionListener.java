/*
 * Unhighlights the view's selected items when the Unhighlight button fires. When no background
 * task is running and command mode is on, it first tries the highlighter's command path. If that
 * returns false, it falls back to the highlight model directly; otherwise it goes straight to the
 * model.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.common.AppMode;
import ui.utils.AppEnvironment;

class UnhighlightActionListener implements ActionListener {

    final HighlightView view;

    UnhighlightActionListener(HighlightView view) {
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList objectList = view.getSelectedItems();
        boolean doSetProperty = !AppEnvironment.isBackgroundTaskActive() && AppMode.isCommandModeEnabled();
        if (doSetProperty) {
            if (!view.project.getHighlighter().unhighlightByCommand(view.project.getCommandContext(),
                    objectList)) {
                view.highlightModel.unhighlight(objectList);
            }
        } else {
            view.highlightModel.unhighlight(objectList);
        }
    }
}
