/*
 * Holds one event row's text and its display settings (colours, visibility constants, font style,
 * icon URL) for the list adapter, as public mutable fields. Instances are Serializable and copied
 * with a shallow clone.
 */
package tw.com.quarotor.mygvcam.adapter;

import java.io.Serializable;

public class MessageEventListItem implements Serializable, Cloneable {

    private static final long serialVersionUID = 2455625354730211101L;

    public int statusShow;
    public boolean isCheck;

    public String hostServerName;
    public String eventDescription;
    public String eventTime;
    public boolean icon_isVisible;
    public String imageUrl;
    public int rpb_icon_Visibility;
    public int listView_backgroundColor;
    public int trigger_timeColor;
    public int eventTime_Visibility;
    public int hostServerName_Visibility;

    public int eventDescription_Visibility;
    public int fontStyle;
    public int Title_Color;

    public Long key;

    @Override
    public MessageEventListItem clone(){

        // The class implements Cloneable, so super.clone succeeds; the copy shares String and Long
        // references, which are immutable.
        MessageEventListItem messageEventList = null;
        try{
            messageEventList = (MessageEventListItem)super.clone();
        }catch( CloneNotSupportedException e ){
            e.printStackTrace();
        }
        return messageEventList;
    }

}
