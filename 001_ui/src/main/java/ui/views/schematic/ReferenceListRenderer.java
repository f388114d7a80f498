package ui.views.schematic;

import com.jidesoft.list.StyledListCellRenderer;
import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;

import ui.data.prefs.DataObject;
import ui.data.design.DesignElement;
import ui.utils.swing.SwingUtils;

/**
 * Renders list items with their icon, grayed out when they are already chosen.
 */
class ReferenceListRenderer extends StyledListCellRenderer {
	
	// Data Members...
	
	final private ReconfigOwner owner;

	
	// Construction...

	ReferenceListRenderer( ReconfigOwner owner ) {
		super();
		this.owner = owner;
	}
	

	// ListCellRenderer Methods...
			
	@Override
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus ) {
		// The superclass call sets up the default text; the icon and text below then override it
		// per item.
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
		DataObject dobj = (DataObject) value;
		
		setIcon( owner.dialog.host.getIcon( dobj, false ) );
		if( value instanceof DesignElement ) {
			DesignElement elmt = (DesignElement) value;
			// Design elements are shown with their owner's name in parentheses, for example "clk
			// (top)".
			setText( elmt.getDisplayName() + " (" + elmt.getOwner().getName() + ")" );
		}

		// Styles are cleared first because the renderer instance is reused across rows and would
		// otherwise keep the gray range of an earlier item.
		SwingUtils.clearStyles( this );

		// Gray out items that are already chosen while the filter box is not checked.
		if( owner.dialog.filterBox != null && !owner.dialog.filterBox.isSelected() &&
			(owner.dialog.selectedItems.contains( dobj) || owner.dialog.otherItems.contains( dobj)) ) {
			String text = getText();
			// The style range covers the whole text, from offset 0 to its length, so it must be
			// computed after setText above.
			addStyleRange( new StyleRange( 0, text.length(), 0, Color.GRAY ) );		
		}
		else {
			SwingUtils.clearStyles( this );
		}

		return( this );
	}
	
}
