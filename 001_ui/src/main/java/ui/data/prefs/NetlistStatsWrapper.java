/*
 * Owns a native netlist-statistics object created for a design. computeStats fills it for the top
 * level, and computeStatsFor fills it for one cell. The report document can then be read as XML
 * through getRootElement. dispose deletes the native object.
 */
package ui.data.prefs;

import ui.data.Design;

import ui.data.common.NativeHandle;
import ui.data.common.XmlElement;
import ui.data.common.xml;
import ui.data.netlist.lhnetutils;

class NetlistStatsWrapper extends NativeHandle {
    public NetlistStatsWrapper(Design design) {
        this.handle = lhnetutils.new_NetlistStats(design.getHandle());
        // Marks this wrapper as owner of the native handle it just created.
        this.ownsHandle = true;
    }

    @Override
    public void dispose() {
        lhnetutils.delete_NetlistStats(this.handle);
    }

    public void computeStatsFor(Cell cell) {
        lhnetutils.NetlistStats_computeStatsForInst(this.handle,
                    cell.getHandle());
    }

    public void computeStats() {
        lhnetutils.NetlistStats_computeStatsForTop(this.handle);
    }

    public long getReportDocument() {
        return lhnetutils.NetlistStats_getReportDocument(this.handle);
    }

    public XmlElement getRootElement() {
        long elementHandle = xml
                        .XMLDocument_getDocumentElement(this.getReportDocument());
        // The element is built from the report document's root handle, with this wrapper passed in
        // alongside it.
        return new XmlElement(elementHandle, this);
    }
}
