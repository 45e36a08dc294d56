/*
 * Adds nothing to OneRpbListActivityViewDelegateBase; the OneRpbViewActivity goes straight to it,
 * and all behaviour is inherited.
 */
package tw.com.quarotor.mygvcam.delegate.pad;

import tw.com.quarotor.mygvcam.OneRpbViewActivity;
import tw.com.quarotor.mygvcam.delegate.OneRpbListActivityViewDelegateBase;

public class OneRpbListActivityViewDelegatePad extends OneRpbListActivityViewDelegateBase {
	private final String TAG = getClass().getSimpleName(); 
	public OneRpbListActivityViewDelegatePad(OneRpbViewActivity oneRpbViewActivity) {
		super(oneRpbViewActivity);
	}
}
