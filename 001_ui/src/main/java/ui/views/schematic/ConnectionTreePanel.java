/*
 * Tree table of the route a connection takes. createModel builds up to three top-level rows:
 * Source, Connections and Destination. Each endpoint section nests the endpoint, its interface and
 * that interface's apertures; Connections holds one child per link with its source and target
 * interfaces. The constructor builds the rows from the given connection and registers the panel
 * with the view's event manager and the project's listeners. setBlock clears the rows and rebuilds
 * them for another connection. The owner window comes from the component set by setParentComponent
 * when one is available.
 */
package ui.views.schematic;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.panel.selection.table.TreeTablePanel;
import ui.data.addrmap.Aperture;
import ui.data.addr.Connection2;
import ui.data.addrmap.ConnectionLink;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

 /**
 * Tree table showing the path of a connection from source to destination.
 */

public class ConnectionTreePanel extends TreeTablePanel {

	// Data Members...

	private Project2 project;
	
	/**
	 * Must be non-null whenever createModel runs, since it is read without a check.
	 */
	private Connection2 connection;
	
	// Toolbar...
	private Toolbar toolbar;		
	

	// Construction...

	public ConnectionTreePanel( ProjectView pv, Connection2 connection, boolean showExpandCollapseButtons, Resource title ) {
		super( pv, showExpandCollapseButtons, title );
		this.connection = connection;
		project = pv.getProject();
		
		// createModel reads connection, so it has to follow the field assignment above.
		createModel();
		RolloverTableUtils.install( getTableComponent() );
		pv.getEventManager().register( this );
		project.addListener( this );
	}


	// Overrides...

	@Override
	protected SortableTable createTable() {
		// Wraps the tree model in ConnectionTreeTable, whose renderers draw node icons in the
		// first column.
		table = new ConnectionTreeTable( this, treeModel, (Resource) null );
		return( table );
	}


	/** The component that holds the panel (the properties panel); the panel's prompts belong to its window. */
	private Component parentComponent;

	public void setParentComponent( Component parentComponent ) {
		this.parentComponent = parentComponent;
	}

	@Override
	protected Window getOwnerWindow() {
		// Falls back to the superclass window when no parent is set or the parent is not yet
		// inside a window.
		Window window = parentComponent != null ? SwingUtilities.getWindowAncestor( parentComponent ) : null;
		return( window != null ? window : super.getOwnerWindow() );
	}


	/** Set block for current table. */
	public void setBlock( Connection2 block ) {
		connection = block;
		// The old rows are cleared before createModel builds the new set.
		treeModel.clear();
		createModel();
	}

	/**
	 * Builds the rows for the source, the connections and the destination. Leave refreshing the table
	 * itself until we've finished.
	 */
	private void createModel() {
		ConnectionTreeNode node = null;
		List<ConnectionTreeNode> nodes = new ArrayList<ConnectionTreeNode>();
		
		// The first call creates the model around the new node list; later calls hand the list to
		// the existing model instead.
		if( treeModel == null ) {
        	treeModel = new ConnectionTreeModel( this, nodes );            	
		}
		else {
			treeModel.setOriginalRows( nodes );
		}
		
		// The Source section appears only when there is a master interface. A missing master shows
		// as the text External Master, giving Source > External Master > interface > Apertures >
		// each aperture.
		if( connection.getMasterInterface() != null ) {
			// Source section...
			ConnectionTreeNode sourceNode = new ConnectionTreeNode( this, "Source" );
			nodes.add( sourceNode );
			
			// External master node...
			ConnectionTreeNode masterNode = new ConnectionTreeNode( this, connection.getMaster() != null ? 
					connection.getMaster() : "External Master" );
			sourceNode.addChild( masterNode );
			
			// Master interface node
			ConnectionTreeNode ifaceNode = new ConnectionTreeNode( this, connection.getMasterInterface() );
			masterNode.addChild( ifaceNode );
			
			// Apertures in the master...
			List<Aperture> apertures = connection.getMasterApertures();
			if( apertures != null && apertures.size() > 0 ) {
				node = new ConnectionTreeNode( this, "Apertures" );
				ifaceNode.addChild( node );
				for( Aperture aperture : apertures) {
					node.addChild( new ConnectionTreeNode( this, aperture ));
				}
			}
		}

		// Connections section comes next.
		List<ConnectionLink> connections = connection.getLinks();
		// getLinks must not return null. Each link is appended as a child of Connections at the
		// current child count, with its source and target interfaces as two children. The source
		// interface lists the link's slave apertures and the target interface lists its master
		// apertures, each under an Apertures node only when that list is non-empty.
		if( connections.size() > 0 ) {
			ConnectionTreeNode connectionsNode = new ConnectionTreeNode( this, "Connections" );
			nodes.add( connectionsNode );
			for( ConnectionLink connection : connections ) {
				node = new ConnectionTreeNode( this, connection );
				connectionsNode.addChild( connectionsNode.getChildrenCount(), node );
				
				ConnectionTreeNode kidNode = new ConnectionTreeNode( this, connection.getSourceInterface() );
				node.addChild( kidNode );
				
				List<Aperture> connSlaveApertures = connection.getSlaveApertures();
				if( connSlaveApertures != null && connSlaveApertures.size() > 0 ) {
					ConnectionTreeNode slaveApertures = new ConnectionTreeNode( this, "Apertures" );
					kidNode.addChild( slaveApertures );
					for( Aperture aperture : connSlaveApertures ) {
						ConnectionTreeNode apertureNode = new ConnectionTreeNode( this, aperture );
						slaveApertures.addChild( apertureNode );
					}
				}
							
				ConnectionTreeNode connSlaveNode = new ConnectionTreeNode( this, connection.getTargetInterface() );
				node.addChild( connSlaveNode );
				
				List<Aperture> newConnSlaveApertures = connection.getMasterApertures();
				if( newConnSlaveApertures != null && newConnSlaveApertures.size() > 0 ) {
					ConnectionTreeNode slaveApertures = new ConnectionTreeNode( this, "Apertures" );
					connSlaveNode.addChild( slaveApertures );
					for( Aperture aperture : newConnSlaveApertures ) {
						ConnectionTreeNode apertureNode = new ConnectionTreeNode( this, aperture );
						slaveApertures.addChild( apertureNode );
					}
					
				}
			}	
		}

		// Destination section...
		if( connection.getSlaveInterface() != null ) {
			// Mirrors the Source section for the slave side, and appears only when there is a
			// slave interface.
			ConnectionTreeNode destinationNode = new ConnectionTreeNode( this, "Destination" );
			nodes.add( destinationNode );

			ConnectionTreeNode slaveNode = new ConnectionTreeNode( this, connection.getSlave() != null ? 
					connection.getSlave() : "External Slave" );
			destinationNode.addChild( slaveNode );

			ConnectionTreeNode ifaceNode = new ConnectionTreeNode( this, connection.getSlaveInterface() );
			slaveNode.addChild( ifaceNode );

			// Now add the apertures information
			List<Aperture> apertures = connection.getSlaveApertures();
			if( apertures != null && apertures.size() > 0 ) {
				node = new ConnectionTreeNode( this, "Apertures" );
				ifaceNode.addChild( node );
				for( Aperture aperture : apertures) {
					ConnectionTreeNode apertureNode = new ConnectionTreeNode( this, aperture );
					node.addChild( apertureNode );
				}
			}
		}
		
		// The model is attached, expanded and announced only after every row is built. A
		// connection with a master interface, two links and a slave interface therefore ends with
		// three top-level rows.
		setTreeModel( treeModel );
		table.expandAll();
		treeModel.fireTableDataChanged();
	}


	
	/**  Create context menu for the tree items currently in the table. */
	@Override
	protected void populateContextMenu( JPopupMenu menu ) {
		// An open cell edit is stopped first so the table is not left editing while the menu acts
		// on the selection.
		if( table.isEditing()  && table.getCellEditor() != null)
			table.getCellEditor().stopCellEditing();
		// The menu gets one item, built by BlockEditor for the selected objects.
		BlockEditor menuItem = new BlockEditor( (SessionContext)projectView, getSelectedObjects() );
		menu.add( menuItem.createMenuItem() );
	}	
		
}  /* Class */
