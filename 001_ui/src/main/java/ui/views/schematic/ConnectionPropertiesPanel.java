/*
 * Shows one connection on three pages. General lists the master, address space, interfaces,
 * segments and slave as reference fields. Path shows a tree of the route, and Apertures tables the
 * connection's mapped ranges. buildPages creates all three pages once, passing the current
 * connection to the tree and the table, then defers selecting the Path page to the event queue.
 * onBlockChanged stores a new connection and refreshes the fields, the tree and the apertures
 * table in turn.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.boards.widgets.FormBuilder;
import ui.base.panels.PropertyPagesPanel;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.data.addr.Connection2;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.table.BaseTable;
import ui.views.ProjectView;

/**
 * Properties panel for a connection, with general, path and apertures pages.
 */
public class ConnectionPropertiesPanel extends PropertyPagesPanel {
	public final static int GENERAL_PAGE = 0;
	public final static int PATH_PAGE = 1;
	public final static int APERTURES_PAGE = 2;
	/**
	 * Three pages, indexes 0 to 2.
	 */
	public final static int PAGE_COUNT = (APERTURES_PAGE + 1);

	// Data Members...
	
	private ScrollablePanel generalPanel;
	
	private ReferenceField masterField;
	private ResourceLabel externalMasterLabel;
	private ReferenceField addressSpaceField;
	private ReferenceField masterSegmentField;
	private ReferenceField masterInterfaceField;
	private ReferenceField slaveInterfaceField;
	private ReferenceField slaveSegmentField;
	private ReferenceField slaveField;
	private ResourceLabel externalSlaveLabel;

	/**
	 * Package-visible so CollapseAllAction and ExpandAllAction can call it directly.
	 */
	ConnectionTreePanel treePanel;
	private JPanel pathPanel;
	private JPanel aperturesPanel;
	private BaseTable apertureTable;
	private ApertureTableModel apertureModel;
	
	/**
	 * Read by createPathToolbar2 and buildAperturesTab at build time, and replaced by
	 * onBlockChanged.
	 */
	private Connection2 connection;
	
	
	// Construction...
	
	public ConnectionPropertiesPanel( ProjectView pv, Component pnl ) {
		super( pv, pnl );
	}


	// Overrides...
	
	/** Yes, this is editable. */
	@Override
	protected boolean supportsEditing() {
		return( true );
	}


	@Override
	protected void buildPages() {
		buildGeneralTab();
		createPathToolbar2();
		buildAperturesTab();

		// Queued with invokeLater so the selection runs after buildPages and its caller have
		// returned, not while the pages are still being built.
		SwingUtilities.invokeLater( new SelectPathTab( this) );       // Select path page by default
	}

	/**
	 * Construct the general page.
	 */
	private void buildGeneralTab() {
		generalPanel = new ScrollablePanel();
		FormBuilder builder = generalPanel.getInnerPanel();

		int y = 0;
		builder.addLabel( 0, y, "Master: ", (Resource) null );
		masterField = new ReferenceField( projectView, parentComponent );
		// The External label and the master field share grid cell (1, y), and y only advances
		// after both are added; updateEndpoints makes one of them visible.
		externalMasterLabel = new ResourceLabel( "External", 10, (Resource) null );
		builder.addComponent( 1, y, externalMasterLabel, false );
		builder.addComponent( 1, y++, masterField, false );
		
		builder.addLabel( 0, y, "Address Space: ", (Resource) null );
		addressSpaceField = new ReferenceField( projectView, parentComponent );
		builder.addComponent( 1, y++, addressSpaceField, false );
		
		builder.addLabel( 0, y, "Master Interface: ", (Resource) null );
		masterInterfaceField = new ReferenceField( projectView, parentComponent );
		builder.addComponent( 1, y++, masterInterfaceField, false );
		
		builder.addLabel( 0, y, "Master Segment: ", (Resource) null );
		masterSegmentField = new ReferenceField( projectView, parentComponent );
		builder.addComponent( 1, y++, masterSegmentField, false );
		
		builder.addLabel( 0, y, "Slave Interface: ", (Resource) null );
		slaveInterfaceField = new ReferenceField( projectView, parentComponent );
		builder.addComponent( 1, y++, slaveInterfaceField, false );
		
		builder.addLabel( 0, y, "Slave Segment: ", (Resource) null );
		slaveSegmentField = new ReferenceField( projectView, parentComponent );
		builder.addComponent( 1, y++, slaveSegmentField, false );
		
		builder.addLabel( 0, y, "Slave: ", (Resource) null );
		slaveField = new ReferenceField( projectView, parentComponent );
		externalSlaveLabel = new ResourceLabel( "External", 10, (Resource) null );
		builder.addComponent( 1, y, externalSlaveLabel, false );
		builder.addComponent( 1, y++, slaveField, false );
	}
	

	/**
	 * Creates the content for the path page.
	 */
	private void createPathToolbar2() {
		// The tree panel builds its rows from connection at once, so connection must be set before
		// buildPages runs.
		treePanel = new ConnectionTreePanel( projectView, connection, true, (Resource) null );
		// Lets the tree panel find this properties panel's window for its prompts.
		treePanel.setParentComponent( parentComponent );
		
		// treePanel must already exist here, because createPathToolbar expands and refreshes it.
		Toolbar bar = createPathToolbar();
		pathPanel = new LayoutPanel( new BorderLayout() );
		pathPanel.add( SwingUtils.withToolbar( bar, treePanel, false), "Center" );
	}
	
	
	/**
	 * Creates the tool bar at the top of the details panel, and the contained buttons.
	 */
    private Toolbar createPathToolbar() {
		Toolbar bar = new Toolbar( "Details", null, toolbarContext );
		bar.addButton( "collapse_all", IconSet.COLLAPSE, "Collapse All", (Resource) null).addActionListener( new CollapseAllAction( this ) );
		bar.addButton( "expand_all", IconSet.EXPAND, "Expand All", (Resource) null).addActionListener( new ExpandAllAction( this ) );
	
		treePanel.expandAll();
		treePanel.refresh();
	
		return( bar );
	}


	/**
	 * Creates the content for the apertures page.
	 */
	private void buildAperturesTab() {
		// ApertureTableModel reloads from the connection in its constructor, so the connection
		// must not be null at this point.
		apertureModel = new ApertureTableModel( this, connection );
		String name = "Apertures Table";
		apertureTable = new BaseTable( (Resource) null );
		apertureTable.setModel( apertureModel );
		
		aperturesPanel = new LayoutPanel( new BorderLayout() );
        aperturesPanel.add( new ScrollPaneFactory( apertureTable ) );
        apertureTable.refresh();
	}


	// UpdatableContainer Methods...
	
	/**
	 * Called when a new object is being shown. For UI elements we first clear all fields, then update from block.
	 */
	@Override
	protected void onBlockChanged( DataObject o ) {
		// The cast requires a Connection2.
		connection = (Connection2) o;
		clearFields();
		// After the fields are cleared, the endpoints, tree and apertures are each refreshed from
		// the same new connection.
		updateEndpoints( connection );
		updateTree( connection );
		updateApertures( connection);
	}
	

	/**
	 * Populate the ui fields from the block  data.
	 */
	private void updateEndpoints( Connection2 c ) {
		// Get master info.
		
		if( c.getMaster() != null ) {
			// A connection with a master shows the master field. With no master, the field is
			// hidden and the External label takes its place in the shared cell; for example, a
			// null master leaves only External visible.
			externalMasterLabel.setVisible( false );
			masterField.setVisible( true );
			masterField.setObject( c.getMaster() );
		}
		else {
			masterField.setVisible( false );
			externalMasterLabel.setVisible( true );
		}

		addressSpaceField.setObject( c.getAddressSpace() );
		masterSegmentField.setObject( c.getMasterSegment() );
		// Interfaces are cast to DataObject to suit setObject; the cast throws if an interface is
		// not a DataObject.
		masterInterfaceField.setObject( (DataObject) c.getMasterInterface() );
		
		slaveInterfaceField.setObject( (DataObject) c.getSlaveInterface() );
		slaveSegmentField.setObject( c.getSlaveSegment() );
		
		if( c.getSlave() != null ) {
			externalSlaveLabel.setVisible( false );
			slaveField.setVisible( true );
			slaveField.setObject( c.getSlave() );
		}
		else {
			slaveField.setVisible( false );
			externalSlaveLabel.setVisible( true );
		}
	}
	
	
	/**
	 * Update the connection tree with information from the given connection.
	 */
	private void updateTree( Connection2 c ) {
		// setBlock rebuilds the rows, then the tree is fully expanded and redrawn.
		treePanel.setBlock( c );
		treePanel.expandAll();
		treePanel.refresh();
	}
	
	/**
	 * Update the apertures table from information in the connection
	 */
	private void updateApertures( Connection2 c ) {
		apertureModel.reload( c );
		apertureTable.refresh(); // Needed to refresh the apertures table
	}


	// EmphasisPagesPanel Methods...
	
	@Override
	public int getPageCount() {
		return( PAGE_COUNT );
	}


	/**
	 * Return page panel to use. Page must be in range.
	 */
	@Override
	public JPanel getPageComponent( int page  ) {
		JPanel panel;
		switch( page ) {
		case GENERAL_PAGE:
			panel = generalPanel;
			break;
		case PATH_PAGE:
			panel = pathPanel;			
			break;
		case APERTURES_PAGE:
			panel = aperturesPanel;
			break;
		default:
			// Indexes outside 0 to 2 go to the superclass.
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
		case PATH_PAGE:
			title = "Path";			
			break;
		case APERTURES_PAGE:
			title = "Apertures";
			break;
		default:
			title = super.getPageTitle( page );
			break;
		}
		
		return( title );
	}

	
	@Override
	public Resource getPageIcon( int index ) {
		String defaultValue = null;
		Resource icon = null;
				
		switch (index) {
		case GENERAL_PAGE:
			defaultValue = "General";
			icon = (Resource) null;
			break;
		case PATH_PAGE:
			defaultValue = "Path";
			icon = (Resource) null;
			break;
		case APERTURES_PAGE:
			defaultValue = "Path";
			icon = (Resource) null;
			break;
		}
		
		// Each case sets icon to null, so this branch always runs and every index takes the
		// superclass icon.
		if( icon == null) {
			icon = super.getPageIcon( index );
		}
		
		return( icon );
	}


}
