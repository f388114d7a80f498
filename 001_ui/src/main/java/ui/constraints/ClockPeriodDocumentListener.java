/*
 * Calls the panel's refreshCommand whenever text is inserted into or removed from its virtual
 * clock period field. Attribute changes are ignored.
 */
package ui.constraints;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Class that listens for changes to the virtual clock period
 * 
 */
class ClockPeriodDocumentListener implements DocumentListener
{
	final CombinationalConstraintsPanel panel;
	
	ClockPeriodDocumentListener( CombinationalConstraintsPanel owner )
	{
		panel = owner;
	}
	
	protected void onDocumentChanged( DocumentEvent evt )
	{
		// Events from any other document are dropped, so this listener does nothing when attached
		// to another field.
		if ( evt.getDocument() == panel.virtualClockPeriodField.getDocument() )
			panel.refreshCommand();
	}

	@Override
	public void insertUpdate( DocumentEvent evt )
	{
		onDocumentChanged( evt );
	}

	@Override
	public void removeUpdate( DocumentEvent evt )
	{
		onDocumentChanged( evt );
	}

	@Override
	public void changedUpdate( DocumentEvent arg0 )
	{
		// Ignore
	}
}
