/*
 * Runs on the GLSurfaceView render thread: onSurfaceCreated builds the program and three textures
 * per cell, onSurfaceChanged records the surface size, and onDrawFrame binds each cell's planes
 * and draws a quad. Producer threads write frames into the per-cell MyYUVByteBufferMap through
 * setData; the draw pass reads them through GLGraphicsUtil.bindYUVTextures, which is given the
 * cell's texture slots and the uploadedVersion array. Zoom, pan, rotation and small map settings
 * are volatile fields written by other threads and read once per frame. The matrix and GL ids are
 * touched only on the render thread.
 */
package tw.com.quarotor.module.liveview.myview.openglview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.util.Arrays;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import tw.com.quarotor.android.bean.DeviceVideoInfoYUVDataBean;
import tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360.PanoCamera;
import tw.com.quarotor.module.liveview.myview.openglview.utils.GLGraphicsUtil;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyYUVByteBufferMap;
import tw.com.quarotor.module.liveview.utils.GpuInfoUtil;
import tw.com.quarotor.module.liveview.utils.ImageUtil;

/**
 * Draws the YUV frames kept in GLGraphicsUtil as a gridViewNum_x by gridViewNum_y mosaic (cell =
 * grid index, row by row), with digital zoom and pan, an optional small map of the whole picture in
 * the lower left fifth, and borders between cells. With a PanoCamera set it draws cell 0 as a 360
 * picture instead. setData and the other setters may be called from any thread; the frames are
 * copied, so the caller may free its arrays afterwards.
 */
public class GLRenderer implements GLSurfaceView.Renderer, ISofewareDecodeLiveViewFunction {

    /**
     * Fraction of each surface side the small map takes; a 1920x1080 surface gets a 384x216 map at
     * the lower left corner.
     */
    private static final float SMALL_MAP_SCALE = 0.2f;

    private final Context context;
    private final int gridViewNum_x;
    private final int gridViewNum_y;
    private final boolean showBorderFlag;
    private final boolean isKeepRatio;
    /**
     * The volatile fields are written by UI or decoder threads and read by the render thread, so
     * each draw sees their latest values.
     */
    private volatile boolean isShowSmallMap;
    private volatile float smallMapAlpha = 1.0f;
    private volatile float zoom = 1.0f;
    private volatile PointF pan = new PointF(0f, 0f);
    private volatile int manualRotation = 0;
    /**
     * -1 until setData first accepts a frame; afterwards the cell of the last accepted frame,
     * which getSnapShotBitmap reads.
     */
    private volatile int lastGridIndex = -1;
    private MyOpenGlBackGroundEnum backGroundEnum;
    private GLGraphicsUtil glGraphicsUtil;
    private PanoCamera panoCamera;

    /**
     * 0 until onSurfaceCreated; onDrawFrame stops after clearing while it is 0.
     */
    private int program;
    /**
     * Three texture ids per cell; cell i uses the slots i*3, i*3+1 and i*3+2.
     */
    private int[] textures;
    /**
     * One entry per cell, all -1 on creation, passed with the cell index to bindYUVTextures.
     */
    private int[] uploadedVersion;
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * Reused for every quad; only the render thread writes it.
     */
    private final float[] mvpMatrix = new float[16];

    public GLRenderer(Context context, int gridViewNum_x, int gridViewNum_y, boolean showBorderFlag, boolean smallMap, boolean isKeepRatio) {
        this.context = context;
        this.gridViewNum_x = gridViewNum_x;
        this.gridViewNum_y = gridViewNum_y;
        this.showBorderFlag = showBorderFlag;
        this.isShowSmallMap = smallMap;
        this.isKeepRatio = isKeepRatio;
    }

    public void setGLGraphicsUtil(GLGraphicsUtil glGraphicsUtil) {
        this.glGraphicsUtil = glGraphicsUtil;
    }

    public void setMyOpenGlBackGroundEnum(MyOpenGlBackGroundEnum backGroundEnum) {
        this.backGroundEnum = backGroundEnum;
    }

    /**
     * Must be set before the surface is created, since it decides which program is built.
     */
    public void setPanoCamera(PanoCamera panoCamera) {
        this.panoCamera = panoCamera;
    }

    @Override
    public void setData(DeviceVideoInfoYUVDataBean bean) {
        int index = bean.getGridView();
        // A frame whose grid index is outside the buffer list, or which lacks any plane, is
        // dropped silently and leaves lastGridIndex unchanged.
        if (glGraphicsUtil == null || index < 0 || index >= glGraphicsUtil.getByteBufferList().size()
                || bean.getData_y() == null || bean.getData_u() == null || bean.getData_v() == null) {
            return;
        }
        glGraphicsUtil.getByteBufferList().get(index).setYUVData(bean.getData_y(), bean.getData_u(), bean.getData_v(),
                bean.getWidth_y(), bean.getHeight_y(), bean.getHeight_uv());
        // Set only after the planes are stored, so a snapshot never names a cell that this call
        // left empty.
        lastGridIndex = index;
    }

    @Override
    public void setEmptyData(int positionInGridView) {
        if (glGraphicsUtil != null && positionInGridView >= 0 && positionInGridView < glGraphicsUtil.getByteBufferList().size()) {
            glGraphicsUtil.getByteBufferList().get(positionInGridView).release();
        }
    }

    @Override
    public void setEmptyDataToAllGridView() {
        if (glGraphicsUtil != null) {
            glGraphicsUtil.relaseAllBuffer();
        }
    }

    @Override
    public void setSmallMapsVisibility(boolean visibility) {
        isShowSmallMap = visibility;
    }

    @Override
    public void setSmallMapAlpha(float alpha) {
        smallMapAlpha = alpha;
    }

    /**
     * pointF is the pan in view pixels, as PanAndZoomListener reports it.
     */
    @Override
    public void setZoomSizeAndPosition(float zoom, PointF pointF) {
        this.zoom = zoom;
        // A new PointF is built so that later changes to the caller's object cannot move the pan
        // halfway through a frame; the volatile write publishes it whole.
        this.pan = new PointF(pointF.x, pointF.y);
    }

    /**
     * Turns the picture a further 90 degrees: 0, 90, 180, 270, 0, ...
     */
    public void setManualRotate() {
        // Example: from 270 the sum is 360, and % 360 brings it back to 0.
        manualRotation = (manualRotation + 90) % 360;
    }

    /**
     * The whole last frame received (of the cell that got data last) as a bitmap, made from the
     * kept planes; null when no frame is kept.
     */
    public Bitmap getSnapShotBitmap() {
        // Read once so the check and the lookup use the same index while setData may change it.
        int index = lastGridIndex;
        if (glGraphicsUtil == null || index < 0) {
            return null;
        }
        MyYUVByteBufferMap map = glGraphicsUtil.getByteBufferList().get(index);
        int width, height;
        Map<String, byte[]> planes;
        // Width, height and planes are read under the map's monitor, so they belong to one frame
        // as long as writers lock the same map.
        synchronized (map) {
            width = map.getWidth();
            height = map.getHeight();
            planes = map.transferToByteArray();
        }
        // Planes are looked up under the keys "y", "u" and "v".
        return ImageUtil.snapShotByYUVData(planes.get("y"), planes.get("u"), planes.get("v"), width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GpuInfoUtil.saveGpuInfo(context);
        // The program kind is fixed here from panoCamera; setting a PanoCamera after this point
        // does not change the program.
        program = GLGraphicsUtil.createProgram(panoCamera != null, false);
        int cells = gridViewNum_x * gridViewNum_y;
        // Example: a 2x2 grid has 4 cells and so 12 textures.
        textures = new int[cells * 3];
        GLES20.glGenTextures(textures.length, textures, 0);
        uploadedVersion = new int[cells];
        Arrays.fill(uploadedVersion, -1);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Only stored; the viewports are set from these values on every frame.
        surfaceWidth = width;
        surfaceHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // White only for WHITE; null or any other value gives black.
        float background = MyOpenGlBackGroundEnum.WHITE.equals(backGroundEnum) ? 1f : 0f;
        int cells = gridViewNum_x * gridViewNum_y;
        // Scissor is turned off so this clear covers the whole surface, including the strips that
        // stay as borders.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        // With borders, the whole surface is first cleared gray and each cell is then cleared
        // inside a 1 pixel inset, leaving gray lines between cells.
        if (showBorderFlag && cells > 1) {
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1f);
        } else {
            GLES20.glClearColor(background, background, background, 1f);
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Before the surface is created, or without a GLGraphicsUtil, the frame shows only the
        // clear colour.
        if (glGraphicsUtil == null || program == 0) {
            return;
        }
        GLES20.glUseProgram(program);

        // 360 mode draws only cell 0 with an identity matrix; the grid, zoom, pan, rotation and
        // small map are not used, and PanoCamera.draw is handed the quad draw as a callback.
        if (panoCamera != null) {
            if (bindCell(0)) {
                Matrix.setIdentityM(mvpMatrix, 0);
                panoCamera.draw(program, surfaceWidth, surfaceHeight, new Runnable() {
                    @Override
                    public void run() {
                        GLGraphicsUtil.drawQuad(program, mvpMatrix, 1f);
                    }
                });
            }
            return;
        }

        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        // Integer division: 1081 pixels over 3 columns gives 360 each, and the last pixel column
        // keeps the first clear colour.
        int cellWidth = surfaceWidth / gridViewNum_x;
        int cellHeight = surfaceHeight / gridViewNum_y;
        int border = showBorderFlag && cells > 1 ? 1 : 0;
        for (int i = 0; i < cells; i++) {
            // Example with 3 columns: cell 4 is column 1 of row 1, so x = cellWidth + border.
            int x = (i % gridViewNum_x) * cellWidth + border;
            // GL counts rows from the bottom, the grid from the top.
            int y = surfaceHeight - (i / gridViewNum_x + 1) * cellHeight + border;
            // One pixel off each side, so neighbouring cells are 2 pixels apart and the outer
            // edges 1.
            int w = cellWidth - 2 * border;
            int h = cellHeight - 2 * border;
            GLES20.glScissor(x, y, w, h);
            // The clear colour is set back here because border mode left it gray.
            GLES20.glClearColor(background, background, background, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // A cell that cannot be bound stays in the background colour.
            if (bindCell(i)) {
                // The viewport matches the scissor rectangle, so the quad's -1..1 square maps onto
                // the cell.
                GLES20.glViewport(x, y, w, h);
                setCellMatrix(glGraphicsUtil.getByteBufferList().get(i), w, h, zoom, pan);
                GLGraphicsUtil.drawQuad(program, mvpMatrix, 1f);
            }
        }

        // The small map shows the whole picture of cell 0, without zoom and pan.
        if (isShowSmallMap && bindCell(0)) {
            // Lower left corner, since GL places 0,0 at the bottom left.
            int w = (int) (surfaceWidth * SMALL_MAP_SCALE);
            int h = (int) (surfaceHeight * SMALL_MAP_SCALE);
            GLES20.glScissor(0, 0, w, h);
            // The clear colour here is still the background set in the loop, so the map area is
            // blanked before drawing.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glViewport(0, 0, w, h);
            setCellMatrix(glGraphicsUtil.getByteBufferList().get(0), w, h, 1f, new PointF(0f, 0f));
            // Blending lets smallMapAlpha show the cells underneath; it is turned off again right
            // after.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLGraphicsUtil.drawQuad(program, mvpMatrix, smallMapAlpha);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }

    private boolean bindCell(int index) {
        // Cells beyond the grid count are never bound.
        return index < uploadedVersion.length
                && GLGraphicsUtil.bindYUVTextures(glGraphicsUtil.getByteBufferList().get(index), textures, index * 3, uploadedVersion, index);
    }

    /**
     * Rotates the quad by the manual rotation, scales it by zoom (and to the picture's shape when
     * keeping the ratio) and moves it by the pan, given in pixels of a viewport of width x height.
     */
    private void setCellMatrix(MyYUVByteBufferMap map, int width, int height, float zoom, PointF pan) {
        // Example with the ratio kept: viewport 800x600 and picture 1920x1080, no rotation:
        // widthRatio 0.4167 is below heightRatio 0.5556, so scaleY = 0.75 and the picture fills
        // the width and 75% of the height.
        float scaleX = 1f;
        float scaleY = 1f;
        // At 90 or 270 degrees the picture's width and height trade places on screen, so the
        // ratios compare against the swapped sizes.
        boolean sideways = manualRotation == 90 || manualRotation == 270;
        if (isKeepRatio && map.getWidth() > 0 && map.getHeight() > 0) {
            float widthRatio = (float) width / (sideways ? map.getHeight() : map.getWidth());
            float heightRatio = (float) height / (sideways ? map.getWidth() : map.getHeight());
            if (widthRatio > heightRatio) {
                scaleX = heightRatio / widthRatio;
            } else {
                scaleY = widthRatio / heightRatio;
            }
        }
        Matrix.setIdentityM(mvpMatrix, 0);
        // Pixels become clip units, 2 per viewport side; y is negated since view y grows downward.
        // Example: pan.x 100 in an 800 wide viewport moves the quad by 0.25.
        Matrix.translateM(mvpMatrix, 0, pan.x / width * 2f, -(pan.y / height * 2f), 0f);
        Matrix.scaleM(mvpMatrix, 0, scaleX * zoom, scaleY * zoom, 1f);
        // Matrices multiply on the right, so vertices are rotated first, then scaled, then moved;
        // the scale therefore works on the already turned picture.
        Matrix.rotateM(mvpMatrix, 0, manualRotation, 0f, 0f, 1f);
    }
}
