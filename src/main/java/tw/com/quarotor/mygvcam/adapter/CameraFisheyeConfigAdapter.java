/*
 * Builds each row of the fisheye configuration list from CameraFisheyeConfigListItem data. A row
 * shows an optional type icon, a radio button checked from isTypeCheck and a description. Views
 * are recycled through a ViewHolder kept in the row's tag. Unlike CameraConfigAdapter, the
 * position tag goes on the icon, not on the radio button.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.bean.CameraFisheyeConfigListItem;

public class CameraFisheyeConfigAdapter extends ArrayAdapter<CameraFisheyeConfigListItem> {


    private LayoutInflater mInflater;
    private Context context;

    public CameraFisheyeConfigAdapter(Context context, int textViewResourceId, List<CameraFisheyeConfigListItem> objects) {
        super(context, textViewResourceId, objects);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraFisheyeConfigListItem item = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.
                from(getContext()).
                inflate(R.layout.camera_fisheye_config_view_list_item_content, null);
            holder = new ViewHolder();
            holder.type_icon = (ImageView) convertView.findViewById(R.id.iv_image_type);
            holder.type_radioButton = (RadioButton) convertView.findViewById(R.id.rb_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag is rewritten on reuse as well, so the icon always holds the position of the
            // item currently bound.
            holder.type_icon.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.type_icon.setTag(position);
        }
        // Visibility comes from the item on every bind, so a recycled row that showed an icon
        // hides it when the new item asks to.
        holder.type_icon.setVisibility(item.type_icon_Visibility);
        holder.type_icon.setImageBitmap(item.type_icon);

        // Checked state and text are reset on each bind, so a reused view never keeps the previous
        // row's values.
        holder.type_radioButton.setChecked(item.isTypeCheck);
        holder.tv_name.setText(item.type_description);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // IDs are row positions, so they change whenever the list is reordered.
        return position;
    }

    private class ViewHolder{
        ImageView type_icon;
        RadioButton type_radioButton;
        TextView tv_name;

    }
}
