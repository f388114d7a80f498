package ui.platform.sourcefile;

import java.nio.file.Files;

import ui.analyzer.reports.core.tab.ReportTab;

/**
 * Tab for a source file report, editable only when the file is writable.
 */
class SourceFileAccess extends ReportTab {

    /**
     * Initialize a new instance of this class.
     * @param context source context
     */
    SourceFileAccess(SourceFilePlatform context) {
        // Writability is read once, at construction; getFile() must not be null here or toPath
        // throws.
        super(context, Files.isWritable(context.getFile().toPath()));
    }

}
