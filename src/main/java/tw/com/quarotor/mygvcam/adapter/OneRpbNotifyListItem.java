/*
 * Holds the display state of one notification row: text, colors, visibility values and an image
 * URL read by the list adapter, plus a selection flag reachable only through its accessors.
 */
package tw.com.quarotor.mygvcam.adapter;

import java.io.Serializable;

public class OneRpbNotifyListItem implements Serializable, Cloneable {

	private static final long serialVersionUID = 2455625354730211101L;
	
	public String eventTime;
	public int trigger_timeColor;
	public int eventTime_Visiable;
	
	public String hostServerName;
	public int hostServerName_Visiable;
	public int Title_Color;
	public int fontStyle;
	
	public String eventDescription;
	public int eventDescription_Visiable;
	
	public boolean icon_isVisiable;
	public String imageUrl;
	
	public int rpb_icon_Visiable;
	public int listview_backgroundColor;	
	
	public boolean eventTitle_Color;
	
	public boolean isCheck;
	public int statuShow;
	public Long key;
	
	private boolean isSelected = false;
	
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	
	public boolean getSelected() {
		return isSelected;
	}

	@Override
	public OneRpbNotifyListItem clone()  {
		OneRpbNotifyListItem oItem = null;
		try {
			oItem = (OneRpbNotifyListItem) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return oItem;
	}
}
