package ui.views.ip;

import java.awt.Component;

import com.jidesoft.docking.DockableFrame;

import ui.data.coregen.IpComponent;
import ui.views.ProjectView;

/**
 * What hosts the review of an IP that is being packaged: the project view of the packager, the IP,
 * whether the review shows compact, the parent of its dialogs and the dockable frame that holds it.
 */
public interface PackagerContainer {

  ProjectView getProjectView();

  /**
   * The IP being packaged.
   */
  IpComponent getCurrentIp();

  /** Whether the review shows only its summary (with the warnings when there are any). */
  boolean isCompact();

  /**
   * The component that the review's dialogs are shown over.
   */
  Component getDialogParent();

  /**
   * The dockable frame that holds the review.
   */
  DockableFrame getDockableFrame();
}
