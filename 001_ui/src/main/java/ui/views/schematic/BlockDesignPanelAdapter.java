package ui.views.schematic;

class BlockDesignPanelAdapter extends ViewCommands
{
	final ViewController outer;
	
	//-----------------------------------------------------------------------------
	BlockDesignPanelAdapter(ViewController controller, SessionContext parent) {
		super(parent);
		this.outer = controller;
	}

	/**
	 * cleared goes unchanged to refreshFilters, and the report refresh is skipped when no report
	 * view exists.
	 */
	@Override
	protected void afterRebuild(boolean cleared) {

		// Reapply the current set of filters.
		outer.refreshFilters(cleared);

		// Refresh the report view, if there is one.
		if (((ViewController)outer).reportView != null) {
			((ViewController)outer).reportView.refreshPanelHelper();
		}
	}
}
