/*
 * Joins lists of strings with a delimiter and turns a map into "key + delim + value" lines; in
 * both, a null delimiter counts as empty.
 */
package com.zalvebex.as.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utils to deal with strings/lists of strings
 *
 *
 */

public class StringUtils
{

    public static String makeString(List stringList, String delim)
    {
        String ret = "";

        if (delim == null)
        {
            delim = "";
        }

        if (stringList != null && !stringList.isEmpty())
        {
            Iterator it = stringList.iterator();
            StringBuilder builder = new StringBuilder();

            while (it.hasNext())
            {

                String str = (String)it.next();
                builder.append(str);
                builder.append(delim);

            }

            // A delimiter follows every element, so the trailing one is cut off here: ["a","b"]
            // with "," builds "a,b," and returns "a,b". A null or empty list returns "".
            ret = builder.replace(builder.length() - delim.length(), builder.length(), "").toString();
        }

        return ret;
    }

    public static List makeStringList(Map map, String delim)
    {
        List ret = new ArrayList();

        if (map != null)
        {
            if (delim == null)
            {
                delim = "";
            }

            Iterator it = map.keySet().iterator();

            while (it.hasNext())
            {
                // Keys and values are cast to String, so other types throw ClassCastException. A
                // null value is concatenated as "null", and line order follows the map's own
                // iteration order.
                String key = (String)it.next();
                String val = (String)map.get(key);
                String line = key + delim + val;

                ret.add(line);
            }
        }

        return ret;
    }
}
