package ui.j.c;

/**
 * Generates a client adapter for the given language server
 */
public class LanguageClientFactory {

	/**
	 * Creates and returns an {@linkplain AbstractLanguageClient implementation} for
	 * the provided {@linkplain Language}
	 *
	 * @param type the type of language in the {@linkplain LanguageServerWrapper}
	 * @return the {@linkplain AbstractLanguageClient implementation}
	 */
	public static AbstractLanguageClient createLanguageClient(Language type) {
		// Only C has a client; every other language throws IllegalStateException.
		switch (type) {
		case C:
			return new CLanguageClient();
		default:
			throw new IllegalStateException("unsupported language server type");
		}

	}
}
