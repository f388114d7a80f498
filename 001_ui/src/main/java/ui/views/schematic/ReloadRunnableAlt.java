/*
 * Runnable that reloads the given display model each time it is run.
 */
package ui.views.schematic;

class ReloadRunnableAlt implements Runnable  {
	final AttributeDisplayModel panel;
	
	ReloadRunnableAlt(AttributeDisplayModel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.reload();
	}
}
