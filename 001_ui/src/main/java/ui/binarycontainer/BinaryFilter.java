package ui.binarycontainer;

import ui.data.prefs.BlockKind;

/**
 * The build (a kernel, a binary container, a run) whose reports a report view shows: a report
 * belongs to the build it was read from, and its view lists the reports of that build.
 */
public interface BinaryFilter {

  /** The kind of build. */
  BlockKind getItemType();
}
