/*
 * Toolbar subclass that keeps the panel's select-area button in step with the current view mode.
 */
package ui.aiegraph.view;

import ui.utils.Mode;
import ui.utils.ViewMode;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ViewSource;

class SelectAreaModeListener extends Toolbar
{

    final AieGraphPanel view;

    SelectAreaModeListener(AieGraphPanel view, ViewSource viewSource, ContentView view2)
    {
        super(viewSource, view2);
        this.view = view;
    }

    @Override
    public void onModeChanged(Mode mode)
    {
        // Any mode other than SELECT_AREA_MODE deselects the button.
        view.selectAreaButton.setSelected(mode == ViewMode.SELECT_AREA_MODE);
    }
}
