/*
 * Defines an orientation enum whose four quarter-turn constants carry the codes 0 to 3 and whose
 * unknown constant carries 9999, each read back through value().
 */
package tw.com.quarotor.module.liveview.common;

public class ImageOrientationEnum {

	public enum IMAGE_ORIENTATION
	{
		IMAGE_ORIENTATION_ROTATION_0(0),
        ///轉出來的值，再與介面配合所做出來的值
		IMAGE_ORIENTATION_ROTATION_90(1),
		IMAGE_ORIENTATION_ROTATION_180(2),
		IMAGE_ORIENTATION_ROTATION_270(3),		
		IMAGE_ORIENTATION_ROTATION_UNKNOW(9999);
		    
	    private int value;  
	    IMAGE_ORIENTATION(int val){
	        this.value = val;  
	    }  
	    public int value(){  
	        return value;  
	    }  
	}
}
