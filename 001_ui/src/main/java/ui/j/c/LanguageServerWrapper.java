package ui.j.c;

import com.jidesoft.editor.tokenmarker.Token;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionList;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.DefinitionParams;
import org.eclipse.lsp4j.DidCloseTextDocumentParams;
import org.eclipse.lsp4j.DidOpenTextDocumentParams;
import org.eclipse.lsp4j.DidSaveTextDocumentParams;
import org.eclipse.lsp4j.DocumentFormattingParams;
import org.eclipse.lsp4j.DocumentRangeFormattingParams;
import org.eclipse.lsp4j.FoldingRange;
import org.eclipse.lsp4j.FoldingRangeRequestParams;
import org.eclipse.lsp4j.Hover;
import org.eclipse.lsp4j.HoverParams;
import org.eclipse.lsp4j.Location;
import org.eclipse.lsp4j.LocationLink;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.ReferenceContext;
import org.eclipse.lsp4j.ReferenceParams;
import org.eclipse.lsp4j.ServerCapabilities;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.TextDocumentItem;
import org.eclipse.lsp4j.TextEdit;
import org.eclipse.lsp4j.jsonrpc.Launcher;
import org.eclipse.lsp4j.jsonrpc.messages.Either;
import org.eclipse.lsp4j.services.LanguageServer;
import org.eclipse.lsp4j.services.TextDocumentService;

import ui.j.b.AbstractCommentScanner;
import ui.j.b.AbstractParseMessageSource;
import ui.utils.AppEnvironment;
import ui.utils.files.ProjectFileView;

/**
 * Manages the following elements:
 * <p>
 * Communication with server
 * <p>
 * Scheduling of change events
 * <p>
 * {@linkplain #openDocument(File, String)} and
 * {@linkplain #closeDocument(File)} manage
 * {@code document/didOpen} and {@code document/didClose}, respectively
 */
public abstract class LanguageServerWrapper {
	/**
	 * Keeps updates to openCounts and the didOpen, didSave and didClose messages in one order
	 * across threads.
	 */
	private final Object lock = new Object();
	/**
	 * Counts how many editors have each URI open, so the server gets one didOpen and one didClose
	 * per document.
	 */
	private ConcurrentHashMap<URI, Integer> openCounts = new ConcurrentHashMap<>();
	/**
	 * {@linkplain ProjectProvider} for this language server
	 */
	private ProjectProvider context;
	/**
	 * {@linkplain AbstractLanguageClient}, provides server -> app communication
	 * channel
	 */
	private AbstractLanguageClient languageServer;

	private ServerCapabilities capabilities;

	/**
	 * Records document changes until they are flushed before a request
	 */
	private ChangeDebouncer scheduler = new ChangeDebouncer(this);
	/**
	 * Launcher that is a wrapper of the server
	 */
	Launcher<LanguageServer> launcher;
	ServerProcess process;
	/**
	 * Provides document-specific operations such as opening and closing documents.
	 */
	TextDocumentService textDocumentService;

	/**
	 * Returns the {@linkplain #languageServer}
	 *
	 * @return the {@linkplain #languageServer}
	 */
	protected AbstractLanguageClient getServer() {
		return languageServer;
	}

	void setServer(AbstractLanguageClient languageServer) {
		this.languageServer = languageServer;
	}

	void setCapabilities(ServerCapabilities capabilities) {
		this.capabilities = capabilities;
	}

	ServerCapabilities getCapabilities2() {
		return capabilities;
	}

	public void onInitialized() {
	}

	/**
	 * Returns all files supplied by this server's {@linkplain ProjectProvider}.
	 *
	 * @return all files supplied by this server's {@linkplain ProjectProvider}
	 */
	public abstract List<URI> getFiles();

	/**
	 * By default returns true.
	 *
	 * @param uri the file
	 * @return true by default
	 */
	public boolean shouldOpen(URI uri) {
		return true;
	}

	/**
	 * By default returns true.
	 *
	 * @param uri the file
	 * @return true by default
	 */
	public boolean shouldTrack(URI uri) {
		return true;
	}

	/**
	 * By default returns true.
	 *
	 * @param uri the file
	 * @return true by default
	 */
	public boolean shouldFormat(URI uri) {
		return true;
	}

	public void onFileRemoved(URI fileName) {
	}

	void setContext(ProjectProvider context) {
		this.context = context;
	}

	ProjectProvider getContext() {
		return context;
	}

	private String toUriString(File file) {
		return DocumentUtils.toUri2(file).toString();
	}

	AbstractParseMessageSource getDiagnosticsHandler() {
		return languageServer.getDiagnosticsHandler();
	}

	AbstractCommentScanner getFileListener() {
		return languageServer.getFileListener();
	}

	public Object getLock() {
		return lock;
	}

	/**
	 * Opens the {@linkplain File} on the server when it is opened for the first
	 * time.
	 *
	 * @param file    the file to be opened
	 * @param content the text of the file
	 */
	public void openDocument(File file, String content) {
		synchronized (getLock()) {
			URI uri = DocumentUtils.toUri2(file);
			// Adds one to the count, starting at 1, so only the first opener sends didOpen.
			Integer openCount = openCounts.compute(uri, (key, value) -> value == null ? 1 : ++value);
			if (openCount == 1) {
				sendDidOpen(file, content);
			}
		}
	}

	private void sendDidOpen(File file, String content) {
		// If the service is not connected yet, the document is counted as open but the server is
		// never told.
		if (textDocumentService != null) {

			try {
				String uri = DocumentUtils.toUri2(file).toString();
				String languageId = languageIdFor(file);

				// Set up DidOpenParams
				TextDocumentItem textDocumentItem = new TextDocumentItem(uri, languageId, 1, content);
				DidOpenTextDocumentParams didOpenParams = new DidOpenTextDocumentParams(textDocumentItem);
				textDocumentService.didOpen(didOpenParams);

				TextDocumentIdentifier identifier = new TextDocumentIdentifier(uri);
				FoldingRangeRequestParams foldingparams = new FoldingRangeRequestParams(identifier);
				// Folding ranges are requested right after the open, through the client.
				languageServer.requestFolding(foldingparams);

			} catch (URISyntaxException e) {
				AppEnvironment.logError(e);
			}
		}
	}

	private TextDocumentIdentifier identifierFor(File file) {
		String uri = toUriString(file);
		return new TextDocumentIdentifier(uri);
	}

	private String languageIdFor(File file) {
		// Files that match none of the checks are opened with an empty language id.
		String languageId = "";
		if (ProjectFileView.isVhdlSourceFile(file)) {
			languageId = "com.sigasi.hdt.vhdl.Vhdl";
		} else if (ProjectFileView.isVerilogSourceFile(file)) {
			languageId = "com.sigasi.hdt.verilog.Verilog";
		} else if (ProjectFileView.isSystemVerilogFile(file)) {
			languageId = "com.sigasi.hdt.verilog.Verilog";
		} else if (ProjectFileView.hasExtension(file, ProjectFileView.defaultSourceExts())) {
			languageId = "c";
		}
		return languageId;
	}

	/**
	 * Tells the server that the given document was saved.
	 *
	 * @param file the file that was saved
	 */
	void sendDidSave(File file) {
		synchronized (getLock()) {
			// Save notices for documents the server was never told about are skipped.
			if (isOpen(file)) {
				TextDocumentIdentifier docIdentifier = identifierFor(file);

				DidSaveTextDocumentParams saveParams = new DidSaveTextDocumentParams();
				saveParams.setTextDocument(docIdentifier);

				textDocumentService.didSave(saveParams);
			}
		}
	}

	/**
	 * Tells the server that the file was closed.
	 *
	 * @param file the file that was closed
	 */
	void closeDocument(File file) {
		// only close if we sent open notification to language server
		synchronized (getLock()) {
			URI uri = DocumentUtils.toUri2(file);
			// Atomically decrement the open file count. If we were the last one to close
			// the file, remove the mapping.
			Integer openCount = openCounts.computeIfPresent(uri, (key, value) -> --value);
			if (openCount != null && openCount == 0) {
				sendDidClose(file);
				// The entry is removed after it reaches zero, so a later open counts from 1 and
				// sends didOpen again.
				openCounts.remove(uri);
			}
		}
	}

	private void sendDidClose(File file) {
		String uri = DocumentUtils.toUri2(file).toString();
		TextDocumentIdentifier documentID = new TextDocumentIdentifier(uri);

		DidCloseTextDocumentParams closeParams = new DidCloseTextDocumentParams(documentID);

		textDocumentService.didClose(closeParams);
	}

	boolean isOpen(File file) {
		URI uri = DocumentUtils.toUri2(file);
		return openCounts.getOrDefault(uri, 0) > 0;
	}

	/**
	 * Schedules a text document edit.
	 *
	 * @param file    the file the change belongs to
	 * @param range   the range to be changed
	 * @param newText the text which should be applied
	 * @param editId  the id of the edit
	 */
	void applyChange(File file, Range range, String newText, int editId) {
		// Recorded and not sent now; the next prepareServer call flushes it.
		scheduler.recordChange(file, range, newText, editId);
	}

	/**
	 * Sends a {@code textDocument/formatting} request.
	 *
	 * @param params the {@code textDocument/formatting} parameters
	 * @return a CompletableFuture with an array of text edits
	 */
	public CompletableFuture<List<? extends TextEdit>> format(DocumentFormattingParams params) {
		// Pending edits are flushed first so the server formats the current text; every request
		// method below does the same.
		prepareServer();
		CompletableFuture<List<? extends TextEdit>> response = textDocumentService.formatting(params);
		return response;
	}

	/**
	 * Sends a {@code textDocument/rangeFormatting} request.
	 *
	 * @param params the {@code textDocument/rangeFormatting} parameters
	 * @return a CompletableFuture with an array of text edits.
	 */
	CompletableFuture<List<? extends TextEdit>> formatRange(DocumentRangeFormattingParams params) {
		prepareServer();
		CompletableFuture<List<? extends TextEdit>> response = textDocumentService.rangeFormatting(params);
		return response;
	}

	/**
	 * Flushes the scheduled document changes
	 */
	void prepareServer() {
		scheduler.flush();
	}

	/**
	 * Sends a {@code textDocument/completion} request.
	 *
	 * @param params the {@code textDocument/completion} params
	 *
	 * @return a completable future that may contain one or zero supplied
	 *         completions
	 */
	public CompletableFuture<Either<List<CompletionItem>, CompletionList>> completion(CompletionParams params) {
		prepareServer();
		CompletableFuture<Either<List<CompletionItem>, CompletionList>> res = textDocumentService.completion(params);
		return res;
	}

	/**
	 * Wrapper for
	 * {@linkplain TokenLanguageClient#getTokenAt(String, int, int)}
	 * 
	 * @param file            the file to find the {@code Token} in
	 * @param lineIndex       the line number to find the {@code Token} at
	 * @param columnLineIndex the column to find the {@code Token} at
	 * @return the found {@code Token}, or null if the client provides no tokens
	 */
	public Token getToken(File file, int lineIndex, int columnLineIndex) {
		prepareServer();
		if (languageServer instanceof TokenLanguageClient) {
			return ((TokenLanguageClient) languageServer).getTokenAt(file.getAbsolutePath(), lineIndex,
					columnLineIndex);
		}
		return null;
	}

	/**
	 * Requests the {@linkplain FoldingRange}s of a document
	 *
	 * @param req the folding range request
	 */
	CompletableFuture<List<FoldingRange>> requestFoldingRanges(FoldingRangeRequestParams req) {
		prepareServer();
		return textDocumentService.foldingRange(req);
	}

	/**
	 * Sends a {@code textDocument/references} request.
	 *
	 * @param file the file to find references in
	 * @param line the line of the symbol
	 * @param col  the column of the symbol
	 * @return the found locations
	 */
	public CompletableFuture<List<? extends Location>> findReferences(File file, int line, int col) {

		// true asks the server to include the declaration itself among the results.
		ReferenceContext cxt = new ReferenceContext(true);
		ReferenceParams adapted = new ReferenceParams(cxt);
		adapted.setTextDocument(identifierFor(file));
		adapted.setPosition(new Position(line, col));

		prepareServer();
		return textDocumentService.references(adapted);
	}

	private DefinitionParams buildDefinitionParams(File file, int line, int col) {
		String uri = DocumentUtils.toUri2(file).toString();
		TextDocumentIdentifier docID = new TextDocumentIdentifier(uri);
		Position pos = new Position(line, col);
		return new DefinitionParams(docID, pos);
	}

	/**
	 * Sends a {@code textDocument/definition} request.
	 *
	 * @param file the file to find the definition for
	 * @param line in {@literal file} to find definition for
	 * @param col  column in {@literal file} to find definition for
	 * @return the found definitions
	 */
	public CompletableFuture<Either<List<? extends Location>, List<? extends LocationLink>>> findDefinition(File file,
			int line, int col) {

		DefinitionParams adapted = buildDefinitionParams(file, line, col);

		prepareServer();
		return textDocumentService.definition(adapted);
	}

	/**
	 * Sends a {@code textDocument/hover} request.
	 *
	 * @param params the {@code textDocument/hover} params
	 * @return the hover information
	 */
	public CompletableFuture<Hover> hover(HoverParams params) {
		prepareServer();
		return textDocumentService.hover(params);
	}

	/**
	 * Only stops the change scheduler; the server process is left running.
	 */
	public void terminate() {
		scheduler.cleanup();
	}
}
