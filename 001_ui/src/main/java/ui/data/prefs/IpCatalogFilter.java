package ui.data.prefs;

import ui.data.coregen.IpCoreRef;
import ui.views.ObjectFilter;

/**
 * Accepts only the objects of the IP catalog: the IPs, their folders and repositories.
 */
class IpCatalogFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // IP core references pass by class; catalog entries pass by the type that getType reports.
        return (d instanceof IpCoreRef)
                || d.getType() == DataType.CORE
                || d.getType() == DataType.CORE_FOLDER
                || d.getType() == DataType.CORE_IP_REPOSITORY;
    }
}
