package ui.j.c;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedDeque;

import javax.swing.SwingUtilities;

import org.eclipse.lsp4j.FoldingRangeRequestParams;
import org.eclipse.lsp4j.MessageActionItem;
import org.eclipse.lsp4j.MessageParams;
import org.eclipse.lsp4j.PublishDiagnosticsParams;
import org.eclipse.lsp4j.ShowMessageRequestParams;
import org.eclipse.lsp4j.services.LanguageClient;

import ui.j.b.AbstractCommentScanner;
import ui.j.b.AbstractParseMessageSource;
import ui.utils.AppEnvironment;

/**
 * Implements the {@linkplain LanguageClient} interface to receive messages from
 * the server and interact with the Java application
 * <p>
 * Diagnostics published by the server are queued and converted to
 * {@linkplain ui.j.b.ParseMessage}s by the
 * {@linkplain DiagnosticsHandler} on the Swing event thread.
 */
public abstract class AbstractLanguageClient implements LanguageClient {
	/** Used to convert diagnostics to line markers */
	protected AbstractParseMessageSource diagnosticsHandler;
	/** Used to handle {@code URI} removal and addition */
	protected AbstractCommentScanner fileListener;

	/**
	 * Holds the diagnostics being handled right now; it is read through getDocumentUri and by
	 * DiagnosticsHandler, and is set only on the event thread.
	 */
	PublishDiagnosticsParams latestDiagnostics = null;
	/**
	 * A concurrent deque, because the server thread adds entries while the event thread removes
	 * them.
	 */
	private ConcurrentLinkedDeque<PublishDiagnosticsParams> pendingDiagnostics = new ConcurrentLinkedDeque<>();

	/**
	 * Initializes the {@linkplain #diagnosticsHandler} and the
	 * {@linkplain #fileListener} elements
	 */
	public AbstractLanguageClient() {
		// The handler and the listener receive this before the constructor ends, so they must not
		// call back into subclass state while they are being built.
		this.diagnosticsHandler = createDiagnosticsHandler();
		this.fileListener = createFileListener();
	}

	/**
	 * Returns a {@linkplain DiagnosticsHandler} to convert diagnostics data to
	 * {@linkplain ui.j.b.ParseMessage}s
	 * 
	 * @return a {@linkplain DiagnosticsHandler} to convert diagnostics data to
	 *         {@linkplain ui.j.b.ParseMessage}s
	 */
	private AbstractParseMessageSource createDiagnosticsHandler() {
		return new DiagnosticsHandler(this);
	}

	/**
	 * Returns a {@linkplain ClientUriListener} to handle the server passing
	 * {@link URI}s
	 * 
	 * @return a {@linkplain ClientUriListener} to handle the server passing
	 *         {@link URI}s
	 */
	private AbstractCommentScanner createFileListener() {
		return new ClientUriListener(this);
	}

	@Override
	public void telemetryEvent(Object object) {
		// The message is printed only when the environment flag is on; otherwise telemetry is
		// ignored.
		if (AppEnvironment.isAlwaysFalseC()) {
			System.out.println("*** telemetry event sent by language server ***");
		}
	}

	/**
	 * Queues the diagnostics and, on the Swing event thread, converts the oldest
	 * queued diagnostics to {@linkplain ui.j.b.ParseMessage}s through the
	 * {@linkplain #diagnosticsHandler}.
	 */
	@Override
	public void publishDiagnostics(PublishDiagnosticsParams diagnostics) {
				// Each publish queues one entry and schedules exactly one pop, so the event thread
				// handles them in the order they arrived.
				pendingDiagnostics.add(diagnostics);
				SwingUtilities.invokeLater(() -> {
					// Sets the field that doParse reads through getDocumentUri and
					// latestDiagnostics.
					latestDiagnostics = pendingDiagnostics.pop();

					URI server = getDocumentUri();
									// startParse, doParse and endParse run in this order on the
									// same URI, so markers are swapped for one document at a time.
									diagnosticsHandler.startParse(server);
									diagnosticsHandler.doParse();
									
								diagnosticsHandler.endParse(server);
				});
	}

	/**
	 * Gets the {@link URI} included in server diagnostics
	 * 
	 * @return {@link URI} included in server diagnostics
	 */
	public URI getDocumentUri() {
		// Throws a NullPointerException if it is called before any diagnostics have been popped.
		return DocumentUtils.toUri2(latestDiagnostics.getUri());
	}

	/**
	 * Requests file {@linkplain org.eclipse.lsp4j.FoldingRange}s based on the given
	 * {@linkplain FoldingRangeRequestParams}
	 * 
	 * @param params folding request parameters
	 */
	public abstract void requestFolding(FoldingRangeRequestParams params) throws URISyntaxException;

	/**
	 * This message comes from the server with formatting. Refer to {@link MessageParams} and type
	 */
	@Override
	public void showMessage(MessageParams params) {
	}

	/**
	 * This message comes from the server with user selectable options. Refer to {@link ShowMessageRequestParams} and type
	 */
	@Override
	public CompletableFuture<MessageActionItem> showMessageRequest(ShowMessageRequestParams params) {
		// Returns null rather than a future, so no reply is sent back to the server.
		return null;
	}

	/**
	 * This message comes from the server for logging. Refer to {@link MessageParams} and type
	 */
	@Override
	public void logMessage(MessageParams params) {
	}

	/**
	 * Returns the {@linkplain #fileListener}
	 * 
	 * @return the {@linkplain #fileListener}
	 */
	public AbstractCommentScanner getFileListener() {
		return fileListener;
	}

	/**
	 * Returns the {@linkplain #diagnosticsHandler}
	 * 
	 * @return the {@linkplain #diagnosticsHandler}
	 */
	public AbstractParseMessageSource getDiagnosticsHandler() {
		return diagnosticsHandler;
	}

}
