package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.bean.NotifyEventInfoBean;

/**
 * Adapter for address book rows that shows the unread badge, the connection status and a highlight
 * for the selected row.
 */
public class AddressBookListItemAdapter extends ArrayAdapter<AddressBookListItem> {


    private int selectionItemIndex = -1;
    private int selectionNotifyItemIndex = -1;
    private final List<NotifyEventInfoBean> notifyEventlist = new ArrayList<>();
    public static final String TAG = AddressBookListItemAdapter.class.getName();
    private LayoutInflater mInflater;
    private Context context;
    private AddressBookListItemAdapter listItemAdapter = this;

    public AddressBookListItemAdapter(Context context, int textViewResourceId, List<AddressBookListItem> objects) {
        super(context, textViewResourceId, objects);
        mInflater = (LayoutInflater) context.getSystemService(   Context.LAYOUT_INFLATER_SERVICE);
        this.context =  context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        AddressBookListItem item = getItem(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.addressbook_list_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_item_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.positionInGrid = (TextView) convertView.findViewById(R.id.positionInGrid);
            holder.ibtn_notifycount = (ImageButton) convertView.findViewById(R.id.ibtn_show_notify_count);
            holder.tv_notifycount = (TextView) convertView.findViewById(R.id.tv_show_notify_count);
            holder.connectionStatusContainer = (ViewGroup) convertView.findViewById(R.id.vg_connection_status_container);
            holder.imagestatus = (ImageView) convertView.findViewById(R.id.iv_connection_status);
            holder.pgbar_connection_status = (ProgressBar) convertView.findViewById(R.id.pb_connection_status);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        view = convertView;

        Log.d(TAG,"unreadCount: "+item.unreadCount+" Visibility: "+item.unread_visibility + " holder: "+holder);
        holder.image.setImageBitmap(item.image);
        holder.name.setText(item.name);
        holder.comment.setText(item.comment);
        holder.positionInGrid.setText(item.positionInGrid);

        // INVISIBLE rather than GONE keeps the badge's space, so row layout does not shift when
        // counts appear.
        if(View.GONE == item.unread_visibility )
        {
            holder.ibtn_notifycount.setVisibility(View.INVISIBLE);
            holder.tv_notifycount.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.ibtn_notifycount.setVisibility(View.VISIBLE);
            holder.tv_notifycount.setVisibility(View.VISIBLE);
            // unreadCount must be numeric text whenever the badge is shown, otherwise
            // Integer.valueOf throws; counts above 99 are shown as "99+", e.g. 150 becomes "99+".
            if(Integer.valueOf(item.unreadCount)>99)
            {
                holder.tv_notifycount.setText("99+");
            }
            else
            {
                holder.tv_notifycount.setText(item.unreadCount);
            }
        }

        if(!item.isShowConnectionStatus)
        {
            holder.connectionStatusContainer.setVisibility(View.GONE);
        }
        else
        {
            holder.connectionStatusContainer.setVisibility(View.VISIBLE);
            // A null isConnected keeps whatever icon the recycled view last had, since no image
            // resource is set in this case.
            if(item.isConnected == null)
            {
                holder.imagestatus.setVisibility(View.VISIBLE);
                holder.pgbar_connection_status.setVisibility(View.GONE);
            }
            else
            {
                holder.imagestatus.setVisibility(View.VISIBLE);
                holder.pgbar_connection_status.setVisibility(View.GONE);
                if(item.isConnected)
                {
                    holder.imagestatus.setImageResource(R.drawable.ic_connected);
                }
                else
                {
                    holder.imagestatus.setImageResource(R.drawable.ic_disconnected);
                }
            }
        }

        // The selected row plays a one-shot fade from the blue border to the transition border
        // over two 3000 ms frames; because it is rebuilt in each getView, the row restarts the
        // animation every time it is rebound.
        if(selectionItemIndex==position)
        {
            AnimationDrawable frameAnimation = new AnimationDrawable();
            frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.border_blue), 3000);
            frameAnimation.addFrame(context.getResources().getDrawable(R.drawable.border_transition), 3000);
            frameAnimation.setOneShot(true);
            view.setBackgroundDrawable(frameAnimation);
            frameAnimation.start();
        }
        else if(selectionNotifyItemIndex==position)
        {
            view.setBackgroundResource(R.drawable.border_blue);
        }
        else
        {
            view.setBackgroundResource(R.drawable.border_transition);
        }

        return view;
    }


    private class ViewHolder
    {
        ImageView image;
        TextView name;
        TextView comment;
        TextView positionInGrid;
        ImageButton ibtn_notifycount;
        TextView tv_notifycount;
        ImageView imagestatus;
        ViewGroup connectionStatusContainer;
        ProgressBar pgbar_connection_status;
    }

    /**
     * Pass -1 to clear the selection; the change shows only after the list is redrawn.
     */
    public void selectionItemIndex(int index)
    {
        selectionItemIndex = index;
    }

    public void selectionNotifyItemIndex(int index)
    {
        selectionNotifyItemIndex = index;
    }


}
