/*
 * Holds an hour selection: a flag, a list of selected hours and a map from hour to selected state.
 * Both collections are stored and returned by reference, start null, and nothing in this class
 * keeps the list and map in step.
 */
package tw.com.quarotor.mygvcam.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class RpbSelectHourBean {
	private boolean isSelect;
	private ArrayList<Integer> selectHour;
	private HashMap<Integer, Boolean> isSelectMap;

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public ArrayList<Integer> getSelectHour() {
		return selectHour;
	}

	public void setSelectHour(ArrayList<Integer> selectHour) {
		this.selectHour = selectHour;
	}

	public HashMap<Integer, Boolean> getIsSelectMap() {
		return isSelectMap;
	}

	public void setIsSelectMap(HashMap<Integer, Boolean> isSelectMap) {
		this.isSelectMap = isSelectMap;
	}

}
