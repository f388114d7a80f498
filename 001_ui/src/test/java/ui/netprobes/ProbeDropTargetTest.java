/*
 * Builds a netlist-only floorplan view and a probe editor with one probe of two channels. It then
 * drops a drag onto the first cell of the probe table through ProbeDropTarget. The drag's payload
 * is two nets made apart from the netlist's three. The drop event returns the fixed transferable
 * and makes its accept, reject and completion calls no-ops, so no real drag session is needed. All
 * Swing work runs on the event thread via invokeAndWait, and the channel-to-net map is read there
 * before the editor is disposed.
 */
package ui.netprobes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.data.ahier.HierNet;
import ui.data.chipscope.ProbeChannel;
import ui.data.containers.DbObject;
import ui.data.prefs.ActionSource;
import ui.data.prefs.Netlist;
import ui.views.FloorplanView;

/**
 * Nets dragged onto a probe of the probe editor go to its channels in order: the dragged nets, not
 * the other nets of the design.
 */
class ProbeDropTargetTest {

    /** A design view of a netlist only (made without the program around it). */
    static class NetlistOnlyView extends FloorplanView {
        Netlist netlist;

        NetlistOnlyView() {
            super(null, null);
        }

        @Override
        public Netlist getHierarchy() {
            return netlist;
        }
    }

    /**
     * Allocates the view through sun.misc.Unsafe.allocateInstance, which skips every constructor
     * and field initializer, so super(null, null) never runs and only netlist is set by hand
     * afterwards.
     */
    static NetlistOnlyView viewOf(Netlist netlist) throws Exception {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        NetlistOnlyView view = (NetlistOnlyView) u.getClass().getMethod("allocateInstance", Class.class)
                .invoke(u, NetlistOnlyView.class);
        view.netlist = netlist;
        return view;
    }

    @Test
    void droppedNetsGoToTheProbesChannels() throws Exception {
        DbObject design = DbObject.create("Netlist");
        // Three nets of the design that are not dragged; the final check shows that neither
        // channel receives one of them.
        for (int i = 0; i < 3; i++) {
            design.addObject("nets", DbObject.create("HierNet"));
        }
        HierNet first = new HierNet(DbObject.create("HierNet").handle());
        HierNet second = new HierNet(DbObject.create("HierNet").handle());
        ProbeChannel channel0 = new ProbeChannel();
        ProbeChannel channel1 = new ProbeChannel();
        NetlistOnlyView view = viewOf(new Netlist(design.handle()));
        List<HierNet> assigned = new ArrayList<HierNet>();
        SwingUtilities.invokeAndWait(() -> {
            ProbeEditor editor = new ProbeEditor(view, Map.of("probe0", List.of(channel0, channel1)));
            // Lays out the editor before the probe table's cell rectangle is read for the drop
            // point.
            editor.pack();
            Transferable dragged = new Transferable() {
                @Override
                public DataFlavor[] getTransferDataFlavors() {
                    return new DataFlavor[] { ActionSource.ITEM_FLAVOR };
                }

                @Override
                public boolean isDataFlavorSupported(DataFlavor flavor) {
                    return ActionSource.ITEM_FLAVOR.equals(flavor);
                }

                @Override
                public Object getTransferData(DataFlavor flavor) {
                    return List.of(first, second);
                }
            };
            // Top-left corner of row 0, column 0: the drop point that picks the first probe.
            Point onProbe = editor.probeTable.getCellRect(0, 0, true).getLocation();
            new ProbeDropTarget(editor).drop(new DropTargetDropEvent(
                    editor.probeTable.getDropTarget().getDropTargetContext(), onProbe,
                    DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
                @Override
                public Transferable getTransferable() {
                    return dragged;
                }

                @Override
                public void acceptDrop(int dropAction) {
                }

                @Override
                public void rejectDrop() {
                }

                @Override
                public void dropComplete(boolean success) {
                }
            });
            // Expected order: channel0 gets first and channel1 gets second, the same order as the
            // list from getTransferData.
            assigned.add(editor.probeTable.getChannelMap().get(channel0));
            assigned.add(editor.probeTable.getChannelMap().get(channel1));
            editor.dispose();
        });
        assertEquals(List.of(first, second), assigned);
    }
}
