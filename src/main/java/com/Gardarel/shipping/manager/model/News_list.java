/*
 * Holds a Serializable response listing news items that carry both news fields and the fields
 * ArticleList uses. News is an inner class, so serializing an item also writes its enclosing
 * News_list; toString drops the colon from articleName onward.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.io.Serializable;
import java.util.List;

public class News_list extends BaseJson implements Serializable{
	public List<News> content;

	public class News implements Serializable{
		public String id;
		public String title;
		public String content;
		public String createDate;
		public String imgPath;
		public String articleName;
		public String picture;
		public String sendmater;
		public String besede;
		public String modifyDate;

		
		public String toString(){
			return "id:"+id+",title:"+title+",content:"+content+",createDate:"+createDate
					+",imgPath:"+imgPath+",articleName"+articleName+",picture"+picture+",sendmater"+sendmater
					+",besede"+besede+",modifyDate"+modifyDate;
		}
	}
}
