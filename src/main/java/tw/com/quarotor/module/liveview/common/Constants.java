package tw.com.quarotor.module.liveview.common;

public class Constants {

	//-----intntent transfer
	// DRAG_FROM_ADDRESSBOOK_ITEM from address book,
	// DRAG_FROM_GRIDVIEW_ITEM from gridview item list
	public static final String DRAG_FROM_ADDRESSBOOK_ITEM = "1";
	public static final String DRAG_FROM_GRIDVIEW_ITEM = "2";


	//-----SharedPreferences key
	//SHARED_PREFERENCES_KEY_GL_MAX_TEXTURE_SIZE Max TextureSize from GPU
	public static final String SHARED_PREFERENCES_KEY_GL_MAX_TEXTURE_SIZE = "GL_MAX_TEXTURE_SIZE";
	public static final String SHARED_PREFERENCES_KEY_GL_RENDERER = "GL_RENDERER";
	
	//-----smallmap map view size 0~1
	public static final float SMALL_MAP_SCALESIZE = 0.2f;
	//-----digital zoom set max zoom
	public static final float DIGITAL_ZOOM_MAX_SIZE = 9999;
	
	//if not getting MaxTexture value from GL variable, we will set defaults: 2048
	public static final int DEFAULT_GL_MAX_TEXTURE_SIZE = 2048;
	public static final String MY_BROADCAST_ACTION_FORCE_REFRESH_CAMERA_LIST_FROM_LIVE_MODULE = "tw.com.quarotor.camapp.service.forceFreshCameraList_from_live_module";
	
	//snapshot hanlder msg
	//在處理snapshot成功或失敗時handler使用key
	/**
	 * 著色器處理後的檔案路徑
	 */
	public static final String HANDLER_MSG_WHAT_KEY_SNAPSHOT_FILE_PATH = "snapShotFilePath";
	public static final String HANDLER_MSG_WHAT_KEY_SNAPSHOT_RESUTL = "snapShotResult";
}
