/*
 * Tab component factory whose primary component is the given panel and whose secondary component
 * is a new clipboard panel.
 */
package ui.views.schematic;

import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.swing.tabs.TabComponentFactory;

class ViewTabFactory extends TabComponentFactory {

	final JPanel             panel;
    final SchematicView controller;

	ViewTabFactory(SchematicView controller, JPanel panel) {
		this.controller = controller;
		this.panel = panel;
	}

	
	@Override
    protected Component getPrimaryComponent() {
        return panel;
    }
    
	@Override
    protected Component createSecondaryComponent() {
        // Each call creates a new ClipboardPanel and stores it in the view's clipboardHandler,
        // replacing any earlier one.
        controller.clipboardHandler = new ClipboardPanel(this, controller.canvasModel, controller);
        return controller.clipboardHandler;
    }
}
