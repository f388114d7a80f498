/*
 * Gives access to the single global native rule-check manager: its rules, rule decks and stored
 * results. getRuleDeckNames builds the ordered deck list for a design, with factory decks first
 * and custom decks after, and records where the custom part starts in shared state that
 * getLastFactoryIndex reads afterwards. Rule lists for a deck come from getRelevantVioSpecs, which
 * the collectors and the deck listing call once per deck. Result lookups key on name, design,
 * netlist and a timing flag, and the name generators probe those lookups until they find a free
 * name.
 */
package ui.data.drc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Vector;

import ui.actions.DrcCommands;
import ui.data.Design;
import ui.data.prefs.Netlist;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.dbcontext.DbContext;
import ui.data.design.ConstraintSet;

public class RuleDeckBuilder extends NativeObject {

    /**
     * Factory deck names that are kept when getRuleDeckNames is asked to filter for the current
     * part.
     */
    private static final HashSet<String> standardRuleDeckNames = new HashSet<>(2);
    private static RuleDeckBuilder globalInstance;
    /**
     * Position of the first custom deck in the last list getRuleDeckNames built, or -1 when that
     * list had none. The instance is shared, so any later call overwrites it.
     */
    private int firstCustomIndex = -1;

    static {
        standardRuleDeckNames.add("default");
        standardRuleDeckNames.add("methodology_checks");
    }

    private RuleDeckBuilder(long handle) {
        super(handle);
    }

    /**
     * Created lazily on the first call. The method is synchronized so that concurrent first calls
     * still end with one instance wrapping the global manager.
     */
    public static synchronized RuleDeckBuilder getInstance() {
        if (globalInstance == null) {
            long handle = rulechecki.DRCMgr_getGlobal();
            globalInstance = new RuleDeckBuilder(handle);
        }
        return globalInstance;
    }

    public StringList getCategories() {
        StringList categories = new StringList();
        rulechecki.DRCMgr_getCategories(handle, categories.getHandle(), false);
        return categories;
    }

    public DrcRule getVioSpec(String name) {
        long handle = rulechecki.DRCMgr_getVioSpec(this.handle, name);
        if (handle == 0) {
            return null;
        } else {
            return new DrcRule(handle);
        }
    }

    public Methodology getRelevantVioSpecs(Design design, ConstraintSet constraints, String ruleDeckName) {
        // A fresh database context is built from the design and constraints on each call.
        DbContext dbContext = new DbContext(design, constraints);
        Methodology vioSpecs = new Methodology();

        // The methodology deck is queried with false as the last native argument, and every other
        // deck with true.
        if (ruleDeckName.equals(DrcCommands.getMethodologyChecksName())) {
            rulechecki.DRCMgr_getRelevantVioSpecsForRuleDeck(this.handle, dbContext.getHandle(), ruleDeckName, vioSpecs.getHandle(), false);
        } else {
            rulechecki.DRCMgr_getRelevantVioSpecsForRuleDeck(this.handle, dbContext.getHandle(), ruleDeckName, vioSpecs.getHandle(), true);
        }
        return vioSpecs;
    }

    public VioSpecIter createVioSpecIter() {
        long handle = rulechecki.DRCMgr_createVioSpecIter(this.handle);
        return new VioSpecIter(handle, null);
    }

    public HashSet<DrcRule> collectVioSpecs(Design design, ConstraintSet constraints, Vector<String> ruleDeckNames) {
        HashSet<DrcRule> vioSpecs = new HashSet<>();
        for (String ruleDeckName : ruleDeckNames) {
            VioSpecIter vioSpecIter = getRelevantVioSpecs(design, constraints, ruleDeckName).createIter();
            while (vioSpecIter.hasNext()) {
                vioSpecs.add(vioSpecIter.nextVioSpec());
            }
        }
        return vioSpecs;
    }

    /**
     * Keeps first-seen order across the decks and drops rules already added, by DrcRule equality.
     * collectVioSpecs gives the same rules unordered.
     */
    public ArrayList<DrcRule> collectVioSpecList(Design design, ConstraintSet constraints, Vector<String> ruleDeckNames) {
        ArrayList<DrcRule> vioSpecs = new ArrayList<>();
        HashSet<DrcRule> vioSpecSet = new HashSet<>();
        for (String ruleDeckName : ruleDeckNames) {
            VioSpecIter vioSpecIter = getRelevantVioSpecs(design, constraints, ruleDeckName).createIter();
            while (vioSpecIter.hasNext()) {
                DrcRule drcRule = vioSpecIter.nextVioSpec();
                if (!vioSpecSet.contains(drcRule)) {
                    vioSpecs.add(drcRule);
                    vioSpecSet.add(drcRule);
                }
            }
        }
        return vioSpecs;
    }

    public VioResultsIter createVioResultsIter() {
        long handle = rulechecki.DRCMgr_createVioResultsIter(this.handle);
        return new VioResultsIter(handle, null);
    }

    public boolean hasResult(String name, Design design, boolean timingResult) {
        Netlist netlist = design.getNetlist();
        // A design without a netlist is looked up with a zero netlist handle.
        long handle = rulechecki.DRCMgr_findResultEx(this.handle, netlist != null ? netlist.getHandle() : 0, design.getHandle(), name, timingResult);
        return handle != 0;
    }

    public DrcRuleSet findResult(String name, Design design, boolean timingResult) {
        Netlist netlist = design.getNetlist();
        long handle = rulechecki.DRCMgr_findResultEx(this.handle, netlist != null ? netlist.getHandle() : 0, design.getHandle(), name, timingResult);
        if (handle != 0) {
            return new DrcRuleSet(handle);
        } else {
            return null;
        }
    }

    public void deleteResultsForFloorplan(Design design) {
        rulechecki.DRCMgr_deleteResultForFloorplan(handle, design.getHandle());
    }

    public void deleteResultsForProject(NativeObject project) {
        rulechecki.DRCMgr_deleteResultForProject(this.handle, 0);
    }

    public String getDrcResultName(NativeObject project, Design design) {
        return generateUniqueName(project, design, "drc", false);
    }

    public String getUltrafastResultName(NativeObject project, Design design) {
        return generateUniqueName(project, design, "ultrafast_methodology", true);
    }

    private String generateUniqueName(NativeObject project, Design design, String reportNameFragment, boolean isUltraFast) {
        // Tries fragment_1, fragment_2 and so on, returning the first name with no stored result.
        // If drc_1 and drc_2 exist, getDrcResultName returns drc_3. The ultrafast flag is passed
        // as the lookup's timing flag.
        String genName = reportNameFragment + '_';
        int i = 1;
        while (true) {
            String name = genName + i;
            DrcRuleSet vioResults = findResult(name, design, isUltraFast);
            if (vioResults == null) {
                return name;
            }
            i++;
        }
    }

    public String generateRuleDeckName(Design design, ConstraintSet constraints) {
        String genName = "ruledeck_";
        int i = 1;
        while (true) {
            String name = genName + i;
            // The deck list is rebuilt on every try, and each rebuild resets firstCustomIndex.
            // Read getLastFactoryIndex right after the getRuleDeckNames call it belongs to, not
            // after this one.
            Vector<String> ruleDecks = getRuleDeckNames(design, constraints, false, false);
            if (!ruleDecks.contains(name)) {
                return name;
            }
            i++;
        }
    }

    /**
     * A new rule deck name for the design, numbered as generateRuleDeckName numbers them, against
     * the decks of the design's constraint set. The key of the view that asks is not part of the
     * name.
     */
    public String createRuleDeckName(Design design, String viewKey) {
        return generateRuleDeckName(design, design.getConstraintSet());
    }

    public int countVioSpecs() {
        int count = 0;
        VioSpecIter iter = createVioSpecIter();
        while (iter.hasNext()) {
            count++;
            iter.nextVioSpec();
        }
        return count;
    }

    public Collection<DrcRule> getVioSpecs() {
        // countVioSpecs walks the native rules once to size the list, then a second iterator fills
        // it.
        Collection<DrcRule> vioSpecs = new ArrayList<>(countVioSpecs());
        VioSpecIter iter = createVioSpecIter();
        while (iter.hasNext()) {
            vioSpecs.add(iter.nextVioSpec());
        }
        return vioSpecs;
    }

    /**
     * Returns false for an empty rule set, and true only when at least one rule exists and none is
     * enabled. It stops at the first enabled rule.
     */
    public boolean allVioSpecsDisabled() {
        boolean vioSpecsExist = false;
        VioSpecIter iter = createVioSpecIter();
        while (iter.hasNext()) {
            DrcRule drcRule = iter.nextVioSpec();
            if (drcRule.isEnabled()) {
                return false;
            }
            vioSpecsExist = true;
        }
        return vioSpecsExist;
    }

    public void deleteResult(DrcRuleSet result) {
        rulechecki.DRCMgr_deleteResult(handle, result.getHandle());
    }

    public Vector<String> getRuleDeckNames(Design design, ConstraintSet constraints, boolean filterForCurrentPart, boolean getMethodologyDeckOnly) {
        // Reset before building, so a list with no custom decks leaves -1.
        this.firstCustomIndex = -1;
        Vector<String> ruleDeckNames = new Vector<>();
        Vector<String> ruleDeckNamesCustom = new Vector<>();
        RuleDeckVector ruleDeckVector = new RuleDeckVector();
        rulechecki.DRCMgr_getRuleDecks(this.handle, ruleDeckVector.getRawHandle());
        RuleDeckIter iter = ruleDeckVector.createRuleDeckIter();
        while (iter.hasNext()) {
            RuleDeck ruleDeck = iter.nextRuleDeck();
            String name = ruleDeck.getName();
            // Methodology-only mode keeps just the methodology deck and skips the relevance check,
            // so the index stays -1.
            if (getMethodologyDeckOnly) {
                if (name.equals(DrcCommands.getMethodologyChecksName())) {
                    ruleDeckNames.add(name);
                }
                continue;
            }
            // Decks with no rules relevant to this design and constraints are left out entirely,
            // whether custom or factory.
            Methodology methodology = getRelevantVioSpecs(design, constraints, name);
            //Make sure the rule deck applies to the current part
            if (methodology.size() != 0) {
                //Custom rule decks are at the end of the list
                if (!ruleDeck.isFactoryRuleDeck()) {
                    ruleDeckNamesCustom.add(name);
                } else if (!name.equals(DrcCommands.getMethodologyChecksName())) {
                    // Among factory decks, the methodology deck is never listed here, and
                    // filterForCurrentPart further limits them to the standard names. Custom decks
                    // are not filtered by it.
                    if (!filterForCurrentPart || standardRuleDeckNames.contains(name)) {
                        ruleDeckNames.add(name);
                    }
                }
            }
        }
        // Example: factory decks default and x plus custom deck c1 give [default, x, c1] and
        // firstCustomIndex 2.
        if (ruleDeckNamesCustom.size() > 0) {
            this.firstCustomIndex = ruleDeckNames.size();
        }
        for (String tempName : ruleDeckNamesCustom) {
            ruleDeckNames.add(tempName);
        }
        return ruleDeckNames;
    }

    public int getLastFactoryIndex() {
        // With the example above this is 1. With no custom decks it is -2.
        return this.firstCustomIndex - 1;
    }
}
