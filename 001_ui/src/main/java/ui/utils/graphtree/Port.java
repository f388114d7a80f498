/*
 * Represents a connection point on a ChildNode and places it in the graph. createPort needs the
 * host's owner to already be an INode. It reads the host's in or out count if the host is a
 * PortHolder, picks a location from that count and this port's index, and adds the port with its
 * style. It then stores the port as owner and adds a label placed by createDefaultLabelModel.
 */
package ui.utils.graphtree;

import com.yworks.yfiles.geometry.A;
import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.IPort;
import com.yworks.yfiles.graph.fS;
import com.yworks.yfiles.graph.LabelDefaults;
import com.yworks.yfiles.graph.PortDefaults;
import com.yworks.yfiles.graph.eV;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.graph.labelmodels.FreePortLabelModel;
import com.yworks.yfiles.graph.labelmodels.ILabelModelParameter;
import com.yworks.yfiles.graph.portlocationmodels.FreeNodePortLocationModel;
import com.yworks.yfiles.graph.portlocationmodels.IPortLocationModelParameter;
import com.yworks.yfiles.graph.styles.NodeStylePortStyleAdapter;
import com.yworks.yfiles.graph.styles.VoidPortStyle;

import ui.data.prefs.DataObject;
import ui.utils.diagram.GraphEditor;

public class Port extends Element2 {
    private final PortDirection direction;
    private ChildNode host;
    /**
     * Zero-based slot among the host's ports of the same direction; setIndex must set it before
     * createPort for the port to be spread correctly.
     */
    private int index = 0;
    private NodeStylePortStyleAdapter portStyle;

    public Port(ChildNode host, PortDirection direction) {
        this.host = host;
        this.direction = direction;
    }

    public fS getPort() {
        return getOwner() instanceof fS ? (fS) getOwner() : null;
    }


    @Override
    public void addLink(DataObject link) {
        super.addLink(link);
    }

    public void setIndex(int idx) {
        this.index = idx;
    }

    public int getIdx() {
        return index;
    }


    public void setPortStyle(NodeStylePortStyleAdapter portStyle) {
        this.portStyle = portStyle;
    }

    /**
     * With two or more ports on a side and an index in range, ports are spread evenly down that
     * side: in ports at x 0, out ports at x 1, and y at (index+1)/(count+1), so index 1 of 3 sits
     * at y 0.5. Otherwise the port is anchored to the left or right.
     */
    private IPortLocationModelParameter createLocationModel(int portCount) {
        boolean isInPort = isIn();
        if (portCount > 1) {
            double xpos = isInPort ? 0d : 1d;
            if (index >= 0 && index < portCount) {
                return new FreeNodePortLocationModel()
                        .createParameter(new PointD(xpos, (index + 1d) / (portCount + 1d)), PointD.ORIGIN);
            }
        }
        if (isInPort)
            return FreeNodePortLocationModel.NODE_LEFT_ANCHORED;
        else return FreeNodePortLocationModel.NODE_RIGHT_ANCHORED;
    }


    public void createPort(GraphEditor editor) {
        fO hostNode = host.getOwner();
        // Does nothing until the host's createNode has stored an INode owner.
        if (hostNode instanceof INode) {
          
            // Stays 0 for hosts that are not PortHolders, which falls back to the anchored
            // location.
            int portCount = 0;
            if (host instanceof PortHolder) {
                PortHolder holder = (PortHolder) host;
                portCount = isIn() ? holder.getInCount() : holder.getOutCount();
            }
            IPort newPort = editor.addPort((INode) hostNode, createLocationModel(portCount), portStyle, this);
            setOwner(newPort);
            editor.addPortLabel(newPort, getLabelText(), createDefaultLabelModel(newPort));
        }
      
    }

    public static ILabelModelParameter createDefaultLabelModel(IPort port) {
        return createLabelModel(port, true);
    }

    /**
     * Chooses one of four label parameters from autoFlipping and from which side of the node
     * center the port lies on, using a horizontal distance of 3.
     */
    public static ILabelModelParameter createLabelModel(IPort port, boolean autoFlipping) {
        PortDefaults portDefaults = new PortDefaults();
        portDefaults.setStyle(VoidPortStyle.INSTANCE);
        portDefaults.setLocationParameter
                (new com.yworks.yfiles.graph.portlocationmodels.a().createParameter(PointD.ORIGIN));

        LabelDefaults labelDefaults = new LabelDefaults();
        labelDefaults.setAutoAdjustingPreferredSizeEnabled(true);
        INode node = (INode) port.getOwner();
        PointD portLocation = eV.w(port);
        // True when the node center's x is greater than the port's x, so the port sits left of
        // center; those cases use a negative distance.
        boolean isRightNode = A.d(node.getLayout()).getCenter().x - portLocation.x > 0;
        double distance = 3;
        ILabelModelParameter portModel = null;
        if (autoFlipping) {
            if (isRightNode) {
                portModel = FreePortLabelModel
                        .INSTANCE.a(new PointD(-distance, 0.0), new PointD(1, 1),
                                PointD.ORIGIN, 0);
            } else {
                portModel = FreePortLabelModel.INSTANCE.a(new PointD(distance, 1), new PointD(0, 1),PointD.ORIGIN,0);
            }

        } else {
            if (isRightNode)
                portModel = FreePortLabelModel.INSTANCE.
                        a(new PointD(-distance, 1),
                                new PointD(1, 0),
                                PointD.ORIGIN, 0);
            else portModel = FreePortLabelModel.INSTANCE.
                    a(new PointD(distance, 1),
                            new PointD(0, 0), PointD.ORIGIN, 0);
        }


        labelDefaults.setLayoutParameter(portModel);
        return labelDefaults.d(port);
    }

    
    public boolean isIn() {
        return direction.isIn();
    }

    public boolean isSameHostAs(Port other) {
        if (other == null) return false;
        return host.equals(other.host);
    }

    /**
     * Compares hosts by reference and returns false, rather than throwing, when either port or its
     * host is null.
     */
    public static boolean sameHost(Port p1, Port p2) {
        if (p1 == null || p1.host == null) return false;
        if (p2 == null || p2.host == null) return false;
        return p1.host == p2.host;
    }

}
