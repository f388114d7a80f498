package ui.utils.swing.combo;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

/** key listener on the dropdown tree. */
class TreeKeyListener extends KeyAdapter {
	final ResourceTreeComboBox owner;
	final Runnable action;

	/** .ctor for key listener on JTree */
	TreeKeyListener(ResourceTreeComboBox wrapper, Runnable action) {
		this.owner = wrapper;
		this.action = action;
	}

	@Override public void keyPressed(KeyEvent e) {
		// Only Enter, Escape and action keys are handled; every other key is ignored.
		if ( !SwingUtils.isEnterKey(e) && !SwingUtils.isEscapeKey(e) && !SwingUtils.isActionKey(e))
			return;
		owner.lastMouseEvent = null;
		owner.lastKeyEvent = null;

		String selected = null;
		// Pending recorded actions are flushed before this key's line is recorded, which keeps the
		// order of the recorded lines.
		ActionRunner.flushPending();
		// check what to do
		if (SwingUtils.isEnterKey(e)) {
			selected = RobotScriptWriter.applyEnterChecked(owner.tree, true);
		} else if (SwingUtils.isEscapeKey(e)) {
			selected = RobotScriptWriter.applyEscapeChecked(owner.tree, true);
		} else { // action key
			// run the action later, after the tree has handled the key
			Runnable run2 = () -> {
				owner.lastMouseEvent = null;
				owner.lastKeyEvent = e;
				ActionRunner.runAction(action, false);
				owner.lastKeyEvent = null;
			};
			SwingUtilities.invokeLater(run2);
		}
		// now, write Robot line for this event
		if (StringUtils2.isValid(selected))
			ActionRunner.record(RobotScriptWriter.buildLine(selected, null));
	}
}
