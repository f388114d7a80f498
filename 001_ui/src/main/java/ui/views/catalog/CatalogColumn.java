/*
 * Lists the catalog table's columns in display order, each with its header text. The static block
 * runs after every constant is built, numbers them from zero in declaration order and keeps them
 * in a shared list that row code indexes by column number.
 */
package ui.views.catalog;

import java.util.ArrayList;
import java.util.List;

public enum CatalogColumn
{
    NAME    ( "Name"    ),
    VERSION ( "Version" ),
    AXI     ( "AXI4"    ),
    STATUS  ( "Status"  ),
    LICENSE ( "License" ),
    VENDOR  ( "Vendor"  ),
    VLNV    ( "VLNV"    ),
    REPOSITORY( "External Repository");

    public static CatalogColumn fromString( String s )
    {
        // Looks up by constant name such as "VLNV", not by header text; an unknown name throws
        // IllegalArgumentException.
        return Enum.valueOf( CatalogColumn.class, s );
    }

    private int index = -1;

    private String m_name;

    private static final List <CatalogColumn> columns;

    static
    {
        int index = 0;

        List <CatalogColumn> list = new ArrayList <CatalogColumn> ();

        for ( CatalogColumn f : values() )
        {
            list.add( f );
            f.index = index++;
        }

        columns = list;
    }

    private CatalogColumn( String name )
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    public int getIndex()
    {
        return index;
    }

    public boolean isValid()
    {
        return getIndex() != -1;
    }

    public static List <CatalogColumn> getColumns()
    {
        return columns;
    }
}
