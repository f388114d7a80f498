/*
 * Shows the output of one synthesis, implementation or simulation run in a read-only editor inside
 * a panel. Each constructor builds the editor first and then attaches a RunController, handing it
 * the shared LogPrintListener. That listener passes every message through truncate before
 * appending it, so the document stays within fixed character and line limits. Re-attaching clears
 * the document and detaches the previous controller, and cleanup releases the view and the
 * controller.
 */
package ui.views.exploreahead;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;

import ui.data.design.ConstraintSet;
import ui.data.experiment.FlowType;
import ui.data.experiment.LogListener;
import ui.data.experiment.Run;
import ui.data.experiment.ExperimentRun;
import ui.data.experiment.RunController;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.resources.MainMenuMgr;
import ui.utils.StringUtils2;
import ui.utils.monitor.memory.MemoryMonitor;
import ui.views.ContentView;
import ui.views.codeview.CodeView;
import ui.views.codeview.ReadOnlyCodeView;
import ui.views.editor.actions.CodeEditorBase;

public class ExperimentLog {
    /**
     * Character ceiling for the document; when it would be exceeded, truncate removes enough
     * leading text to fall TRIM_CHARS below it.
     */
    private static final int MAX_LOG_CHARS = 5000000;
    private static final int TRIM_CHARS = 1000000;
    /**
     * Line ceiling; once it would be exceeded, truncate removes enough leading lines to leave
     * about 10000 lines after the new text is appended.
     */
    private static final int MAX_LOG_LINES = 20000;

    /**
     * Created with this instance, so output from whichever controller is attached lands in this
     * log's editor.
     */
    private LogListener printer = new LogPrintListener(this);

    LogCallback callback;
    ReadOnlyCodeView logView;
    private RunController runController;
    private Project2 project;
    private FlowType flowType;
    private JPanel panel = new JPanel(new BorderLayout());
    protected JideButton toolButton;

	private boolean verbose;
    
    public ExperimentLog(ContentView parent, Project2 project, Run run, LogCallback callback) {
        this(parent, project, null, run, callback, false);
    }

    public ExperimentLog(ContentView parent, Project2 project, ExperimentRun expRun, Run run, LogCallback callback, boolean isTopThermalRun) {
        this.project = project;
        this.verbose = isTopThermalRun;
        this.callback = callback;
        // Any run that is not synthesis is logged as implementation.
        this.flowType = run.isSynthesis() ? FlowType.SYNTHESIS : FlowType.IMPLEMENTATION;
        // The view must exist before attaching, since attachRunModel clears its editor.
        initLogView(parent);
        attachRunModel(expRun, run);
    }

    public ExperimentLog(ContentView parent, Project2 project, ConstraintSet sim, LogCallback callback) {
        this.project = project;
        this.callback = callback;
        this.flowType = FlowType.SIMULATION;
        initLogView(parent);
        // If the design's settings are not loaded, no controller is created and getRun returns
        // null.
        attachDesign(sim);
    }

    private void initLogView(ContentView parent) {
        logView = new ReadOnlyCodeView(parent, "", false, false, false);
        String key = "Monitor";
        addMonitorView(key, MainMenuMgr.LogMonitor_MONITOR);
        CodeEditorBase editor = logView.getEditor();
        // A zero undo limit keeps appended log text out of the undo history.
        editor.getDocument().getUndoManager().setLimit(0);
        editor.setWordWrap(false);
        editor.setLineNumberVisible(false);
        editor.applyDefaults();
        panel.add(editor, BorderLayout.CENTER);
    }

    private void addMonitorView(String key, Resource resource) {
        // Replaces the editor the view was built with by a MonitorEditor that shares the view's
        // document model; initLogView then configures this replacement.
        CodeEditorBase editor = new MonitorEditor(this, logView.getDocumentModel(), true, resource);
        editor.setName(key);
        editor.setFileName("");
        editor.setLineHighlight(true);
        logView.setEditor(editor);
    }

    /**
     * Called by LogPrintListener before each append; removes old text from the front of the
     * document and returns the message, possibly shortened, that should be appended.
     */
    final String truncate(String newString) {
        int nChars = logView.getEditor().getDocumentLength();
        try {
            if (nChars + newString.length() > MAX_LOG_CHARS) {
                // Example: 4900000 in the document plus 200000 new gives extra 1100000, and the
                // first extra characters are removed, leaving 3800000.
                int extra = nChars + newString.length() - MAX_LOG_CHARS + TRIM_CHARS;
                // If the excess covers the whole document, everything is removed.
                if (extra >= nChars) {
                    logView.getEditor().getDocument().remove(0, nChars);
                }
                else {
                    logView.getEditor().getDocument().remove(0, extra);
                }
                MemoryMonitor.setTrimmed(false);
            }
            int nLines = logView.getEditor().getLineCount();
            int newLines = StringUtils2.countOf(newString, '\n');
            if (nLines + newLines > MAX_LOG_LINES) {
                int extra = nLines + newLines - MAX_LOG_LINES + 10000;
                // Example: 5000 lines plus 30000 new gives extra 25000, more than the document
                // holds, so the document is cleared and the message itself is cut after its first
                // 20000 newlines.
                if (extra > nLines) {
                    logView.getEditor().getDocument().remove(0, logView.getEditor().getDocumentLength());
                    int startPt = 0;
                    for (int linesAdded=0; linesAdded < extra - nLines; linesAdded++) {
                        startPt = newString.indexOf('\n', startPt+1);
                    }
                    newString = newString.substring(startPt+1, newString.length()-1);
                }
                else {
                    int startPt = logView.getEditor().getDocument().getLineStartOffset(nLines-extra);
                    logView.getEditor().getDocument().remove(0, startPt-1);
                }
            }
        }
        catch (BadLocationException ex) {
            // On a bad offset the trace is printed and the message is returned as far as it was
            // shortened.
            ex.printStackTrace();
        }

        return newString;
    }

    public FlowType getFlowType() {
        return flowType;
    }

    public Run getRun() {
        if (runController == null) {
            return null;
        }
        return runController.getRun();
    }
    
    public RunController getRunController() {
    	return runController;
    }

    public String getName() {
        return flowType.getName();
    }

    public CodeView getCodeView() {
        return logView;
    }

    public JPanel getPanel() {
        return panel;
    }

    public boolean isEmpty() {
        return logView.getEditor().getDocumentLength() == 0;
    }

    public boolean isRunning() {
        // A log with an empty document counts as not running, whatever its controller reports.
        return runController != null && !isEmpty() && runController.isRunning();
    }

    public String getSelectedText() {
        return logView.getEditor().getSelectedText();
    }

    public boolean isPaused() {
        return runController != null && runController.isPaused();
    }

    public void setPause(boolean pause) {
        if (runController != null) {
            runController.pause(pause);
        }
    }

    void attachRun(Run run) {
        attachRunModel(null, run);
    }

    /**
     * Clears the document and replaces any current controller; the old one is detached before the
     * new one is created.
     */
    void attachRunModel(ExperimentRun expRun, Run run) {
        logView.getEditor().setText("");  // clear document
        logView.getEditor().getDocument().getUndoManager().setLimit(0);
        if (runController != null) {
            runController.detach();
        }
        runController = new RunController(project, expRun, run, null, printer, verbose);
    }

    void attachDesign(ConstraintSet sim) {
        // When the settings are not loaded nothing is cleared or replaced, so the previous log and
        // controller remain.
        if (sim.getSettings().isLoaded()) {
            logView.getEditor().setText("");  // clear document
            logView.getEditor().getDocument().getUndoManager().setLimit(0);
            if (runController != null) {
                runController.detach();
            }
            runController = new RunController(project, sim, printer);
        }
    }

    public void cleanup() {
        logView.cleanup();
        // With callback null, LogPrintListener no longer fires onFirstOutput.
        callback = null;
        if (runController != null) {
            runController.cleanup();
            // Nulling the controller makes getRun return null and isRunning and isPaused return
            // false.
            runController = null;
        }
    }
}
