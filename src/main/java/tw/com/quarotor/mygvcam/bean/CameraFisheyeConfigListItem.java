/*
 * A serializable entry for a fisheye setting that holds a description, a checked flag, an icon
 * bitmap and an int visibility for that icon, all as public fields.
 */
package tw.com.quarotor.mygvcam.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class CameraFisheyeConfigListItem implements Serializable {

    private static final long serialVersionUID = -3854151785079619979L;
    public String type_description;
    public boolean isTypeCheck;
    public Bitmap type_icon;
    public int type_icon_Visibility;
}
