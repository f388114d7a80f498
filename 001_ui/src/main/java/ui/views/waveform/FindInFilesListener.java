package ui.views.waveform;

import javax.swing.JComponent;

import ui.frmwork.shortcuts.ShortcutBinding;

/**
 * Keeps the find shortcut of a waveform view bound to the view's find action when the user
 * changes the shortcut schema.
 */
class FindInFilesListener extends ShortcutBinding {
    final WaveformView view;

    FindInFilesListener(WaveformView view, String name, String actionKey, JComponent component) {
        // The name, action key and component go to the base binding; the view is only kept.
        super(name, actionKey, component);
        this.view = view;
    }
}
