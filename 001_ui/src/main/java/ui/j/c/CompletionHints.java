/*
 * Fetches completion labels from the editor's ready language server and shows them in a popup
 * list. showHintsPopup runs runHintsLookup off the calling thread. runHintsLookup cancels any
 * request still running, then under LOCK asks the server for completions at the caret and blocks
 * until they arrive. The labels are handed to the Swing event thread, which fills the list,
 * selects the first entry and shows the popup, or hides it when nothing came back. The
 * pendingRequest field is shared by these steps, so a newer lookup or setHintsEnabled can cancel
 * an older request.
 */
package ui.j.c;

import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.ListDataCodeEditorIntelliHints;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.eclipse.lsp4j.CompletionContext;
import org.eclipse.lsp4j.CompletionItem;
import org.eclipse.lsp4j.CompletionList;
import org.eclipse.lsp4j.CompletionParams;
import org.eclipse.lsp4j.CompletionTriggerKind;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.jsonrpc.messages.Either;

import ui.utils.StringUtils2;

/**
 * Shows completion hints by utilizing {@literal textDocument/completion} from an
 * LSP server.
 */
public class CompletionHints extends ListDataCodeEditorIntelliHints<String> {
	private final Object LOCK = new Object();
	private boolean hintsEnabled = true;

	private CompletableFuture<Either<List<CompletionItem>, CompletionList>> pendingRequest;

	public CompletionHints(LspCodeEditor editor) {
		super(editor, List.of());
		this.setDelimiters(this.getDelimiters() + ".~`!@#$%^&*()-+=:;\"',?/");
		showPopupSilently();
	}

	public void setHintsEnabled(boolean hintsEnabled) {
		this.hintsEnabled = hintsEnabled;
		// A request already sent is cancelled whether hints are being switched on or off.
		this.cancelPendingRequest();
	}

	public boolean isHintsEnabled() {
		return this.hintsEnabled;
	}

	public LspCodeEditor getEditor() {
		return (LspCodeEditor) super.getCodeEditor();
	}

	@Override
	public void showHintsPopup(final boolean showIfNoItems) {
		if (isHintsEnabled()) {
			CompletableFuture.runAsync(() -> this.runHintsLookup(showIfNoItems));
		} else {
			this.hideHintsPopup();
		}
	}

	/**
	 * Returns true without touching the list; the list is filled by runHintsLookup instead.
	 */
	public boolean updateHints(final Object source, final boolean showIfNoItems) {
		return true;
	}

	private void runHintsLookup(final boolean abortIfNoItems) {
		if (this.hasPendingRequest()) {
			this.cancelPendingRequest();
		}

		synchronized (LOCK) {
			final Object context = getContext();
			// With abortIfNoItems set, a context that StringUtils2 rejects ends the lookup without
			// changing the popup.
			if (abortIfNoItems && !StringUtils2.isValid(context)) {
				return;
			}

			// Cleared before fetching so that hasFailedRequest reports only the request made
			// below, not an earlier cancelled one, which would otherwise stop
			// fetchCompletionLabels from sending anything.
			this.clearPendingRequest();

			final List<String> completions = this.fetchCompletionLabels();

			// The popup is hidden when no labels arrived or the request was cancelled or failed.
			if (completions.isEmpty() || this.hasFailedRequest()) {
				SwingUtilities.invokeLater(this::hideHintsPopup);
			} else {
				// Swing components are updated only on the event thread.
				SwingUtilities.invokeLater(() -> {
					this.setListData(completions.toArray());
					this.getList().setSelectedIndex(0);
					super.showHintsPopup(abortIfNoItems);
				});
			}
		}
	}

	private void cancelPendingRequest() {
		if (this.pendingRequest != null) {
			this.pendingRequest.cancel(true);
		}
	}

	private boolean hasPendingRequest() {
		return this.pendingRequest != null && !this.pendingRequest.isDone();
	}

	private boolean hasFailedRequest() {
		return this.pendingRequest != null
				&& (this.pendingRequest.isCancelled() || this.pendingRequest.isCompletedExceptionally());
	}

	private void clearPendingRequest() {
		this.pendingRequest = null;
	}

	private List<String> fetchCompletionLabels() {
		List<String> completionLabels = List.of();

		// Without a ready server, the empty list is returned and no request is sent.
		LanguageServerWrapper server = getEditor().getReadyServer().orElse(null);

		if ((server != null) && !this.hasFailedRequest()) {
			URI uri = DocumentUtils.toUri2(getEditor().getFile());
			TextDocumentIdentifier document = new TextDocumentIdentifier(uri.toString());
			Position position = new Position(getEditor().getCaretModel().getModelPosition().line,
					getEditor().getCaretModel().getModelPosition().column);

			CompletionContext cxt = new CompletionContext(CompletionTriggerKind.Invoked);
			CompletionParams adapted = new CompletionParams(document, position, cxt);

			DocumentUtils.log(position);

			try {
				this.pendingRequest = server.completion(adapted);
				// Blocks this background thread for up to two minutes; a timeout, interruption or
				// server error leaves the label list empty.
				final Either<List<CompletionItem>, CompletionList> result = this.pendingRequest.get(2,
						TimeUnit.MINUTES);

				if (result != null) {
					// The server may answer with a plain item list or a CompletionList; only each
					// item's label is kept.
					completionLabels = (result.isLeft() ? result.getLeft() : result.getRight().getItems()).stream()
							.map(CompletionItem::getLabel).collect(Collectors.toList());
				}

			} catch (InterruptedException | ExecutionException | TimeoutException ex) {
			}
		}
		return completionLabels;
	}

	/**
	 * Shows the parent popup once while the editor is disabled, then restores the editor's
	 * previous enabled state.
	 */
	private void showPopupSilently() {
		final boolean wasEnabled = getEditor().isEnabled();
		getEditor().setEnabled(false);
		super.showHintsPopup(false);
		getEditor().setEnabled(wasEnabled);
	}

	@Override
	public void hideHintsPopup() {
		super.hideHintsPopup();
	}

	@Override
	public CodeEditor getCodeEditor() {
		return this.getEditor();
	}
}
