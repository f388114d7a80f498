package ui.views.waveform.shared;

/**
 * The ids of the mouse cursors that the waveform executive asks the editor to show (its mouse
 * cursor property): the arrow, the open and the closed hand of panning, and the horizontal split
 * of resizing.
 */
public enum DocumentChangeListener {

	/**
	 * The values are the executive's cursor ids and must not change. The enum order does not
	 * matter.
	 */
	MouseCursorArrow(0),
	MouseCursorOpenHand(1),
	MouseCursorCloseHand(2),
	MouseCursorSplitH(3);

	/** The id the executive gives for the cursor. */
	public final int value;

	DocumentChangeListener(int value) {
		this.value = value;
	}
}
