package ui.views.commands;

/**
 * A phase of the flow that a source file can be used in: each is one USED_IN value of the file.
 */
enum UsedInPhase {
	/**
	 * These strings are handed to DesignActions.setUsedInFor, so changing one changes the USED_IN
	 * value written.
	 */
	SYNTHESIS( "synthesis" ), //$NON-NLS-1$
	IMPLEMENTATION( "implementation" ), //$NON-NLS-1$
	SIMULATION( "simulation" ); //$NON-NLS-1$

	private final String usedInValue;

	private UsedInPhase(String usedInValue) {
		this.usedInValue = usedInValue;
	}

	/** The USED_IN value that names the phase. */
	String getUsedInValue() {
		return usedInValue;
	}
}
