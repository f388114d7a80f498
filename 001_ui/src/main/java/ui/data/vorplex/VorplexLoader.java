package ui.data.vorplex;

/**
 * The loader of the Vorplex device explorer, as the schematic's commands reach the explorer's
 * shared instance through it (see VorplexFactory).
 */
public final class VorplexLoader {

	private VorplexLoader() {
	}

	/** The explorer's loader class; ClassNotFoundException without the add-on. */
	public static Class<?> getLoaderClass() throws ClassNotFoundException {
		// Delegates so that the loader's class name is kept only in VorplexFactory.
		return VorplexFactory.getLoaderClass();
	}
}
