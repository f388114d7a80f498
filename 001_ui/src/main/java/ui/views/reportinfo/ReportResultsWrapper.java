/*
 * Wraps a report results object and reads its report name once, in the constructor, so
 * getReportName returns that stored value.
 */
package ui.views.reportinfo;

import ui.data.reports.protobuf.RIR.PB_RIRResultsObj;

public class ReportResultsWrapper {
    
    /* Private attributes */
    
    private PB_RIRResultsObj resultsObj;
    private String reportName;
    
    /* Constructor */
    
    public ReportResultsWrapper(PB_RIRResultsObj resultsObj) {
        this.resultsObj = resultsObj;
        // A null results object is accepted, in which case the report name stays null.
        if (this.resultsObj != null) {
            reportName = resultsObj.getReportInfo().getReportName();
        }
    }
    
    /* Public accessors */
    
    public PB_RIRResultsObj getResultsObj() {
        return resultsObj;
    }
    
    public String getReportName() {
        return reportName;
    }
}
