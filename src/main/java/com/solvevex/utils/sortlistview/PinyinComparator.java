/*
 * Sorts SortModel items by pinyin head: "@" before every other head, "#" after every other, equal
 * heads tie, and the rest use String.compareTo.
 */
package com.solvevex.utils.sortlistview;

import java.util.Comparator;

/**
 * 通讯录按拼音首字母排序
 */

public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		if (o1.getPinYinHead().equals(o2.getPinYinHead())) {
			return 0;
		} else if (o1.getPinYinHead().equals("@")
				|| o2.getPinYinHead().equals("#")) {
			return -1;
		} else if (o1.getPinYinHead().equals("#")
				|| o2.getPinYinHead().equals("@")) {
			return 1;
		} else {
			return o1.getPinYinHead().compareTo(o2.getPinYinHead());
		}
	}

}
