package ui.frmwork.event;

import java.util.HashMap;

import ui.data.common.utils;

/** Public Tcl engine event data */
public class ConfigNotification {

	private long nativePtr = 0;
	/**
	 * nativePtr is a native handle passed to every utils accessor below. This object does not own
	 * or free it.
	 */
	public ConfigNotification(long nativePtr) {
		this.nativePtr = nativePtr;
	}
	
	/** Convert numeric identifier to a GuiEventType, used by the 
	 * callback handler */
	public static GuiEventType fromType(int id) {
		// Registered types are checked first, so registering an ID also used by TclEventType hides
		// the enum constant. IDs found in neither return TclEventType.UNKNOWN, never null.
		GuiEventType type = typeRegistry.get(id);
		if (type == null) {
			type = TclEventType.fromId(id);
		}
		
		return type;
	}

	public GuiEventType getEventType() {
		return ConfigNotification.fromType(utils.GuiEventBase_getType(nativePtr));
	}
	
	/** Register a new GUI event type so that it is known to fromType */
	public static void register(GuiEventType type) {
		// A later registration with the same ID replaces the earlier one.
		typeRegistry.put(type.getID(), type);
	}
	
	public long getDataPtr(int index) {
		return utils.GuiEventBase_getDataPtr(nativePtr, index);
	}
	
	public long getPrimaryData() {
		return getDataPtr(0);
	}
	
	public long getKey() {
		return utils.GuiEventBase_getKey(nativePtr);
	}
	
	/** Return true if this is a post event */
	public boolean isPost() {
		return utils.GuiEventBase_isPostEvent(nativePtr);
	}
	
	public boolean isNotPost() {
		return !isPost();
	}
	
	// Other names of the accessors above, as the listeners call them.

	public GuiEventType getType() {
		return getEventType();
	}

	public boolean isPreEvent() {
		return isNotPost();
	}

	public boolean isPostEvent() {
		return isPost();
	}

	/** The native handle of the object the event was sent for; see getKey. */
	public long getObjectId() {
		return getKey();
	}

	public long getHandle() {
		return getKey();
	}

	public long getId() {
		return getKey();
	}

	public long getProjectHandle() {
		return getKey();
	}

	public long getProjectId() {
		return getKey();
	}

	public long getContextId() {
		return getKey();
	}

	/** The object the event is about: the first data item. */
	public long getSubjectHandle() {
		return getPrimaryData();
	}

	public long getPayload() {
		return getPrimaryData();
	}

	public long getData() {
		return getPrimaryData();
	}

	public long getFirstLong() {
		return getPrimaryData();
	}

	/** The object the event's subject belongs to: the second data item. */
	public long getContextHandle() {
		return getDataPtr(1);
	}

	public long getArgument(int index) {
		return getDataPtr(index);
	}

	public long getArg(int index) {
		return getDataPtr(index);
	}

	public long getLong(int index) {
		return getDataPtr(index);
	}

	/** The command the event reports: its type. */
	public GuiEventType getCommand() {
		return getEventType();
	}

	/** The object the event is about: the first data item. */
	public long getSubject() {
		return getPrimaryData();
	}

	public long getSelection() {
		return getPrimaryData();
	}

	public long getRun() {
		return getPrimaryData();
	}

	public long getArguments() {
		return getPrimaryData();
	}

	public long getMode() {
		return getPrimaryData();
	}

	/**
	 * The flag that an event of one state carries as its first data item: non-zero for true. The
	 * names below are the states the listeners ask for.
	 */
	public boolean getFlag() {
		return getPrimaryData() != 0;
	}

	public boolean getValue() {
		return getFlag();
	}

	public boolean hasRun() {
		return getFlag();
	}

	public boolean hasError() {
		return getFlag();
	}

	public boolean isCancelled() {
		return getFlag();
	}

	public boolean isCleared() {
		return getFlag();
	}

	public boolean isComplete() {
		return getFlag();
	}

	public boolean isCompleted() {
		return getFlag();
	}

	public boolean isDesignModeOn() {
		return getFlag();
	}

	public boolean isEnabled() {
		return getFlag();
	}

	public boolean isLocal() {
		return getFlag();
	}

	public boolean isOpened() {
		return getFlag();
	}

	public boolean isRefresh() {
		return getFlag();
	}

	public boolean isRefreshRequired() {
		return getFlag();
	}

	public boolean isRelevant() {
		return getFlag();
	}

	public boolean isRemoval() {
		return getFlag();
	}

	public boolean isReset() {
		return getFlag();
	}

	public boolean isResolved() {
		return getFlag();
	}

	public boolean isSuccess() {
		return getFlag();
	}

	public boolean isSuccessful() {
		return getFlag();
	}

	public boolean isUpdating() {
		return getFlag();
	}

	public boolean isValid() {
		return getFlag();
	}

	private String describe() {
		return super.toString() + " " + getEventType();
	}
	
	// The type registry maps from integer to object
	private static HashMap<Integer, GuiEventType> typeRegistry = new HashMap<Integer, GuiEventType>(500);

	// The framework's configuration events are known from the start.
	static {
		for (ConfigEventType type : ConfigEventType.values()) {
			register(type);
		}
	}

}
