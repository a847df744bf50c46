/*
 * Room type converters that store a List<String> in one column as a JSON array string and rebuild
 * the list on read. Gson does the work in both directions.
 */
package tv.evdavo.bodyinbalance.data;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StringTypeConverter {

    @TypeConverter
    public static String stringListToString(List<String> stringList) {
        Gson gson = new Gson();
        return gson.toJson(stringList);
    }

    @TypeConverter
    public static List<String> stringToStringList(String data) {
        // The TypeToken keeps the ArrayList<String> element type that erasure would otherwise
        // lose. Null input gives null back.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        Gson gson = new Gson();
        return gson.fromJson(data, listType);
    }

}
