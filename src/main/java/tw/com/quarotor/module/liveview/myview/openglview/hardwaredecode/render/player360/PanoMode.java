/*
 * PanoCamera keeps TOUCH or MOTION in one field and SINGLE_SCREEN or DUAL_SCREEN in another, so
 * this one enum serves both settings.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode.render.player360;

/**
 * Modes of the 360 player: how the view is steered (TOUCH gestures or MOTION, following the
 * compass) and how it is shown (SINGLE_SCREEN or DUAL_SCREEN, two half views facing opposite ways).
 */
public enum PanoMode {
    TOUCH,
    MOTION,
    SINGLE_SCREEN,
    DUAL_SCREEN
}
