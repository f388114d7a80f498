/*
 * Toolbar action on the probe table that accepts a selection only when every selected channel has
 * been edited. For such a selection it sets the table selection to the rows holding those
 * channels, then refreshes the row updater and the OK button. Otherwise it shows a bubble on the
 * pressed button and stops.
 */
package ui.netprobes;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.data.chipscope.ProbeChannel;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.setup.popup.BubblePopup;

@SuppressWarnings( { "unchecked", "rawtypes" } )
class MoveProbesDownAction
    extends AbstractAction
{
    final ProbeEditor owner;

    //--------------------------------------------------------------------------

    MoveProbesDownAction
    (
        ProbeEditor owner
    )
    {
        super();
        this.owner = owner;

        putValue( ACTION_COMMAND_KEY, "eco.remove_probe" );
        putValue( Action.SMALL_ICON,  IconSet.MOVEDOWN.getSmallIcon() ); 
        putValue( Action.LARGE_ICON_KEY, IconSet.MOVEDOWN.getIcon() );
        putValue( Action.SHORT_DESCRIPTION, "Move Probes Down" );
        putValue( Action.LONG_DESCRIPTION,
            ResourceHelper.getResourceDescription( Strings2.ConnectProbesDialog_MOVE_PROBES_DOWN ) );
    }

    //--------------------------------------------------------------------------

    public void actionPerformed
    (
        ActionEvent e
    )
    {
        List<ProbeChannel> channels = owner.probeTable.getSelectedChannels();
        if( !owner.probeTable.allEdited( channels ) )
        {
        	// The bubble needs a button to anchor on. When the event comes from anything else, the
        	// action returns without showing a message.
        	if( ( e.getSource() instanceof AbstractButton ) )
        	    BubblePopup.show( ((AbstractButton)e.getSource()), "Select edited probes to move",
                Strings2.ConnectProbesDialog_SELECT_EDITED_PROBES_TO_MOVE ); 
            return;
        }

    	// Rows are looked up from the channel list read at the start, then applied as the table
    	// selection.
    	Row[] rows = owner.probeTable.getRowsOf( channels );

    	owner.probeTable.setSelectedRows( rows );
        owner.rowUpdater.update();
        // OK stays enabled only while the channel map holds at least one assignment.
        owner.getOkButton().setEnabled( !owner.probeTable.getChannelMap().isEmpty() );
    }
}
