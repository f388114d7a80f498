/*
 * Wraps one named result set: its name, counts, CSV and HTML renderings, and the Tree that the
 * global Manager builds from it. The HTML summary and the tree are cached in fields after first
 * use, and deleteNative drops the tree reference before releasing the handle. The static
 * findSignal maps a fail-node path string back to a bank, bus or port of a Design.
 */
package ui.data.ssn;

import java.util.Iterator;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.signal.BusSignal;
import ui.data.signal.PortSignal;
import ui.utils.StringUtils2;

public class Results
    extends NativeObject
        implements Captioned
{

    public Results( long handle )
    {
        super(handle);

    }



    @Override
    public String getName() {
        return ssni.SSNResults_getResultName( nativePtr );
    }

    /**
     * The caption is the result name itself.
     */
    @Override
    public String getCaption() {
        return getName();
    }

    public String getSummary()
    {
        return getHtml(HtmlKind.HTML_SUMMARY);
    }

    public String getMessage()
    {
        return getHtml(HtmlKind.HTML_MESSAGE);
    }

    public int getMessageCount() {
        return ssni.SSNResults_getMessageCount( nativePtr );
    }


    public String getLink()
    {
        return getHtml(HtmlKind.HTML_LINK);
    }

    public int getIssueCount(int i)
    {
        return ssni.SSNResults_getIssueCount( nativePtr, i );
    }

    public Boolean hasErrorOrCriticalWarning()
    {
        return ssni.SSNResults_hasErrorOrCWarn( nativePtr );
    }

    public String getCsv()
    {
        return ssni.SSNResults_asCsv( nativePtr );
    }

    /**
     * Only HTML_SUMMARY is cached, so later summary calls skip ssni. Every other kind is rendered
     * again on each call, using the kind's ordinal.
     */
    public String getHtml(HtmlKind kind) {
        if( kind == HtmlKind.HTML_SUMMARY ) {
            if( cachedSummary == null )
                cachedSummary = ssni.SSNResults_asHtml( nativePtr, kind.ordinal() );
            return cachedSummary;

        } else {
            return ssni.SSNResults_asHtml( nativePtr, kind.ordinal() );

        }
    }

    public void deleteNative() {
        // Clearing the cache means a later getTree builds a new Tree instead of returning the
        // earlier one.
        cachedTree = null;
        ssni.delete_SSNResults( nativePtr );

    }

    /**
     * The first call builds the tree through Manager.getGlobal().createTree(this) and caches it;
     * later calls return that same Tree.
     */
    public Tree getTree() {
        Tree tree;
        if( cachedTree !=  null )
            tree = cachedTree;
        else
            cachedTree = tree = Manager.getGlobal().createTree( this );
        return tree;
    }

    public Header getHeader() {
        return getTree().getHeader();
    }

    /**
     * Returns null for blank input, or for text containing none of "bank", "port" or "bus". Checks
     * run in the order "bank", then "bus", then port. For example, "top//bank//7" parses 7 and
     * returns design.getBanks().getBank(7). A bus or port is found by exact name match, and a miss
     * gives null.
     */
    public static DataObject findSignal(Design design, String failNode)
    {
        if( !StringUtils2.isValid( failNode ) )
            return null;
        if( !failNode.contains( "bank" ) && !failNode.contains( "port" ) && !failNode.contains( "bus" ) )
            return null;
        // keep only what follows the last "//"
        String name = failNode.replaceAll("^.*\\/\\/", "");
        // Blank when failNode ends in "//"; with no "//" at all, the whole string is kept.
        if( !StringUtils2.isValid( name ) )
            return null;
        if( failNode.contains( "bank" ) ) {
            try {
                int banknum;
                banknum = Integer.parseInt( name );
                return design.getBanks().getBank( banknum );
            }
            catch(NumberFormatException numberformatexception)
            {
                return null;
            }
        }
        if( failNode.contains( "bus" ) ) {
            Iterator busIt = design.getSignalData().getSignals().getBusSignals().iterator();
            do {
                if( !busIt.hasNext() )
                    break;
                BusSignal busSignal = (BusSignal) busIt.next();
                if( name.equals( busSignal.getName() ) )
                    return busSignal;
            } while( true );
        } else {
            Iterator portIt = design.getSignalData().getSignals().getPortSignals().iterator();
            do
            {
                if(!portIt.hasNext())
                    break;
                PortSignal portSignal = (PortSignal)portIt.next();
                if(name.equals(portSignal.getName()))
                    return portSignal;
            } while(true);
        }
        return null;
    }


    /**
     * Null until getTree is called, and reset by deleteNative.
     */
    private Tree cachedTree;
    private String cachedSummary;

}
