package com.mideren.zalbenix.cardservice.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
	/** The array's objects in order; a null array, or an entry that is no object, gives nothing. */
	public static List<JSONObject> convertJsonArrayToList(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj != null) {
				list.add(obj);
			}
		}
		return list;
	}
}
