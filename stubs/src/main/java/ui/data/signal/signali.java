package ui.data.signal;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module signali. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class signali {

  private static final DbObject MODULE = DbObject.create("signali");

  public static void HASGUtils_analyzeBus(long self, long ba) {
    DbObject.at(self, "HASGUtils").list("requests").add(DbObject.key("analyzeBus", ba));
  }

  public static void HASGUtils_dumpTree(long self, int number, boolean flag) {
    DbObject.at(self, "HASGUtils").list("requests").add(DbObject.key("dumpTree", number, flag));
  }

  public static String OptionalFloat_get(long self) {
    return DbObject.at(self, "OptionalFloat").getString("value");
  }

  public static int OptionalFloat_get_ptr(long self) {
    return DbObject.constant("ptr");
  }

  /** The signal as a bit of a bus (the same object) when it is one (its "busBit"), else 0. */
  public static long SWIGBusBitFromSignal(long handle) {
    return DbObject.isObject(handle) && DbObject.of(handle).getBoolean("busBit") ? handle : 0L;
  }

  /** The signals of the interface (list "signal") and, in turn, of its interfaces (list "sigIfc"), each once. */
  private static java.util.List<Object> flatSignals(long self, java.util.Set<Long> seen) {
    java.util.List<Object> signals = new java.util.ArrayList<>();
    if (self == 0 || !seen.add(self)) {
      return signals;
    }
    DbObject ifc = DbObject.at(self, "SigIfc");
    signals.addAll(ifc.list("signal"));
    for (Object sub : ifc.list("sigIfc")) {
      signals.addAll(flatSignals(DbObject.asLong(sub), seen));
    }
    return signals;
  }

  public static long SigIfc_createFlatSignalIter(long self) {
    return DbObject.iteratorOver(flatSignals(self, new java.util.HashSet<Long>()));
  }

  public static long SigIfc_createSigBusIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("sigBus");
  }

  public static long SigIfc_createSigIfcIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("sigIfc");
  }

  public static long SigIfc_createSignalIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("signal");
  }

  public static int SigIfc_flatSignalCount(long self) {
    return flatSignals(self, new java.util.HashSet<Long>()).size();
  }

  public static String SigIfc_getName(long self) {
    return DbObject.at(self, "SigIfc").getString("name");
  }

  /** The interface that holds the interface; 0 for one at the top. */
  public static long SigIfc_getParentIfc(long self) {
    return DbObject.at(self, "SigIfc").getHandle("parentIfc");
  }

  public static int SigIfc_sigIfcCount(long self) {
    return DbObject.at(self, "SigIfc").list("sigIfc").size();
  }

  public static int SigIfc_signalCount(long self) {
    return DbObject.at(self, "SigIfc").list("signal").size();
  }

  public static boolean SigTree_canHaveDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveDataRateType", design, sig));
  }

  public static boolean SigTree_canHaveDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveDiffTermAdvType", design, sig));
  }

  public static boolean SigTree_canHaveEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveEqualizationType", design, sig));
  }

  public static boolean SigTree_canHaveIOStd(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveIOStd", design, sig));
  }

  public static boolean SigTree_canHaveInTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveInTermType", design, sig));
  }

  public static boolean SigTree_canHaveLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveLvdsPreEmphasisType", design, sig));
  }

  public static boolean SigTree_canHaveOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveOdtType", design, sig));
  }

  public static boolean SigTree_canHaveOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveOffsetCntrlType", design, sig));
  }

  public static boolean SigTree_canHaveOutTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveOutTermType", design, sig));
  }

  public static boolean SigTree_canHaveOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("haveOutputImpedanceType", design, sig));
  }

  public static boolean SigTree_canHavePreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("havePreEmphasisType", design, sig));
  }

  public static boolean SigTree_canProhibit(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("prohibit", design, dpkgpin));
  }

  public static long SigTree_createUserColNameIter(long self, long design) {
    return DbObject.at(self, "SigTree").createIterator("userColName");
  }

  public static String SigTree_getBoardPartIfc(long self, long ifn, long design) {
    return DbObject.at(self, "SigTree").getString(DbObject.key("boardPartIfc", ifn, design));
  }

  /** The board part pin that the signal is connected to (its name), or "" when none is. */
  public static String SigTree_getBoardPartPin(long self, long sig, long design) {
    return DbObject.at(self, "SigTree").getString(DbObject.key("boardPartPin", sig, design));
  }

  public static void SigTree_setBoardPartPin(long self, long sig, long design, String pin) {
    DbObject.at(self, "SigTree").set(DbObject.key("boardPartPin", sig, design), pin);
  }

  public static int SigTree_getDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("dataRateType", design, sig));
  }

  /** The other port of the port's differential pair (the tree's "diffPairSignal(PORT)"), or 0 for none. */
  public static long SigTree_getDiffPairSignal(long self, long sig) {
    return DbObject.at(self, "SigTree").getLong(DbObject.key("diffPairSignal", sig));
  }

  public static int SigTree_getDiffPairType(long self, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("diffPairType", sig));
  }

  public static int SigTree_getDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("diffTermAdvType", design, sig));
  }

  public static int SigTree_getEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("equalizationType", design, sig));
  }

  public static int SigTree_getIOSignalType(long self, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("IOSignalType", sig));
  }

  public static int SigTree_getInTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("inTermType", design, sig));
  }

  public static int SigTree_getLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("lvdsPreEmphasisType", design, sig));
  }

  public static int SigTree_getOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("odtType", design, sig));
  }

  public static int SigTree_getOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("offsetCntrlType", design, sig));
  }

  public static int SigTree_getOrDefaultDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultDataRateType", design, sig));
  }

  public static int SigTree_getOrDefaultDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultDiffTermAdvType", design, sig));
  }

  public static int SigTree_getOrDefaultEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultEqualizationType", design, sig));
  }

  public static int SigTree_getOrDefaultLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultLvdsPreEmphasisType", design, sig));
  }

  /** The signal's off-chip termination, else the default one of the tree (its "defaultOCTerm"); 0 for none. */
  public static long SigTree_getOrDefaultOCTerm(long self, long design, long sig) {
    long ot = tree(self).getLong(DbObject.key("ocTerm", design, sig));
    return (ot != 0) ? ot : tree(self).getLong("defaultOCTerm");
  }

  public static int SigTree_getOrDefaultOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultOdtType", design, sig));
  }

  public static int SigTree_getOrDefaultOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultOffsetCntrlType", design, sig));
  }

  public static int SigTree_getOrDefaultOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultOutputImpedanceType", design, sig));
  }

  public static int SigTree_getOrDefaultPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("orDefaultPreEmphasisType", design, sig));
  }

  public static int SigTree_getOutTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("outTermType", design, sig));
  }

  public static int SigTree_getOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("outputImpedanceType", design, sig));
  }

  public static String SigTree_getPhaseName(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getString(DbObject.key("phaseName", design, sig));
  }

  /** The package pin that the signal is placed on (its "packagePin"), 0 when it is on none. */
  public static long SigTree_getPkgPin(long self, long design, long sig) {
    DbObject signal = DbObject.of(sig);
    return (signal == null) ? 0L : signal.getLong("packagePin");
  }

  public static int SigTree_getPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("preEmphasisType", design, sig));
  }

  public static int SigTree_getPullType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("pullType", design, sig));
  }

  /**
   * The root of the signal tree: an object that stands for the tree's signals (its "tree" names
   * the tree, whose list "signals" holds them).
   */
  public static long SigTree_getRoot(long self) {
    DbObject tree = DbObject.at(self, "SigTree");
    DbObject root = tree.member("root");
    root.set("tree", tree.handle());
    return root.handle();
  }

  /** The handle of the object of the tree's list named, whose "name" is the name; 0 when none. */
  private static long named(long self, String list, String name) {
    DbObject found = DbObject.at(self, "SigTree").find(list, name);
    return (found == null) ? 0 : found.handle();
  }

  /** The bus of the name (of the tree's list "buses"), or 0. */
  public static long SigTree_getSigBus(long self, String name) {
    return named(self, "buses", name);
  }

  /** The interface of the name (of the tree's list "interfaces"), or 0. */
  public static long SigTree_getSigIfc(long self, String name) {
    return named(self, "interfaces", name);
  }

  public static long SigTree_getSigTree(long self) {
    return DbObject.at(self, "SigTree").memberHandle("sigTree");
  }

  /** The port signal of the name (of the tree's list "signals"), or 0. */
  public static long SigTree_getSignal__SWIG_0(long self, String name) {
    return named(self, "signals", name);
  }

  /** Adds to the signal list the signals of the tree placed on the package pin (their "packagePin"). */
  public static long SigTree_getSignals(long self, long design, long dpkgpin, long list) {
    for (DbObject signal : DbObject.at(self, "SigTree").objects("signals")) {
      if (dpkgpin != 0 && signal.getLong("packagePin") == dpkgpin) {
        DbObject.at(list, "SignalList").list("items").add(new PortSignal(signal.handle()));
      }
    }
    return list;
  }

  public static int SigTree_getUserColCount(long self, long design) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("userColCount", design));
  }

  public static String SigTree_getUserColValue(long self, long design, String name, long device_pin) {
    return DbObject.at(self, "SigTree").getString(DbObject.key("userColValue", design, name, device_pin));
  }

  public static long SigTree_getVcc(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("vcc", design, sig));
  }

  public static boolean SigTree_hasDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("dataRateType", design, sig));
  }

  public static boolean SigTree_hasDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("diffTermAdvType", design, sig));
  }

  public static boolean SigTree_hasEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("equalizationType", design, sig));
  }

  public static boolean SigTree_hasLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("lvdsPreEmphasisType", design, sig));
  }

  public static boolean SigTree_hasOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("odtType", design, sig));
  }

  public static boolean SigTree_hasOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("offsetCntrlType", design, sig));
  }

  public static boolean SigTree_hasOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("outputImpedanceType", design, sig));
  }

  public static boolean SigTree_hasPhaseName(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("phaseName", design, sig));
  }

  public static boolean SigTree_hasPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("preEmphasisType", design, sig));
  }

  public static boolean SigTree_hasPullType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("pullType", design, sig));
  }

  public static boolean SigTree_hasUserCol(long self, long design, String name) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("userCol", design, name));
  }

  public static boolean SigTree_isImpliedProhibit(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("impliedProhibit", design, dpkgpin))
        || SigTree_isImpliedProhibitFromPartCompat(self, design, dpkgpin);
  }

  /** Whether a part that the tree's design is made compatible with has no pin of the package pin's name. */
  public static boolean SigTree_isImpliedProhibitFromPartCompat(long self, long design, long dpkgpin) {
    DbObject tree = DbObject.at(self, "SigTree");
    if (tree.getBoolean(DbObject.key("impliedProhibitFromPartCompat", design, dpkgpin))) {
      return true;
    }
    DbObject netlist = tree.owner();
    long designHandle = (netlist == null) ? 0L : netlist.getLong("design");
    return DbObject.isObject(designHandle) && DbObject.isObject(dpkgpin)
        && ui.data.device.parts.part.isIncompatiblePin(DbObject.of(designHandle), DbObject.of(dpkgpin).getString("name"));
  }

  public static boolean SigTree_isImpliedProhibitFromPersist(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("impliedProhibitFromPersist", design, dpkgpin));
  }

  public static boolean SigTree_isMigSignal(long self, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("migSignal", sig));
  }

  public static boolean SigTree_isUserProhibit(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("userProhibit", design, dpkgpin));
  }

  /** Sets the signal's off-chip termination (the handle of its type; 0 clears it). */
  public static void SigTree_setOCTerm(long self, long design, long sig, long ot, boolean flag) {
    if (ot == 0) {
      tree(self).remove(DbObject.key("ocTerm", design, sig));
    } else {
      tree(self).set(DbObject.key("ocTerm", design, sig), ot);
    }
  }

  public static boolean SigTree_supportsInTerm(long self, long iostd) {
    DbObject object = DbObject.at(self, "SigTree");
    object.list("requests").add(DbObject.key("supportsInTerm", iostd));
    return object.getBoolean(DbObject.key("supportsInTerm", iostd));
  }

  public static boolean SigTree_supportsOutTerm(long self, long iostd) {
    DbObject object = DbObject.at(self, "SigTree");
    object.list("requests").add(DbObject.key("supportsOutTerm", iostd));
    return object.getBoolean(DbObject.key("supportsOutTerm", iostd));
  }

  public static void delete_OptionalFloat(long handle) {
    DbObject.free(handle);
  }

  public static long getTclAnyForInterface(long nativePtr, long result) {
    return MODULE.memberHandle(DbObject.key("tclAnyForInterface", nativePtr, result));
  }

  /** The signal of the terminal in the signal tree (kept under "signal(TERMINAL)"), or 0. */
  public static long SigTree_getSignal__SWIG_1(long self, long terminal) {
    long kept = DbObject.at(self, "SigTree").getLong(DbObject.key("signal", terminal));
    if (kept != 0) {
      return kept;
    }
    for (Object signal : DbObject.at(self, "SigTree").list("signals")) {
      if (DbObject.at(DbObject.asLong(signal), "PortSignal").getHandle("terminal") == terminal) {
        return DbObject.asLong(signal);
      }
    }
    return 0;
  }

  //----------------------------------------------------------------------
  // Pin constraints of a signal in a design: kept by the signal tree under "NAME(DESIGN,SIGNAL)";
  // a value is defined when it was set
  //----------------------------------------------------------------------
  private static DbObject tree(long self) {
    return DbObject.at(self, "SigTree");
  }

  /** The handle of the signal's IO standard, or 0 when none is set. */
  public static long SigTree_getIOStd(long self, long design, long sig) {
    return tree(self).getLong(DbObject.key("ioStd", design, sig));
  }

  public static int SigTree_getDrvStrength(long self, long design, long sig) {
    return tree(self).getInt(DbObject.key("drvStrength", design, sig));
  }

  public static boolean SigTree_hasDrvStrength(long self, long design, long sig) {
    return tree(self).has(DbObject.key("drvStrength", design, sig));
  }

  public static boolean SigTree_isSlewTypeDefined(long self, long design, long sig) {
    return tree(self).has(DbObject.key("slewType", design, sig));
  }

  public static boolean SigTree_hasSlewType(long self, long design, long sig) {
    return SigTree_isSlewTypeDefined(self, design, sig);
  }

  public static int SigTree_getSlewType(long self, long design, long sig) {
    return tree(self).getInt(DbObject.key("slewType", design, sig));
  }

  /** The slew type that is set, else the default slew type of the tree ("defaultSlewType"). */
  public static int SigTree_getOrDefaultSlewType(long self, long design, long sig) {
    return SigTree_isSlewTypeDefined(self, design, sig) ? SigTree_getSlewType(self, design, sig) : tree(self).getInt("defaultSlewType");
  }

  public static boolean SigTree_isPullTypeDefined(long self, long design, long sig) {
    return tree(self).has(DbObject.key("pullType", design, sig));
  }

  public static boolean SigTree_isOffChipTermDefined(long self, long design, long sig) {
    return tree(self).has(DbObject.key("ocTerm", design, sig));
  }

  /** The handle of the signal's off-chip termination, or 0 when none is set. */
  public static long SigTree_getOCTerm(long self, long design, long sig) {
    return tree(self).getLong(DbObject.key("ocTerm", design, sig));
  }

  //======================================================================
  // The rules of a design's signals: which values (IO standards, drives, pins, ...) the rules
  // allow, require or block for an object (a signal, a bus, a pin). They are kept in the design's
  // object of the database, by the object and the value (or the subject) asked about.
  //======================================================================
  private static DbObject rules(long design) {
    return DbObject.at(design, "Design").member("signalRules");
  }

  private static String ruleKey(String what, long sender, Object value) {
    return DbObject.key(what, sender, String.valueOf(value));
  }

  /** Whether a rule of the kind ("allowed", "required", "blocked", ...) holds for the sender and value. */
  public static boolean SigRules_holds(long design, String kind, long sender, Object value) {
    return rules(design).getBoolean(ruleKey(kind, sender, value));
  }

  /**
   * The values that the rules give the sender for the subject, in the order they were set; for a
   * port signal without such rules, the value that the design gives it (see portValue).
   */
  public static java.util.List<Object> SigRules_getValues(long design, long sender, Object subject) {
    java.util.List<Object> values = new java.util.ArrayList<>(rules(design).list(ruleKey("values", sender, subject)));
    DbObject signal = DbObject.of(sender);
    if (values.isEmpty() && signal != null && signal.kind().equals("PortSignal")
        && String.valueOf(subject).equals("ValidPackagePinRangeForSignal")) {
      values.addAll(freePins(DbObject.of(design), signal));
    } else if (values.isEmpty() && signal != null && signal.kind().equals("PackagePin")
        && String.valueOf(subject).equals("ValidSignalRangeForPackagePin")) {
      values.addAll(freePorts(DbObject.of(design), signal));
    } else if (values.isEmpty() && signal != null && signal.kind().equals("PortSignal")) {
      Object value = portValue(DbObject.of(design), signal, String.valueOf(subject));
      if (value != null) {
        values.add(value);
      }
    }
    return values;
  }

  /**
   * The package pins of the design's part that the port may go on: the pins with an I/O site that
   * no other port of the design is on, in the part's order.
   */
  private static java.util.List<Object> freePins(DbObject design, DbObject port) {
    java.util.List<Object> pins = new java.util.ArrayList<>();
    DbObject device = (design == null) ? null : ui.data.design.Designs.deviceOf(design);
    if (device == null) {
      return pins;
    }
    DbObject signals = DbObject.of(SigTree_getSigTree(design.member("netlist").handle()));
    for (DbObject pin : device.objects("pins")) {
      boolean taken = false;
      for (DbObject other : signals.objects("signals")) {
        taken |= other != port && other.getLong("packagePin") == pin.handle();
      }
      if (!pin.getString("site").isEmpty() && !taken) {
        pins.add(new ui.data.device.pins.DeviceConstraint(pin.handle()));
      }
    }
    return pins;
  }

  /** The ports of the design that may go on the package pin: those on no other pin, in the design's order. */
  private static java.util.List<Object> freePorts(DbObject design, DbObject pin) {
    java.util.List<Object> ports = new java.util.ArrayList<>();
    if (design == null || pin.getString("site").isEmpty()) {
      return ports;
    }
    for (DbObject port : DbObject.of(SigTree_getSigTree(design.member("netlist").handle())).objects("signals")) {
      if (port.kind().equals("PortSignal") && (port.getLong("packagePin") == 0 || port.getLong("packagePin") == pin.handle())) {
        ports.add(new PortSignal(port.handle()));
      }
    }
    return ports;
  }

  /**
   * The value of a property of a port as its design has it: its direction, whether it is fixed on
   * its package pin, the bank of that pin, the I/O standard of that name that the design's device
   * offers, that standard's voltage (Vcco), or a property that its constraints set.
   */
  private static Object portValue(DbObject design, DbObject signal, String property) {
    DbObject pin = DbObject.isObject(signal.getLong("packagePin")) ? DbObject.of(signal.getLong("packagePin")) : null;
    switch (property) {
      case "DIRECTION":
        return signal.get("direction");
      case "FixedPlacement":
        return (pin != null) ? signal.getBoolean("fixed") : null;
      case "IOBank":
        return (pin != null && !pin.getString("bank").isEmpty()) ? pin.getString("bank") : null;
      case "IOSTANDARD":
        DbObject device = (design == null) ? null : ui.data.design.Designs.deviceOf(design);
        long standard = (device == null) ? 0 : device.getLong(DbObject.key("ioStandard", signal.getString("ioStandard")));
        return (standard != 0) ? new ui.data.device.io.IoStandard(standard) : null;
      case "Vcco":
        Object iostd = portValue(design, signal, "IOSTANDARD");
        return (iostd != null && ((ui.data.device.io.IoStandard) iostd).hasVcc()) ? Float.valueOf(((ui.data.device.io.IoStandard) iostd).getVcc()) : null;
      default:
        String key = DbObject.key("property", property);
        return signal.has(key) ? signal.get(key) : null;
    }
  }

  /** Sets whether a rule of the kind holds for the sender and value. */
  public static void SigRules_set(long design, String kind, long sender, Object value, boolean holds) {
    rules(design).set(ruleKey(kind, sender, value), holds);
  }

  /** An iterator over the differential pairs of an interface (its list "diffPair"). */
  public static long SigIfc_createDiffPairIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("diffPair");
  }

  /** An iterator over the ports that the signals of an interface reach (its list "port"). */
  public static long SigIfc_createPortIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("port");
  }

  /** An iterator over the signals that the user drags onto the device (the list "draggedPorts"). */
  public static long SigTree_createDraggedPortIter(long self) {
    return DbObject.at(self, "SigTree").createIterator("draggedPorts");
  }
}
