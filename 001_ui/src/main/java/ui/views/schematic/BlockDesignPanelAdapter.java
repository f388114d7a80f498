package ui.views.schematic;

class BlockDesignPanelAdapter extends ViewCommands
{
	final ViewController outer;
	
	//-----------------------------------------------------------------------------
	BlockDesignPanelAdapter(ViewController controller, SessionContext parent) {
		// set before the superclass constructor, whose first rebuild of the rows calls afterRebuild
		this.outer = controller;
		super(parent);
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
		if (outer.reportView != null) {
			outer.reportView.refreshPanelHelper();
		}
	}
}
