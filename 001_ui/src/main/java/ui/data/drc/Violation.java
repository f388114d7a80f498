/*
 * Wraps one native violation so that the views can show it as a data item and a message builder
 * can read it. Its rule, severity, id, summary regions and groups of related objects all come from
 * native calls on the handle, and each group is read through its own iterator, which is null when
 * the native side gives none. The waived flag is the only Java-side state: it starts false and is
 * set by the result set while it iterates, so a violation obtained elsewhere reports false until
 * someone sets it.
 */
package ui.data.drc;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.PblockRect;
import ui.data.common.NativeObject;
import ui.data.common.collections.ItemIterator;
import ui.data.device.groups.BelGroupIter;
import ui.data.device.groups.ClockRegionGroupIter;
import ui.data.device.groups.PackageBankGroupIter;
import ui.data.device.groups.PipGroupIter;
import ui.data.device.groups.SiteGroupIter;
import ui.data.device.groups.TileGroupIter;
import ui.data.device.groups.WireGroupIter;
import ui.data.device.clock.ClockRegion;
import ui.data.timing.ClockGroupIter;
import ui.utils.TextUtils;

public class Violation extends NativeObject implements DataObject, ui.data.prefs.DataItem {
    /**
     * Not read from the native violation. DrcRuleSet fills it from its waiver check during each
     * pass over its violations.
     */
    private boolean waived;

    public Violation(long handle) {
        super(handle);
    }

    public DrcRule getVioSpec() {
        // Null when the violation carries no rule. getName, getDescription and getVioSpecIndex
        // call methods on the result, so they need a rule.
        long handle = rulechecki.Vio_getVioSpec(this.handle);
        if (handle == 0) {
            return null;
        } else {
            return new DrcRule(handle);
        }
    }

    public Severity getSeverity() {
        // Unknown native codes come back as UNKNOWN, which DrcRuleSet counts and filters together
        // with advisories.
        return Severity.fromSeverityCode(rulechecki.Vio_getSeverity(this.handle));
    }

    public PblockRect getSummaryPBlock() {
        // Null when the violation has no summary pblock.
        long handle = rulechecki.Vio_getSummaryPBlock(this.handle);
        if (handle == 0) {
            return null;
        } else {
            return new PblockRect(handle);
        }
    }

    public int getStringCount() {
        return rulechecki.Vio_stringCount(this.handle);
    }

    public ItemIterator createStringIter() {
        // Null when the native side has no string iterator. The wrapper gets no owner.
        long iterHandle = rulechecki.Vio_createStringIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new ItemIterator(iterHandle, null, false);
        }
    }

    public int getElemGroupCount() {
        return rulechecki.Vio_elemGroupCount(this.handle);
    }

    public ElemGroupIter createElemGroupIter() {
        // Null when the native side gives no element groups, and getElementGroups relies on this
        // to return null too.
        long iterHandle = rulechecki.Vio_createElemGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new ElemGroupIter(iterHandle);
        }
    }

    public SiteGroupIter createSiteGroupIter() {
        long iterHandle = rulechecki.Vio_createSiteGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new SiteGroupIter(iterHandle);
        }
    }

    public BelGroupIter createBelGroupIter() {
        long iterHandle = rulechecki.Vio_createBelGroupIter(this.handle);
        if (iterHandle != 0) {
            return new BelGroupIter(iterHandle);
        } else {
            return null;
        }
    }

    public ClockRegionGroupIter createCRGroupIter() {
        long iterHandle = rulechecki.Vio_createCRGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            // Created with no owner.
            return new ClockRegionGroupIter(iterHandle, null);
        }
    }

    public PackageBankGroupIter createPBankGroupIter() {
        long iterHandle = rulechecki.Vio_createPBankGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new PackageBankGroupIter(iterHandle);
        }
    }

    public TileGroupIter createTileGroupIter() {
        long iterHandle = rulechecki.Vio_createTileGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new TileGroupIter(iterHandle);
        }
    }

    public WireGroupIter createWireGroupIter() {
        long iterHandle = rulechecki.Vio_createWireGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new WireGroupIter(iterHandle);
        }
    }

    public PipGroupIter createPipGroupIter() {
        long iterHandle = rulechecki.Vio_createPipGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new PipGroupIter(iterHandle);
        }
    }

    public ClockGroupIter createClockGroupIter() {
        long iterHandle = rulechecki.Vio_createClockGroupIter(this.handle);
        if (iterHandle == 0) {
            return null;
        } else {
            return new ClockGroupIter(iterHandle);
        }
    }

    public int getSiteGroupCount() {
        return rulechecki.Vio_siteGroupCount(handle);
    }

    public int getBelGroupCount() {
        return rulechecki.Vio_belGroupCount(handle);
    }

    public int getRelatedVioCount() {
        return rulechecki.Vio_relatedVioCount(handle);
    }

    public VioIter createRelatedVioIter() {
        // Related violations come back as fresh Violation objects whose waived flag is false.
        long handle = rulechecki.Vio_createRelatedVioIter(this.handle);
        return new VioIter(handle);
    }

    @Override
    public String getName() {
        // Rule key, space, hash and id: a rule keyed ABC-1 on violation 7 gives "ABC-1 #7".
        DrcRule drcRule = getVioSpec();
        return drcRule.getKey() + " #" + getId();
    }

    @Override
    public String getLabel(Object context) {
        // The label is the name passed through TextUtils.formatLabel, and the context is not used.
        return TextUtils.formatLabel(getName());
    }

    public DataType getType() {
        return DataType.VIO;
    }

    @Override
    public String getTypeName() {
        return getType().getName();
    }

    @Override
    public String getDescription(boolean shortFormat) {
        // The rule's description is always requested with true, whatever shortFormat holds, and is
        // prefixed with "Violation of ".
        DrcRule drcRule = getVioSpec();
        return "Violation of " + drcRule.getDescription(true);
    }

    public String toString() {
        return getName();
    }

    public int getId() {
        // The number shown after the hash in getName.
        return rulechecki.Vio_getId(handle);
    }

    public short getVioSpecIndex() {
    	DrcRule drcRule = getVioSpec(); 
        // The index comes from the rule, not from the violation.
        return drcRule.getIndex();
    }

    public PblockRect getSummaryBlock() {
        // Reads the same native summary pblock as getSummaryPBlock.
        long pblockHandle = rulechecki.Vio_getSummaryPBlock(this.handle);
        if (pblockHandle == 0) {
            return null;

        } else {
            return new PblockRect(pblockHandle);
        }
    }

    public ClockRegion getSummaryClockRegion() {
        // Null when the violation has no summary clock region.
        long regionHandle = rulechecki.Vio_getSummaryCR(this.handle);
        if (regionHandle == 0) {
            return null;
        } else {
            return new ClockRegion(regionHandle);
        }
    }

    public String getStaleDescription() {
        return rulechecki.Vio_getStaleDescription(handle);
    }

    public boolean isStale() {
        // Staleness and its message are read live from the native violation on each call.
        return rulechecki.Vio_isStale(handle);
    }

    public boolean isWaived() {
        // Reflects only the last setWaived call.
        return waived;
    }

    public void setWaived(boolean waived) {
        this.waived = waived;
    }

    @Override
    public BlockKind getKindOf() {
        // Reports DataType.VIO as its kind, the same value getType gives.
        return getType();
    }

    //======================================================================
    // The violation as its message builder reads it
    //======================================================================
    /** The type (rule) of the violation. */
    public ViolationType getViolationType() {
        // Builds a new wrapper around the current rule on each call.
        return new ViolationType(getVioSpec());
    }

    /** The message of a stale violation. */
    public String getStaleMessage() {
        return getStaleDescription();
    }

    /** The most items listed of each group of the message; 0 for the program's limit. */
    public int getMaxListed() {
        return rulechecki.Vio_getMaxListed(this.handle);
    }

    /** The string arguments of the message, in order. */
    public ui.data.common.iterators.ItemIterator getStringArgs() {
        // Same native strings as createStringIter, wrapped in the message builder's iterator type.
        return new ui.data.common.iterators.ItemIterator(rulechecki.Vio_createStringIter(this.handle));
    }

    public ElementGroupIterator getElementGroups() {
        // Reuses createElemGroupIter, so a missing native iterator gives null rather than an empty
        // iterator.
        ElemGroupIter groups = createElemGroupIter();
        return (groups != null) ? new ElementGroupIterator(groups) : null;
    }

    public ui.data.device.groups.SiteGroupIterator getSiteGroups() {
        // Each group accessor from here on opens a new native iterator per call and returns null
        // when its handle is zero.
        long iterHandle = rulechecki.Vio_createSiteGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.SiteGroupIterator(iterHandle) : null;
    }

    public ui.data.device.groups.BankGroupIterator getBankGroups() {
        // Package bank groups, as createPBankGroupIter gives them, in the message builder's
        // iterator type.
        long iterHandle = rulechecki.Vio_createPBankGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.BankGroupIterator(iterHandle) : null;
    }

    public ui.data.device.groups.CrossGroupIterator getCrossGroups() {
        // Cross, pin-block, track and port groups are reachable only through these accessors, not
        // through a create method.
        long iterHandle = rulechecki.Vio_createCrossGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.CrossGroupIterator(iterHandle) : null;
    }

    public ui.data.device.groups.PinBlockGroupIterator getPinBlockGroups() {
        long iterHandle = rulechecki.Vio_createPinBlockGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.PinBlockGroupIterator(iterHandle) : null;
    }

    public ui.data.device.groups.TrackGroupIterator getTrackGroups() {
        long iterHandle = rulechecki.Vio_createTrackGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.TrackGroupIterator(iterHandle) : null;
    }

    public ui.data.device.groups.WireGroupIterator getWireGroups() {
        long iterHandle = rulechecki.Vio_createWireGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.WireGroupIterator(iterHandle) : null;
    }

    public ui.data.device.groups.PortGroupIterator getPortGroups() {
        long iterHandle = rulechecki.Vio_createPortGroupIter(this.handle);
        return (iterHandle != 0) ? new ui.data.device.groups.PortGroupIterator(iterHandle) : null;
    }

    public ui.data.timing.ClockGroupIterator getClockGroups() {
        long iterHandle = rulechecki.Vio_createClockGroupIter(this.handle);
        // Same native clock groups as createClockGroupIter, in the message builder's iterator
        // type.
        return (iterHandle != 0) ? new ui.data.timing.ClockGroupIterator(iterHandle) : null;
    }
}
