package ui.data.experiment;

/**
 * Stand-in for the native design database: the xperimenti.
 */
public class xperimenti {

  public static String ExpStrategy_getName(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_getName");
  }

  public static String ExpStrategy_getFlow(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_getFlow");
  }

  public static String ExpStrategy_isEnabled(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_isEnabled");
  }

  public static String ExpStrategy_stepCount(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_stepCount");
  }

  public static String ExpStrategy_createFlowStepOptionsIter(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_createFlowStepOptionsIter");
  }

  public static String ExpStrategy_isUserDefined(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_isUserDefined");
  }

  public static String ExpStrategy_getDescription(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_getDescription");
  }

  public static String ExpStrategy_setDescription(long handle, String name) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategy_setDescription");
  }

  public static String delete_FlowStepOptsIter(long handle) {
    throw new UnsupportedOperationException("xperimenti.delete_FlowStepOptsIter");
  }

  public static String FlowStepOptsIter_next(long handle) {
    throw new UnsupportedOperationException("xperimenti.FlowStepOptsIter_next");
  }

  public static String FlowStepOptsIter_hasNext(long handle) {
    throw new UnsupportedOperationException("xperimenti.FlowStepOptsIter_hasNext");
  }

  public static String get_ExpTypes_ST_UNKNOWN() {
    throw new UnsupportedOperationException("xperimenti.get_ExpTypes_ST_UNKNOWN");
  }

  public static String get_ExpTypes_ST_LONG() {
    throw new UnsupportedOperationException("xperimenti.get_ExpTypes_ST_LONG");
  }

  public static String get_ExpTypes_ST_DOUBLE() {
    throw new UnsupportedOperationException("xperimenti.get_ExpTypes_ST_DOUBLE");
  }

  public static String get_ExpTypes_ST_STRING() {
    throw new UnsupportedOperationException("xperimenti.get_ExpTypes_ST_STRING");
  }

  public static String get_ExpTypes_ST_DTSTAMP() {
    throw new UnsupportedOperationException("xperimenti.get_ExpTypes_ST_DTSTAMP");
  }

  public static String get_ExpTypes_ST_TIME() {
    throw new UnsupportedOperationException("xperimenti.get_ExpTypes_ST_TIME");
  }

  public static String ExpStatSpec_getName(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatSpec_getName");
  }

  public static String ExpStatSpec_getDescription(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatSpec_getDescription");
  }

  public static String ExpStatSpec_getStatType(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatSpec_getStatType");
  }

  public static String ExpStatSpec_getDigits(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatSpec_getDigits");
  }

  public static String ExpStat_getStatSpec(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_getStatSpec");
  }

  public static String ExpStat_isAvailable(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_isAvailable");
  }

  public static String ExpStat_isNA(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_isNA");
  }

  public static String ExpStat_isError(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_isError");
  }

  public static String ExpStat_getLongVal(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_getLongVal");
  }

  public static String ExpStat_getDoubleVal(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_getDoubleVal");
  }

  public static String ExpStat_getStringVal(long handle, String name) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_getStringVal");
  }

  public static String ExpStat_getDTStampVal(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_getDTStampVal");
  }

  public static String ExpStat_getTimeVal(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStat_getTimeVal");
  }

  public static String new_ExpRunVector() {
    throw new UnsupportedOperationException("xperimenti.new_ExpRunVector");
  }

  public static String delete_ExpRunVector(long handle) {
    throw new UnsupportedOperationException("xperimenti.delete_ExpRunVector");
  }

  public static String ExpRunVector_createIter(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpRunVector_createIter");
  }

  public static String HAXPUtils_getDefaultMHJobCmd() {
    throw new UnsupportedOperationException("xperimenti.HAXPUtils_getDefaultMHJobCmd");
  }

  public static String HAXPUtils_getDefaultLSFCmd(String name) {
    throw new UnsupportedOperationException("xperimenti.HAXPUtils_getDefaultLSFCmd");
  }

  public static String delete_ExpStrategyIter(long handle) {
    throw new UnsupportedOperationException("xperimenti.delete_ExpStrategyIter");
  }

  public static String ExpStrategyIter_next(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategyIter_next");
  }

  public static String ExpStrategyIter_hasNext(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStrategyIter_hasNext");
  }

  public static String delete_ExpStatSpecIter(long handle) {
    throw new UnsupportedOperationException("xperimenti.delete_ExpStatSpecIter");
  }

  public static String ExpStatSpecIter_hasNext(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatSpecIter_hasNext");
  }

  public static String ExpStatSpecIter_next(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatSpecIter_next");
  }

  public static String delete_ExpStatIter(long handle) {
    throw new UnsupportedOperationException("xperimenti.delete_ExpStatIter");
  }

  public static String ExpStatIter_next(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatIter_next");
  }

  public static String ExpStatIter_hasNext(long handle) {
    throw new UnsupportedOperationException("xperimenti.ExpStatIter_hasNext");
  }
}
