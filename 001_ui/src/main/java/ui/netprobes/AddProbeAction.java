/*
 * Lets the user pick nets for the probe channels selected in the probe table and assigns them in
 * order. The action reads the owner ProbeEditor's table and shared state. It opens a NetChooser
 * seeded with the nets already mapped to the selected rows, writes the result back through
 * assignNet, then refreshes the editor and its OK button.
 */
package ui.netprobes;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.data.ahier.HierNet;
import ui.data.chipscope.ProbeChannel;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.setup.popup.BubblePopup;

@SuppressWarnings( "unchecked" )

class AddProbeAction
    extends AbstractAction
{
    final ProbeEditor owner;

    //--------------------------------------------------------------------------

    AddProbeAction
    (
        ProbeEditor owner
    )
    {
        super();
        this.owner = owner;

        putValue( ACTION_COMMAND_KEY, "eco.add_probe" );
        putValue( Action.SMALL_ICON,  IconSet.EDIT.getSmallIcon() );
        putValue( Action.LARGE_ICON_KEY, IconSet.EDIT.getIcon() );
        putValue( Action.SHORT_DESCRIPTION,  "Edit Probes" );
        putValue( Action.LONG_DESCRIPTION,
            ResourceHelper.getResourceDescription( Strings2.ConnectProbesDialog_EDIT_PROBES ) );

        // Enabled when no table exists yet, or when at least one selected row has an editable cell
        // in column 1. The state is set only here, at construction.
        setEnabled( owner.probeTable == null ||
                    Arrays.stream( owner.probeTable.getSelectedRows() ).filter( row -> 
                           owner.probeTable.isCellEditable( row, 1 ) ).findAny().isPresent() );
    }

    //--------------------------------------------------------------------------

    public void actionPerformed
    (
        ActionEvent e
    )
    {
        List<ProbeChannel> channels = owner.probeTable.getSelectedChannels();
        // With nothing selected, the bubble is anchored on the component registered under this
        // action's command key, and nothing else runs.
        if( channels.isEmpty() )
        {
            BubblePopup.show( owner.componentRegistry.getComponent( "eco.add_probe" ), "Select channels to add new probes.",
            		Strings2.ConnectProbesDialog_SELECT_CHANNELS_TO_ADD_NEW_PROBES );
            return;
        }

        List<HierNet> selectedNets = new ArrayList();
        Map channelMap = owner.probeTable.getChannelMap();
        // Collects the nets already mapped to the selected rows so the chooser can show them. Rows
        // with no channel, or with no mapped net, are skipped.
        for( int row : owner.probeTable.getSelectedRows() )
        {
        	ProbeChannel pc = owner.probeTable.getChannelAt( row );
        	HierNet hn = pc != null ? (HierNet)channelMap.get( pc ) : null;
        	if( hn != null )
        	    selectedNets.add( hn );
        }

        NetChooser netChooser = new NetChooser( owner, owner.designView, owner.probeTable.getSelectedChannels().size(), selectedNets );
        netChooser.showDialog();

        // Channels get nets pairwise by index. With 3 channels and 4 chosen nets the first 3 nets
        // are used and the 4th is ignored; with only 2 nets nothing is assigned.
        if( netChooser.isOK() && netChooser.resolveSelectedNets().size() >= channels.size() )
        {
            for( int i=0; i<channels.size(); ++i )
                owner.probeTable.assignNet( channels.get(i), netChooser.resolveSelectedNets().get(i) );
        }

        // These steps run even when the chooser was cancelled. OK stays enabled only while at
        // least one channel has a net.
        owner.refreshProbes();
        owner.rowUpdater.update();
        owner.getOkButton().setEnabled( !owner.probeTable.getChannelMap().isEmpty() );
    }
}
