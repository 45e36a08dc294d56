/*
 * Supplies rows for a list of Wi-Fi network names and shows or collapses each row depending on
 * whether its SSID contains "GVCAM_" and on the mode the adapter was built in. The constructor
 * stores the caller's list and mode. getCount sizes the list from that list, and getView inflates
 * or reuses a row, keeping its two child views in a Holder stored in the row's tag. A helper turns
 * a Wi-Fi frequency in MHz into a channel number.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.quarotor.mygvcam.R;

public class WifiListAdapter extends BaseAdapter{

    Context context;
    /**
     * The caller's list is held by reference, so changes made to it show after the list view
     * refreshes. getCount and getView both read it, so a null list fails on first use.
     */
    ArrayList<String> wifiSSID;
    LayoutInflater inflater;
    /**
     * Unboxed in getView: true lists only names containing GVCAM_, false lists only the other
     * names. A null value would throw when unboxed.
     */
    Boolean isFromConnectCamera;

    public WifiListAdapter(Context c, Boolean isFromConnectCamera, ArrayList<String> wifiSSID) {
        this.wifiSSID = wifiSSID;
        context = c;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.isFromConnectCamera = isFromConnectCamera;
    }
    /**
     * Keeps a row's child views so that a recycled row skips the findViewById lookups.
     */
    class Holder
    {
        TextView tv_details;
        ImageView iv_wifi;
    }

    @Override
    public int getCount() {
        return wifiSSID.size(); //返回數組的長度
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null){
            holder = new Holder();
            convertView = inflater.inflate(R.layout.wifi_select_list_item_content, null);
            holder.tv_details = (TextView) convertView.findViewById(R.id.tv_details);
            holder.iv_wifi = (ImageView) convertView.findViewById(R.id.iv_wifi_icon);
            convertView.setTag(holder);
        }else {
            holder=(Holder) convertView.getTag();
        }
        // Rows that fail the filter still count toward getCount, but both of their views collapse
        // with GONE and take no space.
        if (isFromConnectCamera) {
            if (wifiSSID.get(position).contains("GVCAM_")) {
                // a recycled row may have been hidden before
                holder.tv_details.setVisibility(View.VISIBLE);
                holder.iv_wifi.setVisibility(View.VISIBLE);
                holder.tv_details.setText("SSID : " + wifiSSID.get(position));
                holder.iv_wifi.setImageResource(R.drawable.ic_wifilist);
            } else {
                holder.tv_details.setVisibility(View.GONE);
                holder.iv_wifi.setVisibility(View.GONE);
            }
        }else{
            if (!wifiSSID.get(position).contains("GVCAM_")) {
                holder.tv_details.setVisibility(View.VISIBLE);
                holder.iv_wifi.setVisibility(View.VISIBLE);
                holder.tv_details.setText("SSID : " + wifiSSID.get(position));
                holder.iv_wifi.setImageResource(R.drawable.ic_wifilist);
            } else {
                holder.tv_details.setVisibility(View.GONE);
                holder.iv_wifi.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
    /**
     * Counts 2412–2484 MHz in 5 MHz steps from channel 1, so 2437 gives 25/5+1 = 6. Counts
     * 5170–5825 MHz from channel 34, so 5180 gives 10/5+34 = 36. Integer division drops any
     * remainder, and any other frequency returns -1.
     */
    public int convertFrequencyToChannel(int freq) {
        if (freq >= 2412 && freq <= 2484) {
            return (freq - 2412) / 5 + 1;
        } else if (freq >= 5170  &&  freq <= 5825) {
            return (freq - 5170) / 5 + 34;
        } else {
            return -1;
        }
    }
}
