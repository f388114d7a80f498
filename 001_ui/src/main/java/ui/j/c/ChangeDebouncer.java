/*
 * Batches editor text changes per document and sends each document's batch to the language server
 * as one didChange notification. recordChange queues an event under the session lock. A
 * single-thread scheduler runs the flush task every 600 ms, and flush() runs the same task on the
 * caller's thread. After each send, a one-shot Swing timer for that document is started or
 * restarted, so a folding-range request goes out once the document has had no flush for another
 * 600 ms.
 */
package ui.j.c;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

import org.eclipse.lsp4j.DidChangeTextDocumentParams;
import org.eclipse.lsp4j.Range;
import org.eclipse.lsp4j.TextDocumentContentChangeEvent;
import org.eclipse.lsp4j.VersionedTextDocumentIdentifier;

import ui.utils.files.FileUtils2;

class ChangeDebouncer {

    /**
     * Serves both as the flush period and as the folding delay.
     */
    private static final long flushDelayMs = 600;

    LanguageServerWrapper session;

    public ChangeDebouncer(LanguageServerWrapper session) {
        this.session = session;
        startTimer();
    }

    /**
     * Events stay in the order they were recorded, which is the order the server applies them in.
     */
    private ConcurrentHashMap<URI, CopyOnWriteArrayList<TextDocumentContentChangeEvent>> pendingChanges //
            = new ConcurrentHashMap<URI, CopyOnWriteArrayList<TextDocumentContentChangeEvent>>();

    private ScheduledExecutorService executor;

    Map<URI, Timer> foldingTimers = new HashMap<URI, Timer>();

    public void recordChange(File file, Range range, String text, int rangeLength) {
        synchronized (session.getLock()) {
            // Changes to a file the session has not opened are dropped.
            if (session.isOpen(file)) {
                URI uri = FileUtils2.getCachedUri(file);
                TextDocumentContentChangeEvent event = new TextDocumentContentChangeEvent(range,
                        rangeLength, text);
                pendingChanges.computeIfAbsent(uri, k -> new CopyOnWriteArrayList<>()).add(event);
            }
        }
    }

    public void flush() {
        flushTask.run();
    }

    public void cleanup() {
        stopTimer();
    }

    private void startTimer() {
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(flushTask, flushDelayMs, flushDelayMs, TimeUnit.MILLISECONDS);
    }

    private void stopTimer() {
        executor.shutdown();
    }

    private Runnable flushTask = () -> {
        for (URI uri : pendingChanges.keySet()) {
            synchronized (session.getLock()) {
                // A document that is not open now is skipped but keeps its queued events for a
                // later pass.
                if (session.isOpen(DocumentUtils.toFile(uri))) {
                    VersionedTextDocumentIdentifier id = new VersionedTextDocumentIdentifier(
                            uri.toString(), 1);
                    // The atomic remove hands the batch to exactly one flusher; if the timer and
                    // flush() race, the loser gets null and skips.
                    CopyOnWriteArrayList<TextDocumentContentChangeEvent> events = //
                            pendingChanges.remove(uri);
                    if (events == null) {
                        continue;
                    }
                    DidChangeTextDocumentParams params = new DidChangeTextDocumentParams(id, events);
                    DocumentUtils.log("execute " + events.size() + " update(s) for " + uri + " on "
                            + Thread.currentThread());
                    session.textDocumentService.didChange(params);
                    scheduleFolding(uri);
                }
            }
        }
    };

    private void scheduleFolding(URI uri) {
        // Restarting an existing timer pushes the request back, e.g. flushes at 0 and 600 ms give
        // a single folding request at about 1200 ms.
        foldingTimers.computeIfAbsent(uri, //
                k -> {
                    Timer timer = new Timer((int) flushDelayMs, new FoldingRequestListener(this, uri));
                    timer.setRepeats(false);
                    return timer;
                }).restart();
    }

}
