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
}
