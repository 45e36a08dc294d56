/*
 * Bridges a native fisheye camera-view library to Java: static native calls size the view, feed
 * image frames, render, steer pan, tilt and zoom, switch view mode and mount type, and take
 * snapshots. Controller state comes back through a static callback, which packs its arrays and
 * scalars into a FisheyeControllerInfoBean and posts it in a Message to the Handler given to the
 * constructor. setFisheyeControllerInfo takes the same fields in the same order to push state
 * back. Both native libraries load when the class initializes, geofisheye first.
 */
package tw.com.quarotor.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.Serializable;

import tw.com.quarotor.android.bean.FisheyeControllerInfoBean;

public class GeoLibFisheye implements Serializable {

	private static final long serialVersionUID = 5772743372012234929L;
	private static final String TAG = GeoLibFisheye.class.getSimpleName();
	/**
	 * Receivers test message.what against this value and read the bean from the message's data
	 * Bundle under the key on the next line.
	 */
	public final static int MESSAGE_WHAT_CALL_BACK_FISHEYE_CONTROLLER_INFO = 1;
	public final static String MESSAGE_BUNDLE_DATA_KEY_FISHEYE_CONTROLLER_INFO_BEAN = "fisheyeControllerInfo";
	static {
		System.loadLibrary("geofisheye");
		System.loadLibrary("geolib_fisheye_adapter");
	}
	
	
	/**
	 * Static so that the static callback can reach it: each new GeoLibFisheye replaces the handler
	 * for every instance, and until one is built the callback's result is dropped.
	 */
	private static Handler h;
	public GeoLibFisheye(Handler handler){
		h = handler;
	}
	
	public static native void setup(int width, int height);
	
	public static native void render(boolean ptz_reset, boolean zoom_reset);
	
	public static native void updateImage(int width, int height, byte[] data, boolean reverse, int format);
	
	public static native void panTilt(float x, float y, float speed, float max_speed_pan, float max_speed_tilt, float resistence_tilt);
	
	public static native void zoom(float change, float max_zoom, float speed);
	
	public static native int getTextureId();
	
	public static native void shutdown();

	public static native void init();
	
	public static native byte[] snapshot();
	
	public static native void changeViewMode(int viewMode_enumValue);
	
	public static native void changeMountType(int mountType_enumValue);
	
	public native void getFisheyeControllerInfo();//library call to JAVA callback 無法自訂參數寫法
	
	/**
	 * Arguments arrive in the same order that setFisheyeControllerInfo takes them: the quad and
	 * 360 views get pan, tilt and zoom arrays, the 180 view gets one pan value, PTZ gets three
	 * scalars, and the circle centre and radius go into the source filter.
	 */
	public static void getFisheyeControllerInfo_callBack_jni(float[] quad_pan_rawArray, float[] quad_tilt_rawArray, float[] quad_zoom_rawArray,
			float[] panorama360_pan_rawArray, float[] panorama360_tilt_rawArray, float[] panorama360_zoom_rawArray,
			float panorama180_pan, float ptz_pan, float ptz_tilt, float ptz_zom,
			float cirlceCenter_x, float cirlceCenter_y, float cirlceRadius, int mountType_enumValue, int viewMode_enumValue){
		
		Log.i(TAG, "getFisheyeControllerInfo_callBack_jni() : cirlceCenter_x:"+cirlceCenter_x +
				",cirlceCenter_y:"+cirlceCenter_y+",cirlceRadius:"+cirlceRadius);
		FisheyeControllerInfoBean fisheyeControllerInfo = new FisheyeControllerInfoBean();
		FisheyeControllerInfoBean.Quad quad = new FisheyeControllerInfoBean.Quad();
		quad.setPan(quad_pan_rawArray);
		quad.setTilt(quad_tilt_rawArray);
		quad.setZoom(quad_zoom_rawArray);
		FisheyeControllerInfoBean.Panorama_360 panorama_360 = new FisheyeControllerInfoBean.Panorama_360();
		panorama_360.setPan(panorama360_pan_rawArray);
		panorama_360.setTilt(panorama360_tilt_rawArray);
		panorama_360.setZoom(panorama360_zoom_rawArray);
		FisheyeControllerInfoBean.Panorama_180 panorama_180 = new FisheyeControllerInfoBean.Panorama_180();
		panorama_180.setPan(panorama180_pan);
		FisheyeControllerInfoBean.Ptz ptz = new FisheyeControllerInfoBean.Ptz();
		ptz.setPan(ptz_pan);
		ptz.setTilt(ptz_tilt);
		ptz.setZoom(ptz_zom);
		FisheyeControllerInfoBean.Source_filter source_filter = new FisheyeControllerInfoBean.Source_filter();
		source_filter.setCenter_x(cirlceCenter_x);
		source_filter.setCenter_y(cirlceCenter_y);
		source_filter.setRadius(cirlceRadius);
		fisheyeControllerInfo.setPanorama_180(panorama_180);
		fisheyeControllerInfo.setPanorama_360(panorama_360);
		fisheyeControllerInfo.setPtz(ptz);
		fisheyeControllerInfo.setQuad(quad);
		fisheyeControllerInfo.setSource_filter(source_filter);
		// Ints outside 0..2 for the mount or 0..3 for the view decode to null; for example, 1 and
		// 3 give WALL and PTZ.
		fisheyeControllerInfo.setMount_type(GeolibFisheyeObjectKey.conversion_mountType(mountType_enumValue));
		fisheyeControllerInfo.setView_mode(GeolibFisheyeObjectKey.conversion_viewMode(viewMode_enumValue));

		// A bean missing either enum is only logged, so receivers never get one with a null mount
		// type or view mode.
		if(fisheyeControllerInfo.getMount_type()==null || fisheyeControllerInfo.getView_mode()==null){
			Log.e(TAG, "fisheyeControllerInfo.getMount_type()==null || fisheyeControllerInfo.getView_mode()==null,所以fisheyeControllerInfo就不要sava");
		}else{
			Message message = new Message();
			Bundle bundle = new Bundle();
			message.what = MESSAGE_WHAT_CALL_BACK_FISHEYE_CONTROLLER_INFO;
			bundle.putSerializable(MESSAGE_BUNDLE_DATA_KEY_FISHEYE_CONTROLLER_INFO_BEAN, fisheyeControllerInfo);
			message.setData(bundle);
			// With no handler the bean is discarded; otherwise sendMessage queues it for the
			// Handler's Looper thread instead of handling it here.
			if(h!=null){
				h.sendMessage(message);
			}
		}
	}
	public static native void setFisheyeControllerInfo(float[] quad_pan_rawArray, float[] quad_tilt_rawArray, float[] quad_zoom_rawArray,
			float[] panorama360_pan_rawArray, float[] panorama360_tilt_rawArray, float[] panorama360_zoom_rawArray,
			float panorama180_pan, float ptz_pan, float ptz_tilt, float ptz_zom,
			float cirlceCenter_x, float cirlceCenter_y, float cirlceRadius, int mountType_enumValue, int viewMode_enumValue);
	
}
