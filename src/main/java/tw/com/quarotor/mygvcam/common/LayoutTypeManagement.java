/*
 * Holds the texts, image id, button-visibility flags and pairing step for one screen of a binding
 * flow, as a plain bean that can go through Java serialization.
 */
package tw.com.quarotor.mygvcam.common;

import java.io.Serializable;

public class LayoutTypeManagement implements Serializable {
    private String toolBarTitle;
    private String buttonText;
    private String contentText;
    private String contentText2;
    private String contentTitle;

    /**
     * The Integer and Boolean wrapper fields start as null, so each getter returns null until its
     * setter runs. Unboxing that result into an int or boolean throws NullPointerException.
     */
    private Integer imageResourceId;
    private Boolean isShowFinishBtn;
    private Boolean isShowCancelBtn;
    private Boolean isShowBackPressBtn;

    /**
     * Defaults to OTHER, so a new instance has a step even if setStepStatus is never called.
     */
    private Step stepStatus = Step.OTHER;

    public String getToolBarTitle() {
        return toolBarTitle;
    }

    public void setToolBarTitle(String toolBarTitle) {
        this.toolBarTitle = toolBarTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public Integer getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(Integer imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getContentText2() {
        return contentText2;
    }

    public void setContentText2(String contentText2) {
        this.contentText2 = contentText2;
    }

    public Boolean getShowFinishBtn() {
        return isShowFinishBtn;
    }

    public void setShowFinishBtn(Boolean showFinishBtn) {
        isShowFinishBtn = showFinishBtn;
    }

    public Boolean getShowCancelBtn() {
        return isShowCancelBtn;
    }

    public void setShowCancelBtn(Boolean showCancelBtn) {
        isShowCancelBtn = showCancelBtn;
    }

    public Boolean getShowBackPressBtn() {
        return isShowBackPressBtn;
    }

    public void setShowBackPressBtn(Boolean showBackPressBtn) {
        isShowBackPressBtn = showBackPressBtn;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public Step getStepStatus() {
        return stepStatus;
    }

    /**
     * Accepts null, which replaces the OTHER default with null.
     */
    public void setStepStatus(Step stepStatus) {
        this.stepStatus = stepStatus;
    }

    /**
     * 綁定步驟狀態
     */
    public enum Step {
        STARTING,           //開始畫面
        HOMEWIFI,           //家裡wifi選單
        PAIRING,            //倒數畫面
        COMPLETE,           //配對完成
        FAILED,             //配對失敗
        /**
         * The default value of stepStatus in a new instance.
         */
        OTHER,
    }

}
