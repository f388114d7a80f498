package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;

/**
 * Takes the highlights off the objects of one highlight color that the menu was opened on: through the design's unhighlight command, or
 * object by object where that fails.
 */
class UnhighlightListener implements ActionListener {
    final HighlightPanel panel;
    final List<DataObject> objects;

    UnhighlightListener(HighlightPanel panel, List<DataObject> objects) {
        this.panel = panel;
        this.objects = objects;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HighlightManager highlights = panel.parentPanel.getHighlightManager();
        // With no highlight manager or nothing to unhighlight, the click does nothing.
        if (highlights == null || objects.isEmpty()) {
            return;
        }
        // The command works on its own copy, so a later change to the given list does not reach
        // it.
        List<DataObject> items = new ArrayList<DataObject>(objects);
        // When the design's unhighlight command reports failure, the objects are dropped from the
        // manager directly.
        if (!highlights.unhighlightObjects(panel.parentPanel.getProjectHolder(), items)) {
            highlights.removeObjects(items);
        }
    }
}
