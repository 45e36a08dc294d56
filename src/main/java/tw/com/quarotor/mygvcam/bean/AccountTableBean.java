/*
 * Holds one account record: user id, name and password, mobile token and type, access point name,
 * two long timestamps, a login token and a login type. The nested LoginTypeValue enum pairs each
 * login type with an int and converts between the two, falling back to ORIGINAL for unknown
 * numbers.
 */
package tw.com.quarotor.mygvcam.bean;

public class AccountTableBean implements Cloneable {

	public long getUser_id() {
		return this.user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobile_token() {
		return this.mobile_token;
	}

	public void setMobile_token(String mobile_token) {
		this.mobile_token = mobile_token;
	}

	public String getMobile_type() {
		return this.mobile_type;
	}

	public void setMobile_type(String mobile_type) {
		this.mobile_type = mobile_type;
	}

	public String getMobile_ap_name() {
		return this.mobile_ap_name;
	}

	public void setMobile_ap_name(String mobile_ap_name) {
		this.mobile_ap_name = mobile_ap_name;
	}

	public long getLast_cameralist_timestamp() {
		return this.last_cameralist_timestamp;
	}

	public void setLast_cameralist_timestamp(long last_cameralist_timestamp) {
		this.last_cameralist_timestamp = last_cameralist_timestamp;
	}

	public long getLast_login_datetime() {
		return this.last_login_datetime;
	}

	public void setLast_login_datetime(long last_login_datetime) {
		this.last_login_datetime = last_login_datetime;
	}

	public String getLogin_token() {
		return this.login_token;
	}

	public void setLogin_token(String login_token) {
		this.login_token = login_token;
	}

	public LoginTypeValue getLogin_type() {
		return this.login_type;
	}

	public void setLogin_type(LoginTypeValue login_type) {
		this.login_type = login_type;
	}

	private long user_id;

	private String username;

	private String password;

	private String mobile_token;

	private String mobile_type;

	private String mobile_ap_name;

	private long last_cameralist_timestamp;

	private long last_login_datetime;

	private String login_token;

	/**
	 * Null until set; getIndexEnum maps a null value to 0.
	 */
	private LoginTypeValue login_type;

	public enum LoginTypeValue {

		/**
		 * Each constant carries a different int, and getEnum relies on this to find exactly one
		 * match.
		 */
		ORIGINAL(0), GOOGLE(1), OTHER(2), Unknown(-1);

		private final int mValue;

		private LoginTypeValue(int index) {
			mValue = index;
		}

		public int getValue() {
			return mValue;
		}

		/**
		 * Scans the constants for one whose int equals the argument. An unmatched number such as 5
		 * yields ORIGINAL, not Unknown, while -1 yields Unknown.
		 */
		public static LoginTypeValue getEnum(int intValue) {
			LoginTypeValue enumValue = LoginTypeValue.ORIGINAL;

			for (LoginTypeValue item : LoginTypeValue.values()) {
				if (intValue == item.getValue()) {
					enumValue = item;
					break;
				}
			}

			return enumValue;
		}

		/**
		 * For each constant, getEnum of that constant's own int returns the constant itself, so
		 * the loop stops at the argument and returns its int; GOOGLE gives 1. A null argument
		 * matches nothing and returns 0, the same as ORIGINAL.
		 */
		public static int getIndexEnum(LoginTypeValue value) {
			int enumIndex = 0;

			for (LoginTypeValue item : LoginTypeValue.values()) {
				if (LoginTypeValue.getEnum(item.getValue()).equals(value)) {
					enumIndex = item.getValue();
					break;
				}
			}

			return enumIndex;
		}
	}
}
