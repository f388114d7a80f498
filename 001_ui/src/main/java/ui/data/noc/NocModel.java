package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class NocModel extends NativeObject
{   
    public NocModel( long handle )
    {
        super( handle );
    }
    
    public ArrayList< Component2 > getTopLevelComponents()
    {
        // The wrapper does not delete the model's native vector; its elements are copied into a
        // new ArrayList.
        return new ComponentList( nocutilsi.NOCModel_getAllTopLevelComponents( handle ), false ).toList();
    }

    public ArrayList< Link > getAllLinks() 
    {
        return new LinkList( nocutilsi.NOCModel_getAllLinks( handle ), false ).getLinks();
    }
    
    public Component2 getComponentByName( String name ) 
    {
        long address = nocutilsi.NOCModel_getComponentFromName( handle,  name );
        if ( address != 0L )
        {
            return new Component2( address );
        }
        
        return null;
    }

    public ArrayList<Component2> getComponentsOfType(NocComponentType type) {
        long address = nocutilsi.NOCModel_getComponentsOfType(handle, type.getID());

        // A zero address gives an empty list, whereas getComponentByName gives null.
        if (address != 0L) {
            return new ComponentList(address, false).toList();
        } else {
            return new ArrayList<>();
        }
    }


    /**
     * Whether the NoC of the model can take constraints (the device has a NoC to place on).
     */
    public boolean canConstrain()
    {
        return nocutilsi.NOCModel_canConstrain( handle );
    }

    /**
     * The cell of the design that the traffic instance stands for; null for none.
     */
    public ui.data.prefs.Cell getCell( NocTrafficInst inst )
    {
        long cell = nocutilsi.NOCModel_getCellOfTrafficInst( handle, inst.getHandle() );
        return ( cell != 0L ) ? new ui.data.prefs.Cell( cell ) : null;
    }

    /**
     * The site of the device that the component of the NoC is placed at; null for none.
     */
    public ui.data.device.site.Site getSite( ui.data.coregen.NocComponent component )
    {
        long site = nocutilsi.NOCModel_getSiteOfComponent( handle, component.getHandle() );
        return ( site != 0L ) ? new ui.data.device.site.Site( site ) : null;
    }
}
