/*
 * Shows one page of a multi-camera live view as a grid of cells. Each cell is a RelativeLayout
 * whose six children always sit in the same order: name, connection info, time, snapshot, purchase
 * icon, and a status container. A render delegate draws the video frames into the layout.
 * MultiLiveViewDataManager callbacks reach the cells either by posting messages to viewHandler or
 * through runOnUiThread. A device is mapped to a cell through the CameraLayoutBean whose page key
 * id matches this page's PageLayoutBean. The drag-and-drop methods rewrite those layout entries in
 * GeoDeviceManagement and then refresh the host list. The grid only exists after onStart has read
 * the page index and settings and called findViews.
 */
package tw.com.quarotor.module.liveview.fragment;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PageLayoutBean;
import tw.com.quarotor.module.liveview.R;
import tw.com.quarotor.module.liveview.datahandle.MultiLiveViewDataManager;
import tw.com.quarotor.module.liveview.fragment.delegate.Fragment_MultiLiveview_Child_ViewDelegateBase;
import tw.com.quarotor.module.liveview.fragment.delegate.pad.Fragment_MultiLiveview_Child_ViewDelegatePad;
import tw.com.quarotor.module.liveview.fragment.delegate.phone.Fragment_MultiLiveview_Child_ViewDelegatePhone;
import tw.com.quarotor.module.liveview.myview.MultiLiveView;
import tw.com.quarotor.module.liveview.myview.listener.LiveViewFunctionListener;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.AbstractLiveViewDelegateOriginalView;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyOriginalViewYuv;
import tw.com.quarotor.module.liveview.myview.openglview.delegate.MyOriginalViewYuvWithGLSurfaceView;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.liveview.utils.DateTimeUtil;
import tw.com.quarotor.module.utility.common.Constants;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;

public class Fragment_MultiLiveview_Child extends Fragment
{
	/**
	 * Argument key for this fragment's page index. onStart reads it with getInt, which yields 0 if
	 * the key is absent from a non-null bundle.
	 */
	public static final String BUNDLE_DATA_KEY_THIS_FRAGMENT_PAGE_NUM = "thisFragmentPageNum";
	
	private final String TAG = Fragment_MultiLiveview_Child.class.getSimpleName();
	
	//for MainActivity Callback
	private LiveViewFunctionListener mMainActivityCallback;
	
	//AbstractLiveViewDelegate 
	private AbstractLiveViewDelegateOriginalView liveViewDelegate;
	
	//MultiLiveViewDataManager
	private MultiLiveViewDataManager mLiveViewDataManager;
	
	//保存最後一張影像
	private Map<Long , DeviceVideoInfoYUVDataBean> lastImgMap = new HashMap<Long, DeviceVideoInfoYUVDataBean>();
	
	/**
	 * Stays -1 until onStart reads the page argument. It is compared with mNowViewPageIndex to
	 * decide whether this page is the one being shown.
	 */
	private int mThisPageIndex = -1;
	/**
	 * The page currently shown by the host. It starts at -99 so it cannot equal any page index
	 * before a start/stop call records the real value. The start/stop methods write it from their
	 * worker threads.
	 */
	private int mNowViewPageIndex = -99;
	
	/**
	 * Set to false in onStart and onResume and to true in onPause. setIsConnected can also set it
	 * from outside.
	 */
	private AtomicBoolean isConnected = new AtomicBoolean(false);
	
	//設定值
	private boolean isShowConnectionStatusInfo = false;
	/**
	 * These defaults only apply when onStart gets no argument bundle. Otherwise they are
	 * overwritten from the static settings in MultiLiveView.
	 */
	private boolean isShowDeviceName = true;
	private boolean isShowDeviceTime = true;
	private boolean isShowDebugInfo = false;
	/**
	 * Nothing in this class reassigns it. With the SDK check in setGridViewSize, it selects
	 * MyOriginalViewYuv over the GLSurfaceView-based delegate.
	 */
	private boolean isUseTextureViewRender = true;
	private boolean isKeepRatio = true;
	private boolean isEnableAvBuffering = false;
	private boolean isEnableGridItemLongClick = true;
	/**
	 * When null, setGridViewSize leaves the render delegate's background setting untouched.
	 */
	private MyOpenGlBackGroundEnum openGlBackGroundEnum = null;
	
	//目前這個Fragment的 LiveView layout 設定
	private PageLayoutBean mThisPageLayoutBean;
	
	/**
	 * Chosen in onAttach from the screen size. It supplies the empty-cell add icon, receives the
	 * page number, and handles cell clicks.
	 */
	private Fragment_MultiLiveview_Child_ViewDelegateBase viewDelegateBase;
	
	/**
	 * Sets the flag atomically, so it may be called from any thread.
	 */
	public void setIsConnected(boolean isConnected)
	{
		this.isConnected.set(isConnected);
	}
	
	
	//Views
	private ViewGroup liveviewLayout;
	/**
	 * One RelativeLayout per cell, indexed row * columns + column. createGridView replaces the
	 * whole array each time the layout is rebuilt.
	 */
	private RelativeLayout[] liveviewGrid;
	
	/**
	 * msg.obj carries a MyDeviceInfoBean for the connection, record and monitor codes. It carries
	 * an Integer grid index for CLEAR_GRID_INFO_BY_INDEX and nothing for CLEAR_ALL_GRID_INFO.
	 */
	private final int VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS = 1;
	private final int VIEW_HANDLER_MESSAGE_WHAT_CLEAR_ALL_GRID_INFO = 10;
	private final int VIEW_HANDLER_MESSAGE_WHAT_CLEAR_GRID_INFO_BY_INDEX = 11;
	private final int VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE = 20;
	private final int VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE = 21;
	/**
	 * Built with the no-argument constructor, so messages run on the looper of the thread that
	 * constructed this fragment. Most cell view changes made outside runOnUiThread pass through
	 * here.
	 */
	private Handler viewHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Drops the message if the handling thread has been interrupted.
			if(Thread.currentThread().isInterrupted())
				return;
			
			switch (msg.what)
			{
			// Returns every cell to the empty "add" look: status container shown with the add
			// icon, spinner and purchase icon hidden, and all three texts cleared.
			case VIEW_HANDLER_MESSAGE_WHAT_CLEAR_ALL_GRID_INFO:
				// Guards the getActivity() calls below, which need the fragment attached.
				if(isAdded() == false)
					break;
				for(int i = 0 ; i < liveviewGrid.length ; i++)
				{
					RelativeLayout gridViewItemGroup = liveviewGrid[i];
					
					if(gridViewItemGroup != null)
					{
						// The getChildAt positions match the order in which createGridView adds
						// the children. Changing that order breaks every cast here.
						TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
						TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
						TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
						ImageView img_snapshot = (ImageView) gridViewItemGroup.getChildAt(3);		
						ImageView img_purchaseStatus = (ImageView) gridViewItemGroup.getChildAt(4);
						
						ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
						final ImageView img_connectionStatus = (ImageView) connection_status_container.getChildAt(0);
						final ProgressBar bar_connectionStatus = (ProgressBar) connection_status_container.getChildAt(1);							
								
									connection_status_container.setVisibility(View.VISIBLE);
									img_connectionStatus.setVisibility(View.VISIBLE);
									// The add icon comes from viewDelegateBase, so a
									// MultiLiveView.mGridItemEmptyIconResId override set in
									// onStart is honoured.
									img_connectionStatus.setImageResource(viewDelegateBase.getAddIcon());
									bar_connectionStatus.setVisibility(View.GONE);
									img_purchaseStatus.setVisibility(View.GONE);
									
									if(txt_deviceName != null)
									{
										txt_deviceName.setText("");
										// Restores the default name background, undoing any
										// recording or monitoring colour set by the status-change
										// cases.
										txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_bg));
									}
									if(txt_connectionInfo != null)
									{
										txt_connectionInfo.setText("");
									}
									if(txt_deviceTime != null)
									{
										txt_deviceTime.setText("");
									}
								
						}
					}
				break;
				
			// Clears one cell after a device leaves it. The Integer index is posted by
			// itemDropForTrancan, itemDropForGridView and setGridEmpty.
			case VIEW_HANDLER_MESSAGE_WHAT_CLEAR_GRID_INFO_BY_INDEX:
				if(isAdded() == false)
					break;
				
				final Integer gridIndex = (Integer)msg.obj;
				
				// The grid array is null until createGridView has run once.
				if(liveviewGrid == null)
				{
					break;
				}
				
				final ViewGroup gridViewItemGroup = liveviewGrid[gridIndex];
				
				if(gridViewItemGroup != null)
				{
					TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
					TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
					TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
					ImageView img_snapshot = (ImageView) gridViewItemGroup.getChildAt(3);
					final ImageView img_purchaseStatus = (ImageView) gridViewItemGroup.getChildAt(4);
					
					ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
					final ImageView img_connectionStatus = (ImageView) connection_status_container.getChildAt(0);
					final ProgressBar bar_connectionStatus = (ProgressBar) connection_status_container.getChildAt(1);
					
								connection_status_container.setVisibility(View.VISIBLE);
								img_purchaseStatus.setVisibility(View.GONE);
								img_connectionStatus.setVisibility(View.VISIBLE);
								img_connectionStatus.setImageResource(viewDelegateBase.getAddIcon());
								bar_connectionStatus.setVisibility(View.GONE);
								
								if(txt_deviceName != null)
								{
									txt_deviceName.setText("");
									txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_bg));
								}
								if(txt_connectionInfo != null)
								{
									txt_connectionInfo.setText("");
								}
								if(txt_deviceTime != null)
								{
									txt_deviceTime.setText("");
								}

					// Besides resetting the overlay, blanks the video the render delegate holds
					// for this cell.
					liveViewDelegate.setEmptyDataByGridIndex(gridIndex);
				}
				break;
				
			// Redraws a cell's overlay for a device's relay status and connect status. Each case
			// chooses between the status icon, the spinner and nothing.
			case VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS:
				Log.d(TAG,"VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS");
				if(isAdded() == false)//如果沒有add到Activity，後面會用 getActivity() 來取得值，如果是null會出現 null pointer exception
					break;
				MyDeviceInfoBean viewHandler_myDeviceInfoBean = (MyDeviceInfoBean)msg.obj;
				// Looks the device up again by id, so the current entry in GeoDeviceManagement is
				// used rather than the possibly stale bean carried in the message.
				viewHandler_myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(viewHandler_myDeviceInfoBean.getDeviceId());
				if(viewHandler_myDeviceInfoBean == null)
					break;
				// A null result means the device has no cell on this page, so the message is
				// ignored here.
				final MyDeviceInfoBean.CameraLayoutBean viewHandler_cameraLayoutBean = findCameraLayoutByMyDeviceInfoBean(viewHandler_myDeviceInfoBean);
				if(viewHandler_cameraLayoutBean == null)
				{
					break;
				}
				
				int targetGridIndex = viewHandler_cameraLayoutBean.getGrid_index();
				// Guards against layouts saved for a bigger grid. For example, grid index 6 on a 2
				// x 3 page, which has cells 0 to 5, is logged and skipped.
				if(targetGridIndex >= liveviewGrid.length)
				{
					Log.w(TAG,"deviceId:" + viewHandler_myDeviceInfoBean.getDeviceId() +  " grid > liveviewGrid.length:" + targetGridIndex + "," + liveviewGrid.length);
					break;
				}
				final ViewGroup viewHandler_gridViewItemGroup = liveviewGrid[targetGridIndex];
				if(viewHandler_gridViewItemGroup != null)
				{
					final TextView txt_deviceName = (TextView) viewHandler_gridViewItemGroup.getChildAt(0);
					final TextView txt_connectionInfo = (TextView) viewHandler_gridViewItemGroup.getChildAt(1);
					final TextView txt_deviceTime = (TextView) viewHandler_gridViewItemGroup.getChildAt(2);
					final ImageView img_snapshot = (ImageView) viewHandler_gridViewItemGroup.getChildAt(3);
					ImageView img_purchaseStatus = (ImageView) viewHandler_gridViewItemGroup.getChildAt(4);
					final ViewGroup connection_status_container = (ViewGroup)viewHandler_gridViewItemGroup.getChildAt(5);
					final ImageView img_connectionStatus = (ImageView) connection_status_container.getChildAt(0);
					final ProgressBar bar_connectionStatus = (ProgressBar) connection_status_container.getChildAt(1);
					
									img_purchaseStatus.setVisibility(View.GONE);
									
									String deviceIdAndTitleStr = "";
									// The device id is appended to the name only in debug mode.
									if(isShowDebugInfo)
									{
										deviceIdAndTitleStr = ":" + viewHandler_myDeviceInfoBean.getDeviceId();
									}
									// Relay states without usable data (not bound, no data bought,
									// data being fetched) show an icon or spinner and blank the
									// video. Only NONE_RELAY, or a relay with remaining data, goes
									// on to the connect-status checks.
									if(((MyDeviceInfoBean)viewHandler_myDeviceInfoBean).getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_NOT_BINDING_ACCOUNT))
									{
										txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 尚未綁定帳號");
										connection_status_container.setVisibility(View.VISIBLE);
										img_connectionStatus.setVisibility(View.VISIBLE);
										img_connectionStatus.setImageResource(R.drawable.ic_live_account_add);
										bar_connectionStatus.setVisibility(View.GONE);
										
										liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
									}
									else if(((MyDeviceInfoBean)viewHandler_myDeviceInfoBean).getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_BUT_NEVER_REMAINING_DATA))
									{
										txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 請購買流量");
										connection_status_container.setVisibility(View.VISIBLE);
										img_connectionStatus.setVisibility(View.VISIBLE);
										img_connectionStatus.setImageResource(R.drawable.ic_live_buy_relay);
										bar_connectionStatus.setVisibility(View.GONE);
										
										liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
									}
									else if(((MyDeviceInfoBean)viewHandler_myDeviceInfoBean).getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_BUT_GET_REMAINING_DATA_ING))
									{
										txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 取得流量中");
										connection_status_container.setVisibility(View.VISIBLE);
										img_connectionStatus.setVisibility(View.GONE);
										bar_connectionStatus.setVisibility(View.VISIBLE);
										
										liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
									}else if(((MyDeviceInfoBean)viewHandler_myDeviceInfoBean).getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.NONE_RELAY) || 
											((MyDeviceInfoBean)viewHandler_myDeviceInfoBean).getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA))
									{
										bar_connectionStatus.setVisibility(View.GONE);
										
										if(txt_deviceName != null)
										{
											if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTION_LOST)
											{
												// Unlike the other states, connection lost only
												// changes the name text in debug mode.
												if(isShowDebugInfo)
												{
													txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 重新連線中");
												}
												
													connection_status_container.setVisibility(View.VISIBLE);
													img_connectionStatus.setVisibility(View.VISIBLE);
													img_connectionStatus.setImageResource(R.drawable.ic_connectionlost_light_150x150);
													bar_connectionStatus.setVisibility(View.GONE);
												
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_VIDEO_LOST)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 沒有畫面");
												
													connection_status_container.setVisibility(View.VISIBLE);
													img_connectionStatus.setVisibility(View.VISIBLE);
													img_connectionStatus.setImageResource(R.drawable.ic_videolost);
													bar_connectionStatus.setVisibility(View.GONE);
												
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 帳號密碼錯誤");
												
													connection_status_container.setVisibility(View.VISIBLE);
													img_connectionStatus.setVisibility(View.VISIBLE);
													img_connectionStatus.setImageResource(R.drawable.ic_passworderror);
													bar_connectionStatus.setVisibility(View.GONE);
												
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TOO_MANY_USER_ERROR)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 太多使用者");
												
													connection_status_container.setVisibility(View.VISIBLE);
													img_connectionStatus.setVisibility(View.VISIBLE);
													img_connectionStatus.setImageResource(R.drawable.ic_overload);
													bar_connectionStatus.setVisibility(View.GONE);
												
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECT_FAILS)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 連線失敗");
												
													connection_status_container.setVisibility(View.VISIBLE);
													img_connectionStatus.setVisibility(View.VISIBLE);
													img_connectionStatus.setImageResource(R.drawable.ic_connectionlost_light_150x150);
													bar_connectionStatus.setVisibility(View.GONE);
												
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED)
											{
												// Connected but no frame yet: the spinner stays
												// until setImageDate receives the first frame and
												// hides the whole container.
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 已連線");
												
												connection_status_container.setVisibility(View.VISIBLE);
												img_connectionStatus.setVisibility(View.GONE);
												img_connectionStatus.setImageBitmap(null);
												bar_connectionStatus.setVisibility(View.VISIBLE);
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_DISCONNECTED)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 連線失敗(not support)");
												
												connection_status_container.setVisibility(View.VISIBLE);
												img_connectionStatus.setVisibility(View.VISIBLE);
												img_connectionStatus.setImageResource(R.drawable.ic_connectionlost_light_150x150);
												bar_connectionStatus.setVisibility(View.GONE);
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_CONNECTING)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 準備連線");
												connection_status_container.setVisibility(View.VISIBLE);
												bar_connectionStatus.setVisibility(View.VISIBLE);
												img_connectionStatus.setVisibility(View.GONE);
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_TRY_TO_DISCONNECTING)
											{
												// Only the label changes here. Whatever icon or
												// spinner was showing is kept.
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 準備斷線");
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_NONE)
											{
												// NONE shows the spinner. The add icon is loaded
												// into the hidden image view, so it is ready once
												// the image is made visible again.
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " ");
												
												connection_status_container.setVisibility(View.VISIBLE);
												img_connectionStatus.setVisibility(View.GONE);
												img_connectionStatus.setImageResource(viewDelegateBase.getAddIcon());
												bar_connectionStatus.setVisibility(View.VISIBLE);
											}
											else if(viewHandler_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_LICENSE_EXPIRE)
											{
												txt_deviceName.setText(viewHandler_myDeviceInfoBean.getHostname() + deviceIdAndTitleStr + " 沒繳錢");
												
												connection_status_container.setVisibility(View.VISIBLE);
												img_connectionStatus.setVisibility(View.VISIBLE);
												img_connectionStatus.setImageResource(R.drawable.btn_connect_reload_selector);
												bar_connectionStatus.setVisibility(View.GONE);
												liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
											}
										}
									}
									
									// Outside debug mode, every status label set above is replaced
									// by the plain hostname padded with spaces. Those labels
									// therefore only appear in debug mode.
									if(isShowDebugInfo == false) //debug mode 才要顯示
									{
										txt_deviceName.setText(" " + viewHandler_myDeviceInfoBean.getHostname() + " ");
									}
									
							    	// The name text is reset above, so a record-status message is
							    	// queued to recolour the name bar for the same device.
							    	// obtainMessage replaces the freshly created Message.
							    	msg = new Message();
							    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE, viewHandler_myDeviceInfoBean);
							    	viewHandler.sendMessage(msg);
									
									// Info and time texts are cleared. The data manager callbacks
									// fill them again while frames arrive.
									if(txt_connectionInfo != null)
									{
										txt_connectionInfo.setText("");
									}
									if(txt_deviceTime != null)
									{
										txt_deviceTime.setText("");
									}
				}
				
				break;
			// Colours the name bar for one device's cell from its connect, monitoring and
			// recording flags.
			case VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE:
				if(isAdded() == false)
					break;
				
				MyDeviceInfoBean myDeviceInfoBean = (MyDeviceInfoBean)msg.obj;
				myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(myDeviceInfoBean.getDeviceId());
				
				if(myDeviceInfoBean != null)
				{
					MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
					if(cameraLayoutObject != null)
					{
						// Reuses targetGridIndex, declared in the connection-status case; all
						// cases of a switch share one scope.
						targetGridIndex = cameraLayoutObject.getGrid_index();
						
						if(targetGridIndex >= liveviewGrid.length)
						{
							Log.w(TAG,"deviceId:" + myDeviceInfoBean.getDeviceId() +  " grid > liveviewGrid.length:" + targetGridIndex + "," + liveviewGrid.length);
							break;
						}
						
						ViewGroup tmpViewGroup = liveviewGrid[targetGridIndex];
						
						if(tmpViewGroup != null)
						{
							TextView txt_deviceName = (TextView) tmpViewGroup.getChildAt(0);
							
							boolean isRecording = myDeviceInfoBean.isRecording();
							boolean isMonitoring = myDeviceInfoBean.isMonitoring();
							
							if (getActivity() != null)
							{
										// Colour rule: connected, monitoring and recording gives
										// white text on the recording background. Connected and
										// monitoring without recording gives blue text on the
										// monitor background. Every other combination, including
										// any state other than connected, gives the default
										// colours.
										if(myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED)
										{
											if(isMonitoring)
											{
												if(isRecording)
												{
													txt_deviceName.setTextColor(Color.WHITE);
													txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_recording_enable_bg));
												}
												else
												{
													txt_deviceName.setTextColor(Color.BLUE);
													txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_monitor_enable_bg));
												}
											}
											else
											{
												txt_deviceName.setTextColor(getActivity().getResources().getColor(R.color.liveview_devicename_txt));
												txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_bg));
											}
										}
										else
										{
											txt_deviceName.setTextColor(getActivity().getResources().getColor(R.color.liveview_devicename_txt));
											txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_bg));
										}
							}
						}
					}
				}
				break;
				
			// Runs the same colour rule as the record-status case. The two codes differ only in
			// which callback posts them.
			case VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE:
				if(isAdded() == false)
					break;
				
				MyDeviceInfoBean viewHandler_monitor_myDeviceInfoBean = (MyDeviceInfoBean)msg.obj;
				viewHandler_monitor_myDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(viewHandler_monitor_myDeviceInfoBean.getDeviceId());
				
				if(viewHandler_monitor_myDeviceInfoBean != null)
				{
					MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(viewHandler_monitor_myDeviceInfoBean);
					if(cameraLayoutObject != null)
					{
						targetGridIndex = cameraLayoutObject.getGrid_index();
						
						if(targetGridIndex >= liveviewGrid.length)
						{
							Log.w(TAG,"deviceId:" + viewHandler_monitor_myDeviceInfoBean.getDeviceId() +  " grid > liveviewGrid.length:" + targetGridIndex + "," + liveviewGrid.length);
							break;
						}
						
						ViewGroup tmpViewGroup = liveviewGrid[targetGridIndex];
						
						if(tmpViewGroup != null)
						{
							TextView txt_deviceName = (TextView) tmpViewGroup.getChildAt(0);
							
							boolean isRecording = viewHandler_monitor_myDeviceInfoBean.isRecording();
							boolean isMonitoring = viewHandler_monitor_myDeviceInfoBean.isMonitoring();
							
							if (getActivity() != null)
							{
										if(viewHandler_monitor_myDeviceInfoBean.getConnectStatus() == Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_CONNECTED)
										{
											if(isMonitoring)
											{
												if(isRecording)
												{
													txt_deviceName.setTextColor(Color.WHITE);
													txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_recording_enable_bg));
												}
												else
												{
													txt_deviceName.setTextColor(Color.BLUE);
													txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_monitor_enable_bg));
												}
											}
											else
											{
												txt_deviceName.setTextColor(getActivity().getResources().getColor(R.color.liveview_devicename_txt));
												txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_bg));
											}
										}
										else
										{
											txt_deviceName.setTextColor(getActivity().getResources().getColor(R.color.liveview_devicename_txt));
											txt_deviceName.setBackgroundColor(getActivity().getResources().getColor(R.color.liveview_devicename_bg));
										}
							}
						}
					}
				}
				break;
				
			// Unknown codes are only logged.
			default:
				Log.e(TAG, "viewHandler 收到未知的 message!!! what value iss :" + msg.what + "");
				break;
			}
		}
	};

	/**
	 * Creates this page's data manager and registers the callbacks it uses to push status, frames
	 * and text into the grid. The callbacks use findCameraLayoutByMyDeviceInfoBean, so they do
	 * nothing until onStart has set mThisPageLayoutBean.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mLiveViewDataManager = new MultiLiveViewDataManager();
		mLiveViewDataManager.setLiveViewDataManagerCallBackFunction(new MultiLiveViewDataManager.LiveViewDataManagerCallBackFunction()
		{
			
			// Forwards to the handler only when the device has a cell on this page.
			@Override
			public void showMonitorStatus(MyDeviceInfoBean myDeviceInfoBean)
			{
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
		    	Message msg = new Message();
		    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CAM_MONITOR_STATUS_CHANGE, myDeviceInfoBean);
		    	viewHandler.sendMessage(msg);
			}
			
			@Override
			public void showRecordStatus(MyDeviceInfoBean myDeviceInfoBean)
			{
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
		    	Message msg = new Message();
		    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CAM_RECORD_STATUS_CHANGE, myDeviceInfoBean);
		    	viewHandler.sendMessage(msg);
			}
			
			// Besides queuing the overlay update, a cloud camera that reports a user/password
			// error makes the fragment send a broadcast asking for the camera list to be
			// refreshed. The broadcast is only sent while the fragment is attached.
			@Override
			public void showConnectionSatus(MyDeviceInfoBean myDeviceInfoBean)
			{
				Log.d(TAG,"showConnectionSatus deviceID : "  + myDeviceInfoBean.getDeviceId());
				
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
				if (Constants.DEVICE_CONNECT_TYPE.DEVICE_CONNECT_TYPE_CLOUD_CAM.equals(myDeviceInfoBean.getConnectType()))
				{
					if (Constants.DEVICE_CONNECT_STATUS.DEVICE_CONNECT_STATUS_USER_PSW_ERROR.equals(myDeviceInfoBean.getConnectStatus()))
					{
						if(isAdded())
						{
							Log.d(TAG,"發生鎖頭了!!!sendBroadcast()!!");
							Bundle data = new Bundle();
							Intent intent = new Intent();
							intent.setAction("tw.com.quarotor.camapp.service.forceFreshCameraList_from_live_module");
							intent.putExtras(data);
							getActivity().sendBroadcast(intent);
						}
					}
				}

				Message msg = new Message();
		    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS, myDeviceInfoBean);
		    	viewHandler.sendMessage(msg);
			}

			// Called for each decoded frame. It hides the status overlay once, shows the purchase
			// icon for relays with remaining data, hands the frame to the render delegate, and
			// keeps the latest YUV frame per device for the long-press snapshot.
			@Override
			public void setImageDate(MyDeviceInfoBean myDeviceInfoBean , DeviceVideoInfoBaseBean videoData)
			{
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
				//TODO: Need Run On Ui Thread???
				int gridIndex = cameraLayoutObject.getGrid_index();
				ViewGroup gridViewItemGroup = liveviewGrid[gridIndex];
				
				if(gridViewItemGroup != null)
				{
					TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
					TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
					TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
					ImageView img_purchaseStatus = (ImageView) gridViewItemGroup.getChildAt(4);
					final ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
					
					boolean isShowPurchaseStatus = myDeviceInfoBean.getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.RELAY_BINDING_ACCOUNT_AND_HAVE_REMAINING_DATA);
					
					// Both VISIBLE and INVISIBLE count. Once the container is GONE, later frames
					// skip the runOnUiThread post.
					if(connection_status_container.getVisibility() != View.GONE)
					{//visible或是invisible都要去除
						if(isAdded())
						{
							getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									connection_status_container.setVisibility(View.GONE);
									if(isShowPurchaseStatus)
									{
										img_purchaseStatus.setVisibility(View.VISIBLE);
									}
								};
							});
						}
					}
					
					// The frame goes to the render delegate on the calling thread, not through
					// runOnUiThread.
					liveViewDelegate.setData(videoData);
				}
				else
				{
					Log.w(TAG,"gridViewItemGroup is NULL");
				}
				
				//把影像給MAP裝著
				if(videoData instanceof DeviceVideoInfoYUVDataBean)
				{
					DeviceVideoInfoYUVDataBean yuvData = (DeviceVideoInfoYUVDataBean)videoData;
					
					// Keyed by device id, so each device keeps only its newest YUV frame. The
					// long-click listener reads it to build the drag snapshot.
					lastImgMap.put(myDeviceInfoBean.getDeviceId(), yuvData);
				}
			}

			// Does nothing when names are hidden. Otherwise it posts a text change only when the
			// current name is empty or differs from deviceNameStr, which avoids repeated UI posts
			// for an unchanged name.
			@Override
			public void setDeviceName(MyDeviceInfoBean myDeviceInfoBean,
					String deviceNameStr)
			{
				if(isShowDeviceName == false)
					return;
				
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
				//TODO: Need Run On Ui Thread???
				int gridIndex = cameraLayoutObject.getGrid_index();
				ViewGroup gridViewItemGroup = liveviewGrid[gridIndex];
				
				if(gridViewItemGroup != null)
				{
					final TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
					TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
					TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
					final ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
					
					if(txt_deviceName != null)
					{
						if(txt_deviceName.getText().equals("") || !txt_deviceName.getText().equals(deviceNameStr))
						{
							if(isAdded())
							{
								getActivity().runOnUiThread(new Runnable()
								{
									@Override
									public void run()
									{
										txt_deviceName.setText(deviceNameStr);
									};
								});
							}
						}
					}
				}
				else
				{
					Log.w(TAG,"gridViewItemGroup is NULL");
				}
			}

			// Formats the device time with DateTimeUtil and posts it to the cell on the UI thread.
			// This runs on every call, provided times are enabled and the fragment is attached.
			@Override
			public void setDeviceTime(MyDeviceInfoBean myDeviceInfoBean,long timeMillis)
			{
				if(isShowDeviceTime == false)
					return;
				
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
				//TODO: Need Run On Ui Thread???
				int gridIndex = cameraLayoutObject.getGrid_index();
				ViewGroup gridViewItemGroup = liveviewGrid[gridIndex];
				
				if(gridViewItemGroup != null)
				{
					TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
					TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
					final TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
					final ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
						
					if(txt_deviceTime != null)
					{
						final String timeStr_final = DateTimeUtil.convertMillisecondsTimeToString_yyyymmdd_hhmmss(timeMillis);
						
						if(isAdded())
						{
							getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
										txt_deviceTime.setText(timeStr_final);
								};
							});
						}
					}
				}
				else
				{
					Log.w(TAG,"gridViewItemGroup is NULL");
				}
			}
			
			
			// Only active when connection status info is enabled. Posts the text to the cell's
			// second child on the UI thread.
			@Override
			public void setConnectionInfoText(MyDeviceInfoBean myDeviceInfoBean,final String connectionInfoStr)
			{
				if(isShowConnectionStatusInfo == false)
					return;
				
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
				//TODO: Need Run On Ui Thread???
				int gridIndex = cameraLayoutObject.getGrid_index();
				ViewGroup gridViewItemGroup = liveviewGrid[gridIndex];
				
				if(gridViewItemGroup != null)
				{
					TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
					final TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
					TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
					final ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
					
					if(txt_connectionInfo != null)
					{
						if(isAdded())
						{
							getActivity().runOnUiThread(new Runnable()
							{
								@Override
								public void run()
								{
									txt_connectionInfo.setText(connectionInfoStr);
								};
							});
						}
					}
				}
				else
				{
					Log.w(TAG,"gridViewItemGroup is NULL");
				}
				
				
			}

			// Shows the status container with the xxx drawable and hides the spinner, on the UI
			// thread.
			@Override
			public void showCanNotDraw(MyDeviceInfoBean myDeviceInfoBean)
			{
				MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(myDeviceInfoBean);
				
				if(cameraLayoutObject == null)
					return;
				
				int gridIndex = cameraLayoutObject.getGrid_index();
				ViewGroup gridViewItemGroup = liveviewGrid[gridIndex];
				
				if(gridViewItemGroup != null)
				{
					TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
					TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
					TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
					final ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
					
					if(isAdded())
					{
						getActivity().runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								connection_status_container.setVisibility(View.VISIBLE);
								ImageView img_connectionStatus = (ImageView) connection_status_container.getChildAt(0);
								ProgressBar bar_connectionStatus = (ProgressBar) connection_status_container.getChildAt(1);
								img_connectionStatus.setVisibility(View.VISIBLE);
								img_connectionStatus.setImageResource(R.drawable.xxx);
								bar_connectionStatus.setVisibility(View.GONE);
							};
						});
					}
				}
				else
				{
					Log.w(TAG,"gridViewItemGroup is NULL");
				}
			}
			
			// The overlay reset is queued to the handler, while the video blanking of every cell
			// is done directly by the render delegate.
			@Override
			public void clearAllLiveView()
			{
				Message msg = new Message();
		    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CLEAR_ALL_GRID_INFO);
		    	viewHandler.sendMessage(msg);
		    	
		    	liveViewDelegate.setEmptyDataToAllGridView();
			}


			// The per-device countdown in GeoDeviceManagement is started on the UI thread, and
			// only while attached.
			@Override
			public void checkIsLicenseExpire(final MyDeviceInfoBean myDeviceInfoBean)
			{
				if(isAdded())
				{
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							GeoDeviceManagement.startCountDownTimerByDeviceId(myDeviceInfoBean.getDeviceId());
						}
					});
				}
			}
			
			// Audio buffers delivered by the data manager are ignored on this page.
			@Override
			public void audioPlayer(byte[] buffer, long decodeLen , int timeMs , int audioType , int video_width)
			{
			}
		});
	}
	
	/**
	 * The layout must contain liveviewLayout and gridview. findViews and createGridView look both
	 * up.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_multi_liveview_child, container, false);
    }
	
	/**
	 * The host activity must implement LiveViewFunctionListener, otherwise attaching fails with a
	 * ClassCastException. The view delegate is also chosen here from the screen size class.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		
		try 
		{
	        mMainActivityCallback = (LiveViewFunctionListener) activity;
	    } catch (ClassCastException e) {
	        throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
	    }
        
        // Masking screenLayout gives the size class. LARGE and XLARGE get the pad delegate, SMALL
        // and NORMAL the phone delegate.
        int deviceSizeType = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        
        if(deviceSizeType >= Configuration.SCREENLAYOUT_SIZE_LARGE)
        	viewDelegateBase = new Fragment_MultiLiveview_Child_ViewDelegatePad(this);
        else
        	viewDelegateBase = new Fragment_MultiLiveview_Child_ViewDelegatePhone(this);
	}
	
	
	//--------------life circle --------------------------------------
	@Override
	public void onStart()
	{
		super.onStart();
		
		// onStart and onResume set the flag false; onPause sets it true.
		isConnected.set(false);
		
		// Without arguments, the page index stays -1 and no page layout is found. setLayoutInfo
		// then only logs, and no grid is built.
		Bundle bundle = getArguments(); //從父類傳值過來
		if (bundle != null)
		{
			mThisPageIndex = bundle.getInt(BUNDLE_DATA_KEY_THIS_FRAGMENT_PAGE_NUM);
			
			viewDelegateBase.setNowPage(mThisPageIndex);
			
			isShowConnectionStatusInfo = MultiLiveView.mIsShowConnectionStatusInfo;
			isShowDeviceName = MultiLiveView.mIsShowDeviceName;
			isShowDeviceTime = MultiLiveView.mIsShowDeviceTime;
			isShowDebugInfo = MultiLiveView.mIsShowDebugInfo;
			isKeepRatio = MultiLiveView.mIsKeepRatio;
			isEnableAvBuffering = MultiLiveView.mIsEnableAvBuffering;
			isEnableGridItemLongClick = MultiLiveView.mIsEnableGridItemLongClick;
			openGlBackGroundEnum = MultiLiveView.mOpenGlBackGroundEnum;
			
			// Optional override for the empty-cell icon. The cells read it when they are created
			// and when they are cleared.
			if(MultiLiveView.mGridItemEmptyIconResId != null)
				viewDelegateBase.setAddIcon(MultiLiveView.mGridItemEmptyIconResId);
			
			// Get Page Setting
			for(PageLayoutBean tmpPageLayoutBean : MultiLiveView.mPageLayoutBeanList)
			{
				// Takes the first page bean with a matching index. If none matches,
				// mThisPageLayoutBean keeps its previous value, and while it is null no device is
				// ever mapped to this page.
				if(mThisPageIndex == tmpPageLayoutBean.getPage_index())
				{
					//TODO each page layout
					mThisPageLayoutBean = tmpPageLayoutBean;
					break;
				}
			}
			
			// Gives the data manager this page and its layout, which it presumably uses to pick
			// the devices it drives.
			mLiveViewDataManager.setThisPageIndex(mThisPageIndex , mThisPageLayoutBean);
			mLiveViewDataManager.setIsNeedEnableAvBuffering(isEnableAvBuffering);
		}
		
		// Runs in every onStart, so a new render delegate and grid are built each time the
		// fragment becomes visible again.
		findViews();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		isConnected.set(true);
		// Stops drawing and pauses every device, using the last page index recorded by a
		// start/stop call.
		setLiveViewStartOrStopDraw(false,mNowViewPageIndex);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		isConnected.set(false);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		
		// Releases the render delegate. The next onStart builds a new one through findViews.
		if(liveViewDelegate != null)
		{
			liveViewDelegate.onDestroy();
		}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// The data manager is created in onCreate and only released here.
		if(mLiveViewDataManager != null)
			mLiveViewDataManager.onDestroy();
	}
	
	
	/**
	 * Rebuilds the delegate and grid for the new orientation, because setLayoutInfo swaps rows and
	 * columns. Drawing then restarts for the last recorded page, which resumes only if that page
	 * is this one.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		
		if(liveViewDelegate != null)
		{
			liveViewDelegate.onDestroy();
		}
		liveviewLayout.removeAllViews();
		setLayoutInfo();
		setLiveViewStartOrStopDraw(true,mNowViewPageIndex);
	}
	
	
	// --------------------
	
	private void findViews()
	{
		// Needs the view from onCreateView, which exists by onStart.
		liveviewLayout = (ViewGroup)getView().findViewById(R.id.liveviewLayout);
		
		setLayoutInfo();
	}
	
	/**
	 * Builds the grid from the page bean. In landscape the bean's row count becomes the column
	 * count. For example, row_num 2 and colum_num 3 gives 2 columns by 3 rows in landscape and 3
	 * columns by 2 rows in portrait.
	 */
	private void setLayoutInfo()
	{
		if(mThisPageLayoutBean != null)
		{
			//TODO Need support if phone???
			if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				setGridViewSize(mThisPageLayoutBean.getRow_num()  , mThisPageLayoutBean.getColum_num());
			}
			else{
				setGridViewSize(mThisPageLayoutBean.getColum_num()  , mThisPageLayoutBean.getRow_num());
			}
		}
		else
		{
			// No grid is built in this case, so liveviewGrid keeps its previous value and the
			// render delegate is not rebuilt.
			Log.e(TAG, "setGridViewSize_這頁要用預設值 2*3");
		}
	}
	
	//==========================================================================
	
	/**
	 * 給定 Fragment Page Object，找出是存放在哪個 Grid View Item裡面。
	 * 如果沒有找到，回傳null
	 * 
	 * @param myDeviceInfoBean
	 * @return 回傳 CameraLayoutBean 的 Object
	 */
	private MyDeviceInfoBean.CameraLayoutBean findCameraLayoutByMyDeviceInfoBean(MyDeviceInfoBean myDeviceInfoBean)
	{
		// Returns the device's layout entry for this page, or null when there is no page bean, no
		// layout list, or no entry with this page's key id.
		if(mThisPageLayoutBean == null)
			return null;
		
		List<MyDeviceInfoBean.CameraLayoutBean> cameraLayoutList = myDeviceInfoBean.getCameraLayout();
		
		if(cameraLayoutList == null)
			return null;
		
		for(MyDeviceInfoBean.CameraLayoutBean cameraLayoutObject: cameraLayoutList)
		{
			// Compares with longValue(), because == on two Long objects compares references and
			// can fail for equal ids.
			if(cameraLayoutObject.getPageLayoutObject().getKey_id().longValue() == mThisPageLayoutBean.getKey_id().longValue())
			{
				return cameraLayoutObject;
			}
		}
		
		return null;
	}
	
	/**
	 * for off_line Relay 補救措施
	 * 
	 * @param isNeedStartOrPause
	 */
	public void setRelayLiveViewStartOrStopDraw(final boolean isNeedStartOrPause , final int nowCurrentPage)
	{
		// Runs on a new thread and acts only when nowCurrentPage is this page. Resume resumes the
		// relay cameras. Pause also reposts the connection status for each relay device on the
		// page, so their overlays replace running spinners.
		new Thread(new Runnable(){
			@Override
			public void run()
			{
				try
				{
					mNowViewPageIndex = nowCurrentPage;
					
					if(nowCurrentPage == mThisPageIndex)
					{
						if(mLiveViewDataManager != null)
						{
							if(isNeedStartOrPause)
							{
								Log.e(TAG,"onResume RelayCameraOnCurrentPage");
								mLiveViewDataManager.onResumeRelayCameraOnCurrentPage();
							}			
							else
							{
								Log.e(TAG,"onPause RelayCameraOnCurrentPage");
								mLiveViewDataManager.onPauseRelayCameraOnCurrentPage();
								
								//遠端重新Relay到目前這頁。要停下動畫。
								for(MyDeviceInfoBean tmpDeviceBean : GeoDeviceManagement.findDeviceListByPage(mThisPageLayoutBean))
								{
									if(!tmpDeviceBean.getRelayStatusType().equals(Constants.RELAY_STATUS_TYPE.NONE_RELAY))
									{
										// Spaces the status updates by 300 ms per relay device;
										// four relay devices take about 1.2 seconds. Exceptions,
										// including interruption of the sleep, are caught below
										// and logged.
										Thread.sleep(300);
										Message msg = new Message();
										msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS, tmpDeviceBean);
										viewHandler.sendMessage(msg);
									}
								}
							}
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					Log.e(TAG, "HAHA~~");
				}
			}	
		}).start();
	}
	
	/**
	 * 開始或停止所有在這個Page上的LiveView Device
	 * 
	 * @param isNeedStartOrStop
	 */
	public void setLiveViewStartOrStopDraw(final boolean isNeedStartOrStop , final int nowCurrentPage)
	{
		// Runs on a new thread. Stopping pauses the render delegate and all devices whatever the
		// page. Starting resumes only when nowCurrentPage equals this page; otherwise it pauses,
		// so only the visible page keeps streaming.
		new Thread(new Runnable(){
			@Override
			public void run()
			{	
				try
				{
					boolean isThisPageEnableShowing = false;
					
					mNowViewPageIndex = nowCurrentPage;
					
					if(isNeedStartOrStop == false)
					{
						liveViewDelegate.onPause();
						if(mLiveViewDataManager != null)
						{
							mLiveViewDataManager.pauseAllDevice();
						}
					}
					else
					{
						
						// The recorded index is shared with setRelayLiveViewStartOrStopDraw,
						// highlightGridPostition and onPause.
						isThisPageEnableShowing = (mNowViewPageIndex == mThisPageIndex);
						
						if(isThisPageEnableShowing == true)
						{						
							if(mLiveViewDataManager != null)
							{
								mLiveViewDataManager.startConnectOrResumeAllDevice();
							}
							
							liveViewDelegate.onResume();
						}
						else
						{
							if(mLiveViewDataManager != null)
								mLiveViewDataManager.pauseAllDevice();
							liveViewDelegate.onPause();
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
					Log.e(TAG, "HAHA~~");
				}
			}
		}).start();
	}
	
	/**
	 * Picks the render delegate: MyOriginalViewYuv when the TextureView flag is on and the SDK is
	 * at least ICE_CREAM_SANDWICH, otherwise the GLSurfaceView variant. Then it builds the overlay
	 * cells with the same column and row counts.
	 */
	private void setGridViewSize(int colum_num , int row_num)
	{
		if(isUseTextureViewRender && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			liveViewDelegate = new MyOriginalViewYuv();
			if(openGlBackGroundEnum != null)
				liveViewDelegate.setMyOpenGlBackGroundEnum(openGlBackGroundEnum);
			liveViewDelegate.initAndStartDraw(getActivity(), liveviewLayout, colum_num, row_num, true ,false , isKeepRatio);
			Log.d(TAG,"new MyTextureViewDelegate()");
		}
		else
		{
			liveViewDelegate = new MyOriginalViewYuvWithGLSurfaceView();
			if(openGlBackGroundEnum != null)
				liveViewDelegate.setMyOpenGlBackGroundEnum(openGlBackGroundEnum);
			liveViewDelegate.initAndStartDraw(getActivity(), liveviewLayout, colum_num, row_num, true,false , isKeepRatio);
			Log.d(TAG,"new MyGLSurfaceViewDelegate()");
		}
		
		
		// The overlay cells must use the same counts as the renderer, so that grid indexes match
		// between the video and the overlay.
		createGridView(colum_num, row_num);
	}
	
	
	/**
	 * Handles a device dropped on the drop target outside the grid. The item text is a device id,
	 * and Long.valueOf throws NumberFormatException on any other text before a branch runs. A from
	 * value of "2" (a drag started from a grid cell) or "1" removes the device's entry for this
	 * page, pauses it, and clears its old cell.
	 */
	public void itemDropForTrancan(ClipData.Item from  , ClipData.Item item)
	{
		Long targetDeviceId = Long.valueOf(item.getText().toString());
		
		if(from.getText().toString().equals("2"))
		{
			MyDeviceInfoBean targetInfoBean = GeoDeviceManagement.findDeviceByDeviceId(targetDeviceId);
			int targetIndex = GeoDeviceManagement.findIndexInDeviceListByDeviceId(targetDeviceId);
			
			if(targetInfoBean != null)
			{
				MyDeviceInfoBean.CameraLayoutBean oldCameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(targetInfoBean);

				if(oldCameraLayoutObject != null)
				{
					//Remove old Grid Layout Config
					int oldGridIndex = oldCameraLayoutObject.getGrid_index();
					// The null third argument selects the remove mode, deleting this page's layout
					// entry from the device's cloned bean.
					modifyDiviceListInfoByPosition(targetIndex , oldCameraLayoutObject, null);
					mLiveViewDataManager.pauseDeviceById(targetInfoBean.getDeviceId());
					// The video is blanked directly, while the overlay reset goes through the
					// handler.
					liveViewDelegate.setEmptyDataByGridIndex(oldGridIndex);
					
			    	Message msg = new Message();
			    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CLEAR_GRID_INFO_BY_INDEX, oldGridIndex);
			    	viewHandler.sendMessage(msg);
				}
			}
			else
			{
				Log.d(TAG ,"not found!:" + targetDeviceId);
			}
		}
		else if(from.getText().toString().equals("1"))
		{
			MyDeviceInfoBean targetInfoBean = GeoDeviceManagement.findDeviceByDeviceId(targetDeviceId);
			int targetIndex = GeoDeviceManagement.findIndexInDeviceListByDeviceId(targetDeviceId);
			
			if(targetInfoBean != null)
			{
				try
				{
					MyDeviceInfoBean.CameraLayoutBean oldCameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(targetInfoBean);
					
					if(oldCameraLayoutObject != null)
					{
						//Remove old Grid Layout Config
						int oldGridIndex = oldCameraLayoutObject.getGrid_index();
						modifyDiviceListInfoByPosition(targetIndex , oldCameraLayoutObject, null);
						if(mLiveViewDataManager != null)
							mLiveViewDataManager.pauseDeviceById(targetInfoBean.getDeviceId());
						liveViewDelegate.setEmptyDataByGridIndex(oldGridIndex);
						
				    	Message msg = new Message();
				    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CLEAR_GRID_INFO_BY_INDEX, oldGridIndex);
				    	viewHandler.sendMessage(msg);
					}
				}
				catch (NumberFormatException e)
				{
					Log.w(TAG, "已經沒有在grid上了~所以不會做任何動作");
				}
			}
			else
			{
				Log.d(TAG ,"not found!:" + targetDeviceId);
			}
		}
		
		// Runs for every source value, even when nothing was removed. The host list is then
		// refreshed.
		GeoDeviceManagement.cancelCountDownTimerByDeviceId(targetDeviceId);
		
		//更新List
		mMainActivityCallback.refreshListView();
	}
	
	
	/**
	 * Handles a device dropped on cell gridIndex. An occupied cell swaps the two devices, or hands
	 * the cell to the dragged device if that device had no cell on this page. An empty cell
	 * receives the dragged device, which is started, or moved within the page.
	 */
	public void itemDropForGridView(int gridIndex,ClipData.Item from  , ClipData.Item item)
	{
		if(from.getText().toString().equals("1"))
		{
			
		}
		
		Long targetDeviceId = Long.valueOf(item.getText().toString());
		
		// A probe layout for the drop cell, used to find any device already placed there.
		MyDeviceInfoBean.CameraLayoutBean nowDrop_targetCameraLayoutObject = new MyDeviceInfoBean.CameraLayoutBean();
		nowDrop_targetCameraLayoutObject.setGrid_index(gridIndex);
		nowDrop_targetCameraLayoutObject.setPageLayoutObject(mThisPageLayoutBean);
		nowDrop_targetCameraLayoutObject.setVisable(true);
		
		Integer targetCameraDeviceIndex = GeoDeviceManagement.findDeviceIndexByPageAndGridIndex(nowDrop_targetCameraLayoutObject);
		// -1 means no device occupies the drop cell.
		boolean isTargetCameraObjectExist = (targetCameraDeviceIndex != -1);
		
		//區分取得原始CmameraDeviceIndex才是正確的
		if(isTargetCameraObjectExist)
		{
			MyDeviceInfoBean originDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(targetDeviceId);
			MyDeviceInfoBean targetDeviceInfoBean = GeoDeviceManagement.findDeviceByPageAndGridIndex(nowDrop_targetCameraLayoutObject);
			
			// Assumes the dragged id still resolves to a device; a null bean would throw here.
			Long nowFindOriginCameraDeviceID = originDeviceInfoBean.getDeviceId();
			Long nowFindTargetCameraDeviceID = targetDeviceInfoBean.getDeviceId();
			
			{
				Integer originCameraDevicePosition = GeoDeviceManagement.findIndexInDeviceListByDeviceId(nowFindOriginCameraDeviceID);
				Integer targetCameraDevicePosition = GeoDeviceManagement.findIndexInDeviceListByDeviceId(nowFindTargetCameraDeviceID);
				
				MyDeviceInfoBean.CameraLayoutBean originCameraLayoutObject = 	findCameraLayoutByMyDeviceInfoBean(originDeviceInfoBean);
				MyDeviceInfoBean.CameraLayoutBean targeCameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(targetDeviceInfoBean);

				if(originCameraLayoutObject != null && targeCameraLayoutObject != null)
				{
					//取得原始值，因為originCameraLayoutObject會一起變
					MyDeviceInfoBean.CameraLayoutBean originCameraLayoutObject_base = originCameraLayoutObject.clone();

					modifyDiviceListInfoByPosition(originCameraDevicePosition , originCameraLayoutObject, targeCameraLayoutObject);
					modifyDiviceListInfoByPosition(targetCameraDevicePosition , targeCameraLayoutObject, originCameraLayoutObject_base);
					// Because the origin entry was updated in place, this reads its new index, so
					// it blanks the video of the drop cell.
					liveViewDelegate.setEmptyDataByGridIndex(originCameraLayoutObject.getGrid_index());
					
					//回報UI更新
				    MyDeviceInfoBean tmpOriginDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(nowFindOriginCameraDeviceID);
				    MyDeviceInfoBean tmpTargetDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(nowFindTargetCameraDeviceID);
				    
				    Message msg = new Message();
				    msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS, tmpOriginDeviceInfoBean);
					viewHandler.sendMessage(msg);
					
					msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS, tmpTargetDeviceInfoBean);
					viewHandler.sendMessage(msg);
				}
				else
				{
					// Reached when one of the two has no entry on this page, usually the dragged
					// device. The target's entry is removed from the target device and appended to
					// the dragged device, which takes over the cell.
					modifyDiviceListInfoByPosition(targetCameraDevicePosition , targeCameraLayoutObject, null);
					modifyDiviceListInfoByPosition(originCameraDevicePosition , null, targeCameraLayoutObject);
					
					//關閉目標影像物件
					if(mLiveViewDataManager != null)
						mLiveViewDataManager.pauseDeviceById(nowFindTargetCameraDeviceID);
					
					//啟動被移動影像物件
					if(mLiveViewDataManager != null)
						mLiveViewDataManager.startConnectOrResumeDeviceById(nowFindOriginCameraDeviceID);
										
					
					MyDeviceInfoBean tmpOriginDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(targetDeviceId);
					
					Message msg = new Message();
					msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS, tmpOriginDeviceInfoBean);
					viewHandler.sendMessage(msg);
				}
			}
		}
		else
		{
			// Empty drop cell: the dragged device is either new to this page or moving from
			// another cell on it.
			int originCameralDevicePosition = GeoDeviceManagement.findIndexInDeviceListByDeviceId(targetDeviceId);
			MyDeviceInfoBean originDeviceInfoBean = GeoDeviceManagement.findDeviceByDeviceId(targetDeviceId);
			
			MyDeviceInfoBean.CameraLayoutBean targetCameraLayoutObject = findCameraLayoutByMyDeviceInfoBean(originDeviceInfoBean);
			
			//從短暫已經有創建的，就先清除再說
			if(targetCameraLayoutObject == null)
			{
				// No entry on this page yet, so the probe layout is appended and the device is
				// started.
				modifyDiviceListInfoByPosition(originCameralDevicePosition, null,nowDrop_targetCameraLayoutObject);
				
				if(mLiveViewDataManager != null)
					mLiveViewDataManager.startConnectOrResumeDeviceById(targetDeviceId);
			}
			else
			{
				// Holds the device's old grid index. It is read before the next call overwrites
				// targetCameraLayoutObject with the drop cell's values.
				int targeCameralAyoutPositionAtDeviceList = targetCameraLayoutObject.getGrid_index();
				modifyDiviceListInfoByPosition(originCameralDevicePosition, targetCameraLayoutObject,nowDrop_targetCameraLayoutObject);
				// The old cell is blanked, because the device now draws in the drop cell.
				liveViewDelegate.setEmptyDataByGridIndex(targeCameralAyoutPositionAtDeviceList);
				
				if(targetCameraLayoutObject != null)
				{
			    	Message msg = new Message();
			    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CLEAR_GRID_INFO_BY_INDEX, targeCameralAyoutPositionAtDeviceList);
			    	viewHandler.sendMessage(msg);
				}
			}
			
			// Shows the dragged device's status at its new cell. The handler looks the device up
			// again, so it sees the updated layout.
			Message msg = new Message();
			msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_SHOW_CONNECTION_STATUS, originDeviceInfoBean);
			viewHandler.sendMessage(msg);
		}
		
		//更新List
		mMainActivityCallback.refreshListView();
	}
	
	/**
	 * A drag that ended without a drop only cancels the device's countdown. A null item or null
	 * text is ignored.
	 */
	public void itemNotDropForGridView(ClipData.Item clipItem)
	{
		if(clipItem == null)
			return;
		if(clipItem.getText() == null)
			return;
		
		//因為沒拉上來。
		GeoDeviceManagement.cancelCountDownTimerByDeviceId(Long.valueOf(clipItem.getText().toString()));
	}
	
	public void cancleHighLight_AddressbookItem()
	{
		// Device id -1 with a null second argument is passed to the host's highlight method.
		mMainActivityCallback.highLightAddressbookItemByDeviceId(-1l , null);
	}
	
	public void reExcuteConnect(MyDeviceInfoBean myDeviceObject )
	{
		if(mLiveViewDataManager != null)
			mLiveViewDataManager.reExcuteConnect(myDeviceObject);
	}
	
	/**
	 * @param targetDeviceIndex
	 * @param targetCameraLayout
	 * @param newCameraLayout
	 */
	private void modifyDiviceListInfoByPosition(Integer targetDeviceIndex  , MyDeviceInfoBean.CameraLayoutBean targetCameraLayout , MyDeviceInfoBean.CameraLayoutBean newCameraLayout)
	{
		// A negative index, as returned when a device is not found, shows an error toast and
		// leaves the list unchanged.
		if(targetDeviceIndex < 0)
		{
			Toast.makeText(getActivity(), "[Error]更新資料失敗!!沒設定devicePosition", Toast.LENGTH_SHORT).show();
			return;
		}

		MyDeviceInfoBean myDeviceInfo = GeoDeviceManagement.getDeviceList().get(targetDeviceIndex);
		// The edits go into a clone, which replaces the list entry through
		// modifyDeviceListByIndex. Until that call, the stored bean is not touched by the add and
		// remove modes.
		myDeviceInfo = myDeviceInfo.clone();
		List<MyDeviceInfoBean.CameraLayoutBean> cameraLayoutArray = myDeviceInfo.getCameraLayout();
		
		if(targetCameraLayout == null)
		{
			cameraLayoutArray.add(newCameraLayout);
		}
		else if(newCameraLayout == null)
		{
			for (MyDeviceInfoBean.CameraLayoutBean currentTargetObject : cameraLayoutArray)
			{	
				if(currentTargetObject.getPageLayoutObject().getKey_id().longValue() == targetCameraLayout.getPageLayoutObject().getKey_id().longValue())
				{
					// Stopping right after remove is required. Continuing the for-each over a
					// modified list would throw ConcurrentModificationException.
					cameraLayoutArray.remove(currentTargetObject);
					break;
				}
			}
		}
		else
		{
			targetCameraLayout.setGrid_index(newCameraLayout.getGrid_index());
			targetCameraLayout.setPageLayoutObject(newCameraLayout.getPageLayoutObject());
			targetCameraLayout.setVisable(newCameraLayout.isVisable());
		}
		
		GeoDeviceManagement.modifyDeviceListByIndex(targetDeviceIndex,myDeviceInfo);
	}
	
	public void resetAllGridViewTtile()
	{
		mLiveViewDataManager.resetAllGridViewTtile();
	}
	
	/**
	 * Only the visible page reacts. A valid index shows a blue border for 3000 ms, then a 1 ms
	 * transition frame, played once. Any out-of-range value, such as -1, replaces every cell's
	 * background with an empty AnimationDrawable.
	 */
	public void highlightGridPostition(int gridIndex)
	{
		if(liveviewGrid != null)
		{
			if(mNowViewPageIndex == mThisPageIndex)
			{
				if(gridIndex >= 0 && gridIndex < liveviewGrid.length)
				{
					//draw blue border to the grid
					AnimationDrawable animationDrawable = new AnimationDrawable();
					animationDrawable.addFrame(getActivity().getResources().getDrawable(R.drawable.border_blue) , 3000);
					animationDrawable.addFrame(getActivity().getResources().getDrawable(R.drawable.border_transition) , 1);
					animationDrawable.setOneShot(true);
					// Replaces the cell's grid-item border background. That background only
					// returns when createGridView rebuilds the cells or a long press resets it.
					liveviewGrid[gridIndex].setBackgroundDrawable(animationDrawable);
					animationDrawable.start();
				}
				else
				{
					//clear
					for(int i = 0 ; i < liveviewGrid.length ; i++)
					{
						AnimationDrawable animationDrawable = new AnimationDrawable();
						liveviewGrid[i].setBackgroundDrawable(animationDrawable);
					}
				}
			}
		}
	}
	
	/**
	 * Blanks the device's cell on this page, both video and overlay. A null device, or a device
	 * without a cell here, is ignored.
	 */
	public void setGridEmpty(MyDeviceInfoBean myDeviceObject)
	{
		if(myDeviceObject == null)
			return;
		
		MyDeviceInfoBean.CameraLayoutBean cameraLayoutBeanObject = findCameraLayoutByMyDeviceInfoBean(myDeviceObject);
		
		if(cameraLayoutBeanObject == null)
			return;

		Integer targetGridIndex = cameraLayoutBeanObject.getGrid_index();
		if(liveViewDelegate != null && myDeviceObject != null)
		{
			liveViewDelegate.setEmptyDataByGridIndex(targetGridIndex);
			
	    	Message msg = new Message();
	    	msg = viewHandler.obtainMessage(VIEW_HANDLER_MESSAGE_WHAT_CLEAR_GRID_INFO_BY_INDEX, targetGridIndex);
	    	viewHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * Builds columns x rows cells inside the gridview frame. The cell at row r and column c gets
	 * index r * columns + c; with 3 columns, row 1 column 2 is index 5. Each cell gets its six
	 * overlay children in a fixed order, followed by click and long-click listeners.
	 */
	private void createGridView(int colums , int rows)
	{
		int gridArraySize = colums * rows;
		
		liveviewGrid = new RelativeLayout[gridArraySize];
		
		FrameLayout fmLayout = (FrameLayout)getView().findViewById(R.id.gridview);
		// Removes the previous grid's views, so a rebuild starts from an empty frame.
		fmLayout.removeAllViews();
		
		LinearLayout rootView = new LinearLayout(getActivity());
		LinearLayout.LayoutParams rootViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(rootViewLayoutParams);
		rootView.setOrientation(LinearLayout.VERTICAL);
		
		//Create View Objects
		for(int row_pos = 0 ; row_pos < rows ; row_pos++)
		{	
			LinearLayout rowLayout = new LinearLayout(getActivity());
			// Zero height with weight 1 gives every row an equal share of the height. The cells
			// below do the same for widths.
			LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0 , 1);
			rowLayout.setLayoutParams(rowLayoutParams);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			for(int column_pos = 0 ; column_pos < colums ; column_pos++)
			{	
				int gridIndex = row_pos*colums + column_pos;
				
				liveviewGrid[gridIndex] = new RelativeLayout(getActivity());
				liveviewGrid[gridIndex].setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT , 1));
				liveviewGrid[gridIndex].setId(gridIndex);
				// The tag holds the index the listeners read back with getTag.
				liveviewGrid[gridIndex].setTag(gridIndex);
				
				rowLayout.addView(liveviewGrid[gridIndex]);
			}
			
			rootView.addView(rowLayout);
		}
		
		fmLayout.addView(rootView);

		//Edit View Objects
		for(int i = 0; i < gridArraySize; i++){
			
			RelativeLayout cellLayout = liveviewGrid[i];
			
			TextView txt_deviceName = new TextView(getActivity());
			TextView txt_connectionInfo = new TextView(getActivity());
			TextView txt_deviceTime = new TextView(getActivity());
			ImageView img_snapshot = new ImageView(getActivity());
			
			ViewGroup connection_status_container = new RelativeLayout(getActivity());
			ImageView img_purchaseStatus = new ImageView(getActivity());
			img_purchaseStatus.setImageResource(R.drawable.ic_sett_account_relayfree);
			img_purchaseStatus.setVisibility(View.GONE);
			RelativeLayout.LayoutParams purchaseIconParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			purchaseIconParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			purchaseIconParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			purchaseIconParam.setMargins(0, 10, 10, 0);
			
			
			final ImageView img_connectionStatus = new ImageView(getActivity());
			img_connectionStatus.setScaleType(ImageView.ScaleType.CENTER);
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageParams.setMargins(2, 0, 2, 0);
			// -1 is RelativeLayout.TRUE, the value used for verb-only rules.
			imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			
			final ProgressBar bar_connectionStatus = new ProgressBar(getActivity());
			RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			progressParams.setMargins(2, 0, 2, 0);
			progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			
			connection_status_container.addView(img_connectionStatus,imageParams);
			connection_status_container.addView(bar_connectionStatus,progressParams);
			connection_status_container.setVisibility(View.VISIBLE);
			img_connectionStatus.setVisibility(View.VISIBLE);
			// New cells start in the empty "add" look, the same state the clear messages restore.
			img_connectionStatus.setImageResource(viewDelegateBase.getAddIcon());
			bar_connectionStatus.setVisibility(View.GONE);
			
			// The name view needs an id, so that param2 and param5 can place the info text and the
			// status container below it.
			txt_deviceName.setId(R.id.titleId);
			txt_connectionInfo.setId(R.id.svId);
			txt_deviceName.setBackgroundResource(R.color.liveview_devicename_bg);
			txt_deviceName.setTextColor(getResources().getColor(R.color.liveview_devicename_txt));
			txt_deviceName.setSingleLine();
			// Long names are cut in the middle, keeping both ends visible on one line.
			txt_deviceName.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			txt_connectionInfo.setTextColor(getResources().getColor(R.color.white));
			txt_deviceTime.setTextColor(getResources().getColor(R.color.liveview_devicetime_txt));

			cellLayout.setBackgroundResource(R.drawable.border_liveview_grid_item);
			cellLayout.setTag(i);			
			
			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param2.addRule(RelativeLayout.BELOW,txt_deviceName.getId());
			
			RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			param3.setMargins(0, 0, 10, 10);
			
			RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			param4.setMargins(2, 0, 2 , 0);
			
			RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			param5.setMargins(2, 0, 2 , 0);
			param5.addRule(RelativeLayout.BELOW,txt_deviceName.getId());
			
			// The add order defines child indexes 0 to 5, which every getChildAt cast in this
			// class depends on.
			cellLayout.addView(txt_deviceName,param1);
			cellLayout.addView(txt_connectionInfo,param2);
			cellLayout.addView(txt_deviceTime,param3);
			cellLayout.addView(img_snapshot, param4);
			cellLayout.addView(img_purchaseStatus,purchaseIconParam);
			cellLayout.addView(connection_status_container, param5);
			
			// Hidden texts still exist as children, so the child indexes stay fixed whatever the
			// display settings.
			if (isShowDeviceName) {
				txt_deviceName.setVisibility(View.VISIBLE);
			} else {
				txt_deviceName.setVisibility(View.GONE);
			}
			if (isShowConnectionStatusInfo) {
				txt_connectionInfo.setVisibility(View.VISIBLE);
			} else {
				txt_connectionInfo.setVisibility(View.GONE);
			}
			if (isShowDeviceTime) {
				txt_deviceTime.setVisibility(View.VISIBLE);
			} else {
				txt_deviceTime.setVisibility(View.GONE);
			}
		}
		
		//plus set OnListenerMethod
		for(int i = 0; i < gridArraySize; i++)
		{
			// Looks up which device sits on the clicked cell of this page and passes it to the
			// view delegate. The device is null for an empty cell.
			liveviewGrid[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					int gridIndex = (int) v.getTag();
					
					MyDeviceInfoBean.CameraLayoutBean targetCameraLayoutObject = new MyDeviceInfoBean.CameraLayoutBean();
					targetCameraLayoutObject.setGrid_index(gridIndex);
					targetCameraLayoutObject.setPageLayoutObject(mThisPageLayoutBean);
					targetCameraLayoutObject.setVisable(true);
					
					MyDeviceInfoBean targetDeviceInfoBean = GeoDeviceManagement.findDeviceByPageAndGridIndex(targetCameraLayoutObject);
					
					viewDelegateBase.gridViewOnItemClick(gridIndex, mMainActivityCallback ,targetDeviceInfoBean);
				}
			});
			
			// Long-press drag is only attached when the setting allows it. It starts only for
			// occupied cells.
			if(isEnableGridItemLongClick)
			{
				liveviewGrid[i].setOnLongClickListener(new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						int gridIndex = (int) v.getTag();
						
						MyDeviceInfoBean.CameraLayoutBean targetCameraLayoutObject = new MyDeviceInfoBean.CameraLayoutBean();
						targetCameraLayoutObject.setGrid_index(gridIndex);
						targetCameraLayoutObject.setPageLayoutObject(mThisPageLayoutBean);
						targetCameraLayoutObject.setVisable(true);
						
						MyDeviceInfoBean targetDeviceInfoBean = GeoDeviceManagement.findDeviceByPageAndGridIndex(targetCameraLayoutObject);
						
						if(targetDeviceInfoBean == null)
							return false;
						
						ViewGroup gridViewItemGroup = (ViewGroup) v;
						TextView txt_deviceName = (TextView) gridViewItemGroup.getChildAt(0);
						TextView txt_connectionInfo = (TextView) gridViewItemGroup.getChildAt(1);
						TextView txt_deviceTime = (TextView) gridViewItemGroup.getChildAt(2);
						ImageView img_snapshot = (ImageView) gridViewItemGroup.getChildAt(3);
						ImageView img_purchaseStatus = (ImageView) gridViewItemGroup.getChildAt(4);
						final ViewGroup connection_status_container = (ViewGroup)gridViewItemGroup.getChildAt(5);
						
						// Uses the last cached YUV frame for this device to build a faded
						// snapshot, so the dragged view shows the current picture.
						DeviceVideoInfoYUVDataBean deviceYuvImgData = lastImgMap.get(targetDeviceInfoBean.getDeviceId());
						Bitmap bmp = liveViewDelegate.getSnapShotBitmap(deviceYuvImgData);
						if(bmp != null)
						{
							BitmapDrawable bmpDraw = new BitmapDrawable(getResources(), bmp);
							img_snapshot.setAlpha((float) 0.8);
							img_snapshot.setImageDrawable(bmpDraw);
						}
						v.setBackgroundResource(R.drawable.border_white);
						
						//============== start drag ============
						final String myViewTag = "2"; //來自 grid 的 tag
						ClipData dragData = ClipData.newPlainText("from", myViewTag);
						
						//check this myDeviceInfo for config UI state		
						MyDeviceInfoBean dragMyDeviceInfoBean = GeoDeviceManagement.findDeviceByPageAndGridIndex(targetCameraLayoutObject);
						
						// The second clip item carries the device id as text, which the drop
						// handlers parse with Long.valueOf.
						dragData.addItem(new ClipData.Item("" + dragMyDeviceInfoBean.getDeviceId()));
						
						View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
						v.startDrag(dragData , myShadow, v, 0);
						
						//cut the origin current image!
						img_snapshot.setImageBitmap(null);
						v.setBackgroundResource(R.drawable.border_liveview_grid_item);
						
						Vibrator myVibrator = (Vibrator)getActivity().getApplication().getSystemService(Service.VIBRATOR_SERVICE);
				        // A 100 ms vibration signals that the drag has started.
				        myVibrator.vibrate(100);
						
						// Highlights the dragged device in the host's list, passing its temporary
						// AP UUID as well.
						mMainActivityCallback.highLightAddressbookItemByDeviceId(dragMyDeviceInfoBean.getDeviceId(),dragMyDeviceInfoBean.getApTempUUID());
						
						// Returns false even though the drag has started.
						return false;
					}
				});
			}
			
		}
	}
	
	/**
	 * Wraps one YUV frame so it can be handed to the render delegate from a Runnable, catching and
	 * printing any exception setData throws.
	 */
	class setYUVDataRunnable implements Runnable
	{
		DeviceVideoInfoYUVDataBean videoData;
		
		setYUVDataRunnable(DeviceVideoInfoYUVDataBean videoData)
		{
			this.videoData = videoData;
		}
		
		@Override
		public void run()
		{
			try
			{
				liveViewDelegate.setData(videoData);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
	};
}
