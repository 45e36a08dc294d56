/*
 * Binds a list of MessageEventListItem records to rows of a list view, with each row's text,
 * colours, visibility and icon taken straight from its item. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag, so the child views are looked up only once per inflated row.
 * Icons load through the shared Universal Image Loader instance using one set of display options.
 * When a shown icon has no URL, an optional callback set through
 * setNotifyEventListAdapterCallBackFunction receives the row position.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import tw.com.quarotor.mygvcam.R;

public class EventMessageListAdapter extends ArrayAdapter<MessageEventListItem> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Empty URIs and failed loads both fall back to ic_event; decoded bitmaps are cached in memory
     * and on disk and subsampled by powers of two.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_event)
            .showImageOnFail(R.drawable.ic_event)
            .cacheInMemory(true)
            .cacheOnDisk( true )
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .build();


    public EventMessageListAdapter(Context context, int resource, List<MessageEventListItem> objects) {
        super(context, resource, objects);
    }

    @Override
    @NonNull
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        MessageEventListItem item = getItem(position);
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder stored
        // in its tag is reused.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_message_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.backgroundColor    = convertView.findViewById( R.id.relative_layout01 );
            viewHolder.event_Server       = convertView.findViewById(R.id.server_name);
            viewHolder.event_description  = convertView.findViewById(R.id.event_description);
            viewHolder.event_time         = convertView.findViewById(R.id.event_time);
            viewHolder.event_icon         = convertView.findViewById(R.id.event_image);
            // The icon's tag is reset to the current position on every bind, because a recycled
            // row may still carry the position of an earlier item.
            viewHolder.event_icon.setTag( position );
            viewHolder.rpb_icon           = convertView.findViewById( R.id.rpb_play_icon );
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.event_icon.setTag( position );
        }

        // This writes into the item itself, so the substitution persists in the adapter's data,
        // not just in this row.
        if( item.listView_backgroundColor == 0 )
            item.listView_backgroundColor = android.R.color.transparent;

        viewHolder.event_time.setText( item.eventTime );
        viewHolder.event_time.setTextColor( item.trigger_timeColor );
        viewHolder.event_time.setVisibility( item.eventTime_Visibility );
        viewHolder.event_Server.setText(item.hostServerName);
        // fontStyle is applied as a Typeface style to the default typeface, since the family
        // argument is null.
        viewHolder.event_Server.setTypeface(null, item.fontStyle);
        viewHolder.event_Server.setTextColor( item.Title_Color );
        // The visibility fields hold View visibility constants; View.VISIBLE is zero, so an unset
        // field shows its view.
        viewHolder.event_Server.setVisibility( item.hostServerName_Visibility );
        viewHolder.event_description.setText( item.eventDescription );
        viewHolder.event_description.setTypeface(null, item.fontStyle);
        viewHolder.event_description.setTextColor( item.Title_Color );
        viewHolder.event_description.setVisibility( item.eventDescription_Visibility );

        viewHolder.rpb_icon.setVisibility( item.rpb_icon_Visibility );

        viewHolder.backgroundColor.setBackgroundColor(item.listView_backgroundColor);

        if( item.icon_isVisible ){
            viewHolder.event_icon.setVisibility( View.VISIBLE );
            // A null or empty URL skips the image loader; the callback is told the position
            // instead, and the icon shows the default event image.
            if( item.imageUrl != null && !item.imageUrl.equals("") ) {
                ImageLoader.getInstance().displayImage( item.imageUrl, viewHolder.event_icon, options);
            }else{
                // A recycled ImageView may still have a pending load from its previous row, which
                // would overwrite the default icon unless it is cancelled.
                ImageLoader.getInstance().cancelDisplayTask( viewHolder.event_icon );
                viewHolder.event_icon.setImageResource( R.drawable.ic_event );
                if( mCallBackFunction!= null )
                    mCallBackFunction.noFoundImage( position );
            }
        }else
            viewHolder.event_icon.setVisibility( View.GONE );

        return convertView;
    }

    /**
     * Stays null until a listener is set; getView checks for null before calling it.
     */
    private NotifyEventListAdapterCallBackFunction mCallBackFunction;
    public interface NotifyEventListAdapterCallBackFunction{
        void noFoundImage(int position );
    }

    public void setNotifyEventListAdapterCallBackFunction( NotifyEventListAdapterCallBackFunction mCallBackFunction ){
        this.mCallBackFunction = mCallBackFunction;
    }

    private class ViewHolder{

        TextView        event_Server;
        TextView        event_description;
        TextView        event_time;
        ImageView       event_icon;
        ImageView       rpb_icon;
        RelativeLayout  backgroundColor;
    }

    /**
     * Ids are just positions, so they change whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
