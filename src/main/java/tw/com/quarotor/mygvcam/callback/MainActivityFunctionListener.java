package tw.com.quarotor.mygvcam.callback;

/**
 * Calls from the home card-view fragment to its host, MainActivity.
 */
public interface MainActivityFunctionListener {

    /**
     * Asks the bound CamAppService for a fresh camera list; false means the service is not bound
     * yet and nothing was requested.
     */
    boolean notifyCamAppServiceToManualGetCameraList();

    /**
     * The card list has been built, so a pending deep link can now open its camera.
     */
    void cardViewTaskDone();
}
