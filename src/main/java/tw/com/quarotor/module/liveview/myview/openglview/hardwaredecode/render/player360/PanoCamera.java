/*
 * Holds the 360 view state, which gesture, mode and sensor callbacks write and draw reads on the
 * GL thread; the view fields are volatile for that reason. Sensor registration depends on both
 * isResumed and interactiveMode, so resume, pause and setPanoInteractiveMode are synchronized and
 * all end in updateSensor. draw turns the state into the uYaw, uPitch and uTan uniforms of the 360
 * program, once per view.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;

/**
 * View state of a 360 player, shared by the YUV and the hardware decode players: view angle
 * (scale), heading and pitch, steered by gestures (TOUCH) or by the compass (MOTION), shown as one
 * view or as two half views facing opposite ways (DUAL_SCREEN).
 * Headings are in the frame of the small map: -90 is straight ahead (12 o'clock), growing
 * clockwise.
 */
public class PanoCamera implements SensorEventListener {

    public interface HeadingListener {
        void updateMagneticHeading(float magneticHeading);
    }

    private static final float DEFAULT_X_DEGREE = 90f;
    private static final float MIN_X_DEGREE = 30f;
    private static final float MAX_X_DEGREE = 150f;
    private static final float MAX_PITCH = 80f;

    private final SensorManager sensorManager;
    private HeadingListener headingListener;
    private volatile PanoMode interactiveMode = PanoMode.TOUCH;
    private volatile PanoMode displayMode = PanoMode.SINGLE_SCREEN;
    /** Horizontal view angle over the whole surface. */
    private volatile float xDegree = DEFAULT_X_DEGREE;
    private volatile float heading = -90f;
    private volatile float pitch = 0f;
    /**
     * Width of the last drawn surface, used to turn drag pixels into degrees; draw keeps it at
     * least 1, so the division is never by zero.
     */
    private volatile int surfaceWidth = 1;
    private boolean isResumed;
    private boolean isSensorRegistered;

    public PanoCamera(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setHeadingListener(HeadingListener headingListener) {
        this.headingListener = headingListener;
    }

    public PanoMode getPanoInteractiveMode() {
        return interactiveMode;
    }

    public PanoMode getPanoDisPlayMode() {
        return displayMode;
    }

    public void setPanoDisPlayMode(boolean isSingleScreen) {
        displayMode = isSingleScreen ? PanoMode.SINGLE_SCREEN : PanoMode.DUAL_SCREEN;
    }

    public synchronized void setPanoInteractiveMode(boolean isTouch) {
        interactiveMode = isTouch ? PanoMode.TOUCH : PanoMode.MOTION;
        updateSensor();
    }

    public float getCurrentXDegree() {
        return xDegree;
    }

    public float getDeltaX() {
        return heading;
    }

    public void updateScale(float scaleFactor) {
        // Pinching out (a factor above 1) narrows the view angle: 90 / 1.25 = 72 degrees. The
        // result is kept between 30 and 150.
        xDegree = Math.max(MIN_X_DEGREE, Math.min(MAX_X_DEGREE, xDegree / scaleFactor));
    }

    /**
     * A drag of the whole surface width turns the view by its whole view angle.
     */
    public void updateDeltaX(float distanceX) {
        // Example: with a 90 degree view on a 1080 px surface, a distanceX of 540 turns the view
        // by 45 degrees. Java's % keeps the sign of the dividend, so heading stays between -360
        // and 360.
        heading = (heading + distanceX * xDegree / surfaceWidth) % 360f;
    }

    public void updateDeltaY(float distanceY) {
        // Subtracted, so a positive distanceY (finger moving up) lowers the pitch, which is kept
        // within 80 degrees up or down; it uses the same degrees per horizontal pixel.
        pitch = Math.max(-MAX_PITCH, Math.min(MAX_PITCH, pitch - distanceY * xDegree / surfaceWidth));
    }

    /** The compass is only listened to while resumed and in MOTION mode. */
    public synchronized void resume() {
        isResumed = true;
        updateSensor();
    }

    public synchronized void pause() {
        isResumed = false;
        updateSensor();
    }

    private void updateSensor() {
        // Listening needs all three conditions, and the sensor service can be missing.
        boolean listen = isResumed && interactiveMode == PanoMode.MOTION && sensorManager != null;
        if (listen && !isSensorRegistered) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            // Stays false when the device has no rotation vector sensor or registration fails, so
            // a later update tries again.
            isSensorRegistered = sensor != null && sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else if (!listen && isSensorRegistered) {
            sensorManager.unregisterListener(this);
            isSensorRegistered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        // The azimuth is 0 facing north and grows towards east. Subtracting 90 puts north at -90
        // (12 o'clock on the small map), and east (azimuth 90) becomes heading 0.
        heading = (float) Math.toDegrees(orientation[0]) - 90f;
        if (headingListener != null) {
            headingListener.updateMagneticHeading(heading);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Draws the views into the surface with the 360 program in use: one view, or two half views
     * facing opposite ways. drawView draws the full-viewport quad.
     */
    public void draw(int program, int width, int height, Runnable drawView) {
        surfaceWidth = Math.max(width, 1);
        // In DUAL_SCREEN each view gets half the width and half the view angle.
        int views = PanoMode.DUAL_SCREEN.equals(displayMode) ? 2 : 1;
        int viewWidth = width / views;
        double halfX = Math.toRadians(xDegree / views / 2);
        float tanX = (float) Math.tan(halfX);
        // The vertical tangent follows the view's aspect ratio. Example: 90 degrees in dual mode
        // on a 1080x720 surface gives halfX 22.5 degrees, tanX about 0.414, viewWidth 540 and tanY
        // about 0.552.
        float tanY = tanX * height / Math.max(viewWidth, 1);
        for (int i = 0; i < views; i++) {
            GLES20.glViewport(i * viewWidth, 0, viewWidth, height);
            // Heading -90 gives yaw 0, which the shader maps to the middle of the picture; the
            // second view is turned 180 degrees.
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uYaw"), (float) Math.toRadians(heading + 90f + 180f * i));
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uPitch"), (float) Math.toRadians(pitch));
            GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uTan"), tanX, tanY);
            drawView.run();
        }
    }
}
