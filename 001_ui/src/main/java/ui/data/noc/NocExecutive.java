/*
 * Owns a native NoC executive. It records where a part's graphics data is located and reads that
 * data back as a byte stream. A static cache holds the layer definitions read from the file that
 * native code names, and applyLayers applies them to waveform data.
 */
package ui.data.noc;

import java.io.ByteArrayInputStream;
import java.io.File;

import ui.data.common.NativeHandle;
import ui.data.common.codec.ByteCodec;
import ui.data.device.part.Part;
import ui.data.xgd.WaveformData;
import ui.data.layers.io.LayerDefReader;
import ui.data.xgd.table.data.node.BlockVariant;
import ui.data.nocutils.nocutilsi;
import ui.frmwork.DefaultSettings;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.views.commands.ToolsSettingsAction;

public class NocExecutive extends NativeHandle
{
	/**
	 * Shared by every instance; it stays null until loadLayerDefs reads the file successfully.
	 */
	private static BlockVariant[] layerDefs;

	public NocExecutive()
	{
		super( nocutilsi.new_NOCExecutive() );
	}

	public void setXgdFileLocation( Part part, String location )
	{
		nocutilsi.NOCExecutive_setNocXgdFileLocation( handle, part.getHandle(), location );
	}

	@Override
	public void release()
	{
		nocutilsi.delete_NOCExecutive( handle );
	}

	public ByteArrayInputStream getGraphicsFile()
	{
		// the size comes from one native call, the data from another
		int size = nocutilsi.NOCExecutive_getGraphicsFileSize( handle );
		// A size of zero means there is no graphics data, so the method returns null.
		if ( size == 0 )
			return null;
		byte[] data = new byte[size + 1];
		nocutilsi.NOCExecutive_getGraphicsFileByteArray( handle, data, size );
		return ByteCodec.toInputStream( data );
	}

	public static BlockVariant[] loadLayerDefs()
	{
		// A cached array is returned without reading the file again.
		if ( layerDefs != null )
			return layerDefs;

		// When these environment checks fail, the method returns null and leaves the cache empty,
		// so a later call tries again.
		if ( AppEnvironment.isAlwaysTrueC() && !AppEnvironment.isLabtools() && !AppEnvironment.isVitisAnalyzerMode() )
		{
			// The busy flag stays set while the file is read and the colour scheme or font is
			// reset, and is cleared before the settings dialog is cleared.
			DefaultSettings.setBusy( true );
			layerDefs = LayerDefReader.read( new File( nocutilsi.NOCExecutive_getLayerDefFileLocation() ) , true );
			if ( Preferences.getInstance().isNocBackgroundDark() )
				Preferences.getInstance().onSchemeReset();
			else 
				Preferences.getInstance().onFontReset();
			DefaultSettings.setBusy( false );
			ToolsSettingsAction.clearDialog();
			return layerDefs;
		}

		return null;
	}

	public static void applyLayers( WaveformData vwf )
	{
		// Reads the static cache, so loadLayerDefs must have filled it first. Null, invalid and
		// internal entries are skipped, and an entry is applied only when its id is among the
		// waveform's short keys.
		for ( BlockVariant blockVar : layerDefs ) {
			if ( blockVar == null || !blockVar.isValid() || blockVar.isInternal() )
				continue;

			if ( vwf.shortKeys.contains( blockVar.getId() ) )
				blockVar.apply( vwf );
		}
	}
}
