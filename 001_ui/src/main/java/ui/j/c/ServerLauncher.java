package ui.j.c;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;

/**
 * Starts servers in the background and hands back a future for the wrapper.
 */
class ServerLauncher {

	/**
	 * Starts a language server wrapper based on the supplied
	 * {@linkplain Language} and {@linkplain ProjectProvider}
	 * @param type the {@linkplain Language} of the server to start
	 * @param context the context supplying files to track
	 * @return the {@link CompletableFuture} for the asynchronous launch
	 */
	static CompletableFuture<? extends LanguageServerWrapper> startServer(Language type, ProjectProvider context) {
		switch (type) {
		case HDL:
		  return ServerResponse.create(context);

		case C:
			CompletableFuture<LanguageServerWrapper> res = new CompletableFuture<>();
			// Each call makes a new cached pool and never shuts it down; construction runs off the
			// caller's thread.
			Executors.newCachedThreadPool().submit(() -> {
				// If the constructor throws, res completes exceptionally with that cause.
				try {
					res.complete(new LspClient(context));
				} catch (Throwable t) {
					res.completeExceptionally(t);
				}
				return null;
			});
			return res;

		default:
			throw new IllegalStateException("unsupported language server type");
		}
	}
}
