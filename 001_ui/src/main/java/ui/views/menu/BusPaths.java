package ui.views.menu;

import java.util.List;

import ui.data.timing.TimingPath;

/**
 * A group of timing paths that run along the bits of one bus, which the timing views list and
 * select as one object.
 */
public interface BusPaths {

   /** The timing paths of the bus, one for each bit that has one. */
   List<TimingPath> getPaths();
}
