/*
 * Holds one purchasable item for display: its name, detail text, price text, image id, item id and
 * JSON text, plus whether it has been bought. All values are plain fields with accessors; strings
 * stay null and the flag stays false until set.
 */
package tw.com.quarotor.mygvcam.bean;

public class PurchaseIteamBean {
	private String iteam_Name;
	private String iteam_Detail;
	private String iteam_Price;
	private int iteam_image;
	private String item_id;
	//是否有購買
	private boolean isBuy;
	private String iteam_json;
	public boolean isBuy() {
		return isBuy;
	}
	public void setBuy(boolean isBuy) {
		this.isBuy = isBuy;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getIteam_Name() {
		return iteam_Name;
	}
	public void setIteam_Name(String iteam_Name) {
		this.iteam_Name = iteam_Name;
	}
	public String getIteam_Detail() {
		return iteam_Detail;
	}
	public void setIteam_Detail(String iteam_Detail) {
		this.iteam_Detail = iteam_Detail;
	}
	public String getIteam_json() {
		return iteam_json;
	}
	public void setIteam_json(String iteam_json) {
		this.iteam_json = iteam_json;
	}
	public String getIteam_Price() {
		return iteam_Price;
	}
	public void setIteam_Price(String iteam_Price) {
		this.iteam_Price = iteam_Price;
	}
	public int getIteam_image() {
		return iteam_image;
	}
	public void setIteam_image(int iteam_image) {
		this.iteam_image = iteam_image;
	}
	

}
