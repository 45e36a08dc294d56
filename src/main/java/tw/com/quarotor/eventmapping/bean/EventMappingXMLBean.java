/*
 * Root result of parsing the event-mapping XML: a version string plus two lists, event-type
 * descriptions and event-id descriptions.
 */
package tw.com.quarotor.eventmapping.bean;

import java.util.ArrayList;

public class EventMappingXMLBean {
    private String version;
    /**
     * Both lists start empty, not null; a setter can replace them with any list, including null.
     */
    private ArrayList<EventMappingXMLETypeDescriptionBean> eTypeEnable = new ArrayList<>();
    private ArrayList<EventMappingXMLEIdDescriptionBean> eId = new ArrayList<>();

    /**
     * Returns the held list itself, so changes made by callers show up in this bean.
     */
    public ArrayList<EventMappingXMLETypeDescriptionBean> getETypeEnable() {
        return eTypeEnable;
    }

    public void setETypeEnable(ArrayList<EventMappingXMLETypeDescriptionBean> alEventTypeEnable) {
        eTypeEnable = alEventTypeEnable;
    }

    public ArrayList<EventMappingXMLEIdDescriptionBean> getEIdEnable() {
        return eId;
    }

    public void setEIdEnable(ArrayList<EventMappingXMLEIdDescriptionBean> alEIdEnable) {
        eId = alEIdEnable;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
