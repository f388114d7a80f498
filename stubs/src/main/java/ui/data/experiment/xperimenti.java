/*
 * Answers the xperimenti functions from DbObject records. Each per-object function looks up the
 * record behind its handle under the named type and reads a key named after the query, with any
 * arguments folded in by DbObject.key. Module-wide queries read the shared STATE record instead.
 * The iterator functions step a record's iterator and turn each item into a handle through
 * DeviceData.handleOf, and the delete functions free the handle. ExpStrategy_copyStrategy copies
 * every value of the other strategy except "name", and replaces each of its lists with the other's
 * contents.
 */
package ui.data.experiment;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the xperimenti module.
 */
public class xperimenti {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("xperimenti");

  private xperimenti() {
  }


  public static String ExpStrategy_getName(long self) {
    return DbObject.at(self, "ExpStrategy").getString("name");
  }

  public static long ExpStrategy_getFlow(long self) {
    return DbObject.at(self, "ExpStrategy").getLong("flow");
  }

  public static boolean ExpStrategy_isEnabled(long self) {
    return DbObject.at(self, "ExpStrategy").getBoolean("enabled");
  }

  public static int ExpStrategy_stepCount(long self) {
    return DbObject.at(self, "ExpStrategy").getInt("stepCount");
  }

  public static long ExpStrategy_createFlowStepOptionsIter(long self) {
    return DbObject.at(self, "ExpStrategy").createIterator("flowStepOptions");
  }

  public static boolean ExpStrategy_isUserDefined(long self) {
    return DbObject.at(self, "ExpStrategy").getBoolean("userDefined");
  }

  public static String ExpStrategy_getDescription(long self) {
    return DbObject.at(self, "ExpStrategy").getString("description");
  }

  public static void ExpStrategy_setDescription(long self, String name) {
    DeviceData.set(DbObject.at(self, "ExpStrategy"), "description", name);
  }

  public static void delete_FlowStepOptsIter(long self) {
    DbObject.free(self);
  }

  public static long FlowStepOptsIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "FlowStepOptsIter").next());
  }

  public static boolean FlowStepOptsIter_hasNext(long self) {
    return DbObject.at(self, "FlowStepOptsIter").hasNext();
  }

  public static int get_ExpTypes_ST_UNKNOWN() {
    return DbObject.constant("ExpTypes_ST_UNKNOWN");
  }

  public static int get_ExpTypes_ST_LONG() {
    return DbObject.constant("ExpTypes_ST_LONG");
  }

  public static int get_ExpTypes_ST_DOUBLE() {
    return DbObject.constant("ExpTypes_ST_DOUBLE");
  }

  public static int get_ExpTypes_ST_STRING() {
    return DbObject.constant("ExpTypes_ST_STRING");
  }

  public static int get_ExpTypes_ST_DTSTAMP() {
    return DbObject.constant("ExpTypes_ST_DTSTAMP");
  }

  public static int get_ExpTypes_ST_TIME() {
    return DbObject.constant("ExpTypes_ST_TIME");
  }

  public static String ExpStatSpec_getName(long self) {
    return DbObject.at(self, "ExpStatSpec").getString("name");
  }

  public static String ExpStatSpec_getDescription(long self) {
    return DbObject.at(self, "ExpStatSpec").getString("description");
  }

  public static int ExpStatSpec_getStatType(long self) {
    return DbObject.at(self, "ExpStatSpec").getInt("statType");
  }

  public static int ExpStatSpec_getDigits(long self) {
    return DbObject.at(self, "ExpStatSpec").getInt("digits");
  }

  public static long ExpStat_getStatSpec(long self) {
    return DbObject.at(self, "ExpStat").getLong("statSpec");
  }

  public static boolean ExpStat_isAvailable(long self) {
    return DbObject.at(self, "ExpStat").getBoolean("available");
  }

  public static boolean ExpStat_isNA(long self) {
    return DbObject.at(self, "ExpStat").getBoolean("na");
  }

  public static boolean ExpStat_isError(long self) {
    return DbObject.at(self, "ExpStat").getBoolean("error");
  }

  public static long ExpStat_getLongVal(long self) {
    return DbObject.at(self, "ExpStat").getLong("longVal");
  }

  public static double ExpStat_getDoubleVal(long self) {
    return DbObject.at(self, "ExpStat").getDouble("doubleVal");
  }

  public static String ExpStat_getStringVal(long self, String name) {
    return DbObject.at(self, "ExpStat").getString(DbObject.key("stringVal", name));
  }

  public static long ExpStat_getDTStampVal(long self) {
    return DbObject.at(self, "ExpStat").getLong("dtStampVal");
  }

  /** The time of a statistic, in seconds. */
  public static long ExpStat_getTimeVal(long self) {
    return DbObject.at(self, "ExpStat").getLong("timeVal");
  }

  public static long new_ExpRunVector() {
    DbObject object = DbObject.create("ExpRunVector");
    return object.handle();
  }

  public static void delete_ExpRunVector(long self) {
    DbObject.free(self);
  }

  public static long ExpRunVector_createIter(long self) {
    return DbObject.at(self, "ExpRunVector").createIterator("items");
  }

  public static String HAXPUtils_getDefaultMHJobCmd() {
    return STATE.getString("HAXPUtils_getDefaultMHJobCmd");
  }

  public static String HAXPUtils_getDefaultLSFCmd(String name) {
    return STATE.getString(DbObject.key("HAXPUtils_getDefaultLSFCmd", name));
  }

  public static void delete_ExpStrategyIter(long self) {
    DbObject.free(self);
  }

  public static long ExpStrategyIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "ExpStrategyIter").next());
  }

  public static boolean ExpStrategyIter_hasNext(long self) {
    return DbObject.at(self, "ExpStrategyIter").hasNext();
  }

  public static void delete_ExpStatSpecIter(long self) {
    DbObject.free(self);
  }

  public static boolean ExpStatSpecIter_hasNext(long self) {
    return DbObject.at(self, "ExpStatSpecIter").hasNext();
  }

  public static long ExpStatSpecIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "ExpStatSpecIter").next());
  }

  public static void delete_ExpStatIter(long self) {
    DbObject.free(self);
  }

  public static long ExpStatIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "ExpStatIter").next());
  }

  public static boolean ExpStatIter_hasNext(long self) {
    return DbObject.at(self, "ExpStatIter").hasNext();
  }

  /** Makes the strategy a copy of the other: its values and lists (its name aside). */
  public static void ExpStrategy_copyStrategy(long self, long handle2) {
    DbObject strategy = DbObject.at(self, "ExpStrategy");
    DbObject other = DbObject.at(handle2, "ExpStrategy");
    for (String key : other.keys()) {
      if (!key.equals("name")) {
        strategy.set(key, other.get(key));
      }
    }
    for (String list : other.listNames()) {
      strategy.list(list).clear();
      strategy.list(list).addAll(other.list(list));
    }
  }

  public static boolean ExpStrategy_differsFrom(long self, long handle2) {
    return DbObject.at(self, "ExpStrategy").getBoolean(DbObject.key("differsFrom", handle2));
  }

  public static void delete_ExpRunStepIter(long self) {
    DbObject.free(self);
  }

  public static long ExpRunStepIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "ExpRunStepIter").next());
  }

  public static boolean ExpRunStepIter_hasNext(long self) {
    return DbObject.at(self, "ExpRunStepIter").hasNext();
  }

  public static void ExpRunVector_push_back(long self, long handle2) {
    DeviceData.add(DbObject.at(self, "ExpRunVector"), "items", handle2);
  }

  public static boolean HAXPUtils_getHostname(long self, long handle2) {
    return DbObject.at(self, "HAXPUtils").getBoolean(DbObject.key("hostname", handle2));
  }

  public static int HAXPUtils_testHosts(long self, String name, long handle2, long handle3, long handle4) {
    return DbObject.at(self, "HAXPUtils").getInt(DbObject.key("testHosts", name, handle2, handle3, handle4));
  }

  public static boolean HAXPUtils_canOpenRunResults(long self, boolean flag) {
    return DbObject.at(self, "HAXPUtils").getBoolean(DbObject.key("canOpenRunResults", flag));
  }

  public static long HAXPUtils_getBitgenRunStep(long self) {
    return DbObject.at(self, "HAXPUtils").getLong("bitgenRunStep");
  }

  public static long HAXPUtils_getBitgenFlowStep(long self) {
    return DbObject.at(self, "HAXPUtils").getLong("bitgenFlowStep");
  }

  public static long HAXPUtils_getWriteDeviceImageFlowStep(long self) {
    return DbObject.at(self, "HAXPUtils").getLong("writeDeviceImageFlowStep");
  }

  public static long HAXPUtils_getPostRoutePhysOptDcpRunStep(long self) {
    return DbObject.at(self, "HAXPUtils").getLong("postRoutePhysOptDcpRunStep");
  }

  public static long HAXPUtils_getPostRoutePhysOptDcpFlowStep(long self) {
    return DbObject.at(self, "HAXPUtils").getLong("postRoutePhysOptDcpFlowStep");
  }

  public static boolean HAXPUtils_validateLSF(String name1, long handle, String name2) {
    return STATE.getBoolean(DbObject.key("HAXPUtils_validateLSF", name1, handle, name2));
  }
}
