package ui.data.timing.model.clockconstr.base;

/**
 * The document (the set of constraints of an editor) that a constraint belongs to; it hears when
 * one of its constraints changes, so that it can mark itself changed and refresh its views.
 */
public interface DocumentChangeListener {

	/**
	 * The source is the changed constraint. ConstraintBase passes itself when its commit state
	 * changes.
	 */
	void documentChanged(Object source);
}
