/*
 * Extends a UPnP search result with the state needed to show it in a list. This covers a checked
 * flag, how many cameras are selected, visibility values for the count, loading and error views,
 * an alpha for the count, and a per-camera selection array with a name list. clone returns this
 * subtype directly.
 */
package tw.com.quarotor.mygvcam.bean;

import android.view.View;

import java.util.List;

import tw.com.quarotor.android.bean.UpnpSearchResultBean;

public class MyUpnpSearchResultBean extends UpnpSearchResultBean {

    private static final long serialVersionUID = 8675194866857582361L;

    private int selectCameraCount = 0;
    private boolean isCheck = false;
    /**
     * The visibility fields hold View constants and start as GONE, so nothing extra shows until a
     * setter changes them.
     */
    private int countVisibility = View.GONE;
    private int loadingVisibility = View.GONE;
    private int errorVisibility = View.GONE;
    /**
     * Starts at 0.45, which draws the count partly transparent until it is set.
     */
    private float cameraCountAlpha = 0.45f;
    private boolean[] selectCameraStatus;
    private List<String> selectCameraList;

    /**
     * Casts the superclass clone to this type, so callers get a MyUpnpSearchResultBean without a
     * cast of their own.
     */
    @Override
    public MyUpnpSearchResultBean clone() {
        return (MyUpnpSearchResultBean) super.clone();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getCountVisibility() {
        return countVisibility;
    }

    public void setCountVisibility(int countVisibility) {
        this.countVisibility = countVisibility;
    }

    public int getSelectCameraCount() {
        return selectCameraCount;
    }

    public void setSelectCameraCount(int selectCameraCount) {
        this.selectCameraCount = selectCameraCount;
    }

    public int getLoadingVisibility() {
        return loadingVisibility;
    }

    public void setLoadingVisibility(int loadingVisibility) {
        this.loadingVisibility = loadingVisibility;
    }

    public int getErrorVisibility() {
        return errorVisibility;
    }

    public void setErrorVisibility(int errorVisibility) {
        this.errorVisibility = errorVisibility;
    }

    public float getCameraCountAlpha() {
        return cameraCountAlpha;
    }

    public void setCameraCountAlpha(float cameraCountAlpha) {
        this.cameraCountAlpha = cameraCountAlpha;
    }

    public boolean[] getSelectCameraStatus() {
        return selectCameraStatus;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes made through either side are
     * shared.
     */
    public void setSelectCameraStatus(boolean[] selectCameraStatus) {
        this.selectCameraStatus = selectCameraStatus;
    }

    public List<String> getSelectCameraList() {
        return selectCameraList;
    }

    /**
     * Keeps the caller's list reference, not a copy; the parameter name differs from the field it
     * sets.
     */
    public void setSelectCameraList(List<String> cameraNameList) {
        this.selectCameraList = cameraNameList;
    }
}
