/*
 * Orders map entries by their String keys so that ApiParams signs parameters in a fixed order.
 * Keys compare by character code, so Z sorts before a, and they must be non-null.
 */
package com.telleza.wxjm.manager;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {
	@Override
	public int compare(Object o1, Object o2) {
		Map.Entry<String, String> entry1 = (Map.Entry<String, String>) o1;
		Map.Entry<String, String> entry2 = (Map.Entry<String, String>) o2;
		return compareKeys(entry1, entry2);
	}

	public int compareKeys(Map.Entry<String, String> entity1, Map.Entry<String, String> entity2) {
		return entity1.getKey().compareTo(entity2.getKey());
	}
}
