/*
 * Models one compute unit, an instance of a Kernel2, and links each of its kernel arguments to a
 * memory and to an argument of another compute unit. A builder fills the two maps through
 * putMemory and putLink. The diagram then reads them per argument with getMemoryByKey and
 * getLinkByKey, or gets the distinct memories through getMemories. Resource text combines the
 * unit's last measured resources with the kernel's estimate and the device's available amounts.
 */
package ui.fpga.memory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;
import ui.utils.Formats;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

public class ComputeUnit implements DataObject {
    public static final String COMPUTE_UNIT_TYPE = "computeunitimg";

    public static final String IMAGE_PATH = "galmevel/computeunit";

    private Kernel2 kernel;
    private String m_name;

    /**
     * Keyed by KernelArgument, whose equality is kernel plus argument name, so a second chip put
     * for the same argument replaces the first; several arguments may point at one chip.
     */
    private HashMap<KernelArgument, MemoryChip> memoryMap = new HashMap<>();

    // <kernel arg of this object> --> <other compute unit> <kernel arg on a corresponding unit>
    private HashMap<KernelArgument, Pair<ComputeUnit, KernelArgument>> linkMap = new HashMap<>();

    private ProfileAnalyzerSystemDiagram.computeUnit proto;

    public ComputeUnit(String name, Kernel2 koktel, ProfileAnalyzerSystemDiagram.computeUnit proto) {
        m_name = name;
        this.kernel = koktel;
        this.proto = proto;
    }

    public ProfileAnalyzerSystemDiagram.computeUnit getProto() {
        return proto;
    }

    /**
     * Takes the last measured entry as the current one, or null when there is none, which makes
     * formatResourceUtilization fall back to the estimate.
     */
    private ProfileAnalyzerSystemDiagram.actualResources getLastActualResources() {
        if (proto.getActualResourcesCount() > 0) {
            int index = proto.getActualResourcesCount() - 1;
            return proto.getActualResources(index);
        }
        return null;
    }

    public String formatResourceUtilization(ProfileAnalyzerSystemDiagram.xsaAvailableResources availableResources) {
        ProfileAnalyzerSystemDiagram.actualResources ars = getLastActualResources();

        // Without a kernel description the text is empty, even when measured resources exist,
        // because this check runs before the measured ones are looked at.
        if (kernel.getProto() == null)
            return "";
        ProfileAnalyzerSystemDiagram.estimatedResources estRes = kernel.getProto().getEstimatedResources();

        if (estRes == null && ars == null) {
            return "";
        }

        StringBuilder res = new StringBuilder();
        // The header names the source of the figures: measured values win whenever any exist,
        // otherwise the kernel's estimate is shown.
        if (ars == null) {
            res.append("Estimated Resources" + '\n');
        }
        else {
            res.append("Resources")
                    .append('\n');
        }


        res.append("LUT: ");

        // Each of the four lines uses the same source as the header and divides by the matching
        // device amount. For example, a LUT use of 1200 out of 120000 gives 'LUT: ', the formatted
        // count and a 1 % share, ending with a newline.
        String lut = ars != null ? ars.getLUT() : estRes.getLUT();
        res.append(
                formatResourceUsage(lut, availableResources.getLUT()));

        res.append('\n');
        res.append("BRAM: ");
        String bram = ars != null ? ars.getBRAM() : estRes.getBRAM();
        res.append(formatResourceUsage(bram, availableResources.getBRAM()));

        res.append('\n');
        res.append("Register: ");
        String reg = ars != null ? ars.getREG() : estRes.getREG();
        res.append(
                formatResourceUsage(reg, availableResources.getREG()));

        res.append('\n');
        res.append("DSP: ");
        String dsp = ars != null ? ars.getDSP() : estRes.getDSP();
        res.append(formatResourceUsage(dsp, availableResources.getDSP()));

        res.append('\n');

        return res.toString();
    }

    /** The usage of a resource with its share of what is available (see formatResourceUsage). */
    public static String formatPercent(String usage, String availableResource) {
        return formatResourceUsage(usage, availableResource);
    }

    /**
     * An empty usage gives 'N/A' alone. Otherwise the usage is formatted by
     * StringUtils2.formatNumber and followed by its percentage of the available amount in
     * parentheses, or by '(N/A)' when the available amount is empty.
     */
    public static String formatResourceUsage(String usage, String availableResource) {
        if (usage.isEmpty())
            return "N/A";

        String result = StringUtils2.formatNumber(usage);

        if (!availableResource.isEmpty()) {
            float res = Formats.toFloat(usage);
            float denom = Formats.toFloat(availableResource);
            // A positive usage whose share rounds to zero is shown as '(< 0.01 %)' so it does not
            // read as unused; a usage of exactly zero keeps the rounded figure.
            if (Float.valueOf(Formats.round(res * 100 / denom, 2)) == 0.0f && res > 0.0f)
                result += " (< 0.01 %)";
            else
                result += " (" + Formats.round(res * 100 / denom, 2) + " %)";
        }
        else {
            result += " (N/A)";
        }

        return result;
    }


    /** The kernel the compute unit is an instance of (its name and estimated resources). */
    public Kernel2 getKernelInfo() {
        return getKernel();
    }

    /** What the implementation runs measured for the compute unit (its actual resources, last run last). */
    public ProfileAnalyzerSystemDiagram.computeUnit getRuntime() {
        return getProto();
    }

    public Kernel2 getKernel() {
        return kernel;
    }

    public MemoryChip getMemoryByKey(KernelArgument kernelArgument) {
        return memoryMap.get(kernelArgument);
    }

    public Pair<ComputeUnit, KernelArgument> getLinkByKey(KernelArgument kernelArgument) {
        return linkMap.get(kernelArgument);
    }

    @Override
    public String getName() {
        return m_name;
    }

    /**
     * The key of the compute unit's graphics in the system diagram: its name with every character
     * other than a letter, a digit or '_' made '_'.
     */
    public String getUniqueId() {
        return m_name.replaceAll("[^A-Za-z0-9_]", "_");
    }

    public String getCommentKey() {
        return m_name + "_comment";
    }

    public void putMemory(KernelArgument kernelArgument, MemoryChip memoryChip) {
        memoryMap.put(kernelArgument, memoryChip);
    }

    public void putLink(KernelArgument ourArgument, ComputeUnit otherComputeUnit, KernelArgument otherArgument) {
        linkMap.put(ourArgument, new Pair<>(otherComputeUnit, otherArgument));
    }

    public ArrayList<MemoryChip> getMemories() {
        // The set drops chips that are equal by name, so a chip reached through several arguments
        // appears once. The list returned is new, and its order follows the HashSet, not the order
        // of putMemory calls.
        HashSet<MemoryChip> memoryChips = new HashSet<>();
        memoryChips.addAll(memoryMap.values());

        ArrayList<MemoryChip> copy = new ArrayList<>();
        copy.addAll(memoryChips);

        return copy;
    }

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_COMPUTE_UNIT;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getToolTip(boolean showManageMenu) {
        return "";
    }

    List<Pair<String, String>> getInfoPairs() {
        return null;
    }

    List<Pair<String, String>> getExtraPairs() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComputeUnit) {
            // Equality is by name alone, which fits the name-length hashCode below: equal names
            // always give equal hash codes.
            return ((ComputeUnit) obj).m_name.equals(m_name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return m_name.length();
    }
}
