/*
 * A thin layer between the UI and the native DRC and methodology engine, reached through drci.
 * Each command turns Java objects into native handles with getCPtr, passing 0 when no design is
 * given, and hands them to one helper call. The report and reset commands first make the view's
 * design current, or make the project current when there is no design. reportDrc can also build a
 * temporary rule deck from chosen rules, and it deletes that deck once the report returns or
 * throws. Two static helpers flatten any array into strings.
 */
package ui.actions;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import ui.data.Design;
import ui.data.drc.DrcReporter;
import ui.data.drc.DrcRule;
import ui.data.drc.DrcRuleSet;
import ui.data.drc.Methodology;
import ui.data.drc.RuleDeckBuilder;
import ui.frmwork.drci;
import ui.project.Project2;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;
import ui.views.ProjectView;

public class DrcCommands {
    public static String getDefaultName() {
        return "default";
    }

    public static String getMethodologyChecksName() {
        return "methodology_checks";
    }

    /**
     * Reads each element of any array, primitive or object, through reflection and toString. Null
     * or a non-array yields an empty vector rather than an error.
     */
    public static Vector<String> arrayToVector(Object obj) {
        Vector<String> ans = new Vector<String>();
        if (obj != null && obj.getClass().isArray()) {
            int len = Array.getLength(obj);
            for (int i = 0; i < len; i ++) {
                ans.add(Array.get(obj,i).toString());
            }
        }
        return ans;
    }

    /**
     * Prefixes each element with a space and trims at the end, so {1, 2, 3} gives "1 2 3". Null or
     * a non-array gives an empty string.
     */
    public static String arrayToString(Object obj) {
        String ans = "";
        if(obj != null && obj.getClass().isArray()) {
            int len = Array.getLength(obj);
            for (int i = 0; i < len; i ++) {
                ans += " " + Array.get(obj,i).toString();
            }
        }
        return ans.trim();
    }

    /**
     * A null design is sent as handle 0, and the other save and load helpers below follow the same
     * rule.
     */
    public static void saveDrcResultsToRpx(Project2 proj, Design dd, String ruleName, String rpxFile) {
        drci.DRCHelper_ReportDrcSaveResultsToRPXFile(proj.getCPtr(), dd != null ? dd.getCPtr() : 0, ruleName, rpxFile);
    }

    public static void saveMethodologyResultsToRpx(Project2 proj, Design dd, String ruleName, String rpxFile) {
         drci.DRCHelper_ReportMethSaveResultsToRPXFile(proj.getCPtr(), dd != null ? dd.getCPtr() : 0, ruleName, rpxFile);
    }

    public static void loadDrcResultsFromRpx(Project2 proj, Design dd, String rpxFile) {
        drci.DRCHelper_ReportDrcLoadResultsInGUIFromRPXFile(proj.getCPtr(), dd != null ? dd.getCPtr() : 0, rpxFile);
    }

    public static void loadMethodologyResultsFromRpx(Project2 proj, Design dd, String rpxFile) {
         drci.DRCHelper_ReportMethLoadResultsInGUIFromRPXFile(proj.getCPtr(), dd != null ? dd.getCPtr() : 0, rpxFile);
    }

    /**
     * Each run uses a fresh DrcReporter. The first argument picks the DRC or Methodology report
     * category, and the name overloads also forward a result name.
     */
    public void runDrc(DrcRuleSet rs, String name) {
        DrcReporter reporter = new DrcReporter();
        reporter.report("DRC", rs, name);
    }

    public void runDrc(DrcRuleSet rs) {
        DrcReporter reporter = new DrcReporter();
        reporter.report("DRC", rs);
    }

    public void runMethodology(DrcRuleSet rs, String name) {
        DrcReporter reporter = new DrcReporter();
        reporter.report("Methodology", rs, name);
    }

    public void runMethodology(DrcRuleSet rs) {
        DrcReporter reporter = new DrcReporter();
        reporter.report("Methodology", rs);
    }

    /**
     * Builds the option string from options in iteration order. If rules are given, it adds a
     * temporary rule deck name as the last option. For options ["-a", "-b"] and rules R1, R2, the
     * deck is created from "{R1 R2}" and the report receives "-a -b <deckName>".
     */
    public void reportDrc(ProjectView pv, String resultsName, String directory, String select, Vector<String> options, Collection<DrcRule> drcRules, boolean show, boolean includeAll, boolean append) {
        Design dd = pv.getDesign();
        Project2 project = pv.getProjectModel();
        if (dd != null) {
            SdcCommands.setCurrDesignFromFloorplan(dd);
        } else {
            ProjectActions.setCurrentProject(project);
        }
        StringBuilder extraArgs = new StringBuilder();
        Iterator<String>iter = options.iterator();
        while(iter.hasNext()) {
            extraArgs.append(iter.next() + " ");
        } 
        // Stays null when no rules are given, which skips both deck deletions below.
        String tempRuleDeckName = null;
        if (drcRules.size() > 0) {
            StringBuilder ruleNames = new StringBuilder();
            boolean isFirst = true;
            // Opens the brace before the first name and separates later names with a space. The
            // closing brace is added when the deck is created.
            for (DrcRule rule: drcRules) {
                if (isFirst) {
                    ruleNames.append("{");
                    isFirst = false;
                } else {
                    ruleNames.append(" ");
                }
                ruleNames.append(rule.getName());
            }
            if (!(ruleNames.length() == 0)) {
                RuleDeckBuilder rdb = RuleDeckBuilder.getInstance();
                String fplanUsed = rdb.createRuleDeckName(dd, pv.getViewContext().getKey());
                tempRuleDeckName = fplanUsed;
                drci.DRCHelper_CreateRuleDeck(ruleNames.toString() + "}" , fplanUsed);
                extraArgs.append(fplanUsed);
            }
        }
        long ddId = (dd != null) ? dd.getCPtr() : 0;
        String options_str = extraArgs.toString().trim();
        try {
            // Null directory or select are replaced by empty strings before the call crosses to
            // native code.
            drci.DRCHelper_ReportDrcForDeck__SWIG_1(project.getCPtr(), ddId, resultsName, directory == null ? "" : directory, options_str, select == null ? "" : select, show,includeAll,append);
        } catch(Exception ex) {
            // The temporary deck is deleted before rethrowing, so a failed report does not leave
            // it behind. The normal path deletes it after the call.
            if (StringUtils2.isValid(tempRuleDeckName)) {
                drci.DRCHelper_DeleteRuleDeck(tempRuleDeckName);
            }
            throw ex;
        }
        if (StringUtils2.isValid(tempRuleDeckName)) {
            drci.DRCHelper_DeleteRuleDeck(tempRuleDeckName);
        }
    }

    public void reportMethodology(ProjectView pv, String resultsName, String directory, Methodology meth, String select, boolean show, boolean includeAll, boolean append) {
        Design dd = pv.getDesign();
        Project2 project = pv.getProjectModel();
        if (dd != null) {
            SdcCommands.setCurrDesignFromFloorplan(dd);
        } else {
            ProjectActions.setCurrentProject(project);
        }
        long ddId = (dd != null) ? dd.getCPtr() : 0;
        // The methodology goes over as its native handle, and directory and select are passed as
        // given.
        drci.DRCHelper_ReportMethodology__SWIG_2(project.getCPtr(), ddId, resultsName, directory, meth.getCPtr(), select, show,includeAll,append);
    }

    public void resetDrc(Project2 proj, Design dd, String resultsName) {
        if (dd != null) {
            SdcCommands.setCurrDesignFromFloorplan(dd);
        } else {
            ProjectActions.setCurrentProject(proj);
        }     
        // Resets the results stored under resultsName without echo, after the same current-target
        // selection as the report commands.
        drci.DRCHelper_ResetDrcWithoutEcho(proj.getCPtr(), (dd == null) ? 0 : dd.getCPtr(), resultsName);
    }

    public void resetMethodology(Project2 proj, Design dd, String resultsName) {
        if (dd != null) {
            SdcCommands.setCurrDesignFromFloorplan(dd);
        } else {
            ProjectActions.setCurrentProject(proj);
        }      
        drci.DRCHelper_ResetMethodologyWithoutEcho(proj.getCPtr(), (dd == null) ? 0 : dd.getCPtr(), resultsName);
    }

    public static String getDrcProtobuf(String path) {
        return drci.DRCHelper_getDRCProtobuf(path, "");
    }

}
