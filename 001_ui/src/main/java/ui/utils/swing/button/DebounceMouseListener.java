/*
 * On each mouse press, lets the owner react through onPress first, then asks it to run its click
 * handler if more than 100 ms have passed.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DebounceMouseListener extends MouseAdapter
{
	final ResourceJideButton owner;

	DebounceMouseListener(ResourceJideButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void mousePressed(final MouseEvent me)
	{
		owner.onPress(me);
		owner.runIfIntervalElapsed( me.getWhen(), 100 );
	}
}
