/*
 * Holds one board of the system diagram as a diagram object. Its board part name, part and vendor
 * are read once from the board record of the Xsa message, while its description is read from that
 * message on each call. The compute-unit and extras lists passed in are copied into new lists, so
 * later changes to the caller's lists do not reach it. The getters hand out these held lists
 * themselves.
 */
package ui.fpga.memory;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;

public class BoardPart implements DataObject {
    public static final String BOARD_PART_TYPE = "boardpart";

    public static final String IMAGE_PATH = "galmevel/xilinxchip50";

    private String m_name;
    private String part;
    private String vendor;

    private Host host;
    private ArrayList<SlrChip> units;
    private ArrayList<String> extras;
    private ProfileAnalyzerSystemDiagram.Xsa xsa;

    public BoardPart(ProfileAnalyzerSystemDiagram.Xsa xsa,
                     ArrayList<SlrChip> slrChips,
                     ArrayList<String> extrasList) {
        this.xsa = xsa;
        // The name shown by getName and getLabel is the board part string, not the part.
        m_name = xsa.getBoard().getBoardPart();
        part = xsa.getBoard().getPart();
        vendor = xsa.getBoard().getVendor();

        units = new ArrayList<>(slrChips);
        extras = new ArrayList<>(extrasList);
    }

    @Override
    public String getName() {
        return m_name;
    }

    public String getDescription() { return xsa.getDescription(); }

    public ProfileAnalyzerSystemDiagram.Xsa getXsa() { return xsa; }

    public String getCommentKey() {
        return "board_part_comment";
    }

    public ArrayList<SlrChip> getComputeUnits() {
        return units;
    }

    public String getPart() {
        return part;
    }

    public ArrayList<String> getExtras() { return extras;}

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_BOARD_PART;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getToolTip(boolean showManageMenu) {
        return "";
    }
}
