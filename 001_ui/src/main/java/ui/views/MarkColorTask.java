/*
 * Address-block iteration that runs the inherited iteration using the user's default mark color
 * from preferences.
 */
package ui.views;

import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.views.commands.layout.blocks.AddrBlockIter;

class MarkColorTask extends AddrBlockIter {

	@SuppressWarnings("unused")
	final ProjectView owner;
	MarkColorTask(ProjectView owner, ProjectView view) {
		super(view);
		this.owner = owner;
	}
	@Override
	public void run() {
		// The color must be set before super.run() so the iteration uses it.
		setColor( Preferences.getInstance().getColor(ColorKey.MARK_DEFAULT) );
		super.run();
	}
	
}
