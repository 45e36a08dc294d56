/*
 * Refreshes the stored event-type and event-id tables from a parsed event-mapping XML bean, but
 * only when the bean's version is newer than the version already saved. The public method reads
 * the saved version through DataBaseEventTypeManagement, compares it with the bean's version, and
 * on an upgrade clears the image caches and both tables, saves the new version, then inserts one
 * row per enabled event type (with a local icon file URI) and one row per enabled event id. The
 * private helper starts an asynchronous icon download and, once it finishes, writes the downloaded
 * icon's file URI into the matching event-type row.
 */
package tw.com.quarotor.eventmapping.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.ImageLoader;

import tw.com.quarotor.eventmapping.asynctask.EventTypeIconDownloadAsyncTask;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLBean;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLEIdDescriptionBean;
import tw.com.quarotor.eventmapping.bean.EventMappingXMLETypeDescriptionBean;
import tw.com.quarotor.eventmapping.common.DataBaseEventTypeManagement;

public class EventMappingXMLBeanUpdateUtil {

    /**
     * Does nothing for a null bean. The method expects the tables, the version table and the icon
     * files under folder_name to be managed by DataBaseEventTypeManagement and the caller
     * respectively.
     */
    public static void eventMappingXMLBeanUpdateToDataBase(EventMappingXMLBean eventMappingXMLBean, Context context, String getDBName, String dbName, int version, String folder_name){
        if(eventMappingXMLBean != null){
            String getEventMappingXMLBeanVesion = eventMappingXMLBean.getVersion();
            DataBaseEventTypeManagement dataBaseEventTypeManagement = new DataBaseEventTypeManagement(context, getDBName, dbName, version);
            String getEventTypeVesion = dataBaseEventTypeManagement.getEventTypeVersion();
            // Starts at 0 so a saved version that cannot be parsed counts as older than any
            // parsable bean version, e.g. saved "abc" becomes 0 and a bean version of "1.5"
            // triggers a refresh.
            double eventTypeVesion = 0;
            double eventMappingXMLBeanVesion;

            try{
                eventTypeVesion = Double.valueOf(getEventTypeVesion);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            try {
                // If the bean's own version cannot be parsed there is nothing to compare against,
                // so the method returns without touching the database.
                eventMappingXMLBeanVesion = Double.valueOf(getEventMappingXMLBeanVesion);
            }catch (NumberFormatException e){
                e.printStackTrace();
                return;
            }

            // The comparison is strict: saved "2.0" with bean "2.1" refreshes, but equal versions
            // leave the tables as they are.
            if(eventTypeVesion < eventMappingXMLBeanVesion){
                // Clearing both caches makes images shown earlier load again rather than come from
                // the cache.
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();

                // Both tables are emptied before the loops below so they end up holding only the
                // rows from this bean.
                dataBaseEventTypeManagement.clearEventTable("EventType");
                dataBaseEventTypeManagement.clearEventTable("EventType2");
                // The version is saved as the double's string form, so a bean version of "2" is
                // stored as "2.0".
                dataBaseEventTypeManagement.insertToEventTypeVersionTable(eventMappingXMLBeanVesion + "", "EventTypeVesion");

                for(int x = 0; x < eventMappingXMLBean.getETypeEnable().size(); x++){
                    EventMappingXMLETypeDescriptionBean eventMappingXMLETypeDescriptionBean = (EventMappingXMLETypeDescriptionBean) eventMappingXMLBean.getETypeEnable().get(x);
                    String e_type_iconName = "";
                    try
                    {
                        // The icon file is named after the event type plus ".png", e.g. type 5
                        // gives "5.png".
                        e_type_iconName = eventMappingXMLETypeDescriptionBean.getE_type() + ".png" ;
                    }
                    catch(Exception e)
                    {
                        e_type_iconName = eventMappingXMLETypeDescriptionBean.getE_type() + "";
                    }

                    // folder_name is appended with no separator, so it must begin with one, e.g.
                    // "/Icons".
                    String folder_main = Environment.getExternalStorageDirectory() + folder_name;


                    dataBaseEventTypeManagement.insertToEventTypeTable(eventMappingXMLETypeDescriptionBean.getE_type(),
                            eventMappingXMLETypeDescriptionBean.getEN(),
                            eventMappingXMLETypeDescriptionBean.getTC(),
                            eventMappingXMLETypeDescriptionBean.getJP(),
                            eventMappingXMLETypeDescriptionBean.getSC(),
                            eventMappingXMLETypeDescriptionBean.getFRA(),
                            eventMappingXMLETypeDescriptionBean.getGEM(),
                            eventMappingXMLETypeDescriptionBean.getPOL(),
                            eventMappingXMLETypeDescriptionBean.getPTU(),
                            eventMappingXMLETypeDescriptionBean.getSPN(),
                            eventMappingXMLETypeDescriptionBean.getRUS(),
                            eventMappingXMLETypeDescriptionBean.getARB(),
                            eventMappingXMLETypeDescriptionBean.getHEB(),
                            eventMappingXMLETypeDescriptionBean.getHUN(),
                            eventMappingXMLETypeDescriptionBean.getITA(),
                            eventMappingXMLETypeDescriptionBean.getCZH(),
                            eventMappingXMLETypeDescriptionBean.getDAN(),
                            eventMappingXMLETypeDescriptionBean.getTAI(),
                            eventMappingXMLETypeDescriptionBean.getNLD(),
                            eventMappingXMLETypeDescriptionBean.getSRL(),
                            eventMappingXMLETypeDescriptionBean.getPRS(),
                            "file://" + folder_main + "/" + e_type_iconName,
                            "EventType");
                }

                // Fills the second table with each enabled event id, its support flag and its
                // per-language texts; these rows carry no icon.
                for(int x = 0; x < eventMappingXMLBean.getEIdEnable().size(); x++){
                    EventMappingXMLEIdDescriptionBean eventMappingXMLEIdDescriptionBean = (EventMappingXMLEIdDescriptionBean) eventMappingXMLBean.getEIdEnable().get(x);
                    dataBaseEventTypeManagement.insertToEventType2Table(eventMappingXMLEIdDescriptionBean.getE_id(),
                            eventMappingXMLEIdDescriptionBean.isSupportType(),
                            eventMappingXMLEIdDescriptionBean.getEN(),
                            eventMappingXMLEIdDescriptionBean.getTC(),
                            eventMappingXMLEIdDescriptionBean.getJP(),
                            eventMappingXMLEIdDescriptionBean.getSC(),
                            eventMappingXMLEIdDescriptionBean.getFRA(),
                            eventMappingXMLEIdDescriptionBean.getGEM(),
                            eventMappingXMLEIdDescriptionBean.getPOL(),
                            eventMappingXMLEIdDescriptionBean.getPTU(),
                            eventMappingXMLEIdDescriptionBean.getSPN(),
                            eventMappingXMLEIdDescriptionBean.getRUS(),
                            eventMappingXMLEIdDescriptionBean.getARB(),
                            eventMappingXMLEIdDescriptionBean.getHEB(),
                            eventMappingXMLEIdDescriptionBean.getHUN(),
                            eventMappingXMLEIdDescriptionBean.getITA(),
                            eventMappingXMLEIdDescriptionBean.getCZH(),
                            eventMappingXMLEIdDescriptionBean.getDAN(),
                            eventMappingXMLEIdDescriptionBean.getTAI(),
                            eventMappingXMLEIdDescriptionBean.getNLD(),
                            eventMappingXMLEIdDescriptionBean.getSRL(),
                            eventMappingXMLEIdDescriptionBean.getPRS());
                }
            }
        }
    }

    /**
     * The task downloads the icon described by the bean into folder_name and reports back through
     * the callback.
     */
    private static void eventTypeIconDownload(final EventMappingXMLETypeDescriptionBean eventMappingXMLETypeDescriptionBean, final DataBaseEventTypeManagement dataBaseInsertUtil, final String folder_name){
        EventTypeIconDownloadAsyncTask eventTypeIconDownloadAsyncTask = new EventTypeIconDownloadAsyncTask(folder_name);
        eventTypeIconDownloadAsyncTask.setEventMappingIconDownloadCallBackFunction(new EventTypeIconDownloadAsyncTask.EventMappingIconDownloadCallBackFunction() {
            @Override
            public void taskOnFinish(int messageEventType_id, String messageEventType_iconName, String e_type) {
                String folder_main = Environment.getExternalStorageDirectory() + folder_name;

                // Points the icon column of the row whose messageEventType_id matches at the
                // downloaded file, named "ic_" plus the reported icon name plus ".png".
                dataBaseInsertUtil.updateEventTypeIconToDB(
                        messageEventType_id,
                        "messageEventType_icon",
                        "file://" + folder_main + "/ic_" + messageEventType_iconName + ".png",
                        "messageEventType_id");
            }

            @Override
            public void taskDownloadFail() {

            }
        });
        eventTypeIconDownloadAsyncTask.execute(eventMappingXMLETypeDescriptionBean);
    }
}
