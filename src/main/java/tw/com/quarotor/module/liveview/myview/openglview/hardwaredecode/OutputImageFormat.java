/*
 * Each constant carries a display string that toString returns, so printing a format yields the
 * same text as its name.
 */
package tw.com.quarotor.module.liveview.myview.openglview.hardwaredecode;

/**
 * 硬體解碼的輸出格式
 */
public enum OutputImageFormat {
    I420("I420"),
    NV21("NV21"),
    JPEG("JPEG");

    private String friendlyName;

    OutputImageFormat(String frindlyName) {
        this.friendlyName = frindlyName;
    }

    @Override
    public String toString() {
        return friendlyName;
    }
}
