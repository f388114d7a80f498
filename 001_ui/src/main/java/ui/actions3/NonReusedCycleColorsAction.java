package ui.actions3;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.HighlightManager;
import ui.frmwork.Preferences;
import ui.views.ProjectView;

/**
 * Highlights each object of the menu in its own colour of the cycle, taking only colours that no
 * other object has yet; once all are in use, the cycle starts again from the first.
 */
class NonReusedCycleColorsAction implements ActionListener {
    final SelectionMenu owner;
    final ProjectView view;

    NonReusedCycleColorsAction(SelectionMenu owner, ProjectView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HighlightManager manager = view.getHighlightManager();
        List<Color> cycle = Arrays.asList(Preferences.getInstance().getHighlightColors());
        List<Color> free = new ArrayList<Color>(cycle);
        // Colours held by any highlighted object are dropped, so free keeps the cycle order of
        // only the unused ones.
        free.removeAll(manager.getColorMap().values());
        int next = 0;
        // null stands for the objects the menu was opened on.
        for (DataObject object : SelectionColorSupport.targetsOf(owner, null)) {
            Color color;
            if (!free.isEmpty()) {
                color = free.remove(0);
            } else {
                // Once no free colour is left, the cycle restarts at its first colour. For
                // example, with 4 colours all taken, five objects get colours 0, 1, 2, 3, 0.
                color = cycle.get(next++ % cycle.size());
            }
            manager.setColor(object, color);
        }
    }
}
