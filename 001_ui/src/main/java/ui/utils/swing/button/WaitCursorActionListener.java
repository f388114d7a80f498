/*
 * When the owner's waitCursor is set, puts back the cursor saved on mouse press; invokeLater
 * defers this until after the current event, so synchronous action work runs under the busy
 * cursor.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class WaitCursorActionListener implements ActionListener
{
	final ResourceJideButton owner;

	WaitCursorActionListener(ResourceJideButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		if (owner.waitCursor)
		{
			SwingUtilities.invokeLater(() ->
            {
				owner.setCursor( owner.savedCursor );
            });
		}
	}
}
