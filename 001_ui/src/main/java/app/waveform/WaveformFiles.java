package app.waveform;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.FileInfo;
import ui.d.j.c.contract.FileNaming;
import ui.utils.files.FileUtils2;
import ui.utils.messages.MessageCollector;
import ui.views.crossprobe.MessageSeverity;

/**
 * Pairs a waveform database (.wdb) with its configuration (.wcfg), both derived from the report
 * file by swapping the extension.
 */
public class WaveformFiles extends ReportBase implements FileNaming {

    protected File configFile;
    protected File databaseFile;

    public WaveformFiles() {
        this((File) null);
    }

    public WaveformFiles(File file) {
        super(file);
        // With no file there is nothing to derive, so both paired files stay null.
        if (file == null) return;
        initFiles();
    }

    public WaveformFiles(FileInfo fileInfo, File reportDir) {
        super(fileInfo, reportDir);
        if (reportDir == null) return;
        initFiles();
    }

    public WaveformFiles(Report report, FileInfo fileInfo) {
        super(report, fileInfo);
        if (report == null) return;
        initFiles();
    }

    /**
     * Example: run.txt gives run.wcfg and run.wdb in the same directory.
     */
    private void initFiles() {
        if (getFile() == null) return;
        configFile = new File(FileUtils2.replaceExtension(getFile(), "wcfg"));
        databaseFile = new File(FileUtils2.replaceExtension(getFile(), "wdb"));
    }

    @Override
    public String getSuffix() {
        return FileUtils2.canonicalPathOf(databaseFile);
    }

    @Override
    public String getPrefix() {
        return FileUtils2.canonicalPathOf(configFile);
    }

    @Override
    public File getInputFile() {
        return databaseFile;
    }

    @Override
    public File getOutputFile() {
        return configFile;
    }

    /**
     * Size limit is 5 * 1024 * 1024 = 5,242,880 bytes; a null input file is never too large.
     */
    protected boolean isDatabaseTooLarge() {
        return (getInputFile() != null) && (getInputFile().length() > 5 * 1024 * 1024);
    }

    @Override
    public boolean validateFiles(MessageCollector context) {
        if (!super.validateFiles(context)) {
            return false;
        }

        // Reports the missing .wcfg against the output file and marks the report invalid.
        if (FileUtils2.existsFile(getInputFile()) && !FileUtils2.existsFile(getOutputFile())) {
            String message = getPrefix() + " is missing.";
            context.addMessage(getOutputFile(), "Missing File", message, MessageSeverity.info);
            invalid = true;
            return false;
        }

        // Reports the missing .wdb against the input file and marks the report invalid.
        if (!FileUtils2.existsFile(getInputFile()) && FileUtils2.existsFile(getOutputFile())) {
            String message = getSuffix() + " is missing.";
            context.addMessage(getInputFile(), "Missing File", message, MessageSeverity.info);
            invalid = true;
            return false;
        }
        return true;
    }

    //======================================================================
    // Loading
    //======================================================================
    /** Set when validateFiles finds a file of the pair missing. */
    protected boolean invalid;
    /** Set when the viewer could not read the database or its configuration. */
    protected boolean loadFailed;

    public void setLoadFailed(boolean loadFailed) {
        this.loadFailed = loadFailed;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    public boolean isInvalid() {
        return invalid;
    }

    /** The viewer has shown the files: the report is loaded, unless reading them failed. */
    public void panelLoaded(app.waveform.view.WaveformViewer viewer) {
        setLoaded(!loadFailed);
    }

    /** The trace that the files are made from: the file the report was opened on. */
    public File getTraceFile() {
        return getSourceFile();
    }

    /**
     * The folder that the files made from the trace go to: the trace's own folder when it can be
     * written, else (for an archive, or a folder that cannot be written) a folder of the system's
     * temporary files named after the trace.
     */
    public File getOutputDir() {
        File trace = getTraceFile();
        File dir = (trace != null) ? trace.getAbsoluteFile().getParentFile() : null;
        if (isArchive() || dir == null || !dir.canWrite()) {
            String name = (trace != null) ? FileUtils2.getBaseNameOrName(trace.getPath(), false) : "waveform";
            dir = new File(System.getProperty("java.io.tmpdir"), "waveform_" + name);
        }
        dir.mkdirs();
        return dir;
    }

    /** Whether the files can be made: a trace is known and its output folder can be written. */
    public boolean isConfigured() {
        return getTraceFile() != null && getOutputDir().canWrite();
    }

    /**
     * The archive that the trace was opened from; null when it was opened from a plain file.
     */
    public TraceArchive getArchive() {
        if (!isArchive()) {
            return null;
        }
        File archiveFile = (getTableModel() != null) ? getTableModel().getFile() : getSourceFile();
        String target = (getSearchModel() != null) ? getSearchModel().getTarget() : "";
        return new TraceArchive(archiveFile, target);
    }
}
