package ui.newproject.pages;

import java.io.File;
import java.util.List;

/**
 * The format of the constraint files of a constraint set, with the id the design database takes
 * for it (DesignActions.setConstrsType).
 */
public enum ConstraintsType {
	/**
	 * The ids are the values the design database takes, so they must not be renumbered.
	 */
	XDC(0, "xdc"),
	UCF(1, "ucf");

	private final int id;
	private final String extension;

	private ConstraintsType(int id, String extension) {
		this.id = id;
		this.extension = extension;
	}

	public int getID() {
		return id;
	}

	public String getExtension() {
		return extension;
	}

	/** UCF when any of the files is a .ucf file, otherwise XDC. */
	public static ConstraintsType of(List<File> files) {
		for (File f : files) {
			// The name is lower-cased, so ".UCF" counts too; a single .ucf among many files makes
			// the set UCF, and an empty list gives XDC.
			if (f.getName().toLowerCase().endsWith("." + UCF.extension)) {
				return UCF;
			}
		}
		return XDC;
	}
}
