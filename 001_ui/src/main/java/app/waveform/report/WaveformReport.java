/*
 * Opens waveform list files and shows them in a WaveformWindow that is installed later on the
 * Swing event thread. When the report is archived, creating the view first extracts the waveform
 * database and its sidecar config file into a folder under the project's archive directory. It
 * then points databaseFile and configFile at the extracted copies and keeps the archived paths in
 * two fields. getFile prefers databaseFile, so after extraction it returns the copy.
 */
package app.waveform.report;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

import ui.commands.FrankCommand;
import ui.binarycontainer.FileInfo;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.WaveformFiles;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class WaveformReport extends WaveformFiles
{

    /**
     * Set only on the first archived copy and used as the copy source on every later call, so
     * extraction always reads from the archived paths and never from an earlier copy.
     */
    private File originalWaveformFile;
    private File originalSidecarFile;

    public WaveformReport()
    {
        this( null) ;
    }

    public WaveformReport( File file)
    {
        super(file) ;
    }
    

    public WaveformReport( Report delegate, FileInfo fileInfo )
    {
        super( delegate, fileInfo ) ;
    }

    @Override
    public boolean hasViewType()
    {
        return true ;
    }
    
    @Override
    public void refreshView( int index)
    {
        // The index is ignored; each call schedules a new WaveformWindow on the event thread.
        SwingUtilities.invokeLater(()->
        {installView( new WaveformWindow( this )) ;}) ;
    }
    
    @Override
    public FrankCommand getOptions()
    {
        return FrankCommand.WAVEFORM_REPORT ;
    }
    
    @Override
    public String[] getExtensions()
    {
        return ProjectFileView.waveformListExts() ;
    }

    @Override
    public File getFile()
    {
        // databaseFile takes precedence over the superclass file, so after copyArchivedFiles this
        // returns the extracted copy.
        if ( databaseFile != null)
        {
            return databaseFile ;
        }
        
        return super.getFile() ;
    }
    
    @Override
    public BlockKind getTypeDescriptor()
    {
        return DataType.FRANK_WAVEFORM_REPORT ;
    }

    @Override
    public ReportType getReportKind()
    {
        return ReportType.WAVEFORM_REPORT ;
    }

    @Override
    public String getTypeKey()
    {
        return "FRANK_WAVEFORM_REPORT" ;
    }

    @Override
    public DocType getConfig()
    {
        return DocType.WAVEFORM_REPORT ;
    }
    
    @Override
    public boolean isArchived()
    {
        // Archived state is reported straight from isArchive.
        return isArchive() ;
    }
    
    @Override
    public boolean isLoadable()
    {
        return true ;
    }
    
    @Override
    public boolean isSupported( File file)
    {
        // Both conditions are needed: the file must be non-empty and also recognised as a waveform
        // list file.
        return FileUtils2.isNonEmptyFile( file) && ProjectFileView.isWaveformListFile( file) ;
    }

    @Override
    protected void copyArchivedFiles()
    {
        // Non-archived reports keep their files in place, and both fields stay untouched.
        if ( !isArchive() )
        {
            return ;
        }
        
        // remember the archived originals before they are replaced by the extracted copies
        if ( originalWaveformFile == null)
        {
            originalWaveformFile = databaseFile ;
            
            originalSidecarFile = configFile ;
        }
        
        File archiveDir = AppContext2.getArchiveDirectory( getProject().getFile()) ;
       
        // The folder is named by a hash of the archived file's path, so the same archive maps to
        // the same folder each time, and REPLACE_EXISTING lets repeat copies overwrite it.
        File dirHash = new File( archiveDir, FileUtils2.getPathHash( originalWaveformFile)) ;
        
        if ( !dirHash.exists())
        {
            dirHash.mkdir() ;
        }
        
        File targetPath = new File( dirHash, originalWaveformFile.getName()) ;
        
        try ( InputStream strm = openArchivedStream( originalWaveformFile))
        {
            // A null stream or an IOException leaves databaseFile unreassigned, and processing
            // moves on to the sidecar.
            if ( strm != null)
            {
                Files.copy( strm, targetPath.toPath(), StandardCopyOption.REPLACE_EXISTING) ;
                
                databaseFile = targetPath ;
            }
        }
        catch (IOException e1)
        {
        }
        
        // The sidecar goes into the same folder and is copied whether or not the waveform copy
        // succeeded.
        targetPath = new File( dirHash, originalSidecarFile.getName()) ;

        try (InputStream sidecar = openArchivedStream( originalSidecarFile))
        {
            if ( sidecar != null)
            {
                Files.copy( sidecar, targetPath.toPath(), StandardCopyOption.REPLACE_EXISTING) ;
                configFile = targetPath ;
            }
        }
        catch (IOException e)
        {
        }

        
    }
    
    @Override
    protected ReportView createView()
    {
        // Extraction runs before the window is scheduled so the window sees the repointed files.
        copyArchivedFiles();

        // While a background task is active no window is scheduled. In every case the method
        // returns null, because installView is called asynchronously instead.
        if ( !AppEnvironment.isBackgroundTaskActive())
        {
            SwingUtilities.invokeLater(()->
            {installView( new WaveformWindow( this )) ;}) ;
        }
        return null;
    }
}
