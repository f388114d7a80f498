package ui.utils.setup.properties;

import ui.utils.setup.props.Property2;

/**
 * A property whose value is the path of a file, chosen with a file chooser that starts in a given
 * folder and shows files of the given types; the file may be on the machine of a remote session.
 */
public class FileProperty extends Property2 {

	private final String[] fileTypes;
	private final String startDirectory;
	private final String itemKey;
	private final boolean remote;

	/**
	 * @param fileTypes
	 *            the extensions the chooser shows; null for all files
	 * @param startDirectory
	 *            the folder the chooser starts in
	 * @param itemKey
	 *            the key of the option ("step.option") the file is for
	 * @param remote
	 *            true when the file is on the machine of the remote session
	 */
	public FileProperty(String name, String description, String category, String value, String[] fileTypes,
			String startDirectory, String itemKey, boolean remote) {
		// The initial value is stored as given, without going through setValue.
		super(name, description, category, String.class, value);
		this.fileTypes = fileTypes;
		this.startDirectory = startDirectory;
		this.itemKey = itemKey;
		this.remote = remote;
	}

	@Override
	public String getValue() {
		// The cast holds as long as the stored value is text.
		return (String) super.getValue();
	}

	/** Takes a path, or a file (its path); null clears it. */
	@Override
	public void setValue(Object value) {
		// A File is stored by getPath, so a relative path stays relative. Any other object is
		// stored as its toString text.
		super.setValue(value instanceof java.io.File ? ((java.io.File) value).getPath() : value == null ? null : value.toString());
	}

	@Override
	protected Property2 newCopy() {
		// Everything but the value carries over. The copy gets the same fileTypes array, not a
		// copy of it.
		return new FileProperty(getName(), getDescription(), getCategory(), null, fileTypes, startDirectory, itemKey, remote);
	}
}
