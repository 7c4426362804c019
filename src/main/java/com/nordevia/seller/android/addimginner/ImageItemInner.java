/*
 * Serializable picture record: id, thumbnail path, full path and a selection flag.
 */
package com.nordevia.seller.android.addimginner;

import java.io.Serializable;

/**
 * @ClassName: ImageItemInner 
 * @Description:一个图片实体类
 */
public class ImageItemInner implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected=false;//是否被选择

}
