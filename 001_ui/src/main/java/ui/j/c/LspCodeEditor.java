/*
 * Code editor that connects itself to a language server when AppEnvironment.isFastPath() is true,
 * and otherwise falls back to the behaviour of CodeEditorBase. getServerFuture fetches the server
 * future from LanguageServerRegistry once per file and caches it. getReadyServer returns that
 * server only after it has started and accepts the file. Hover text, completion, hover and
 * diagnostic providers, token markers and reformatting all go through getReadyServer or
 * getServerFuture. init links document edits to the server through LspDocumentListener and
 * LspDocumentSync, and the disabled-reason text set by showLargeFileWarning is read back by
 * LspMarkerArea for its tooltip.
 */
package ui.j.c;

import com.jidesoft.editor.ListDataCodeEditorIntelliHints;
import com.jidesoft.editor.language.LanguageSpecManager;
import com.jidesoft.utils.PortingUtils;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.eclipse.lsp4j.Hover;
import org.eclipse.lsp4j.HoverParams;
import org.eclipse.lsp4j.MarkedString;
import org.eclipse.lsp4j.MarkupContent;
import org.eclipse.lsp4j.Position;
import org.eclipse.lsp4j.TextDocumentIdentifier;
import org.eclipse.lsp4j.TextEdit;
import org.eclipse.lsp4j.jsonrpc.messages.Either;

import ui.boards.widgets.TaskRunner;
import ui.data.design.DesignFileType;
import ui.frmwork.Task;
import ui.frmwork.resources.Resource;
import ui.j.b.AbstractCommentScanner;
import ui.j.b.AbstractParseMessageSource;
import ui.j.b.HintProvider;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.popup.MarkerSeverity;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.views.ContentView;
import ui.views.editor.actions.CodeEditorBase;
import app.editor.highlight.DefaultTokenMarker;
import app.editor.highlight.HighlightTokenMarker;
import app.editor.highlight.PresentFileTokenMarker;
import app.editor.highlight.PresentTokenMarker;

/**
 * Most overrides check AppEnvironment.isFastPath() on every call, so switching it at run time
 * changes behaviour without rebuilding the editor.
 */
public class LspCodeEditor extends CodeEditorBase {

    /**
     * A future that returns the language server wrapper for the file that is edited in this editor.
     */
    private CompletableFuture<? extends LanguageServerWrapper> serverFuture;
    /**
     * Package-visible because LspDocumentSync and DocumentPropertyListener move it to, or reload
     * it for, each new document when the "document" property changes.
     */
    LspDocumentListener documentListener;
    /**
     * The same LspDocumentSync instance is both a property listener on this editor and a listener
     * of documentListener, so it sees document swaps as well as text changes.
     */
    private LspDocumentSync propertyListener;
    /**
     * The string passed to setTooltipText() to explain why the lsp is disabled.
     */
    private String disabledReason;

    public LspCodeEditor() {
        init();
    }

    /**
     * With lazy set to true, init is skipped, so this constructor attaches none of the document,
     * property or marker listeners.
     */
    public LspCodeEditor(boolean lazy) {
        if (!lazy) {
            init();
        }
    }

    public LspCodeEditor(final ContentView contentView, final boolean hideIfEmpty,
            final Resource resource) {
        super(contentView, hideIfEmpty, resource);
        init();
    }

    /**
     * Never blocks: a value is taken with getNow only after isDone is true and the future did not
     * fail. The result is empty off the fast path, while the server is still starting, after a
     * failed start, or when shouldOpen rejects the file's URI.
     */
    public Optional<LanguageServerWrapper> getReadyServer() {
        LanguageServerWrapper result = null;

        if (AppEnvironment.isFastPath()) {
            result = getServerFuture()
                    .filter(f -> f.isDone() && !f.isCompletedExceptionally())
                    .map(x -> x.getNow(null))
                    .filter(x -> {
                        return x.shouldOpen(DocumentUtils.toUri2(getFile()));
                    })
                    .orElse(null);
        }
        return Optional.ofNullable(result);
    }

    /**
     * The future is requested only on the fast path and only once a file is set; with no file it
     * stays null and the request is retried on a later call. Off the fast path the cached future
     * is cleared, so switching back requests a new one.
     */
    Optional<CompletableFuture<? extends LanguageServerWrapper>> getServerFuture() {
        if (AppEnvironment.isFastPath()) {
            if (serverFuture == null) {
                if (getFile() != null) {
                    setServerFuture(LanguageServerRegistry.getServerForFile(getFile()));
                }
            }
        } else {
            if (serverFuture != null) {
                setServerFuture((CompletableFuture<? extends LanguageServerWrapper>) null);
            }
        }
        return Optional.ofNullable(serverFuture);
    }

    private void setServerFuture(
            CompletableFuture<? extends LanguageServerWrapper> completableFuture) {
        this.serverFuture = completableFuture;
    }

    @Override
    protected AbstractParseMessageSource getHoverProvider() {
        // Uses the ready server's diagnostics handler, or the base provider when no server is
        // ready.
        if (AppEnvironment.isFastPath()) {
            return getReadyServer()
                    .map(LanguageServerWrapper::getDiagnosticsHandler)
                    .orElse(super.getHoverProvider());
        }
        return super.getHoverProvider();
    }


    @Override
    protected AbstractCommentScanner getCompletionProvider() {
        // Uses the ready server's file listener for completion, or the base provider when no
        // server is ready.
        if (AppEnvironment.isFastPath()) {
            return getReadyServer()
                    .map(LanguageServerWrapper::getFileListener)
                    .orElse(super.getCompletionProvider());
        }
        return super.getCompletionProvider();
    }


    /**
     * Builds the hover text for the position under the mouse.
     */
    @Override
    protected String getHoverText(final MouseEvent e) {
        // Optional.stream yields at most one server; with none ready, the whole chain ends in
        // orElse and returns null, so no tooltip is shown.
        return getReadyServer()
                .stream()
                .map(server -> {
                    // Work out which position the user is hovering over
                    final int offset = xyToOffset(e.getX(), e.getY());
                    final int line = getLineNumber(offset);
                    // The column is the offset minus its line's start offset, e.g. offset 57 on a
                    // line starting at 50 gives column 7.
                    final int column = offset - getLineStartOffset(line);

                    final String uri = DocumentUtils.toUri2(getFile()).toString();
                    final TextDocumentIdentifier docId = new TextDocumentIdentifier(uri);
                    final Position pos = new Position(line, column);
                    final HoverParams hoverParams = new HoverParams(docId, pos);
                    // Send off an LSP request
                    try {
                        final StringBuilder sb = new StringBuilder();
                        final Hover hover = server
                                .hover(hoverParams)
                                .get(200, TimeUnit.MILLISECONDS);
                        if (hover == null) {
                            return "";
                        }

                        Either<List<Either<String, MarkedString>>, MarkupContent> hoverContent =
                                hover.getContents();
                        if (hoverContent.isLeft()) {
                            // iterate the stuff
                            final List<Either<String, MarkedString>> item = hoverContent.getLeft();
                            int numItems = item.size();
                            for (int i = 0; i < numItems; i++) {
                                Either<String, MarkedString> j = item.get(i);
                                if (j.isLeft()) {
                                    sb.append(j.getLeft());
                                } else {
                                    sb.append(j.getRight().getValue());
                                }
                                // With several items an "<hr>" follows the first and a "<br>"
                                // follows each later one, the last included, e.g. items a, b and c
                                // give a<hr>b<br>c<br>; a single item gets no separator.
                                if (numItems > 1) {
                                    sb.append(i == 0 ? "<hr>" : "<br>");
                                }
                            }
                        } else {
                            // Either standalone string or markdown
                            sb.append(hoverContent.getRight().getValue());
                        }
                        return sb.toString();
                    } catch (final TimeoutException te) {
                        // Interrupted or failed requests fall through to the empty string below,
                        // which the filter then removes.
                        return "Creating tool tips...";
                    } catch (final InterruptedException | ExecutionException e1) {
                        if (AppEnvironment.isAlwaysFalseC()) {
                            AppEnvironment.logError(e1);
                        }
                    }
                    return "";
                }
                ).map(s -> s.replace("\\", "")
                ).filter(StringUtils2::isValid).map(s -> "<html>" + s + "</html>").findAny()
                .orElse(null);
    }


    @Override
    public void save() {
        try {
            if (getFile() != null && isEditable()) {
                // Writes to the file's absolute path only when a file is set and the editor is
                // editable; otherwise save does nothing.
                save(new FileOutputStream(getFile().getAbsolutePath()));


                // Make sure the tab that this editor is hosted in is redrawn.
                Container parent = SwingUtilities.getAncestorOfClass(JTabbedPane.class, this);
                if (parent != null) {
                    parent.repaint();
                }
            }
        } catch (final Throwable t) {
            // sneakyThrow rethrows the original throwable, checked ones included, without wrapping
            // it, so callers see the real failure.
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets the tooltip text that should be shown when the LSP is disabled.
     */
    protected void setTooltipText(String tooltipText) {
        // Stored rather than applied: LspMarkerArea returns this text as its tooltip while it is
        // valid, and null clears it.
        disabledReason = tooltipText;
    }

    protected String getTooltipText() {
        return disabledReason;
    }


    /**
     * Shows a warning for large files.
     */
    protected void showLargeFileWarning(final CodeEditorBase codeEditor, boolean show) {
        if (show) {
            // A background task polls every 500 ms for up to 5000 ms, about ten tries, until the
            // editor is valid and showing. It then builds the popup on the event thread and stops.
            // If the editor never shows in time, neither the popup nor the tooltip text is set. An
            // interrupted sleep is swallowed and still counts as one interval.
            CompletableFuture.runAsync(() -> {
                final long interval = 500;
                final long timeout = 5000;
                long time = 0;
                while (time < timeout) {
                    try {
                        Thread.sleep(interval);
                        // Wait until the editor is shown before attaching the popup.
                        if (codeEditor.isValid() && codeEditor.isShowing()) {
                            EventDispatcher.invokeLater(() -> {
                                final MultilineResourceLabel label =
                                        new MultilineResourceLabel(
                                                "The language server supports files with sizes under 4M. Support for "
                                                        + "this file has been disabled.",
                                                null);

                                label.setPreferredSize(
                                        new Dimension(SwingUtils.scaledDimension(200, 70)));

                                final BubblePopup popup = new BubblePopup(label);
                                popup.setSeverity(MarkerSeverity.ERROR);
                                popup.attachTo(codeEditor.getMarkerArea().getMarkerEye());
                                setTooltipText(
                                        "File size was above 4M when it was loaded. The language server has been disabled.");
                            });
                            break;
                        }
                    } catch (final InterruptedException e) {
                    }
                    time += interval;
                }
            });
        } else {
            // Hiding clears the disabled-reason text at once; an open popup is not touched here.
            setTooltipText(null);
        }
    }


    @Override
    public void reformatCode() {
        if (!isEditable() || !isEnabled()) {

            // A non-editable or disabled editor only notifies the user and sends no formatting
            // request.
            PortingUtils.notifyUser();

            return;
        }
        // With no ready server, reformatting silently does nothing.
        getReadyServer().ifPresent(server -> {

            // The first stage runs off the event thread and blocks on the server's reply. The
            // second stage receives its result and applies it. Editing is switched off on the
            // event thread while the request runs, and the finally block below switches it back
            // on, also when there are no edits.
            Task task = DocumentUtils.createTask("Reformat Code", "Formatting...", () -> {
                List<? extends TextEdit> edits;
                EventDispatcher.invokeLater(() -> {
                    setEditable(false);
                });
                try {
                    String uri = getFile().toString();
                    // With a selection only that range is formatted, given as a start and a
                    // length, e.g. a selection from 10 to 25 is sent as start 10, length 15.
                    if (getSelectionModel().hasSelection()) {
                        final int selectionStart = getSelectionStart();
                        final int selectionEnd = getSelectionEnd();

                        edits = server
                                .formatRange(DocumentUtils.buildRangeFormattingParams(uri,
                                        getDocument(), selectionStart,
                                        selectionEnd - selectionStart))
                                .get();

                    } else {
                        edits = server
                                .format(DocumentUtils.buildFormattingParams(getFile().toString()))
                                .get();
                    }
                } catch (final InterruptedException | ExecutionException e) {
                    // A failed or interrupted request yields null, so the second stage applies
                    // nothing and just restores editing.
                    edits = null;


                    if (AppEnvironment.isAlwaysFalseC()) {
                        AppEnvironment.logError(e);
                    }
                }
                return edits;
            }
            , edits -> {
                try {
                    if (edits == null || edits.isEmpty()) {
                        return;
                    }


                    // The edits are applied to the document through runEdit, so the change goes
                    // through the editor's own edit path.
                    runEdit(
                            () -> {
                                DocumentUtils.applyEdits(edits, getDocument());
                            });
                } finally {
                    setEditable(true);
                }
            });
            TaskRunner taskRunner = new TaskRunner(task);
            // The task is started with an initial delay of 500 set on its TaskRunner.
            taskRunner.setInitDelay(500);
            taskRunner.start();
        });
    }

    @Override
    protected ListDataCodeEditorIntelliHints<String> createIntelliHints() {
        if (AppEnvironment.isFastPath()) {
            // On the fast path, completion hints come from CompletionHints bound to this editor.
            return new CompletionHints(LspCodeEditor.this);
        }
        return super.createIntelliHints();
    }

    /**
     * The type the file is marked up as, by its extension (VHDL, VHDL 2008, Verilog,
     * SystemVerilog, mixed); null for a file of no such type, which is then marked up by its
     * language alone.
     */
    private DesignFileType findFileType(File file) {
        // Only the five listed design file types are returned; any other type maps to null, so
        // updateSyntaxMarker then chooses a marker by the file's kind instead.
        DesignFileType type = DesignFileType.typeOf(file);
        if (type.equals(DesignFileType.presentType()) || type.equals(DesignFileType.presentFileType())
                || type.equals(DesignFileType.defaultType()) || type.equals(DesignFileType.highlightType())
                || type.equals(DesignFileType.mixedType())) {
            return type;
        }
        return null;
    }

    /** Whether a VHDL file is marked up as plain VHDL rather than VHDL 2008. */
    private boolean isPresentFile(File file) {
        // True for every file whose type is not presentFileType, so only that type gets
        // PresentFileTokenMarker in the null-type branch.
        return !DesignFileType.presentFileType().equals(DesignFileType.typeOf(file));
    }

    /** Whether a file of mixed languages is marked up as SystemVerilog rather than Verilog. */
    private boolean isHighlightFile(File file) {
        return ProjectFileView.isSystemVerilogFile(file);
    }

    @Override
    public void updateSyntaxMarker(final File file) {
        if (AppEnvironment.isFastPath()) {
            // The server-aware token markers are chosen only when a server future exists; with no
            // future, for example while no file is set, the base syntax marker is used instead.
            getServerFuture()
                    .ifPresentOrElse(
                            future -> {
                                final LanguageSpecManager m = LanguageSpecManager.getInstance();
                                final DesignFileType wizardType = findFileType(file);

                                // For a null type the marker depends on whether the file is VHDL,
                                // Verilog or a header, SystemVerilog, or OpenCL. For a file
                                // matching none of these, the current token marker is kept but
                                // still reapplied below.
                                if (wizardType == null) {
                                    if (ProjectFileView.isVhdlSourceFile(file)) {
                                        // Each server-aware marker gets this::getReadyServer
                                        // rather than a server, so it can ask for the server
                                        // lazily once one is ready.
                                        setTokenMarker(isPresentFile(file)
                                                ? new PresentTokenMarker(this::getReadyServer,
                                                        file)
                                                : new PresentFileTokenMarker(this::getReadyServer,
                                                        file));
                                    } else if (ProjectFileView.isVerilogSourceFile(file)
                                            || ProjectFileView.isVhHeaderFile(file)) {
                                        setTokenMarker(
                                                new DefaultTokenMarker(this::getReadyServer, file));
                                    } else if (ProjectFileView.isSystemVerilogFile(file)) {
                                        setTokenMarker(
                                                new HighlightTokenMarker(this::getReadyServer,
                                                        file));
                                    } else if (ProjectFileView.isOpenClFile(file)) {
                                        setTokenMarker(
                                                m.getLanguageSpec("OpenCL").getTokenMarker());
                                    }

                                } else if (wizardType.equals(DesignFileType.presentFileType())) {
                                    setTokenMarker(
                                            new PresentFileTokenMarker(this::getReadyServer, file));

                                } else if (wizardType.equals(DesignFileType.presentType())) {
                                    setTokenMarker(
                                            new PresentTokenMarker(this::getReadyServer, file));

                                } else if (wizardType.equals(DesignFileType.mixedType())) {
                                    setTokenMarker(
                                            isHighlightFile(file)
                                                    ? new HighlightTokenMarker(this::getReadyServer,
                                                            file)
                                                    : new DefaultTokenMarker(this::getReadyServer,
                                                            file));

                                } else if (wizardType.equals(DesignFileType.defaultType())) {
                                    setTokenMarker(
                                            new DefaultTokenMarker(this::getReadyServer, file));

                                } else if (wizardType.equals(DesignFileType.highlightType())) {
                                    setTokenMarker(
                                            new HighlightTokenMarker(this::getReadyServer, file));
                                }
                                // The active marker is applied first and its syntax markers are
                                // cleared after, so every branch, including one that left the
                                // marker unchanged, ends in the same state.
                                applyTokenMarker(getActiveTokenMarker());
                                clearSyntaxMarkers(getActiveTokenMarker());
                            }, () -> {
                                super.updateSyntaxMarker(file);
                            });
        } else {
            super.updateSyntaxMarker(file);
        }
    }

    @Override
    protected List<String> getUnsupportedItems() {
        if (AppEnvironment.isFastPath()) {
            // On the fast path no item is reported as unsupported; otherwise the base list
            // applies.
            return List.of();
        }
        return super.getUnsupportedItems();
    }

    /**
     * Initialise the code editor.
     */
    private void init() {
        // listen to typing
        documentListener = new LspDocumentListener();
        // The document can be null at construction; documentListener is attached to a later
        // document through LspDocumentSync and reloaded for it through DocumentPropertyListener.
        if (getDocument() != null) {
            getDocument().addDocumentListener(documentListener);
        }


        propertyListener = new LspDocumentSync(this);
        addPropertyChangeListener(propertyListener);
        // Registering the sync object with documentListener is what passes insertions and removals
        // on to the server.
        documentListener.addListener(propertyListener);
        addPropertyChangeListener(new DocumentPropertyListener(this));
        // The listener is reloaded with the current document, which may still be null at this
        // point.
        documentListener.reload(getDocument());

        getMarkerModel().addMarkerListener(event -> {
            // Only marker events of type 1 reset the tooltips; other marker events are ignored.
            if (event.getType() == 1) {
                refreshToolTips();
            }
        });

    }

    private void refreshToolTips() {
        // Switching the shared ToolTipManager off and on again resets it, so the next tooltip is
        // built from the current markers; this affects tooltips across the whole application.
        ToolTipManager.sharedInstance().setEnabled(false);
        ToolTipManager.sharedInstance().setEnabled(true);
    }

    @Override
    protected void hideIntelliHints(ListDataCodeEditorIntelliHints<String> snippetHintsLast) {
        // CompletionHints, used on the fast path, is closed with its own popup method; other hint
        // types go to the base.
        if (snippetHintsLast instanceof CompletionHints) {
            ((CompletionHints) snippetHintsLast).hideHintsPopup();
        } else {
            super.hideIntelliHints(snippetHintsLast);
        }
    }

    /** The renderer of the hints shown over diagnostics: on the fast path the server's diagnostics. */
    protected HintProvider createHoverRenderer() {
        // Off the fast path no renderer is created and null is returned.
        if (AppEnvironment.isFastPath()) {
            return new DiagnosticRenderer(LspCodeEditor.this);
        }
        return null;
    }

    /**
     * Rethrows the given throwable unchanged, also when it is a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and removed at run time, so it never fails. Declaring a
        // RuntimeException return lets callers write throw sneakyThrow(t) even though the method
        // always throws.
        throw (T) thrown;
    }
}
