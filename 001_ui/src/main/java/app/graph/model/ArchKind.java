package app.graph.model;

/**
 * The part of the device that a buffer or its data lives in: the AI engine array (ME), the
 * processing system (PS) or the programmable logic (PL).
 */
public enum ArchKind {
	/**
	 * Read from JSON by constant name, so renaming a constant changes which values are accepted.
	 */
	ME, PS, PL
}
