package ui.boards.packager.storage;

import ui.actions.TclCommands;

/**
 * Keeps the compatibility settings of the packaged IP whose component file is given: each is a
 * property of the core, set and saved by the packager's Tcl commands.
 */
public final class SettingsStore {

	private SettingsStore() {
	}

	/** Sets the supported families (see ConfigCodec.encodeFamilies) of the core of the file. */
	public static int saveFamilies(String componentFile, String families) {
		return saveProperty(componentFile, "supported_families", families);
	}

	/** Sets the supported simulators (see ConfigCodec.encodeSimulators) of the core of the file. */
	public static int saveSimulators(String componentFile, String simulators) {
		return saveProperty(componentFile, "supported_simulators", simulators);
	}

	private static int saveProperty(String componentFile, String property, String value) {
		// The core is opened anew in each command and not made current, so the packager's current
		// core stays as it was.
		String core = "[ipx::open_core -set_current false {" + componentFile + "}]";
		// The braces keep the space-separated value as one Tcl word.
		int status = TclCommands.execute("set_property " + property + " {" + value + "} " + core);
		// The core is saved only after the property was set. The status returned is that of the
		// first failing command, or 0 when both succeed.
		if (status == 0) {
			status = TclCommands.execute("ipx::save_core " + core);
		}
		return status;
	}
}
