package ui.netprobes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.data.ahier.HierIterator;
import ui.data.ahier.HierNet;
import ui.data.ahier.Hierarchy;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;
import ui.data.prefs.DesignData;
import ui.views.FloorplanView;

/**
 * The list net chooser: an instance chosen for two channels brings the two nets on its pins, so OK
 * must be enabled, as the chooser's constructor and getSelectedNets count it.
 */
class NetListChangeListenerTest {

    /** A design view of a design only (made without the program around it). */
    static class DesignOnlyView extends FloorplanView {
        DesignData design;

        DesignOnlyView() {
            super(null, null);
        }

        @Override
        public DesignData getDesign() {
            return design;
        }
    }

    static DesignOnlyView viewOf(DesignData design) throws Exception {
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        DesignOnlyView view = (DesignOnlyView) u.getClass().getMethod("allocateInstance", Class.class)
                .invoke(u, DesignOnlyView.class);
        view.design = design;
        return view;
    }

    /** A net that is its own net, as the design finds a net's nets. */
    static HierNet net() {
        DbObject net = DbObject.create("HierNet");
        net.set("net", net.handle());
        return new HierNet(net.handle());
    }

    static InstTerm pinOn(HierNet net) {
        DbObject pin = DbObject.create("HierInstTerm");
        pin.set("net", net.getHandle());
        return new InstTerm(pin.handle());
    }

    @Test
    void instanceOfTwoNetsCompletesTwoChannels() throws Exception {
        List<Long> pins = List.of(pinOn(net()).getHandle(), pinOn(net()).getHandle());
        Hierarchy instance = new Hierarchy(DbObject.create("Hierarchy").handle()) {
            @Override
            public HierIterator termIterator() {
                return new HierIterator(DbObject.iteratorOver(pins));
            }
        };
        DesignOnlyView view = viewOf(new DesignData(DbObject.create("DesignData").handle()));
        List<Object> chosen = new ArrayList<Object>();
        SwingUtilities.invokeAndWait(() -> {
            ProbeEditor editor = new ProbeEditor(view, Collections.emptyMap());
            ChooseNetsListDialog dialog = new ChooseNetsListDialog(editor, 2, List.of(instance));
            ((DefaultListModel<Object>) dialog.netList.getSelectedList().getModel()).addElement(instance);
            chosen.add(dialog.getSelectedNets().size());
            chosen.add(dialog.getOkButton().isEnabled());
            dialog.dispose();
            editor.dispose();
        });
        assertEquals(List.of(2, true), chosen);
    }
}
