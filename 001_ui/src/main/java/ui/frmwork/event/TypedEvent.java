package ui.frmwork.event;

/**
 * An event that carries a numeric type code (see the constants of FrameworkEvent); the
 * dispatchers of typed events switch on it.
 */
public interface TypedEvent {

	/**
	 * Dispatchers compare this against the FrameworkEvent constants.
	 */
	int getType();
}
