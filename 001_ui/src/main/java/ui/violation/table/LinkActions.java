package ui.violation.table;

import java.awt.Component;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import ui.core.device.items.ComputeUnitPortItem;
import ui.core.device.items.KernelArgItem;
import ui.core.device.items.KernelPortItem;
import ui.profile.nodes.PortNode;
import ui.core.device.items.MemoryItem;
import ui.core.device.items.StreamItem;
import ui.analysis.hardware.nodes.UnitSummary;
import ui.analyzer.app.AppContext;
import ui.reports.hls.HlsSynthesisReport;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.profile.summary.ReportUtils;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.RunSummarySelectable;
import ui.data.prefs.AppContext2;
import ui.data.prefs.DataObject;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.KernelKey;
import ui.data.device.ProfileData2;
import ui.data.device.info.StreamConnection;
import ui.data.device.info.StreamEndpoint;
import ui.sdx.rulecheck.pb.RuleService;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.alertpopup.AttachedPopup;

/**
 * Defines actions for opening links for selected violations and guidance entries.
 */
public class LinkActions {

    /** Content type for HTML. */
    private static final String HTML_MEDIA_TYPE = "text/html";

    /** Fragment specifying a line number in a file. */
    private static final String LINE_NUMBER = "line=";

    /** Execution name designating HLS tool. */
    private static final String HLS_TOOL_NAME = "vitis_hls";

    /**
     * Opens a link corresponding to the view item clicked by the user.
     * @param parent the component that owns the link (a table or a rule view)
     * @param linkPt point where link was clicked
     * @param value the value that holds the link
     * @param section specifies the section of the data that is linked
     * @param item violation item that is being displayed
     */
    static void openLink(Component parent, Point linkPt, Object value, ReportSection section, ViolationItem item) {
        // The resource is resolved once up front because both the local-reference branches and the
        // final fallback depend on whether the value carries a URL.
        RuleService.Resource resource = findResource(value);

        // Rule spec links take priority over every other kind, whatever the value holds.
        if (section.equals(ReportSection.RULE_SPEC)) {
            showRuleSpecDescription(parent, linkPt, value);
        } else if (value instanceof RuleService.Reference && resource == null &&
                  RuleFormatter.isLocalRefType(((RuleService.Reference) value).getType())) {
            // A reference is handled locally only when it has no URL and its type is a local one;
            // a reference with a URL falls through to openResource.
            openReference(parent, (RuleService.Reference) value, item);
        } else if (value instanceof RuleService.RefList && resource == null &&
                   RuleFormatter.allLocalRefs((RuleService.RefList) value)) {
            // Every reference in the list is opened in turn, so each one publishes its own
            // selection and may navigate to a report.
            for (RuleService.Reference ref : ((RuleService.RefList) value).getRefList()) {
               openReference(parent, ref, item);
           }
        } else {
            // Handles links, link lists and references that carry a URL; a null resource makes
            // this a no-op.
            openResource(parent, linkPt, resource, section, item);
        }
    }

    /**
     * Open reference in Profile Summary report.
     * @param reference the reference to open
     * @param item violation item that is being displayed
     */
    public static void openReference(Component component, RuleService.Reference reference, ViolationItem item) {
        // The report is null when the component is neither a ViolationTable nor a GuidanceTable2;
        // the target is still published, but no report navigation follows.
        ReportBase report = findReport(component);

        // The referenced entity is selected before navigation, so observers on the data bus see
        // the selection first.
        openReferenceTarget(report, component, reference, item);
        // A reference with a value goes to the Profile Summary; without one, the system diagram of
        // the same report is shown instead.
        if (reference.hasValue() && report != null) {
            openProfileSummary(item, report);
        } else if (report != null) {
            ReportUtils.openSystemDiagram(report);
        }
    }

    /**
     * Show html popup with full description of rulespec.
     * @param parent the component that owns the link
     * @param linkPt point where link was clicked
     * @param nameValue the object the rulespec describes
     */
    public static void showRuleSpecDescription(Component parent, Point linkPt, Object nameValue) {
        if (nameValue instanceof RuleService.RuleSpec) {
            RuleService.RuleSpec ruleSpec = (RuleService.RuleSpec) nameValue;
            RuleService.Resource resource = ruleSpec.getDescription();
            // Only an inline data resource with content can be shown in the popup; any other
            // description scheme is silently ignored.
            if (resource != null && resource.getScheme().equals(RuleService.Resource.Scheme.DATA) && resource.hasData()) {
                showHtmlPopup(parent, linkPt, ruleSpec.getKey(), resource.getData());
            }
        }
    }

    /**
     * Gets a resource descriptor from an object and opens the corresponding resource.
     * @param parent the component owning the link
     * @param linkPt location of link on the parent
     * @param resource the resource descriptor
     * @param section type of view (entry details, resolution)
     * @param item violation item associated with the item displayed
     */
    private static void openResource(Component parent, Point linkPt, RuleService.Resource resource,
                                                ReportSection section, ViolationItem item) {
        if (resource == null) {
            return;
        }

        // Any section other than DETAILS, including RULE_SPEC, is titled "Resolution".
        String title = (section == ReportSection.DETAILS) ? "Details" : "Resolution";

        switch (resource.getScheme()) {
            case HTTP   :
            case HTTPS  : openWebLink(resource); break;
            case FILE   : openFile(parent, resource); break;
            case DATA   :
                String type = resource.getMediaType();
                // Inline data without a media type cannot be rendered, so nothing is shown.
                if (type == null) return;
                // Only HTML inline data is displayed; other media types are dropped.
                if (type.equals(HTML_MEDIA_TYPE)) {
                    showHtmlPopup(parent, linkPt, title, resource.getData());
                }
                break;
            // EXEC resources are only acted on when the executable name is the HLS tool.
            case EXEC   : openHlsProject(parent, resource, item); break;
            default     : break;
        }
    }

    /**
     * Returns a resource descriptor from an object.
     * @param obj an object
     * @return resource, null if object does not hold a resource
     */
    private static RuleService.Resource findResource(Object obj) {
        if (obj instanceof RuleService.Link) {
            RuleService.Link link = (RuleService.Link) obj;
            // A Links or RefList only uses its first entry; later entries never affect the
            // resolved resource.
            return link.hasUrl() ? link.getUrl() : null;
        } else if (obj instanceof RuleService.Links) {
            RuleService.Links links = (RuleService.Links) obj;
            if (links.getUriCount() == 0) return null;
            RuleService.Link link = links.getUri(0);
            return link.hasUrl() ? link.getUrl() : null;
        } else if (obj instanceof RuleService.Reference) {
            RuleService.Reference ref = (RuleService.Reference) obj;
            return ref.hasUrl() ? ref.getUrl() : null;
        } else if (obj instanceof RuleService.RefList) {
            RuleService.RefList refs = (RuleService.RefList) obj;
            if (refs.getRefCount() == 0) return null;
            RuleService.Reference ref = refs.getRef(0);
            return ref.hasUrl() ? ref.getUrl() : null;
        } else if (obj instanceof CellValue) {
            // Cell wrappers are unwrapped recursively, so a CellValue holding another CellValue
            // still resolves.
            return findResource(((CellValue)obj).getObject());
        }

        return null;
    }

    /**
     * Returns true if value has a valid link.
     * @param value the cell value
     */
    public static boolean hasLinkTarget(CellValue value) {
        return findResource(value) != null;
    }

    /**
     * Opens file link.
     * @param parent the component owning the link
     * @param resource the resource to open
     */
    private static void openFile(Component parent, RuleService.Resource resource) {
        if (!resource.hasPath()) {
            return;
       }

        String filePath = resource.getPath();
        // The line number is 0 when the fragment is missing or is not "line=<integer>".
        int lineNumber = lineNumberOf(resource);

        if (filePath != null) {
            File file = new File(filePath);
            // A declared path that does not exist is matched by file name only against the table's
            // known sources; the first existing file with that name is used.
            if (!file.exists() && !isArchive(parent)) {
               // attempt to map source from declared location to directories where we know sources can be found
               for (File srcFile : findSourceFiles(parent)) {
                   if (srcFile.getName().equals(file.getName()) && srcFile.exists()) {
                        file = srcFile;
                        break;
                   }
               }
            }

            // Archived summaries are read through the table's stream and copied into an export
            // directory, because the source is not on disk as a plain file.
            if (isArchive(parent)) {
                File exportDir = AppContext.getReportCacheDir(file);
                if (!exportDir.exists()) {
                    // mkdir creates only the last level, so this relies on the parent of the
                    // export directory already existing.
                    exportDir.mkdir();
                }

                File exportedFile = new File(exportDir, file.getName());
                try (InputStream source = openSourceStream(parent, file)) {
                    if (source != null) {
                        // Existing exported copies are replaced, so reopening always shows the
                        // archive's current content.
                        Files.copy(source, exportedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        AppContext.openSourceFile(exportedFile, lineNumber, exportedFile.getName());
                    }
                } catch (IOException e) {
                    // ignore this error and do nothing...
                }

            } else if (file.exists() && file.canRead()) {
                AppContext.openSourceFile(file, lineNumber, file.getName());
            } else {
                // Reached when a non-archive file is missing or unreadable, even after the
                // name-based lookup.
                CustomOptionPane.showTextDialog(null, "Could not open file:\n" + filePath, "Open File", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    /**
     * Opens a web link.
     * @param resource a resource descriptor for the link
     */
    public static void openWebLink(RuleService.Resource resource) {
        if (!resource.hasPath()) return;

        String link = resource.getScheme().toString().toLowerCase() + "://";
        if (resource.hasHost()) {
            link += resource.getHost();
        }
        // The path is appended without a separator, so it must start with "/" when a host is
        // present.
        link += resource.getPath();

        AppContext2.getInstance().browse(null, link);
    }

    /**
     * Displays the HTML link in a popup window.
     * @param parent the component owning the link
     * @param linkPt point of  the link on the parent
     * @param title title of the popup
     * @param htmlData link contents
     */
    public static void showHtmlPopup(Component parent, Point linkPt, String title, String htmlData) {
        AttachedPopup popup = new AttachedPopup(new TextContentSource(htmlData, title), parent);
        popup.setPreferredWidth(550);
        // The popup is placed so that its bottom edge sits at the click point, converted to screen
        // coordinates; this needs the parent to be showing on screen.
        popup.showAtPoint(parent.getLocationOnScreen().x + linkPt.x,
                          parent.getLocationOnScreen().y + linkPt.y - popup.getContent().getHeight());
    }

    /**
     * Processes a reference to a reported entity, such as a kernel, memory, argument etc.
     * The full reference information may be provided with the violation, this method
     * gleans that additional information out of the violation and references
     * the corresponding table and selects it.
     * @param rptBase the host report
     * @param linkSource the source component of the link
     * @param ref the reference to the entity
     * @param violationItem violation
     */
    private static void openReferenceTarget(ReportBase rptBase, Object linkSource, RuleService.Reference ref,
            ViolationItem violationItem) {
        Collection<DataObject> linkedItems = new ArrayList<>();
        // Without a violation item there are no sibling references, so kernel and compute unit
        // context cannot be parsed.
        List<RuleService.Reference> refs = violationItem != null ? violationItem.getReferences() : Collections.emptyList();
        RuleService.Reference.RefType refType = ref.getType();
        String name = ref.getName();
        ProfileData2 deviceInfo = null;
        FileInfo fileInfo = (rptBase != null) ? rptBase.getFileInfo() : null;
        if (fileInfo != null && fileInfo.isRunSummary()) {
            // This cast assumes that a report whose file is a run summary is always owned by a
            // RunSummarySelectable.
            RunSummarySelectable rsf = (RunSummarySelectable) rptBase.getOwner();
            if (rsf != null) {
                deviceInfo = rsf.getDeviceInfo();
            }
        }

        switch (refType) {
            case KERNEL: {
                KernelKey kernelKey = KernelKey.newBuilder().setName(name).build();
                List<UnitSummary> computeUnits = new ArrayList<>();
                // A compute unit named in the violation's own references narrows the kernel to
                // that unit; otherwise every unit of the kernel found in the device info is used.
                UnitSummary selectedUnit = ReportUtils.parseComputeUnit(ReportUtils.toRows(refs));
                if (selectedUnit != null) {
                    computeUnits.add(selectedUnit);
                }
                // When there is no device info, the kernel is published with an empty compute unit
                // list.
                if (computeUnits.isEmpty() && deviceInfo != null) {
                    computeUnits = ReportUtils.findComputeUnitsForKernel(deviceInfo, kernelKey);
                }
                linkedItems.add(new PortNode(kernelKey, computeUnits));
                break;
            }
            case KERNEL_PORT: {
                PortNode kernelUnit = ReportUtils.parseKernel(ReportUtils.toRows(refs));
                UnitSummary computeUnit = ReportUtils.parseComputeUnit(ReportUtils.toRows(refs));
                // Ports and arguments without a resolvable kernel are dropped, since they cannot
                // be located.
                if (kernelUnit != null) {
                    linkedItems.add(new KernelPortItem(name,
                                    kernelUnit.getKernelKey(),
                                    computeUnit != null ? computeUnit.getComputeUnit() : null));
                }
                break;
            }
            case KERNEL_ARGUMENT:
            case ARGUMENT: {
                PortNode kernelUnit = ReportUtils.parseKernel(ReportUtils.toRows(refs));
                UnitSummary computeUnit = ReportUtils.parseComputeUnit(ReportUtils.toRows(refs));
                if (kernelUnit != null) {
                    linkedItems.add(new KernelArgItem(name,
                                    kernelUnit.getKernelKey(),
                                    computeUnit != null ? computeUnit.getComputeUnit() : null));
                }
                break;
            }
            case COMPUTE_UNIT: {
                PortNode kernelUnit = ReportUtils.parseKernel(ReportUtils.toRows(refs));
                // A compute unit is still published when its kernel is unknown, with a null kernel
                // key.
                KernelKey kernelKey = kernelUnit != null ? kernelUnit.getKernelKey() : null;
                ComputeUnitInfo computeUnitInfo = ComputeUnitInfo.newBuilder().setName(name).setKernel(kernelKey).build();
                linkedItems.add(new UnitSummary(computeUnitInfo));
                break;
            }
            case COMPUTE_UNIT_PORT: {
                List<String> nameParts = StringUtils2.split(name, "/");
                // The name must be "cu/port", for example "cu_1/m_axi"; any other shape aborts
                // without publishing anything.
                if (nameParts.size() != 2) {
                    return;
                }
                ComputeUnitInfo computeUnitInfo = ComputeUnitInfo.newBuilder().setName(nameParts.get(0)).build();
                linkedItems.add(new ComputeUnitPortItem(computeUnitInfo, nameParts.get(1)));
                break;
            }
            case MEMORY: {
                linkedItems.add(new MemoryItem(name));
                break;
            }
            case STREAM: {
                // The name must be "srcCu/srcPort-dstCu/dstPort"; the first endpoint is the source
                // and the second is the target.
                List<String> kernelNames = StringUtils2.split(name, "-");
                if (kernelNames.size() != 2) {
                    return;
                }
                List<StreamEndpoint> endpoints = new ArrayList<>(2);
                for (String kernelName : kernelNames) {
                    List<String> nameParts = StringUtils2.split(kernelName, "/");
                    // One malformed endpoint aborts the whole stream reference.
                    if (nameParts.size() != 2) {
                        return;
                    }
                    ComputeUnitInfo computeUnitInfo = ComputeUnitInfo.newBuilder().setName(nameParts.get(0)).build();
                    endpoints.add(StreamEndpoint.newBuilder().setComputeUnit(computeUnitInfo).setPort(nameParts.get(1)).build());
                }
                StreamConnection connection = StreamConnection.newBuilder()
                            .setSource(endpoints.get(0))
                            .setTarget(endpoints.get(1))
                            .build();
                linkedItems.add(new StreamItem(connection));
                break;
            }
            default: break;
        }

        // Unsupported reference types leave the collection empty and nothing is published.
        if (!linkedItems.isEmpty()) {
            publishReference(linkSource, linkedItems);
        }
    }

    /**
     * Navigates to the profile summary report table and scrolls to the row of the value being reported.
     * @param violationItem violation
     * @param rptBase the report that hosts the reference
     */
    private static void openProfileSummary(ViolationItem violationItem, ReportBase rptBase) {
        // Only sessions whose name is recognised as a profile open the summary; this needs the
        // item's session result to be present.
        String sessionName = violationItem.getSessionResult().getSession().getName();
        if (RuleFormatter.isProfileName(sessionName)) {
            ReportUtils.openSummaryReport(violationItem, rptBase);
        }
    }

    /**
     * Publishes the objects on the data bus for other objects to observe.
     * @param sender the sending object
     * @param dataObjects the collection of data objects
     */
    private static void publishReference(Object sender, Collection<DataObject> dataObjects) {
        AppContext.getInstance().getDataBus().publish(dataObjects, sender);
    }

    /**
     * Computes line number from link resource.
     * @param resource the resource descriptor
     * @return the line number
     */
    public static int lineNumberOf(RuleService.Resource resource) {
        // 0 means "no line"; a negative number after "line=" is passed through unchanged.
        int lineNumber = 0;
        if (resource != null && resource.hasFragment()) {
            String fragment = resource.getFragment();
            if (fragment.startsWith(LINE_NUMBER)) {
                String lineNum = fragment.substring(LINE_NUMBER.length());
                try {
                    lineNumber = Integer.parseInt(lineNum);
                } catch (NumberFormatException ignore) {
                    // not a number, keep line 0
                }
            }
        }

        return lineNumber;
    }

    /**
     * Returns the list of known source files for a table.
     * @param tableContainer a table container (violation, guidance table etc.)
     * @return list of source files, empty list if not known or not a table component.
     */
    private static List<File> findSourceFiles(Component tableContainer) {
        if (tableContainer instanceof ViolationTable) {
            return ((ViolationTable) tableContainer).getSourceFiles();
        } else if (tableContainer instanceof GuidanceTable2) {
            return ((GuidanceTable2) tableContainer).getSourceFiles();
        }

        return Collections.emptyList();
    }

    /**
     * Returns true if the component contains non-fully expanded archive.
     * @param tableContainer a table container (violation, guidance table etc.)
     * @return true if the table or rule view contains an archived summary.
     */
    private static boolean isArchive(Component tableContainer) {
        if (tableContainer instanceof ViolationTable) {
            return ((ViolationTable) tableContainer).isArchive();
        } else if (tableContainer instanceof GuidanceTable2) {
            return ((GuidanceTable2) tableContainer).isArchive();
        }

        return false;
    }

    /**
     * Opens the stream to fetch the source.
     * @param tableContainer a table container (violation, guidance table etc.)
     * @param file the file
     * @return open {@link InputStream} to read the contents of the file.
     */
    private static InputStream openSourceStream(Component tableContainer, File file) {
        if (tableContainer instanceof ViolationTable) {
            return ((ViolationTable) tableContainer).openStream(file);
        } else if (tableContainer instanceof GuidanceTable2) {
            return ((GuidanceTable2) tableContainer).openStream(file);
        }

        return null;
    }

    /**
     * Returns the source report for a component.
     * @param tableContainer a table container (violation, guidance table etc.)
     * @return the report, null if not from a report container
     */
    private static ReportBase findReport(Component tableContainer) {
        ReportBase report = null;
        if (tableContainer instanceof ViolationTable) {
            report = ((ViolationTable) tableContainer).getSourceProvider();
        } else if (tableContainer instanceof GuidanceTable2) {
            report = ((GuidanceTable2) tableContainer).getSource();
        }

        return report;
    }

    /**
     * Attempts to find the corresponding kernel guidance report for the item and
     * open the corresponding HLS project.
     * @param parent the component owning the link
     * @param resource the resource descriptor
     * @param item the original violation item that is being displayed
     */
    private static void openHlsProject(Component parent, RuleService.Resource resource, ViolationItem item) {
        // Any executable other than the HLS tool is ignored without a message.
        if (resource.getExecData().getExecName().equals(HLS_TOOL_NAME)) {
            if (isArchive(parent)) {
                AppContext.showInfoDialog("Open HLS project is not available for archived summary file.", "Open HLS Project");
                return;
            }

            // An empty path stays invalid, which leads to the error message below.
            String solutionPath = "";
            ReportBase rptBase = findReport(parent);
            if (rptBase == null) {
                return;
            }

            ReportType reportType = rptBase.getReportType();
            if (reportType.equals(ReportType.KERNEL_GUIDANCE_REPORT)) {
                // parent is kernel guidance
                solutionPath = findHlsProjectPath(rptBase);
            } else if (reportType.equals(ReportType.SYSTEM_GUIDANCE_REPORT)) {
                // parent is system guidance, open kernel guidance
                File file = item.getSourceReport().getFile();
                // If several loaded kernel guidance reports match the file, the last match wins.
                for (ReportBase kernelGuidanceRpt : AppContext.getOpenReports(false)) {
                    if (kernelGuidanceRpt.getReportType().equals(ReportType.KERNEL_GUIDANCE_REPORT)) {
                        if (kernelGuidanceRpt.getFile().equals(file)) {
                            // from HLS project
                            solutionPath = findHlsProjectPath(kernelGuidanceRpt);
                        }
                    }
                }
            }

            if (StringUtils2.isValid(solutionPath)) {
                AppContext.openHlsProject(solutionPath);
            } else {
                AppContext.showErrorDialog("Unable to determine location of HLS project.", "Open HLS Project");
            }
        }
    }

    /**
     * Returns path to solution directory, if kernel guidance report resides inside a HLS project.
     * @param rptBase kernel guidance report
     * @return path to solution directory, or an empty string if the kernel guidance report is not in HLS project
     */
    private static String findHlsProjectPath(ReportBase rptBase) {
        // Only the first HLS synthesis report of the run summary is used; this needs the report to
        // have file info and a run summary.
        String solutionPath = "";

        for (ReportBase rpt : rptBase.getFileInfo().getRunSummary().getReports()) {
            if (rpt.getReportType().equals(ReportType.HLS_SYNTHESIS_REPORT) &&
                rpt instanceof HlsSynthesisReport) {
                solutionPath = ((HlsSynthesisReport) rpt).getSolutionPath();
                break;
            }
        }

        return solutionPath;
    }

    /**
     * Describes the link for the object.
     * @param obj the object
     * @param section the type the section of the detail view (details, resolution)
     * @param item violation being displayed
     * @return description of the link
     */
    public static String describeLink(Object obj, ReportSection section, ViolationItem item) {
        // This mirrors showRuleSpecDescription, so the description text matches what a click does.
        if (section.equals(ReportSection.RULE_SPEC) && obj instanceof RuleService.RuleSpec) {
            RuleService.RuleSpec ruleSpec = (RuleService.RuleSpec) obj;
            RuleService.Resource resource = ruleSpec.getDescription();
            if (resource != null && resource.getScheme().equals(RuleService.Resource.Scheme.DATA) && resource.hasData()) {
                return "Show description for Rulespec '" + ruleSpec.getKey() + "'";
            }
        }

        RuleService.Resource resource = findResource(obj);

        // This mirrors the local-reference branch of openLink, so hover text and click behaviour
        // agree.
        if (obj instanceof RuleService.Reference && resource == null &&
            RuleFormatter.isLocalRefType(((RuleService.Reference) obj).getType())) {
            RuleService.Reference ref = (RuleService.Reference) obj;
            RuleService.Reference.RefType type = ref.getType();

            String description = "";
            if (type.equals(RuleService.Reference.RefType.HOST)) {
                // A HOST reference without a value produces an empty description, even though
                // clicking it still shows the system diagram.
                description = ref.hasValue() ? "Navigate to Profile Summary report" : "";
            } else {
                // For example, type KERNEL_PORT with name "p0" gives "Select kernel port 'p0'".
                description = "Select " + type.name().toLowerCase().replace("_", " ") + " '" + ref.getName() + "'";
                if (ref.hasValue()) {
                    description += " and navigate to Profile Summary report";
                }
            }
            return description;
        }

        if (resource == null) {
            return "";
        }

        String title = (section == ReportSection.DETAILS) ? "details" : "resolution";
        String linkPrefix = "View ";

        switch (resource.getScheme()) {
            case HTTP:
            case HTTPS:
            {
                return linkPrefix + title + " web page";
            }
            case FILE:
            {
                if (!resource.hasPath()) {
                    return "";
                }
                String filePath = resource.getPath();
                String description = "Open file " + new File(filePath).getName();

                int lineNumber = lineNumberOf(resource);
                // Line 0 (none) and negative values are not shown.
                if (lineNumber > 0) {
                    description += ", line " + lineNumber;
                }
                return description;
            }
            case DATA:
                String type = resource.getMediaType();
                // The comparison is written constant-first, so a null media type simply yields no
                // description.
                if (HTML_MEDIA_TYPE.equals(type)) {
                    return linkPrefix + title + " details";
                }
                break;
            case EXEC   : return "Launch executable " + resource.getExecData().getExecName();
            default     : break;
        }

        return "";
    }
}
