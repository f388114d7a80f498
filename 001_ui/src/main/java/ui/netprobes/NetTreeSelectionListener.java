/*
 * On each tree selection change, recomputes ChooseNetsDialog's resolved nets, enables OK only when
 * the count matches exactly, and refreshes the count label.
 */
package ui.netprobes;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class NetTreeSelectionListener
    implements TreeSelectionListener
{
	final ChooseNetsDialog dialog;

	NetTreeSelectionListener( ChooseNetsDialog dialog )
	{
		this.dialog = dialog;
	}

    public void valueChanged( TreeSelectionEvent e )
    {
		boolean complete = dialog.resolveSelectedNets().size() == dialog.netCount;
		dialog.getOkButton().setEnabled( complete );
		dialog.countLabel.update();
    }
}
