package ui.boards.widgets;

/**
 * Told when the value of a chooser field (see ChangeEvent2) is about to change and when it has
 * changed; the field passes itself.
 *
 * <p>The listeners of the tool name these two calls in several ways. Each is a chain: the field
 * calls the first hook, which calls the next and so on to the last, which does nothing; a listener
 * overrides whichever hook of a chain it names.
 */
public interface ChangeListener2 {

	// -------------- Before the change: valueChanging, onEditStarted, ... --------------

	/** The value is about to change: the user opened the chooser of the field. */
	default void valueChanging(ChangeEvent2 source) {
		// An override that does not call the next hook ends the chain. A listener that overrides
		// valueChanging no longer reaches onFileDeselected.
		onEditStarted(source);
	}

	default void onEditStarted(ChangeEvent2 source) {
		changing(source);
	}

	default void changing(ChangeEvent2 source) {
		onPreChange(source);
	}

	default void onPreChange(ChangeEvent2 source) {
		stateChanging(source);
	}

	default void stateChanging(ChangeEvent2 source) {
		onEditStart(source);
	}

	default void onEditStart(ChangeEvent2 source) {
		// When a listener overrides two hooks of one chain, only the earlier one runs, unless it
		// passes the call on.
		compilationCallback(source);
	}

	default void compilationCallback(ChangeEvent2 source) {
		onAdded(source);
	}

	default void onAdded(ChangeEvent2 source) {
		onFocusGained(source);
	}

	default void onFocusGained(ChangeEvent2 source) {
		onStarted(source);
	}

	default void onStarted(ChangeEvent2 source) {
		onFileDeselected(source);
	}

	/** The file that the field shows is about to be left for another (the last hook of the chain). */
	default void onFileDeselected(ChangeEvent2 source) {
	}

	// -------------- After the change: valueChanged, onEditFinished, ... --------------

	/** The value has changed. */
	default void valueChanged(ChangeEvent2 source) {
		// The same rule holds here: overriding any hook cuts off the hooks after it, down to
		// onFileSelected.
		onEditFinished(source);
	}

	default void onEditFinished(ChangeEvent2 source) {
		changed(source);
	}

	default void changed(ChangeEvent2 source) {
		onChange(source);
	}

	default void onChange(ChangeEvent2 source) {
		stateChanged(source);
	}

	default void stateChanged(ChangeEvent2 source) {
		onEditEnd(source);
	}

	default void onEditEnd(ChangeEvent2 source) {
		onFinished(source);
	}

	default void onFinished(ChangeEvent2 source) {
		onRemoved(source);
	}

	default void onRemoved(ChangeEvent2 source) {
		onValueChanged(source);
	}

	default void onValueChanged(ChangeEvent2 source) {
		onChanged(source);
	}

	default void onChanged(ChangeEvent2 source) {
		onFileSelected(source);
	}

	/** The field shows the file that was chosen (the last hook of the chain). */
	default void onFileSelected(ChangeEvent2 source) {
	}
}
