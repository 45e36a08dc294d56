/*
 * Maps image rotation angles in degrees to the orientation enum and adds degrees to an existing
 * orientation. addOrientation turns its input back into degrees and reuses
 * transferImgaeOrientation for the lookup, so both return null for any angle that is not 0, 90,
 * 180 or 270 after reduction.
 */
package tw.com.quarotor.module.liveview.common.converter;

import android.util.Log;

import tw.com.quarotor.module.liveview.common.ImageOrientationEnum.IMAGE_ORIENTATION;

public class EnumConverter {
	private static String TAG = "EnumConverter";
	
	/**
	 * 將影像0,90,180,270 轉到enum Orientation定義
	 */
	public static IMAGE_ORIENTATION transferImgaeOrientation(int angle,boolean bFlip)
	{
		IMAGE_ORIENTATION newEnum = null;
		// Java's % keeps the sign, so -90 stays -90 and falls to the default branch, returning
		// null, while 450 reduces to 90.
		int rotation = (angle % 360);
		switch(rotation)
		{
		  case -1:
			  break;
		  case 0:
			  newEnum = IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_0;
			  break;
		  case 90:
			  newEnum = IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_90;
			  break;
		  case 180:
			  newEnum = IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_180;
			  break;
		  case 270:
			  newEnum = IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_270;
			  break;
		  default:
			  Log.e(TAG, "影像rotation 找不到對應的enum,故不做處理rotation:"+rotation);
		}
		return newEnum;
	}
	
	/**
	 * get rotation定義值:若為originOrientation為 IMAGE_ORIENTATION_ROTATION_0
     * 並累加addValue 90則 return IMAGE_ORIENTATION_ROTATION_90
	 */
	public static IMAGE_ORIENTATION addOrientation(	IMAGE_ORIENTATION originOrientation,	int addValue)	
	{
		int originValue = 0;
		if(IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_0.equals(originOrientation))
		{
			originValue = 0;//0
		}
		else if(IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_90.equals(originOrientation))
		{
			originValue = 90;//1
		}		
		else if(IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_180.equals(originOrientation))
		{
			originValue = 180;//2
		}
		else if(IMAGE_ORIENTATION.IMAGE_ORIENTATION_ROTATION_270.equals(originOrientation))
		{
			originValue = 270;//3
		}
		
		// A null or unknown origin counts as 0; for example ROTATION_270 plus 180 gives 450 % 360
		// = 90, so ROTATION_90.
		return transferImgaeOrientation((originValue + addValue)%360,false);
	}


}
