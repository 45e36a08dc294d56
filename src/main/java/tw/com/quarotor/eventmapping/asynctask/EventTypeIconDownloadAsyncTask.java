/*
 * Downloads one event-type icon PNG, named after the event type number, into a folder. It saves
 * the file under a name derived from the bean's EN text. doInBackground records the type and file
 * name in fields. onPostExecute then passes these fields, with the folder, to the callback on
 * success, or calls taskDownloadFail otherwise.
 */
package tw.com.quarotor.eventmapping.asynctask;

import android.os.AsyncTask;
import android.util.Log;

import tw.com.quarotor.eventmapping.bean.EventMappingXMLETypeDescriptionBean;
import tw.com.quarotor.eventmapping.util.IconDownloadUtil;

public class EventTypeIconDownloadAsyncTask extends AsyncTask<EventMappingXMLETypeDescriptionBean, Void, Boolean> {
    private static final String TAG = EventTypeIconDownloadAsyncTask.class.getSimpleName();

    private String folder;
    /**
     * Written in doInBackground and read in onPostExecute, which runs after it, to pass to
     * taskOnFinish.
     */
    private int eventType;
    private String fileName;
    private EventMappingIconDownloadCallBackFunction callBackFunction;

    public EventTypeIconDownloadAsyncTask(String folder) {
        this.folder = folder;
    }

    @Override
    protected Boolean doInBackground(EventMappingXMLETypeDescriptionBean... eventMappingBean) {
        // Only the first bean is used; any further arguments are ignored.
        eventType = eventMappingBean[0].getE_type();
        // A null EN throws here. Otherwise the name is lowercased, trimmed and stripped of spaces
        // and slashes, e.g. "Door Open/Close" becomes "dooropenclose", saved as
        // "ic_dooropenclose.png".
        fileName = eventMappingBean[0].getEN().toLowerCase();
        fileName = fileName.trim();
        fileName = fileName.replace(" ", "");
        fileName = fileName.replace("/", "");
        Log.e(TAG, fileName);
        // The remote file is named by the type number, e.g. e_type 12 fetches "12.png", while the
        // local file uses the name built above, inside folder + "/".
        return eventMappingBean[0] != null
                ? IconDownloadUtil.downloadIcon("https://s3.amazonaws.com/CloudCenterData/resource/event_icon/" +
                eventType + ".png", folder + "/", "ic_" + fileName + ".png")
                : false;
    }

    @Override
    protected void onPostExecute(Boolean b) {
        // doInBackground never returns null; taskOnFinish runs only when the download returned
        // true.
        if (b != null && b) {
            if (callBackFunction != null)
                callBackFunction.taskOnFinish(eventType, fileName, folder);
        } else {
            if (callBackFunction != null)
                callBackFunction.taskDownloadFail();
        }
    }

    /**
     * Set before execute; onPostExecute reads it once.
     */
    public void setEventMappingIconDownloadCallBackFunction(EventMappingIconDownloadCallBackFunction function) {
        this.callBackFunction = function;
    }

    public interface EventMappingIconDownloadCallBackFunction {
        void taskOnFinish(int eventType, String fileName, String folder);

        void taskDownloadFail();
    }
}
