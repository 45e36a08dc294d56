/*
 * Shared base of the frame beans: frame metadata plus overlay geometry, with privacy masks kept in
 * two lists by colour and text overlays in a third. Subclasses add the pixel data. The grid index
 * picks the cell of a mosaic that the frame goes to; GLRenderer.setData uses it as an index into
 * its buffer list and drops frames whose index is out of range. The lists are stored and handed
 * out by reference, never copied, so whoever holds one shares it with the bean.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tw.com.quarotor.android.GeolibObjectKey;

/**
 * What every video frame carries, decoded (YUV) or not (raw): the data type (1 = YUV, 2 = raw),
 * the time stamp in ms, rotation, codec, the grid it is shown in, and the privacy masks and text
 * overlays to draw on it. Serializable, because frames travel inside Bundles.
 */
public class DeviceVideoInfoBaseBean implements Serializable {

  /**
   * Fixed, so that instances written into a Bundle keep a matching class version between writer
   * and reader while the class stays unchanged.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Only the values 1 and 2 are named for this field; nothing here checks it against the class of
   * the object.
   */
  private int dataType;
  private long dataTimestamp;
  private int rotation;
  private GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE sourceType;
  /**
   * Cell index within the grid, counted from 0 row by row; a negative or too large value makes
   * GLRenderer.setData ignore the frame.
   */
  private int gridView;
  private boolean flipImage;
  /**
   * The three lists start empty rather than null, so readers can iterate them at once; a setter
   * given null replaces that guarantee.
   */
  private List<PrivacyMaskInfo> blackPrivacyMaskInfo = new ArrayList<>();
  private List<PrivacyMaskInfo> brownPrivacyMaskInfo = new ArrayList<>();
  private List<TextOverlapInfo> textOverlapInfo = new ArrayList<>();

  /**
   * One privacy mask rectangle, in image pixels.
   */
  public static class PrivacyMaskInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int left;
    private int right;
    private int top;
    private int bottom;

    public int getLeft() {
      return left;
    }

    public void setLeft(int left) {
      this.left = left;
    }

    public int getRight() {
      return right;
    }

    public void setRight(int right) {
      this.right = right;
    }

    public int getTop() {
      return top;
    }

    public void setTop(int top) {
      this.top = top;
    }

    public int getBottom() {
      return bottom;
    }

    public void setBottom(int bottom) {
      this.bottom = bottom;
    }
  }

  /**
   * One text overlay: its rectangle, in image pixels, and its text.
   */
  public static class TextOverlapInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private String text;

    public void setLeft(int left) {
      this.left = left;
    }

    public void setRight(int right) {
      this.right = right;
    }

    public void setTop(int top) {
      this.top = top;
    }

    public void setBottom(int bottom) {
      this.bottom = bottom;
    }

    public void setText(String text) {
      this.text = text;
    }
  }

  public int getDataType() {
    return dataType;
  }

  public void setDataType(int dataType) {
    this.dataType = dataType;
  }

  public long getDataTimestamp() {
    return dataTimestamp;
  }

  public void setDataTimestamp(long dataTimestamp) {
    this.dataTimestamp = dataTimestamp;
  }

  public int getRotation() {
    return rotation;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE getSourceType() {
    return sourceType;
  }

  public void setSourceType(GeolibObjectKey.GEO_DEVICE_VIDEO_SOURCE_CODEC_TYPE sourceType) {
    this.sourceType = sourceType;
  }

  public int getGridView() {
    return gridView;
  }

  public void setGridView(int gridView) {
    this.gridView = gridView;
  }

  public boolean isFlipImage() {
    return flipImage;
  }

  public void setFlipImage(boolean flipImage) {
    this.flipImage = flipImage;
  }

  /**
   * Returns the live list, so adding to it changes this bean's masks directly.
   */
  public List<PrivacyMaskInfo> getBlackPrivacyMaskInfo() {
    return blackPrivacyMaskInfo;
  }

  /**
   * Keeps the caller's list itself; later changes the caller makes to it show up in this bean.
   */
  public void setBlackPrivacyMaskInfo(List<PrivacyMaskInfo> blackPrivacyMaskInfo) {
    this.blackPrivacyMaskInfo = blackPrivacyMaskInfo;
  }

  public List<PrivacyMaskInfo> getBrownPrivacyMaskInfo() {
    return brownPrivacyMaskInfo;
  }

  public void setBrownPrivacyMaskInfo(List<PrivacyMaskInfo> brownPrivacyMaskInfo) {
    this.brownPrivacyMaskInfo = brownPrivacyMaskInfo;
  }

  /**
   * Like the mask lists, the returned list is the one the bean holds.
   */
  public List<TextOverlapInfo> getTextOverlapInfo() {
    return textOverlapInfo;
  }

  public void setTextOverlapInfo(List<TextOverlapInfo> textOverlapInfo) {
    this.textOverlapInfo = textOverlapInfo;
  }
}
