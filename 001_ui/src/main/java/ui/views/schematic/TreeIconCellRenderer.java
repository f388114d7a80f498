/*
 * Cell renderer for the connection tree's first column. It picks an icon from the kind of object
 * the row's node holds, then lets DefaultTableCellRenderer set the text and colours.
 */
package ui.views.schematic;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import ui.data.prefs.BlockKinds;
import ui.data.addr.BlockObject;
import ui.data.addrmap.ConnectionLink;
import ui.data.addr.InterfacePin;
import ui.data.addr.InterfacePort;
import ui.icons.IconSet;

/**
 * Cell  renderer (created via the getCellRenderer() method in the ConnectionTreeTable class) used to associate an icon
 * to the tree rendering, based on the node type.
 */
class TreeIconCellRenderer extends DefaultTableCellRenderer {
	
	final private ConnectionTreeTable owner;
	
	TreeIconCellRenderer( ConnectionTreeTable owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, 
			final int row, int column ) {
		// row is a view index. It is converted to the table model's index, then unwrapped through
		// the wrapping models to the index in the tree model itself.
		int actualRow = TableModelWrapperUtils.getActualRowAt( owner.owner.table.getModel(), 
				owner.owner.table.convertRowIndexToModel( row ), owner.owner.treeModel );
		
		ConnectionTreeNode node = (ConnectionTreeNode) owner.owner.treeModel.getRowAt( actualRow );
		Object object = node.getObject();
		// The checks run in this order and the first match sets the icon: a link by its block's
		// kind, then a pin, then a block, then a port by input or output mode. Any other value
		// sets no icon here.
		if( object instanceof ConnectionLink ) {
			setIcon( ((BlockKinds) ((ConnectionLink)object).getBlock().getKind()).getIconSet().getIcon() );
		}
		else if( object instanceof InterfacePin ) {
			setIcon( IconSet.RSB_BLOCK_INTERFACE_OBJECT.getIcon() );
		}
		else if( object instanceof BlockObject ) {
			setIcon( IconSet.RSB_BLOCK.getIcon() );
		}
		else if( object instanceof InterfacePort ) {
			setIcon( ((InterfacePort)object).getMode().isInput() ? IconSet.RSB_EXTERNAL_INPUT_INTERFACE.getIcon() : 
				IconSet.RSB_EXTERNAL_OUTPUT_INTERFACE.getIcon() );
		}
		
		return( super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column ) );
	}

}
