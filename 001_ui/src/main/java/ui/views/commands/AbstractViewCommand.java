package ui.views.commands;

import ui.data.prefs.DesignData;
import ui.data.device.info.DeviceInfo;
import ui.data.fed.assignment.FedAssignment;
import ui.views.FloorplanView;
import ui.views.commands.base.ViewAction;

/**
 * Abstract command for command handlers that run within a floor-planner.
 **/
public abstract class AbstractViewCommand extends ViewAction {

  /** The floor-planner that hosts the command (the view of ViewAction, as a FloorplanView). */
  public final FloorplanView view = (FloorplanView) super.view;

  public AbstractViewCommand(FloorplanView host_) { super(host_); }

  @Override
  public DesignData getDesign() {
    // The assertion only fires with `-ea`; otherwise a null interface fails on the next line.
    assert asDesignViewInterface() != null;
    return asDesignViewInterface().getDesign();
  }

  public FedAssignment getFedAssignment() {
    // The cast holds because the constructor accepts only a `FloorplanView` host.
    return ((FloorplanView) host).getFedAssignment(false);
  }

  public DeviceInfo getDeviceModel() {
    return host.getDeviceModel();
  }}
