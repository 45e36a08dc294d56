/*
 * A GLSurfaceView that sets up an OpenGL ES 2.0 context and installs a GLRenderer. The renderer is
 * built from the grid size and the border, small-map and keep-ratio options, and is handed the
 * shared GLGraphicsUtil. init() reads these fields to build the renderer, so they must be assigned
 * before it runs. After that, frames are redrawn continuously on the GL thread.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import tw.com.quarotor.module.liveview.myview.openglview.utils.GLGraphicsUtil;

public class GLView extends GLSurfaceView {
    private Context context;
    public GLRenderer mRenderer;
    private GLGraphicsUtil mGLGraphicsUtil;

    private int gridViewNum_x;
    private int gridViewNum_y;
    private boolean showBorderFlag;
    private boolean smallMap = false;
    private boolean isKeepRatio = false;

    public GLView(Context context,
                  int gridViewNum_x,
                  int gridViewNum_y,
                  boolean showBorderFlag,
                  boolean smallMap,
                  boolean isKeepRatio,
                  GLGraphicsUtil mGLGraphicsUtil) {

        super(context);

        this.context = context;
        this.gridViewNum_x = gridViewNum_x;
        this.gridViewNum_y = gridViewNum_y;
        this.showBorderFlag = showBorderFlag;
        this.smallMap = smallMap;
        this.isKeepRatio = isKeepRatio;
        this.mGLGraphicsUtil =mGLGraphicsUtil;

        init();
    }

    /**
     * This path is used when inflating from layout and passes no options, so the renderer gets
     * zero grid counts, false flags and a null GLGraphicsUtil.
     */
    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // This must come before setRenderer, which starts the GL thread with this context version;
        // setRenderMode in turn needs the renderer already set.
        setEGLContextClientVersion(2);
        // Set the Renderer for drawing on the GLSurfaceView
        mRenderer = new GLRenderer(context, gridViewNum_x, gridViewNum_y, showBorderFlag, smallMap, isKeepRatio);
        mRenderer.setGLGraphicsUtil(mGLGraphicsUtil);
        setRenderer(mRenderer);
        // Render the view continuously
        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
    }
}
