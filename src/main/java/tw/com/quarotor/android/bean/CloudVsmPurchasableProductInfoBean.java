/*
 * Pairs a host type number with a list of product ID strings. The getter returns the stored list
 * itself, so changes made through it affect this bean, and the list is null until set.
 */
package tw.com.quarotor.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CloudVsmPurchasableProductInfoBean implements Serializable{
	private static final long serialVersionUID = -1086008017049496381L;

	public int getHost_type() {
		return host_type;
	}
	public void setHost_type(int host_type) {
		this.host_type = host_type;
	}
	public ArrayList<String> getProductIDArray() {
		return productIDArray;
	}
	public void setProductIDArray(ArrayList<String> productIDArray) {
		this.productIDArray = productIDArray;
	}
	private int host_type;
	private ArrayList<String> productIDArray;
}
