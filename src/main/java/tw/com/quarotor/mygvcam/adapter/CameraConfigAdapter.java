/*
 * Builds each list row for camera configuration choices from CameraConfigListItem data. A row
 * shows a radio button checked from isTypeCheck and a name from type_description. Rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

import tw.com.quarotor.mygvcam.R;
import tw.com.quarotor.mygvcam.bean.CameraConfigListItem;

public class CameraConfigAdapter extends ArrayAdapter<CameraConfigListItem> {


    private LayoutInflater mInflater;
    private Context context;

    public CameraConfigAdapter(Context context, int textViewResourceId, List<CameraConfigListItem> objects) {
        super(context, textViewResourceId, objects);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraConfigListItem item = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.
                from(getContext()).
                inflate(R.layout.camera_config_view_list_item_content, null);
            holder = new ViewHolder();
            holder.type_radioButton = (RadioButton) convertView.findViewById(R.id.rb_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The position tag is also refreshed in the reuse branch below, so a recycled radio
            // button always carries its current row's position.
            holder.type_radioButton.setTag(position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.type_radioButton.setTag(position);
        }

        // Checked state is set on every bind, so a recycled row never shows the previous item's
        // selection.
        holder.type_radioButton.setChecked(item.isTypeCheck);
        holder.tv_name.setText(item.type_description);

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The row index serves as the ID, so IDs follow list order and are not stable across
        // reordering.
        return position;
    }

    private class ViewHolder{
        RadioButton type_radioButton;
        TextView tv_name;
    }
}
