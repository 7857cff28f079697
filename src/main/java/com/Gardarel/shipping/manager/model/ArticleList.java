/*
 * Holds a response whose content is a list of Article records. modifyDate is private and only
 * toString reads it, which joins all five fields as name:value pairs.
 */
package com.Gardarel.shipping.manager.model;

import com.Gardarel.shipping.manager.net.BaseJson;

import java.util.List;

public class ArticleList extends BaseJson {
	public List<Article> content;

	public class Article {
		public String articleName;
		public String picture;
		public String sendmater;
		public String besede;
		private String modifyDate;

		
		public String toString(){
			return "articleName:"+articleName+",picture:"+picture+",sendmater:"+sendmater+",besede:"+besede+",modifyDate"+modifyDate;
		}
	}
}
