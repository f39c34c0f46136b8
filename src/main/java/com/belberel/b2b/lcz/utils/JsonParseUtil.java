/*
 * Converts JSON text and org.json objects into maps, parses a custom key/value format joined by
 * '^' and quotes, and extracts text between regex markers. getMapForJson converts one level only
 * and returns null on failure. json2Map recurses through nested objects and arrays and lets
 * exceptions propagate.
 */
package com.belberel.b2b.lcz.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/*****************************************************
 * json字符串转对象
 *******************************************************/
public class JsonParseUtil {

    /**
     * 获得jsonMap对象
     *
     * @param jsonStr
     * @return
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                // Values stay as org.json returns them, so nested objects remain JSONObject and
                // arrays remain JSONArray; json2Map does the full conversion.
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }

            return valueMap;
        } catch (Exception e) {
            // Invalid or null input is logged here and ends in a null return.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将JSONObject转到Map对象
     *
     * @param jo JSONObject to be transfer
     * @return Map with the transfer result
     * @throws Exception
     */
    public static Map<String, Object> json2Map(JSONObject jo)
            throws Exception {
        Map<String, Object> result = new HashMap<String, Object>();
        // A null object, or one with no keys (names() returns null), gives an empty map.
        if (jo == null)
            return result;

        JSONArray jsonNames = jo.names();
        if (jsonNames == null)
            return result;

        String key;
        Object value;
        int length = jsonNames.length();
        for (int i = 0; i < length; i++) {
            key = jsonNames.getString(i);
            value = jo.get(key);
            if (value instanceof JSONObject)
                result.put(key, json2Map((JSONObject) value));
            else if (value instanceof JSONArray) {
                JSONArray jArray = (JSONArray) value;
                List<Object> listRst = new ArrayList<Object>();
                for (int j = 0; j < jArray.length(); j++) {
                    Object item = jArray.get(j);
                    // Only objects inside arrays are converted; nested arrays and scalars,
                    // including JSONObject.NULL, are added as they are. {"a":[{"b":1},[2]]}
                    // becomes {a=[{b=1}, [2]]} with the inner [2] still a JSONArray.
                    listRst.add(item instanceof JSONObject ? json2Map((JSONObject) item) : item);
                }

                result.put(key, listRst);
            } else
                result.put(key, value);
        }

        return result;
    }

    /**
     * 将字符转化为map，key,value都以String格式存放,字符串结构: 键值对之间分隔符用"^",键与值之间用"'"
     *
     * @param str
     * @return
     */
    public static Map<String, Object> transStringToMap(String str) {
        Map<String, Object> map = new HashMap<String, Object>();

        // StringTokenizer skips empty segments, so "a'1^^b'2" gives {a=1, b=2}. A segment with no
        // quote, such as "c", maps c to null, and a repeated key replaces its earlier value. Every
        // segment needs a non-quote character, since nextToken on an all-quote segment throws
        // NoSuchElementException.
        StringTokenizer pair_tokens = new StringTokenizer(str, "^");
        while (pair_tokens.hasMoreTokens()) {
            StringTokenizer pair = new StringTokenizer(pair_tokens
                    .nextToken(), "'");

            String key = pair.nextToken();
            String value = pair.hasMoreTokens() ? pair.nextToken() : null;
            map.put(key, value);
        }

        return map;
    }

    /**
     * 取得prefix与suffix之间第一次出现的文本
     * <p>
     * suffix为null且int_i为0时，以逗号为结束标志
     **/
    public static String getElement(String str, String prefix, String suffix,
                                    int int_i) {
        String ch;
        // prefix and suffix are used as regular expressions, not literal text, so characters such
        // as "." or "(" need escaping. The lazy group takes the shortest match, e.g.
        // getElement("id=7,n=x", "id=", null, 0) returns "7". The result is null when nothing
        // matches.
        if (suffix == null && int_i == 0) { //没有suffix，则以逗号为结束标志
            ch = prefix + "(.*?)" + ",";
        } else {
            ch = prefix + "(.*?)" + suffix;
        }

        Pattern p = Pattern.compile(ch);
        Matcher m = p.matcher(str);

        if (m.find())
            return m.group(1);
        else
            return null;
    }
}
