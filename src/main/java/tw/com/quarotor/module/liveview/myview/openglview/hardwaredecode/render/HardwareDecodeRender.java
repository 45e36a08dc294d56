/*
 * Renders decoded video frames from an external OES texture, fed through a SurfaceTexture, onto an
 * EGL window surface with OpenGL ES 2.0. It can also pan and zoom, keep the aspect ratio, rotate
 * or flip the image, draw black and brown privacy-mask rectangles, draw a picture-in-picture
 * thumbnail, and take snapshots on request. Calls must come in order: the constructor builds the
 * vertex buffers, init_1 creates the EGL display, context and window surface and makes them
 * current, and init_2 compiles both programs, creates the texture and sets the projection and view
 * matrices. After that, draw runs once per frame on that thread, reading the fields that the
 * setters last wrote. mMMatrix and mMVPMatrix are shared scratch state, rebuilt for each quad that
 * draw paints.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import tw.com.quarotor.android.bean.DeviceVideoInfoBaseBean;
import tw.com.quarotor.module.liveview.common.ImageOrientationEnum;
import tw.com.quarotor.module.liveview.common.converter.EnumConverter;
import tw.com.quarotor.module.liveview.myview.openglview.utils.MyOpenGlBackGroundEnum;

public class HardwareDecodeRender {

    private static final String TAG = "HardwareDecodeRender";

    /** How many bytes per float. */
    private static final int BYTES_PER_FLOAT = 4;
    /** How many elements per vertex. */
    private static final int COORDS_PER_VERTEX = 3;
    /** How many elements per vertex for texture. */
    private static final int COORDS_PER_TEXTURE = 2;

    /**
     * EGL attribute values that EGL10 does not define. init_1 uses them to ask for an ES
     * 2.0-renderable config and a version-2 context.
     */
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * Created by init_1 and reset to the NO_* values by release. draw, checkCurrent and
     * checkEglError all use these handles.
     */
    private EGL10 mEgl;
    private EGLDisplay mEglDisplay;
    private EGLContext mEglContext;
    private EGLSurface mEglSurface;
    private GL11 mGl;

    /**
     * Surface size in pixels. It sets the viewport, converts pan offsets into normalized units and
     * sizes the snapshot readback.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * Decoded video size in pixels. draw does nothing while either value is zero, and privacy-mask
     * coordinates are divided by these values.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Each crop value stays -1 until setImageCropInfoChange stores real values.
     */
    private int imageCrop_top = -1;
    private int imageCrop_bottom = -1;
    private int imageCrop_left = -1;
    private int imageCrop_right = -1;
    private int imageSlice_height = -1;

    /**
     * Orientation reported for the stream. draw combines it with manualRotation each frame, so
     * changing either takes effect on the next draw.
     */
    private ImageOrientationEnum.IMAGE_ORIENTATION mOrientation = ImageOrientationEnum.IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_UNKNOW;
    /**
     * A zoom of 1 and a pan of (0,0) leave only the keep-ratio scale and the orientation in the
     * model matrix. The pan is measured in surface pixels.
     */
    private float mCurrentZoom = 1.0f;
    private PointF mCurrentPan = new PointF(0.0f, 0.0f);
    /**
     * screenShot sets this flag from any thread, and draw clears it with compareAndSet. Several
     * requests made before one draw therefore produce a single snapshot.
     */
    private AtomicBoolean mIsExcuteSnapShot = new AtomicBoolean(false);
    private boolean isShowPip = false;
    private boolean isKeepRatio = false;
    private boolean isFlipImage = false;
    /**
     * Name of the external texture the decoder writes into. init_2 generates it again after the
     * constructor, and getTextureHandle returns the current value.
     */
    private int[] textureHandle = new int[1];
    private SurfaceTexture mSurface;
    /**
     * Mask rectangles in image pixel coordinates, drawn black and brown respectively. A null or
     * empty list draws nothing.
     */
    private List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> mBlackPrivacyMaskInfo;
    private List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> mBrownPrivacyMaskInfo;
    private MyOpenGlBackGroundEnum backgroundColorEnum;
    private CallbackListener mCallbackListener;

    /**
     * Full-screen quad in triangle-strip order: bottom-left, bottom-right, top-left, top-right. It
     * spans the whole [-1,1] range, which the orthographic projection maps to the full viewport.
     */
    private float[] vertexCoords = new float[]{
            -1.0f, -1.0f, 0,
            1.0f, -1.0f, 0,
            -1.0f, 1.0f, 0,
            1.0f, 1.0f, 0
    };

    /**
     * The bottom vertices sample t=1 and the top vertices sample t=0, so the image is flipped
     * vertically. setImageCropInfoChange replaces the 1s with a smaller ratio to hide padded rows.
     */
    private float[] textureCoords = new float[]{
            0, 1,
            1, 1,
            0, 0,
            1, 0
    };

    /**
     * Direct buffers in native byte order, because glVertexAttribPointer reads client-side arrays
     * straight from native memory.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    /**
     * Set in the constructor and then replaced by init_2. draw uses the init_2 program.
     */
    private int mProgram = -1;
    private int mProgram_fixed;

    /**
     * Extra rotation in 90-degree steps. setManualRotate keeps it within 0..270.
     */
    private int manualRotation;

    /**
     * Fills the direct buffers and also creates a program and a texture. These GL calls act on
     * whatever context is current on the calling thread, and init_2 later overwrites mProgram and
     * textureHandle[0].
     */
    public HardwareDecodeRender(SurfaceTexture surfaceTexture) {
        manualRotation = 0;

        mSurface = surfaceTexture;

        // Four bytes per float. Position is reset to 0 after put so GL reads from the first
        // element.
        ByteBuffer bb2 = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        vertexBuffer = bb2.asFloatBuffer();
        vertexBuffer.put(vertexCoords);
        vertexBuffer.position(0);

        ByteBuffer bb = ByteBuffer.allocateDirect(textureCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        textureBuffer = bb.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);

        mProgram = GLES20.glCreateProgram();
        int mVertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int mFragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        GLES20.glAttachShader(mProgram, mVertexShader);
        GLES20.glAttachShader(mProgram, mFragmentShader);

        GLES20.glLinkProgram(mProgram);
        GLES20.glUseProgram(mProgram);

        // Points the sampler at texture unit 0, the unit made active before the texture is bound.
        int samplerLoc = GLES20.glGetUniformLocation(mProgram, "texture");
        GLES20.glUniform1i(samplerLoc, 0);

        GLES20.glGenTextures(1, textureHandle, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // A SurfaceTexture can only feed the GL_TEXTURE_EXTERNAL_OES target. Linear min and mag
        // filters are set because that target supports no mipmaps.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureHandle[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);


        // Interleaved vertices of five floats (20 bytes), and indices as 2-byte shorts. Both are
        // rewound so draws start at element 0.
        mVertices_fix = ByteBuffer.allocateDirect(mVerticesData_fix.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mVertices_fix.put(mVerticesData_fix).position(0);

        mIndices_fix = ByteBuffer.allocateDirect(mIndicesData_fix.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        mIndices_fix.put(mIndicesData_fix).position(0);

        // One RGBA color per vertex for four vertices: 16 floats, 64 bytes per buffer.
        mColorBuffer_black = ByteBuffer.allocateDirect(mBlack_colors.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mColorBuffer_black.put(mBlack_colors).position(0);

        mColorBuffer_brown = ByteBuffer.allocateDirect(mBrown_colors.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mColorBuffer_brown.put(mBrown_colors).position(0);

        mColorBuffer_white = ByteBuffer.allocateDirect(mWhite_colors.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        mColorBuffer_white.put(mWhite_colors).position(0);
    }

    /**
     * Compiles one shader and returns its name even when compilation fails; a failure only writes
     * the info log at debug level. A zero return, which loadProgram checks for, comes only from
     * glCreateShader.
     */
    private static int loadShader(int type, String shaderCode) {

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        // A status of 0 is GL_FALSE, meaning compilation failed.
        final int[] compileStatus = {0};
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

        if (compileStatus[0] == 0) {
            int[] infoLength = {0};
            GLES20.glGetShaderiv(shader, GLES20.GL_INFO_LOG_LENGTH, infoLength, 0);
            if (infoLength[0] > 0) {
                String errorLog = GLES20.glGetShaderInfoLog(shader);
                Log.d(TAG, errorLog);
            }
        }
        return shader;
    }

    /**
     * Reads the current back buffer before eglSwapBuffers, so it must run on the GL thread inside
     * draw. The bitmap is built on a new thread and handed to the callback there, not on the GL
     * thread. Any exception delivers null instead.
     */
    private void createBitmap() {
        // Four bytes per RGBA pixel. For example, 1280x720 needs 3,686,400 bytes. The buffer is
        // filled synchronously, so the worker thread sees a complete frame even if the next draw
        // has begun.
        final ByteBuffer buf = ByteBuffer.allocateDirect(surfaceWidth * surfaceHeight * 4);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        // glReadPixels starts at the bottom-left corner, so row 0 in the buffer is the bottom of
        // the screen.
        GLES20.glReadPixels(0, 0, surfaceWidth, surfaceHeight,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888);
                    buf.rewind();
                    // Copies the RGBA bytes unchanged into the ARGB_8888 bitmap.
                    bmp.copyPixelsFromBuffer(buf);
                    android.graphics.Matrix matrix = new android.graphics.Matrix();
                    // A y scale of -1 mirrors the rows, turning the bottom-up readback into a
                    // top-down image.
                    matrix.setScale(1, -1);
                    Bitmap mutable = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
                    mutable.setDensity(160);
                    if (mCallbackListener != null) {
                        mCallbackListener.snapShotResult(mutable);
                    }

                    // Only the intermediate bitmap is recycled. The flipped copy passed to the
                    // callback belongs to the listener.
                    bmp.recycle();
                } catch (Exception e) {
                    if (mCallbackListener != null) {
                        mCallbackListener.snapShotResult(null);
                    }
                }
            }
        }).start();
    }

    /**
     * Unit quad for masks and the PiP frame, stored as x,y,z,u,v. mProgram_fixed reads only the
     * first three floats per 20-byte stride, so u and v are never read.
     */
    private final float[] mVerticesData_fix = new float[]{
            -1.0f,  1.0f, 0.f, 0.f, 0.f,
            -1.0f, -1.0f, 0.f, 0.f, 1.f,
            1.0f, -1.0f, 0.f, 1.f, 1.f,
            1.0f,  1.0f, 0.f, 1.f, 0.f,
    };

    /**
     * Two triangles, (0,1,2) and (0,2,3), which together cover the four corners.
     */
    private final short[] mIndicesData_fix = new short[]{0, 1, 2, 0, 2, 3};

    private FloatBuffer mVertices_fix;
    private ShortBuffer mIndices_fix;
    private float[] mBlack_colors = new float[]{
            0.f, 0.f, 0.f, 1.f,
            0.f, 0.f, 0.f, 1.f,
            0.f, 0.f, 0.f, 1.f,
            0.f, 0.f, 0.f, 1.f,

    };
    /**
     * Dark red: 0.39 red with no green or blue, opaque in the vertex color.
     */
    private float[] mBrown_colors = new float[]{
            0.39f, 0.f, 0.f, 1.f,
            0.39f, 0.f, 0.f, 1.f,
            0.39f, 0.f, 0.f, 1.f,
            0.39f, 0.f, 0.f, 1.f,
    };
    private float[] mWhite_colors = new float[] {
            1.f, 1.f, 1.f, 1.f,
            1.f, 1.f, 1.f, 1.f,
            1.f, 1.f, 1.f, 1.f,
            1.f, 1.f, 1.f, 1.f,
    };
    private FloatBuffer mColorBuffer_black;
    private FloatBuffer mColorBuffer_brown;
    private FloatBuffer mColorBuffer_white;

    /**
     * Transforms each quad corner by uMVPMatrix and passes its texture coordinate through to the
     * fragment stage.
     */
    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;\n" +
                    "attribute vec4 vPosition;\n" +
                    "attribute vec2 vTexCoord;\n" +
                    "varying vec2 texCoordVar;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * vPosition ;\n" +
                    "    texCoordVar = vTexCoord;\n" +
                    "}\n";

    /**
     * An external sampler requires the GL_OES_EGL_image_external extension line, which must come
     * before any other statement.
     */
    private final String fragmentShaderCode =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;" +
                    "uniform samplerExternalOES texture;" +
                    "varying vec2 texCoordVar;" +
                    "void main() {" +
                    "    gl_FragColor = texture2D(texture, texCoordVar);" +
                    "}";

    /**
     * Flat-color program for masks and the PiP frame. Each vertex carries a color that the
     * fragment shader reads for rgb only, while alpha comes from the alpha uniform.
     */
    private final String vertexShaderCode_fix =
            "uniform mat4 uMVPMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec4 a_color;\n" +
                    "varying vec4 v_color;\n" +
                    "void main()\n" +
                    "{ \n" +
                    "\tv_color = a_color;\n" +
                    "\tgl_Position = uMVPMatrix * a_position;\n" +
                    "}";
    private final String fragmentShaderCode_fix =
            "#ifdef GL_ES\n" +
                    "precision highp float;\n" +
                    "#endif\n" +
                    "uniform float alpha;\n" +
                    "varying vec4 v_color;\n" +
                    "\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_FragColor = vec4(v_color.rgb, alpha);\n" +
                    "}";

    /**
     * Final transform is Projection × View × Model. mMMatrix is rebuilt for each quad before the
     * two multiplies write mMVPMatrix.
     */
    private float[] mMVPMatrix = new float[16];
    private float[] mProjMatrix = new float[16];
    private float[] mMMatrix = new float[16];
    private float[] mVMatrix = new float[16];

    /**
     * Paints one frame in a fixed order: clear, video, black masks, brown masks, snapshot, PiP
     * frame, PiP video, PiP masks, then swap. Each later draw covers earlier pixels. The EGL
     * context from init_1 must be current on the calling thread; checkCurrent can restore it.
     */
    public void draw() {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }

        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Locations are looked up every frame. Only the video program's matrix uniform is checked;
        // a missing one throws a RuntimeException.
        int mColorHandle = GLES20.glGetAttribLocation(mProgram_fixed, "a_color");
        int mPositionHandle = GLES20.glGetAttribLocation(mProgram_fixed, "a_position");
        int uMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram_fixed, "uMVPMatrix");

        int aPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
        int aTexCoordHandle = GLES20.glGetAttribLocation(mProgram, "vTexCoord");
        int uMVPMatrixHandle2 = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        checkLocation(uMVPMatrixHandle2, "uMVPMatrix");

        GLES20.glUseProgram(mProgram);
        {

            GLES20.glEnableVertexAttribArray(aPositionHandle);
            GLES20.glVertexAttribPointer(aPositionHandle, COORDS_PER_VERTEX,
                    GLES20.GL_FLOAT, false, COORDS_PER_VERTEX * BYTES_PER_FLOAT, vertexBuffer);

            GLES20.glEnableVertexAttribArray(aTexCoordHandle);
            GLES20.glVertexAttribPointer(aTexCoordHandle, COORDS_PER_TEXTURE, GLES20.GL_FLOAT, false,
                    COORDS_PER_TEXTURE * BYTES_PER_FLOAT, textureBuffer);

            // Ratios give how far each image side would be stretched to fill the surface. Example:
            // a 1080x1920 surface with a 1920x1080 image gives 0.5625 for width and 1.7778 for
            // height.
            float fWidthRatio = (float)surfaceWidth / (float)imageWidth;
            float fHeightRatio = (float)surfaceHeight / (float)imageHeight;
            float fRatioXForKeepRatio = 1.0f;
            float fRatioYForKeepRatio = 1.0f;
            ImageOrientationEnum.IMAGE_ORIENTATION mCurrentOrientation = EnumConverter.addOrientation(mOrientation, manualRotation);

            if (ImageOrientationEnum.IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_90.equals(mCurrentOrientation)
                    || ImageOrientationEnum.IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_270.equals(mCurrentOrientation)) {
                // At 90 or 270 degrees the image's width lies along the screen's vertical axis, so
                // the image dimensions swap before the ratios are compared.
                fWidthRatio = (float)surfaceWidth / (float)imageHeight;
                fHeightRatio = (float)surfaceHeight / (float)imageWidth;
            }

            // Shrinks the axis with the larger ratio so both axes use the smaller one. In the
            // 1080x1920 example, y scale = 1/(1.7778/0.5625) = 0.3164, giving a band 607.5 px tall
            // (1080·1080/1920) with the rest cleared. Equal ratios leave both factors at 1.
            if (isKeepRatio) {
                if (fWidthRatio > fHeightRatio) {
                    fRatioXForKeepRatio = (1.0f / (fWidthRatio / fHeightRatio));
                } else if (fWidthRatio < fHeightRatio) {
                    fRatioYForKeepRatio = (1.0f / (fHeightRatio / fWidthRatio));
                }
            }
            Matrix.setIdentityM(mMMatrix, 0);
            // Pan pixels become normalized units by dividing by the surface size and doubling,
            // since the range spans 2 units. For example, 480 px on a 1920-wide surface moves 0.5.
            // Y is negated because screen y grows downward while GL y grows upward.
            Matrix.translateM(mMMatrix, 0, mCurrentPan.x/surfaceWidth*2f, -(mCurrentPan.y/surfaceHeight*2f), 0f);
            // Because translateM comes first and each call post-multiplies, a vertex is rotated,
            // then scaled, then translated. Zoom and keep-ratio therefore act along screen axes,
            // and the pan is not multiplied by the zoom.
            Matrix.scaleM(mMMatrix,0, fRatioXForKeepRatio*mCurrentZoom, fRatioYForKeepRatio*mCurrentZoom,0f);

            setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

            //计算变换矩阵
            Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

            GLES20.glUniformMatrix4fv(uMVPMatrixHandle2, 1, false, mMVPMatrix, 0);

            // Four vertices in a triangle strip give two triangles covering the quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCoords.length / COORDS_PER_VERTEX);

            if (mBlackPrivacyMaskInfo != null && !mBlackPrivacyMaskInfo.isEmpty()) {
                for (DeviceVideoInfoBaseBean.PrivacyMaskInfo privacyMaskInfo : mBlackPrivacyMaskInfo) {
                    float mblack_botton = privacyMaskInfo.getBottom();
                    float mblack_left = privacyMaskInfo.getLeft();
                    float mblack_right = privacyMaskInfo.getRight();
                    float mblack_top = privacyMaskInfo.getTop();

                    // Converts image pixels to the [-1,1] range of the video quad, with y negated
                    // because image rows grow downward. Example: a 1280x720 image with left=320
                    // and top=180 gives x=-0.5 and y=0.5. Applying the video's model matrix then
                    // keeps the mask over the same image area.
                    float mblack_left_real = ((mblack_left/(float)imageWidth)*2f)-1f;
                    float mblack_right_real = ((mblack_right/(float)imageWidth)*2f)-1f;
                    float mblack_top_real = -(((mblack_top/(float)imageHeight)*2f)-1f);
                    float mblack_bottom_real = -(((mblack_botton/(float)imageHeight)*2f)-1f);


                    // Corners follow the index order (0,1,2),(0,2,3). The last two floats per
                    // vertex sit inside the 20-byte stride but are not read.
                    float[] mLocal_Vertices = new float[]{
                            mblack_left_real,  mblack_top_real, 0.f, 0.f, 0.f,
                            mblack_left_real, mblack_bottom_real, 0.f, 0.f, 1.f,
                            mblack_right_real, mblack_bottom_real, 0.f, 1.f, 1.f,
                            mblack_right_real,  mblack_top_real, 0.f, 1.f, 0.f,
                    };


                    // Allocates a new direct buffer for every mask on every frame, because the
                    // corners depend on each rectangle.
                    FloatBuffer mLocal = ByteBuffer.allocateDirect(mLocal_Vertices.length * 4)
                            .order(ByteOrder.nativeOrder()).asFloatBuffer();
                    mLocal.put(mLocal_Vertices).position(0);

                    GLES20.glUseProgram(mProgram_fixed);

                    mLocal.position(0);
                    GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 20,
                            mLocal);
                    GLES20.glEnableVertexAttribArray(mPositionHandle);

                    mColorBuffer_black.position(0);
                    GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                            4 * 4, mColorBuffer_black);
                    GLES20.glEnableVertexAttribArray(mColorHandle);

                    // The mask follows the same pan, zoom, keep-ratio scale and orientation as the
                    // video quad, so it stays over the same image region.
                    Matrix.setIdentityM(mMMatrix, 0);
                    Matrix.translateM(mMMatrix, 0, mCurrentPan.x/surfaceWidth*2f, -(mCurrentPan.y/surfaceHeight*2f), 0f);
                    Matrix.scaleM(mMMatrix,0, fRatioXForKeepRatio*mCurrentZoom, fRatioYForKeepRatio*mCurrentZoom,0f);
                    setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

                    Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
                    Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

                    GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false,
                            mMVPMatrix, 0);

                    // put writes the six indices starting at position 0, where the last draw left
                    // it. The buffer is then rewound so glDrawElements reads from the start.
                    mIndices_fix.put(mIndicesData_fix);
                    mIndices_fix.position(0);
                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicesData_fix.length, GLES20.GL_UNSIGNED_SHORT, mIndices_fix);
                }
            }

            if (mBrownPrivacyMaskInfo != null && !mBrownPrivacyMaskInfo.isEmpty()) {
                for (DeviceVideoInfoBaseBean.PrivacyMaskInfo privacyMaskInfo : mBrownPrivacyMaskInfo) {
                    float mBrown_Botton = privacyMaskInfo.getBottom();
                    float mBrown_Left = privacyMaskInfo.getLeft();
                    float mBrown_Right = privacyMaskInfo.getRight();
                    float mBrown_Top = privacyMaskInfo.getTop();

                    float mBrown_Left_Real = ((mBrown_Left/(float)imageWidth)*2f)-1f;
                    float mBrown_Right_Real = ((mBrown_Right/(float)imageWidth)*2f)-1f;
                    float mBrown_Top_Real = -(((mBrown_Top/(float)imageHeight)*2f)-1f);
                    float mBrown_Bottom_Real = -(((mBrown_Botton/(float)imageHeight)*2f)-1f);


                    float[] mLocal_Vertices = new float[]{
                            mBrown_Left_Real,  mBrown_Top_Real, 0.f, 0.f, 0.f,
                            mBrown_Left_Real, mBrown_Bottom_Real, 0.f, 0.f, 1.f,
                            mBrown_Right_Real, mBrown_Bottom_Real, 0.f, 1.f, 1.f,
                            mBrown_Right_Real,  mBrown_Top_Real, 0.f, 1.f, 0.f,
                    };


                    FloatBuffer mLocal = ByteBuffer.allocateDirect(mLocal_Vertices.length * 4)
                            .order(ByteOrder.nativeOrder()).asFloatBuffer();
                    mLocal.put(mLocal_Vertices).position(0);

                    GLES20.glUseProgram(mProgram_fixed);

                    mLocal.position(0);
                    GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 20,
                            mLocal);
                    GLES20.glEnableVertexAttribArray(mPositionHandle);

                    mColorBuffer_brown.position(0);
                    GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                            4 * 4, mColorBuffer_brown);
                    GLES20.glEnableVertexAttribArray(mColorHandle);

                    Matrix.setIdentityM(mMMatrix, 0);
                    Matrix.translateM(mMMatrix, 0, mCurrentPan.x/surfaceWidth*2f, -(mCurrentPan.y/surfaceHeight*2f), 0f);
                    Matrix.scaleM(mMMatrix,0, fRatioXForKeepRatio*mCurrentZoom, fRatioYForKeepRatio*mCurrentZoom,0f);
                    setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

                    Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
                    Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

                    GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false,
                            mMVPMatrix, 0);

                    mIndices_fix.put(mIndicesData_fix);
                    mIndices_fix.position(0);
                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicesData_fix.length, GLES20.GL_UNSIGNED_SHORT, mIndices_fix);

                }

            }

            // Taken after the full-size video and masks but before the PiP and the swap. The
            // snapshot therefore contains no thumbnail.
            if (mIsExcuteSnapShot.compareAndSet(true, false)) {
                createBitmap();
            }

            //画小窗口
            if (isShowPip) {
                // PiP sequence: a solid backing quad, then the video scaled into the same corner,
                // then the masks repeated with that corner transform.
                GLES20.glUseProgram(mProgram_fixed);

                mVertices_fix.position(0);
                GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 20,
                        mVertices_fix);
                GLES20.glEnableVertexAttribArray(mPositionHandle);

                // The frame defaults to black. It turns white only when the background is WHITE;
                // any other value, or null, keeps black.
                mColorBuffer_black.position(0);
                //fill color
                GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                        4 * 4, mColorBuffer_black);
                //use the background color for the pip frame when one is set
                if (backgroundColorEnum != null) {
                    if (MyOpenGlBackGroundEnum.BLACK.equals(this.backgroundColorEnum)) {
                        GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                                4 * 4, mColorBuffer_black);
                    } else if (MyOpenGlBackGroundEnum.WHITE.equals(this.backgroundColorEnum)) {
                        GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                                4 * 4, mColorBuffer_white);
                    }
                }

                GLES20.glEnableVertexAttribArray(mColorHandle);

                Matrix.setIdentityM(mMMatrix, 0);
                // Translate (-0.8,-0.8) and scale 0.2 place the unit quad in [-1,-0.6] on both
                // axes: the bottom-left corner, 20% of each dimension. Pan, zoom and keep-ratio
                // are left out, so the frame fills that whole corner.
                Matrix.translateM(mMMatrix, 0, -0.8f, -0.8f, 0f);
                Matrix.scaleM(mMMatrix,0, 0.2f, 0.2f,0f);

                setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

                Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
                Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

                GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mMVPMatrix, 0);

                mIndices_fix.put(mIndicesData_fix);
                mIndices_fix.position(0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicesData_fix.length,
                        GLES20.GL_UNSIGNED_SHORT, mIndices_fix);

                // Vertex attribute pointers are context state indexed by location rather than per
                // program, so they are set again before the PiP video draw.
                GLES20.glUseProgram(mProgram);

                GLES20.glEnableVertexAttribArray(aPositionHandle);
                GLES20.glVertexAttribPointer(aPositionHandle, COORDS_PER_VERTEX,
                        GLES20.GL_FLOAT, false, COORDS_PER_VERTEX * BYTES_PER_FLOAT, vertexBuffer);

                GLES20.glEnableVertexAttribArray(aTexCoordHandle);
                GLES20.glVertexAttribPointer(aTexCoordHandle, COORDS_PER_TEXTURE, GLES20.GL_FLOAT, false,
                        COORDS_PER_TEXTURE * BYTES_PER_FLOAT, textureBuffer);

                Matrix.setIdentityM(mMMatrix, 0);
                Matrix.translateM(mMMatrix, 0, -0.8f, -0.8f, 0f);
                // The thumbnail video keeps the keep-ratio factors but not pan or zoom, so it
                // shows the whole frame. Any shrunken axis leaves the backing quad visible as
                // bars.
                Matrix.scaleM(mMMatrix,0, 0.2f*fRatioXForKeepRatio, 0.2f*fRatioYForKeepRatio,0f);

                setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

                Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
                Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

                GLES20.glUniformMatrix4fv(uMVPMatrixHandle2, 1, false, mMVPMatrix, 0);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCoords.length / COORDS_PER_VERTEX);

                // Same mask geometry as the full-size pass, but with the PiP transform, so the
                // masks land on the thumbnail.
                if (mBlackPrivacyMaskInfo != null && !mBlackPrivacyMaskInfo.isEmpty()) {
                    for (DeviceVideoInfoBaseBean.PrivacyMaskInfo privacyMaskInfo : mBlackPrivacyMaskInfo) {

                        float mblack_botton = privacyMaskInfo.getBottom();
                        float mblack_left = privacyMaskInfo.getLeft();
                        float mblack_right = privacyMaskInfo.getRight();
                        float mblack_top = privacyMaskInfo.getTop();

                        float mblack_left_real = ((mblack_left/(float)imageWidth)*2f)-1f;
                        float mblack_right_real = ((mblack_right/(float)imageWidth)*2f)-1f;
                        float mblack_top_real = -(((mblack_top/(float)imageHeight)*2f)-1f);
                        float mblack_bottom_real = -(((mblack_botton/(float)imageHeight)*2f)-1f);


                        float[] mLocal_Vertices = new float[]{
                                mblack_left_real,  mblack_top_real, 0.f, 0.f, 0.f,
                                mblack_left_real, mblack_bottom_real, 0.f, 0.f, 1.f,
                                mblack_right_real, mblack_bottom_real, 0.f, 1.f, 1.f,
                                mblack_right_real,  mblack_top_real, 0.f, 1.f, 0.f,
                        };

                        FloatBuffer mLocal = ByteBuffer.allocateDirect(mLocal_Vertices.length * 4)
                                .order(ByteOrder.nativeOrder()).asFloatBuffer();
                        mLocal.put(mLocal_Vertices).position(0);

                        GLES20.glUseProgram(mProgram_fixed);

                        mLocal.position(0);
                        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 20,
                                mLocal);
                        GLES20.glEnableVertexAttribArray(mPositionHandle);

                        mColorBuffer_black.position(0);
                        GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                                4 * 4, mColorBuffer_black);
                        GLES20.glEnableVertexAttribArray(mColorHandle);

                        Matrix.setIdentityM(mMMatrix, 0);
                        Matrix.translateM(mMMatrix, 0, -0.8f, -0.8f, 0f);
                        Matrix.scaleM(mMMatrix,0, 0.2f*fRatioXForKeepRatio, 0.2f*fRatioYForKeepRatio,0f);
                        setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

                        Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
                        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

                        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false,
                                mMVPMatrix, 0);

                        mIndices_fix.put(mIndicesData_fix);
                        mIndices_fix.position(0);
                        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicesData_fix.length, GLES20.GL_UNSIGNED_SHORT, mIndices_fix);
                    }
                }

                if (mBrownPrivacyMaskInfo != null && !mBrownPrivacyMaskInfo.isEmpty()) {
                    for (DeviceVideoInfoBaseBean.PrivacyMaskInfo privacyMaskInfo : mBrownPrivacyMaskInfo) {
                        float mBrown_Botton = privacyMaskInfo.getBottom();
                        float mBrown_Left = privacyMaskInfo.getLeft();
                        float mBrown_Right = privacyMaskInfo.getRight();
                        float mBrown_Top = privacyMaskInfo.getTop();

                        float mBrown_Left_Real = ((mBrown_Left/(float)imageWidth)*2f)-1f;
                        float mBrown_Right_Real = ((mBrown_Right/(float)imageWidth)*2f)-1f;
                        float mBrown_Top_Real = -(((mBrown_Top/(float)imageHeight)*2f)-1f);
                        float mBrown_Bottom_Real = -(((mBrown_Botton/(float)imageHeight)*2f)-1f);


                        float[] mLocal_Vertices = new float[]{
                                mBrown_Left_Real,  mBrown_Top_Real, 0.f, 0.f, 0.f,
                                mBrown_Left_Real, mBrown_Bottom_Real, 0.f, 0.f, 1.f,
                                mBrown_Right_Real, mBrown_Bottom_Real, 0.f, 1.f, 1.f,
                                mBrown_Right_Real,  mBrown_Top_Real, 0.f, 1.f, 0.f,
                        };



                        FloatBuffer mLocal = ByteBuffer.allocateDirect(mLocal_Vertices.length * 4)
                                .order(ByteOrder.nativeOrder()).asFloatBuffer();
                        mLocal.put(mLocal_Vertices).position(0);

                        GLES20.glUseProgram(mProgram_fixed);

                        mLocal.position(0);
                        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT, false, 20,
                                mLocal);
                        GLES20.glEnableVertexAttribArray(mPositionHandle);

                        mColorBuffer_brown.position(0);
                        GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false,
                                4 * 4, mColorBuffer_brown);
                        GLES20.glEnableVertexAttribArray(mColorHandle);

                        Matrix.setIdentityM(mMMatrix, 0);
                        Matrix.translateM(mMMatrix, 0, -0.8f, -0.8f, 0f);
                        Matrix.scaleM(mMMatrix,0, 0.2f*fRatioXForKeepRatio, 0.2f*fRatioYForKeepRatio,0f);
                        setRenderOrientation(mCurrentOrientation, isFlipImage, mMMatrix);

                        Matrix.multiplyMM(mMVPMatrix, 0, mVMatrix, 0, mMMatrix, 0);
                        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mMVPMatrix, 0);

                        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false,
                                mMVPMatrix, 0);

                        mIndices_fix.put(mIndicesData_fix);
                        mIndices_fix.position(0);
                        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mIndicesData_fix.length, GLES20.GL_UNSIGNED_SHORT, mIndices_fix);

                    }
                }
            }

            // Presents the frame. A failed swap is only logged, and draw still returns normally.
            if (!mEgl.eglSwapBuffers(mEglDisplay, mEglSurface)) {
                Log.e(TAG, "cannot swap buffers!");
            }

            // Only the video program's attribute arrays are disabled here. Those enabled for
            // mProgram_fixed stay enabled.
            GLES20.glDisableVertexAttribArray(aPositionHandle);
            GLES20.glDisableVertexAttribArray(aTexCoordHandle);
        }
    }

    /**
     * Must run on the thread that will render, because eglMakeCurrent binds the context to that
     * thread. Most failures throw RuntimeException or IllegalArgumentException.
     * EGL_BAD_NATIVE_WINDOW is only logged, and the method returns without making anything
     * current.
     */
    public void init_1() {
        mEgl = (EGL10) EGLContext.getEGL();

        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException(
                    "eglGetDisplay failed "
                            + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        int[] version = new int[2];

        if (!mEgl.eglInitialize(mEglDisplay, version)) {
            throw new RuntimeException("eglInitialize failed "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        int[] num_config = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Requests an ES 2.0-renderable RGBA8888 config with no depth or stencil buffer. Only the
        // first matching config is used.
        int[] mConfigSpec = new int[]{EGL10.EGL_RENDERABLE_TYPE,
                EGL_OPENGL_ES2_BIT, EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE};

        if (!mEgl.eglChooseConfig(mEglDisplay, mConfigSpec, configs, 1,
                num_config)) {
            throw new IllegalArgumentException("eglChooseConfig failed "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        EGLConfig config = null;

        // Finding no matching config is reported as a RuntimeException rather than a chooser
        // error.
        if (num_config[0] > 0) {
            config = configs[0];
        }

        if (config == null) {
            throw new RuntimeException("eglConfig not initialized");
        }

        // Client version 2 is required for the GLES20 calls in this class. checkEglError only
        // logs, so a failed context shows up later at eglMakeCurrent.
        mEglContext = mEgl.eglCreateContext(mEglDisplay, config,
                EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2,
                        EGL10.EGL_NONE});
        checkEglError();

        // Wraps the SurfaceTexture given to the constructor as the window that eglSwapBuffers
        // presents to.
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, config, mSurface, null);
        checkEglError();

        if (mEglSurface == null || mEglSurface == EGL10.EGL_NO_SURFACE) {
            int error = mEgl.eglGetError();

            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                Log.e(TAG,
                        "eglCreateWindowSurface returned EGL10.EGL_BAD_NATIVE_WINDOW");

                return;
            }

            throw new RuntimeException("eglCreateWindowSurface failed "
                    + GLUtils.getEGLErrorString(error));
        }

        if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface,
                mEglContext)) {
            throw new RuntimeException("eglMakeCurrent failed "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        checkEglError();

        // mGl is read only by checkGlError().
        mGl = (GL11) mEglContext.getGL();

        checkEglError();
    }

    /**
     * Needs the context made current by init_1. It recreates the video program and texture, builds
     * mProgram_fixed, and fixes the projection, view and clear color. The texture name is valid
     * for the decoder only after this call, and setBackgroundColorEnum must come first to affect
     * the clear color.
     */
    public void init_2() {
        mProgram = loadProgram(vertexShaderCode, fragmentShaderCode);
        GLES20.glUseProgram(mProgram);
        int samplerLoc = GLES20.glGetUniformLocation(mProgram, "texture");
        GLES20.glUniform1i(samplerLoc, 0);

        GLES20.glGenTextures(1, textureHandle, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureHandle[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        mProgram_fixed = loadProgram(vertexShaderCode_fix, fragmentShaderCode_fix);
        Log.d(TAG, "init:(" + surfaceWidth + "," + surfaceHeight + ")");
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
        // An orthographic range of [-1,1] on x and y makes model coordinates equal to normalized
        // device coordinates, with no perspective.
        Matrix.orthoM(mProjMatrix, 0, -1f, 1f, -1f, 1f, -5f, 10f);
        {
            // The clear color defaults to transparent black. Only WHITE changes the rgb, and alpha
            // stays 0 in every case.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            if (backgroundColorEnum != null) {
                if (MyOpenGlBackGroundEnum.BLACK.equals(this.backgroundColorEnum)) {
                    GLES20.glClearColor(0f, 0f, 0f, 0f);
                } else if (MyOpenGlBackGroundEnum.WHITE.equals(this.backgroundColorEnum)) {
                    GLES20.glClearColor(1f, 1f, 1f, 0f);
                }
            }

        }
        // Eye at (0,0,10) looking at the origin with +y up. This only shifts z, so x and y reach
        // the projection unchanged.
        Matrix.setLookAtM(mVMatrix, 0, 0, 0, 10,
                0, 0, 0, 0f, 1.0f, 0.0f);
    }

    /**
     * Unbinds the context before destroying the surface and context, then terminates the display.
     * The fields are reset to the NO_* values, so rendering needs init_1 again.
     */
    public void release() {
        mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEgl.eglDestroyContext(mEglDisplay, mEglContext);
        mEgl.eglTerminate(mEglDisplay);
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
        mEglDisplay = EGL10.EGL_NO_DISPLAY;
    }

    /**
     * Logs the pending EGL error in hex and continues. Reading it also clears it.
     */
    private void checkEglError() {
        int error;

        if ((error = mEgl.eglGetError()) != EGL10.EGL_SUCCESS) {
            Log.e(TAG, "EGL error = 0x" + Integer.toHexString(error));
        }
    }

    /**
     * Uses the GL11 handle from init_1. Like checkEglError, it only logs.
     */
    private void checkGlError() {
        int error;

        if ((error = mGl.glGetError()) != GL11.GL_NO_ERROR) {
            Log.e(TAG, "GL error = 0x" + Integer.toHexString(error));
        }
    }

    /**
     * A negative location means the name is absent or inactive in the linked program. This throws
     * RuntimeException with the label.
     */
    private void checkLocation(int location, String label) {
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }

    /**
     * Unlike the other checks, this one throws after logging, so any GL error aborts the caller.
     */
    public void checkGlError(String op) {
        int error;
        if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /**
     * Returns 0 when either shader or the program cannot be created, or when linking fails; a
     * failed link also deletes the program. After a good link the shaders are deleted but stay
     * attached, so the program remains usable.
     */
    private int loadProgram(String strVertexShader, String strFragmentShader) {
        int[] link = new int[1];
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, strVertexShader);
        if (vertexShader == 0)
        {
            return 0;
        }
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, strFragmentShader);
        if (fragmentShader == 0)
        {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        int mProgram = GLES20.glCreateProgram();
        if (mProgram == 0)
        {
            return 0;
        }
        GLES20.glAttachShader(mProgram, vertexShader);
        GLES20.glAttachShader(mProgram, fragmentShader);
        GLES20.glLinkProgram(mProgram);
        GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, link, 0);
        if (link[0] == 0)
        {
            Log.e("ESShader", "Error linking program:");
            Log.e("ESShader", GLES20.glGetProgramInfoLog(mProgram));
            GLES20.glDeleteProgram(mProgram);
            return 0;
        }
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return mProgram;
    }

    /**
     * Joins the raw resource's lines, each followed by '\n', into one string. It returns null if
     * reading throws IOException.
     */
    private String readTextFileFromRawResource(Context context, int resourceId) {
        final InputStream inputStream = context.getResources().openRawResource(resourceId);
        final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

        String nextLine;
        final StringBuilder body = new StringBuilder();

        try {
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (IOException e) {
            return null;
        }
        return body.toString();
    }

    /**
     * Post-multiplies a rotation about z onto the given matrix, so the quad is rotated before
     * scale and translation. 270 is applied as -90, which is the same turn. A null orientation
     * leaves the matrix unchanged. The flip, a 180° turn about x that mirrors vertically, applies
     * only when the orientation is none of the four named rotations.
     */
    private void setRenderOrientation(ImageOrientationEnum.IMAGE_ORIENTATION orientation, boolean isFlipImage, float[] matrixForScale) {
        if (orientation != null) {
            switch (orientation) {
                case IMAGE_ORIENTATION_ROTATION_0:
                    Matrix.rotateM(matrixForScale, 0, 0f, 0f, 0f, 1.0f);
                    break;
                case IMAGE_ORIENTATION_ROTATION_90:
                    Matrix.rotateM(matrixForScale, 0, 90f, 0f, 0f, 1.0f);
                    break;
                case IMAGE_ORIENTATION_ROTATION_180:
                    Matrix.rotateM(matrixForScale, 0, 180f, 0f, 0f, 1.0f);
                    break;
                case IMAGE_ORIENTATION_ROTATION_270:
                    Matrix.rotateM(matrixForScale, 0, -90f, 0f, 0f, 1.0f);
                    break;
                default:
                    Matrix.rotateM(mMMatrix, 0, 0f, 0f, 0f, 1.0f);
                    if (isFlipImage) {
                        Matrix.rotateM(matrixForScale, 0, 180f, 1f, 0f, 0f);
                    }
                    break;
            }
        }
    }

    public void setIsShowPip(boolean isShowPip) {
        this.isShowPip = isShowPip;
    }

    public void setIsKeepRatio(boolean isKeepRatio) {
        this.isKeepRatio = isKeepRatio;
    }

    public int getTextureHandle() {
        return textureHandle[0];
    }

    /**
     * Stored only. draw reads the values for the viewport, pan conversion and snapshot size.
     */
    public void setResolution(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    /**
     * A width or height of 0 makes draw return at once without clearing or swapping.
     */
    public void setImageSize(int videoWidth, int videoHeight) {
        this.imageWidth = videoWidth;
        this.imageHeight = videoHeight;
    }

    /**
     * Keeps (bottom-top)/slice of the texture height so padded rows are cropped away. Example: top
     * 0, bottom 1080, slice 1088 gives 0.9926. A slice height of 0 yields an infinite or NaN
     * coordinate instead of an exception. The new buffer replaces textureBuffer, and draw picks it
     * up on its next pass.
     */
    public void setImageCropInfoChange(int imageCrop_top, int imageCrop_bottom, int imageCrop_left, int imageCrop_right, int imageSlice_height) {
        this.imageCrop_top = imageCrop_top;
        this.imageCrop_bottom = imageCrop_bottom;
        this.imageCrop_left = imageCrop_left;
        this.imageCrop_right = imageCrop_right;
        this.imageSlice_height = imageSlice_height;

        float output_New_afterCropedHeightRatio = (float) (imageCrop_bottom - imageCrop_top) /
                (float) imageSlice_height;

        Log.d(TAG, "output_New_afterCropedHeightRatio:" + output_New_afterCropedHeightRatio);

        float textureCoords[] = new float[]{
                0, output_New_afterCropedHeightRatio,
                1, output_New_afterCropedHeightRatio,
                0, 0,
                1, 0
        };
        ByteBuffer bb = ByteBuffer.allocateDirect(textureCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        textureBuffer = bb.asFloatBuffer();
        textureBuffer.put(textureCoords);
        textureBuffer.position(0);
    }

    /**
     * The bitmap arrives at the listener from a worker thread after the next draw that passes the
     * image-size check.
     */
    public void screenShot() {
        mIsExcuteSnapShot.set(true);
    }

    public void setImageOrientation(ImageOrientationEnum.IMAGE_ORIENTATION mOrientation) {
        if (this.mOrientation != mOrientation) {
            this.mOrientation = mOrientation;
        }
    }

    public void setPrivacyMaskInfo(List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> mBlackPrivacyMaskInfo, List<DeviceVideoInfoBaseBean.PrivacyMaskInfo> mBrownPrivacyMaskInfo) {
        this.mBlackPrivacyMaskInfo = mBlackPrivacyMaskInfo;
        this.mBrownPrivacyMaskInfo = mBrownPrivacyMaskInfo;
    }

    /**
     * The PointF is stored by reference, so later changes the caller makes to it show up in
     * following draws.
     */
    public void setDigitalPtzInfo(float mCurrentZoom, PointF mCurrentPan) {
        this.mCurrentZoom = mCurrentZoom;
        this.mCurrentPan = mCurrentPan;
    }

    public interface CallbackListener {
        void snapShotResult(Bitmap video_frameBmp);
    }

    public void setFlipImage(boolean flipImage) {
        isFlipImage = flipImage;
    }

    /**
     * Cycles 0→90→180→270→0. draw combines this value with mOrientation through
     * EnumConverter.addOrientation.
     */
    public void setManualRotate() {
        manualRotation = (manualRotation + 90) % 360;
    }

    /**
     * Rebinds this context and surface when another context or draw surface is current on the
     * thread. It throws RuntimeException if eglMakeCurrent fails, and draws after release will not
     * work.
     */
    public void checkCurrent() {
        if (!mEglContext.equals(mEgl.eglGetCurrentContext()) || !mEglSurface.equals(mEgl.eglGetCurrentSurface(EGL10.EGL_DRAW))) {
            checkEglError();

            if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                throw new RuntimeException("eglMakeCurrent failed " + GLUtils.getEGLErrorString(mEgl.eglGetError()));
            }
            checkEglError();
        }
    }

    public MyOpenGlBackGroundEnum getBackgroundColorEnum() {
        return backgroundColorEnum;
    }

    /**
     * Read by init_2 for the clear color and by every draw for the PiP frame color.
     */
    public void setBackgroundColorEnum(MyOpenGlBackGroundEnum backgroundColorEnum) {
        this.backgroundColorEnum = backgroundColorEnum;
    }

    /**
     * The listener is called from the snapshot worker thread, with null on failure.
     */
    public void setCallbackListener(CallbackListener callbackListener) {
        this.mCallbackListener = callbackListener;
    }
}
