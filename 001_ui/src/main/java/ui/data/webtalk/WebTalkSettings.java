/*
 * Wraps a native WebTalk setting object, with most methods passing cPtr straight to the native
 * call. The enabled state is written and read along different paths. setEnabled updates the native
 * setting and the project-wide user flag, while isEnabled asks the WebTalk manager. save persists
 * whatever has been set on this object.
 */
package ui.data.webtalk;

import ui.actions.ProjectActions;
import ui.data.common.NativeHandle;
import ui.frmwork.webtalki;
import ui.frmwork.webtalkmgri;

/*******************************/
/* Wrapper for WebTalkSetting
 */
/*******************************/

public class WebTalkSettings extends NativeHandle 
{
    /**
     * Constructor
     */
    public WebTalkSettings() 
    {
        super(webtalki.new_WebTalkSetting(), true);
    }

    @Override
    public void release() 
    {
        webtalki.delete_WebTalkSetting(cPtr);
    }
    
    public void setEnabled(boolean b)
    {
        webtalki.WebTalkSetting_SetEnable(cPtr, b);
        // Mirrors the new flag into ProjectActions so project code sees it without querying the
        // native setting.
        ProjectActions.setWebtalkUser(b);
    }

    public void save()
    {
    	webtalki.WebTalkSetting_Save(cPtr);
    }
    
    public boolean isEnabled()
    {
    	// Reads the manager's user state, not this object's handle, so it may not reflect
    	// setEnabled until the manager picks the change up.
    	return webtalkmgri.WebTalkMgr_isUserEnabled();
    }

    /** Whether WebTalk can be used at all: the installation enables it. */
    public boolean isAvailable()
    {
    	return isInstallEnabled();
    }

    public boolean isInstallEnabled()
    {
    	return webtalki.WebTalkSetting_IsInstallEnabled(cPtr);
    }
    
    public void setSynthesisDirectory(String dir)
    {
        webtalki.WebTalkSetting_SetPASynthesisDirectory(cPtr, dir);
    }

	public void setImplementationDirectory(String dir)
	{
    	webtalki.WebTalkSetting_SetPAImplementationDirectory(cPtr, dir);
	}
	
	public void setProperty(String prop, String value)
	{
		webtalki.WebTalkSetting_SetProperty(cPtr, prop, value);
	}

	public String getPropertyValue(String prop)
	{
		return webtalki.WebTalkSetting_GetPropertyValue(cPtr, prop);
	}
}
