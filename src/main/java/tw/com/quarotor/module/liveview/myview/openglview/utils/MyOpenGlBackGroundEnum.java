/*
 * Two bare constants with no fields or methods, told apart only by identity or order.
 */
package tw.com.quarotor.module.liveview.myview.openglview.utils;

/**
 * Colour the GL views clear to where no picture is drawn.
 */
public enum MyOpenGlBackGroundEnum {
    BLACK,
    WHITE
}
