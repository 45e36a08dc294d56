/*
 * Shows the stored notification inbox, either for every device or for the one device chosen by the
 * "position" argument. It lets the user mark entries read, multi-select and delete them, and, for
 * entries with event_type 1, fetch the recorded-playback events around the event time and open a
 * player. LoadNotificationInboxTask reads the database off the UI thread and fills two
 * index-aligned lists: notifyEventListFromDb holds the beans and lv_notifyDataList holds the rows
 * the adapter draws. Action-mode selection is tracked by database key in
 * notifyDbKeyListForSelected, which DeleteNotifyListAsyncTask consumes. Two receivers live between
 * onStart and onStop: one inserts newly arriving notifications at the top, the other runs a
 * playback query that was deferred while the camera list was being refreshed after a login older
 * than five days.
 */
package tw.com.quarotor.mygvcam.fragment;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import tw.com.quarotor.android.bean.MyDeviceInfoBean;
import tw.com.quarotor.android.bean.PlaybackListInfoBean;
import tw.com.quarotor.eventmapping.common.NotificationSetEventTypeIcon;
import tw.com.quarotor.eventmapping.database.EventMappingDBManager;
import tw.com.quarotor.module.liveview.datahandle.RpbDataManager;
import tw.com.quarotor.module.liveview.utils.DateTimeUtil;
import tw.com.quarotor.module.utility.common.GeoDeviceManagement;
import tw.com.quarotor.mygvcam.OneRpbPlayerActivity;
import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.adapter.EventMessageListAdapter;
import tw.com.quarotor.mygvcam.adapter.MessageEventListItem;
import tw.com.quarotor.mygvcam.application.MainApplication;
import tw.com.quarotor.mygvcam.bean.AccountTableBean;
import tw.com.quarotor.mygvcam.bean.NotifyEventInfoBean;
import tw.com.quarotor.mygvcam.bean.OneServerHostBean;
import tw.com.quarotor.mygvcam.callback.NotifyListFunctionListener;
import tw.com.quarotor.mygvcam.common.GeoPortalDeviceManage;
import tw.com.quarotor.mygvcam.utils.ConfigSharedPreferencesUtil;
import tw.com.quarotor.mygvcam.utils.DbUtil;
import tw.com.quarotor.mygvcam.utils.EncryptionUtil;

/**
 * The host activity must implement NotifyListFunctionListener; the arguments may carry a
 * NotifyEventInfoBean under BUNDLE_DATA_KEY_DEVICE_INFO and an int under "position".
 */
public class NotifyListFragment extends Fragment {
	public static final String BUNDLE_NOTIFY_FLAG = "notify";
	private final String TAG = this.getClass().getSimpleName();
	private NotifyListFunctionListener callback;
	private ActionMode actionMode;
	private ListView lv_notifyData;
	private EventMessageListAdapter lv_notifyDataAdapter;
	/**
	 * Null until the first load finishes. After that it is index-aligned with lv_notifyDataList,
	 * except when it is empty: the row list then holds a single placeholder row.
	 */
	private List<NotifyEventInfoBean> notifyEventListFromDb;
	private Toolbar toolbarFrag;
	/**
	 * Used as menu item ids in onCreateActionMode and matched again in onActionItemClicked.
	 */
	public static final int ACTIONBAR_MENU_ITEM_DELETE_ALL = 1;
	public static final int ACTIONBAR_MENU_ITEM_SELECT_ALL = 8;
	/**
	 * Passed as the last argument of getRpbPlayList.
	 */
	private final int MAX_QUERY_RPB_LIST_LIMIT = 1;
	/**
	 * Final, so the adapter built in onViewCreated keeps the same list instance; rows are changed
	 * by clearing, refilling or mutating this list and then calling notifyDataSetChanged.
	 */
	private final List<MessageEventListItem> lv_notifyDataList = new ArrayList<MessageEventListItem>();
	/**
	 * Kept so refreshNotifyListView can cancel a load that is still running before it starts a new
	 * one.
	 */
	private LoadNotificationInboxTask loadNotificationInboxTask;
	/**
	 * Its title switches between the select-all and clear-all strings, and onActionItemClicked
	 * reads the title to decide which of the two actions to run.
	 */
	private MenuItem menuItemSelectAll;
	private RpbDataManager rpbDataManager;
	/**
	 * The device resolved by the latest queryNotificationData call; the event-list success
	 * callback reads it later to build the player intent.
	 */
	private MyDeviceInfoBean myDeviceInfoBean = null;
	public static final String BUNDLE_DATA_KEY_DEVICE_INFO = "bean";
	public static final String BUNDLE_RPB_DOWNLOAD_URL = "download_url";
	/**
	 * -1 when no argument was given, and 0 also means all devices. A value above 0 indexes
	 * GeoPortalDeviceManage.getDeviceList() shifted by one, e.g. position 3 selects index 2.
	 */
	private int currentClickPosition = -1;
	private List<PlaybackListInfoBean.RpbEventListData> eventList;
	/**
	 * Holds a notification whose playback query waits for the camera-list refresh broadcast.
	 */
	private NotifyEventInfoBean lastNotifyEventInfoBean;
	/**
	 * One dialog covers remote event queries and the other covers database work; each open helper
	 * creates a dialog only when its field is null, so each kind is shown at most once at a time.
	 */
	private ProgressDialog progressDialogQueryEvent = null;
	private ProgressDialog progressDialogLoadDb = null;
	/**
	 * Database keys of the rows checked in action mode. Delete uses them, and onDestroyActionMode
	 * empties them.
	 */
	private ArrayList<Long> notifyDbKeyListForSelected = new ArrayList<Long>();
	/**
	 * Stays null in the all-devices view; otherwise it is the shown device, and
	 * notifyRefreshListBroadcastReceiver uses it to filter incoming events.
	 */
	private OneServerHostBean currentServerHostBean;

	// 重新取得裝置列表後, 再查詢之前保留的事件
	private BroadcastReceiver foundAccountEmEuExpiredBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Null when no query was deferred. It is cleared after the query, so a later refresh
			// broadcast does not replay the same event.
			if (lastNotifyEventInfoBean != null) {
				queryNotificationData(lastNotifyEventInfoBean);
				lastNotifyEventInfoBean = null;
			}
		}
	};

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Attaching to an activity without the listener fails at once with a rethrown
		// ClassCastException.
		try {
			callback = (NotifyListFunctionListener) context;
		} catch (ClassCastException e) {
			e.printStackTrace();
			throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
		}

		Bundle bundle = getArguments();
		if (bundle != null) {
			NotifyEventInfoBean notifyEventInfoBean = (NotifyEventInfoBean) bundle.getSerializable(BUNDLE_DATA_KEY_DEVICE_INFO);
			// getInt returns 0 when the key is missing, which later code treats as the all-devices
			// view, the same as -1.
			currentClickPosition = bundle.getInt("position");
			if (notifyEventInfoBean != null) {
				Log.e(TAG, "發生怪問題!! notifyEventInfoBean.getEventDB_Id() == null!");
				// The account is looked up from the saved login. Without a match the method
				// returns before the notification is marked read.
				AccountTableBean currentAccount = getAccount();
				if (currentAccount == null) {
					Log.e(TAG, "找不到使用者!!");
					return;
				}

				// Only event_type 1 starts a playback query; every type is then marked read and
				// the unread count is refreshed.
				if (notifyEventInfoBean.getEvent_type() == 1) {
					// When the last login is more than five days old, the query is deferred. The
					// dialog is shown, the host refreshes the camera list for the device with this
					// MAC (or for an empty bean when none matches), and the event is parked in
					// lastNotifyEventInfoBean for the refresh receiver.
					if (isOverLogin5DayformDB(currentAccount)) {
						setLoadingViewOpen_queryEvent();
						String mac = notifyEventInfoBean.getHostServerMac();
						MyDeviceInfoBean myDeviceInfoBean = null;
						List<MyDeviceInfoBean> myDeviceInfoBeanList = GeoDeviceManagement.getDeviceList();
						// The loop does not break, so when several devices share the MAC the last
						// one wins.
						for (int i = 0; i < myDeviceInfoBeanList.size(); i++) {
							MyDeviceInfoBean myDeviceInfoBean_tmp = myDeviceInfoBeanList.get(i);
							if (myDeviceInfoBean_tmp.getMac().equals(mac)) {
								myDeviceInfoBean = myDeviceInfoBean_tmp;
							}
						}
						if (myDeviceInfoBean != null) {
							callback.forceRefreshCameraList(myDeviceInfoBean);
						} else {
							callback.forceRefreshCameraList(new MyDeviceInfoBean());
						}
						lastNotifyEventInfoBean = notifyEventInfoBean;

					} else {
						queryNotificationData(notifyEventInfoBean);
					}
				}

				// 標記為已讀
				setNotificationStatusRead(notifyEventInfoBean);
				// 需要重新更新目前未讀訊息
				GeoPortalDeviceManage.reSetUnreadCounter();
				// 最後需要發送Broadcast給MainFragment更新目前未讀訊息數目
				sendUnreadMsgChange();
			}

			Log.d(TAG, "currentClickPosition: " + currentClickPosition);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.notify_list_fragment, container, false);
	}

	/**
	 * Uses the activity's toolbar as the support action bar, so it must run after the activity
	 * view exists; onActivityCreated calls it.
	 */
	private void setToolBar() {
		toolbarFrag = (Toolbar) getActivity().findViewById(R.id.toolbar);
		((AppCompatActivity) getActivity()).setSupportActionBar(toolbarFrag);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter wraps lv_notifyDataList directly, so later code updates the view by editing
		// that list.
		lv_notifyData = view.findViewById(R.id.lv_notify_data);
		lv_notifyDataAdapter = new EventMessageListAdapter(getActivity(), 0, lv_notifyDataList);
		lv_notifyData.setAdapter(lv_notifyDataAdapter);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Needs lv_notifyData, which onViewCreated has already set.
		setListeners();
		// we need to call after view create
		setToolBar();

		// Example: position 2 reads device index 1 for the title, the same offset
		// LoadNotificationInboxTask uses to pick the MAC filter.
		if (currentClickPosition == -1 || currentClickPosition == 0) { // 點擊所有裝置
			toolbarFrag.setTitle(getString(R.string.notify_list_all_device));
		} else {
			// deviceInfoBeanList因為多一個all device,所以所有裝置數為currentClickPosition -1
			currentServerHostBean = GeoPortalDeviceManage.getDeviceList().get(currentClickPosition - 1);
			MyDeviceInfoBean myDeviceInfoBean = currentServerHostBean.getDeviceInfoBean();
			toolbarFrag.setTitle(myDeviceInfoBean.getHostname());
		}
		// Starts the asynchronous database load; rows appear only when its onPostExecute runs.
		refreshNotifyListView();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The refresh receiver is registered on the context as not exported, while the list
		// receiver goes through LocalBroadcastManager. onStop unregisters both, so updates are
		// handled only while the fragment is started.
		if (isAdded()) {
			ContextCompat.registerReceiver(getActivity(), foundAccountEmEuExpiredBroadcastReceiver, new IntentFilter("tw.com.quarotor.camapp.service.refreshGetCameraList"), ContextCompat.RECEIVER_NOT_EXPORTED);
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(notifyRefreshListBroadcastReceiver, new IntentFilter("NotifyList"));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");

		// Closes both dialogs so none outlives the stop. Finishing the action mode triggers
		// onDestroyActionMode, which resets row visuals and the selection.
		setLoadingViewClose_loadDb();
		setLoadingViewClose_queryEvent();
		if (actionMode != null)
			actionMode.finish();

		if (isAdded()) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(notifyRefreshListBroadcastReceiver);
			getActivity().unregisterReceiver(foundAccountEmEuExpiredBroadcastReceiver);
		}
	}

	private void setListeners() {
		lv_notifyData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With an empty bean list the placeholder row still sits at position 0, so this
				// return keeps get(position) in bounds.
				if (notifyEventListFromDb.size() <= 0)
					return; // 如果是顯示Empty也會加到list中, 所以需要這個保護

				// Row positions map directly to beans because both lists are built in the same
				// order.
				NotifyEventInfoBean notifyEventInfoBean = notifyEventListFromDb.get(position);

				if (notifyEventInfoBean.getEvent_type() == 1) {
					// The same five-day deferral as in onAttach. Here the bean starts as a new
					// MyDeviceInfoBean, so an unmatched MAC sends that empty bean.
					if (isOverLogin5DayformDB(getAccount())) {
						setLoadingViewOpen_queryEvent();
						String mac = notifyEventInfoBean.getHostServerMac();
						MyDeviceInfoBean myDeviceInfoBean = new MyDeviceInfoBean();
						List<MyDeviceInfoBean> myDeviceInfoBeanList = GeoDeviceManagement.getDeviceList();
						for (int i = 0; i < myDeviceInfoBeanList.size(); i++) {
							MyDeviceInfoBean myDeviceInfoBean_tmp = myDeviceInfoBeanList.get(i);
							if (myDeviceInfoBean_tmp.getMac().equals(mac)) {
								myDeviceInfoBean = myDeviceInfoBean_tmp;
							}
						}
						callback.forceRefreshCameraList(myDeviceInfoBean);
						lastNotifyEventInfoBean = notifyEventInfoBean;
					} else {
						queryNotificationData(notifyEventInfoBean);
					}
				}

				// statusShow 0 means unread. Only then is the row marked read, greyed, and the
				// unread count recomputed and broadcast; tapping a read row only starts a query.
				Integer notifyStatusShow = notifyEventInfoBean.getStatusShow();
				if (notifyStatusShow == 0) {
					setNotificationStatusRead(notifyEventInfoBean);
					modifyDataStatusForListView(notifyEventInfoBean);
					if (lv_notifyDataAdapter != null) {
						lv_notifyDataAdapter.notifyDataSetChanged();
					}
					// 需要重新更新目前未讀訊息
					GeoPortalDeviceManage.reSetUnreadCounter();
					// 最後需要發送Broadcast給MainFragment更新目前未讀訊息數目
					sendUnreadMsgChange();
				}
			}
		});

		// A long press starts the action mode, and every check change then calls
		// onItemCheckedStateChanged.
		lv_notifyData.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		lv_notifyData.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
			@Override
			public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
				// The toggle follows whether this row's database key is already in
				// notifyDbKeyListForSelected, not the checked argument.
				MessageEventListItem messageEventListItem = lv_notifyDataList.get(position);
				NotifyEventInfoBean notifyEventInfoBean = notifyEventListFromDb.get(position);
				boolean temp = false;
				for (int i = 0; i < notifyDbKeyListForSelected.size(); i++) {
					if (Objects.equals(notifyDbKeyListForSelected.get(i), notifyEventInfoBean.getEventDB_Id())) {
						temp = true;
					}
				}

				// Selecting sets the highlight image and background and records the key for
				// deletion.
				if (temp == false) { // 設定成選中
					messageEventListItem.imageUrl = "drawable://2131231132";
					messageEventListItem.listView_backgroundColor = getResources().getColor(R.color.notify_list_item_bg_hit);
					messageEventListItem.isCheck = true;
					lv_notifyDataList.set(position, messageEventListItem);
					lv_notifyDataAdapter.notifyDataSetChanged();
					notifyDbKeyListForSelected.add(notifyEventInfoBean.getEventDB_Id());
				} else { // 設定成沒選中
					// 有快照檔就顯示快照, 否則顯示預設圖片
					String snapshot_path = ((NotifyEventInfoBean) notifyEventListFromDb.get(position)).getSnapshot_path() + ".jpg";
					// The snapshot path is stored without extension, so ".jpg" is appended. The
					// row shows the file URL when the file exists and the default drawable URL
					// otherwise, the same rule setDataForListView uses, so a deselected row looks
					// freshly loaded.
					File file_interstitial = new File(snapshot_path);
					if (file_interstitial.exists()) {
						messageEventListItem.imageUrl = "file://" + snapshot_path;
					} else {
						messageEventListItem.imageUrl = "drawable://2131231186";
					}
					messageEventListItem.listView_backgroundColor = getResources().getColor(R.color.transparent);
					messageEventListItem.isCheck = false;

					lv_notifyDataList.set(position, messageEventListItem);
					lv_notifyDataAdapter.notifyDataSetChanged();
					// Removes the key from the selection so it is no longer deleted.
					for (int i = 0; i < notifyDbKeyListForSelected.size(); i++) {
						if (Objects.equals(notifyDbKeyListForSelected.get(i), notifyEventInfoBean.getEventDB_Id())) {
							notifyDbKeyListForSelected.remove(i);
						}
					}
				}
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				// Stored so onStop and the delete task can finish the mode.
				actionMode = mode;
				// Returning false cancels the action mode, so the empty-list placeholder can never
				// be selected.
				if (notifyEventListFromDb.size() > 0) {
					menuItemSelectAll = menu.add(Menu.NONE, ACTIONBAR_MENU_ITEM_SELECT_ALL, 4, getActivity().getString(R.string.actionbar_item_select_all));
					menuItemSelectAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

					MenuItem menuItemClearAll = menu.add(Menu.NONE, ACTIONBAR_MENU_ITEM_DELETE_ALL, 5, getActivity().getString(R.string.actionbar_item_clear_all)); // 刪除
					menuItemClearAll.setIcon(R.drawable.btn_trash);
					menuItemClearAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					return true;
				} else {
					return false;
				}
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				// The menu is never changed after creation.
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				switch (item.getItemId()) {
					// Deletion happens only after the confirmation dialog, in
					// DeleteNotifyListAsyncTask.
					case ACTIONBAR_MENU_ITEM_DELETE_ALL:
						deleteNotify(mode);
						return true;
					case ACTIONBAR_MENU_ITEM_SELECT_ALL:
						// The selection is rebuilt from scratch. When the title reads select-all,
						// every row is highlighted and its key added, and the title flips so the
						// next tap deselects everything.
						notifyDbKeyListForSelected.clear();
						if (menuItemSelectAll.getTitle().equals(getActivity().getString(R.string.actionbar_item_select_all))) { // 全選
							for (int i = 0; i < lv_notifyDataList.size(); i++) {
								MessageEventListItem messageEventListItem = lv_notifyDataList.get(i);
								messageEventListItem.imageUrl = "drawable://2131231132";
								messageEventListItem.listView_backgroundColor = getResources().getColor(R.color.notify_list_item_bg_hit);
								lv_notifyDataList.set(i, messageEventListItem);

								NotifyEventInfoBean notifyEventInfoBean = notifyEventListFromDb.get(i);
								notifyDbKeyListForSelected.add(notifyEventInfoBean.getEventDB_Id());
							}
							menuItemSelectAll.setTitle(getActivity().getString(R.string.actionbar_item_clear_all));
							lv_notifyDataAdapter.notifyDataSetChanged();
						} else { // 全註銷
							for (int i = 0; i < lv_notifyDataList.size(); i++) {
								MessageEventListItem messageEventListItem = lv_notifyDataList.get(i);
								// 有快照檔就顯示快照, 否則顯示預設圖片
								String snapshot_path = ((NotifyEventInfoBean) notifyEventListFromDb.get(i)).getSnapshot_path() + ".jpg";
								File file_snapshot = new File(snapshot_path);
								if (file_snapshot.exists()) {
									messageEventListItem.imageUrl = "file://" + snapshot_path;
								} else {
									messageEventListItem.imageUrl = "drawable://2131231186";
								}

								messageEventListItem.listView_backgroundColor = getResources().getColor(R.color.transparent);
								lv_notifyDataList.set(i, messageEventListItem);
							}
							notifyDbKeyListForSelected.clear();
							menuItemSelectAll.setTitle(getActivity().getString(R.string.actionbar_item_select_all));
							lv_notifyDataAdapter.notifyDataSetChanged();
						}
						return true;
					default:
						return false;
				}
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
				// Runs however the mode ends (back, cancel, delete or onStop). It restores every
				// row's image and background and empties the selection.
				for (int i = 0; i < lv_notifyDataList.size(); i++) {
					MessageEventListItem currentItem = lv_notifyDataList.get(i);
					NotifyEventInfoBean notifyEventInfoBean = notifyEventListFromDb.get(i);

					// 有快照檔就顯示快照, 否則顯示預設圖片
					String snapshot_path = notifyEventInfoBean.getSnapshot_path() + ".jpg";
					File file_snapshot = new File(snapshot_path);
					if (file_snapshot.exists()) {
						currentItem.imageUrl = "file://" + snapshot_path;
					} else {
						currentItem.imageUrl = "drawable://2131231186";
					}

					currentItem.listView_backgroundColor = getResources().getColor(R.color.transparent);
					lv_notifyDataList.set(i, currentItem);
				}
				notifyDbKeyListForSelected.clear();
				lv_notifyDataAdapter.notifyDataSetChanged();
			}
		});
	}

	private void deleteNotify(final ActionMode mode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The dialog cannot be dismissed by tapping outside. OK shows the database dialog and
		// deletes in the background; cancel finishes the mode, which clears the selection.
		builder.setMessage(getString(R.string.dialog_notify_has_been_delete)).setCancelable(false).setPositiveButton(getString(R.string.g_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						setLoadingViewOpen_loadDb();
						new DeleteNotifyListAsyncTask().execute();
					}
				})
				.setNeutralButton(getString(R.string.g_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						mode.finish();
					}
				}).show();
	}

	private AccountTableBean getAccount() {
		// The account is matched on saved user name, encrypted password and login type. A null
		// password becomes an empty string before encryption. If encryption throws, a null
		// password is passed to the query.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		String account = ConfigSharedPreferencesUtil.getUserName(getActivity(), sharedPreferences);
		String password = ConfigSharedPreferencesUtil.getPassword(getActivity(), sharedPreferences);
		if (password == null) {
			password = "";
		}
		int loginType = ConfigSharedPreferencesUtil.getLoginType(getActivity(), sharedPreferences);
		String temPassword = null;
		try {
			temPassword = EncryptionUtil.encrypt(password);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Opens camApp.db in the app's external files directory the first time, but only while
		// attached, because it needs the activity.
		if (isAdded() && !DbUtil.isInit()) {
			File file = new File(getActivity().getExternalFilesDir(null), "camApp.db");
			DbUtil.init(getActivity(), file);
		}
		// Returns null when no stored account matches; most callers check for that.
		return DbUtil.getAccountDataByAccountAndPasswordSelector(account, temPassword, loginType);
	}

	private List<NotifyEventInfoBean> getNotifyJoinDataFromDataBase(String mac) {
		AccountTableBean account = getAccount();
		if (account != null) {
			long userId = account.getUser_id();
			// A null MAC asks for every device. The rows are then reversed, so the display order
			// is opposite to the order getNotifyDatas returns; the broadcast receiver adds new
			// items at index 0 of this order.
			List<NotifyEventInfoBean> notifyList = DbUtil.getNotifyDatas(userId, mac, null, null, null, null);
			Collections.reverse(notifyList);
			return notifyList;
		}
		// LoadNotificationInboxTask turns this null into an empty list.
		return null;
	}

	private void transferDataToAdapter(List<NotifyEventInfoBean> notifyEventListFromDb_tem) {
		// create a flow which getting trigger icon from db
		NotificationSetEventTypeIcon notificationSetEventTypeIcon = new NotificationSetEventTypeIcon();
		EventMappingDBManager dbManager = EventMappingDBManager.getInstance(getContext(), getActivity().getExternalFilesDir(null).getAbsolutePath());
		notificationSetEventTypeIcon.setEventTypeTable(dbManager.getEventTypeTwoEnTcJpLanguage());

		// transfer data into adapter based on if notifyDataList has data
		lv_notifyDataList.clear();
		// Rows are appended in bean order, which keeps both lists index-aligned; an empty input
		// produces the single placeholder row.
		for (int i = 0; i < notifyEventListFromDb_tem.size(); i++) {
			setDataForListView(notifyEventListFromDb_tem.get(i), notificationSetEventTypeIcon);
		}

		if (notifyEventListFromDb_tem.size() == 0) {
			setEmptyInfoForListView();
		}
	}

	private void queryNotificationData(NotifyEventInfoBean notifyEventInfoBean) {
		Log.d(TAG, "queryNotificationData");
		if (notifyEventInfoBean == null)
			return;

		// The device is resolved by MAC: first from the portal list, or from the database cameras
		// when that list is empty; then a match in GeoDeviceManagement overrides it. Without any
		// match the dialog closes, a toast is shown and nothing is queried.
		String mac = notifyEventInfoBean.getHostServerMac();
		MyDeviceInfoBean myDeviceInfoBean = null;

		// 如果network有, 就拿來用; 沒有就拿db的.
		List<OneServerHostBean> deviceInfoBeanList;
		// The live portal list is preferred; the database copy is only the fallback.
		if (!GeoPortalDeviceManage.getDeviceList().isEmpty()) {
			deviceInfoBeanList = GeoPortalDeviceManage.getDeviceList();
		} else { // 從DB取出的裝置資訊
			AccountTableBean accountTableBean = getAccount();
			deviceInfoBeanList = DbUtil.getCamerasData(accountTableBean.getUser_id());
		}


		for (int i = 0; i < deviceInfoBeanList.size(); i++) {
			OneServerHostBean oneServerHostBean = deviceInfoBeanList.get(i);
			MyDeviceInfoBean myDeviceInfoBean_tmp = oneServerHostBean.getDeviceInfoBean();
			if (myDeviceInfoBean_tmp.getMac().equals(mac)) {
				myDeviceInfoBean = myDeviceInfoBean_tmp;
				// currentServerHostBean is updated only in the single-device view, so the
				// all-devices receiver filter stays null.
				if (currentClickPosition > 0) {
					currentServerHostBean = oneServerHostBean;
				}
				break;
			}
		}

		// Runs after the first lookup, so a match here replaces the device found above.
		List<MyDeviceInfoBean> myDeviceInfoBeanList = GeoDeviceManagement.getDeviceList();
		if (myDeviceInfoBeanList != null) {
			for (int i = 0; i < myDeviceInfoBeanList.size(); i++) {
				MyDeviceInfoBean myDeviceInfoBean_tmp = myDeviceInfoBeanList.get(i);
				if (myDeviceInfoBean_tmp.getMac().equals(mac)) {
					myDeviceInfoBean = myDeviceInfoBean_tmp;
					break;
				}
			}
		}


		if (myDeviceInfoBean == null) {
			Log.e(TAG, "找不到這台device所以不播. ps.有可能這台Device已經被server移除了!!");
			setLoadingViewClose_queryEvent();
			Toast.makeText(getActivity(), getResources().getString(R.string.dialog_rpb_getlist_error), Toast.LENGTH_LONG).show();
			return;
		}

		// A missing playback device id first merges devices from the chosen list into the saved
		// lists.
		if (myDeviceInfoBean.getRpbDeviceId() <= 0) {
			createRPBFavorDeviceId(deviceInfoBeanList);
		}

		// Kept in the field because the callbacks below can fire after this method returns.
		this.myDeviceInfoBean = myDeviceInfoBean;

		// The manager is created once with its callbacks. returnPlayUrl destroys it and nulls the
		// field, so the next query builds a new one.
		if (rpbDataManager == null) {
			rpbDataManager = new RpbDataManager(getActivity());
			Log.d(TAG, "rpbDataManager setRpbGetEventListCallBackFunction");
			rpbDataManager.setRpbGetEventListCallBackFunction(new RpbDataManager.RpbGetEventListCallBackFunction() {
				@Override
				public void getEventListSuccess(long threadId, boolean isDataIsFromInternet, List<PlaybackListInfoBean.RpbEventListData> rpbEventList, int totalNumberOfEvent) {
					// The dialog closes before the isAdded check, so it is closed even when the
					// fragment has been detached.
					setLoadingViewClose_queryEvent();
					if (!isAdded()) {
						return;
					}
					// A non-empty event list opens OneRpbPlayerActivity with the device and the
					// events; an empty or null list shows the error toast instead.
					if (rpbEventList != null && !rpbEventList.isEmpty() && NotifyListFragment.this.myDeviceInfoBean != null) {
						Log.d(TAG, "eventList size: " + rpbEventList.size() + " myDeviceInfoBean: " + NotifyListFragment.this.myDeviceInfoBean);
						Intent intent = OneRpbPlayerActivity.newIntent(MainApplication.getAppContext(), NotifyListFragment.this.myDeviceInfoBean, (ArrayList<PlaybackListInfoBean.RpbEventListData>) rpbEventList, true);
						intent.setClass(getContext(), OneRpbPlayerActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), getResources().getString(R.string.dialog_rpb_getlist_error), Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void getEventListFailed(long threadId) {
					if (isAdded()) {
						Log.e(TAG, getResources().getString(R.string.dialog_rpb_getlist_error));
						setLoadingViewClose_queryEvent();
						Toast.makeText(getActivity(), getResources().getString(R.string.dialog_rpb_getlist_error), Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void getEventHourCountList(long threadId, boolean isDataIsFromInternet, String hourCountStr) {

				}
			});

			rpbDataManager.setRpbVideoUrlCallBackFunction(new RpbDataManager.RpbVideoUrlCallBackFunction() {
				@Override
				public void returnUrlError() {
					if (isAdded()) {
						setLoadingViewClose_queryEvent();
						if (getActivity() != null)
							Toast.makeText(getActivity(), getResources().getString(R.string.dialog_rpb_getimage_error), Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void returnPlayUrl(long threadId, String serverMac, String playUrl) {
					setLoadingViewClose_queryEvent();
					try {
						if (rpbDataManager != null) {
							rpbDataManager.onDestroy();
							rpbDataManager = null;
						}

						//呼叫內建播放器
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playUrl));
						// The MIME type is picked by substring: "mp4" gives video/mp4, otherwise
						// "avi" gives video/x-msvideo; any other URL keeps only the data Uri.
						if (playUrl.contains("mp4")) {
							intent.setDataAndType(Uri.parse(playUrl), "video/mp4");
						} else if (playUrl.contains("avi")) {
							intent.setDataAndType(Uri.parse(playUrl), "video/x-msvideo");
						}
						if (getActivity() != null)
							startActivity(intent);
					} catch (ActivityNotFoundException anf) {
						Log.e(TAG, "無法播放此檔案,因為找不到播放器.url:" + playUrl);
						// The toast names the format; the name stays blank when the URL contains
						// neither substring.
						String player = "";
						if (playUrl.contains("mp4")) {
							player = "MP4";
						} else if (playUrl.contains("avi")) {
							player = "AVI";
						}

						if (isAdded()) {
							String pleaseInstallPlayer = String.format(getString(R.string.dialog_please_install_player), player);
							Toast.makeText(getActivity(), getResources().getString(R.string.dialog_rpb_getimage_error) + "\n" + pleaseInstallPlayer, Toast.LENGTH_LONG).show();
						}
					}
				}

				@Override
				public void returnPreviewImageUrl(long threadId, String serverMac, String imgUrl) {
				}
			});
		}
		// onCreate is called on every query, also on a reused manager, so it follows the newly
		// resolved device.
		if (rpbDataManager != null) {
			rpbDataManager.onCreate(myDeviceInfoBean);
		}

		if (eventList != null && !eventList.isEmpty()) {
			eventList.clear();
		}

		if (rpbDataManager != null) {
			setLoadingViewOpen_queryEvent();
			// Clears any result left from a previous query before the new one is requested.
			Calendar calendar = Calendar.getInstance();
			// 查詢區間為事件時間前3秒到事件時間
			long query_start_time = DateTimeUtil.convertString_yyyymmddToMillisecondsTime(notifyEventInfoBean.getEventTime()) / 1000 - 3;
			// Both bounds are in seconds. An event time of 1,000,000,000,000 ms gives end
			// 1,000,000,000 and start 999,999,997.
			long query_end_time = DateTimeUtil.convertString_yyyymmddToMillisecondsTime(notifyEventInfoBean.getEventTime()) / 1000;
			// Unlike the two bounds, the current time is passed in milliseconds.
			long current_time_tmp = calendar.getTimeInMillis();
			Log.d(TAG, "@log_event_trigger_time:" + query_end_time + ",query_start_time:" + query_start_time + ",query_end_time:" + query_end_time);
			rpbDataManager.getRpbPlayList(current_time_tmp, query_start_time, query_end_time, MAX_QUERY_RPB_LIST_LIMIT);
		}
	}

	/**
	 * doInBackground only reads the database; all list and view changes happen in onPostExecute on
	 * the UI thread. A cancelled task skips onPostExecute and only refreshes the adapter and
	 * closes the database dialog.
	 */
	private class LoadNotificationInboxTask extends AsyncTask<Void, Integer, Boolean> {
		private List<NotifyEventInfoBean> loadedNotifyList;

		@Override
		protected Boolean doInBackground(Void... params) {
			if (currentClickPosition == -1 || currentClickPosition == 0) { // 因為第一個的欄位為"所有裝置"所以為0也要最上層取值
				loadedNotifyList = getNotifyJoinDataFromDataBase(null);
			} else {
				// deviceInfoBeanList因為多一個all device,所以所有裝置數為currentClickPosition -1
				OneServerHostBean oneServerHostBean = GeoPortalDeviceManage.getDeviceList().get(currentClickPosition - 1);
				MyDeviceInfoBean myDeviceInfoBean = oneServerHostBean.getDeviceInfoBean();
				loadedNotifyList = getNotifyJoinDataFromDataBase(myDeviceInfoBean.getMac());
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {
			lv_notifyDataList.clear();
			// A null result, when no account is found, becomes an empty list, so the click guard
			// and the receiver never see null after the first load.
			notifyEventListFromDb = loadedNotifyList != null ? loadedNotifyList : new ArrayList<NotifyEventInfoBean>();
			transferDataToAdapter(notifyEventListFromDb);
			if (lv_notifyDataAdapter != null) {
				lv_notifyDataAdapter.notifyDataSetChanged();
			}
			setLoadingViewClose_loadDb();
		}

		@Override
		protected void onCancelled() {
			if (lv_notifyDataAdapter != null) {
				lv_notifyDataAdapter.notifyDataSetChanged();
			}
			setLoadingViewClose_loadDb();
		}
	}

	private class DeleteNotifyListAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			DbUtil.deleteNotifyTableByKeys(notifyDbKeyListForSelected);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			// Unread recount, broadcast and notification cancel run only when the portal device
			// list is not empty.
			if (!GeoPortalDeviceManage.getDeviceList().isEmpty()) {
				//需要重新更新目前未讀訊息
				GeoPortalDeviceManage.reSetUnreadCounter();
				//最後需要發送Broadcast給MainFragment更新目前未讀訊息數目
				sendUnreadMsgChange();
				//刪除推播
				NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
				// Removes the status-bar notification posted under this fixed id.
				notificationManager.cancel(123456789);
			}
			// The host refreshes its own list. Finishing the action mode then resets the
			// selection, and the inbox reloads from the database.
			callback.refreshListView();
			actionMode.finish();
			refreshNotifyListView();
			setLoadingViewClose_loadDb();
		}
	}


	// 把尚未存在於已存清單中的裝置加入清單
	private void createRPBFavorDeviceId(final List<OneServerHostBean> onlineDeviceInfoBeanList) {
		// First pass: devices whose uid is not yet in GeoDeviceManagement are collected and
		// appended in a single call.
		List<MyDeviceInfoBean> needToUpdateDeviceList = new ArrayList<>();
		for (int i = 0; i < onlineDeviceInfoBeanList.size(); i++) {
			MyDeviceInfoBean onlineDeviceInfoBean = onlineDeviceInfoBeanList.get(i).getDeviceInfoBean();

			boolean isFind = false;
			List<MyDeviceInfoBean> savedDeviceInfoList = GeoDeviceManagement.getDeviceList();
			for (MyDeviceInfoBean savedDeviceInfo : savedDeviceInfoList) {
				if (savedDeviceInfo.getUid().equals(onlineDeviceInfoBean.getUid())) {
					isFind = true;
					break;
				}
			}

			if (!isFind) { // saved不存在, 網路上的存在
				needToUpdateDeviceList.add(onlineDeviceInfoBean);
			}
		}
		GeoDeviceManagement.appendDeviceListFromMyDeviceInfoBean(needToUpdateDeviceList);

		// Second pass: host beans whose host_id is not yet in GeoPortalDeviceManage are appended
		// the same way.
		List<OneServerHostBean> updateDeviceInfoList = new ArrayList<>();
		for (int i = 0; i < onlineDeviceInfoBeanList.size(); i++) {
			OneServerHostBean onlineDeviceInfoBean = onlineDeviceInfoBeanList.get(i);

			boolean isFind = false;
			// When the argument is the portal list itself, every host_id is found and nothing is
			// appended; entries are added only when the list came from the database.
			List<OneServerHostBean> savedDeviceInfoList = GeoPortalDeviceManage.getDeviceList();
			for (OneServerHostBean savedDeviceInfo : savedDeviceInfoList) {
				if (savedDeviceInfo.getHost_id().equals(onlineDeviceInfoBean.getHost_id())) {
					isFind = true;
					break;
				}
			}

			if (!isFind) { // saved不存在, 網路上的存在
				updateDeviceInfoList.add(onlineDeviceInfoBean);
			}
		}
		GeoPortalDeviceManage.appendDeviceListFromMyDeviceInfoBean(updateDeviceInfoList);
	}

	/**
	 * 設定通知狀態為已讀
	 * @param notifyEventInfoBean
	 */
	private void setNotificationStatusRead(NotifyEventInfoBean notifyEventInfoBean) {
		// The read time is set only on first read, in "yyyy-MM-dd HH:mm:ss" form in the default
		// locale, while statusShow becomes 1 on every call.
		Date readDate = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String readDateString = simpleDateFormat.format(readDate);
		if (notifyEventInfoBean.getReadTime() == null) { // 第一次讀取訊息
			notifyEventInfoBean.setReadTime(readDateString);
		}
		notifyEventInfoBean.setStatusShow(1);

		// Only events of other types are saved; for event_type 1 the read state changes on the
		// in-memory bean only.
		if (notifyEventInfoBean.getEvent_type() != 1) {
			DbUtil.saveNotifyInfo(notifyEventInfoBean);
		}
	}

	private void setDataForListView(NotifyEventInfoBean notifyInfo, NotificationSetEventTypeIcon notificationSetEventTypeIcon) {
		// Exceptions are caught, so a failing bean produces no row.
		try {
			MessageEventListItem messageEventListItem = new MessageEventListItem();
			messageEventListItem.key = notifyInfo.getEventDB_Id();
			messageEventListItem.hostServerName = notifyInfo.getHostServerName();
			// The single-device view hides the host name, because every row belongs to the same
			// device.
			if (currentClickPosition > 0) {
				messageEventListItem.hostServerName_Visibility = View.GONE;
			}

			// The description key is chosen by type. host_type 1 uses event_id; otherwise
			// event_type 0 maps to 1, and any other event_type is used as is. For example,
			// host_type 2 with event_type 0 looks up description 1.
			try {
				if (notifyInfo.getHost_type() == 1) {
					messageEventListItem.eventDescription = notificationSetEventTypeIcon.getDescription(notifyInfo.getEvent_id());
				} else if (notifyInfo.getEvent_type() == 0) {
					messageEventListItem.eventDescription = notificationSetEventTypeIcon.getDescription(1);
				} else {
					messageEventListItem.eventDescription = notificationSetEventTypeIcon.getDescription(notifyInfo.getEvent_type());
				}
			} catch (Exception e) {
				e.printStackTrace();
				messageEventListItem.eventDescription = null;
			}

			// A lookup that returns null or throws shows "UnknownType".
			if (messageEventListItem.eventDescription == null) {
				messageEventListItem.eventDescription = "UnknownType";
			}
			// Unread style is bold black with a blue time; the read branch below switches to
			// normal weight and grey.
			messageEventListItem.Title_Color = Color.BLACK;
			messageEventListItem.fontStyle = Typeface.BOLD;

			messageEventListItem.trigger_timeColor = Color.BLUE;
			messageEventListItem.eventTime = notifyInfo.getEventTime();
			messageEventListItem.statusShow = notifyInfo.getStatusShow();
			messageEventListItem.icon_isVisible = true;
			messageEventListItem.rpb_icon_Visibility = View.INVISIBLE;

			// 有快照檔就顯示快照, 否則顯示預設圖片
			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			String snapshot_path = notifyInfo.getSnapshot_path() + ".jpg";
			File file_interstitial = new File(snapshot_path);
			if (file_interstitial.exists()) {
				String fileName = "file://" + snapshot_path;
				messageEventListItem.imageUrl = fileName;
			} else {
				messageEventListItem.imageUrl = "drawable://2131231186";
			}

			if (messageEventListItem.isCheck) {
				messageEventListItem.imageUrl = "drawable://2131231132";
				messageEventListItem.listView_backgroundColor = getResources().getColor(R.color.notify_list_item_bg_hit);
			}

			// equals(1) on the Integer also covers a null status, which keeps the unread style.
			if (notifyInfo.getStatusShow() != null && notifyInfo.getStatusShow().equals(1)) {
				messageEventListItem.fontStyle = Typeface.NORMAL;
				messageEventListItem.Title_Color = Color.GRAY;
				messageEventListItem.trigger_timeColor = Color.GRAY;
			}
			lv_notifyDataList.add(messageEventListItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void modifyDataStatusForListView(NotifyEventInfoBean notifyEventInfoBean) {
		// Matches rows by database key and only applies the grey read style, so it never turns a
		// row back to unread.
		if (notifyEventInfoBean != null) {
			for (MessageEventListItem messageEventListItem : lv_notifyDataList) {
				if (notifyEventInfoBean.getEventDB_Id().equals(messageEventListItem.key)) {
					if (notifyEventInfoBean.getStatusShow() != null && notifyEventInfoBean.getStatusShow().equals(1)) {
						messageEventListItem.fontStyle = Typeface.NORMAL;
						messageEventListItem.Title_Color = Color.GRAY;
						messageEventListItem.trigger_timeColor = Color.GRAY;
					}
				}
			}
		}
	}

	private void setEmptyInfoForListView() {
		try {
			// The placeholder has no key. The receiver recognises it by its host name, which
			// equals the notify_list_empty string.
			MessageEventListItem messageEventListItem = new MessageEventListItem();
			messageEventListItem.hostServerName = getString(R.string.notify_list_empty);
			messageEventListItem.eventTime = "";
			messageEventListItem.statusShow = 0;

			messageEventListItem.Title_Color = Color.BLACK;
			messageEventListItem.fontStyle = Typeface.BOLD;

			messageEventListItem.trigger_timeColor = Color.BLUE;
			messageEventListItem.icon_isVisible = true;
			// Hiding the description and time leaves only the message text and the default image.
			messageEventListItem.rpb_icon_Visibility = View.GONE;
			messageEventListItem.eventDescription_Visibility = View.GONE;
			messageEventListItem.eventTime_Visibility = View.GONE;
			messageEventListItem.imageUrl = "drawable://2131231186";
			lv_notifyDataList.add(messageEventListItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshNotifyListView() {
		// Any earlier load is cancelled first, so its onPostExecute cannot overwrite the rows of
		// the new load.
		setLoadingViewOpen_loadDb();

		if (loadNotificationInboxTask != null) {
			loadNotificationInboxTask.cancel(true);
		}
		loadNotificationInboxTask = new LoadNotificationInboxTask();
		loadNotificationInboxTask.execute();
	}

	private void setLoadingViewOpen_queryEvent() {
		// Not cancelable, so only the query callbacks, the no-device path or onStop close it.
		if (progressDialogQueryEvent == null) {
			progressDialogQueryEvent = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.dialog_connecting_msg), true);
			progressDialogQueryEvent.setCancelable(false);
		}
	}

	private void setLoadingViewClose_queryEvent() {
		if (progressDialogQueryEvent != null) {
			progressDialogQueryEvent.cancel();
			progressDialogQueryEvent = null;
		}
	}

	private void setLoadingViewOpen_loadDb() {
		// ProgressDialog.show needs the activity, hence the isAdded guard.
		if (isAdded()) {
			if (progressDialogLoadDb == null) {
				progressDialogLoadDb = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.dialog_please_wait), true);
				progressDialogLoadDb.setCancelable(false);
			}
		}
	}

	private void setLoadingViewClose_loadDb() {
		if (progressDialogLoadDb != null) {
			progressDialogLoadDb.cancel();
			progressDialogLoadDb = null;
		}
	}

	private boolean isOverLogin5DayformDB(AccountTableBean currentAccount) { // 超過帳號登入5天?
		// The current time is formatted to a string and parsed back by DateTimeUtil, which drops
		// the milliseconds, and is then compared with the account's last login.
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String current_date_tmp = sdf.format(currentDate);
		long current_date_long_tmp = DateTimeUtil.convertString_yyyymmddToMillisecondsTime(current_date_tmp);
		return over5Day(currentAccount.getLast_login_datetime(), current_date_long_tmp);
	}

	private boolean over5Day(long lastLoginDatetime, long currentDate) {
		// Adds five calendar days to the last login, rolling over month ends. The result is true
		// only when now is strictly after that point, e.g. exactly five days later still gives
		// false.
		Calendar calendarBefore = Calendar.getInstance();
		calendarBefore.setTimeInMillis(lastLoginDatetime);
		calendarBefore.add(Calendar.DATE, 5);

		Calendar calendarCurrent = Calendar.getInstance();
		calendarCurrent.setTimeInMillis(currentDate);

		return calendarCurrent.after(calendarBefore);
	}

	/**
	 * Receives a NotifyEventInfoBean under "bean" from the local "NotifyList" broadcast and
	 * inserts it at the top of both lists when it belongs to the shown view; event_type 1
	 * broadcasts are ignored.
	 */
	private BroadcastReceiver notifyRefreshListBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			NotifyEventInfoBean updataInfo = (NotifyEventInfoBean) intent.getSerializableExtra("bean");
			if (updataInfo.getEvent_type() != 1) {
				// 目前顯示所有裝置, 或事件屬於目前顯示的裝置
				boolean isEventInAllDevice = false;
				// A null currentServerHostBean means the all-devices view, which accepts every
				// event; otherwise the MAC must match the shown device.
				if (currentServerHostBean == null) {
					isEventInAllDevice = true;
				} else {
					if (updataInfo.getHostServerMac().equals(currentServerHostBean.getDeviceInfoBean().getMac())) {
						isEventInAllDevice = true;
					}
				}

				// 列表只有"沒有通知"項目時, 先清空
				if (lv_notifyDataList.size() == 1) {
					MessageEventListItem messageEventListItem = lv_notifyDataList.get(0);
					if (isAdded() && messageEventListItem.hostServerName.equals(getString(R.string.notify_list_empty))) {
						lv_notifyDataList.clear();
						if (notifyEventListFromDb != null) {
							notifyEventListFromDb.clear();
						}
					}
				}

				if (isEventInAllDevice) {
					// A broadcast bean without a database key is looked up by MAC, parsed event
					// time and host id, and the first match's key is used. A parse failure leaves
					// the date null for that lookup.
					if (updataInfo.getEventDB_Id() == null && isAdded()) {
						// 從DB找出這筆通知的key
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						Date date = null;
						try {
							date = sdf.parse(updataInfo.getEventTime());
						} catch (ParseException e) {
							e.printStackTrace();
						}
						AccountTableBean account = getAccount();
						if (account != null) {
							List<NotifyEventInfoBean> tmpList = DbUtil.getNotifyDatas(account.getUser_id(), updataInfo.getHostServerMac(), null, null, date, updataInfo.getHost_id());
							if (tmpList != null && !tmpList.isEmpty()) {
								NotifyEventInfoBean tmpBean_2 = tmpList.get(0);
								updataInfo.setEventDB_Id(tmpBean_2.getEventDB_Id());
							}
						}
					}

					if (isAdded()) {
						// Before the first load has finished the bean list is null, and the event
						// is not shown here.
						if (notifyEventListFromDb != null) {
							// 把新的項目放在第一個
							Collections.reverse(notifyEventListFromDb);
							notifyEventListFromDb.add(updataInfo);
							Collections.reverse(notifyEventListFromDb);

							NotificationSetEventTypeIcon notificationSetEventTypeIcon = new NotificationSetEventTypeIcon();
							EventMappingDBManager dbManager = EventMappingDBManager.getInstance(getContext(), getActivity().getExternalFilesDir(null).getAbsolutePath());
							notificationSetEventTypeIcon.setEventTypeTable(dbManager.getEventTypeTwoEnTcJpLanguage());
							// lv_notifyDataList需要先反轉再加入,最後再反轉
							Collections.reverse(lv_notifyDataList);
							setDataForListView(updataInfo, notificationSetEventTypeIcon);
							Collections.reverse(lv_notifyDataList);
							if (lv_notifyDataAdapter != null) {
								lv_notifyDataAdapter.notifyDataSetChanged();
							}
						}
					}
				}
			}
		}
	};

	// 發送Broadcast給MainFragment更新目前未讀訊息數目
	private void sendUnreadMsgChange(){
		// Sent with Context.sendBroadcast rather than LocalBroadcastManager, so only receivers
		// registered through a Context get it; nothing is sent while detached.
		Intent unreadMsgChangeIntent = new Intent("tw.com.quarotor.camapp.service.unreadMsgChange");
		if (isAdded()) {
			getActivity().sendBroadcast(unreadMsgChangeIntent);
		}
	}
}
