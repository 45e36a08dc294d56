// Stand-in for us.feras.ecogallery.EcoGallery (EcoGallery, served by no registry): a horizontal
// gallery of an adapter's items, here the platform Gallery, with its own LayoutParams type.
package us.feras.ecogallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery behaviour here, so item views are not recycled as they are in EcoGallery.
 */
public class EcoGallery extends Gallery {

    public EcoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
