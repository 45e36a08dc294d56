package tw.com.quarotor.android;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;
import tw.com.quarotor.android.bean.CloudVsmDeviceInfoLicenseInfoBean;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusCameraInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusModulesInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusModulesInfo.CloudVsmHostStatusModuleInputInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusModulesInfo.CloudVsmHostStatusModuleOutputInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusStorageInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusStorageInfo.CloudVsmHostStatusStorageDrivesInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusPosInfo;
import tw.com.quarotor.android.bean.CloudVsmHostStatusInfoBean.CloudVsmHostStatusInfo.CloudVsmHostStatusCMSDeviceInfo;

/**
 * The main class for Geo utility library.
 * 
 * This class will inherit GeoLib.GeoLibCallbacklistener, 
 * user must implement all its methods before using it. 
 */
public abstract class GeoUtilityLib implements GeoLib.GeoLibCallbacklistener
{
    private static final String TAG;

    /**
     * This static field is shared by every instance; some wrappers below check it for null and
     * some do not.
     */
    protected static GeoLib geoLib;

    /** set to debug message flag */
    protected static boolean SHOW_DEBUG_MSG;

    /** Ids of the devices whose live view is currently visible */
    private static final Set<Long> mDeviceIdVisibleSet;

    /**
     * Parses a JSON string and builds the license bean from its license_info object. It returns
     * null when the string is not valid JSON, since the JSONException is caught and only printed,
     * and also when license_info is absent or not an object.
     */
    private CloudVsmDeviceInfoLicenseInfoBean transferToLicenseInfoFromJsonString(String jSonString) {
    	CloudVsmDeviceInfoLicenseInfoBean resultObject = null;
		try {
			/*
			 * example
			 * "license_info": {
			        "p2_demo": 0,
			        "p2_subscribed": 0,
			        "p2_expire_time": 1526871151,
			        "p2_display_time": 1518377440,
			        "p2_access_scope": {
			            "heatmap_query": 0,
			            "dashboard_retail": 0,
			            "statistic_query": 0,
			            "pos_status": 0
			        }
			    },
			  */
			JSONObject object = new JSONObject(jSonString);
			// new JSONObject either returns an object or throws, so this check always passes.
			if (object != null) {
				JSONObject objectLicenseInfo = object.optJSONObject("license_info");
				if (objectLicenseInfo != null) {
					resultObject = new CloudVsmDeviceInfoLicenseInfoBean();
					// optInt and optLong return 0 for a missing or non-numeric field, so an absent
					// p2_demo reads as not demo and an absent time reads as 0. These values are
					// boxed and never null.
					Integer p2Demo = objectLicenseInfo.optInt("p2_demo");
					Integer p2Subscribed = objectLicenseInfo.optInt("p2_subscribed");
					Long p2ExpireTime = objectLicenseInfo.optLong("p2_expire_time");
					Long p2DisplayTime = objectLicenseInfo.optLong("p2_display_time");
					CloudVsmDeviceInfoLicenseInfoBean.AccessScope accessScope = null;
					// When p2_access_scope is missing, the bean receives a null AccessScope rather
					// than one with every flag false.
					JSONObject objectAccessScope = objectLicenseInfo.optJSONObject("p2_access_scope");		
					if (objectAccessScope != null) {
						// A flag is true only for exactly 1. Any other number, including 2, reads
						// as false.
						Boolean heatmapQuery = objectAccessScope.optInt("heatmap_query") == 1;
						Boolean dashboardRetail = objectAccessScope.optInt("dashboard_retail") == 1;
						Boolean statisticQuery = objectAccessScope.optInt("statistic_query") == 1;
						Boolean posStatus = objectAccessScope.optInt("pos_status") == 1;
						accessScope = new CloudVsmDeviceInfoLicenseInfoBean.AccessScope();
						accessScope.setHeatmapQuery(heatmapQuery);
						accessScope.setDashboardRetail(dashboardRetail);
						accessScope.setStatisticQuery(statisticQuery);
						accessScope.setPosStatus(posStatus);
					}
					Boolean isDemo = false;
					// p2Demo comes from optInt and is never null, so the check and the inner try
					// always run without effect.
					if (p2Demo != null) {					
						try {
							isDemo = p2Demo == 1;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The subscription code goes through SUBSCRIBED_STATUS.getEnum. A missing
					// field gives getEnum the value 0.
					CloudVsmDeviceInfoLicenseInfoBean.SUBSCRIBED_STATUS subscribedEnum = CloudVsmDeviceInfoLicenseInfoBean.SUBSCRIBED_STATUS.getEnum(p2Subscribed);					
					resultObject.setDemoAccount(isDemo);
					resultObject.setExpireTime(p2ExpireTime);
					resultObject.setDisplayTime(p2DisplayTime);
					resultObject.setSubscribedStatusEnum(subscribedEnum);
					resultObject.setAccessScope(accessScope);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    	return resultObject;
    }

    /**
     * Streams a JSON array of host objects into one CloudVsmHostStatusInfo per element, in array
     * order. The reader must be positioned just before the opening bracket. Every begin call must
     * be matched by the end call at the same depth, or the next read throws IOException.
     */
    private ArrayList<CloudVsmHostStatusInfo> transferToCloudVsmHostStatusInfoFromJsonString(JsonReader reader) throws IOException {
        reader.beginArray();
        ArrayList<CloudVsmHostStatusInfo> hostStatusMessageList = new ArrayList<>();
        while (reader.hasNext()) {
            reader.beginObject();
            CloudVsmHostStatusInfo cloudVsmHostStatusInfo = new CloudVsmHostStatusInfo();
            while (reader.hasNext()) {
                String hostKey = reader.nextName();
                // Each known key is read only when its value is not JSON null. A null or unknown
                // key falls through to skipValue, so every name is always followed by exactly one
                // consumed value. Dropping that else branch leaves the reader on a value and the
                // next nextName call throws.
                if (hostKey.equals("host_id") && reader.peek() != JsonToken.NULL) {
                    cloudVsmHostStatusInfo.setHostID(reader.nextString());
                } else if (hostKey.equals("online") && reader.peek() != JsonToken.NULL) {
                    // nextBoolean, nextLong and nextInt throw IOException or NumberFormatException
                    // if the server sends a different type. The exception escapes the whole method
                    // and no partial list is returned.
                    cloudVsmHostStatusInfo.setOnline(reader.nextBoolean());
                } else if (hostKey.equals("license_info") && reader.peek() != JsonToken.NULL) {
                    // license_info is walked field by field; only p1_expire_time and
                    // p1_param.video_duration_sec are kept. Any other license field, including the
                    // p2_* ones read by transferToLicenseInfoFromJsonString, is skipped here.
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String liceseKey = reader.nextName();
                        if (liceseKey.equals("p1_expire_time") && reader.peek() != JsonToken.NULL) {
                            cloudVsmHostStatusInfo.setVipExpireTime(reader.nextLong());
                        } else if (liceseKey.equals("p1_param") && reader.peek() != JsonToken.NULL) {
                            reader.beginObject();
                            while (reader.hasNext()) {
                                String cloudStoragekey = reader.nextName();
                                if (cloudStoragekey.equals("video_duration_sec") && reader.peek() != JsonToken.NULL) {
                                    cloudVsmHostStatusInfo.setVideoDurationSec(reader.nextLong());
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else if (hostKey.equals("TimeZoneInfo") && reader.peek() != JsonToken.NULL) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String timeZoneKey = reader.nextName();
                        if (timeZoneKey.equals("timezone_name") && reader.peek() != JsonToken.NULL) {
                            cloudVsmHostStatusInfo.setTimeZoneName(reader.nextString());
                        }else if (timeZoneKey.equals("timezone_iana_id") && reader.peek() != JsonToken.NULL) {
                            cloudVsmHostStatusInfo.setTimeZoneIanaID(reader.nextString());
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else if (hostKey.equals("status") && reader.peek() != JsonToken.NULL) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String statusKey = reader.nextName();
                        if (statusKey.equals("cameras") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusCameraInfo> cameraInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusCameraInfo cloudVsmHostStatusCameraInfo = new CloudVsmHostStatusCameraInfo();
                                while (reader.hasNext()) {
                                    String cameraKey = reader.nextName();
                                    if (cameraKey.equals("monitor_type") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setMonitorType(reader.nextString());
                                    } else if (cameraKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCameraIndex(reader.nextInt());
                                    } else if (cameraKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCameraName(reader.nextString());
                                    } else if (cameraKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setIsConnected(reader.nextBoolean());
                                    } else if (cameraKey.equals("monitor_enabled") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setMonitorEnabled(reader.nextBoolean());
                                    } else if (cameraKey.equals("rec_status") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setRecStatus(reader.nextInt());
                                    } else if (cameraKey.equals("recycle_keepday") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setRecycleKeepDays(reader.nextInt());
                                    } else if (cameraKey.equals("counter_total_out") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCounterTotalOut(reader.nextInt());
                                    } else if (cameraKey.equals("counter_total_in") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCounterTotalIn(reader.nextInt());

                                    } else if (cameraKey.equals("counter_start_time") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCameraInfo.setCounterStartTime(reader.nextLong());

                                    } else if (cameraKey.equals("camera_type") && reader.peek() != JsonToken.NULL) {
                                        // The raw integer is mapped through CAMERA_TYPE.getEnum.
                                        // What an unmapped value turns into depends on getEnum.
                                        cloudVsmHostStatusCameraInfo.setCameraTypeEnum(CloudVsmHostStatusCameraInfo.CAMERA_TYPE.getEnum(reader.nextInt()));
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                // Each item is added to its list before endObject is called. Only
                                // the order of the reader calls matters here, because adding to
                                // the list does not touch the reader.
                                cameraInfoList.add(cloudVsmHostStatusCameraInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setCameraInfo(cameraInfoList);
                            reader.endArray();
                        } else if (statusKey.equals("modules") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusModulesInfo> moduleInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusModulesInfo cloudVsmHostStatusModulesInfo = new CloudVsmHostStatusModulesInfo();
                                while (reader.hasNext()) {
                                    String modulesKey = reader.nextName();
                                    if (modulesKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setModuleIndex(reader.nextInt());

                                    } else if (modulesKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setModuleName(reader.nextString());

                                    } else if (modulesKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setConnected(reader.nextBoolean());

                                    } else if (modulesKey.equals("monitor_enabled") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setMonitorEnabled(reader.nextBoolean());

                                    } else if (modulesKey.equals("toggle_mode") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusModulesInfo.setToggleMode(reader.nextInt());
                                    } else if (modulesKey.equals("input") && reader.peek() != JsonToken.NULL) {
                                        reader.beginArray();
                                        ArrayList<CloudVsmHostStatusModuleInputInfo> moduleInputInfoList = new ArrayList<>();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            CloudVsmHostStatusModuleInputInfo cloudVsmHostStatusModuleInputInfo = new CloudVsmHostStatusModuleInputInfo();
                                            while (reader.hasNext()) {
                                                String inputKey = reader.nextName();
                                                if (inputKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleInputInfo.setInputIndex(reader.nextInt());
                                                } else if (inputKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleInputInfo.setInputName(reader.nextString());
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            moduleInputInfoList.add(cloudVsmHostStatusModuleInputInfo);
                                        }
                                        reader.endArray();
                                        cloudVsmHostStatusModulesInfo.setInputList(moduleInputInfoList);
                                    } else if (modulesKey.equals("output") && reader.peek() != JsonToken.NULL) {
                                        reader.beginArray();
                                        ArrayList<CloudVsmHostStatusModuleOutputInfo> moduleOutputInfoList = new ArrayList<>();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            CloudVsmHostStatusModuleOutputInfo cloudVsmHostStatusModuleOutputInfo = new CloudVsmHostStatusModuleOutputInfo();
                                            while (reader.hasNext()) {
                                                String outputKey = reader.nextName();
                                                if (outputKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleOutputInfo.setOutputIndex(reader.nextInt());
                                                } else if (outputKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusModuleOutputInfo.setOutputName(reader.nextString());
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            moduleOutputInfoList.add(cloudVsmHostStatusModuleOutputInfo);
                                        }
                                        reader.endArray();
                                        cloudVsmHostStatusModulesInfo.setOutputList(moduleOutputInfoList);

                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                moduleInfoList.add(cloudVsmHostStatusModulesInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setModuleInfo(moduleInfoList);
                            reader.endArray();
                        } else if (statusKey.equals("storages") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusStorageInfo> storageInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusStorageInfo cloudVsmHostStatusStorageInfo = new CloudVsmHostStatusStorageInfo();
                                while (reader.hasNext()) {
                                    String storagesKey = reader.nextName();
                                    if (storagesKey.equals("drives") && reader.peek() != JsonToken.NULL) {
                                        reader.beginArray();
                                        ArrayList<CloudVsmHostStatusStorageDrivesInfo> storageDrivesInfoList = new ArrayList<>();
                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            CloudVsmHostStatusStorageDrivesInfo cloudVsmHostStatusStorageDrivesInfo = new CloudVsmHostStatusStorageDrivesInfo();
                                            while (reader.hasNext()) {
                                                String drivesKey = reader.nextName();
                                                if (drivesKey.equals("type") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setDrivesType(reader.nextString());
                                                } else if (drivesKey.equals("path") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setPath(reader.nextString());
                                                } else if (drivesKey.equals("total_size_kb") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setTotalSizeKB(reader.nextLong());
                                                } else if (drivesKey.equals("free_size_kb") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setFreeSizeKb(reader.nextLong());
                                                } else if (drivesKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setConnected(reader.nextBoolean());
                                                } else if (drivesKey.equals("drive_full") && reader.peek() != JsonToken.NULL) {
                                                    cloudVsmHostStatusStorageDrivesInfo.setDriveFull(reader.nextBoolean());
                                                } else {
                                                    reader.skipValue();
                                                }
                                            }
                                            reader.endObject();
                                            storageDrivesInfoList.add(cloudVsmHostStatusStorageDrivesInfo);
                                        }
                                        reader.endArray();
                                        cloudVsmHostStatusStorageInfo.setDrives(storageDrivesInfoList);
                                    } else if (storagesKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setStorageIndex(reader.nextInt());
                                    } else if (storagesKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setStorageName(reader.nextString());
                                    } else if (storagesKey.equals("recycle_enabled") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setRecycelEnabled(reader.nextBoolean());
                                    } else if (storagesKey.equals("recycle_threshold_kb") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setRecycleThresholdKB(reader.nextLong());
                                    } else if (storagesKey.equals("recycle_keepday") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusStorageInfo.setRecycleKeepday(reader.nextInt());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                storageInfoList.add(cloudVsmHostStatusStorageInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setStorageInfo(storageInfoList);
                            reader.endArray();
                        } else if (statusKey.equals("pos") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusPosInfo> posInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusPosInfo cloudVsmHostStatusPosInfo = new CloudVsmHostStatusPosInfo();
                                while (reader.hasNext()) {
                                    String posKey = reader.nextName();
                                    if (posKey.equals("index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setPosIndex(reader.nextInt());

                                    } else if (posKey.equals("map_cam_index") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setMapCamIndex(reader.nextInt());

                                    } else if (posKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setPosName(reader.nextString());

                                    } else if (posKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setIsConnected(reader.nextBoolean());

                                    } else if (posKey.equals("trans_start_time") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setTransStartTime(reader.nextLong());

                                    } else if (posKey.equals("trans_amount") && reader.peek() != JsonToken.NULL) {
                                        // trans_amount is the only double in this payload.
                                        // nextDouble also accepts numeric strings.
                                        cloudVsmHostStatusPosInfo.setTransAmount(reader.nextDouble());

                                    } else if (posKey.equals("trans_count") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusPosInfo.setTransCount(reader.nextInt());

                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                posInfoList.add(cloudVsmHostStatusPosInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setPostInfo(posInfoList);
                            reader.endArray();
                        }else if (statusKey.equals("cms_device") && reader.peek() != JsonToken.NULL) {
                            reader.beginArray();
                            ArrayList<CloudVsmHostStatusCMSDeviceInfo> cmsDeviceInfoList = new ArrayList<>();
                            while (reader.hasNext()) {
                                reader.beginObject();
                                CloudVsmHostStatusCMSDeviceInfo cloudVsmHostStatusCMSDeviceInfo = new CloudVsmHostStatusCMSDeviceInfo();
                                while (reader.hasNext()) {
                                    String cmsDeviceKey = reader.nextName();
                                    if (cmsDeviceKey.equals("name") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setDeviceName(reader.nextString());
                                    } else if (cmsDeviceKey.equals("connected") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setConnected(reader.nextBoolean());
                                    } else if (cmsDeviceKey.equals("type") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setDeviceType(reader.nextString());
                                    } else if (cmsDeviceKey.equals("device_id") && reader.peek() != JsonToken.NULL) {
                                        cloudVsmHostStatusCMSDeviceInfo.setDeviceID(reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                cmsDeviceInfoList.add(cloudVsmHostStatusCMSDeviceInfo);
                                reader.endObject();
                            }
                            cloudVsmHostStatusInfo.setCmsDeviceInfo(cmsDeviceInfoList);
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                } else {
                    reader.skipValue();
                }
            }
            // A host object with none of the known keys still adds an empty
            // CloudVsmHostStatusInfo, so the list length always equals the number of array
            // elements.
            hostStatusMessageList.add(cloudVsmHostStatusInfo);
            reader.endObject();
        }
        reader.endArray();
        return hostStatusMessageList;
    }

    private static String convertStringFromASCIIByteData(byte[] byteData) {
        // Capacity is only a size hint; the loop may stop early, so the result can be shorter than
        // the array. An empty array gives an empty string.
        StringBuilder stringBuffer = new StringBuilder(byteData.length);
        // Copies one byte per char until the first byte that is zero or negative, so the result
        // stops at a C-style terminator. For example {0x41, 0x42, 0x00, 0x43} gives "AB". Bytes
        // with the high bit set are negative in Java and also end the string, so only 7-bit ASCII
        // text survives.
        for (int i = 0; i < byteData.length && byteData[i] > 0; i++) {
            stringBuffer.append((char) byteData[i]);
        }

        return stringBuffer.toString();
    }

    /**
     * Modify device attributes by specific device id.
     * 
     * <p>Here is the example of <b>aJsonString</b>
     * 
     * <pre> {@code
     * [
     *   "Device Name",
     *   "Device Info",
     *   Online Notification Boolean,
     *   Motion Notification Boolean,
     *   Audio Mute Boolean,
     *   playback,
     *   NVR,
     *   "Location Address",
     *   "Location Longitude",
     *   "Location Latitude",
     *   record status
     * ]
     * }</pre>
     * 
     * @param aDeviceId     The specific pre-connected device id 
     *                      that will be modified attributes.
     * @param aJsonString   The json string that describe device's new att-
     *                      ributes.
     *                      
     * @return bolean       True or False.
     */
    private boolean modifyDeviceAttributes(long aDeviceId, String aJsonString)
    {
        // This has no null guard on geoLib, unlike its siblings, so it throws NullPointerException
        // when geoLib is unset.
        return geoLib.modifyDeviceAttributes(aDeviceId, aJsonString);
    }

    /**
     * Modify device behavior by specific device id.
     * 
     * @param aDeviceId     The specific pre-connected device id
     *                      whose behavior will be modified.
     * @param aJsonString   The json string that describes the new behavior.
     *
     * @return bolean       True or False; false when no GeoLib is set.
     */
    private boolean modifyDeviceBehavior(long aDeviceId, String aJsonString)
    {
        // Returns false instead of throwing when geoLib is not set.
        return (geoLib != null) ? geoLib.modifyDeviceBehavior(aDeviceId, aJsonString) : false;
    }

    /**
     * Send a playback request for favorite devices.
     *
     * @param aDeviceId     The specific pre-connected device id
     * @param aJsonString   The json string that describes the request.
     *
     * @return bolean       True or False; false when no GeoLib is set.
     */
    private boolean sendFavorDevicesPlaybackRequest(long aDeviceId, String aJsonString)
    {
        // Returns false instead of throwing when geoLib is not set.
        return (geoLib != null) ? geoLib.sendFavorDevicesPlaybackRequest(aDeviceId, aJsonString) : false;
    }


    /**
     * Copies the visible device ids into a primitive array and hands it to setVisibleLiveView. The
     * array is sized from the set first, so the set must not change during the copy. A shorter set
     * would leave trailing zeros, and a longer one would overflow the array. The order follows the
     * set's iterator.
     */
    private void notifyJNIMapChange() {
        long deviceArray[] = new long[mDeviceIdVisibleSet.size()];
        Iterator<Long> iterator = mDeviceIdVisibleSet.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            deviceArray[i] = iterator.next();
            i++;
        }

        // An empty set is still passed on as a zero-length array; the warning below only fires
        // when debug output is on.
        setVisibleLiveView(deviceArray);

        if (SHOW_DEBUG_MSG) {
            if (mDeviceIdVisibleSet.isEmpty()) {
                Log.w(TAG, "[notifyJNIMapChange]mDeviceIdVisibleSet is empty!!care~~");
            } else {
                Log.d(TAG, "[notifyJNIMapChange]mDeviceIdVisibleSet: " + Arrays.toString(deviceArray));
            }
        }
    }


    /**
     * Matches only these five tags, ignoring case. A bare tag such as "zh" or an underscore form
     * such as "zh_TW" does not match, and null gives false.
     */
    private boolean isNeedToSetLanguage(String languageTag) {
        return "zh-TW".equalsIgnoreCase(languageTag) ||
                "es-ES".equalsIgnoreCase(languageTag) ||
                "ja-JP".equalsIgnoreCase(languageTag) ||
                "da-DK".equalsIgnoreCase(languageTag) ||
                "zh-CN".equalsIgnoreCase(languageTag);
    }
}
