package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean.PrivacyMaskInfo;
import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean.TextOverlapInfo;
import tw.com.quarotor.android.bean.DeviceVideoInfoRawDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean.YUV_IMAGE_FORMAT;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;

/**
 * Receives playback callbacks from native code and fans each result out to every registered
 * Handler. A GeoHandler with a non-null deviceId only hears about that device. Any other handler,
 * or a GeoHandler whose deviceId is null, hears about every device.
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener {
	protected static boolean SHOW_DEBUG_MSG;

	/**
	 * 
	 * 若設為true將對音訊與影像資料的接收時間偵錯資訊進行輸出。
	 * 
	 */

	protected static boolean SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO;
	private static final String TAG;
	protected static List<Handler> handlerList;

	@Override
	public void playbackRequest_callBack_jni_yuvData(long deviceId,
			String jsonChar, long receive_milli_secs, long decode_milli_secs,
			long wait_for_decode_milli_secs, long wait_for_render_milli_secs,
			int source_codec_type, int height_y, int width_y, int height_uv,
			int width_uv, byte[] data_y, byte[] data_u, byte[] data_v,
			double data_timestamp, boolean resized, float width_ratio,
			float height_ratio, float angle, int dewarp_mode,
			boolean is_trial_version, boolean is_flip_image,
			String privacy_mask_black, String privacy_mask_brown,
			String textoverlap,int originWidth,int originHeight,boolean useHardwareAcceleration,int align) {

		// The native timestamp is in seconds as a double and is truncated to whole milliseconds.
		// For example, 12.3456 becomes 12345.
		long dataTimestamp = (long) (data_timestamp * 1000);

		if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
			Log.d(TAG,
					"playbackRequest_callBack_jni_yuvData : source_codec_type:"
							+ source_codec_type + ",data_timestamp:"
							+ dataTimestamp + ":is_flip_image:" + is_flip_image
							+ ", privacy_mask_brown:"+privacy_mask_brown+", privacy_mask_black:"+privacy_mask_black);
		try {
			double current_frame = 0f;
			double total_frame = 0f;
			JSONObject jsonObj = new JSONObject(jsonChar);
			int code = jsonObj.getInt("code");
			String type = jsonObj.getString("type");

			// optDouble yields NaN, not 0, when the key is absent, so the zero initialisers above
			// never survive the parse. Callbacks may receive NaN for frame position.
			current_frame = jsonObj.optDouble("current_frame");
			total_frame = jsonObj.optDouble("total_frame");

			// A non-OK code is only logged here, then falls through to the what=15 broadcast
			// below. Every non-play_info outcome reaches handlers the same way.
			if (GeolibObjectKey.conversion_playbackResponseCode(code).equals(
					GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK) == false) {
				if (SHOW_DEBUG_MSG)
					Log.e(TAG,
							"playbackRequest_callBack_jni_yuvData :[code] is not OK, [code] value is "
									+ GeolibObjectKey
											.conversion_playbackResponseCode(code));
			} else if ("play_info".equals(type)) {
				List<PrivacyMaskInfo> listPrivacyMaskBlack = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
				// Null or empty means no masks, so an empty list is passed on rather than null.
				// Malformed mask JSON is printed and the list keeps whatever entries were parsed
				// before the failure.
				if (privacy_mask_black != null
						&& !privacy_mask_black.equals("")) {
					try {
						JSONArray jsonMaskArray = new JSONArray(
								privacy_mask_black);
						for (int j = 0; j < jsonMaskArray.length(); j++) {
							JSONObject jsoMask = jsonMaskArray.getJSONObject(j);
							int privacy_left = jsoMask.getInt("privacy_left");
							int privacy_right = jsoMask.getInt("privacy_right");
							int privacy_top = jsoMask.getInt("privacy_top");
							int privacy_bottom = jsoMask
									.getInt("privacy_bottom");
							PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
							privacyMaskInfo.setBottom(privacy_bottom);
							privacyMaskInfo.setLeft(privacy_left);
							privacyMaskInfo.setRight(privacy_right);
							privacyMaskInfo.setTop(privacy_top);
							listPrivacyMaskBlack.add(privacyMaskInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				List<PrivacyMaskInfo> listPrivacyMaskBrown = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
				// Same contract as the black masks: null or empty gives an empty list, and a parse
				// failure keeps the partial list without aborting the frame.
				if (privacy_mask_brown != null) {
					if (!privacy_mask_brown.equals("")) {
						try {
							JSONArray jsonMaskArray = new JSONArray(
									privacy_mask_brown);
							for (int j = 0; j < jsonMaskArray.length(); j++) {
								JSONObject jsoMask = jsonMaskArray
										.getJSONObject(j);
								int privacy_left = jsoMask.getInt("privacy_left");
								int privacy_right = jsoMask
										.getInt("privacy_right");
								int privacy_top = jsoMask.getInt("privacy_top");
								int privacy_bottom = jsoMask
										.getInt("privacy_bottom");
								PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
								privacyMaskInfo.setBottom(privacy_bottom);
								privacyMaskInfo.setLeft(privacy_left);
								privacyMaskInfo.setRight(privacy_right);
								privacyMaskInfo.setTop(privacy_top);
								listPrivacyMaskBrown.add(privacyMaskInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				List<TextOverlapInfo> listTextOverlap = new ArrayList<DeviceVideoInfoBaseBean.TextOverlapInfo>();
				// Each text entry needs all four edges plus the text. A missing key throws, which
				// stops the loop at that entry.
				if(textoverlap!=null){
					if (!textoverlap.equals("")) {
						try {
							JSONArray jsonMaskArray = new JSONArray(
									textoverlap);
							for (int j = 0; j < jsonMaskArray.length(); j++) {
								JSONObject jsoMask = jsonMaskArray
										.getJSONObject(j);
								int panel_left = jsoMask.getInt("textoverlap_left");
								int panel_right = jsoMask.getInt("textoverlap_right");
								int panel_top = jsoMask.getInt("textoverlap_top");
								int panel_bottom = jsoMask
										.getInt("textoverlap_bottom");
								String panel_text = jsoMask.getString("textoverlap_text");
								TextOverlapInfo textOverlapInfo = new TextOverlapInfo();
								textOverlapInfo.setBottom(panel_bottom);
								textOverlapInfo.setLeft(panel_left);
								textOverlapInfo.setRight(panel_right);
								textOverlapInfo.setTop(panel_top);
								textOverlapInfo.setText(panel_text);
								listTextOverlap.add(textOverlapInfo);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				PlaybackListInfoBean deviceVideoInfoBean = new PlaybackListInfoBean();
				deviceVideoInfoBean.setCode(code);
				deviceVideoInfoBean.setDeviceId(deviceId);
				deviceVideoInfoBean.setType(type);

				DeviceVideoInfoYUVDataBean videoInfo_yuv = new DeviceVideoInfoYUVDataBean();
				// Data type 1 marks decoded YUV planes. The raw callback uses 2, and consumers may
				// branch on this value.
				videoInfo_yuv.setDataType(1);
				videoInfo_yuv.setReceive_milli_secs(receive_milli_secs);
				videoInfo_yuv
						.setWait_for_decode_milli_secs(wait_for_decode_milli_secs);
				videoInfo_yuv
						.setWait_for_render_milli_secs(wait_for_render_milli_secs);
				videoInfo_yuv.setDecode_milli_secs(decode_milli_secs);
				videoInfo_yuv.setDeviceId(deviceId);
				videoInfo_yuv.setHeight_y(height_y);
				videoInfo_yuv.setWidth_y(width_y);
				videoInfo_yuv.setWidth_uv(width_uv);
				videoInfo_yuv.setHeight_uv(height_uv);
				videoInfo_yuv.setData_y(data_y);
				videoInfo_yuv.setData_u(data_u);
				videoInfo_yuv.setData_v(data_v);
				videoInfo_yuv.setDataTimestamp(dataTimestamp);
				videoInfo_yuv.setResized(resized);
				// dewarp_mode, not angle, is what gets stored as the rotation for YUV frames. The
				// angle and the width and height ratios are accepted but not forwarded.
				videoInfo_yuv.setRotation(dewarp_mode);
				videoInfo_yuv.setSourceType(GeolibObjectKey
						.conversion_videoSourceCodecType(source_codec_type));
				videoInfo_yuv.setTrialVersion(is_trial_version);
				videoInfo_yuv.setFlipImage(is_flip_image);
				videoInfo_yuv.setBlackPrivacyMaskInfo(listPrivacyMaskBlack);
				videoInfo_yuv.setBrownPrivacyMaskInfo(listPrivacyMaskBrown);
				videoInfo_yuv.setTextOverlapInfo(listTextOverlap);
				videoInfo_yuv.setOrigin_width(originWidth);
				videoInfo_yuv.setOrigin_height(originHeight);
				videoInfo_yuv.setUseHardwareAcceleration(useHardwareAcceleration);
				// The native align argument is interpreted as an FFmpeg pixel format to pick the
				// YUV layout.
				videoInfo_yuv.setYuvImageFormatEnum(YUV_IMAGE_FORMAT
						.getEnumFromFFMpegPixFormat(align));

				deviceVideoInfoBean.setDeviceVideoInfoYUVDataBean(videoInfo_yuv);

				// YUV frames go to every GeoHandler with a data callback, with no deviceId
				// filtering, unlike the raw path. Plain Handlers get nothing for a successful
				// frame.
				for (Handler handler : handlerList) {
					if (handler instanceof GeoHandler) {
						GeoHandler geoHandler = (GeoHandler) handler;
						if (geoHandler.mRpbDataCallBackFunction != null) {
							geoHandler.mRpbDataCallBackFunction.rpbVideoYuvData_callBack(
									deviceVideoInfoBean, current_frame,
									total_frame);
						}
					}

				}

				// The early return keeps a successful frame from also triggering the what=15
				// broadcast below.
				return;
			} else {
				if (SHOW_DEBUG_MSG)
					Log.d(TAG,
							"playbackRequest_callBack_jni_yuvData :[type] is invalid, [type] value is "
									+ type);
			}
			// Reached for a non-OK code or an unknown type. It notifies matching handlers with
			// what=15, carrying only the deviceId.
			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}
				if (hasCurrentHandler) {
					// The null check guards Message.obtain and sendMessage against null entries in
					// handlerList.
					if (handler != null) {
						Message msg = Message.obtain(handler);
						Bundle data = new Bundle();
						data.putLong("deviceId", deviceId);
						msg.what = 15;
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			}

		} catch (JSONException e) {

			// A malformed top-level JSON, or a missing code or type, is reported to handlers
			// exactly like a non-OK response.
			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}
				if (hasCurrentHandler) {
					if (handler != null) {
						Message msg = Message.obtain(handler);
						Bundle data = new Bundle();
						data.putLong("deviceId", deviceId);
						msg.what = 15;
						msg.setData(data);
						handler.sendMessage(msg);
					}
				}
			}

			e.printStackTrace();
		}
	}

	/**
	 * Delivers an undecoded frame. Unlike the YUV path, code and type are parsed but not checked,
	 * so every parsable payload is forwarded.
	 */
	@Override
	public void playbackRequest_callBack_jni_rawData(long deviceId,
			String jsonChar, int width_ratio, int height_ratio,
			int is_key_frame, int serial_no, long rawdata_size,
			byte[] rawdata, double data_timestamp, int source_codec_type,
			int angle, String privacy_mask_black, String privacy_mask_brown,
			String textoverlap) {
		long dataTimestamp = (long) (data_timestamp * 1000);

		if (SHOW_DEBUG_MSG_FOR_VIDEO_AND_AUDIO)
			Log.d(TAG, "deviceVideoInfo_callBack_jni_rawData:" + deviceId
					+ ",timestamp:" + dataTimestamp + ",source_codec_type:"
					+ source_codec_type);
		try {
			double current_frame = 0f;
			double total_frame = 0f;
			JSONObject jsonObj = new JSONObject(jsonChar);
			int code = jsonObj.getInt("code");
			String type = jsonObj.getString("type");
			current_frame = jsonObj.optDouble("current_frame");
			total_frame = jsonObj.optDouble("total_frame");
			
			DeviceVideoInfoRawDataBean deviceVideoInfoBean = new DeviceVideoInfoRawDataBean();
			// Data type 2 marks raw, undecoded data.
			deviceVideoInfoBean.setDataType(2);
			deviceVideoInfoBean.setData_raw(rawdata);
			deviceVideoInfoBean.setDeviceId(deviceId);
			// The fields named width_ratio and height_ratio arrive as ints and are stored as the
			// frame's width and height.
			deviceVideoInfoBean.setHeight(height_ratio);
			deviceVideoInfoBean.setWidth(width_ratio);
			deviceVideoInfoBean.setKeyframe(is_key_frame);
			deviceVideoInfoBean.setRawdata_size(rawdata_size);
			deviceVideoInfoBean.setSerial_no(serial_no);
			deviceVideoInfoBean.setDataTimestamp(dataTimestamp);
			deviceVideoInfoBean.setRotation((int) angle);
			deviceVideoInfoBean.setSourceType(GeolibObjectKey
					.conversion_videoSourceCodecType(source_codec_type));
			
			List<PrivacyMaskInfo> listPrivacyMaskBlack = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
			if (privacy_mask_black != null
					&& !privacy_mask_black.equals("")) {
				try {
					JSONArray jsonMaskArray = new JSONArray(
							privacy_mask_black);
					for (int j = 0; j < jsonMaskArray.length(); j++) {
						JSONObject jsoMask = jsonMaskArray.getJSONObject(j);
						int privacy_left = jsoMask.getInt("privacy_left");
						int privacy_right = jsoMask.getInt("privacy_right");
						int privacy_top = jsoMask.getInt("privacy_top");
						int privacy_bottom = jsoMask
								.getInt("privacy_bottom");
						PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
						privacyMaskInfo.setBottom(privacy_bottom);
						privacyMaskInfo.setLeft(privacy_left);
						privacyMaskInfo.setRight(privacy_right);
						privacyMaskInfo.setTop(privacy_top);
						listPrivacyMaskBlack.add(privacyMaskInfo);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			List<PrivacyMaskInfo> listPrivacyMaskBrown = new ArrayList<DeviceVideoInfoBaseBean.PrivacyMaskInfo>();
			if (privacy_mask_brown != null) {
				if (!privacy_mask_brown.equals("")) {
					try {
						JSONArray jsonMaskArray = new JSONArray(
								privacy_mask_brown);
						for (int j = 0; j < jsonMaskArray.length(); j++) {
							JSONObject jsoMask = jsonMaskArray
									.getJSONObject(j);
							int privacy_left = jsoMask.getInt("privacy_left");
							int privacy_right = jsoMask
									.getInt("privacy_right");
							int privacy_top = jsoMask.getInt("privacy_top");
							int privacy_bottom = jsoMask
									.getInt("privacy_bottom");
							PrivacyMaskInfo privacyMaskInfo = new PrivacyMaskInfo();
							privacyMaskInfo.setBottom(privacy_bottom);
							privacyMaskInfo.setLeft(privacy_left);
							privacyMaskInfo.setRight(privacy_right);
							privacyMaskInfo.setTop(privacy_top);
							listPrivacyMaskBrown.add(privacyMaskInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			List<TextOverlapInfo> listTextOverlap = new ArrayList<DeviceVideoInfoBaseBean.TextOverlapInfo>();
			if(textoverlap!=null){
				if (!textoverlap.equals("")) {
					try {
						JSONArray jsonMaskArray = new JSONArray(
								textoverlap);
						for (int j = 0; j < jsonMaskArray.length(); j++) {
							JSONObject jsoMask = jsonMaskArray
									.getJSONObject(j);
							int panel_left = jsoMask.getInt("textoverlap_left");
							int panel_right = jsoMask.getInt("textoverlap_right");
							int panel_top = jsoMask.getInt("textoverlap_top");
							int panel_bottom = jsoMask
									.getInt("textoverlap_bottom");
							String panel_text = jsoMask.getString("textoverlap_text");
							TextOverlapInfo textOverlapInfo = new TextOverlapInfo();
							textOverlapInfo.setBottom(panel_bottom);
							textOverlapInfo.setLeft(panel_left);
							textOverlapInfo.setRight(panel_right);
							textOverlapInfo.setTop(panel_top);
							textOverlapInfo.setText(panel_text);
							listTextOverlap.add(textOverlapInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			
			deviceVideoInfoBean.setBlackPrivacyMaskInfo(listPrivacyMaskBlack);
			deviceVideoInfoBean.setBrownPrivacyMaskInfo(listPrivacyMaskBrown);
			deviceVideoInfoBean.setTextOverlapInfo(listTextOverlap);
			

			// Raw frames respect the per-device filter. GeoHandlers bound to another device are
			// skipped, and plain Handlers are ignored.
			for (Handler handler : handlerList) {
				if (handler instanceof GeoHandler) {
					GeoHandler geoHandler = (GeoHandler) handler;
					if (geoHandler.deviceId != null
							&& geoHandler.deviceId.longValue() != deviceId)
						continue;
					if (geoHandler.mRpbDataCallBackFunction != null) {
						geoHandler.mRpbDataCallBackFunction.rpbVideoRawData_callBack(deviceVideoInfoBean,
								current_frame, total_frame);
					}

				}
			}

		} catch (JSONException e) {

			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}
				// Unlike the YUV error path, there is no null check on the handler here, so a null
				// entry in handlerList would throw from inside the catch block.
				if (hasCurrentHandler) {

					Message msg = Message.obtain(handler);
					Bundle data = new Bundle();
					data.putLong("deviceId", deviceId);
					msg.what = 15;
					msg.setData(data);
					handler.sendMessage(msg);

				}
			}

			e.printStackTrace();
		}
	}

	/**
	 * Only an OK code with type close_info produces a what=16 message, which carries the original
	 * JSON string. Anything else is just logged, and handlers are not told.
	 */
	@Override
	public void playbackRequest_callBack_jni_closePlayback(long deviceId,
			String jsonChar) {
		if (SHOW_DEBUG_MSG)
			Log.d(TAG,
					"playbackRequest_callBack_jni_closePlayback : "
							+ jsonChar);
		try {
			JSONObject jsonObj;
			jsonObj = new JSONObject(jsonChar);
			int code = jsonObj.getInt("code");
			String type = jsonObj.getString("type");
			
			if (GeolibObjectKey.conversion_playbackResponseCode(code).equals(
					GeolibObjectKey.GEO_PLAYBACK_RESPONSE_CODE.K_GEO_PLAYBACK_RESPONSE_CODE_OK)) {
				// The JSON is forwarded unchanged so receivers can read any fields beyond code and
				// type.
				if ("close_info".equals(type)) {
					for (Handler handler : handlerList) {
						boolean hasCurrentHandler = true;
						if (handler instanceof GeoHandler) {
							if (((GeoHandler) handler).deviceId != null
									&& ((GeoHandler) handler).deviceId
											.longValue() != deviceId)
								hasCurrentHandler = false;
						}
						if (hasCurrentHandler) {
							Message msg = Message.obtain(handler);
							Bundle data = new Bundle();
							data.putLong("deviceId", deviceId);
							data.putString("jsonString", jsonChar);
							msg.what = 16;
							msg.setData(data);
							handler.sendMessage(msg);
						}
					}
				} else {
					if (SHOW_DEBUG_MSG)
						Log.e(TAG,
								"playbackRequest_callBack_jni_closePlayback :[type] is invalid, [type] value is "
										+ type);
				}
			} else {
				if (SHOW_DEBUG_MSG)
					Log.e(TAG,
							"playbackRequest_callBack_jni_closePlayback :[code] is not OK, [code] value is "
									+ GeolibObjectKey
											.conversion_playbackResponseCode(code));
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any error response that parses as a JSON object is turned into what=15 for the matching
	 * handlers. Its contents are never inspected. Text that is not valid JSON sends nothing.
	 */
	@Override
	public void playbackRequest_callBack_jni_errorResponse(long deviceId,
			String jsonChar) {
		if (SHOW_DEBUG_MSG)
			Log.d(TAG,
					"playbackRequest_callBack_jni_errorResponse : "
							+ jsonChar);
		try {
			// The object is built only to validate the text. A JSONException here skips every
			// notification.
			JSONObject jsonObj = new JSONObject(jsonChar);

			for (Handler handler : handlerList) {
				boolean hasCurrentHandler = true;
				if (handler instanceof GeoHandler) {
					if (((GeoHandler) handler).deviceId != null
							&& ((GeoHandler) handler).deviceId.longValue() != deviceId)
						hasCurrentHandler = false;
				}

				if (hasCurrentHandler) {
					Message msg = Message.obtain(handler);
					Bundle data = new Bundle();
					data.putLong("deviceId", deviceId);
					msg.what = 15;
					msg.setData(data);
					handler.sendMessage(msg);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
