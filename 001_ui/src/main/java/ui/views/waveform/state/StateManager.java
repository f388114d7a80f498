package ui.views.waveform.state;

import ui.actions3.PopupMenu;
import ui.views.waveform.WaveformView;
import ui.views.waveform.menu.MenuBuilder;

/**
 * Builds the context menus of a waveform view from the menus that its executive describes, and
 * keeps the builder that the chosen item is run through.
 */
public class StateManager {
    private WaveformView view;
    private MenuBuilder builder;

    public StateManager(WaveformView view) {
        this.view = view;
    }

    /** The menu of the encoded menu message, or null when the message holds no menu. */
    public PopupMenu createPopupMenu(String encodedMenu) {
        // After cleanup the view is null, so no menu is built any more.
        if (view == null) {
            return null;
        }
        // Only one builder is live: the one of the previous menu is cleaned up before a new one
        // takes its place.
        if (builder != null) {
            builder.cleanup();
        }
        builder = new MenuBuilder(view);
        return builder.buildMenuNamed(encodedMenu);
    }

    public void cleanup() {
        if (builder != null) {
            builder.cleanup();
        }
        builder = null;
        view = null;
    }
}
