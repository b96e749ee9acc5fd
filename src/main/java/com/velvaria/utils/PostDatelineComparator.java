/*
 * Orders ForumTopicMember objects by dateline, converted with Long.valueOf, from smallest to
 * largest; any other object type fails the cast.
 */
package com.velvaria.utils;

import com.velvaria.entity.ForumTopicMember;

import java.util.Comparator;

/**
 * 按dateline排序
 *
 */
public class PostDatelineComparator implements Comparator{

	@Override
	public int compare(Object entry1, Object entry2) {
		Long c1 = Long.valueOf(((ForumTopicMember)entry1).getDateline());
		Long c2 = Long.valueOf(((ForumTopicMember)entry2).getDateline());
		return c1.compareTo(c2);
	}

}
