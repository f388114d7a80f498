package ui.netprobes;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.OkDialog;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;

/**
 * Asks whether to remove the DON'T TOUCH property from the objects that block probe connection.
 * The message shows the count of connectable probes, and a scrollable text area lists the objects.
 * The OK button is relabelled to say that the property will be unset before continuing.
 */
class UnsetPropertyDialog
    extends OkDialog
{
	final Map connectedProbes;
	final String warningText;
    final ProbeEditor owner;

	UnsetPropertyDialog( ProbeEditor owner, Component parent, int messageType, DialogOption option, String title, Map connectedProbes, String warningText )
    {
        super( parent, messageType, option, title );
        this.owner = owner;

        this.connectedProbes = connectedProbes;
		this.warningText = warningText;


		// init comes after connectedProbes and warningText are assigned; getMessage and
		// createContentComponent read those fields.
		init();
    }
	/** Gets the message. */
	protected String getMessage()
	{
		final String objectText = "The objects below are marked 'DON'T TOUCH', a property which must be removed to continue.";
		final String questionText = "Do you want to remove the properties and continue?";
		// Only the map's size is used. A size of 1 gives "1 probe could be connected." and 3 gives
		// "3 probes could be connected."
		return connectedProbes.size() + " probe" + ( ( connectedProbes.size() == 1 ) ? "" : "s" ) + " could be connected. " + objectText + " " + questionText + "\n\n";
	}

	/** Gets the title key. */
	protected Resource getTitleKey()
	{
		return Strings2.ConnectProbesDialog_OBJECTS_BELOW_MARKED_DONT;
	}

	/** {@inheritDoc} */
	protected Component createContentComponent()
	{
		JTextArea area = new JTextArea( warningText );
		JScrollPane scroll = new JScrollPane( area );

		area.setLineWrap( true );
		area.setWrapStyleWord( true );
		scroll.setPreferredSize( new Dimension( 500, 500 ) );

		return scroll;
	}

	/** {@inheritDoc} */
	public void customizeButtons( Collection<AbstractButton> buttons )
	{
		// relabel the OK button
		for( AbstractButton b : buttons )
		{
			// The button is matched by its exact text "OK". Clearing the preferred size lets it
			// grow to fit the longer label.
			if( b.getText().equals( "OK" ) )
			{
				b.setText( "Unset Property and Continue" );
				b.setPreferredSize( null );
			}
		}
		super.customizeButtons( buttons );
	}

}
