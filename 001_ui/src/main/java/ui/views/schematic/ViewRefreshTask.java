/*
 * View task that, after the base post-update work, sets the view combo back to the entry named by
 * the view's net name.
 */
package ui.views.schematic;

import ui.views.ContentView;

class ViewRefreshTask extends ViewTask {
	final SchematicView view;

	ViewRefreshTask(SchematicView v, ContentView viewController, SchematicView galmeVel) {
		super(viewController, galmeVel);
		view = v;
	}

	@Override
	public void afterUpdate() {
		super.afterUpdate();
		// maintain view selection
		view.viewCombo.setSelectedItem(view.getNetName());
	}
}
