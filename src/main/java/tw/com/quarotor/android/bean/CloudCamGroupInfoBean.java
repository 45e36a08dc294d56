/*
 * Holds the id and name of one camera group; id has no setter, so it is set only when the object
 * is filled by reflection, as Gson does, while the name can be replaced.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;

/**
 * One camera group of the cloud account, filled by Gson from the "groups" list (keys "id" and
 * "name").
 */
public class CloudCamGroupInfoBean implements Serializable{

	private int id;
	private String name;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
