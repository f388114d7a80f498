/*
 * Runnable that holds a display model but whose run does nothing.
 */
package ui.views.schematic;

class NoOpRunnable implements Runnable {
	final AttributeDisplayModel panel;
	
	NoOpRunnable(AttributeDisplayModel panel) {
		this.panel = panel;
	}
	
	@Override
	public void run() {
	}
}
