/*
 * Answers each native call from DbObject records looked up by handle. Getters read stored fields,
 * and the create…Iter calls open iterators over named lists. Count, find, enable and waiver
 * queries append a key to the record's "requests" list before returning the stored value. The
 * VioReportWriter write calls only append such a key and write no file, and the delete_ calls free
 * the handle.
 */
package ui.data.drc;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module rulechecki. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class rulechecki {

  private static final DbObject MODULE = DbObject.create("rulechecki");

  public static long DRCMgr_createVioResultsIter(long self) {
    return DbObject.at(self, "DRCMgr").createIterator("vioResults");
  }

  public static long DRCMgr_createVioSpecIter(long self) {
    return DbObject.at(self, "DRCMgr").createIterator("vioSpec");
  }

  public static void DRCMgr_deleteResult(long self, long result) {
    DbObject.at(self, "DRCMgr").list("result").remove((Object) result);
  }

  public static void DRCMgr_deleteResultForFloorplan(long self, long design) {
    DbObject.at(self, "DRCMgr").list("resultForFloorplan").remove((Object) design);
  }

  public static void DRCMgr_deleteResultForProject(long self, int number) {
    DbObject.at(self, "DRCMgr").list("resultForProject").remove((Object) number);
  }

  public static long DRCMgr_findResultEx(long self, long handle2, long design, String name, boolean timingResult) {
    DbObject object = DbObject.at(self, "DRCMgr");
    object.list("requests").add(DbObject.key("findResultEx", handle2, design, name, timingResult));
    return object.memberHandle(DbObject.key("findResultEx", handle2, design, name, timingResult));
  }

  public static long DRCMgr_getCategories(long self, long categories, boolean flag) {
    return DbObject.at(self, "DRCMgr").memberHandle(DbObject.key("categories", categories, flag));
  }

  public static long DRCMgr_getGlobal() {
    return MODULE.member("DRCMgr").memberHandle("global");
  }

  public static long DRCMgr_getRelevantVioSpecsForRuleDeck(long self, long dbContext, String ruleDeckName, long vioSpecs, boolean flag) {
    return DbObject.at(self, "DRCMgr").memberHandle(DbObject.key("relevantVioSpecsForRuleDeck", dbContext, ruleDeckName, vioSpecs, flag));
  }

  public static long DRCMgr_getVioSpec(long self, String name) {
    return DbObject.at(self, "DRCMgr").memberHandle(DbObject.key("vioSpec", name));
  }

  public static boolean ElemGroupIter_hasNext(long self) {
    return DbObject.at(self, "ElemGroupIter").hasNext();
  }

  public static long ElemGroupIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "ElemGroupIter").next());
  }

  public static long ElemGroup_createIter(long self) {
    return DbObject.at(self, "ElemGroup").createIterator("items");
  }

  public static int ElemGroup_size(long self) {
    return DbObject.at(self, "ElemGroup").list("items").size();
  }

  public static boolean ElemIter_hasNext(long self) {
    return DbObject.at(self, "ElemIter").hasNext();
  }

  public static long ElemIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "ElemIter").next());
  }

  public static boolean RuleDeckIter_hasNext(long self) {
    return DbObject.at(self, "RuleDeckIter").hasNext();
  }

  public static long RuleDeckIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "RuleDeckIter").next());
  }

  public static long RuleDeckVector_createIter(long self) {
    return DbObject.at(self, "RuleDeckVector").createIterator("items");
  }

  public static void RuleDeckVector_push_back(long self, long ruleDeck) {
    DbObject.at(self, "RuleDeckVector").list("items").add(ruleDeck);
  }

  public static int RuleDeckVector_size(long self) {
    return DbObject.at(self, "RuleDeckVector").list("items").size();
  }

  public static String RuleDeck_getName(long self) {
    return DbObject.at(self, "RuleDeck").getString("name");
  }

  public static boolean RuleDeck_isFactoryRuleDeck(long self) {
    return DbObject.at(self, "RuleDeck").getBoolean("factoryRuleDeck");
  }

  public static boolean VioIter_hasNext(long self) {
    return DbObject.at(self, "VioIter").hasNext();
  }

  public static long VioIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "VioIter").next());
  }

  /** The caption of a severity code (Fatal, Error, Critical Warning, Warning, Advisory; "" for another). */
  public static String VioLimit_getSeverityAsStr(int severityCode) {
    String[][] captions = {{"VioLimit_SEV_FATAL", "Fatal"}, {"VioLimit_SEV_ERROR", "Error"},
        {"VioLimit_SEV_CRITICAL_WARNING", "Critical Warning"}, {"VioLimit_SEV_WARNING", "Warning"},
        {"VioLimit_SEV_ADVISORY", "Advisory"}};
    for (String[] caption : captions) {
      if (DbObject.constant(caption[0]) == severityCode) {
        return caption[1];
      }
    }
    return "";
  }

  public static void VioReportWriter_write__SWIG_0(long self, String fileName, long results) {
    DbObject.at(self, "VioReportWriter").list("requests").add(DbObject.key("write__SWIG_0", fileName, results));
  }

  public static void VioReportWriter_write__SWIG_1(long self, String fileName, long results, String header) {
    DbObject.at(self, "VioReportWriter").list("requests").add(DbObject.key("write__SWIG_1", fileName, results, header));
  }

  public static boolean VioResultsIter_hasNext(long self) {
    return DbObject.at(self, "VioResultsIter").hasNext();
  }

  public static long VioResultsIter_next(long self) {
    return DbObject.asLong(DbObject.at(self, "VioResultsIter").next());
  }

  public static void VioResults_addClockRegionLimit(long self, long clkRegion) {
    DbObject.at(self, "VioResults").list("clockRegionLimit").add(clkRegion);
  }

  public static void VioResults_addPBlockLimit(long self, long pblock) {
    DbObject.at(self, "VioResults").list("PBlockLimit").add(pblock);
  }

  public static void VioResults_addPackageBankLimit(long self, long pkgBank) {
    DbObject.at(self, "VioResults").list("packageBankLimit").add(pkgBank);
  }

  public static long VioResults_createPBlockLimitIter(long self) {
    return DbObject.at(self, "VioResults").createIterator("PBlockLimit");
  }

  public static long VioResults_createRCVioIter(long self) {
    return DbObject.at(self, "VioResults").createIterator("RCVio");
  }

  public static boolean VioResults_enableVio(long self, long vioSpec) {
    DbObject object = DbObject.at(self, "VioResults");
    object.list("requests").add(DbObject.key("enableVio", vioSpec));
    return object.getBoolean(DbObject.key("enableVio", vioSpec));
  }

  public static String VioResults_getCmdLine(long self) {
    return DbObject.at(self, "VioResults").getString("cmdLine");
  }

  public static long VioResults_getDBContext(long self) {
    return DbObject.at(self, "VioResults").memberHandle("DBContext");
  }

  public static boolean VioResults_getIsProtobuf(long self) {
    return DbObject.at(self, "VioResults").getBoolean("isProtobuf");
  }

  public static boolean VioResults_getIsWaived(long self) {
    return DbObject.at(self, "VioResults").getBoolean("isWaived");
  }

  public static int VioResults_getMaxLimit(long self) {
    return DbObject.at(self, "VioResults").getInt("maxLimit");
  }

  public static String VioResults_getName(long self) {
    return DbObject.at(self, "VioResults").getString("name");
  }

  public static int VioResults_pblockLimitCount(long self) {
    DbObject object = DbObject.at(self, "VioResults");
    object.list("requests").add(DbObject.key("pblockLimitCount"));
    return object.getInt("pblockLimitCount");
  }

  public static int VioResults_rcVioCount(long self) {
    DbObject object = DbObject.at(self, "VioResults");
    object.list("requests").add(DbObject.key("rcVioCount"));
    return object.getInt("rcVioCount");
  }

  public static void VioResults_setMaxLimit(long self, int limit) {
    DbObject.at(self, "VioResults").set("maxLimit", limit);
  }

  public static void VioResults_setVioLimit(long self, long vioSpec, int limit) {
    DbObject.at(self, "VioResults").set(DbObject.key("vioLimit", vioSpec), limit);
  }

  public static void VioResults_shutDown(long self) {
    DbObject.at(self, "VioResults").set("shutDown", true);
  }

  public static boolean VioResults_vioIsWaived(long self, long vio) {
    DbObject object = DbObject.at(self, "VioResults");
    object.list("requests").add(DbObject.key("vioIsWaived", vio));
    return object.getBoolean(DbObject.key("vioIsWaived", vio));
  }

  public static int Vio_belGroupCount(long self) {
    DbObject object = DbObject.at(self, "Vio");
    object.list("requests").add(DbObject.key("belGroupCount"));
    return object.getInt("belGroupCount");
  }

  public static long Vio_createBelGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("belGroup");
  }

  public static long Vio_createCRGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("CRGroup");
  }

  public static long Vio_createClockGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("clockGroup");
  }

  public static long Vio_createElemGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("elemGroup");
  }

  public static long Vio_createPBankGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("PBankGroup");
  }

  public static long Vio_createPipGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("pipGroup");
  }

  public static long Vio_createRelatedVioIter(long self) {
    return DbObject.at(self, "Vio").createIterator("relatedVio");
  }

  public static long Vio_createSiteGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("siteGroup");
  }

  public static long Vio_createStringIter(long self) {
    return DbObject.at(self, "Vio").createIterator("string");
  }

  public static long Vio_createTileGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("tileGroup");
  }

  public static long Vio_createWireGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("wireGroup");
  }

  public static int Vio_elemGroupCount(long self) {
    DbObject object = DbObject.at(self, "Vio");
    object.list("requests").add(DbObject.key("elemGroupCount"));
    return object.getInt("elemGroupCount");
  }

  public static int Vio_getId(long self) {
    return DbObject.at(self, "Vio").getInt("id");
  }

  public static int Vio_getSeverity(long self) {
    return DbObject.at(self, "Vio").getInt("severity");
  }

  public static String Vio_getStaleDescription(long self) {
    return DbObject.at(self, "Vio").getString("staleDescription");
  }

  public static long Vio_getSummaryCR(long self) {
    return DbObject.at(self, "Vio").memberHandle("summaryCR");
  }

  public static long Vio_getSummaryPBlock(long self) {
    return DbObject.at(self, "Vio").memberHandle("summaryPBlock");
  }

  public static long Vio_getVioSpec(long self) {
    return DbObject.at(self, "Vio").memberHandle("vioSpec");
  }

  public static boolean Vio_isStale(long self) {
    return DbObject.at(self, "Vio").getBoolean("stale");
  }

  public static int Vio_relatedVioCount(long self) {
    DbObject object = DbObject.at(self, "Vio");
    object.list("requests").add(DbObject.key("relatedVioCount"));
    return object.getInt("relatedVioCount");
  }

  public static int Vio_siteGroupCount(long self) {
    DbObject object = DbObject.at(self, "Vio");
    object.list("requests").add(DbObject.key("siteGroupCount"));
    return object.getInt("siteGroupCount");
  }

  public static int Vio_stringCount(long self) {
    DbObject object = DbObject.at(self, "Vio");
    object.list("requests").add(DbObject.key("stringCount"));
    return object.getInt("stringCount");
  }

  public static void delete_ElemGroup(long handle) {
    DbObject.free(handle);
  }

  public static void delete_ElemGroupIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_ElemIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RuleDeckIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_RuleDeckVector(long handle) {
    DbObject.free(handle);
  }

  public static void delete_VioIter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_VioReportWriter(long handle) {
    DbObject.free(handle);
  }

  public static void delete_VioResults(long handle) {
    DbObject.free(handle);
  }

  public static void delete_VioResultsIter(long handle) {
    DbObject.free(handle);
  }

  public static int get_VioLimit_SEV_ADVISORY() {
    return DbObject.constant("VioLimit_SEV_ADVISORY");
  }

  public static int get_VioLimit_SEV_CRITICAL_WARNING() {
    return DbObject.constant("VioLimit_SEV_CRITICAL_WARNING");
  }

  public static int get_VioLimit_SEV_ERROR() {
    return DbObject.constant("VioLimit_SEV_ERROR");
  }

  public static int get_VioLimit_SEV_FATAL() {
    return DbObject.constant("VioLimit_SEV_FATAL");
  }

  public static int get_VioLimit_SEV_UNKNOWN() {
    return DbObject.constant("VioLimit_SEV_UNKNOWN");
  }

  public static int get_VioLimit_SEV_WARNING() {
    return DbObject.constant("VioLimit_SEV_WARNING");
  }

  public static long new_RuleDeckVector() {
    DbObject created = DbObject.create("RuleDeckVector");
    return created.handle();
  }

  public static long new_VioReportWriter() {
    DbObject created = DbObject.create("VioReportWriter");
    return created.handle();
  }

  public static long new_VioResults(String name, long dbContext) {
    DbObject created = DbObject.create("VioResults");
    created.set("name", name);
    created.set("dbContext", dbContext);
    return created.handle();
  }

  /** Whether the violation results are of the design: the design that they were made for. */
  public static boolean VioResults_belongsToFloorplan(long self, long design) {
    return DbObject.at(self, "VioResults").getLong("design") == design;
  }

  /** Fills the rule deck vector with the manager's rule decks (its list "ruleDecks"). */
  public static void DRCMgr_getRuleDecks(long self, long ruleDeckVector) {
    DbObject.at(ruleDeckVector, "RuleDeckVector").list("items").addAll(DbObject.at(self, "DRCMgr").list("ruleDecks"));
  }

  /** The template of the messages of a rule's violations ("" until it is set). */
  public static String VioSpec_getMessageTemplate(long self) {
    return DbObject.at(self, "VioSpec").getString("messageTemplate");
  }

  /** The most items listed of each group of a violation's message; 0 for the program's limit. */
  public static int Vio_getMaxListed(long self) {
    return DbObject.at(self, "Vio").getInt("maxListed");
  }

  public static long Vio_createCrossGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("crossGroup");
  }

  public static long Vio_createPinBlockGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("pinBlockGroup");
  }

  public static long Vio_createTrackGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("trackGroup");
  }

  public static long Vio_createPortGroupIter(long self) {
    return DbObject.at(self, "Vio").createIterator("portGroup");
  }
}
