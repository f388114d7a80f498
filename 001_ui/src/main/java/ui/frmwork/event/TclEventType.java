package ui.frmwork.event;

import java.util.ArrayList;

import ui.frmwork.tcltasksi;

/** Enumeration for events that originate from within the TCL Framework
 * @see FrameworkEvent for events that are native to the java side */
public enum TclEventType implements GuiEventType {
	/**
	 * UNKNOWN has a fixed ID of 1000. The other IDs are read from tcltasksi when the enum class is
	 * initialised.
	 */
	UNKNOWN(1000),
	COMMAND_START(tcltasksi.get_HTCTclEventTypes_COMMAND_START()),
	COMMAND_FINISH(tcltasksi.get_HTCTclEventTypes_COMMAND_FINISH()),
	EVAL_IN_TCL(tcltasksi.get_HTCTclEventTypes_EVAL_IN_TCL()),
	ENABLE_GUI_MESSAGES(tcltasksi.get_HTCTclEventTypes_ENABLE_GUI_MESSAGES()),
	UNDO_REDO_STACK(tcltasksi.get_HTCTclEventTypes_UNDO_REDO_STACK());

	/** Convert the string name of this event type into its enumeration constant. */
	public static TclEventType fromName(String name) {
		Class<TclEventType> type = TclEventType.class;
		// Throws IllegalArgumentException for a name that is not a constant, and
		// NullPointerException for null.
		return Enum.valueOf(type, name);
	}

	/** The numeric identifier that comes in from the event listener callback */
	public int id;
	
	private TclEventType(int id) {
		this.id = id;
	}

	@Override 
	public int getID() {
		return id;
	}
	
	/** Convert numeric identifier to known types */
	public static GuiEventType fromId(long id) {
		// Checked in declaration order, so if two constants shared an ID, the first one would win.
		// Any unmatched ID returns UNKNOWN.
		if (id == COMMAND_START.getID())
			return COMMAND_START;
		if (id == COMMAND_FINISH.getID())
			return COMMAND_FINISH;
		if (id == EVAL_IN_TCL.getID())
			return EVAL_IN_TCL;
		if (id == ENABLE_GUI_MESSAGES.getID())
			return ENABLE_GUI_MESSAGES;
		if (id == UNDO_REDO_STACK.getID())
			return UNDO_REDO_STACK;
		return UNKNOWN;
	}
	
	/**
	 * Includes UNKNOWN's 1000 along with the tcltasksi IDs.
	 */
	public static ArrayList<Integer> allIds() {
		ArrayList<Integer> ids = new ArrayList<Integer>(10);
		for (TclEventType t :TclEventType.values())
			ids.add(t.getID());
		return ids;
	}
}
