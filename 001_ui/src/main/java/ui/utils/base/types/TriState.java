package ui.utils.base.types;

/**
 * The state of a check box in a tree: checked, unchecked, or partly checked (some of the
 * children are). Unknown is a state not yet computed.
 */
public enum TriState {
	True,
	False,
	Partial,
	Unknown;

	/** True for a boolean true, False for false. */
	public static TriState valueOf(boolean value) {
		// Never gives Partial or Unknown; those are only set directly.
		return value ? True : False;
	}
}
