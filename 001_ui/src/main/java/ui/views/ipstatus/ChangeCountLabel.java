package ui.views.ipstatus;

import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.checkbox.FilterToggle;
import ui.frmwork.resources.Resource;

/**
 * Toggle label that shows the count of IP items existing for a specific change level.
 */
class ChangeCountLabel extends FilterToggle {

	private ChangeLevel level;
	private final CatalogView parent;

	/**
	 * Initializes this label.
	 * 
	 * @param parent
	 * @param level
	 * @param iconResource
	 * @param propertyName
	 * @param initialState
	 */
	public ChangeCountLabel( CatalogView parent, ChangeLevel level, Resource iconResource, String propertyName, boolean initialState ) {
		// The toggle keeps its own on/off state under the given property name, starting from
		// initialState.
		super( iconResource, propertyName, initialState );
		this.parent = parent;
		this.level = level;
	}

	@Override
	protected void onToggled() {
		// Toggling does not filter on its own; it asks the view to redraw the status for the
		// current panel selection, which is expected to read the toggle states.
		this.parent.showStatus( this.parent.ipStatusPanel.getSelection() );
	}

	@Override
	protected boolean isActivatable() {
		// Returning false and leaving onFilterRequested empty means this label never takes part in
		// the base class's filter activation.
		return false;
	}

	@Override
	protected void onFilterRequested() {
		// Intentionally empty
	}

	/**
	 * @return the level
	 */
	public ChangeLevel getLevel() {
		return this.level;
	}

	/**
	 * @param count
	 *            -- the item count displayed on this label
	 */
	public void setCount( int count ) {
		this.setText( this.formatCountText( count ) );
		// A zero count hides and disables the label, so an empty level offers no toggle.
		this.setVisible( count > 0 );
		this.setEnabled( count > 0 );

	}

	private String formatCountText( int count ) {
		if( LookAndFeelManager.isSynthetica() ) {
			// The caption is pluralised by appending "s" unless the count is exactly 1, so zero
			// also gets "s". With count 3 this gives "Major Changes (3)" here and "3 Major
			// Changes" in the other branch.
			return String.format( "%s%s (%s)", this.getLevel().getCaption(), count == 1 ? "" : "s", StringUtils2.formatNumber( count ) );
		}
		else {
			return String.format( "%s %s%s", StringUtils2.formatNumber( count ), this.getLevel().getCaption(), count == 1 ? "" : "s" );
		}
	}

}
