package ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import ui.data.ahier.BusNet;
import ui.data.containers.DbObject;

/** The debug state of the design's nets, from which the floorplan's views take their icons. */
class FloorplanViewTest {

  /** A floorplan view made without the program around it (no design is opened). */
  static FloorplanView view() throws Exception {
    Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
    unsafe.setAccessible(true);
    Object u = unsafe.get(null);
    return (FloorplanView) u.getClass().getMethod("allocateInstance", Class.class).invoke(u, FloorplanView.class);
  }

  @Test
  void busOfNoBitsHasNoDebugState() throws Exception {
    DbObject bus = DbObject.create("BusNet");
    bus.set("width", 0);
    assertEquals(3, view().getDebugState(new BusNet(bus.handle())));
  }
}
