package ui.utils;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.str.robot.RobotScriptWriter;

/**
 * Writes the framework events that the event dispatcher hands on into the automation script that
 * is being recorded, as comments, so a replay shows where each event came. Reached through
 * {@link AppEnvironment#getRobot()} while a script is open.
 */
public final class EventRecorder {

	static final EventRecorder INSTANCE = new EventRecorder();

	private EventRecorder() {
	}

	public void record(FrameworkEvent event) {
		// Null events are dropped here, so callers need not check before recording.
		if (event == null) {
			return;
		}
		Object source = event.getSource();
		// Only the simple class name of the source is written, and a null source leaves out the
		// "from" part.
		RobotScriptWriter.writeComment("event " + event.getType()
				+ (source != null ? " from " + source.getClass().getSimpleName() : ""));
	}
}
