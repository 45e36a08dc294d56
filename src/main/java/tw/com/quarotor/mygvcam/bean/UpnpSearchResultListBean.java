/*
 * Holds one UPnP search result row: a camera name and a checked flag. The constructor overwrites
 * the field defaults, so a null name passed in stays null.
 */
package tw.com.quarotor.mygvcam.bean;

public class UpnpSearchResultListBean {
	
	private String camera_name = "";
	private boolean checked = false;
	/**
	 * 
	 * @param camera_name 攝影機名稱
	 */
	public UpnpSearchResultListBean(String camera_name, boolean checked){
		this.camera_name= camera_name;
		this.checked = checked;
	}
	
	public String getCameraName(){		
		return camera_name;		
	}
	
	public void setCameraName(String name){		
		camera_name = name;		
	}
	
	public boolean getChecked(){		
		return this.checked;		
	}
	
	public void setChecked(boolean bool){		
		this.checked = bool;		
	}
}
