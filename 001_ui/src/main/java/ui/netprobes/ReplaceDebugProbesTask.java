/*
 * Background task that applies the probe table's channel-to-net map to the design. With physical
 * optimisation in use, it gathers every channel and its net into two dictionaries and passes them
 * to one SDC command. Otherwise it disconnects each channel's terminal from its current net and
 * connects the new net through Tcl commands, grouping the edits into one undo step. Cancellation
 * is checked before each channel. Undo or redo of the task replays the Tcl undo or redo, then
 * schedules a routing update on the Swing thread.
 */
package ui.netprobes;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import ui.actions.TclCommands;
import ui.design.dialogs.CriticalMessagesDialog2;
import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.ahier.HierNet;
import ui.data.chipscope.ChannelDictBuilder;
import ui.data.chipscope.ProbeChannel;
import ui.data.common.TaskStatus;
import ui.data.netlist.InstTerm;
import ui.data.netlist.dict.NetDictBuilder;
import ui.frmwork.sdccmdsi;
import ui.TclConsole;
import ui.utils.AppEnvironment;
import ui.views.workspace.DialogOwner;
import ui.views.routing.util.FedUtils;
import ui.frmwork.BackgroundTask;

class ReplaceDebugProbesTask
    extends BackgroundTask
{
    final ProbeEditor owner;

    //------------------------------------------------------------------------

    ReplaceDebugProbesTask
    (
        ProbeEditor owner,
        DialogOwner dialogOwner
    )
    {
        super( dialogOwner );
        this.owner = owner;
    }

    //------------------------------------------------------------------------

    @Override
    public String getName()
    {
        return "Replace Debug Probes";
    }

    //------------------------------------------------------------------------

    @Override
    public String getProgressMessage()
    {
        return "Connecting probes...";
    }

    //------------------------------------------------------------------------

    @Override
    public boolean isCancelable()
    {
        return true;
    }

    //------------------------------------------------------------------------

    @Override
    public void run
    (
    )
    {
        setBusy( false );
        Design hcd = owner.designView.getDesign();
        TclConsole console = TclConsole.getInstance();
        boolean undoGroupOpened = false;

        Map channelMap = owner.probeTable.getChannelMap();
        if( AppEnvironment.usesPhysOpt() )
        {
            // call phys_opt API here
            ChannelDictBuilder channelDictBuilder = new ChannelDictBuilder();
            NetDictBuilder netDictBuilder = new NetDictBuilder();
            // Each channel and its net are added in the same iteration, so both builders receive
            // their entries in the same order.
            for( Object o : channelMap.keySet() )
            {
                TaskRunner.getInstance();
            	if( TaskRunner.getCurrent().getJob().isCanceled() )
            	    break;
                ProbeChannel ch = (ProbeChannel)o;
                HierNet hn = (HierNet)channelMap.get( ch );
                channelDictBuilder.add( ch );
                netDictBuilder.add( hn );
            }
            TaskRunner.getInstance();
        	// A cancel that broke the loop is seen again here, so a partly built pair of
        	// dictionaries is never submitted.
        	if( !TaskRunner.getCurrent().getJob().isCanceled() )
        		sdccmdsi.SDCCommands_modifyDebugPortDict( channelDictBuilder.build(), netDictBuilder.build() );
        }
        else // non physOpt
        {
            try
            {
                // With more than one channel the group is opened up front, so all the disconnects
                // and connects undo as one step. A group that is already open is reused and is not
                // ended by this task.
                if( !console.isInUndoGroup() && channelMap.size() > 1 )
                {
                    undoGroupOpened = true;
                    console.beginUndoGroup();
                }

                for( Object o : channelMap.keySet() )
                {
                    TaskRunner.getInstance();
                	// Returning inside the try still runs the finally block, so any group this
                	// task opened is closed on cancel. Channels already processed stay changed.
                	if( TaskRunner.getCurrent().getJob().isCanceled() )
                	    return;
                    ProbeChannel ch = (ProbeChannel)o;
                    HierNet hn = (HierNet)channelMap.get( ch );

                    // first, disconnect the existing probe, if connected
                    InstTerm term = ch.getTerm();
                    HierNet oldProbe = hcd.findNet( term );
                    if( oldProbe != null )
                    {
                        // With a single channel no group exists yet. One is opened before the
                        // first disconnect so that the disconnect and the following connect undo
                        // together.
                        if( !console.isInUndoGroup() )
                        {
                            undoGroupOpened = true;
                            console.beginUndoGroup();
                        }
                        // The old net and the terminal are passed together so that this terminal
                        // is cut from that net.
                        Collection ports = new HashSet();
                        ports.add( oldProbe );
                        ports.add( term );
                        TclCommands.disconnectNets( hcd, ports );
                    }

                    // now connect the new net to the terminal
                    Map connections = new HashMap();
                    // Each call connects exactly one terminal: the map holds the new net paired
                    // with a one-element set containing the channel's terminal.
                    connections.put( hn, Collections.singleton( term ) );
                    TclCommands.connectNets( hcd, connections );
                }
            }
            finally
            {
                // Only a group this task opened is ended, matching its single beginUndoGroup call.
                if( undoGroupOpened )
                {
                    console.endUndoGroup();
                }
            }
        }
    }

    //------------------------------------------------------------------------

    @Override
    public void onUndoRedo
    (
        int what
    )
    {
        // Other codes skip the Tcl call but still reach the parent handler and the routing update.
        if( what == TaskStatus.UNDO ||
            what == TaskStatus.REDO )
        {
            TclConsole.getInstance().evalTclCommandWithDialog( what == TaskStatus.UNDO ? "undo" : "redo" );
        }

        super.onUndoRedo( what );

        // The routing refresh is queued on the Swing event thread after the parent handling has
        // run.
        SwingUtilities.invokeLater
        (
            () -> FedUtils.updateRouting( owner.designView )
        );
    }

    //------------------------------------------------------------------------

    @Override
    public boolean isIndeterminate()
    {
        return true;
    }

    //------------------------------------------------------------------------

    @Override
    public boolean isRollbackable()
    {
        return false;
    }

    //------------------------------------------------------------------------

    public void showDetails
    (
        DialogOwner frame,
        String       name
    )
    {
        // The message dialog opens only with a frame and a message list that has errors or
        // warnings; otherwise nothing is shown.
        if( frame != null &&
            messages != null &&
            (messages.hasErrors() ||
             messages.hasWarnings()) )
        {
            ( new CriticalMessagesDialog2
            (
                frame.getFrame(),
                frame,
                getDialogTitle(),
                messages,
                name
            ) ).showDialog();
        }
    }
}
