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

  public static long SWIGBusBitFromSignal(long handle) {
    MODULE.list("requests").add(DbObject.key("SWIGBusBitFromSignal", handle));
    return MODULE.memberHandle(DbObject.key("SWIGBusBitFromSignal", handle));
  }

  public static long SigIfc_createFlatSignalIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("FlatSignal");
  }

  public static long SigIfc_createSigBusIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("SigBus");
  }

  public static long SigIfc_createSigIfcIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("SigIfc");
  }

  public static long SigIfc_createSignalIter(long self) {
    return DbObject.at(self, "SigIfc").createIterator("Signal");
  }

  public static int SigIfc_flatSignalCount(long self) {
    DbObject object = DbObject.at(self, "SigIfc");
    object.list("requests").add(DbObject.key("flatSignalCount"));
    return object.getInt("flatSignalCount");
  }

  public static String SigIfc_getName(long self) {
    return DbObject.at(self, "SigIfc").getString("Name");
  }

  public static long SigIfc_getParentIfc(long self) {
    return DbObject.at(self, "SigIfc").memberHandle("ParentIfc");
  }

  public static int SigIfc_sigIfcCount(long self) {
    DbObject object = DbObject.at(self, "SigIfc");
    object.list("requests").add(DbObject.key("sigIfcCount"));
    return object.getInt("sigIfcCount");
  }

  public static int SigIfc_signalCount(long self) {
    DbObject object = DbObject.at(self, "SigIfc");
    object.list("requests").add(DbObject.key("signalCount"));
    return object.getInt("signalCount");
  }

  public static boolean SigTree_canHaveDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveDataRateType", design, sig));
  }

  public static boolean SigTree_canHaveDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveDiffTermAdvType", design, sig));
  }

  public static boolean SigTree_canHaveEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveEqualizationType", design, sig));
  }

  public static boolean SigTree_canHaveIOStd(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveIOStd", design, sig));
  }

  public static boolean SigTree_canHaveInTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveInTermType", design, sig));
  }

  public static boolean SigTree_canHaveLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveLvdsPreEmphasisType", design, sig));
  }

  public static boolean SigTree_canHaveOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveOdtType", design, sig));
  }

  public static boolean SigTree_canHaveOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveOffsetCntrlType", design, sig));
  }

  public static boolean SigTree_canHaveOutTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveOutTermType", design, sig));
  }

  public static boolean SigTree_canHaveOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HaveOutputImpedanceType", design, sig));
  }

  public static boolean SigTree_canHavePreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("HavePreEmphasisType", design, sig));
  }

  public static boolean SigTree_canProhibit(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("Prohibit", design, dpkgpin));
  }

  public static long SigTree_createUserColNameIter(long self, long design) {
    return DbObject.at(self, "SigTree").createIterator("UserColName");
  }

  public static String SigTree_getBoardPartIfc(long self, long ifn, long design) {
    return DbObject.at(self, "SigTree").getString(DbObject.key("BoardPartIfc", ifn, design));
  }

  public static long SigTree_getBoardPartPin(long self, long sig, long design) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("BoardPartPin", sig, design));
  }

  public static int SigTree_getDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("DataRateType", design, sig));
  }

  public static long SigTree_getDiffPairSignal(long self, long sig) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("DiffPairSignal", sig));
  }

  public static int SigTree_getDiffPairType(long self, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("DiffPairType", sig));
  }

  public static int SigTree_getDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("DiffTermAdvType", design, sig));
  }

  public static int SigTree_getEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("EqualizationType", design, sig));
  }

  public static int SigTree_getIOSignalType(long self, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("IOSignalType", sig));
  }

  public static int SigTree_getInTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("InTermType", design, sig));
  }

  public static int SigTree_getLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("LvdsPreEmphasisType", design, sig));
  }

  public static int SigTree_getOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OdtType", design, sig));
  }

  public static int SigTree_getOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OffsetCntrlType", design, sig));
  }

  public static int SigTree_getOrDefaultDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultDataRateType", design, sig));
  }

  public static int SigTree_getOrDefaultDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultDiffTermAdvType", design, sig));
  }

  public static int SigTree_getOrDefaultEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultEqualizationType", design, sig));
  }

  public static int SigTree_getOrDefaultLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultLvdsPreEmphasisType", design, sig));
  }

  public static long SigTree_getOrDefaultOCTerm(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("OrDefaultOCTerm", design, sig));
  }

  public static int SigTree_getOrDefaultOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultOdtType", design, sig));
  }

  public static int SigTree_getOrDefaultOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultOffsetCntrlType", design, sig));
  }

  public static int SigTree_getOrDefaultOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultOutputImpedanceType", design, sig));
  }

  public static int SigTree_getOrDefaultPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OrDefaultPreEmphasisType", design, sig));
  }

  public static int SigTree_getOutTermType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OutTermType", design, sig));
  }

  public static int SigTree_getOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("OutputImpedanceType", design, sig));
  }

  public static String SigTree_getPhaseName(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getAs(DbObject.key("PhaseName", design, sig), String.class);
  }

  public static long SigTree_getPkgPin(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("PkgPin", design, sig));
  }

  public static int SigTree_getPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("PreEmphasisType", design, sig));
  }

  public static int SigTree_getPullType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("PullType", design, sig));
  }

  public static long SigTree_getRoot(long self) {
    return DbObject.at(self, "SigTree").memberHandle("Root");
  }

  public static long SigTree_getSigBus(long self, String name) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("SigBus", name));
  }

  public static long SigTree_getSigIfc(long self, String name) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("SigIfc", name));
  }

  public static long SigTree_getSigTree(long self) {
    return DbObject.at(self, "SigTree").memberHandle("SigTree");
  }

  public static long SigTree_getSignal__SWIG_0(long self, String name) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("Signal__SWIG_0", name));
  }

  public static long SigTree_getSignals(long self, long design, long dpkgpin, long list) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("Signals", design, dpkgpin, list));
  }

  public static int SigTree_getUserColCount(long self, long design) {
    return DbObject.at(self, "SigTree").getInt(DbObject.key("UserColCount", design));
  }

  public static String SigTree_getUserColValue(long self, long design, String name, long device_pin) {
    return DbObject.at(self, "SigTree").getString(DbObject.key("UserColValue", design, name, device_pin));
  }

  public static long SigTree_getVcc(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").memberHandle(DbObject.key("Vcc", design, sig));
  }

  public static boolean SigTree_hasDataRateType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("DataRateType", design, sig));
  }

  public static boolean SigTree_hasDiffTermAdvType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("DiffTermAdvType", design, sig));
  }

  public static boolean SigTree_hasEqualizationType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("EqualizationType", design, sig));
  }

  public static boolean SigTree_hasLvdsPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("LvdsPreEmphasisType", design, sig));
  }

  public static boolean SigTree_hasOdtType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("OdtType", design, sig));
  }

  public static boolean SigTree_hasOffsetCntrlType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("OffsetCntrlType", design, sig));
  }

  public static boolean SigTree_hasOutputImpedanceType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("OutputImpedanceType", design, sig));
  }

  public static boolean SigTree_hasPhaseName(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("PhaseName", design, sig));
  }

  public static boolean SigTree_hasPreEmphasisType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("PreEmphasisType", design, sig));
  }

  public static boolean SigTree_hasPullType(long self, long design, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("PullType", design, sig));
  }

  public static boolean SigTree_hasUserCol(long self, long design, String name) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("UserCol", design, name));
  }

  public static boolean SigTree_isImpliedProhibit(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("ImpliedProhibit", design, dpkgpin));
  }

  public static boolean SigTree_isImpliedProhibitFromPartCompat(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("ImpliedProhibitFromPartCompat", design, dpkgpin));
  }

  public static boolean SigTree_isImpliedProhibitFromPersist(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("ImpliedProhibitFromPersist", design, dpkgpin));
  }

  public static boolean SigTree_isMigSignal(long self, long sig) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("MigSignal", sig));
  }

  public static boolean SigTree_isUserProhibit(long self, long design, long dpkgpin) {
    return DbObject.at(self, "SigTree").getBoolean(DbObject.key("UserProhibit", design, dpkgpin));
  }

  public static void SigTree_setOCTerm(long self, long design, long sig, String ot, boolean flag) {
    DbObject.at(self, "SigTree").set(DbObject.key("OCTerm", design, sig, ot), flag);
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
    return MODULE.memberHandle(DbObject.key("TclAnyForInterface", nativePtr, result));
  }
}
