/*
 * Runnable that switches the view's connect-mode button off.
 */
package ui.views.schematic;

class DeselectItemTask implements Runnable {

    final SchematicView controller;

    DeselectItemTask(SchematicView controller) {
        this.controller = controller;
    }

    @Override
	public void run() {
        // With no focus handler set, the button is left as it is.
        if (controller.focusHandler!=null) {
            controller.connectModeButton.setSelected(false);
        }
    }
}
