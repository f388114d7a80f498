/*
 * Keeps a document component's file in step with its language server. Opening the component opens
 * the file on the server and closing it closes the file there. A framework event of type 245
 * carrying the given string opens or closes the file depending on AppEnvironment.isFastPath(). The
 * listener is also attached to the editor as a Runnable. run() tells the server the file was
 * removed and then either reopens or re-saves it, or closes it and shows or clears the large-file
 * warning. All server calls wait on the editor's server future, so they run once the server is
 * available.
 */
package ui.j.c;

import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;
import com.jidesoft.editor.CodeEditor;
import com.jidesoft.editor.CodeEditorDocumentComponent;

import java.io.File;
import java.net.URI;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import javax.swing.SwingUtilities;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.views.editor.actions.CodeEditorBase;

/**
 * Coordinates lifecycle of the LSP client and server for the corresponding document component.
 * <p>
 * Opens and closes the document on the server following the document component lifecycle.
 */
class LspDocumentComponentListener
		extends DocumentComponentAdapter
		implements Runnable, ClusterEventListener {

	/**
	 * The component whose isLspEnabled check gates every handler, and whose listeners are removed
	 * on close.
	 */
	final LspDocumentComponent component;

	LspDocumentComponentListener(LspDocumentComponent documentComponent) {
		component = documentComponent;
	}


	@Override
	public void documentComponentOpened(final DocumentComponentEvent dce) {
		// These handlers only act when isLspEnabled returns true.
		if (!component.isLspEnabled()) {
			return;
		}

		// Null when the component's editor is not a CodeEditorBase.
		CodeEditorBase defaultCodeEditor = getEditor(dce);

		// openDocument does nothing for a null editor or an editor that is not an LspCodeEditor,
		// because getServerFuture then returns empty.
		openDocument(defaultCodeEditor);
		assert defaultCodeEditor != null;

		// The editor receives this listener as a Runnable and is detached from it again on close.
		defaultCodeEditor.attach(LspDocumentComponentListener.this);
	}

	@Override
	public void documentComponentClosed(final DocumentComponentEvent dce) {
		if (!component.isLspEnabled()) {
			return;
		}

		CodeEditorBase defaultCodeEditor = getEditor(dce);
		 
		assert defaultCodeEditor != null;
		defaultCodeEditor.detach(LspDocumentComponentListener.this);

		// The editor is detached before the file is closed on the server.
		closeDocument(defaultCodeEditor);

		// Closing the component also unregisters this listener, so later events for the component are ignored.
		component.removeListeners();
	}

	@Override
	public void accepts(FrameworkEvent event) {
		if (!component.isLspEnabled()) {
			return;
		}

		switch (event.getType()) {
			// Only events of type 245 are handled, and within those only ones carrying this
			// string.
			case 245:
				// Compared by value, so any equal string matches.
				if ("CODE_EDITOR_LSP_ENABLE_2020_1".equals(event.getObject())) {

					CodeEditorBase editor = getCurrentEditor();

					if (AppEnvironment.isFastPath()) {
						// The open or close is queued on the event thread rather than run inside
						// the event callback.
						SwingUtilities.invokeLater(() -> openDocument(editor));
					} else {

						SwingUtilities.invokeLater(() -> closeDocument(editor));
					}

				}
				break;
		}
	}

	private CodeEditorBase getEditor(final DocumentComponentEvent dce) {
		CodeEditor codeEditor = ((CodeEditorDocumentComponent) dce.getDocumentComponent())
				.getCodeEditor();
		CodeEditorBase defaultCodeEditor =
				codeEditor instanceof CodeEditorBase ? (CodeEditorBase) codeEditor : null;

		return defaultCodeEditor;
	}

	private CodeEditorBase getCurrentEditor() {
		CodeEditor codeEditor = component.getCodeEditor();
		CodeEditorBase defaultCodeEditor =
				codeEditor instanceof CodeEditorBase ? (CodeEditorBase) codeEditor : null;
		return defaultCodeEditor;
	}

	private Optional<CompletableFuture<? extends LanguageServerWrapper>> getServerFuture(
			CodeEditorBase editor) {
		// Only an LspCodeEditor has a server future; any other editor, or null, gives empty and
		// makes the callers do nothing.
		if (editor instanceof LspCodeEditor) {
			return ((LspCodeEditor) editor).getServerFuture();
		}
		return Optional.empty();
	}

	private void openDocument(CodeEditorBase editor) {
		getServerFuture(editor).ifPresent(future -> {
			assert editor != null;

			// Runs once the server future completes, possibly on the thread that completed it. An
			// accepted file is opened with the editor's current text and the warning is cleared. A
			// file the server neither opens nor formats gets the large-file warning. Any other
			// file only has its tooltip cleared.
			future.thenAccept(server -> {
				File file = editor.getFile();
				URI toUri2 = DocumentUtils.toUri2(file);
				if (server.shouldOpen(toUri2)) {
					showLargeFileWarning(editor, false);
					server.openDocument(file, editor.getText());
				} else if (!server.shouldFormat(toUri2)) {

					showLargeFileWarning(editor, true);
				} else {
					setTooltipText(editor, null);
				}
			});
		});
	}


	/**
	 * Shows or clears the large file warning on the editor.
	 */
	private void showLargeFileWarning(CodeEditorBase editor, boolean show) {
		if (editor instanceof LspCodeEditor) {
			((LspCodeEditor) editor).showLargeFileWarning(editor, show);
		}
	}


	private void setTooltipText(CodeEditorBase editor, String s) {

		if (editor instanceof LspCodeEditor) {
			((LspCodeEditor) editor).setTooltipText(s);
		}

	}

	private void closeDocument(CodeEditorBase editor) {
		getServerFuture(editor).ifPresent(future -> {
			assert editor != null;

			future.thenAccept(server -> {
				// The close also waits for the server future, so it is sent only after the server
				// is available.
				server.closeDocument(editor.getFile());
			});
		});
	}

	@Override
	public void run() {

		// Off the fast path run does nothing.
		if (!AppEnvironment.isFastPath()) {
			return;
		}

		CodeEditorBase editor = getCurrentEditor();

		assert editor != null;

		getServerFuture(editor).ifPresent(future -> {
			future.thenAccept(server -> {
				File file = editor.getFile();
				URI toUri2 = DocumentUtils.toUri2(file);


				// The file is first reported as removed, then onInitialized is called in both
				// branches below.
				server.onFileRemoved(toUri2);
				if (server.shouldOpen(toUri2)) {
					server.onInitialized();
					// The file is reopened or re-saved only while the component's document is
					// still open in its pane.
					if (component
							.getDocumentPane()
							.isDocumentOpened(component.getName())) {
						// Holding the server's lock keeps the isOpen check and the open or save
						// together with respect to other code that synchronizes on the same lock.
						synchronized (server.getLock()) {
							if (server.isOpen(file)) {
								server.sendDidSave(file);
							} else {
								editor.setFile(file);
								server.openDocument(
										file,
										editor.getText());
							}
						}
					}
					showLargeFileWarning(editor, false);
				} else {

					// A file the server no longer accepts is closed before onInitialized, and then
					// gets either the large-file warning or a cleared tooltip.
					server.closeDocument(file);


					server.onInitialized();

					if (!server.shouldFormat(toUri2)) {
						showLargeFileWarning(editor, true);
					} else {
						setTooltipText(editor, null);
					}
				}
			});
		});
	}
}
