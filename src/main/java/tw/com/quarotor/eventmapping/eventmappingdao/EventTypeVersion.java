/*
 * Holds one EventTypeVersion row: a nullable id key, an eventtype_id and a version string. All
 * three fields use reference types, so an unset field reads as null. The setters let
 * EventTypeVersionDao refresh an instance and write back its key after insert.
 */
package tw.com.quarotor.eventmapping.eventmappingdao;

public class EventTypeVersion {

    private Long id;
    private Integer eventtype_id;
    private String eventtype_version;

    public EventTypeVersion() {
    }

    public EventTypeVersion(Long id) {
        this.id = id;
    }

    public EventTypeVersion(Long id, Integer eventtype_id, String eventtype_version) {
        this.id = id;
        this.eventtype_id = eventtype_id;
        this.eventtype_version = eventtype_version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEventtype_id() {
        return eventtype_id;
    }

    public void setEventtype_id(Integer eventtype_id) {
        this.eventtype_id = eventtype_id;
    }

    public String getEventtype_version() {
        return eventtype_version;
    }

    public void setEventtype_version(String eventtype_version) {
        this.eventtype_version = eventtype_version;
    }

}
