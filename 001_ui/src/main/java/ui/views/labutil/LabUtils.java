package ui.views.labutil;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ui.actions.DeviceActions;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.chipscope.DebugProbe;
import ui.data.common.PropertyKey;
import ui.data.common.AttrSpec;
import ui.data.common.collections.StringList;
import ui.data.design.ConstraintSet;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwProjectExtras;
import ui.data.labtools.lthwdatai;
import ui.data.labtools.ila.IlaDataFile;
import ui.data.labtools.sio.HwIbert;
import ui.data.labtools.sysmon.HwSysmon;
import ui.data.labtools.vio.HwVio;
import ui.data.labtools.vio.HwVioProbe;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.programming.RefreshDeviceDialog;
import ui.project.Project;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ProjectView;
import ui.views.property.DataAccess;
import ui.views.table.PropertyProvider;
import ui.views.tabs.ViewManager;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;

/**
 * ILA dialogs utilities
 */

public class LabUtils {


    /**
     * Separators of the GuiInfo 'k1=v1,k2=v2' format. Keys must not contain '=' and neither keys
     * nor values may contain ',', or parsing splits them differently.
     */
    public static final String COMMA        = ",";
    public static final String EQUALS_SIGN  = "=";

   // common ILA attribs
    public static String EXP_SUFFIX               = "_exp";

    public static String PROBE                    = "Probe";                    
    public static String NAME_ATTR                = "name";
    public static String CORE                     = "core";
    public static String KEY                      = "key";
    public static String OPTION_IS_HIDDEN         = "OptionIsHidden";
    
    public static String PROPERTIES               = "Properties";
    public static String PROPERTY                 = "Property";
    public static String OBJECTS                  = "Objects";
    public static String OBJECT                   = "Object";
    public static String TYPE                     = "type";
    
    public static String SYSMON_TABLE             = "SysMon_table";
    public static String SYSMON_PLOT              = "SysMon_plot";
    // Sensor table
    public static String SYSMON_SENSOR            = "SysMon_sensor";
    public static String SYSMON_NAME              = "SysMon_name";
    // Sensor plot
    public static String SYSMON_SENSOR_COLOR      = "SysMon_sensor_color";
    public static String SYSMON_PLOT_REFRESH_RATE = "SysMon_plot_refresh_rate"; 
    public static String SYSMON_PLOT_TRACK_TIME   = "SysMon_plot_track_time";

    //TABLE: specific
    private static final String SAMPLE_PREFIX = "sample"; 
    // RADIX : specific
    public static final String RADIX_PREFIX = "radix -";
    
    
    /**
     * Unsigned int value validation
     * 
     * @param nBitsWidth - signal's width in bits
     * @param nVal - value to validate
     * @param bEven - true if the value must also be even
     * @return - true if 0<= nVal < 2^nBits
     */
    public static boolean isValueInRange(int nBitsWidth, int nVal, boolean bEven) {
        
        // Example: nBitsWidth 4 gives 16, so 0..15 pass (0, 2, ..., 14 when bEven). From width 31
        // up the cast clamps to Integer.MAX_VALUE, so every non-negative int below it passes.
        int nMaxValue = (int)Math.pow(2.0, nBitsWidth);
        
        if (bEven) {
        //If trigger is EVEN and value not even - don't add it on demand
            if (nVal < 0 || nVal % 2 != 0 || nVal >= nMaxValue) {
                return false;
            }
        } else if(nVal < 0 || nVal >= nMaxValue) {
            return false;
        }
        return true;
    }

   
    /**
     * Verifies the e.g. EXP field value
     *  
     * @param nMaxPow
     * @param sampleDepth
     * @param expValue - exponent to check
     * @return true if 2^expValue is in range [0..power of 2 not above nMaxPow/sampleDepth]
     */
    public static boolean isPowerOfTwoWithin(int nMaxPow, int sampleDepth, int expValue) {

        // Example: nMaxPow 1024, sampleDepth 3 gives 1024/3 = 341, rounded down to 256. expValue 8
        // (256) passes and 9 (512) fails.
        int nDefMu = (int)Math.pow(2.0, expValue);
        // Integer division; sampleDepth must not be zero or this throws ArithmeticException.
        int nMaxMu = roundUpToPowerOfTwo(nMaxPow/sampleDepth);
        
        if (nDefMu < 0 || nDefMu > nMaxMu) {
            return false;
        }
      
        return true;
    }
    
    
    /**
     * @param prj project
     * @param dev - device object
     * @return directory path of the device in project tree
     */
    public static String getProjectDir(Project2 prj, HwDevice dev) {

        HwProjectExtras extras = prj.getHwExtras();
        // Without hardware extras the current directory "." is used.
        if (extras != null) {
            return extras.getDeviceDir(dev);
        } else {
            return "."; 
        }
    }
    
    /**
     * @param p project
     * @return directory root in which *.nky directory exist (server configuration)
     */
    public static String getConfigRoot(Project2 p) {

        // A null project or missing hardware extras yields ".".
        if (p == null)
            return ".";
        
        HwProjectExtras extras = p.getHwExtras();
        if (extras != null) {
            return extras.getConfigRoot();
        } else {
            return "."; 
        }
    }

    /**
     * @param p project
     * @return directory root in which *.nky directory exist (server tmp directory)
     */
    public static String getDataRoot(Project2 p) {

        if (p == null)
            return ".";
        
        HwProjectExtras extras = p.getHwExtras();
        if (extras != null) {
            return extras.getDataRoot();
        } else {
            return "."; 
        }
    }

    
    /**
     * @param p project
     * @param sPath - path to resolve
     * @return path resolved by the project's hardware extras
     */
    public static String resolvePath(Project2 p, String sPath) {
        
        // Without a project or hardware extras the result is ".", not sPath.
        if (p == null)
            return ".";
        
        HwProjectExtras extras = p.getHwExtras();
        if (extras != null) {
            return extras.resolvePath(sPath);
        } else {
            return ".";
        }
    }

    
    /**
     * @param prj project
     * @param ibert - device object
     * @return file path for XML entry file of IBERT device in project tree
     */
    public static String getXmlFilePath(Project2 prj, HwIbert ibert) {
         return getProjectDir(prj, ibert.getDevice()) + "/" + ibert.getName() + ".xml";
    }

    /**
     * @param n - value
     * @return n if it is a power of 2, otherwise the largest power of 2 below n
     */
    public static int roundUpToPowerOfTwo(int n) {
        
        // With assertions disabled, n of zero or below returns 0 (2^-1 cast to int).
        assert(n > 0);
        
        // Despite the name, this returns the largest power of two not above n: 100 gives 64, 64
        // gives 64. At x = 31 the cast clamps to Integer.MAX_VALUE, which is at least n, so the
        // loop always returns by then.
        for (int x = 0; x < 100; x++) {
            int nQ = (int)Math.pow(2.0, x);
            if (nQ == n) {
                return nQ;
            } else if (nQ > n) {
                return (int)Math.pow(2.0, x-1);
            }
        }
        return 1;
    }
    
    /**
     * @return true if is empty project
     */
    public static boolean isEmptyProject(final Project2 prj) {
        
        // Lab tools always count as an empty project.
        if (AppEnvironment.isLabtools()) {
            return true;
        }
        
        String sDefaultProjectName = new String("New Project");
        
        // Exact, case-sensitive match on the default name.
        if (!prj.getName().equals(sDefaultProjectName)) {
            return false;
        }

        // Any constraint file in any set makes the project non-empty.
        for (Iterator<ConstraintSet> i = prj.getDesignMgr().getConstraintSets().iterator(); i.hasNext();) {
            if (!i.next().getFiles().isEmpty()) {
                return false;
            }
        }
        
        String sDummyProject = new String("Dummy");
        // Every design must be named "Dummy" or be a program-debug design.
        for (Project p : prj.getDesigns()) {
            if (!p.getName().equals(sDummyProject) && !p.isProgramDebug()) {
                return false;
            }
        }
        return true;
    }
    
    
    /**
     * @param sFileName - file name
     * @return true if sFileName has .nky suffix and file exists otherwise (resource, network location etc.) - false
     */
    public static boolean isExistingNkyFile(String sFileName) {
        
        boolean bResult = false; 
        
        // The suffix test is case-sensitive, and the file must exist locally.
        if (StringUtils2.isValid(sFileName) && sFileName.endsWith(".nky")) {
            try {         
                File fileDefault = new File(sFileName);
                bResult = fileDefault.exists();
            } catch (Exception e) {
                bResult = false;
            }
        }
        
        return bResult;
    }

    
    /**
     * @param sValue - input string
     * @param nWidth - size to pad string to
     * @return padded with zero digits left value of sValue
     */
    public static String padLeftWithZeros(String sValue, int nWidth) {
        
        // Example: "1F" with nWidth 4 gives "001F". Null or invalid input is returned unchanged.
        if (StringUtils2.isValid(sValue)) {
            String sPadding = new String("");
            // When sValue is already nWidth or longer the count is zero or below, so nothing is
            // added and nothing is cut.
            int nPadWidth = nWidth - sValue.length();
            String sDigit = "0";
            for (int i=nPadWidth; i>0; i--) {
                sPadding += sDigit;
            }
            return sPadding + sValue;
        } else {
            return sValue;
        }
    }

    
    /**
     * Open Hardware Dashboard view
     * 
     * @param v - project 
     */
    public static void openHardwareDashboard(final ProjectView v) {
        final ui.frmwork.ActionHandler a = 
                            v.getAction(CommandId.OPEN_HARDWARE_DASHBOARD);
        // The dashboard opens only when the action exists and can run now. Otherwise nothing
        // happens.
        if (a != null && a.canRunNow()) {
            a.runWithHandling();
        }
    }
    
    /**
     * Test sHex1 and sHex2 hex values 
     * @param sHex1
     * @param sHex2
     * @return true if both are valid hex values and equal
     */
    public static boolean isSameHexValue(String sHex1, String sHex2) {

        int nHex1 = -1;
        int nHex2 = -1;
        
        if (StringUtils2.isValid(sHex1) && StringUtils2.isValid(sHex2)) { 
            try {
                // Hex case and leading zeros do not matter ("00ff" equals "FF"). Values above
                // 7FFFFFFF, such as "FFFFFFFF", fail to parse and report false.
                nHex1 = Integer.parseInt(sHex1, 16);
                nHex2 = Integer.parseInt(sHex2, 16);
           } catch (NumberFormatException NFEx) {
               return false;
           }
            return nHex1 == nHex2;
        }
        return false;
    }


    
    
    public static ArrayList<Pair<String,String>> parseKeyValuePairs(final String sGuiInfo) {
        
        ArrayList<Pair<String,String>> pairs = new ArrayList<Pair<String,String>>();
                
        // Input shorter than 5 chars yields no pairs, so a lone 3-char "k=v" is dropped. sGuiInfo
        // must not be null.
        if (sGuiInfo.length() < 5) {
            return pairs;
        }
        
        int nToken = 0;
        // A leading ",=" entry is skipped before tokenizing.
        if (sGuiInfo.startsWith(COMMA + EQUALS_SIGN)) {
            nToken = 2;
        } // skip leading empty entry
           
        // StringTokenizer skips empty tokens, so doubled or trailing commas add no pairs.
        StringTokenizer st = new StringTokenizer(sGuiInfo.substring(nToken, sGuiInfo.length()), COMMA);
       
        while (st.hasMoreTokens()) {
            String sPair = st.nextToken();
 
            // Splits at the first '=', so the value may contain '=' and the key may be empty.
            // Tokens without '=' are ignored.
            int sign = sPair.indexOf(EQUALS_SIGN);
            if (sign < 0) continue;
            
            String key = sPair.substring(0, sign);
            String value = sPair.substring(sign + 1, sPair.length());
            
            // Duplicate keys are kept in input order.
            pairs.add(new Pair<String,String>(key, value));
        }
  
        return pairs;
    }
    
    /**
     * Map pairs to GuiInfo String
     * @return pairs joined as 'k1=v1,k2=v2'
     */
    public static String serializePairs(ArrayList<Pair<String,String>> pairs) {

        StringBuilder sb = new StringBuilder();
        Iterator<Pair<String,String>> i = pairs.iterator();
        while (i.hasNext()) {
            Pair<String,String> p = i.next();
            sb.append(p.getFirst()).append(EQUALS_SIGN);
            sb.append(p.getSecond()).append(COMMA);
        }
        
        String s = sb.toString();
        // Example: [(a,1),(b,2)] gives "a=1,b=2". An empty list gives "".
        if (s.endsWith(COMMA)) {
            s = s.substring(0, s.length()-1);
        }
                          
        return s;
    }

    /**
     * @param provider object property provider
     * @param hd lab device
     * @param dobj node object
     * @return Key-Value pairs parsed from device node GuiInfo entries 
     * 
     * NOTE: Only format 'k1=v1,k2=v2,...,' is expected and supported
     * 
     */
    public static ArrayList<Pair<String,String>> loadGuiInfoPairs(final PropertyProvider provider, 
                                                                  final HwDevice hd, 
                                                                  final DataObject dobj) {
        
        ArrayList<Pair<String,String>> pairs = new ArrayList<Pair<String,String>>();
        
        String sCls = "";
        // Device nodes need no class. Other nodes without a CLASS property are skipped.
        if ((dobj instanceof HwDevice) == false) {
            sCls = getClassName(provider, dobj);
            if (sCls.isEmpty()) {
                return pairs; // ignore nodes without a class
            }
        }

        final StringList slOut = new StringList(); 
        // For a device node, class and object name are passed as empty strings, addressing the
        // device-level GuiInfo.
        boolean bGuiInfo = lthwdatai.getGuiInfo(hd.getName(),
                                                 sCls,
                                                 (dobj instanceof HwDevice) ? 
                                                 "" : dobj.getName(), 
                                                 slOut.getHandle());
        
        if (bGuiInfo && slOut.size() > 0) {
            // Only the first returned string is parsed.
            pairs = parseKeyValuePairs(slOut.getFirst());
        }
        
        return pairs;
    }
    
    /**
     * Reset GuiInfo of specified dobj
     * 
     * @param provider object property provider
     * @param hd lab device
     * @param dobj node object
     */
    public static void resetGuiInfo(final PropertyProvider provider, 
                                    final HwDevice hd, 
                                    final DataObject dobj) {
        
        // The class lookup runs even for a device node, so a device without a CLASS property is
        // left untouched.
        final String scls = getClassName(provider, dobj);
        if (scls.isEmpty()) {
            return; // ignore nodes without a class
        }
       
        lthwdatai.setGuiInfo(hd.getName(), 
                (dobj instanceof HwDevice) ? "" : scls, 
                (dobj instanceof HwDevice) ? "" : dobj.getName(), 
                "");  // Remove GuiInfo content
    }
    
    /**
     * Remove (key, value) pair from GuiInfo of dobj list
     * @param provider
     * @param sKey
     * @param hd
     * @param dobj
     */
    public static void removeGuiInfoPair(final PropertyProvider provider, 
                                         final String sKey, 
                                         final HwDevice hd,
                                         final DataObject dobj) {
        
        final String scls = getClassName(provider, dobj);
        if (scls.isEmpty()) {
            return; // ignore nodes without a class
        }
        
        ArrayList<Pair<String,String>> pairs = new ArrayList<Pair<String,String>>();
    
        int nPos = -1;
        int nKeyPos = 0;
                 
        // Load, modify, store: the whole GuiInfo string is rewritten from the current pairs.
        pairs = loadGuiInfoPairs(provider, hd, dobj);
        Iterator<Pair<String,String>> i = pairs.iterator();
        while (i.hasNext()) {
            Pair<String,String> p = i.next();
            // Only the first pair with this key is removed. Later duplicates stay.
            if (p.getFirst().equals(sKey)) {
                nPos = nKeyPos;
                break;
            }
            ++nKeyPos;
        }
        if (nPos != -1) {
            pairs.remove(nPos);
        }
        
        // Written back even when the key was absent.
        lthwdatai.setGuiInfo(hd.getName(),
                (dobj instanceof HwDevice) ? "" : scls, 
                (dobj instanceof HwDevice) ? "" : dobj.getName(), 
                serializePairs(pairs));
    }
    
    
    /**
     * Put a (property, value) pair into GuiInfo 
     * @param sKey
     * @param sValue
     * @param provider - object property provider
     * @param hd - device domain
     * @param dobj - data object to store gui info
     */
    public static void putGuiInfoPair(final PropertyProvider provider, 
                                      final String sKey,
                                      final String sValue, 
                                      final HwDevice hd,
                                      final DataObject dobj) {
        
        final String scls = getClassName(provider, dobj);
        if (scls.isEmpty()) {
            return; // ignore nodes without a class
        }
        
        ArrayList<Pair<String,String>> pairs = new ArrayList<Pair<String,String>>();
        
        int nPos = -1;
        int nKeyPos = 0;
        pairs = loadGuiInfoPairs(provider, hd, dobj);
        
        Iterator<Pair<String,String>> i = pairs.iterator();
        while (i.hasNext()) {
            Pair<String,String> p = i.next();
            if (p.getFirst().equals(sKey)) {
                nPos = nKeyPos;
                // An unchanged value causes no write.
                if (p.getSecond().equals(sValue)) {
                    return; // the same value
                }
                break;
            }
            ++nKeyPos;
        }

        // A new key is appended at the end. An existing key is replaced in place, keeping the pair
        // order.
        if (nPos == -1) {
            pairs.add(new Pair<String,String>(sKey, sValue));
        } else {
            pairs.set(nPos, new Pair<String,String>(sKey,sValue));
        }
        
        lthwdatai.setGuiInfo(hd.getName(),
                (dobj instanceof HwDevice) ? "" : scls, 
                (dobj instanceof HwDevice) ? "" : dobj.getName(), 
                serializePairs(pairs));
    }
    
    /**
     * @return class name of specified node, or empty string
     */
    private static String getClassName(final PropertyProvider provider, final DataObject dobj) {

        Object sClass = null;
        // Only PropertyKey nodes with an entry can have a class.
        if (dobj instanceof PropertyKey) {
            if (((PropertyKey)dobj).getEntry() != null) {
                sClass = provider.getProperty(dobj, "CLASS");
            }  
        }
        
        // Never null; "" means no class.
        return (sClass != null) ? sClass.toString() : "";
    }
    
    /**
     * Select object together with its dependent probes
     * @param dobj
     */
    public static void selectWithDependents(final ProjectView v, final DataObject dobj) {
       
        // Selection changes are ignored while the probes view is updating or an action is
        // adjusting.
        if (v.getProbesView().isUpdating() || ActionHandler.isAdjusting()) {
            return;
        }
        
        // Only ILA, VIO and SysMon nodes are handled. Other types leave the selection as it is.
        final CellSelection cs = v.getSelection();
        
        ArrayList<DataObject> lstDependent = new ArrayList<DataObject>();
        lstDependent.add(dobj);
          
        // The new selection is the ILA plus the currently selected hardware debug probes that
        // belong to it. All other selected objects are dropped.
        if (dobj instanceof HwIla) {
           Iterator<DataObject> vals = cs.getSelected().iterator();
           while (vals.hasNext()) {
                DataObject dobjParent = vals.next();
                // If the core is already selected, the selection is kept as it is.
                if (dobj.equals(dobjParent)) {
                    return;  // already selected - do nothing
                } else if (dobjParent instanceof DebugProbe) {
                    if (((DebugProbe)dobjParent).isHwProbe()) {
                        if (dobj.equals(HwDevices.getIla((DebugProbe)dobjParent))) {
                            lstDependent.add(dobjParent);
                        }
                    }
                }
           }
           // Replaces the whole selection.
           cs.setSelection(lstDependent.iterator(), v); 

        } else if (dobj instanceof HwVio) {
            Iterator<DataObject> vals = cs.getSelected().iterator();
            
            while (vals.hasNext()) { 
                DataObject dobjParent = vals.next();
                if (dobj.equals(dobjParent)) {
                    return;  // already selected - do nothing
                } else if (dobjParent instanceof HwVioProbe) {
                    if (dobj.equals(HwDevices.getVio((HwVioProbe)dobjParent))) {
                        lstDependent.add(dobjParent);
                    }
                }
            }
            cs.setSelection(lstDependent.iterator(), v);
            
        } else if (dobj instanceof HwSysmon) {
            // A SysMon is selected alone, with no dependents.
            DataObject dobjRoot = dobj;

            Iterator<DataObject> vals = cs.getSelected().iterator();
            while (vals.hasNext()) {
                DataObject dobjParent = vals.next();
                if (dobjParent.equals(dobjRoot)) {
                    return; // Ignore double selection
                } 
            }
            cs.setSelection(lstDependent.iterator(),v);
        }
    }
    
    
    /**
     * Show device-specific settings 
     * 
     * @param dev - device node to show properties for
     */
    public static void showDeviceSettingsDialog(final Component c, 
                                                final ProjectView v,
                                                final HwDevice dev) {

        // select node
        v.getSelection().select(dev, c);
        
        RefreshDeviceDialog d = new RefreshDeviceDialog(v, dev);
        d.showDialog();
       
        if (d.isOK()) {
            // The probes path is updated only when the dialog changed it. The refresh runs on
            // every OK.
            if (!d.getProbesPath().equals(dev.getProbesPath())) {
                DeviceActions.setProbesPath(dev, 
                    d.getProbesPath());
            }
            // Check for update
            v.getAction(CommandId.REFRESH_DEVICE).runWithHandling();
        }
    }
    
    /**
     * Return first line of specified CSV file
     * 
     *  @param sPath - file name to load csv from
     */
    public static String readFirstLine(final String sPath) throws IOException {
        String sCsv = null;
        
        // Returns null for an empty path, a non-CSV extension, a missing or unreadable file, or an
        // empty file.
        if (StringUtils2.isEmpty(sPath) || 
                !ProjectFileView.isCsvExt(FileUtils2.getExtension(sPath))) {
            return sCsv; 
        }
               
        File f = new File(sPath);
        
        if (f.exists() && FileUtils2.isReadableFile(f)) {
              BufferedReader reader = null;
              try {
                  reader = new BufferedReader(new FileReader(f));
                  // The finally block closes the reader even when readLine throws.
                  return reader.readLine();
              } finally {
                  if (reader != null) {
                      reader.close();
                  }
              }    
        }
                
        return sCsv;
    }
    
   /**
    * Filter Table file
    * 
    * @param s - prefix to test
    * @return true if s matches Table ILA file names format
    * 
    * NOTE: only case-insensitive compare supported 
    */
    public static boolean isSampleName(final String s) {
        if (StringUtils2.isEmpty(s)) {
            return false;
        }
        
        // Leading blanks and case are ignored: "  Sample_01" matches.
        String ss = new StringBuilder().
                append(s.trim().toLowerCase()).toString();
        
        return ss.startsWith(SAMPLE_PREFIX);
        
    }
    
   /**
    * Filter RADIX 
    * 
    * @param s - prefix to test
    * @return true if s matches radix data files names format
    * 
    * NOTE: only case-insensitive compare supported 
    */
    public static boolean isRadixName(final String s) {

        if (StringUtils2.isEmpty(s)) {
            return false;
        }
        
        String ss = new StringBuilder().
                append(s.trim().toLowerCase()).
                toString();
        
        // The prefix includes the space and hyphen: "Radix - Hex" matches, "radix-hex" does not.
        return ss.startsWith(RADIX_PREFIX);
    }
    
    /**
     * Open specified CSV file
     * 
     * @param sPath - full path to ILA CSV file
     * @return ila data interface, or null
     */
    public static IlaDataFile openDataFile(final String sPath) 
                                    throws IOException {
        IlaDataFile data  = null;
        
        if (StringUtils2.isEmpty(sPath)) {
            return null;
        }
        
        String sExt = FileUtils2.getExtension(sPath);
        
        // CSV files are read directly. ILA archives are read through their first CSV entry.
        if (ProjectFileView.isCsvExt(sExt)) {
            File f = new File(sPath);
            if (f.exists() && FileUtils2.isReadableFile(f)) {
                data = new IlaDataFile(sPath);
            }
        } else if (ProjectFileView.isIlaOnlyExt(sExt)) {
            ZipFile zf = null;
            // Only the exact lowercase extension "ila" is opened as an archive.
            if (StringUtils2.isValid(sExt) && sExt.compareTo("ila")==0) {
                File f = new File(sPath); 
                // A missing file makes the ZipFile constructor throw IOException to the caller.
                zf = new ZipFile(f);
                try {
                    if (f.exists()) {
                        Enumeration<? extends ZipEntry> entries = zf.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry ze = entries.nextElement();
                            // Entries are scanned in archive order, and only the first one ending in
                            // ".csv" is used.
                            if (ze.getName().endsWith(".csv")) {
                                InputStream is = zf.getInputStream(ze);
                                data = new IlaDataFile(is, sPath);
                                break;
                            }
                        }
                    }
                } finally {
                    // The data reads its entry from zf, so zf stays open when it was made.
                    if (data == null) {
                        zf.close();
                    }
                }
            }
        }
        
        // Null when the extension is not handled, the CSV file is missing or unreadable, or the
        // archive has no CSV entry.
        return data;
    }

    /**
     * Open specified stream
     * 
     * @param is - stream to read data from
     * @return ila data interface, or null
     */
    public static IlaDataFile openDataStream(final InputStream is, final String sFileName) {
        IlaDataFile data = null;
        
        // Null name or stream yields null and no data object.
        if (StringUtils2.isEmpty(sFileName) || is == null) {
            return null;
        }
        
        data = new IlaDataFile(is, sFileName);
        
        return data;
    }
    
    /**
     * @param nRadix - base (2=bin, 8=oct, 16=hex)
     * @param sValue - unsigned int value
     * @param nWidth - input width in bits
     * @return (-A) 2s complement value for input, or null on error
     */
    public static BigInteger parseTwosComplement(int nRadix, String sValue, int nWidth) {
        
        // Only radix 2, 8 and 16 are accepted. Anything else yields null.
        if (StringUtils2.isEmpty(sValue) || 
                (nRadix != 2 && nRadix !=8 && nRadix != 16)) {
            return null;
        }
       
        BigInteger bigResult = null;

        try {
            // The input is read as unsigned. Bad digits throw NumberFormatException and give null.
            bigResult = new BigInteger(sValue, nRadix);
            
            BigInteger bigZero = new BigInteger("0", nRadix);
            // The sign bit tested is bit index nWidth (zero-based), so values are nWidth+1 bits
            // wide.
            BigInteger bigGetSign = bigZero.flipBit(nWidth);  // value with only the sign bit set
            // Example: radix 16, "1F", nWidth 4. 31 has bit 4 set; flipping it gives 15, 16 - 15 =
            // 1, negated to -1. "10" gives -16, and "F" stays 15.
            if (bigResult.testBit(nWidth)) {
                bigResult = bigResult.flipBit(nWidth);
                bigResult = bigGetSign.subtract(bigResult);  // flip remaining n-1 bits
                bigResult = bigResult.negate();
            }
        } catch (Exception ex) {
            // A negative nWidth makes flipBit throw ArithmeticException and also gives null.
            bigResult = null;
        } catch (Throwable t) {
            // keep the value parsed so far
        }
        
        return bigResult;
    }
    
    /**
     * Nearest half-up rounding for fl
     * 
     * @param fl - floating point value
     * @param nScale - scale to round value to
     * @return rounded to nScale floating point value for fl, 0.0 on error
     */
    public static double roundToScale(Float fl, int nScale) {
        // A null fl, NaN or infinity makes the conversion throw, and 0.0 is returned.
        double dblResult = 0.0;

        try {
            // BigDecimal takes the exact binary value of the float, so 2.675f (2.67499995...)
            // rounds to 2.67 at scale 2.
            BigDecimal bigResult = new BigDecimal(fl);
            // HALF_UP rounds ties away from zero: -0.125 gives -0.13 at scale 2. A negative nScale
            // rounds left of the point: 1234.5 at -2 gives 1200.0.
            bigResult = bigResult.setScale(nScale, RoundingMode.HALF_UP); 
            dblResult = bigResult.doubleValue();
        } catch (Exception e) {
        }
        
        return dblResult;
    }


    /**
     * Returns dblDefault for unparsable text. A null sValue throws NullPointerException, which is
     * not caught.
     */
    public static double parseDoubleOrDefault(String sValue, double dblDefault) {
        
        double dblResult = dblDefault;
        
        try {
            dblResult = Double.parseDouble(sValue);
        } catch (NumberFormatException NEx) {
            // ignore
        }
        
        return dblResult;
    }

    /**
     *  Lab Tools plot colors
     *  
     * @return Lab Tools plot colors
     */
    public static Color[] getPlotColors() {
        // The array size must match the number of colors assigned below. A new array is built on
        // each call.
        Color[] c = new Color[27];
        int i = 0;
        
        c[i++] = new Color(255, 128, 0);     
        c[i++] = new Color(0, 0, 255);     
        c[i++] = new Color(255, 0, 0);   
        c[i++] = new Color(255, 255, 0);   
        c[i++] = new Color(0, 255, 255);   
        c[i++] = new Color(255, 0, 255);  
        c[i++] = new Color(102, 102, 102); 
        c[i++] = new Color(0, 128, 255);   
        c[i++] = new Color(127, 0, 255);  
        c[i++] = new Color(0, 255, 128);   
        c[i++] = new Color(128, 128, 255);
        c[i++] = new Color(102, 0, 0);     
        c[i++] = new Color(0, 102, 0);    
        c[i++] = new Color(128, 255, 0);   
        c[i++] = new Color(0, 0, 102);    
        c[i++] = new Color(204, 0, 204);  
        c[i++] = new Color(0, 102, 51);   
        c[i++] = new Color(102, 51, 0);  
        c[i++] = new Color(51, 0, 102);    
        c[i++] = new Color(255, 0, 127);  
        c[i++] = new Color(0, 102, 102);  
        c[i++] = new Color(204, 255, 204);
        c[i++] = new Color(255, 204, 204);
        c[i++] = new Color(204, 255, 255);
        c[i++] = new Color(153, 0, 0);    
        c[i++] = new Color(0, 0, 153);    
        c[i++] = new Color(0, 153, 0);
        
        return c;
    }

    /**
     * @param n
     * @return time division step value for n (1 for unknown values)
     */
    public static int getTimeDivisionStep(int n) {
        
        // Only 50, 100 and 500 have a step. Example: 100 gives 5, and 200 gives 1.
        switch(n) {
            case 50: {
                return 2;
            } 
            case 100: {
                return 5;
            }  
            case 500: {
                return 10;
            }
            default: {
                return  1;
            }
        }
    }


    /**
     * @param v project view
     * @param ila ILA core model
     * @return - true if CONTROL.WINDOW_COUNT is read-only
     */
    public static boolean isWindowCountReadOnly(ProjectView v, HwIla ila) {
        
        boolean bResult = false;
        
        // Null inputs report not read-only.
        if (v==null || ila==null) {
            return bResult;
        }
        DataAccess dataAccess = new DataAccess(v.getDataContext());
        
        if (dataAccess != null) {
            try {
                AttrSpec attrSpec = dataAccess.getAttrManager()
                        .getAttrSpec(ila, "CONTROL.WINDOW_COUNT");
                // A missing attribute spec, or any failure reading it, counts as editable.
                bResult = (attrSpec == null) ? false : attrSpec.isReadOnly();
            } catch (Exception e) {
                // no access
            }
        }
        return bResult;
    }

    /**
     *  Print zip entry header and footer to console, reading the entry through
     * 
     * @param ze - zip file
     */
    public static void dumpZipEntry(ZipEntry ze, InputStream is) throws IOException {
        
        BufferedReader bees = new BufferedReader(new InputStreamReader(is));
        
        try {
            System.out.println("************************   File <" + ze.getName() + ">   **********************");
            int nLine = 0;
            String sVectorLine = "";
            // Lines are read and discarded so the entry is consumed. Only header and footer are
            // printed.
            while ((sVectorLine = bees.readLine()) != null) {
               // read to the end of the entry
            } 
            System.out.println("------------------------------------------ End of File ---------------------------------------");
        } finally {
            // Closes the caller's stream is, not just the reader wrapper.
            if (is != null) {
                FileUtils2.closeQuietly(is);
            }
        }
    }

    
    /**
     * Expand sub-dialog
     * 
     * @param sPath - tree entry 
     * @param bExpand - true for to expand
     */
    public static void applyExpandedState(final ProjectView v, 
                                          final String sPath, 
                                          boolean bExpand) {
        
        if (StringUtils2.isValid(sPath)) {
            // With no project or hardware extras the path resolves to ".", which is then looked up
            // as a panel.
            String sEntry = resolvePath(v.getProject(), sPath);
            if (StringUtils2.isValid(sEntry) && v != null) {
                CollapsiblePanel view = null;
                ViewManager fn = v.getViewManager();
                if (fn != null) {
                    view = fn.findPanel(sEntry);
                    if (view != null) {
                        view.setExpanded(bExpand);
                    }
                }    
            }
        }  
    }

}
