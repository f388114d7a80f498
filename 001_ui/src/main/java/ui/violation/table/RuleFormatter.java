/*
 * Static helpers that turn rule-check messages (rule specs, violations, affirmations, scalars,
 * resources and references) into labels, icons, link text and column-visibility decisions for a
 * violation table. Node icons come from a fixed handler list built once at class load and searched
 * in order by findChecker, whose severity is then mapped to an icon. Message arguments are
 * resolved by pairing getIndex and fromKey with argumentValue. Session results are read from a
 * file path or stream through SessionResult.parseFrom. Every method is static and the handler list
 * is the only shared state.
 */
package ui.violation.table;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;

import ui.data.prefs.DataObject;
import ui.icons.IconSet;
import ui.sdx.rulecheck.pb.RuleService;
import ui.sdx.rulecheck.pb.RuleService.Affirmation;
import ui.sdx.rulecheck.pb.RuleService.Arg;
import ui.sdx.rulecheck.pb.RuleService.Link;
import ui.sdx.rulecheck.pb.RuleService.Links;
import ui.sdx.rulecheck.pb.RuleService.MsgInst;
import ui.sdx.rulecheck.pb.RuleService.RefList;
import ui.sdx.rulecheck.pb.RuleService.Reference;
import ui.sdx.rulecheck.pb.RuleService.Resource;
import ui.sdx.rulecheck.pb.RuleService.Resource.Scheme;
import ui.sdx.rulecheck.pb.RuleService.RuleSpec;
import ui.sdx.rulecheck.pb.RuleService.Scalar;
import ui.sdx.rulecheck.pb.RuleService.SessionResult;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.sort.ComparatorBase;

/**
 * Utility class for formatting rule data for display.
 */
public class RuleFormatter {
  /**
   * Built once during class initialization; the order set by createChecks matters because
   * findChecker returns the first handler that accepts an object.
   */
  private static List<RuleInfo> checks = createChecks();

  private static final String[] profileNames = {"Profile", "Profiling"};

  /**
   * Exact, case-sensitive match against the two fixed names, so "profile" returns false.
   */
  public static boolean isProfileName(String name) {
    for (String item : profileNames) {
      if (item.equals(name))
        return true;
    }
    return false;
  }
  
  /**
   * Strips the prefix, renames advisory and lowercases, e.g. SEV_CRITICAL_WARNING gives
   * "critical_warning" and SEV_ADVISORY gives "info".
   */
  private static String severityLabel(Violation.Severity severity) {
    return severity.name().replace("SEV_", "").replace("ADVISORY", "INFO").toLowerCase();
  }
    
  /**
   * Picks the severity with the smaller enum number; on a tie the second argument is returned.
   */
  public static Violation.Severity minSeverity(Violation.Severity thisOne, Violation.Severity other) {
    return (thisOne.getNumber() < other.getNumber()) ? thisOne : other;
  }

  /**
   * Advisory pluralizes to the capitalized "Infos" while the singular stays lowercase, e.g. 1
   * gives "1 info" and 3 gives "3 Infos"; other severities append "s", e.g. SEV_ERROR with 2 gives
   * "2 errors".
   */
  public static String formatSeverityCount(Violation.Severity severity, int count) {
    String label = severityLabel(severity);
    if (severity == Violation.Severity.SEV_ADVISORY)
      return StringUtils2.formatNumber(count) + " " + ((count == 1) ? label : "Infos");
    else
      return StringUtils2.formatNumber(count) + " " + label + ((count == 1) ? "" : "s");
  }
  
  public static String formatMetCount(int count) {
    String label = "Met";
    return StringUtils2.formatNumber(count) + " " + label;
  }
  
  /**
   * Fatal and error share one icon pair; folder nodes get the open group variant of each severity,
   * and any severity not listed, such as SEV_UNKNOWN, gets EMPTY_BUFFER whether or not the node is
   * a folder.
   */
  public static IconSet severityIconType(DataObject obj, Violation.Severity severity) {
    IconSet iconType;
    switch (severity) {
    case SEV_FATAL:
    case SEV_ERROR:
      iconType = isFolderNode(obj) ? IconSet.PROGRAM_GROUP_ERROR_OPEN : IconSet.ERROR;
      break;
    case SEV_CRITICAL_WARNING:
      iconType = isFolderNode(obj) ? IconSet.PROGRAM_GROUP_CRITICAL_WARNING_OPEN : IconSet.CRITICAL_WARNING;
      break;
    case SEV_WARNING:
      iconType = isFolderNode(obj) ? IconSet.PROGRAM_GROUP_WARNING_OPEN : IconSet.WARNING;
      break;
    case SEV_ADVISORY:
      iconType = isFolderNode(obj) ? IconSet.OPENED_FOLDER : IconSet.INFORMATION;
      break;
    default:
      iconType = IconSet.EMPTY_BUFFER;
    }
    return iconType;
  }

  public static IconSet folderOrCheckmarkType(DataObject obj) {
    IconSet iconType = isFolderNode(obj) ? IconSet.OPENED_FOLDER : IconSet.CHECKMARK_GREEN;
    return iconType;
  }
  
  /**
   * Only name cells and category nodes count as folders, which decides between group icons and
   * leaf icons above.
   */
  public static boolean isFolderNode(DataObject obj) {
    return (obj instanceof NameCellItem || obj instanceof CategoryNode);
  }
  
  /**
   * Affirmations take their icon from their kind; everything else asks the first matching handler
   * for a severity, and when no handler matches the severity stays SEV_UNKNOWN, which maps to
   * EMPTY_BUFFER.
   */
  public static Icon nodeIcon(DataObject obj) {
    if (obj instanceof AffirmationItem) {
      return obj.getKind().getIconType().getIcon();
    } else {
      Violation.Severity severity = Violation.Severity.SEV_UNKNOWN;
      RuleInfo checker = RuleFormatter.findChecker(obj);
      if (checker != null) {
        severity = checker.getSeverity(obj);
      }
      IconSet iconType = severityIconType(obj, severity);
      return iconType.getIcon();
    }
  }

  public static String resourceLink(Resource uri) {
    if (!isWebResource(uri))
      return "";

    String link = uri.getScheme().name().toLowerCase() + "://";
    if (uri.hasPath())
      link = link + uri.getPath();
    if (uri.hasFragment())
      link = link + "#" + uri.getFragment();
    return link;
  }

  private static boolean isWebResource(Resource uri) {
    Scheme scheme = uri.getScheme();
    if (scheme.equals(RuleService.Resource.Scheme.HTTP)) {
      return true;
    } else if (scheme.equals(RuleService.Resource.Scheme.HTTPS)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Same assembly as resourceLink but without a scheme prefix, e.g. path "/a/b.txt" with fragment
   * "x" gives "/a/b.txt#x"; non-file resources give "".
   */
  public static String fileResourcePath(Resource uri) {
    if (!isFileResource(uri))
      return "";

    String path = "";
    if (uri.hasPath())
      path = path + uri.getPath();
    if (uri.hasFragment())
      path = path + "#" + uri.getFragment();
    return path;
  }

  public static boolean isFileResource(Resource uri) {
    Scheme scheme = uri.getScheme();
    if (scheme.equals(RuleService.Resource.Scheme.FILE)) {
      return true;
    } else {
      return false;
    }
  }

  public static String scalarToString(Scalar scalar) {
    // First check if it's a string
    if (scalar.hasStringVal()) {
      return scalar.getStringVal();
    }
    // Check if it's an address (value is a string)
    if (scalar.hasAddress()) {
      return scalar.getAddress();
    }

    // Numbers are only reached when neither a string nor an address is set; an int wins over a
    // double.
    String valueStr = "";

    if (scalar.hasIntVal()) {
      valueStr = Long.toString(scalar.getIntVal());
    } else if (scalar.hasDoubleVal()) {
      valueStr = Double.toString(scalar.getDoubleVal());
    }

    // Units are appended even when no number was set, so a scalar carrying only units "ns" yields
    // " ns" with a leading space; int 5 with units "ns" yields "5 ns".
    if (scalar.hasUnits()) {
      valueStr = valueStr + " " + scalar.getUnits();
    }

    return valueStr;
  }

  public static String joinCategories(Object obj) {
    // A null join result is normalized to an empty string.
    String categoryStr = StringUtils2.join(categoryList(obj), ", ");
    return (categoryStr != null) ? categoryStr : "";
  }
  
  public static List<String> categoryList(Object obj) {
    List<String> categories = new ArrayList<String>();
    Map<Integer, String> map = categoriesMap(obj);
    // Reads keys 0 through size minus 1 in order, so the map is expected to be keyed by
    // consecutive positions from 0; a map keyed {0, 2} yields the entry for 0 followed by null and
    // never reads key 2.
    for (int i = 0; i < map.size(); i++)
      categories.add(map.get(i));
    return categories;
  }
  
  /**
   * Objects of any other type get an empty map, so categoryList returns an empty list for them.
   */
  public static Map<Integer, String> categoriesMap(Object obj) {
    Map<Integer, String> categories = new HashMap<Integer, String>();
    if (obj instanceof RuleSpec) {
      categories = ((RuleSpec) obj).getCategoriesMap();
    } else if (obj instanceof Violation) {
      categories = ((Violation) obj).getCategoriesMap();
    } else if (obj instanceof Affirmation) {
      categories = ((Affirmation) obj).getCategoriesMap();
    }
    return categories;
  }

  public static String descriptionData(RuleSpec ruleSpec) {
    Resource uri = ruleSpec.getDescription();
    // Only an inline DATA-scheme description with data present yields text; URL or file
    // descriptions give "".
    if (uri != null && uri.getScheme().equals(RuleService.Resource.Scheme.DATA) && uri.hasData()) {
      return uri.getData();
    } else {
      return "";
    }
  }

  /**
   * Folds bound values into the tightest one for the operator: for ">" or ">=" the minimum is
   * kept, for "<" or "<=" the maximum, e.g. ints 5, 3, 8 give "3" for ">" and "8" for "<"; for "="
   * the first value of each kind is kept.
   */
  public static String reduceScalars(List<Scalar> scalars, String operator) {
    if (scalars.isEmpty()) {
      return "";
    }
    
    if (!(operator.equals(">") ||
        operator.equals(">=") ||
        operator.equals("<") ||
        operator.equals("<=") ||
        operator.equals("="))) {
      return "";
    }

    // Each value kind has its own seen flag so the first value seeds its accumulator instead of
    // comparing against the initial zero or empty string.
    boolean hasIntVal = false;
    long accumulatedIntVal = 0;

    boolean hasDbClassVal = false;
    double accumulatedDoubelVal = 0.0;

    boolean hasStringVal = false;
    String accumulatedStringVal = "";

    for (Scalar scalar : scalars) {
      if (scalar.hasIntVal()) {
        long currentIntVal = scalar.getIntVal();
        if (!hasIntVal) {
          accumulatedIntVal = currentIntVal;
        } else if (operator.equals(">") || operator.equals(">=")) {
          accumulatedIntVal = Long.min(accumulatedIntVal, currentIntVal);
        } else if (operator.equals("<") || operator.equals("<=")) {
          accumulatedIntVal = Long.max(accumulatedIntVal, currentIntVal);
        }
        hasIntVal = true;
      } else if (scalar.hasDoubleVal()) {
        double currentDoubleVal = scalar.getDoubleVal();
        if (!hasDbClassVal) {
          accumulatedDoubelVal = currentDoubleVal;
        } else if (operator.equals(">") || operator.equals(">=")) {
          accumulatedDoubelVal = Double.min(accumulatedDoubelVal, currentDoubleVal);
        } else if (operator.equals("<") || operator.equals("<=")) {
          accumulatedDoubelVal = Double.max(accumulatedDoubelVal, currentDoubleVal);
        }
        hasDbClassVal = true;
      } else if (scalar.hasStringVal()) {
        String currentStringVal = scalar.getStringVal();
        if (!hasStringVal) {
          accumulatedStringVal = currentStringVal;
        } else {
          // String bounds use the ordering of the StringUtils2 comparator rather than plain
          // String.compareTo.
          java.util.Comparator<Object> comparator = StringUtils2.getComparator();
          if (operator.equals(">") || operator.equals(">=")) {
            if (comparator.compare(currentStringVal, accumulatedStringVal) < 0) {
              accumulatedStringVal = currentStringVal;
            }
          } else if (operator.equals("<") || operator.equals("<=")) {
            if (comparator.compare(currentStringVal, accumulatedStringVal) > 0) {
              accumulatedStringVal = currentStringVal;
            }
          }
        }
        hasStringVal = true;
      }
    }

    // Kinds are not compared with each other; an int result wins over a double and a double over a
    // string, whatever order the scalars arrived in.
    if (hasIntVal) {
      return Long.toString(accumulatedIntVal);
    } else if (hasDbClassVal) {
      return Double.toString(accumulatedDoubelVal);
    } else if (hasStringVal) {
      return accumulatedStringVal;
    }

    return "";
  }
  
  public static Object argumentValue (MsgInst message, KeyPrefix keyPrefix, int index) {
    // Generic keys use the index as given while other prefixes are one-based, e.g. a non-generic
    // key with index 2 reads argument position 1.
    int valIndex = keyPrefix.equals(KeyPrefix.GENERIC) ? index : index - 1;
    RuleService.ArgList args = message.getArgs();
    // Returns null when the computed position is out of range, including a negative position from
    // a non-generic key with index 0.
    if (args == null || valIndex < 0 || !(args.getArgCount() >= (valIndex + 1)))
      return null;
    
    // The first populated field wins in the order uri, uris, ref, refs; an argument with none of
    // these gives null.
    Arg arg = args.getArg(valIndex);
    if (arg.hasUri()) {
      return arg.getUri();
    } else if (arg.hasUris()) {
      return arg.getUris();
    } else if (arg.hasRef()) {
      return arg.getRef();
    } else if (arg.hasRefs()) {
      return arg.getRefs();
    } else 
      return null;
  }
  
  public static MsgInst messageInstance (Object obj, ReportSection section) {
    // Stays null for sections other than details and resolution and for objects that are neither
    // violations nor affirmations.
    MsgInst msg = null;
    if (obj instanceof Violation) {
      Violation violation = (Violation) obj;
      if (section == ReportSection.DETAILS) {
        msg = violation.getDetails();
      } else if (section == ReportSection.RESOLUTION) {
        msg = violation.getResolution();
      }
    } else if (obj instanceof Affirmation) {
      Affirmation affirmation = (Affirmation) obj;
      if (section == ReportSection.DETAILS) {
        msg = affirmation.getDetails();
      } else if (section == ReportSection.RESOLUTION) {
        msg = affirmation.getResolution();
      }
    }
    return msg;
  }
  
  public static int getIndex (String key) {
    int index = -1;
    // Takes the first run of digits anywhere in the key, e.g. "arg12x3" gives 12; a key with no
    // digits, or a run too large for an int such as "9999999999", leaves the result at -1.
    Pattern pattern = Pattern.compile("\\d+");
    Matcher matcher = pattern.matcher(key);
    if (matcher.find()) {
      String numStr = matcher.group();
      try {
        index = Integer.parseInt(numStr);
      } catch (NumberFormatException e) {
        
      }
    }
    return index;
  }
  
  public static KeyPrefix fromKey (String key) {
    // Checks prefixes in enum declaration order, so when one prefix starts with another the
    // earlier constant wins.
    for (KeyPrefix kp : KeyPrefix.values()) {
      if (key.startsWith(kp.getKey()))
        return kp;
    }
    return KeyPrefix.UNKNOWN;
  }

  public static String referenceText(Object obj) {
    if (obj instanceof Link) {
      return ((Link) obj).getLinkText();
    } else if (obj instanceof Links) {
      Links links = (Links) obj;
      String joined = StringUtils2.join(links.getUriList(), ", ");
      return (joined != null) ? joined : "";
    } else if (obj instanceof Reference) {
      Reference reference = (Reference) obj;
      String text = reference.getName();
      if (reference.hasValue()) {
        text = RuleFormatter.scalarToString(reference.getValue());
      }
      int lineNumber = -1;
      if (reference.hasUrl()) {
        Resource uri = reference.getUrl();
        if (uri.hasPath()) {
          lineNumber = LinkActions.lineNumberOf(uri);
        }
      }
      if (lineNumber > 0) {
        text = text + ":" + lineNumber;
      }
      return text;
    } else if (obj instanceof RefList) {
      RefList refList = (RefList) obj;
      String joined = StringUtils2.join(refList.getRefList(), ", ");
      return (joined != null) ? joined : "";
    }
    // Any unrecognized object, including null, yields the literal "Unknown".
    return "Unknown";
  }

    private static SessionResult readSessionFile(String sessionFileName) {
        // A null or empty name, a missing or unreadable file, and any read or parse failure all
        // yield null rather than an exception.
        if (sessionFileName == null || sessionFileName.isEmpty()) {
            return null;
        }
        File sessionFile = new File(sessionFileName);
        if (!sessionFile.exists() || !sessionFile.canRead()) {
            return null;
        }
        FileInputStream is = null;

        try {
            is = new FileInputStream(sessionFileName);
            // parseSession already closes the stream through try-with-resources; closing a
            // FileInputStream again in the finally block has no further effect.
            SessionResult sessionResult = RuleFormatter.parseSession(is);
            return sessionResult;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
    }

    // *****************************************************************
    // Utility function for parsing the session
    // *****************************************************************
    public static SessionResult parseSession(InputStream is) {
        // The resource closes the caller's stream even when parsing fails; a malformed message
        // surfaces as an IOException and a null stream returns null.
        try (InputStream input = is) {
            if (input != null) {
                SessionResult sr = SessionResult.parseFrom(input);
                return sr;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
  
  public static SessionResult loadSession(String sessionFileName) {
    return readSessionFile(sessionFileName);
  }
  
  private static ArrayList<RuleInfo> createChecks() {
    // The order of this list is the search order used by findChecker.
    ArrayList<RuleInfo> getters = new ArrayList<RuleInfo>();
    getters.add(new ViolationFinder());
    getters.add(new CategoryAdapter());
    getters.add(new RuleSpecNodeFactory());
    getters.add(new ViolationAdapter());
    getters.add(new AffirmationItemModel());
    return getters;
  }
  
  /**
   * Returns the first handler whose handles accepts the object, or null when none does.
   */
  public static RuleInfo findChecker(Object obj) {
    for (RuleInfo check : checks) {
      if (check.handles(obj))
        return check;
    }
    return null;
  }
  
  public static boolean hasFieldData(ViolationColumn column, List<CheckResult> checkResults) {
    // The name column is always shown, without scanning any results.
    if (ViolationColumn.NAME.equals(column))
      return true;

    boolean ruleSpec = false;
    boolean thresholdValue = false;
    boolean actualValue = false;
    boolean categories = false;
    boolean resolution = false;
    boolean details = false;
    boolean impact = false;
    // Each flag turns on as soon as any rule spec, violation or affirmation in any result carries
    // that field; with no results every column handled by the switch below stays hidden.
    for (CheckResult checkResult : checkResults) {
      List<RuleSpec> ruleSpecs = checkResult.getRuleSpecs(true);
      for (RuleSpec item : ruleSpecs) {
        ruleSpec = true;
        
        if (item.hasExpects() || item.hasThresholdValue())
          thresholdValue = true;
        
        if (item.getCategoriesCount() > 0) {
          categories = true;
        }
        
        // An impact set to IMPACT_UNKNOWN counts the same as no impact.
        if (item.hasImpact() && item.getImpact() != (Violation.Impact.IMPACT_UNKNOWN)) {
          impact = true;
        }
      }

      List<Violation> violations = checkResult.getViolations(true);
      for (Violation item : violations) {
        if (item.getCategoriesCount() > 0) {
          categories = true;
        }
        
        if (item.hasExpects() || item.hasThresholdValue())
          thresholdValue = true;

        if (item.hasActualValue()) {
          actualValue = true;
        }

        if (item.hasDetails()) {
          details = true;
        }

        // Resolution is read from violations only; affirmations feed categories, thresholds,
        // actual values and details.
        if (item.hasResolution()) {
          resolution = true;
        }
        
        if (item.hasImpact() && item.getImpact() != (Violation.Impact.IMPACT_UNKNOWN)) {
          impact = true;
        }
      }

      List<Affirmation> affirmations = checkResult.getAffirmations(true);
      for (Affirmation item : affirmations) {
        if (item.getCategoriesCount() > 0) {
          categories = true;
        }
        
        if (item.hasExpects() || item.hasThresholdValue())
          thresholdValue = true;

        if (item.hasActualValue()) {
          actualValue = true;
        }

        if (item.hasDetails()) {
          details = true;
        }
      }
    }
    
    boolean ret = true;
    switch (column) {
      case THRESHOLD: 
        ret = thresholdValue;
        break;
      case ACTUAL:
        ret = actualValue;
        break;
      case DETAILS:
        ret = details;
        break;
      case RESOLUTION:
        ret = resolution;
        break;
      case RULE_SPEC:
        ret = ruleSpec;
        break;
      case CATEGORIES:
        ret = categories;
        break;
      case IMPACT:
        ret = impact;
        break;
      // Columns without a flag here are always shown.
      default:
        ret = true;
    }
    
    return ret;
  }

  public static String impactLabel (Violation.Impact impact) {
    String label;
    switch (impact) {
      case LOW:
        label = "Low";
        break;
      case MEDIUM:
        label = "Medium";
        break;
      case HIGH:
        label = "High";
        break;
      // Any impact other than low, medium or high, including IMPACT_UNKNOWN, gives an empty label.
      default:
        label = "";
    }
    return label;
  }

  public static File projectReportFile(GuidanceReport report) {
      return RuleFormatter.findHtmlReport(report.getPrimaryFile());
  }

  public static File findHtmlReport(File primaryFile){
    // Looks for an HTML file in a reports folder beside the primary file, falling back to the
    // primary file's own folder when that folder is absent.
    String baseName = FileUtils2.getBaseName(primaryFile);

    List<File> reportFiles = new ArrayList<File>();
    String reportsDirPath = FileUtils2.getDirectoryPath(primaryFile) + "/reports/";
    boolean reportsDirExists = FileUtils2.exists(reportsDirPath);
    if (!FileUtils2.exists(reportsDirPath)) {
      reportsDirPath = FileUtils2.getDirectoryPath(primaryFile);
    }

    // The last argument tells the lister whether the reports folder was found.
    FileUtils2.listFilesWithExtension(new File(reportsDirPath), reportFiles, "html", reportsDirExists);

    File reportLinkFile = null;
    if (CollectionUtils.isNotEmpty(reportFiles)) {
      // Base names are matched ignoring case and the first match in listing order wins; no match
      // returns null.
      for (File reportFile : reportFiles) {
        String reportBaseName = FileUtils2.getBaseName(reportFile);
        if (reportBaseName.equalsIgnoreCase(baseName)) {
          reportLinkFile = reportFile;
          break;
        }
      }
    }
    return reportLinkFile;
  }

  /**
   * Converts text to plain text and collapses blank lines.
   *
   * @param text the text to clean
   * @return cleaned text
   */
  static String cleanText(String text) {
    String clean = StringUtils2.toPlainText(text);
    // A single left-to-right pass replaces non-overlapping pairs, so three newlines become two and
    // four become two, not one; the next step then joins a line ending in ": " to the line after
    // it.
    clean = clean.replace("\n\n", "\n");
    clean = clean.replace(": \n", ": ");
    return clean;
  }

  /**
   * Determines if a reference type is one of the local reference kinds.
   *
   * @param type the reference type
   * @return true if it's a local reference, false otherwise
   */
  public static boolean isLocalRefType(RuleService.Reference.RefType type) {
    // Every reference type not listed here returns false.
    switch (type) {
      case KERNEL:
      case KERNEL_ARGUMENT:
      case KERNEL_PORT:
      case ARGUMENT:
      case COMPUTE_UNIT:
      case COMPUTE_UNIT_PORT:
      case MEMORY:
      case STREAM:
      case HOST:
        return true;
      default:
        return false;
    }
  }

  /**
   * Checks if all references in a RefList are local references.
   *
   * @param refList the RefList to check
   * @return true if all references are local, false if any are non-local
   */
  public static boolean allLocalRefs(RuleService.RefList refList) {
    // An empty reference list returns true because no reference can fail the check.
    for (RuleService.Reference ref : refList.getRefList()) {
      if (!isLocalRefType(ref.getType())) {
        return false;
      }
    }
    return true;
  }
}
