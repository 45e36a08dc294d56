/*
 * Adds nothing to OneRpbListActivityViewDelegateBase; the OneRpbViewActivity is passed straight
 * through, and all behaviour is inherited.
 */
package tw.com.quarotor.mygvcam.delegate.phone;

import tw.com.quarotor.mygvcam.OneRpbViewActivity;
import tw.com.quarotor.mygvcam.delegate.OneRpbListActivityViewDelegateBase;

public class OneRpbListActivityViewDelegatePhone extends OneRpbListActivityViewDelegateBase {
	private final String TAG = getClass().getSimpleName(); 
	public OneRpbListActivityViewDelegatePhone(OneRpbViewActivity oneRpbViewActivity) {
		super(oneRpbViewActivity);
	}
}
