package tw.com.quarotor.android;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean.QueryStatisticsDataType;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean.StatisticsDataInfo;
import tw.com.quarotor.android.bean.QueryStatisticsDataInfoBean.StatisticsDataInfo.StatisticsInfo;

public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener{

	private final static String TAG = GeoUtilityLib.class.getSimpleName();

	protected static boolean SHOW_DEBUG_MSG = false;

	protected static List<Handler> handlerList;

	@Override
	public void queryStatisticsDataFromGvMsgServer_callBack_jni(
			long requestID, String getStatisticsData, String requestBody) {
		if(SHOW_DEBUG_MSG) Log.d(TAG, "queryStatisticsDataFromGvMsgServer_callBack_jni=" + requestID + "," + requestBody);
		ArrayList<QueryStatisticsDataInfoBean> statisticsInfobeanList = new ArrayList<QueryStatisticsDataInfoBean>();
		int code = -1;
		boolean requestResult = false;
		try {
			JSONObject jsonobject = new JSONObject(getStatisticsData);
			String uri = jsonobject.getString("uri");

			QueryStatisticsDataType queryType;
			// Order matters only if one path contained another; these four are distinct, so any
			// uri matching none of them is rejected before the body is read.
			if(uri.contains("/v1/pos-trans-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypePosTransLogHour;
			}
			else if(uri.contains("/v1/pos-trans-by-day-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypePosTransLogDay;
			}
			else if(uri.contains("/v1/counter-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypeCounterLogHour;
			}
			else if(uri.contains("/v1/counter-by-day-logs")) {
				queryType = QueryStatisticsDataType.QueryStatisticsDataTypeCounterLogDay;
			}
			else throw new Exception("not supported data type");

			// requestBody is read as a stream while getStatisticsData only supplies the uri; a
			// malformed body stops parsing midway, yet beans already added still reach the
			// handlers.
			JsonReader reader = new JsonReader(new StringReader(requestBody));
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals("code") && reader.peek() != JsonToken.NULL) {
					code = reader.nextInt();
					// Only 200 counts as success; any other code leaves requestResult false even
					// when data parses.
					if(code == 200)
						requestResult = true;
				} 
				else if (name.equals("data") && reader.peek() != JsonToken.NULL) {
					reader.beginObject();
					while (reader.hasNext()) {
						String name1 = reader.nextName();
						// Only an object-shaped data_array is walked; an array or scalar is
						// skipped, leaving the bean list empty.
						if(name1.equals("data_array") && reader.peek() != JsonToken.NULL
								&& reader.peek() == JsonToken.BEGIN_OBJECT) {
							reader.beginObject();
							while(reader.hasNext()) {
								// Each key of data_array is a host id and its value is an object
								// of device entries, giving one bean per host.
								QueryStatisticsDataInfoBean bean = new QueryStatisticsDataInfoBean();
								bean.setHost_id(reader.nextName());
								bean.setStatistics_data_type(queryType);

								ArrayList<StatisticsDataInfo> statisticsDataListInfobeanList = new ArrayList<StatisticsDataInfo>();
								reader.beginObject();
								while(reader.hasNext()) {
									// device keys look like "#<index>"
									int device_index = Integer.parseInt(reader.nextName().replace("#", ""));
									StatisticsDataInfo statisticsDataListInfobean = new StatisticsDataInfo();
									statisticsDataListInfobean.setDevice_index(device_index);

									ArrayList<StatisticsInfo> statisticsInfoList = new ArrayList<StatisticsInfo>();
									// A null device entry leaves its info list unset yet the
									// device is still added; the null token itself is not
									// consumed, so the next nextName call fails.
									if(reader.peek() != JsonToken.NULL) { 
										reader.beginArray();
										while(reader.hasNext()) {
											StatisticsInfo statisticsInfobean = new StatisticsInfo();
											reader.beginObject();
											while(reader.hasNext()) {
												String name2 = reader.nextName();
												if(name2.equals("event_time"))
													statisticsInfobean.setEvent_time(reader.nextLong());
												else if(name2.equals("local_time"))
													statisticsInfobean.setLocal_time(reader.nextLong());
												else if(name2.equals("start_time"))
													statisticsInfobean.setStart_time(reader.nextLong());
												else if(name2.equals("counter_in"))
													statisticsInfobean.setCounter_in(reader.nextLong());
												else if(name2.equals("counter_out"))
													statisticsInfobean.setCounter_out(reader.nextLong());
												else if(name2.equals("count"))
													statisticsInfobean.setTrans_count(reader.nextLong());
												else if(name2.equals("amount"))
													statisticsInfobean.setTrans_amount(reader.nextDouble());
												else reader.skipValue();															
											}
											reader.endObject();
											statisticsInfoList.add(statisticsInfobean);
										}
										reader.endArray();
										statisticsDataListInfobean.setStatistics_info_list(statisticsInfoList);
									}
									statisticsDataListInfobeanList.add(statisticsDataListInfobean);
								}
								bean.setStatistics_data_list(statisticsDataListInfobeanList);
								statisticsInfobeanList.add(bean);
								reader.endObject();
							}
							reader.endObject();
						}
						else reader.skipValue();
					}
					reader.endObject();
				}
				else {
					reader.skipValue();
				}
			}
			reader.endObject();
			reader.close();

		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// This runs on success and on every failure, so handlers always get a reply; after a
			// parse error, code stays -1 or the last value read and requestResult stays false.
			for (Handler handler : handlerList){

				// Handlers picked out by checkIsSkipHandle for this requestID get no message;
				// every other handler in handlerList receives its own Message and Bundle.
				if(checkIsSkipHandle(handler, requestID)) continue;

				Message mesg = Message.obtain(handler);
				Bundle bData = new Bundle();
				bData.putLong("requestId", requestID);
				bData.putInt("code", code);
				bData.putBoolean("requestResult", requestResult);
				bData.putSerializable("StatisticsInfoBeanList", statisticsInfobeanList);

				// Handlers identify this reply by what 47.
				mesg.what = 47;
				mesg.setData(bData);
				handler.sendMessage(mesg);
			}
		}
	}

}
