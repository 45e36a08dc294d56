/*
 * Fills each cell of an EcoGallery with an event's thumbnail and time text from a list of notify
 * items. Cells are reused through a view holder stored in the view's tag. An item with no image
 * URL gets a bundled default bitmap and triggers an optional callback with its position. Any other
 * item is loaded asynchronously by Universal Image Loader, using the options built in the
 * constructor. The time text is drawn red or white depending on the item's color flag.
 */
package tw.com.quarotor.mygvcam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import tw.com.quarotor.mygvcam.R;

import us.feras.ecogallery.EcoGallery;

/**
 * 顯示RPB界面填框事件中的每一格內容的adapter
 */
public class MyEcoGalleryAdapter extends ArrayAdapter<OneRpbNotifyListItem> {

	private final String TAG = getClass().getSimpleName();

    /**
     * Reports the position of an item whose image URL is null or empty.
     */
    public interface MyEcoGalleryAdapterCallBackFunction {
        void noFoundImage(int index);
    }

    private Context context;
    private Bitmap mDefaultIcon = null;
    private MyEcoGalleryAdapterCallBackFunction mCallBackFunction;

    //params identifies the mode of handling jpeg images.
    DisplayImageOptions options;

    /**
     *
     * @param context 上下文傳遞
     * @param textViewResourceId 填框顯示內容參數resource傳遞
     * @param objects 事件列表
     */
    public MyEcoGalleryAdapter(Context context, int textViewResourceId, List<OneRpbNotifyListItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // The default icon is decoded once here and reused for every cell without an image. The
        // loader options use the same drawable for empty URLs and failed loads, and cache to
        // memory and disk.
        mDefaultIcon = BitmapFactory.decodeResource(this.context.getResources(),
                R.drawable.ic_event);

        // init universal-image-loader options
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_event)
                .showImageOnFail(R.drawable.ic_event).cacheInMemory(true)
                .cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    /**
     * The item ID is simply the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OneRpbNotifyListItem item = getItem(position);
        ViewHolder holder;
        // A new cell is inflated only when there is no view to reuse. Its child views are stored
        // in the tag so later calls skip the lookup.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.ecogallery_item_content, null);
            holder = new ViewHolder();
            //connect to ecogallery_item_content.xml
            holder.event_icon = (ImageView) convertView.findViewById(R.id.img_image);
            holder.txt_info = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //設置此格事件縮圖
        if ((item.imageUrl == null) || item.imageUrl.equals("")) {
            // This runs on every getView for such a position, so the callback can fire again each
            // time that cell is redrawn.
            holder.event_icon.setImageBitmap(mDefaultIcon);
            if (mCallBackFunction != null)
                mCallBackFunction.noFoundImage(position);
        } else {
            ImageLoader.getInstance().displayImage(item.imageUrl, holder.event_icon, options);
        }
        //設置此格事件存放的時間
        holder.txt_info.setText(item.eventTime);
        //eventTitle_Color 為 true 時以紅色顯示時間
        if(item.eventTitle_Color == true) {
            // The color is set in both branches because a reused cell keeps the color from its
            // previous item.
            holder.txt_info.setTextColor(Color.RED);
        }else {
            holder.txt_info.setTextColor(Color.WHITE);
        }
        // EcoGallery layout params are set on every call: wrap the width and fill the height.
        convertView.setLayoutParams(new EcoGallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return convertView;
    }

    public void setAdapterCallBackFunction(MyEcoGalleryAdapterCallBackFunction f){
        mCallBackFunction = f;
    }

    private class ViewHolder{
        ImageView event_icon;
        TextView txt_info;
    }
}
