/*
 * Maps numeric device-type codes from GeolibDeviceType to drawable resource ids, so a camera model
 * can be shown with an icon. Each constructor call fills a static table that all instances share.
 * getDrawable therefore returns nothing useful until some instance has been constructed. The
 * getters and the setter all read or replace that same shared table.
 */
package tw.com.quarotor.mygvcam.common;

import android.content.Context;

import java.util.Hashtable;

import tw.com.quarotor.android.GeolibDeviceType;

public class DeviceType {
    /**
     * Shared by every instance. Keys are device-type values and values are drawable ids that are
     * looked up by name when an instance is constructed.
     */
    private static Hashtable<Integer, Integer> eventImageTable = new Hashtable<>();
    /**
     * Each constructor call overwrites this, so it holds the Context of the most recently built
     * instance.
     */
    private static Context context;

    /**
     * Repeated construction re-puts the same keys, so the table is overwritten rather than grown.
     * Several models share one icon; for example, the HCW and HC types all map to ic_gvhcw.
     * getIdentifier yields 0 for a missing drawable name, and that 0 is stored.
     */
    public DeviceType(Context mcontext) {
        context = mcontext;
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_PTC130.value(), context.getResources().getIdentifier("ic_ptc130d", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_PTC220.value(), context.getResources().getIdentifier("ic_ptc130d", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_FEC5302_3.value(), context.getResources().getIdentifier("ic_gvfe", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_HCW120.value(), context.getResources().getIdentifier("ic_gvhcw", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_HCW220.value(), context.getResources().getIdentifier("ic_gvhcw", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_HC120.value(), context.getResources().getIdentifier("ic_gvhcw", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_HC220.value(), context.getResources().getIdentifier("ic_gvhcw", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_ULTRA_BXC1301.value(), context.getResources().getIdentifier("ic_gvubxc", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_ULTRA_BXC2301.value(), context.getResources().getIdentifier("ic_gvubxc", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_MFDC1501.value(), context.getResources().getIdentifier("ic_gvmfdc", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_MFDC2501.value(), context.getResources().getIdentifier("ic_gvmfdc", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_ULTRA_BLC1301.value(), context.getResources().getIdentifier("ic_gvublc", "drawable", context.getPackageName()));
        eventImageTable.put(GeolibDeviceType.K_GEO_DEVICE_TYPE_IPCAM_DM368_ULTRA_BLC2401.value(), context.getResources().getIdentifier("ic_gvublc", "drawable", context.getPackageName()));
    }

    /**
     * Returns null for a code that was never put in the table.
     */
    public Integer getDrawable(Integer integer) {
        return eventImageTable.get(integer);
    }

    public int getDeviceTypeSize() {
        return eventImageTable.size();
    }

    /**
     * Returns the shared table itself, so any change the caller makes is seen by every instance.
     */
    public Hashtable<Integer, Integer> getEventImageTable() {
        return eventImageTable;
    }

    /**
     * Replaces the static table for all instances. A later constructor call then puts its entries
     * into the replacement.
     */
    public void setEventImageTable(Hashtable<Integer, Integer> eventImageTable) {
        DeviceType.eventImageTable = eventImageTable;
    }
}
