package ui.views.schematic;

/**
 * Runs when the automation dialog has made a connection for the connection dialog: the target
 * is selected again and the canvas drawn anew, so the new connection shows.
 */
class RetryConnectRunnable implements Runnable {
    final PinConnectionDialog dialog;

    RetryConnectRunnable(PinConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Only a DataObject can go into the selection; any other target is left unselected, but
        // the canvas is still refreshed.
        if (dialog.target instanceof ui.data.prefs.DataObject) {
            dialog.host.getSelection().select((ui.data.prefs.DataObject) dialog.target, this);
        }
        SchematicView canvas = dialog.host.getEditor();
        // No refresh when there is no editor or the canvas has been closed (isDead).
        if (canvas != null && !canvas.isDead()) {
            canvas.refresh();
        }
    }
}
