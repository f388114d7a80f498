/*
 * Runnable that holds a display model but whose run does nothing.
 */
package ui.views.schematic;

class NoOpRunnableAlt implements Runnable {
	final AttributeDisplayModel panel;
	
	NoOpRunnableAlt(AttributeDisplayModel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
	}
}
