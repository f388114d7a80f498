/*
 * Keeps a list of TordeNexFile summaries and tells listeners on its own EventDispatcher when one
 * is added, re-added or removed. Removal brackets the list change between a deactivated and an
 * activated event of the same type. Report lookups walk the summaries in list order.
 */
package ui.report.manager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.binarycontainer.TordeNexFile;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import app.waveform.ReportBase;

/**
 * Tracks TordeNexFile summaries and posts events about them. Dispatch is deferred the same way as in
 * SummaryFileDatabase.
 */
public class SummaryCollection {
    private final List<TordeNexFile> summaries;
    private final EventDispatcher eventBus;

    public SummaryCollection() {
        summaries = Collections.synchronizedList(new ArrayList<>());
        eventBus = new EventDispatcher();
    }

    /**
     * Duplicates are found by equals: an equal summary is not added again, and type 512 is posted
     * instead of 511.
     */
    public void addSummary(TordeNexFile summary) {
        //check if already present
        if(!summaries.contains(summary)) {
            summaries.add(summary);
            postEvent(new FrameworkEvent(511, this, summary));
        } else {
            postEvent(new FrameworkEvent(512, this, summary));
        }
    }

    public List<TordeNexFile> getSummaries() {
        // The live synchronized list, not a copy; callers iterating it must synchronize on it, per
        // the Collections.synchronizedList contract.
        return summaries;
    }

    /** The binary containers that are open (see getSummaries). */
    public List<TordeNexFile> getBinaryContainers() {
        return getSummaries();
    }

    public void removeSummary(TordeNexFile summary) {
        // The deactivated event is posted even if the summary is absent; the activated one follows
        // only when remove found it, after cleanup.
        FrameworkEvent event = new FrameworkEvent(514, this, summary);
        event.deactivate();
        postEvent(event);
        if(summaries.remove(summary)) {
            summary.cleanup();
            event = new FrameworkEvent(514, this, summary);
            event.activate();
            postEvent(event);
        }
    }

    public void removeAllSummaries() {
        // Copied because removeSummary shrinks the list; streaming the live list while removing
        // from it would throw ConcurrentModificationException.
        removeSummaries(new ArrayList<>(getSummaries()));
    }

    public void removeSummaries(List<TordeNexFile> list) {
        list.stream().forEach(this::removeSummary);
        RecentFilesManager.savePreferences(true);
    }

    public List<ReportBase> getReports() {
        List<ReportBase> list = new ArrayList<>();
        summaries.stream().map(TordeNexFile::getReports).forEach(list::addAll);
        return list;
    }

    public List<ReportBase> getReportsOf(TordeNexFile summary) {
        // A new empty list comes back when nothing equals the argument, so the result is never
        // null.
        return summaries.stream()
                .filter(candidate -> candidate.equals(summary))
                .findFirst().map(TordeNexFile::getReports).orElse(new ArrayList<>());
    }

    public TordeNexFile findSummaryByReport(ReportBase report) {
        return summaries.stream()
                .filter(summary -> summary.getReports().contains(report))
                .findFirst().orElse(null);
    }

    /** Whether binary containers are open (closing them all has something to do). */
    public boolean hasOpenXclBins() {
        return hasSummaries();
    }

    public void closeAllXclBins() {
        removeAllSummaries();
    }

    public boolean hasSummaries() {
        return !summaries.isEmpty();
    }

    public void postEvent(FrameworkEvent event) {
        // With popups suppressed, dispatch is queued on the Swing event thread, so listeners may
        // run after the caller's later steps; otherwise they run synchronously here, before
        // postEvent returns.
        if(AppContext2.isPopupSuppressed()) {
            SwingUtilities.invokeLater(() -> eventBus.dispatch(event));
            return;
        }
        eventBus.dispatch(event);
    }

    public void addListener(ClusterEventListener listener) {
        eventBus.addListener(listener);
    }

    public void removeListener(ClusterEventListener listener) {
        eventBus.removeListener(listener);
    }
}
