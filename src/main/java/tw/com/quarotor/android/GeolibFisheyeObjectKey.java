/*
 * Holds the enums used with the fisheye library, plus int-to-enum decoders that turn the numbers
 * from the native callback into a mount type and a view mode, returning null for anything
 * unrecognised.
 */
package tw.com.quarotor.android;

public class GeolibFisheyeObjectKey {

	
	public enum GEO_FISHEYE_MOUNT_TYPE{
		
		K_GEO_FISHEYE_MOUNT_TYPE_CEILING,
		K_GEO_FISHEYE_MOUNT_TYPE_WALL,
		K_GEO_FISHEYE_MOUNT_TYPE_GROUND;
	}
	
	public enum GEO_FISHEYE_SOURCE_IMAGE_FORMAT {

		K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_RGBA(0), 
		K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_RGB(1), 
		K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_YUV420(2), 
		K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_NV12(3), 
		/**
		 * Shares value 3 with NV12, so valueOf(3) returns NV12, the first declared, and
		 * getIndexEnum gives 3 for both constants.
		 */
		K_GEO_FISHEYE_SOURCE_IMAGE_FORMAT_ANDROID_H264(3);
		
		private final int value;

		GEO_FISHEYE_SOURCE_IMAGE_FORMAT(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}

		/**
		 * Overloads the generated valueOf(String) with a scan by stored value; an unmatched value,
		 * such as 7, returns null.
		 */
		public static GEO_FISHEYE_SOURCE_IMAGE_FORMAT valueOf(int value) {
			GEO_FISHEYE_SOURCE_IMAGE_FORMAT[] find = values();
			for (GEO_FISHEYE_SOURCE_IMAGE_FORMAT item : find) {
				if (value == item.getValue()) {
					return item;
				}
			}

			return null;
		}
		/**
		 * Matches by declaration position 0..4 instead of by value, so indexOf(4) gives
		 * ANDROID_H264 while valueOf(4) gives null.
		 */
		public static GEO_FISHEYE_SOURCE_IMAGE_FORMAT indexOf(int value) {
			GEO_FISHEYE_SOURCE_IMAGE_FORMAT[] find = values();
			for (GEO_FISHEYE_SOURCE_IMAGE_FORMAT item : find) {
				if (item.ordinal() == value) {
					return item;
				}
			}

			return null;
		}
		
		/**
		 * Compares each constant directly and returns its value; with no match the return is -1.
		 */
		public static int getIndexEnum(GEO_FISHEYE_SOURCE_IMAGE_FORMAT audioCodecType) {
			GEO_FISHEYE_SOURCE_IMAGE_FORMAT[] find = values();
			for (GEO_FISHEYE_SOURCE_IMAGE_FORMAT item : find) {
				// A null argument equals no constant, so it falls through to -1.
				if (item.equals(audioCodecType)) {
					return item.getValue();
				}
			}
			return -1;
		}
	};
	
	public enum GEO_FISHEYE_VIEW_MODE{
		K_GEO_FISHEYE_VIEW_MODE_QUAD,
		K_GEO_FISHEYE_VIEW_MODE_PARANOMA_360,
		K_GEO_FISHEYE_VIEW_MODE_PARANOMA_180,
		K_GEO_FISHEYE_VIEW_MODE_PTZ;
	}
	
	/**
	 * Maps 0..3 to QUAD, PARANOMA_360, PARANOMA_180 and PTZ in declaration order; negatives and
	 * values above 3 return null.
	 */
	public static GEO_FISHEYE_VIEW_MODE conversion_viewMode(int view_mode_enumValue){
		
		if(view_mode_enumValue>=0){
			if(view_mode_enumValue==0){
				return GEO_FISHEYE_VIEW_MODE.K_GEO_FISHEYE_VIEW_MODE_QUAD;
			}else if(view_mode_enumValue==1){
				return GEO_FISHEYE_VIEW_MODE.K_GEO_FISHEYE_VIEW_MODE_PARANOMA_360;
			}else if(view_mode_enumValue==2){
				return GEO_FISHEYE_VIEW_MODE.K_GEO_FISHEYE_VIEW_MODE_PARANOMA_180;
			}else if(view_mode_enumValue==3){
				return GEO_FISHEYE_VIEW_MODE.K_GEO_FISHEYE_VIEW_MODE_PTZ;
			}
		}
		return null;
	}
	/**
	 * Maps 0, 1 and 2 to CEILING, WALL and GROUND; any other int returns null.
	 */
	public static GEO_FISHEYE_MOUNT_TYPE conversion_mountType(int mountType_enumValue){
		
		if(mountType_enumValue>=0){
			if(mountType_enumValue==0){
				return GEO_FISHEYE_MOUNT_TYPE.K_GEO_FISHEYE_MOUNT_TYPE_CEILING;
			}else if(mountType_enumValue==1){
				return GEO_FISHEYE_MOUNT_TYPE.K_GEO_FISHEYE_MOUNT_TYPE_WALL;
			}else if(mountType_enumValue==2){
				return GEO_FISHEYE_MOUNT_TYPE.K_GEO_FISHEYE_MOUNT_TYPE_GROUND;
			}
		}
		return null;
	}
	
	
	
}
