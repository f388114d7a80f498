/*
 * Wraps one native set of rule-check results and turns its violations into Java lists filtered by
 * severity and waiver. Each pass over the violations (getRcVioIter or getFilteredVios) clears and
 * refills the per-severity tallies and stamps each violation's waived flag from the native
 * results, so getSeverityCount reflects only the most recent pass. The helpers that count, collect
 * rules or build views all go through getRcVioIter, so they reset those tallies too. The rest
 * forward limits, naming and lifecycle calls to the native object behind the handle.
 */
package ui.data.drc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import ui.data.Design;
import ui.data.prefs.PblockRect;
import ui.data.common.NativeHandle;
import ui.data.common.NativeObject;
import ui.data.dbcontext.DbContext;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.clock.ClockRegion;
import ui.data.floorplan.limits.PBlockLimitIter;

public class DrcRuleSet extends NativeHandle {
    /**
     * Number of tally slots: 0 for errors and fatals, 1 for critical warnings, 2 for warnings, 3
     * for everything else.
     */
    private static final int severityCount = 4;
    /**
     * Severity filters used by the iteration methods. All start enabled and change only through
     * setSeverityEnabled, which uses the same four groups as the tallies.
     */
    private boolean warningsEnabled = true;
    private boolean errorsEnabled = true;
    private boolean criticalWarningsEnabled = true;
    private boolean advisoriesEnabled = true;
    /**
     * Tallies from the latest pass, counted before the severity filter, so a disabled severity
     * still shows its count.
     */
    private int[] severityCounts = new int[severityCount];

    public DrcRuleSet(DbContext dbContext, String name) {
        super(rulechecki.new_VioResults(name, dbContext.getHandle()), true);
    }

    public DrcRuleSet(long handle) {
        super(handle, false);
    }

    /**
     * Generates the name of the violations report file for the given name.
     *
     * @param name the base name
     * @return the base name with the report file suffix appended
     */
    public static String getReportFileName(String name) {
        // For example "run1" gives "run1_drc.txt".
        return name + "_" + "drc.txt";
    }

    public boolean belongsToFloorplan(NativeObject project, Design design) {
        return rulechecki.VioResults_belongsToFloorplan(handle, design.getHandle());
    }

    @Override
    public void release() {
        rulechecki.delete_VioResults(this.handle);
    }

    /** The violations of the results, as the views of the database's violations. */
    public Iterator<ui.data.drc.DrcViolation> getViolations() {
        // Goes through getRcVioIter, so the same severity filter applies and the tallies are
        // reset. Only each violation's handle is passed on, not its waived flag.
        java.util.List<ui.data.drc.DrcViolation> list = new java.util.ArrayList<>();
        Iterator<Violation> it = getRcVioIter();
        while (it.hasNext()) {
            list.add(new ui.data.drc.DrcViolation(it.next().getHandle()));
        }
        return list.iterator();
    }

    public int getRcVioCount() {
        return rulechecki.VioResults_rcVioCount(this.handle);
    }

    /**
     * Counts only violations that pass the severity filter, matching rules with DrcRule.equals. It
     * also resets the tallies.
     */
    public int countVios(DrcRule spec) {
        int count = 0;
        Iterator<Violation> vioIter = getRcVioIter();
        while (vioIter.hasNext()) {
            Violation vio = vioIter.next();
            if (vio.getVioSpec().equals(spec)) {
                count++;
            }
        }
        return count;
    }

    public Iterator<Violation> getRcVioIter() {
        // Clear the tallies so they describe only this pass.
        severityCounts = new int[severityCount];
        long handle = rulechecki.VioResults_createRCVioIter(this.handle);
        VioIter vioIter = new VioIter(handle);
        ArrayList<Violation> vioList = new ArrayList<>();

        while (vioIter.hasNext()) {
            Violation vio = vioIter.nextViolation();
            Severity severity = vio.getSeverity();
            // Violations without a severity are skipped before counting, so they appear neither in
            // the tallies nor in the result.
            if (severity == null) {
                continue;
            }

            // Counting and the waiver stamp happen before the filter. With errors disabled, 3
            // errors and 2 warnings yield a 2-item iterator while getSeverityCount(ERROR) returns
            // 3.
            countSeverity(severity);
            vio.setWaived(isVioWaived(vio));

            if (isSeverityEnabled(severity)) {
                vioList.add(vio);
            }
        }
        return vioList.iterator();
    }

    public Iterator<Violation> getFilteredVios(boolean showWaived, boolean showUnwaived) {
        // Same pass as getRcVioIter, with a waiver filter on top of the severity filter.
        severityCounts = new int[severityCount];
        long handle = rulechecki.VioResults_createRCVioIter(this.handle);
        VioIter vioIter = new VioIter(handle);
        ArrayList<Violation> vioList = new ArrayList<>();

        while (vioIter.hasNext()) {
            Violation vio = vioIter.nextViolation();
            Severity severity = vio.getSeverity();
            if (severity == null) {
                continue;
            }
            countSeverity(severity);
            vio.setWaived(isVioWaived(vio));

            if (isSeverityEnabled(severity)) {
                // Both flags true keeps every enabled violation, one flag keeps only that side,
                // and both false keeps none while still filling the tallies.
                if (showWaived && showUnwaived) {
                    vioList.add(vio);
                } else if (showWaived) {
                    if (vio.isWaived()) {
                        vioList.add(vio);
                    }
                } else if (showUnwaived) {
                    if (!vio.isWaived()) {
                        vioList.add(vio);
                    }
                }
            }
        }
        return vioList.iterator();
    }

    /**
     * Number of violations that pass the severity filter, not the native total from getRcVioCount.
     * The tallies are reset as a side effect.
     */
    public int countRcVios() {
        int count = 0;
        Iterator<Violation> vioIter = getRcVioIter();
        while (vioIter.hasNext()) {
            count++;
            vioIter.next();
        }
        return count;
    }

    public Collection<DrcRule> getVioSpecs() {
        Iterator<Violation> vioIter = getRcVioIter();
        // Returns null, not an empty set, when no violation passes the filter. Otherwise it
        // returns the distinct rules of the passing violations.
        Collection<DrcRule> vioSpecSet = vioIter.hasNext() ? new HashSet<>() : null;
        while (vioIter.hasNext()) {
            Violation vio = vioIter.next();
            vioSpecSet.add(vio.getVioSpec());
        }
        return vioSpecSet;
    }

    public DbContext getDBContext() {
        return new DbContext(rulechecki.VioResults_getDBContext(this.handle), false);
    }

    public String getName() {
        return rulechecki.VioResults_getName(this.handle);
    }

    public String getCmdLine() {
        return rulechecki.VioResults_getCmdLine(this.handle);
    }

    public PBlockLimitIter createPBlockLimitIter() {
        long handle = rulechecki.VioResults_createPBlockLimitIter(this.handle);
        // A zero native handle means no limit iterator and yields null. Otherwise this result set
        // is given as the iterator's owner.
        if (handle == 0) {
            return null;
        } else {
            return new PBlockLimitIter(handle, this);
        }
    }

    public int getPBlockLimitCount() {
        return rulechecki.VioResults_pblockLimitCount(this.handle);
    }

    public int getMaxLimit() {
        return rulechecki.VioResults_getMaxLimit(this.handle);
    }

    public void addPBlockLimit(PblockRect pblock) {
        rulechecki.VioResults_addPBlockLimit(this.handle, pblock.getHandle());
    }

    public void addClockRegionLimit(ClockRegion clkRegion) {
        rulechecki.VioResults_addClockRegionLimit(this.handle, clkRegion.getHandle());
    }

    public void addPackageBankLimit(ConstraintHolder pkgBank) {
        rulechecki.VioResults_addPackageBankLimit(this.handle, pkgBank.getHandle());
    }

    public void setVioLimit(DrcRule vioSpec, int limit) {
        rulechecki.VioResults_setVioLimit(this.handle, vioSpec.getHandle(), limit);
    }

    public void setMaxLimit(int limit) {
        rulechecki.VioResults_setMaxLimit(this.handle, limit);
    }

    public void enableVio(DrcRule vioSpec) {
        rulechecki.VioResults_enableVio(this.handle, vioSpec.getHandle());
    }

    public boolean isProtobuf() {
        return rulechecki.VioResults_getIsProtobuf(this.handle);
    }

    public boolean isWaived() {
        return rulechecki.VioResults_getIsWaived(this.handle);
    }

    private boolean isVioWaived(Violation vio) {
        return rulechecki.VioResults_vioIsWaived(this.handle, vio.getHandle());
    }

    public void cleanup() {
        rulechecki.VioResults_shutDown(this.handle);
    }

    private void countSeverity(Severity severity) {
        // FATAL shares slot 0 with ERROR. ADVISORY, UNKNOWN and any other value fall to slot 3.
        switch (severity) {
            case ERROR:
            case FATAL:
                severityCounts[0]++;
                break;
            case CRITICAL_WARNING:
                severityCounts[1]++;
                break;
            case WARNING:
                severityCounts[2]++;
                break;
            default:
                severityCounts[3]++;
        }
    }

    public int getSeverityCount(Severity severity) {
        // Reads the slot countSeverity fills, so ERROR and FATAL report the same combined number.
        switch (severity) {
            case ERROR:
            case FATAL:
                return severityCounts[0];
            case CRITICAL_WARNING:
                return severityCounts[1];
            case WARNING:
                return severityCounts[2];
            default:
                return severityCounts[3];
        }
    }

    /**
     * ERROR and FATAL switch together, as do all severities in the default group.
     */
    public void setSeverityEnabled(Severity severity, boolean enable) {
        switch (severity) {
            case ERROR:
            case FATAL:
                errorsEnabled = enable;
                break;
            case CRITICAL_WARNING:
                criticalWarningsEnabled = enable;
                break;
            case WARNING:
                warningsEnabled = enable;
                break;
            default:
                advisoriesEnabled = enable;
        }
    }

    /**
     * Maps a severity to its filter flag using the same grouping as the tallies.
     */
    private boolean isSeverityEnabled(Severity severity) {
        switch (severity) {
            case ERROR:
            case FATAL:
                return errorsEnabled;
            case CRITICAL_WARNING:
                return criticalWarningsEnabled;
            case WARNING:
                return warningsEnabled;
            default:
                return advisoriesEnabled;
        }
    }
}
