package tw.com.quarotor.mygvcam.delegate;

import tw.com.quarotor.mygvcam.OneRpbViewActivity;

/**
 * Base of the recording player's pad and phone delegates; neither adds behaviour yet.
 */
public class OneRpbListActivityViewDelegateBase {
	protected OneRpbViewActivity activity;

	public OneRpbListActivityViewDelegateBase(OneRpbViewActivity activity) {
		this.activity = activity;
	}
}
