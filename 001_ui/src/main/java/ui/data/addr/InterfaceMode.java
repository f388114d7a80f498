/*
 * Enumerates interface modes, each carrying the integer id the native layer gives it, and converts
 * between modes, names and ids.
 */
package ui.data.addr;

import java.util.ArrayList;

import ui.data.prefs.rsbi;

public enum InterfaceMode {
	MASTER			(rsbi.get_RSBCoTypes_MASTER()), 
	SLAVE			(rsbi.get_RSBCoTypes_SLAVE()), 
	SYSTEM			(rsbi.get_RSBCoTypes_SYSTEM()), 
	MIRRSLAVE		(rsbi.get_RSBCoTypes_MIRRSLAVE()), 
	MIRRMASTER		(rsbi.get_RSBCoTypes_MIRRMASTER()), 
	MIRRSYSTEM		(rsbi.get_RSBCoTypes_MIRRSYSTEM()), 
	MONITOR			(rsbi.get_RSBCoTypes_MONITOR()), 
	UNDEF_MODE		(rsbi.get_RSBCoTypes_UNDEF_MODE());
	
	public int typeId;
	public String m_name;
	
	/**
	 * Matches the exact constant name, so an unknown name throws IllegalArgumentException, as
	 * Enum.valueOf does.
	 */
	public static InterfaceMode fromName(String s) {
		return Enum.valueOf(InterfaceMode.class, s);
	}
	
	InterfaceMode(int typeId) {
		this.typeId = typeId;
	}
	
	public int getID() { return typeId; }
	
	/**
	 * Searches all constants in order and returns null for an id that none carries, so callers
	 * must check.
	 */
	public static InterfaceMode fromId(long id) {
		for (InterfaceMode mode : InterfaceMode.values()) {
			if (mode.getID() == id)
				return mode;
		}
		return null;
	}
	
	/**
	 * Slave, mirrored master, mirrored system and monitor count as remote, compared by id.
	 */
	public boolean isRemoteMode() {
		return (typeId == SLAVE.getID() || typeId == MIRRMASTER.getID() || typeId == MIRRSYSTEM.getID() || typeId == MONITOR.getID());
	}
	
	/**
	 * Whether an interface of the mode takes its transactions in from the other side: the remote
	 * modes (see isRemoteMode).
	 */
	public boolean isInput() {
		return isRemoteMode();
	}
	
	/**
	 * Lists every mode but UNDEF_MODE, in declaration order.
	 */
	public static ArrayList<InterfaceMode> getDefinedModes() {
		ArrayList<InterfaceMode> list = new ArrayList<InterfaceMode>();
		list.add(MASTER); list.add(SLAVE); list.add(SYSTEM); list.add(MIRRSLAVE);
		list.add(MIRRMASTER); list.add(MIRRSYSTEM); list.add(MONITOR);
		return list;
	}
}
