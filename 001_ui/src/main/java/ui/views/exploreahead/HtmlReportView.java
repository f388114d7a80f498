/*
 * Shows an experiment run's HTML report in an HtmlPanel. The constructor stores the run, builds
 * the viewer, reads the file at the run's report path into one string and sets it as the viewer
 * text. It then places the viewer in the centre and a panel holding header and footer along the
 * north edge. Clicking a link in the report takes the link's file name and resolves it against the
 * report file's directory. It then opens a save-as dialog for that path. refreshReport rereads the
 * file from disk, so later changes to the report show up.
 */
package ui.views.exploreahead;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import ui.data.common.AppPaths;
import ui.data.prefs.DataObject;
import ui.data.experiment.ExperimentUtils;
import ui.data.experiment.Run;
import ui.strings.ElfStrings;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.swing.html.view.HtmlPanel;
import ui.views.Command;
import ui.views.ProjectView;
import ui.views.ViewType;

/**
 * A base Html report view.
 */

public class HtmlReportView extends Command implements ActionListener {

    /** the Html viewer*/
    private HtmlPanel htmlViewer;
    
    private DataObject run;
    
    /**
     * Create a new view.
     */
    public HtmlReportView(ProjectView owner, DataObject run) {
        super(ViewType.HTML_REPORT, owner, false);
        setLayout(new BorderLayout());

        // Set before createViewer and loadReport, because getFile and getReportPath both derive
        // their result from the run.
        this.run = run;
        // Must come before loadReport, which skips loading entirely while htmlViewer is still
        // null.
        createViewer();

        initComponents();
        loadReport();
        add(htmlViewer, BorderLayout.CENTER);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(header, BorderLayout.NORTH);
        panel.add(footer, BorderLayout.SOUTH);
        // Header sits above footer inside one panel that occupies the north slot, leaving the
        // centre to the viewer.
        add(panel, BorderLayout.NORTH);
        addListeners();
    }

    public DataObject getRun() { return run; }

    public Run getExperiment() { return ExperimentUtils.findRun(run); }

    /**
     * Gives "Dummy Run" when the run cannot be matched to an experiment Run.
     */
    public String getRunName() {
        Run exp = getExperiment();
        if (exp == null) return "Dummy Run"; 
        return exp.getName(); 
    }

    public String getReportName() { 
        if (run != null) return run.getName();
        return "My Report"; 
    }

    
    @Override
	protected File getFile() {
        return ExperimentUtils.getReportFile(run);
    }

    protected String getReportPath() { return ExperimentUtils.getReportPath(run); }

    @Override
	public void actionPerformed(ActionEvent e) {
    }
    
    
    /**
     * Create the HTML viewer.
     */
    private void createViewer() {
        String baseUrl = "HTML Viewer";
        htmlViewer = new HtmlPanel(ElfStrings.ExpHtmlReportView_HTML_VIEWER);

        htmlViewer.addHyperlinkListener(new HyperlinkListener() {
            @Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only clicks (ACTIVATED) are handled; hover enter and exit events are ignored.
                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    AppPaths paths = AppEnvironment.getSession();

                    String filePath = e.getDescription();
                    // Only the last name segment of the link is kept; for example "sub/timing.rpt"
                    // becomes "timing.rpt", and with a report file in /work/r1 the path offered is
                    // "/work/r1/timing.rpt".
                    String fileName = new File(filePath).getName();
                    File reportFile = getFile();

                    // With no report file there is no directory to resolve against, so the click
                    // does nothing.
                    if (reportFile != null) {
	                    String absPath = reportFile.getParent() + FileUtils2.unixSeparator + fileName;
	
	                    paths.saveAs(frame.getOwnerWindow(), absPath);
                    }
                }
            }
        });
    }

    
    /**
     * Loads the HTML report for this view.
     */
    private void loadReport() {
        if (htmlViewer != null) {
            String text = null;

            try {
                // On a read failure the stack trace is printed and text stays null, which is still
                // passed to setText.
                text = readFile(getReportPath());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            htmlViewer.setText(text);
        }
    }


    /**
     * Read the html report file into a string.
     * @param file file name
     */
    private String  readFile(String file) throws IOException {
        BufferedReader reader = null;
        String text = null;
        try {
            reader = new BufferedReader(new FileReader(file));

            // Every line, the last included, gets the platform line separator appended; a file
            // holding lines "a" and "b" yields "a" + sep + "b" + sep.
            String line, lineSeparator = System.lineSeparator();
            StringBuilder buffer = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                buffer.append(line).append(lineSeparator);
            }
            text = buffer.toString();
        } finally {
            //close the reader
            if (reader != null) reader.close();
        }
        return text;
    }

    @Override
	protected void refreshReport() {
        // Rereads the report file and replaces the viewer text.
        loadReport();
    }

}
