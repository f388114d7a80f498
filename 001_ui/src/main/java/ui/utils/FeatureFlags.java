package ui.utils;

/**
 * The features of the product that the menus show or hide, as the host sets them (see
 * {@link AppEnvironment}).
 */
public class FeatureFlags {

	private FeatureFlags() {
	}

	/**
	 * Each flag asks AppEnvironment on every call; nothing is cached here.
	 */
	public static boolean isAnalyzerAlias() {
		return AppEnvironment.isAnalyzerAlias();
	}

	public static boolean isDebugMode() {
		return AppEnvironment.isDebug();
	}

	public static boolean isHlsAvailable() {
		return AppEnvironment.isHlsAvailable();
	}
}
