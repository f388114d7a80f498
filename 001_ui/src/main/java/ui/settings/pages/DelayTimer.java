/*
 * A Swing timer bound to an ExampleRepoList; setRepeats(false) makes each start or restart fire
 * the listener once, after the delay.
 */
package ui.settings.pages;

import java.awt.event.ActionListener;

import javax.swing.Timer;

class DelayTimer extends Timer 
{
	final ExampleRepoList repo;

	DelayTimer(ExampleRepoList repo, int delay, ActionListener listener)
	{
		super(delay, listener);
		this.repo = repo;
		setRepeats(false);
	}
}
