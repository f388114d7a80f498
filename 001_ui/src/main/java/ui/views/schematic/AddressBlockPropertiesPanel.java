/*
 * Shows one address block on a single property page. buildPages lays out the General page once.
 * onBlockChanged stores the block, clears the fields and fills in the base name, full name and
 * slave block from it. onPageRefresh refills the same fields from the stored block, so
 * onBlockChanged must have run first. The page-lookup overrides answer for index 0 and pass every
 * other index to the superclass.
 */
package ui.views.schematic;

import static ui.resources.Resources.RSBAddrBlockPropPanels_FULL_NAME;
import static ui.resources.Resources.RSBAddrBlockPropPanels_GENERAL;
import static ui.resources.Resources.RSBAddrBlockPropPanels_NAME;
import static ui.resources.Resources.RSBAddrBlockPropPanels_SLAVE_BLOCK;
import static ui.resources.Resources.RSBAddrBlockPropPanels_UNKNOWN;

import java.awt.Component;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.base.panels.PropertyPagesPanel;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.data.addr.AddrBlock;
import ui.data.Design;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

/**
 * Properties panel for an address block.
 */
public class AddressBlockPropertiesPanel extends PropertyPagesPanel {
	
	public final static int GENERAL_PAGE = 0;
	/**
	 * Index 1 lies outside PAGE_COUNT, so the page methods here give it no panel, title or icon of
	 * their own.
	 */
	public final static int UNUSED_PAGE = 1;

	/**
	 * Only index 0 is reported by getPageCount.
	 */
	public final static int PAGE_COUNT = 1;
	
	// Data Members...
	
	private ScrollablePanel generalPanel;
	private ResourceTextField baseNameField;
	private ResourceTextField fullNameField;
	private ReferenceField slaveBlockField;

	/**
	 * Set by onBlockChanged; refreshValues reads it without a null check.
	 */
	private AddrBlock block;
	
	
	// Construction...

	public AddressBlockPropertiesPanel( ProjectView pv, Component pnl ) {
		super( pv, pnl );
	}
	

	// Overrides...
	
	/** Yes, this is editable. */
	@Override
	protected boolean supportsEditing() {
		return( true );
	}
	
	/**
	 * Builds the pages of this panel.
	 */
	@Override
	protected void buildPages() {
		buildGeneralTab();
	}
	
	
	// Methods...

	/**
	 * Build the general tab.
	 */
	private void buildGeneralTab() {
		generalPanel = new ScrollablePanel();
		FormBuilder builder = generalPanel.getInnerPanel();
		
		// Rows run top to bottom: base name at y 0, then full name at y 1, where the
		// post-increment leaves y at 2. The slave block label then goes in column x and its
		// reference field in column 1, both on row 2.
		int x=0, y=0;
		
		baseNameField = builder.addTextField( x, y, "Base name: ", "", RSBAddrBlockPropPanels_NAME, false );
		y++;
		fullNameField = builder.addTextField( x, y++, "Full name: ", "", RSBAddrBlockPropPanels_FULL_NAME, false );
		
		builder.addLabel( x, y, "Slave block: ", RSBAddrBlockPropPanels_SLAVE_BLOCK );
		slaveBlockField = new ReferenceField( projectView, parentComponent );
		builder.addComponent( 1, y, slaveBlockField, false );
	}
	
	
	// UpdatableContainer Methods...
	
	/**
	 * Called when a new address block is being shown.
	 */
	@Override
	protected void onBlockChanged( DataObject b ) {
		// The cast requires an AddrBlock; any other data object throws ClassCastException here.
		block = (AddrBlock) b;
		// Clearing comes before refreshValues, which then sets all three fields from the new
		// block.
		clearFields();
		refreshValues();
	}
	

	// Private methods...
	
	/**
	 * Shows the values of the current block in the controls.
	 */
	private void refreshValues() {
		baseNameField.setText( block.getName() );
		// The full name comes from Design, while the base name field shows the block's own name.
		fullNameField.setText( Design.getFullName( block) );
		// Shows the block at the far end of this block's slave link; getSlaveLink must not return
		// null here.
		slaveBlockField.setObject( block.getSlaveLink().getBlock() );
	}
	
	
	// EmphasisPagesPanel Methods...
	
	@Override
	public int getPageCount() {
		return( PAGE_COUNT );
	}
	

	@Override
	public JPanel getPageComponent( int page  ) {
		JPanel panel;
		switch( page ) {
		case GENERAL_PAGE:
			panel = generalPanel;
			break;
		default:
			panel = super.getPageComponent( page );
			break;
		}
		return( panel );
	}
	
	@Override
	public String getPageTitle(  int page ) {
		String title;
		switch( page ) {
		case GENERAL_PAGE:
			title =  "General";
			break;
		default:
			title = super.getPageTitle( page );
			// Indexes the superclass has no title for show as Unknown rather than null.
			if( title == null )
				title = "Unknown";
			break;
		}
		return( title );
	}

	/**
	 * General uses its own icon resource. Any other index takes the superclass icon and falls back
	 * to the UNKNOWN resource when that is null.
	 */
	@Override
	public Resource getPageIcon( int index ) {
		String defaultValue = null;
		Resource icon;
		switch( index ) {
		case GENERAL_PAGE:
			defaultValue = "General";
			icon = RSBAddrBlockPropPanels_GENERAL;
			break;
		default:
			icon = super.getPageIcon( index );
			if( icon == null) {
				defaultValue = "Unknown";
				icon = RSBAddrBlockPropPanels_UNKNOWN;
			}
			break;
		}
		return( icon );
	}
	
	
	// ContainerPagePanel Methods...
	
	/**
	 * Commits edits when the general page is shown.
	 */
	@Override
	public void onPageShown( int page ) {
		switch( page ) {
		case GENERAL_PAGE:
			// Pending edits are committed before the superclass handles the page being shown.
			commitEdits();
			break;
		}
		super.onPageShown( page );
	}
	

	
	/** 
	 * Refresh the values from the underlying block if neccessary.
	 */
	@Override
	public void onPageRefresh( int page ) {
		switch( page ) {
		case GENERAL_PAGE:
			refreshValues();
			break;
		}
	}


	/** Return true if the given page should be enabled. */
	@Override
	public boolean isPageEnabled( int page ) {
		boolean enabled;
		switch( page ) {
		case GENERAL_PAGE:
			// isSlaveEditable returns false, so the general page is reported as disabled.
			enabled = isSlaveEditable();
			break;
		default:
			enabled = super.isPageEnabled( page );
			break;
		}
		return( enabled );
	}


	private boolean isSlaveEditable() {
		return( false );
	}
	
	
	// Public methods...

	private void commitEdits() {
	}
}
