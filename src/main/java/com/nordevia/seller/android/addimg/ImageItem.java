/*
 * Serializable record for one picture: id, thumbnail path, full path and selection flag.
 */
package com.nordevia.seller.android.addimg;

import java.io.Serializable;

/** 
 * @ClassName: ImageItem 
 * @Description:一个图片实体类
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected=false;//是否被选择

}
