package ui.data.prefs;

import ui.data.Design;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.pins.DeviceConstraint;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.utils.Mapper;

/** A Mapper that returns the constraint holder of a PortSignal's package pin. */
public class SignalPackageMapper implements Mapper
{
  /** The mapper for the design's signal manager: its signal tree. */
  public SignalPackageMapper(Design design, ui.data.signal.SignalManager manager)
  {
    this(design, manager.getTree());
  }

  public SignalPackageMapper(Design design, SignalTree tree)
  {
    this.design = design;
    signalTree = tree;
  }

  @Override
  public Object apply(Object arg) {
    return getSignalPackage((PortSignal)arg);
  }

  public ConstraintHolder getSignalPackage(PortSignal ps)
  {
    // An unplaced signal has no package pin, and null is returned instead of a holder.
    DeviceConstraint site = signalTree.getPackagePin(design, ps);
    return (site != null) ? site.getConstraintHolder() : null;
  }

  final SignalTree signalTree;
  final Design design;
}
