/*
 * Downloads the event-mapping XML into a folder on external storage, parses it into an
 * EventMappingXMLBean and reports the outcome through an optional callback. The work and the
 * callback both run inside doInBackground, so the callback runs on the background thread, not on
 * the UI thread.
 */
package tw.com.quarotor.eventmapping.asynctask;

import android.os.AsyncTask;
import android.os.Environment;

import tw.com.quarotor.eventmapping.bean.EventMappingXMLBean;
import tw.com.quarotor.eventmapping.util.XMLDownloadUtil;
import tw.com.quarotor.eventmapping.util.XmlUtil;

public class EventMappingAsyncTask extends AsyncTask<String, Void, Boolean> {
    private String folder;
    /**
     * Optional; when it is null, the parsed bean and failures are dropped without notice.
     */
    private EventMappingXMLCallBackFunction callBackFunction;

    public EventMappingAsyncTask(String folder) {
        this.folder = folder;
    }

    @Override
    protected Boolean doInBackground(String... string) {
        // When the download fails, taskDownloadFail is called and the task returns false.
        boolean bool = XMLDownloadUtil.downloadFilterXML(folder);
        if (bool) {
            // The path is the storage root plus folder with no separator added, so folder needs a
            // leading slash, e.g. "/maps" gives root + "/maps/EventMapping.xml".
            EventMappingXMLBean eventMappingXML = XmlUtil.getEventMappingFromXml(Environment.getExternalStorageDirectory()
                    + folder + "/EventMapping.xml");
            if (eventMappingXML != null) {
                if (callBackFunction != null)
                    callBackFunction.taskOnFinish(eventMappingXML);
            } else {
                // A parse that yields null reports failure through the callback, yet the task
                // still returns true because bool only reflects the download.
                if (callBackFunction != null)
                    callBackFunction.taskDownloadFail();
            }
        } else if (callBackFunction != null) {
            callBackFunction.taskDownloadFail();
        }
        return bool;
    }

    @Override
    protected void onPostExecute(Boolean bool) {

    }

    /**
     * Must be set before execute, since doInBackground reads the field once.
     */
    public void setEventMappingXMLCallBackFunction(EventMappingXMLCallBackFunction function) {
        this.callBackFunction = function;
    }

    public interface EventMappingXMLCallBackFunction {
        void taskOnFinish(EventMappingXMLBean bean);

        void taskDownloadFail();
    }
}
