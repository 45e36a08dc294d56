/*
 * Binds notification event rows into a list view. getView reuses or inflates a row, caches its
 * child views in a ViewHolder, and copies each OneRpbNotifyListItem's text, colors, visibility
 * values and selection into them. Thumbnails load asynchronously through the shared ImageLoader
 * with memory and disk caching. A row with no URL gets a bundled default icon and reports its
 * position through the optional noFoundImage callback. One highlighted position, set with
 * setHighLightItem, is painted last so it overrides the item's own background; callers must
 * refresh the list for a new highlight to show.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import tw.com.quarotor.mygvcam.R;

public class OneRpbNotifyEventListAdapter extends ArrayAdapter<OneRpbNotifyListItem> {

	private final String TAG = this.getClass().getSimpleName();	
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Decoded once in the constructor and reused for every row whose item has no image URL.
	 */
	private Bitmap mDefaultIcon = null;
	/**
	 * Position painted with the highlight color; -1 matches no row because positions start at 0.
	 */
	private int mHighLightItem = -1;
	private DisplayImageOptions options;
	
	/**
	 * Receives the position of a row bound with a visible icon but a null or empty image URL; it
	 * fires on every such bind, including rebinds while scrolling.
	 */
	public interface NotifyEventListAdapterCallBackFunction{
		public void noFoundImage(final int index);
	}

	private NotifyEventListAdapterCallBackFunction mCallBackFunction;

	@SuppressWarnings("unused")
	private class ViewHolder {
		ImageView event_icon;
		TextView event_time;
		TextView event_Server;
		TextView event_description;
		ImageView rpb_icon;
		CheckedTextView checked_text_view;
		RelativeLayout backgroundColor;
	}

	public void setHighLightItem(int position){
		mHighLightItem = position;
	}
	
	public OneRpbNotifyEventListAdapter(Context context, int resource, List<OneRpbNotifyListItem> items) {
		super(context, resource, items);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		
		mDefaultIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_event);
		
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_event)
				.showImageOnFail(R.drawable.ic_event)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.build();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OneRpbNotifyListItem item = getItem(position);

		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate( R.layout.one_rpb_notify_event_view_list_item_content, null);
			holder = new ViewHolder();
			holder.backgroundColor = (RelativeLayout)convertView.findViewById(R.id.RelativeLayout01);
			holder.event_Server = (TextView) convertView.findViewById(R.id.server_name);
			holder.event_description = (TextView) convertView.findViewById(R.id.event_description);
			holder.event_time = (TextView) convertView.findViewById(R.id.event_time);
			holder.event_icon = (ImageView) convertView.findViewById(R.id.event_image);
			// The position tag is refreshed on both paths, so a recycled row's icon carries the
			// position it currently shows.
			holder.event_icon.setTag(position);
			holder.rpb_icon = (ImageView) convertView.findViewById(R.id.rpb_play_icon);
			holder.checked_text_view = (CheckedTextView) convertView.findViewById(R.id.checked_text_view);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
			holder.event_icon.setTag(position);
		}
		
		// A zero background is replaced and written back into the item itself, so later binds of
		// that item see the replacement.
		if (item.listview_backgroundColor == 0) {
			item.listview_backgroundColor = android.R.color.transparent;
		} 
		
		holder.event_time.setText(item.eventTime);
		holder.event_time.setTextColor(item.trigger_timeColor);
		holder.event_time.setVisibility(item.eventTime_Visiable);
		
		holder.event_Server.setText(item.hostServerName);
		holder.event_Server.setTypeface(null, item.fontStyle);
		holder.event_Server.setTextColor(item.Title_Color);
		holder.event_Server.setVisibility(item.hostServerName_Visiable);
		
		holder.event_description.setText(item.eventDescription);
		holder.event_description.setTypeface(null, item.fontStyle);
		holder.event_description.setTextColor(item.Title_Color);
		holder.event_description.setVisibility(item.eventDescription_Visiable);

		holder.rpb_icon.setVisibility(item.rpb_icon_Visiable);
		holder.backgroundColor.setBackgroundColor(item.listview_backgroundColor);		

		if (item.getSelected()) {
			holder.checked_text_view.setChecked(true);
		} else {
			holder.checked_text_view.setChecked(false);
		}
		
		if (item.icon_isVisiable) {
			holder.event_icon.setVisibility(View.VISIBLE);
			
			if ((item.imageUrl != null) && (!item.imageUrl.equals(""))) {
				ImageLoader.getInstance().displayImage(item.imageUrl, holder.event_icon, options);
			} else {
				// Cancelling first keeps an earlier load still queued for this recycled ImageView
				// from replacing the default icon when it completes.
				ImageLoader.getInstance().cancelDisplayTask(holder.event_icon);
				holder.event_icon.setImageBitmap(mDefaultIcon);
				if(mCallBackFunction!=null) {
					mCallBackFunction.noFoundImage(position);
				}
			}
		}
		else {
			holder.event_icon.setVisibility(View.GONE);
		}

		// Checked after the item's background is set, so the highlight color wins for that one
		// position.
		if (mHighLightItem==position) {
			holder.backgroundColor.setBackgroundColor(context.getResources().getColor(R.color.notify_list_item_bg_hit));
		}
		
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setNotifyEventListAdapterCallBackFunction(NotifyEventListAdapterCallBackFunction callBackFunction) {
		mCallBackFunction = callBackFunction;
	}
}
