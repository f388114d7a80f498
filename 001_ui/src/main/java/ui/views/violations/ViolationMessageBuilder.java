/*
 * Builds the display text of one violation from its type's message template, plus a blue style
 * range and a linked item for each highlighted name. build first fills the %STR arguments in
 * order. It then turns each element, site, bank, cross-bank, pin-block, track, wire, port-pin and
 * clock group into a comma-separated list that claims the next matching marker. Last, it writes
 * each list into the template and records absolute highlight offsets. styleRanges and targets are
 * parallel lists: range i highlights the item returned by getTarget(i). getText and getStyleRanges
 * may rebuild for a stale violation, and cleanup leaves the object unusable.
 */
package ui.views.violations;

import com.jidesoft.swing.StyleRange;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import ui.data.prefs.Cell;
import ui.data.prefs.DataItem;
import ui.data.prefs.DesignData;
import ui.data.prefs.ItemType;
import ui.data.prefs.Netlist;
import ui.data.common.AppMode;
import ui.data.device.groups.SiteGroupIterator;
import ui.data.device.groups.TrackGroupIterator;
import ui.data.device.groups.TrackIterator;
import ui.data.device.groups.WireGroupIterator;
import ui.data.device.groups.WirePinIterator;
import ui.data.timing.ClockDomain;
import ui.data.timing.ClockDomainIterator;
import ui.data.timing.ClockGroupIterator;
import ui.utils.collections.tuple.Triple;
import ui.views.ProjectView;

public class ViolationMessageBuilder {

    /**
     * Final message text, set only as the last step of build.
     */
    private String text;
    /**
     * Entry i is the item behind style range i; both lists are cleared and refilled by each build.
     */
    private ArrayList<DataItem> targets = new ArrayList<DataItem>();
    private ArrayList<StyleRange> styleRanges = new ArrayList<StyleRange>();

    private ProjectView context;
    private ui.data.drc.Violation violation;

    /**
     * The constructor builds at once, so the text and ranges exist before any getter runs. context
     * supplies the project, netlist, design and the resolve lookup that build uses.
     */
    public ViolationMessageBuilder(ProjectView context, ui.data.drc.Violation violation) {
        this.context = context;
        this.violation = violation;
        build(this.violation);
    }

    public ui.data.drc.Violation getViolation() {
        return violation;
    }

    public String getText() {
        // A stale violation is rebuilt from its stale message, but only while highlights remain.
        // Once a build yields no ranges and no targets, later calls return the cached text without
        // rebuilding.
        if (violation.isStale() && ((styleRanges.size() > 0) || (targets.size() > 0))) {
            build(violation);
        }
        return text;
    }

    public ArrayList<StyleRange> getStyleRanges() {
        if (violation.isStale() && ((styleRanges.size() > 0) || (targets.size() > 0))) {
            build(violation);
        }
        return styleRanges;
    }

    /**
     * Returns null for any index outside the targets list, including every index after a build
     * that produced no highlights.
     */
    public DataItem getTarget(int index) {
        if ((index >= 0) && (index < targets.size()))
            return targets.get(index);
        return null;
    }

    private void build(ui.data.drc.Violation violation) {

        // Both lists are cleared first because build can run again on the same object and
        // addHighlights only appends.
        styleRanges.clear();
        targets.clear();

        // maxCount caps how many entries of each group are spelled out; the remaining entries are
        // only counted for the truncation note.
        int maxCount = violation.getMaxListed();
        if (maxCount == 0) // 0 means: use the application-wide limit
            maxCount = AppMode.getMaxListedItems();

        ui.project.Project2 project = context.getProject();
        Netlist netlist = context.getNetlist();
        DesignData dd = context.getDesign();

        ui.data.drc.ViolationType violationType = violation.getViolationType();
        String msg;
        if (violation.isStale())
            msg = violation.getStaleMessage();
        else
            msg = violationType.getMessageTemplate();

        // Each string argument fills the first remaining %STR in turn. quoteReplacement is needed
        // because replaceFirst treats $ and \ in its replacement as group references and escapes.
        // An argument longer than 5120 characters keeps only its first 5000 characters plus "...".
        ui.data.common.iterators.ItemIterator it = violation.getStringArgs();
        while (it.hasNext()) {
            String replacement = it.next();
            replacement = Matcher.quoteReplacement(replacement);
            if (replacement.length() > 5 * 1024) {
                replacement = replacement.substring(0, 5000) + "...";
            }
            msg = msg.replaceFirst("%STR", replacement);
        }
        // A message longer than 102640 characters is cut to its first 100000 plus "...", before
        // any group lists are inserted.
        if (msg.length() > 100 * 1024 + 240) {
            msg = msg.substring(0, 100000) + "...";
        }

        int count = 0;
        int index;
        String itemText;
        String text;
        String replacement;

        // Each triple holds an offset inside the current group's list text, the length of the name
        // there, and the item; addHighlights later turns these offsets into absolute ones.
        ArrayList<Triple<Integer, Integer, DataItem>> templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        DataItem refItem;

        DataItem item;
        ItemType itemType;

        // Each element group becomes one list string in replacement; a null iterator means there
        // are no element groups to add. Every item is converted, resolved against the view and
        // named before it is appended.
        ui.data.drc.ElementGroupIterator vev = violation.getElementGroups();
        ArrayList<MacroReplacement> replacements = new ArrayList<MacroReplacement>();
        while (vev != null && vev.hasNext()) {
            replacement = "";
            ui.data.drc.ElementIterator it2 = vev.nextGroup().elements();
            count = 0;
            while (it2.hasNext()) {

                item = it2.nextItem();
                // Items past maxCount are still taken from the iterator, so count reaches the
                // group's full size for the truncation note.
                if (count < maxCount)
                {
                    Netlist currentNetlist = context.getNetlist(); // re-fetch for the macro parent lookup

                    // For CSUC violations, the switch items need to be converted
                    if (violationType.getName().equals("CSUC")) {
                        ui.data.chipscope.ChipScopeInfo csInfo = project.getChipScopeInfo(netlist);
                        if (item instanceof ui.data.netlist.InstanceTerminal) {
                            // swap instance terminal with cs terminal
                            ui.data.chipscope.ChipScopeTerminal csTerm = csInfo.findTerminal((ui.data.netlist.InstanceTerminal) item);
                            if (csTerm != null) {
                                // A terminal is replaced by the item of its ChipScope terminal,
                                // while a boundary pin is replaced by the ChipScope port itself;
                                // with no match the original item stays.
                                item = csTerm.getItem();
                            }
                        }
                        else if (item instanceof ui.data.ahier.BoundaryPin) {
                            // swap boundary pin with cs port
                            ui.data.chipscope.ChipScopePort csPort = csInfo.findPort((ui.data.ahier.BoundaryPin) item);
                            if (csPort != null) {
                                item = csPort;
                            }
                        }
                    }

                    // Convert ports/pins to signals if we can
                    if (item instanceof ui.data.netlist.Port) {
                        ui.data.netlist.Port port = (ui.data.netlist.Port) item;
                        // Uses the signal table of the netlist fetched at the start of build. A
                        // port with no signal, or a hierarchical pin whose name matches no bus
                        // bit, stays unchanged.
                        ui.data.signal.Signal signal = netlist.getSignalTable().findSignal(port);
                        if (signal != null) {
                            item = signal;
                        }
                    }
                    else if (item instanceof ui.data.ahier.HierPin) {
                        ui.data.ahier.HierPin pin = (ui.data.ahier.HierPin) item;
                        ui.data.signal.BusBit busBit = netlist.getSignalTable().findBusBit(pin.getName());
                        if (busBit != null) {
                            item = busBit;
                        }
                    }

                    // Convert the data item to one that is part of the current view
                    refItem = context.resolve(item);
                    if (refItem != null) {
                        item = refItem;
                    }
                    else {
                        // Item is not part of the current view: skip it
                        continue;
                    }

                    // Terminals, ChipScope ports and boundary pins are prefixed with their
                    // instance, core instance or owner name and a dot; for example, terminal D on
                    // instance u1 shows as "u1.D".
                    itemType = item.getItemType();
                    itemText = item.getName();
                    if (itemType == ItemType.DEBUG_PORT) {
                        itemText = ((ui.data.chipscope.ChipScopePort) item).getCore().getInstance().getName() + "." + itemText;
                    }
                    if (itemType == ItemType.INST_TERM) {
                        itemText = ((ui.data.netlist.InstanceTerminal) item).getInstance().getName() + "." + itemText;
                    }
                    if (itemType == ItemType.BUS_PIN) {
                        itemText = ((ui.data.ahier.BoundaryPin) item).getOwner().getName() + "." + itemText;
                    }

                    // In case it is a bus, add the range to the text for readability.
                    if (item instanceof ui.data.signal.BusBit) {
                        int high = ((ui.data.signal.BusBit) item).getHigh();
                        int low = ((ui.data.signal.BusBit) item).getLow();
                        // For example, a bus bit named data with high 7 and low 0 shows as
                        // "data[7:0]".
                        itemText = itemText + "[" + high + ":" + low + "]";
                    }

                    // Called right after the append, lastIndexOf finds the start of the new name:
                    // "a, " plus "a" gives "a, a" and index 3.
                    replacement = replacement + itemText;
                    index = replacement.lastIndexOf(itemText);

                    templateItems.add(new Triple<Integer, Integer, DataItem>(index, itemText.length(), item));

                    // A cell inside a macro is followed by the name of its nearest ancestor
                    // outside any macro, and that ancestor gets its own highlight. As the first
                    // item, "u1" with ancestor "top" reads "u1 (in top macro)", and the ancestor's
                    // offset is 7.
                    if (item instanceof Cell) {
                        Cell cell = (Cell) item;
                        if (cell.isInMacro()) {
                            // climb up to the first parent that is not itself inside a macro
                            Cell parent = currentNetlist.getParent(cell);
                            while (parent != null && parent.isInMacro()) {
                                parent = currentNetlist.getParent(parent);
                            }
                            if (parent != null) {
                                itemText = parent.getName();
                                replacement += " (in " + itemText + " macro)";
                                index = replacement.lastIndexOf(itemText);
                                templateItems.add(new Triple<Integer, Integer, DataItem>(index, itemText.length(), parent));
                            }
                        }
                    }

                    // The separator depends only on whether the iterator has more items, so the
                    // last shown item before a truncation note is still followed by ", ".
                    if (it2.hasNext()) {
                        replacement = replacement + ", ";
                    }
                    count++;
                }
                else {
                    count++;
                }
            }
            // When a group has exactly maxCount items, the note is empty. With a cap of 3 and 5
            // items, the list ends with "(the first 3 of 5 listed)".
            if (count >= maxCount) {
                replacement += truncationNote(count);
            }
            // The claimed %ELG becomes ;ELG, a marker of the same length, so the next group finds
            // the next %ELG and the positions already recorded stay valid. A group that finds no
            // %ELG left is built but not shown.
            String macro = "%ELG";
            index = msg.indexOf(macro);
            if (index > -1) {
                String macLast = ";ELG";
                msg = msg.replaceFirst(macro, macLast);
                replacements.add(new MacroReplacement(macLast, index, templateItems, replacement));
            }
            // Each group needs a fresh list, because the previous list now belongs to its
            // MacroReplacement.
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        SiteGroupIterator site;
        ui.data.device.groups.SiteIterator siteIt;
        ui.data.device.site.Site pkgPin;
        ui.data.device.groups.BankGroupIterator bank;
        ui.data.device.groups.BankIterator bankIt;
        ui.data.device.bank.Bank bankItem;
        ui.data.device.groups.CrossGroupIterator cross;
        ui.data.device.groups.CrossIterator crossIt;
        ui.data.device.groups.PinBlockGroupIterator pinBlock;
        ui.data.device.groups.PinBlockIterator pinBlockIt;
        ui.data.device.pinblock.PinBlock pinBlockItem;
        TrackGroupIterator track;
        TrackIterator trackIt;
        ui.data.device.track.PinTrack pinTrack;
        WireGroupIterator wire;
        WirePinIterator wireIt;
        ui.data.device.wire.WirePin wirePin;
        ui.data.device.groups.PortGroupIterator port;
        ui.data.device.groups.PortPinIterator portIt;
        ui.data.device.port.PortPin portPin;

        ClockGroupIterator clock;
        ClockDomainIterator clockIt;
        ClockDomain clockDomain;
        // For now we will use the same nomenclature for site items, but there
        // others such as packagebanks, etc
        site = violation.getSiteGroups();
        while (site != null && site.hasNext()) {
            StringBuilder vis = new StringBuilder();
            siteIt = site.nextGroup().sites(false);
            count = 0;
            while (siteIt.hasNext()) {
                if (count < maxCount) {
                    pkgPin = siteIt.nextSite();
                    // A site that resolves in the design is named through the resolved site and
                    // highlighted. A site that does not resolve shows its own display name and
                    // gets no highlight or target.
                    ui.data.device.site.Site ref = (ui.data.device.site.Site) dd.resolve(pkgPin);
                    if (ref != null) {
                        text = ref.getDisplayName(dd.getDevice());
                        vis.append(text);
                        // Called right after the append, vis.lastIndexOf gives the start of the
                        // name just added.
                        templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(text), text.length(), ref));
                    }
                    else {
                        vis.append(pkgPin.getDisplayName(dd.getDevice()));
                    }

                    if (siteIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    siteIt.nextSite();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%SIG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";SIG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Bank groups fill %BLG markers; an unresolved bank is shown by its name without a
        // highlight.
        bank = violation.getBankGroups();
        while (bank != null && bank.hasNext()) {
            StringBuilder vis = new StringBuilder();
            bankIt = bank.nextGroup().banks();
            count = 0;
            while (bankIt.hasNext()) {
                if (count < maxCount) {
                    bankItem = bankIt.nextBank();
                    ui.data.device.bank.Bank ref = (ui.data.device.bank.Bank) dd.resolve(bankItem);
                    if (ref != null) {
                        text = ref.getName();
                        vis.append(text);
                        templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(text), text.length(), ref));
                    }
                    else {
                        vis.append(bankItem.getName());
                    }

                    if (bankIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    bankIt.nextBank();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%BLG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";BLG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Cross-bank groups fill %CRG markers.
        cross = violation.getCrossGroups();
        while (cross != null && cross.hasNext()) {
            StringBuilder vis = new StringBuilder();
            crossIt = cross.nextGroup().crossBanks(false);
            count = 0;
            while (crossIt.hasNext()) {
                if (count < maxCount) {
                    // An unresolved cross bank shows its raw name, with no highlight or target.
                    List<String> rawCross = crossIt.nextCross();
                    ui.data.device.cross.CrossBank crossBank = (ui.data.device.cross.CrossBank) dd.resolve(rawCross);
                    if (crossBank != null) {
                        text = crossBank.getName();
                        vis.append(text);
                        templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(text), text.length(), crossBank));
                    }
                    else {
                        // The raw name parts are joined with single spaces, so parts "A" and "B"
                        // show as "A B".
                        vis.append(String.join(" ", rawCross));
                    }

                    if (crossIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    crossIt.nextCross();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%CRG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";CRG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Pin-block groups fill %PBG markers, and are resolved through the design as sites and
        // banks are.
        pinBlock = violation.getPinBlockGroups();
        while (pinBlock != null && pinBlock.hasNext()) {
            StringBuilder vis = new StringBuilder();
            pinBlockIt = pinBlock.nextGroup().pinBlocks(false);
            count = 0;
            while (pinBlockIt.hasNext()) {
                if (count < maxCount) {
                    DataItem rawPinBlock = pinBlockIt.nextPinBlock();
                    pinBlockItem = (ui.data.device.pinblock.PinBlock) dd.resolve(rawPinBlock);
                    if (pinBlockItem != null) {
                        text = pinBlockItem.getName();
                        vis.append(text);
                        templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(text), text.length(), pinBlockItem));
                    }
                    else {
                        vis.append(rawPinBlock.getName());
                    }

                    if (pinBlockIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    pinBlockIt.nextPinBlock();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%PBG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";PBG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Track groups fill %TLG markers. Tracks are not resolved, so every shown track is
        // highlighted and linked.
        track = violation.getTrackGroups();
        while (track != null && track.hasNext()) {
            StringBuilder vis = new StringBuilder();
            trackIt = track.nextGroup().tracks();
            count = 0;
            while (trackIt.hasNext()) {
                if (count < maxCount) {
                    pinTrack = trackIt.nextTrack();
                    String whatever = pinTrack.getName();
                    vis.append(whatever);
                    templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(whatever), whatever.length(), pinTrack));

                    if (trackIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    trackIt.nextTrack();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%TLG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";TLG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Wire groups fill %WRG markers, and every shown wire pin is highlighted.
        wire = violation.getWireGroups();
        while (wire != null && wire.hasNext()) {
            StringBuilder vis = new StringBuilder();
            wireIt = wire.nextGroup().wirePins();
            count = 0;
            while (wireIt.hasNext()) {
                if (count < maxCount) {
                    wirePin = wireIt.nextWirePin();
                    String whatever = wirePin.getName();
                    vis.append(whatever);
                    templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(whatever), whatever.length(), wirePin));

                    if (wireIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    wireIt.nextWirePin();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%WRG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";WRG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Port-pin groups fill %PPG markers, and every shown port pin is highlighted.
        port = violation.getPortGroups();
        while (port != null && port.hasNext()) {
            StringBuilder vis = new StringBuilder();
            portIt = port.nextGroup().portPins();
            count = 0;
            while (portIt.hasNext()) {
                if (count < maxCount) {
                    portPin = portIt.nextPortPin();
                    String whatever = portPin.getName();
                    vis.append(whatever);
                    templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(whatever), whatever.length(), portPin));

                    if (portIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    portIt.nextPortPin();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%PPG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";PPG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Clock groups fill %CKG markers, and every shown clock domain is highlighted.
        clock = violation.getClockGroups();
        while (clock != null && clock.hasNext()) {
            StringBuilder vis = new StringBuilder();
            clockIt = clock.nextGroup().clockDomains();
            count = 0;
            while (clockIt.hasNext()) {
                if (count < maxCount) {
                    clockDomain = clockIt.nextClockDomain();
                    String whatever = clockDomain.getName();
                    vis.append(whatever);
                    templateItems.add(new Triple<Integer, Integer, DataItem>(vis.lastIndexOf(whatever), whatever.length(), clockDomain));

                    if (clockIt.hasNext()) {
                        vis.append(", ");
                    }
                    count++;
                }
                else {
                    clockIt.nextClockDomain();
                    count++;
                }
            }
            if (count >= maxCount) {
                vis.append(truncationNote(count));
            }
            String tag = "%CKG";
            index = msg.indexOf(tag);
            if (index > -1) {
                String macro = ";CKG";
                msg = msg.replaceFirst(tag, macro);
                replacements.add(new MacroReplacement(macro, index, templateItems, vis.toString()));
            }
            templateItems = new ArrayList<Triple<Integer, Integer, DataItem>>();
        }

        // Markers are filled in ascending template position, and each position is looked up again
        // because earlier replacements shift the text after them. For example, with ";SIG" at 10
        // and ";ELG" at 30, a 20-character list at 10 moves ";ELG" to 46.
        replacements.sort(new MacroIndexComparator(this));
        for (MacroReplacement r : replacements) {
            String macro = r.getMacro();
            // indexOf finds the first remaining marker of that name; that marker has the lowest
            // recorded position, because same-named markers were recorded from left to right.
            index = msg.indexOf(macro);
            ArrayList<Triple<Integer, Integer, DataItem>> items = r.getItems();
            // Highlights are added before the replacement, so the offsets start where the marker
            // starts, which is where the list text will begin.
            addHighlights(items, index);
            String replacement2 = r.getReplacement();
            // The list text is quoted so that $ or \ in item names is inserted literally.
            replacement2 = Matcher.quoteReplacement(replacement2);
            msg = msg.replaceFirst(macro, replacement2);
        }

        this.text = msg;
    }

    /**
     * Recomputes the same cap as build. It returns an empty string when count equals the cap, and
     * otherwise a note giving the cap and the full count; build calls it only when count is at
     * least the cap.
     */
    private String truncationNote(int count) {
        int maxCount = violation.getMaxListed();
        if (maxCount == 0) // 0 means: use the application-wide limit
            maxCount = AppMode.getMaxListedItems();
        return (maxCount == count) ? "" : "(the first " + maxCount + " of " + count + " listed)";
    }

    /**
     * Adds the marker position to each group-relative offset. A negative index, meaning the marker
     * was not found, adds nothing. Each range is appended together with its item, so styleRanges
     * and targets stay aligned.
     */
    private void addHighlights(ArrayList<Triple<Integer, Integer, DataItem>> items, int index) {
        StyleRange range;
        if (index >= 0) {
            for (Triple<Integer,Integer,DataItem> e : items) {
                range = new StyleRange(index + e.getFirst(), e.getSecond(), 0, Color.blue, 8);
                styleRanges.add(range);
                targets.add(e.getThird());
            }
        }
    }

    /**
     * Drops all references. Afterwards the getters would dereference null, so no method may be
     * called once cleanup has run.
     */
    public void cleanup() {
        targets.clear();
        targets = null;
        styleRanges.clear();
        styleRanges = null;
        context = null;
        text = null;
        violation = null;
    }
}
