package ui.platform.sourcefile;

import java.io.File;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Report platform for a single source file, always file backed, standalone and not exportable.
 */
public class SourceFilePlatform extends ReportBase {

    public SourceFilePlatform() {
        // Delegates with no file, so getFile() returns whatever the base class holds for a null
        // file until one is set.
        this(null);
    }

    public SourceFilePlatform(File sourceFile) {
        super(sourceFile);
    }

    /**
     * Indicate whether this is file backed.
     * @return true
     */
    public boolean isFileBacked() {
        return true;
    }

    /**
     * Get source type.
     * @return SOURCE_FILE
     */
    @Override
    public FrankCommand getOptions() {
        return FrankCommand.SOURCE_FILE;
    }

    /**
     * Get list of extensions.
     * @return list of extensions
     */
    @Override
    public String[] getExtensions() {
        // The flags passed here match the ones in accepts, so the offered extensions and the
        // accepted files agree.
        return ProjectFileView.sourceExts(true, false);
    }

    /**
     * Get format type.
     * @return FRANK_SOURCE_FILE
     */
    @Override
    public BlockKind getTypeDescriptor() {
        return DataType.FRANK_SOURCE_FILE;
    }

    /**
     * Get source type.
     * @return SOURCE_FILE
     */
    @Override
    public ReportType getReportKind() {
        return ReportType.SOURCE_FILE;
    }

    /**
     * Get display name for this reporter.
     * @param hasLabel true if name has label, otherwise false
     * @param addType true to add type
     * @return display name
     */
    public String getDisplayName(boolean hasLabel, boolean addType) {
        // Both flags are ignored; the name is always just the file name of the backing file.
        return FileUtils2.getName(getFile());
    }

    /**
     * Get platform type name.
     * @return FRANK_SOURCE_FILE
     */
    @Override
    public String getTypeName() {
        // This literal matches the name of the DataType constant returned by getFormatType.
        return "FRANK_SOURCE_FILE";
    }

    /**
     * Get document category.
     * @return SOURCE_FILE
     */
    @Override
    public DocType getConfig() {
        return DocType.SOURCE_FILE;
    }

    /**
     * Indicate that this is not exportable.
     * @return false
     */
    @Override
    public boolean supportsExport() {
        return false;
    }

    /**
     * Indicate that this is standalone.
     * @return true
     */
    @Override
    public boolean isStandAlone() {
        return true;
    }

    /**
     * Indicate if <i>sourceFile</i> can initialize this reporter.
     * @param sourceFile source file
     * @return true if this reporter can be initialized by <i>sourceFile</i>
     */
    @Override
    public boolean accepts(File sourceFile) {
        // A file is accepted only if it is non-empty and has a source extension; an empty source
        // file is rejected even with a matching extension.
        return FileUtils2.isNonEmptyFile(sourceFile) && ProjectFileView.isSourceFile(sourceFile, true, false);
    }

    /**
     * Create and connect a view for this reporter.
     * @return view for this reporter
     */
    @Override
    protected ReportView createView() {
        // The view wraps a SourceFileAccess bound to this platform.
        return attachTab(new SourceFileAccess(this));
    }

}
