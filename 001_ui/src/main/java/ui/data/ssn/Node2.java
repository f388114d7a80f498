/*
 * Wraps one node of a result tree. Reads its typed values per header column and field, its
 * children, and the object it refers to. The kind index from ssni says whether the node stands for
 * a design, a bank, a port group or a single port. getSignals and toString branch on that kind to
 * reach the matching Bank, Ports or Port wrapper. getDisplayText joins the TEXT and META_TEXT
 * values into the string shown in a column.
 */
package ui.data.ssn;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.signal.PortSignal;
import ui.frmwork.messages.MessageType;
import ui.utils.StringUtils2;

public class Node2
        extends NativeObject {

    /**
     * Formats with two fixed decimals, so 2 becomes "2.00" and 0.5 becomes "0.50".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public Node2( long l ) {
        super(l );
    }

    /**
     * The field's ordinal is passed to ssni, so NodeField order must match what ssni expects.
     */
    public Value getValue2( Header header, NodeField nodeField ) {
        Value value = new Value( ssni.SSNNode_getValue( nativePtr, header.getNativePtr(), nodeField.ordinal() ) );
        return value;
    }

    /**
     * A leaf gives an empty list. Otherwise children are added in index order, and an entry is
     * null wherever ssni returns a zero handle.
     */
    public List<Node2> getChildren() {
        List<Node2> list = new ArrayList();
        if( !isLeaf() ) {
            int count = getChildCount();
            for( int i = 0; i < count; ++i )
                list.add( getChild( i ) );

        }
        return list;
    }

    public int getChildCount() {
        // A leaf reports 0 without calling ssni.
        return isLeaf() ? 0 : ssni.SSNNode_getChildCount( nativePtr );
    }

    public Node2 getChild(  int i ) {
            long l = ssni.SSNNode_getChild(nativePtr, i);
        return l == 0L ? null : new Node2(l);
    }

    public boolean isLeaf() {
        return ssni.SSNNode_isLeaf( nativePtr );
    }

    /**
     * A BANK node adds its device bank holder. A PORTS node adds the design's signal for every
     * port in the group. A PORT node adds its signal only when the design has one with that name.
     * A DESIGN node adds nothing, so the list is empty.
     */
    public List<DataObject> getSignals(  Design design ) {
        ArrayList<DataObject> arraylist = new ArrayList();
        switch(getKind())
        {
        case BANK:
            long l = ssni.SSNNode_getBank(nativePtr);
            Bank bank = l != 0L ? new Bank(l) : null;
            ConstraintHolder constraint = bank != null ? bank.getDeviceBank() : null;
            assert constraint != null;
            arraylist.add(constraint);
            break;

        case PORTS:
            long lPort = ssni.SSNNode_getPorts( nativePtr );
            Ports ports = lPort != 0L ? new Ports( lPort ) : null;
            for( PortIterator packetiter = ports.getPortIterator(); packetiter.hasNext(); ) {
                Port port = packetiter.nextPort();
                PortSignal portSignal = port.getSignal( design );
                assert portSignal != null;
                arraylist.add(portSignal);
            }

            break;

        case PORT:
            long lPorts = ssni.SSNNode_getPort(nativePtr);
            Port port = lPorts != 0L ? new Port(lPorts) : null;
            PortSignal portSignal = port != null ? port.getSignal(design) : null;
            if(portSignal != null)
                arraylist.add(portSignal);
            break;
        }
        return arraylist;
    }

    /**
     * Matches ssni's index against the NodeKind ordinals, so 1 gives BANK. An index outside 0 to 3
     * falls back to PORT.
     */
    public NodeKind getKind() {
        int i = getKindIndex();
        NodeKind[] values =  NodeKind.values();
        for( NodeKind nodeKind: values ) {
            if( nodeKind.ordinal() == i )
                return nodeKind;
        }
        return NodeKind.PORT;
    }

    public Results getDesign() {
        return new Results( ssni.SSNNode_getDesign( nativePtr ) );
    }

    public Bank getBank() {
        return new Bank( ssni.SSNNode_getBank( nativePtr ));
    }

    public Ports getPorts() {
        return new Ports( ssni.SSNNode_getPorts( nativePtr ) );
    }

    public Port getPort() {
        return new Port( ssni.SSNNode_getPort( nativePtr ) );
    }

    private int getKindIndex() {
        return  ssni.SSNNode_which( nativePtr );
    }

    /**
     * Numeric means the TEXT value came back boxed as Double or Integer, that is, value type 2 or
     * 1.
     */
    public boolean isNumeric(  Header header ) {
        Object object = getValue2( header, NodeField.TEXT ).getValue();
        return   object instanceof Double || object instanceof Integer;
    }

    /**
     * A Double is shown with two decimals, so 1.234 gives "1.23". A BANK node, or a blank meta
     * text, gives the text alone. Otherwise text x with meta y gives "x y".
     */
    public String getDisplayText( Header header ) {

        Value textV = getValue2( header, NodeField.TEXT );
        Value metaV = getValue2( header, NodeField.META_TEXT );
        return textV.getValue() instanceof Double  ? decimalFormat.format( textV.getValue() )  :
                getKind() == NodeKind.BANK || !StringUtils2.isValid(metaV.getValue().toString() ) ? textV.getValue().toString() :
                        textV.getValue().toString() + " " + metaV.getValue().toString();
    }

    /**
     * Any message type other than CRITICAL_WARNING gives true.
     */
    public boolean isNotCriticalWarning(  Header header ) {
        return getValue2( header, NodeField.MSGTYPE ).getMsgType()  != MessageType.CRITICAL_WARNING;
    }

    public String toString()
    {
        switch (getKind())
        {
            // A DESIGN node prints the kind name itself; every other kind delegates to its
            // wrapper's toString.
            case DESIGN:
                return getKind().toString();

            case PORT:
                return getPort().toString();

            case PORTS:
                return getPorts().toString();

            case BANK:
                return getBank().toString();

        }
        return "";
    }



}
