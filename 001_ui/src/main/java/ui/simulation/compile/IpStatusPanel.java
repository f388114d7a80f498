/*
 * Holds the compile_simlib options as plain fields with accessors and no other logic. Each string
 * setter turns null into an empty string, so the five string getters never return null. The list
 * setters store the list passed in as it is, null included. The list getters return that same
 * list, so changing a returned list changes the options.
 */
package ui.simulation.compile;

import ui.data.common.collections.StringList;

/**
 * The options of the compile_simlib command as the dialog sets them: the dialog's controls write
 * them, and the command preview is built from them.
 */
class IpStatusPanel
{
	/**
	 * The strings start empty, the same value their setters store for null.
	 */
	private String simulator = "";
	private String simulatorExecPath = "";
	private String language = "";
	private String library = "";
	private String directory = "";
	/**
	 * The two lists start as new empty lists until a setter replaces them.
	 */
	private StringList families = new StringList();
	private StringList miscOptions = new StringList();
	/**
	 * The four flags start false until the dialog sets them.
	 */
	private boolean ellarelIp;
	private boolean force;
	private boolean verbose;
	private boolean bit32;

	String getSimulator() { return simulator; }
	/**
	 * For example, setSimulator(null) leaves getSimulator() returning "".
	 */
	void setSimulator(String simulator) { this.simulator = simulator != null ? simulator : ""; }

	String getSimulatorExecPath() { return simulatorExecPath; }
	void setSimulatorExecPath(String path) { this.simulatorExecPath = path != null ? path : ""; }

	String getLanguage() { return language; }
	void setLanguage(String language) { this.language = language != null ? language : ""; }

	String getLibrary() { return library; }
	void setLibrary(String library) { this.library = library != null ? library : ""; }

	String getDirectory() { return directory; }
	void setDirectory(String directory) { this.directory = directory != null ? directory : ""; }

	StringList getFamilies() { return families; }
	void setFamilies(StringList families) { this.families = families; }

	StringList getMiscOptions() { return miscOptions; }
	void setMiscOptions(StringList options) { this.miscOptions = options; }

	boolean isEllarelIp() { return ellarelIp; }
	void setEllarelIp(boolean ellarelIp) { this.ellarelIp = ellarelIp; }

	boolean isForce() { return force; }
	void setForce(boolean force) { this.force = force; }

	boolean getVerbose() { return verbose; }
	void setVerbose(boolean verbose) { this.verbose = verbose; }

	boolean is32Bit() { return bit32; }
	void set32Bit(boolean bit32) { this.bit32 = bit32; }
}
