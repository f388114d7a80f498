/*
 * Deferred task that refreshes the owner's schematic view unless that view is already dead.
 */
package ui.views.schematic;

class ViewRefreshTask2 implements Runnable {
	final GalmevelInputListener owner;

	ViewRefreshTask2(GalmevelInputListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.view.isDead()) {
			owner.view.refreshView();
		}
	}
}
