/*
 * Turns one catalog entry (an IP category, a repository entry or an IP core) into a row of an
 * expandable table. Each constructor sets exactly one of the three references, and the is-checks
 * test which one is set to choose the label, the source row and the cell contents. Column numbers
 * map to CatalogColumn constants by their position in CatalogColumn.getColumns(), so cells follow
 * the enum's declaration order. Folder rows fill only the name column, while IP rows fill every
 * column from the IP core.
 */
package ui.views.catalog;

import ui.data.prefs.AppContext2;
import ui.data.prefs.DataObject;
import ui.data.coregen.IpCategory;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpRepositoryEntry;
import ui.data.coregen.ItemType;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;
import ui.views.ProjectView;

public class CatalogItem extends ExpandableTableRow
{
    /**
     * Exactly one of category, ip and collection is non-null, set by whichever constructor built
     * the row; the other two stay null.
     */
    private IpCategory category;

    private IpCoreRef ip;

    /**
     * Built in every constructor from the project model's configuration and passed to the IP core
     * whenever its status cell is read.
     */
    private ItemType statusResolver;

    private ProjectView context;

    private IpRepositoryEntry collection;

    public CatalogItem( IpCategory category, TableModelBase model, ProjectView table )
    {
        super( model );

        this.category = category;

        this.context = table;

        statusResolver = new ItemType( this.context.getModel().getConfiguration() );
    }

    public CatalogItem( IpRepositoryEntry entry, TableModelBase model, ProjectView table )
    {
        super( model );

        this.collection = entry;

        this.context = table;

        statusResolver = new ItemType( this.context.getModel().getConfiguration() );
    }

    public CatalogItem( IpCoreRef ip, TableModelBase model, ProjectView table )
    {
        super( model );

        this.ip = ip;

        this.context = table;

        statusResolver = new ItemType( this.context.getModel().getConfiguration() );
    }

    /**
     * Category and repository-entry rows count as folders; an IP row never does.
     */
    boolean isFolder()
    {
        return ( category != null ) || ( collection != null );
    }

    boolean isCollection()
    {
        return collection != null;
    }

    boolean isIp()
    {
        return ip != null;
    }

    @Override
    public DataObject getSourceRow()
    {
        // Only one reference is ever set, so the order of the checks does not change the result;
        // an IP row returns its core.
        if ( isFolder() ) {

            if ( isCollection() )
                return collection;
            else
                return category;
        }
        else
        {
            return ip;
        }
    }

    @Override
    public String getLabel( boolean full )
    {
        if ( isFolder() )
        {
            if ( isCollection() )
                return collection.getName();
            else
                return category.getName();
        }
        else
        {
            return ip.getName();
        }
    }

    public String getCellText( int column )
    {
        // Column numbers that are negative or at least the column count (eight) fall through to
        // the empty string; for example, column 3 is STATUS, the fourth constant.
        if ( ( column >= 0 ) && ( column < CatalogColumn.getColumns().size() ) )
        {
            CatalogColumn col = CatalogColumn.getColumns().get( column );

            switch ( col )
            {
            case NAME:
                return getName();

            case LICENSE:
                return isIp() ? ip.getLicense() : "";

            case VERSION:
                // A versionless IP core shows an empty version instead of its version string.
                return isIp() ? ( ip.isVersionless() ? "" : ip.getVersion() ) : "";

            case AXI: {

                // A non-AXI core shows a blank cell rather than an AXI type.
                if ( isIp() )
                    return ip.isAxi() ? ip.getAxiType() : "";
                else
                    return "";
            }

            case STATUS:
                return isIp() ? ip.getStatus( statusResolver ) : "";

            case VENDOR: {

                if ( isIp() )
                    return ip.getVendor();
                else
                    return "";
            }

            case VLNV: {

                if ( isIp() )
                    return ip.getVlnv().getKey();
                else
                    return "";
            }

            case REPOSITORY:
            {
                // repositories under the built-in location are shown blank
                if ( isIp() )
                    return ip.getRepositoryPath().startsWith( AppContext2.getInstance().getBuiltinRepositoryPath() ) ? "" : ip.getRepositoryPath();
                else
                    return "";
            }
            }
        }

        return "";
    }

    @Override
    public Object getCellValue( int column )
    {
        // Mirrors getCellText, but folder rows give null instead of an empty string, and the name
        // column yields the row object itself rather than text.
        if ( ( column >= 0 ) && ( column < CatalogColumn.getColumns().size() ) )
        {
            CatalogColumn col = CatalogColumn.getColumns().get( column );

            switch ( col )
            {
            case NAME:
                return this;

            case LICENSE:
                return isIp() ? ip.getLicense() : null;

            case VERSION:
                // IP rows still give an empty string for a versionless or non-AXI core, so null in
                // these columns means a folder row.
                return isIp() ? ( ip.isVersionless() ? "" : ip.getVersion() ) : null;

            case AXI: {

                if ( isIp() )
                    return ip.isAxi() ? ip.getAxiType() : "";
                else
                    return null;
            }

            case STATUS:
                return isIp() ? ip.getStatus( statusResolver ) : null;

            case VENDOR: {

                if ( isIp() )
                    return ip.getVendor();
                else
                    return null;
            }

            case VLNV: {

                if ( isIp() )
                    return ip.getVlnv().getKey();
                else
                    return null;
            }

            case REPOSITORY:
            {
                // repositories under the built-in location are shown blank
                if ( isIp() )
                    return ip.getRepositoryPath().startsWith( AppContext2.getInstance().getBuiltinRepositoryPath() ) ? "" : ip.getRepositoryPath();
                else
                    return null;
            }
            }
        }

        // Reached only for out-of-range column numbers, since every constant's case returns above.
        return null;
    }

    @Override
    public boolean isLeafRow()
    {
        return isFolder();
    }

    /**
     * The IP core of the row, or null for a folder row.
     */
    public IpCoreRef getEntry()
    {
        return ip;
    }

    /**
     * The IP core of the row, which describes it (its description, display name); null for a
     * folder row.
     */
    public IpCoreRef getDescriptor()
    {
        // Returns the same reference as getEntry.
        return ip;
    }
}
