package ui.data.vorplex;

/**
 * Finds the classes of the Vorplex device explorer, an add-on that an installation may carry on
 * the class path beside the program. The program loads them by name and makes its handlers
 * through their constructors; an installation without the add-on has none of them, and each
 * lookup then throws ClassNotFoundException.
 */
public final class VorplexFactory {

	/** The package that the add-on's classes are in. */
	private static final String PACKAGE = "ui.data.vorplex.explorer.";

	private VorplexFactory() {
	}

	private static Class<?> find(String simpleName) throws ClassNotFoundException {
		// The class is initialised on lookup and found through this class's loader, so the add-on
		// must be visible to that loader. A failing static initialiser throws an Error, not
		// ClassNotFoundException.
		return Class.forName(PACKAGE + simpleName, true, VorplexFactory.class.getClassLoader());
	}

	/** The handler that opens the explorer's window. */
	public static Class<?> getWindowClass() throws ClassNotFoundException {
		// The simple names must match the add-on's classes exactly. A mismatch shows only at run
		// time, as ClassNotFoundException.
		return find("VorplexWindowAction");
	}

	/** The handler that opens the explorer's find dialog. */
	public static Class<?> getFindDialogClass() throws ClassNotFoundException {
		return find("VorplexFindDialogAction");
	}

	/** The handler that opens the dialog that adds a route-through of a bel. */
	public static Class<?> getRouteThruDialogClass() throws ClassNotFoundException {
		return find("VorplexRouteThruDialogAction");
	}

	/** The handler that reports the site pins left unconnected. */
	public static Class<?> getUnconnectDialogClass() throws ClassNotFoundException {
		return find("VorplexUnconnectDialogAction");
	}

	/** The handler of the explorer's drawing and tracing commands. */
	public static Class<?> getGraphicsClass() throws ClassNotFoundException {
		return find("VorplexGraphicsAction");
	}

	/** The loader that makes the explorer's views. */
	public static Class<?> getLoaderClass() throws ClassNotFoundException {
		return find("VorplexViewLoader");
	}
}
