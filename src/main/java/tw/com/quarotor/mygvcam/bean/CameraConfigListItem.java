/*
 * A serializable list entry that pairs a type description with a checked flag, both public fields
 * used directly.
 */
package tw.com.quarotor.mygvcam.bean;

import java.io.Serializable;

public class CameraConfigListItem implements Serializable {

    private static final long serialVersionUID = -3854151785079619979L;
    public String type_description;
    public boolean isTypeCheck;
}
